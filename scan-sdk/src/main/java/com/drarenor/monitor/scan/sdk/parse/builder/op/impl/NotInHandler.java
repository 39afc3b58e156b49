/*
 * Same as InHandler but negated and registered under NOT_IN; example: 1,2 with INT gives col not
 * in (1, 2).
 */
package com.drarenor.monitor.scan.sdk.parse.builder.op.impl;

import com.drarenor.monitor.scan.sdk.enumerate.OpType;

/**
 * <p>
 * 	不在列表中，右值以逗号分隔
 * </p>
 **/
public class NotInHandler extends InHandler {
    @Override
    public String handle(String value, String valueType, String tableName, String columnName) {
        return " " + columnName + " not in " + convertList(value, valueType, tableName, columnName);
    }

    @Override
    public String getOpType() {
        return OpType.NOT_IN.toString();
    }
}
