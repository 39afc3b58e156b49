/*
 * Renders a strict less-than test as a where fragment, identified by the LESS_THAN operator name.
 */
package com.drarenor.monitor.scan.sdk.parse.builder.op.impl;

import com.drarenor.monitor.scan.sdk.enumerate.OpType;
import com.drarenor.monitor.scan.sdk.parse.builder.op.IOperatorHandler;

/**
 * <p>
 * 	小于
 * </p>
 **/
public class LessThanHandler extends IOperatorHandler {
    @Override
    public String handle(String value, String valueType, String tableName, String columnName) {
        // The right value goes through the base convertVal, called with valueType before value,
        // before it is joined after "<".
        return " " + columnName + " < " + super.convertVal(valueType, value, tableName, columnName);
    }

    @Override
    public String getOpType() {
        return OpType.LESS_THAN.toString();
    }
}
