/*
 * Kinds of action parameter: single-argument function, constant or column.
 */
package com.drarenor.monitor.sql.sdk.enums;

public enum ActionParamType {
    /**
     * 单参数函数调用
     */
    FUNCTION,
    /**
     * 常量
     */
    CONSTANT,
    /**
     * 列
     */
    COLUMN;
}
