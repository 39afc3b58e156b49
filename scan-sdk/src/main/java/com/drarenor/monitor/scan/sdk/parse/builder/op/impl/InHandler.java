/*
 * Renders an IN comparison from a comma-separated right value; NotInHandler reuses its list
 * building.
 */
package com.drarenor.monitor.scan.sdk.parse.builder.op.impl;

import com.drarenor.monitor.scan.sdk.enumerate.OpType;
import com.drarenor.monitor.scan.sdk.parse.builder.op.IOperatorHandler;

import java.util.StringJoiner;

/**
 * <p>
 * 	在列表中，右值以逗号分隔
 * </p>
 **/
public class InHandler extends IOperatorHandler {
    @Override
    public String handle(String value, String valueType, String tableName, String columnName) {
        return " " + columnName + " in " + convertList(value, valueType, tableName, columnName);
    }

    @Override
    public String getOpType() {
        return OpType.IN.toString();
    }

    /**
     * 逗号分隔的右值逐个转换，写成(v1, v2)
     */
    protected String convertList(String value, String valueType, String tableName, String columnName) {
        StringJoiner list = new StringJoiner(", ", "(", ")");
        // Each item is trimmed and quoted on its own, so no single item can contain a comma.
        // Example: 1, 2,3 with INT gives (1, 2, 3), and a, b with STRING gives ('a', 'b').
        for (String item : value.split(",")) {
            list.add(super.convertVal(valueType, item.trim(), tableName, columnName));
        }
        return list.toString();
    }
}
