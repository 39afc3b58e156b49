/*
 * Builds the default time-range criteria for modification monitoring by handing the modify date
 * columns to the base class's buildTimeCriterion.
 */
package com.drarenor.monitor.scan.sdk.extension.impl;

import com.drarenor.monitor.scan.sdk.extension.IModifiedTypeDefaultParamBuilder;
import com.drarenor.monitor.scan.sdk.parse.builder.Criterion;
import com.drarenor.monitor.sql.sdk.util.CollectionUtil;

import java.util.List;

/**
 * <p>
 *     “查询类型为 - 修改时间”的默认条件构造器
 * </p>
 **/
public class ModifiedTypeDefaultParamBuilderImpl extends BaseDefaultTimeParamBuilder implements IModifiedTypeDefaultParamBuilder {
	/**
	 * 生成修改时间相关的默认条件
	 * @param modifyDateColumnList
	 * @param startTime
	 * @param endTime
	 * @param tableName
	 * @param alias
	 * @return
	 */
	@Override
	public List<Criterion> build(List<String> modifyDateColumnList,
								 String startTime,
								 String endTime,
								 String tableName,
								 String alias) {
		// A null or empty column list yields null rather than an empty list, so callers such as
		// SqlParser must null-check the result.
		if (CollectionUtil.isEmpty(modifyDateColumnList)) {
			return null;
		}
		return super.buildTimeCriterion(modifyDateColumnList, startTime, endTime, tableName, alias);
	}
}
