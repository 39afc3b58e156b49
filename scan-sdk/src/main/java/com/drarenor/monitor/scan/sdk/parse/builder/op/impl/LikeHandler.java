/*
 * Renders LIKE comparisons with % on both sides; its like method is shared by the left and right
 * variants, which differ only in the wildcards they pass.
 */
package com.drarenor.monitor.scan.sdk.parse.builder.op.impl;

import com.drarenor.monitor.scan.sdk.DataChangeGetExtensionContext;
import com.drarenor.monitor.scan.sdk.enumerate.ConditionValueType;
import com.drarenor.monitor.scan.sdk.enumerate.OpType;
import com.drarenor.monitor.scan.sdk.parse.builder.op.IOperatorHandler;

/**
 * <p>
 * 	包含：%v%
 * </p>
 **/
public class LikeHandler extends IOperatorHandler {
    @Override
    public String handle(String value, String valueType, String tableName, String columnName) {
        return like(value, valueType, tableName, columnName, "%", "%");
    }

    @Override
    public String getOpType() {
        return OpType.LIKE.toString();
    }

    /**
     * 转换后的右值转义\、%、_，前后加上通配符，再加上数据库的转义声明
     */
    protected String like(String value, String valueType, String tableName, String columnName, String before, String after) {
        String converted = super.convertVal(valueType, value, tableName, columnName);
        // The surrounding quotes from convertVal are stripped so the wildcards and escapes go
        // inside them; an unquoted result, such as an INT value, is taken whole.
        String quote = converted.startsWith("'") ? "'" : "";
        String escaped = converted.substring(quote.length(), converted.length() - quote.length())
                .replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
        // Every type except COLUMN is quoted again. Example: STRING 5%_x with % before and after
        // gives col like '%5\%\_x%', followed by getLikeEscapeSymbol for the database type.
        quote = ConditionValueType.COLUMN.toString().equals(valueType) ? "" : "'";
        return " " + columnName + " like " + quote + before + escaped + after + quote
                + DataChangeGetExtensionContext.getDbType().getLikeEscapeSymbol();
    }
}
