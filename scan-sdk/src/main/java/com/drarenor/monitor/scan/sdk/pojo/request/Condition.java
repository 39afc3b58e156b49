/*
 * Request-side condition tree, bound from JSON keys by field name; group nodes hold their child
 * conditions in items, which can nest to any depth.
 */
package com.drarenor.monitor.scan.sdk.pojo.request;

import java.util.List;

/**
 * <p>
 *     条件：type为SINGLE时是left op right，为AND_GROUP、OR_GROUP时是items的组合
 * </p>
 **/
public class Condition {
    private String type;

    private String left;

    private String op;

    private String right;

    /**
     * Compared with ConditionValueType names when rendered, for example INT or STRING; with
     * COLUMN, right is a column reference written unquoted.
     */
    private String right_value_type;

    private List<Condition> items;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getRight_value_type() {
        return right_value_type;
    }

    public void setRight_value_type(String right_value_type) {
        this.right_value_type = right_value_type;
    }

    public List<Condition> getItems() {
        return items;
    }

    public void setItems(List<Condition> items) {
        this.items = items;
    }

    /**
     * 无条件类型时（如{}）视为空条件
     * @return
     */
    public boolean isEmpty() {
        // Example: {} from JSON leaves type null and counts as empty, as does an empty type
        // string; items is not checked.
        return type == null || type.isEmpty();
    }
}
