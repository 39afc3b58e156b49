/*
 * One node of a WHERE tree: either a single column comparison, rendered by the operator handler
 * registered for its op, or a wrapper around a GroupCriterion.
 */
package com.drarenor.monitor.scan.sdk.parse.builder;

import com.drarenor.monitor.scan.sdk.DataChangeGetExtensionContext;
import com.drarenor.monitor.scan.sdk.parse.builder.op.IOperatorHandler;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 *     条件构造：单个条件（left op right）或条件组
 * </p>
 **/
public class Criterion {
    private String left;

    private String op;

    private String right;

    private String rightValueType;

    private String table;

    private String alias;

    /**
     * When this is set, the leaf fields are ignored and rendering is delegated to the group.
     */
    private GroupCriterion groupCriterion;

    public Criterion(String left, String op, String right, String rightValueType, String table, String alias) {
        this.left = left;
        this.op = op;
        this.right = right;
        this.rightValueType = rightValueType;
        this.table = table;
        this.alias = alias;
    }

    public Criterion(GroupCriterion groupCriterion) {
        this.groupCriterion = groupCriterion;
    }

    @Override
    public String toString() {
        if (groupCriterion != null) {
            return groupCriterion.toString();
        }
        // The handler is looked up at render time, so the context must be initialized and a
        // handler registered for op; an unknown op throws here rather than at construction.
        IOperatorHandler operatorHandler = DataChangeGetExtensionContext.getOperatorHandler(op);
        if (operatorHandler == null) {
            throw new RuntimeException("未支持的op：" + op);
        }
        // Example: alias t and left id give t.id; with no alias the bare column is used. The table
        // name goes to the handler separately, for right-value conversion.
        String columnName = StringUtils.isEmpty(alias) ? left : alias + "." + left;
        // trim removes the leading space that the handlers put before the column name.
        return operatorHandler.handle(right, rightValueType, table, columnName).trim();
    }
}
