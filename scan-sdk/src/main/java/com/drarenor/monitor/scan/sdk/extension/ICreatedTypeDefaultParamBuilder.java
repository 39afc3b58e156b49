package com.drarenor.monitor.scan.sdk.extension;

import com.drarenor.monitor.scan.sdk.parse.builder.Criterion;

import java.util.List;

/**
 * <p>
 * 	“查询类型为 - 创建时间”的默认条件构造器
 * </p>
 **/
public interface ICreatedTypeDefaultParamBuilder {
	/**
	 * 生成创建时间相关的默认条件
	 * @param createDateColumnList
	 * @param createByColumnList
	 * @param startTime
	 * @param endTime
	 * @param tableName
	 * @param alias
	 * @return
	 */
	List<Criterion> build(List<String> createDateColumnList,
						  List<String> createByColumnList,
						  String startTime,
						  String endTime,
						  String tableName,
						  String alias);
}
