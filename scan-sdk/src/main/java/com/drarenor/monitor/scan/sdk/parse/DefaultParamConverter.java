/*
 * Chooses the default time criteria for a rule from its monitor_type, fetching each builder from
 * DataChangeGetExtensionContext at every call so that caller overrides take effect. Each builder
 * gets the rule's own columns, table and alias plus the request's time window, and its list is
 * returned as is.
 */
package com.drarenor.monitor.scan.sdk.parse;

import com.drarenor.monitor.scan.sdk.DataChangeGetExtensionContext;
import com.drarenor.monitor.scan.sdk.enumerate.ConditionType;
import com.drarenor.monitor.scan.sdk.enumerate.MonitorType;
import com.drarenor.monitor.scan.sdk.parse.builder.Criterion;
import com.drarenor.monitor.scan.sdk.parse.builder.GroupCriterion;
import com.drarenor.monitor.scan.sdk.pojo.request.Rule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 *     按监测类型生成默认条件
 * </p>
 **/
public class DefaultParamConverter {
    /**
     * 生成规则监测类型对应的默认条件
     * @param rule 规则
     * @param datetime_s 开始时间
     * @param datetime_e 结束时间
     * @return 默认条件，无监测类型时为null
     */
    public static List<Criterion> buildDefaultCondition(Rule rule, String datetime_s, String datetime_e) {
        String monitorType = rule.getMonitor_type();
        // A null or empty monitor_type means no default criteria; any other value that matches no
        // branch below throws.
        if (StringUtils.isEmpty(monitorType)) {
            return null;
        }
        if (MonitorType.CREATED.toString().equals(monitorType)) {
            return buildCreated(rule, datetime_s, datetime_e);
        } else if (MonitorType.MODIFIED.toString().equals(monitorType)) {
            return buildModified(rule, datetime_s, datetime_e);
        } else if (MonitorType.APPROVED.toString().equals(monitorType)) {
            // The approved builder is called directly with both approved column lists; the created
            // path also passes its by-columns, while the modified builder takes only the date
            // columns.
            return DataChangeGetExtensionContext.getApprovedTypeDefaultParamBuilder().build(rule.getApproved_date_columns(),
                    rule.getApproved_by_columns(), datetime_s, datetime_e, rule.getTable(), rule.getAlias());
        } else if (MonitorType.CREATED_OR_MODIFIED.toString().equals(monitorType)) {
            // 创建或修改：两类条件以or拼接
            List<Criterion> criterionList = new ArrayList<>();
            // Null results are skipped, so a rule with only create columns still gets a criterion;
            // if both results are null, the OR group is empty and GroupCriterion renders it as ().
            Stream.of(buildCreated(rule, datetime_s, datetime_e), buildModified(rule, datetime_s, datetime_e))
                    .filter(Objects::nonNull).forEach(criterionList::addAll);
            // Example: created and modified each return one OR group, which gives (created-group
            // OR modified-group), so a row matches when either of its times falls in the window.
            return Collections.singletonList(new Criterion(new GroupCriterion(ConditionType.OR_GROUP.toString(), criterionList)));
        } else {
            throw new RuntimeException("未支持的monitorType：" + monitorType);
        }
    }

    private static List<Criterion> buildCreated(Rule rule, String datetime_s, String datetime_e) {
        return DataChangeGetExtensionContext.getCreatedTypeDefaultParamBuilder().build(rule.getCreate_date_columns(),
                rule.getCreate_by_columns(), datetime_s, datetime_e, rule.getTable(), rule.getAlias());
    }

    private static List<Criterion> buildModified(Rule rule, String datetime_s, String datetime_e) {
        return DataChangeGetExtensionContext.getModifiedTypeDefaultParamBuilder().build(rule.getModify_date_columns(),
                datetime_s, datetime_e, rule.getTable(), rule.getAlias());
    }
}
