/*
 * Base for the operator handlers that the extension context instantiates by scanning and keys by
 * getOpType. Each subclass renders one comparison with a leading space, and the quoting they share
 * lives in convertVal.
 */
package com.drarenor.monitor.scan.sdk.parse.builder.op;

import com.drarenor.monitor.scan.sdk.DataChangeGetExtensionContext;
import com.drarenor.monitor.scan.sdk.enumerate.ConditionValueType;
import com.drarenor.monitor.scan.sdk.enumerate.DbType;
import com.drarenor.monitor.scan.sdk.extension.IOpRightValConvertor;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * 	操作符处理器：把“列 操作符 右值”写成sql
 * </p>
 **/
public abstract class IOperatorHandler {
    /**
     * 生成条件sql，columnName含表别名
     */
    public abstract String handle(String value, String valueType, String tableName, String columnName);

    /**
     * 处理的操作类型，见OpType
     */
    public abstract String getOpType();

    /**
     * 右值先经扩展的右值转换器，再按类型写成sql：字符、日期、时间加单引号
     */
    protected String convertVal(String valueType, String value, String tableName, String columnName) {
        // The caller's converter, if one is registered, sees the raw value first, so it can swap a
        // placeholder for a real value before quoting.
        IOpRightValConvertor opRightValConvertor = DataChangeGetExtensionContext.getOpRightValConvertor();
        if (null != opRightValConvertor) {
            value = opRightValConvertor.convertVal(tableName, columnName, valueType, value);
        }
        // Column references and numeric or boolean values are emitted unchanged, with no escaping.
        if (ConditionValueType.COLUMN.toString().equals(valueType) || ConditionValueType.BOOLEAN.toString().equals(valueType)
                || ConditionValueType.INT.toString().equals(valueType) || ConditionValueType.DECIMAL.toString().equals(valueType)) {
            return value;
        } else if (ConditionValueType.STRING.toString().equals(valueType) || ConditionValueType.DATE.toString().equals(valueType)
                || ConditionValueType.TIME.toString().equals(valueType) || ConditionValueType.DATE_TIME.toString().equals(valueType)) {
            // Example: O'Neil becomes 'O''Neil'; on MySQL a backslash is also doubled, so a\b
            // becomes 'a\\b'.
            String escaped = StringUtils.replace(value, "'", "''");
            return "'" + (DbType.MYSQL == DataChangeGetExtensionContext.getDbType() ? StringUtils.replace(escaped, "\\", "\\\\") : escaped) + "'";
        } else {
            // A null or unknown valueType throws.
            throw new RuntimeException("未支持的valueType：" + valueType);
        }
    }
}
