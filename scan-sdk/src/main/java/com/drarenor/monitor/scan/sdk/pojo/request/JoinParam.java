/*
 * One join of a rule, bound from JSON by field name; table, alias and type match JoinBuilder's
 * parts, and condition is the tree for the ON clause.
 */
package com.drarenor.monitor.scan.sdk.pojo.request;

/**
 * <p>
 *     关联表参数，type为JOIN前的关键字：LEFT、INNER、RIGHT
 * </p>
 **/
public class JoinParam {
    /**
     * Ordering key among a rule's joins; as a boxed Integer it can be absent from the JSON.
     */
    private Integer seq;

    private String type;

    private String table;

    private String alias;

    private Condition condition;

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public Condition getCondition() {
        return condition;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }
}
