package com.drarenor.monitor.scan.sdk.extension;

import com.drarenor.monitor.scan.sdk.parse.builder.Criterion;

import java.util.List;

/**
 * <p>
 * 	“查询类型为 - 审核通过时间”的默认条件构造器
 * </p>
 **/
public interface IApprovedTypeDefaultParamBuilder {
	/**
	 * 生成审核通过时间相关的默认条件
	 * @param approvedDateColumnList
	 * @param approvedByColumnList
	 * @param startTime
	 * @param endTime
	 * @param tableName
	 * @param alias
	 * @return
	 */
	List<Criterion> build(List<String> approvedDateColumnList,
						  List<String> approvedByColumnList,
						  String startTime,
						  String endTime,
						  String tableName,
						  String alias);
}
