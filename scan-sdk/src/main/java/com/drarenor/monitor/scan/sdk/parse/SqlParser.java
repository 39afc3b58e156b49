/*
 * Turns one Rule into a SQL string. Return columns become select columns, join params are sorted
 * by seq and given ON criteria, and the where list gathers, in order, the dynamic condition,
 * default time criteria from DefaultParamConverter and any criteria from the context's
 * IOtherWhereConditionAdder. SqlBuilder then renders the select, table, joins and criteria, and
 * conditions are converted recursively so nested AND and OR groups become nested Criterion
 * objects.
 */
package com.drarenor.monitor.scan.sdk.parse;

import com.drarenor.monitor.scan.sdk.DataChangeGetExtensionContext;
import com.drarenor.monitor.scan.sdk.enumerate.ConditionType;
import com.drarenor.monitor.scan.sdk.extension.IOtherWhereConditionAdder;
import com.drarenor.monitor.scan.sdk.parse.builder.Criterion;
import com.drarenor.monitor.scan.sdk.parse.builder.GroupCriterion;
import com.drarenor.monitor.scan.sdk.parse.builder.JoinBuilder;
import com.drarenor.monitor.scan.sdk.parse.builder.SelectColumn;
import com.drarenor.monitor.scan.sdk.parse.builder.SqlBuilder;
import com.drarenor.monitor.scan.sdk.pojo.request.Condition;
import com.drarenor.monitor.scan.sdk.pojo.request.DataChangeGetRequest;
import com.drarenor.monitor.scan.sdk.pojo.request.JoinParam;
import com.drarenor.monitor.scan.sdk.pojo.request.ReturnColumn;
import com.drarenor.monitor.scan.sdk.pojo.request.Rule;
import com.drarenor.monitor.sql.sdk.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * <p>
 *     sql生成
 * </p>
 **/
public class SqlParser {
    /**
     * Rule转sql
     * @param requestDto
     * @param rule 规则
     * @return 规则对应的sql
     */
    public static String parse(DataChangeGetRequest requestDto, Rule rule) {
        // select
        // 是否distinct,默认值：否
        boolean isDistinct = "DISTINCT".equalsIgnoreCase(rule.getSelect_type());
        // 返回字段
        List<SelectColumn> returnColumnList = convertSelectColumn(rule.getReturn_columns());

        // from join
        List<JoinBuilder> joinBuilderList = convertJoin(rule.getJoin_params());

        // where
        // where条件集合对象
        List<Criterion> whereCriterionList = new ArrayList<>();
        // 动态条件转换
        if (rule.getDynamic_condition() != null && !rule.getDynamic_condition().isEmpty()) {
            // The dynamic condition is resolved against the rule's main table and alias and always
            // adds exactly one Criterion, which may itself wrap a whole group.
            Criterion dynamicCriterion = conditionConvertToCriterion(rule.getDynamic_condition(), rule.getTable(), rule.getAlias());
            whereCriterionList.add(dynamicCriterion);
        }
        // 默认条件转换
        List<Criterion> defaultCriterionList = DefaultParamConverter.buildDefaultCondition(rule, requestDto.getDatetime_s(), requestDto.getDatetime_e());
        // The default builders may return null, as the modified-time builder does when no date
        // columns are set, so the result is checked before adding.
        if (CollectionUtil.isNotEmpty(defaultCriterionList)) {
            whereCriterionList.addAll(defaultCriterionList);
        }
        // 其他条件添加
        IOtherWhereConditionAdder otherWhereConditionAdder = DataChangeGetExtensionContext.getOtherWhereConditionAdder();
        // The adder comes from the shared extension context, so its criteria apply to every rule;
        // when the context holds none, the step is skipped.
        if (null != otherWhereConditionAdder) {
            List<Criterion> otherCondition = otherWhereConditionAdder.add(requestDto, rule.getTable(), rule.getAlias());
            if (CollectionUtil.isNotEmpty(otherCondition)) {
                whereCriterionList.addAll(otherCondition);
            }
        }

        // 拼装sql
        SqlBuilder sqlBuilder = new SqlBuilder(isDistinct, returnColumnList, rule.getTable(), rule.getAlias(), joinBuilderList, whereCriterionList);
        return sqlBuilder.toString();
    }

    /**
     * 把return_column转换成select列
     * @param returnColumnList
     * @return 列集合
     */
    private static List<SelectColumn> convertSelectColumn(List<ReturnColumn> returnColumnList) {
        List<SelectColumn> selectColumnList = new ArrayList<>();
        // return_columns must be non-null; entries map one-to-one and keep their order, so the
        // select list follows the rule's declared order.
        for (ReturnColumn returnColumn : returnColumnList) {
            selectColumnList.add(new SelectColumn(returnColumn.getName(), returnColumn.getAlias()));
        }
        return selectColumnList;
    }

    /**
     * 把join转换成Join对象
     * @param joinParams
     * @return
     */
    private static List<JoinBuilder> convertJoin(List<JoinParam> joinParams) {
        // Null or empty input gives null, not an empty list.
        if (CollectionUtil.isEmpty(joinParams)) {
            return null;
        }
        if (joinParams.size() > 1) {
            // Sorts the rule's own list in place by ascending seq, so the request object is
            // reordered; every seq must be non-null for compareTo.
            joinParams.sort(new Comparator<JoinParam>() {
                @Override
                public int compare(JoinParam o1, JoinParam o2) {
                    return o1.getSeq().compareTo(o2.getSeq());
                }
            });
        }
        List<JoinBuilder> joinBuilderList = new ArrayList<>();
        for (JoinParam joinParam : joinParams) {
            // Each ON condition is resolved against the joined table's own name and alias, not the
            // main table's.
            Criterion criterion = conditionConvertToCriterion(joinParam.getCondition(), joinParam.getTable(), joinParam.getAlias());
            JoinBuilder joinBuilder = new JoinBuilder(joinParam.getTable(), joinParam.getAlias(), joinParam.getType(), criterion);
            joinBuilderList.add(joinBuilder);
        }
        return joinBuilderList;
    }

    /**
     * 把条件对象转换成条件构造
     * 支持and和or
     * 例如condition条件生成的sql为： where a = 1 and (b = 2 or c = 3)
     * @param condition
     * @param table
     * @param alias
     * @return
     */
    private static Criterion conditionConvertToCriterion(Condition condition, String table, String alias) {
        // The type string must match the enum name exactly and in the same case; "single" or null
        // falls through to the exception.
        if (ConditionType.SINGLE.toString().equals(condition.getType())) {
            return new Criterion(condition.getLeft(), condition.getOp(), condition.getRight(), condition.getRight_value_type(), table, alias);
        } else if (ConditionType.AND_GROUP.toString().equals(condition.getType()) || ConditionType.OR_GROUP.toString().equals(condition.getType())) {
            List<Criterion> criterionList = new ArrayList<>();
            // Every item, including nested groups, is converted with the same table and alias
            // passed in at the top.
            for (Condition item : condition.getItems()) {
                Criterion one = conditionConvertToCriterion(item, table, alias);
                criterionList.add(one);
            }
            // The raw type string is passed on, so GroupCriterion gets AND_GROUP or OR_GROUP to
            // choose the joining keyword.
            GroupCriterion groupCriterion = new GroupCriterion(condition.getType(), criterionList);
            return new Criterion(groupCriterion);
        } else {
            // An unknown type aborts the whole parse, and dataChangeGet stops at that rule without
            // returning results from earlier rules.
            throw new RuntimeException("未支持的conditionType：" + condition.getType());
        }
    }
}
