/*
 * Renders a null test, identified by the IS_NULL operator name.
 */
package com.drarenor.monitor.scan.sdk.parse.builder.op.impl;

import com.drarenor.monitor.scan.sdk.enumerate.OpType;
import com.drarenor.monitor.scan.sdk.parse.builder.op.IOperatorHandler;

/**
 * <p>
 * 	为空
 * </p>
 **/
public class IsNullHandler extends IOperatorHandler {
    @Override
    public String handle(String value, String valueType, String tableName, String columnName) {
        // value and valueType are ignored and convertVal is not called; a column "x" gives " x is
        // null ".
        return " " + columnName + " is null ";
    }

    @Override
    public String getOpType() {
        return OpType.IS_NULL.toString();
    }
}
