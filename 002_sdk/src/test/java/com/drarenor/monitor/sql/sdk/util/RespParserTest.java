package com.drarenor.monitor.sql.sdk.util;

import com.alibaba.fastjson.JSON;
import com.drarenor.monitor.sql.sdk.request.ActionParam;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

class RespParserTest {

    private static List<Map<String, Object>> convert(String actionParams) {
        Map<String, Object> row = new HashMap<>();
        row.put("CODE", " Ab ");
        row.put("NOTE", null);
        return RespParser.convertResp(Collections.singletonList(row), JSON.parseArray(actionParams, ActionParam.class));
    }

    @Test
    void convertsColumnConstantAndFunctions() {
        Map<String, Object> converted = convert("[{\"name\":\"c\",\"type\":\"COLUMN\",\"value\":\"code\"},"
                + "{\"name\":\"k\",\"type\":\"CONSTANT\",\"value\":\"fixed\"},"
                + "{\"name\":\"t\",\"type\":\"FUNCTION\",\"value\":\"TRIM(code)\"},"
                + "{\"name\":\"u\",\"type\":\"FUNCTION\",\"value\":\"upper(code)\"},"
                + "{\"name\":\"l\",\"type\":\"FUNCTION\",\"value\":\"LOWER(CODE)\"},"
                + "{\"name\":\"n\",\"type\":\"FUNCTION\",\"value\":\"TRIM(note)\"}]").get(0);

        assertThat(converted).containsEntry("c", " Ab ").containsEntry("k", "fixed").containsEntry("t", "Ab")
                .containsEntry("u", " AB ").containsEntry("l", " ab ").containsEntry("n", null).hasSize(6);
    }

    @Test
    void keepsRowsWithoutActionParamsAndRefusesUnsupported() {
        assertThat(convert("[]").get(0)).containsKeys("CODE", "NOTE");
        assertThatThrownBy(() -> convert("[{\"name\":\"x\",\"type\":\"FUNCTION\",\"value\":\"LENGTH(code)\"}]"))
                .hasMessageContaining("LENGTH");
        assertThatThrownBy(() -> convert("[{\"name\":\"x\",\"type\":\"SCRIPT\",\"value\":\"code\"}]"))
                .hasMessageContaining("SCRIPT");
    }
}
