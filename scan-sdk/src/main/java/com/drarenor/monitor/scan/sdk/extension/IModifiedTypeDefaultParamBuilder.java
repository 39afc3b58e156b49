package com.drarenor.monitor.scan.sdk.extension;

import com.drarenor.monitor.scan.sdk.parse.builder.Criterion;

import java.util.List;

/**
 * <p>
 * 	“查询类型为 - 修改时间”的默认条件构造器
 * </p>
 **/
public interface IModifiedTypeDefaultParamBuilder {
	/**
	 * 生成修改时间相关的默认条件
	 * @param modifyDateColumnList
	 * @param startTime
	 * @param endTime
	 * @param tableName
	 * @param alias
	 * @return
	 */
	List<Criterion> build(List<String> modifyDateColumnList,
						  String startTime,
						  String endTime,
						  String tableName,
						  String alias);
}
