/*
 * LIKE variant that puts the wildcard only before the value, so it matches values ending with it;
 * example: abc renders as col like '%abc' plus the escape clause.
 */
package com.drarenor.monitor.scan.sdk.parse.builder.op.impl;

import com.drarenor.monitor.scan.sdk.enumerate.OpType;

/**
 * <p>
 * 	以右值结尾：%v
 * </p>
 **/
public class LeftLikeHandler extends LikeHandler {
    @Override
    public String handle(String value, String valueType, String tableName, String columnName) {
        return like(value, valueType, tableName, columnName, "%", "");
    }

    @Override
    public String getOpType() {
        return OpType.LEFT_LIKE.toString();
    }
}
