/*
 * Plain bean filled by JSON binding. RespParser uses name as the output key and reads type to
 * decide how value is interpreted.
 */
package com.drarenor.monitor.sql.sdk.request;

/**
 * <p>
 *     动作参数：返回结果中的一个字段
 * </p>
 **/
public class ActionParam {

    /**
     * 返回字段名
     */
    private String name;

    /**
     * 类型，见ActionParamType
     */
    private String type;

    /**
     * 列名、常量或单参数函数调用，如TRIM(COLUMN)
     */
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * For FUNCTION, RespParser needs value to contain both '(' and ')'.
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
