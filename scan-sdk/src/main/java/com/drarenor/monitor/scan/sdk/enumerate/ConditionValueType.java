/*
 * Types a condition's right-hand value can be declared as.
 */
package com.drarenor.monitor.scan.sdk.enumerate;

/**
 * <p>
 * 	条件右值类型
 * </p>
 **/
public enum ConditionValueType {
	STRING,
	BOOLEAN,
	DATE,
	TIME,
	DATE_TIME,
	INT,
	DECIMAL,
	COLUMN
}
