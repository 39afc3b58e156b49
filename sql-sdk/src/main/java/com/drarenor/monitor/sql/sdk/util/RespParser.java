/*
 * Reshapes query rows according to action params. Each output row holds only the param names, and
 * each value is read from a column, taken as a constant, or passed through a one-argument string
 * function.
 */
package com.drarenor.monitor.sql.sdk.util;

import com.drarenor.monitor.sql.sdk.enums.ActionParamType;
import com.drarenor.monitor.sql.sdk.request.ActionParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 *     查询结果按动作参数转换
 * </p>
 **/
public class RespParser {
    /**
     * 按动作参数转换查询结果（有动作参数时列名为大写），无动作参数时原样返回
     */
    public static List<Map<String, Object>> convertResp(List<Map<String, Object>> rows, List<ActionParam> actionParams) {
        // A null or empty list returns the same row list object unchanged.
        if (CollectionUtil.isEmpty(actionParams)) {
            return rows;
        }
        // Each output row is a new map, and columns not named by a param are dropped.
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> one = new HashMap<>();
            for (ActionParam actionParam : actionParams) {
                // If two params share a name, the later one overwrites the earlier one.
                one.put(actionParam.getName(), convertVal(row, actionParam));
            }
            result.add(one);
        }
        return result;
    }

    private static Object convertVal(Map<String, Object> row, ActionParam actionParam) {
        String value = actionParam.getValue();
        if (ActionParamType.COLUMN.toString().equals(actionParam.getType())) {
            // The row key is upper-cased, so value "code" reads column CODE. A missing column
            // gives null.
            return row.get(value.toUpperCase());
        } else if (ActionParamType.CONSTANT.toString().equals(actionParam.getType())) {
            return value;
        } else if (ActionParamType.FUNCTION.toString().equals(actionParam.getType())) {
            // 单参数函数调用，如TRIM(COLUMN)
            String function = value.substring(0, value.indexOf('(')).trim().toUpperCase();
            Object columnVal = row.get(value.substring(value.indexOf('(') + 1, value.lastIndexOf(')')).trim().toUpperCase());
            return callFunction(function, columnVal);
        } else {
            // A null type also ends up here.
            throw new RuntimeException("未支持的actionParamType：" + actionParam.getType());
        }
    }

    private static Object callFunction(String function, Object columnVal) {
        // Null stays null, so the StringUtils calls return null. Any other value is converted with
        // toString.
        String text = Objects.toString(columnVal, null);
        if ("TRIM".equals(function)) {
            return StringUtils.trim(text);
        } else if ("UPPER".equals(function)) {
            return StringUtils.upperCase(text);
        } else if ("LOWER".equals(function)) {
            return StringUtils.lowerCase(text);
        } else {
            throw new RuntimeException("未支持的函数：" + function);
        }
    }
}
