/*
 * Joins child criteria into one parenthesized SQL fragment.
 */
package com.drarenor.monitor.scan.sdk.parse.builder;

import com.drarenor.monitor.scan.sdk.enumerate.ConditionType;

import java.util.List;
import java.util.stream.Collectors;

/**
 * <p>
 *     条件组：AND_GROUP以and、OR_GROUP以or拼接各条件，外加括号
 * </p>
 **/
public class GroupCriterion {
    private final String type;

    private final List<Criterion> criterionList;

    public GroupCriterion(String type, List<Criterion> criterionList) {
        this.type = type;
        this.criterionList = criterionList;
    }

    @Override
    public String toString() {
        // Only OR_GROUP gives OR; any other type, including null, joins with AND. Example:
        // children a and b under OR_GROUP render as (a OR b).
        String separator = ConditionType.OR_GROUP.toString().equals(type) ? " OR " : " AND ";
        return criterionList.stream().map(Criterion::toString).collect(Collectors.joining(separator, "(", ")"));
    }
}
