/*
 * LIKE variant that puts the wildcard only after the value, so it matches values starting with it;
 * example: A renders as col like 'A%' plus the escape clause.
 */
package com.drarenor.monitor.scan.sdk.parse.builder.op.impl;

import com.drarenor.monitor.scan.sdk.enumerate.OpType;

/**
 * <p>
 * 	以右值开头：v%
 * </p>
 **/
public class RightLikeHandler extends LikeHandler {
    @Override
    public String handle(String value, String valueType, String tableName, String columnName) {
        return like(value, valueType, tableName, columnName, "", "%");
    }

    @Override
    public String getOpType() {
        return OpType.RIGHT_LIKE.toString();
    }
}
