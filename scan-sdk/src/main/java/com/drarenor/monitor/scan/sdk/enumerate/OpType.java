/*
 * Comparison operators a condition may name; each handler is keyed by one.
 */
package com.drarenor.monitor.scan.sdk.enumerate;

/**
 * 操作类型
 */
public enum OpType {
    EQUAL, NOT_EQUAL, GREATER_EQUAL, GREATER_THAN, LESS_EQUAL, LESS_THAN, IS_NULL, IS_NOT_NULL, IN, NOT_IN, LEFT_LIKE, RIGHT_LIKE, LIKE
}
