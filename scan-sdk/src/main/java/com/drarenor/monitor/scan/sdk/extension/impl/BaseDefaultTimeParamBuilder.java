/*
 * Shared helper for the created and approved default builders; it turns a list of date columns and
 * a time window into one criterion.
 */
package com.drarenor.monitor.scan.sdk.extension.impl;

import com.drarenor.monitor.scan.sdk.enumerate.ConditionType;
import com.drarenor.monitor.scan.sdk.enumerate.ConditionValueType;
import com.drarenor.monitor.scan.sdk.enumerate.OpType;
import com.drarenor.monitor.scan.sdk.parse.builder.Criterion;
import com.drarenor.monitor.scan.sdk.parse.builder.GroupCriterion;
import com.drarenor.monitor.sql.sdk.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 *     时间类默认条件构造器的基类
 * </p>
 **/
public abstract class BaseDefaultTimeParamBuilder {
	/**
	 * 时间范围条件：各列 (列 >= 开始时间 and 列 <= 结束时间) 以or拼接成一个条件，无列时为null
	 */
	protected List<Criterion> buildTimeCriterion(List<String> columnList,
												 String startTime,
												 String endTime,
												 String tableName,
												 String alias) {
		// A null or empty column list yields null rather than an empty list, and
		// DefaultParamConverter drops that null when it merges the created and modified results.
		if (CollectionUtil.isEmpty(columnList)) {
			return null;
		}
		String dateTime = ConditionValueType.DATE_TIME.toString();
		List<Criterion> columnCriterionList = new ArrayList<>();
		for (String column : columnList) {
			Criterion start = new Criterion(column, OpType.GREATER_EQUAL.toString(), startTime, dateTime, tableName, alias);
			Criterion end = new Criterion(column, OpType.LESS_EQUAL.toString(), endTime, dateTime, tableName, alias);
			// Example: columns create_date and update_date give one OR group of two AND groups,
			// rendered as ((create_date >= start AND create_date <= end) OR (update_date >= start
			// AND update_date <= end)). Both bounds are inclusive, and the exact operator syntax
			// comes from the registered handlers.
			columnCriterionList.add(new Criterion(new GroupCriterion(ConditionType.AND_GROUP.toString(), Arrays.asList(start, end))));
		}
		return Collections.singletonList(new Criterion(new GroupCriterion(ConditionType.OR_GROUP.toString(), columnCriterionList)));
	}
}
