/*
 * Kinds of action parameter: function, constant or column.
 */
package com.drarenor.monitor.scan.sdk.enumerate;

/**
 * 动作参数类型
 */
public enum ActionParamType {
    FUNCTION,CONSTANT,COLUMN
}
