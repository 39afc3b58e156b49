/*
 * Renders an equality test as a where fragment, identified by the EQUAL operator name.
 */
package com.drarenor.monitor.scan.sdk.parse.builder.op.impl;

import com.drarenor.monitor.scan.sdk.enumerate.OpType;
import com.drarenor.monitor.scan.sdk.parse.builder.op.IOperatorHandler;

/**
 * <p>
 * 	等于
 * </p>
 **/
public class EqualHandler extends IOperatorHandler {
    @Override
    public String handle(String value, String valueType, String tableName, String columnName) {
        // convertVal takes valueType first and value second, which is not handle's order; the
        // fragment starts with a space.
        return " " + columnName + " = " + super.convertVal(valueType, value, tableName, columnName);
    }

    @Override
    public String getOpType() {
        return OpType.EQUAL.toString();
    }
}
