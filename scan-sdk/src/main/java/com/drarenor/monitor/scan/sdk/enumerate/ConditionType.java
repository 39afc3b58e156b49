/*
 * Kinds of condition node: a single comparison, or an AND or OR group.
 */
package com.drarenor.monitor.scan.sdk.enumerate;

/**
 * 条件类型
 */
public enum ConditionType {
    SINGLE,AND_GROUP,OR_GROUP
}
