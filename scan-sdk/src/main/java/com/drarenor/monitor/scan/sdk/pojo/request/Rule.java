/*
 * One detection rule bound from JSON by its snake_case field names: the table and alias to scan,
 * the columns to return, optional joins and a dynamic condition, plus a monitor_type and the
 * column lists that the default time builders use.
 */
package com.drarenor.monitor.scan.sdk.pojo.request;

import com.drarenor.monitor.sql.sdk.request.ActionParam;

import java.util.List;

/**
 * <p>
 *     侦测规则
 * </p>
 **/
public class Rule {
    /**
     * Identifies the rule; DataChangeGetResponse carries a field of the same name.
     */
    private String rule_id;

    private String select_type;

    private String table;

    /**
     * Prefix for column names in the default time criteria built for this rule; when empty, bare
     * column names are used.
     */
    private String alias;

    private List<ReturnColumn> return_columns;

    private List<JoinParam> join_params;

    /**
     * Root of the condition tree; an object with no type counts as empty through
     * Condition.isEmpty.
     */
    private Condition dynamic_condition;

    private List<ActionParam> action_params;

    /**
     * Matched against MonitorType values in DefaultParamConverter; null or empty adds no default
     * criteria, and any unmatched value throws.
     */
    private String monitor_type;

    /**
     * Each listed column gives its own inclusive time-range group, and the groups are joined with
     * OR, so a row matches if any one of these columns falls in the window.
     */
    private List<String> create_date_columns;

    /**
     * Passed to the created builder; the SDK default ignores it, so only a caller-supplied builder
     * can use it.
     */
    private List<String> create_by_columns;

    /**
     * Used for MODIFIED and CREATED_OR_MODIFIED; the modified builder receives no by-columns list.
     */
    private List<String> modify_date_columns;

    private List<String> approved_date_columns;

    /**
     * Passed with approved_date_columns to the approved builder and, likewise, ignored by the SDK
     * default.
     */
    private List<String> approved_by_columns;

    public String getRule_id() {
        return rule_id;
    }

    public void setRule_id(String rule_id) {
        this.rule_id = rule_id;
    }

    public String getSelect_type() {
        return select_type;
    }

    public void setSelect_type(String select_type) {
        this.select_type = select_type;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public List<ReturnColumn> getReturn_columns() {
        return return_columns;
    }

    public void setReturn_columns(List<ReturnColumn> return_columns) {
        this.return_columns = return_columns;
    }

    public List<JoinParam> getJoin_params() {
        return join_params;
    }

    public void setJoin_params(List<JoinParam> join_params) {
        this.join_params = join_params;
    }

    public Condition getDynamic_condition() {
        return dynamic_condition;
    }

    public void setDynamic_condition(Condition dynamic_condition) {
        this.dynamic_condition = dynamic_condition;
    }

    public List<ActionParam> getAction_params() {
        return action_params;
    }

    public void setAction_params(List<ActionParam> action_params) {
        this.action_params = action_params;
    }

    public String getMonitor_type() {
        return monitor_type;
    }

    public void setMonitor_type(String monitor_type) {
        this.monitor_type = monitor_type;
    }

    public List<String> getCreate_date_columns() {
        return create_date_columns;
    }

    public void setCreate_date_columns(List<String> create_date_columns) {
        this.create_date_columns = create_date_columns;
    }

    public List<String> getCreate_by_columns() {
        return create_by_columns;
    }

    public void setCreate_by_columns(List<String> create_by_columns) {
        this.create_by_columns = create_by_columns;
    }

    public List<String> getModify_date_columns() {
        return modify_date_columns;
    }

    public void setModify_date_columns(List<String> modify_date_columns) {
        this.modify_date_columns = modify_date_columns;
    }

    public List<String> getApproved_date_columns() {
        return approved_date_columns;
    }

    public void setApproved_date_columns(List<String> approved_date_columns) {
        this.approved_date_columns = approved_date_columns;
    }

    public List<String> getApproved_by_columns() {
        return approved_by_columns;
    }

    public void setApproved_by_columns(List<String> approved_by_columns) {
        this.approved_by_columns = approved_by_columns;
    }
}
