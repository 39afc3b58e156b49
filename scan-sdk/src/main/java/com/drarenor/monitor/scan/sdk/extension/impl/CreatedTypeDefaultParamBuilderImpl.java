/*
 * Default created-time builder: it delegates to the shared time-range helper with the create-date
 * columns, table and alias, so its result is null when no such column is given.
 */
package com.drarenor.monitor.scan.sdk.extension.impl;

import com.drarenor.monitor.scan.sdk.extension.ICreatedTypeDefaultParamBuilder;
import com.drarenor.monitor.scan.sdk.parse.builder.Criterion;

import java.util.List;

/**
 * <p>
 *     “查询类型为 - 创建时间”的默认条件构造器
 * </p>
 **/
public class CreatedTypeDefaultParamBuilderImpl extends BaseDefaultTimeParamBuilder implements ICreatedTypeDefaultParamBuilder {
	/**
	 * 生成创建时间相关的默认条件，创建人列留给调用方的扩展构造器
	 */
	@Override
	public List<Criterion> build(List<String> createDateColumnList,
								 List<String> createByColumnList,
								 String startTime,
								 String endTime,
								 String tableName,
								 String alias) {
		return super.buildTimeCriterion(createDateColumnList, startTime, endTime, tableName, alias);
	}
}
