/*
 * Kinds of change being monitored: created, modified, approved, or either.
 */
package com.drarenor.monitor.scan.sdk.enumerate;

/**
 * 监测类型，有创建、修改、审核通过、创建或修改四种。
 */
public enum MonitorType {
    CREATED,MODIFIED,APPROVED,CREATED_OR_MODIFIED
}
