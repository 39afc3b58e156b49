package com.drarenor.monitor.scan.sdk.extension;

/**
 * <p>
 * 	操作符右值转换器
 * </p>
 **/
public interface IOpRightValConvertor {
	/**
	 * 将token转换成真正的下游数据
	 * @param tableName
	 * @param columnName
	 * @param valueType
	 * @param value token值
	 * @return 真实下游数据
	 */
	String convertVal(String tableName, String columnName, String valueType, String value);
}
