/*
 * Calls RespParser.convertResp on a one-row list holding CODE = " Ab " to check each action-param
 * type, function-name case handling, a missing column, and the errors for unknown functions or
 * types.
 */
package com.drarenor.monitor.sql.sdk.util;

import com.alibaba.fastjson.JSON;
import com.drarenor.monitor.sql.sdk.request.ActionParam;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

class RespParserTest {

    /**
     * The row key is upper-case, as RespParser expects for column lookups, and the surrounding
     * spaces show the effect of TRIM.
     */
    private static Object convert(String type, String value) {
        Map<String, Object> row = new HashMap<>();
        row.put("CODE", " Ab ");
        String actionParams = String.format("[{'name':'x','type':'%s','value':'%s'}]", type, value);
        return RespParser.convertResp(Collections.singletonList(row), JSON.parseArray(actionParams, ActionParam.class)).get(0).get("x");
    }

    @Test
    void convertsColumnConstantAndFunctions() {
        assertThat(convert("COLUMN", "code")).isEqualTo(" Ab ");
        assertThat(convert("CONSTANT", "v")).isEqualTo("v");
        assertThat(convert("FUNCTION", "TRIM(code)")).isEqualTo("Ab");
        // The lower-case function name still works because it is upper-cased before matching.
        assertThat(convert("FUNCTION", "upper(code)")).isEqualTo(" AB ");
        assertThat(convert("FUNCTION", "LOWER(code)")).isEqualTo(" ab ");
        // Column NOTE is absent, so TRIM receives null and returns null.
        assertThat(convert("FUNCTION", "TRIM(note)")).isNull();
        // LENGTH is not among the supported functions, so the error message names it.
        assertThatThrownBy(() -> convert("FUNCTION", "LENGTH(code)")).hasMessageContaining("LENGTH");
        assertThatThrownBy(() -> convert("SCRIPT", "code")).hasMessageContaining("SCRIPT");
    }
}
