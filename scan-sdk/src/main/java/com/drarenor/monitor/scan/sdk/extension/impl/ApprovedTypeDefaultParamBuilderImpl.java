/*
 * Default approved-time builder: it delegates to the shared time-range helper with the
 * approved-date columns, table and alias, so its result is null when no such column is given.
 */
package com.drarenor.monitor.scan.sdk.extension.impl;

import com.drarenor.monitor.scan.sdk.extension.IApprovedTypeDefaultParamBuilder;
import com.drarenor.monitor.scan.sdk.parse.builder.Criterion;

import java.util.List;

/**
 * <p>
 *     “查询类型为 - 审核通过时间”的默认条件构造器
 * </p>
 **/
public class ApprovedTypeDefaultParamBuilderImpl extends BaseDefaultTimeParamBuilder implements IApprovedTypeDefaultParamBuilder {
	/**
	 * 生成审核通过时间相关的默认条件，审核人列留给调用方的扩展构造器
	 */
	@Override
	public List<Criterion> build(List<String> approvedDateColumnList,
								 List<String> approvedByColumnList,
								 String startTime,
								 String endTime,
								 String tableName,
								 String alias) {
		return super.buildTimeCriterion(approvedDateColumnList, startTime, endTime, tableName, alias);
	}
}
