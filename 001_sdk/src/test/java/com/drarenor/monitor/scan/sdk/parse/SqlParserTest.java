package com.drarenor.monitor.scan.sdk.parse;

import com.alibaba.fastjson.JSON;
import com.drarenor.monitor.scan.sdk.H2DataChangeGetService;
import com.drarenor.monitor.scan.sdk.enumerate.ConditionValueType;
import com.drarenor.monitor.scan.sdk.pojo.request.DataChangeGetRequest;
import com.drarenor.monitor.scan.sdk.pojo.request.Rule;

import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

class SqlParserTest {

    static {
        new H2DataChangeGetService();
    }

    private static String parse(String rule) {
        return SqlParser.parse(new DataChangeGetRequest(), JSON.parseObject("{'table':'t','alias':'a','return_columns':[{'name':'id'}]," + rule + "}", Rule.class));
    }

    private static String where(String op, String right, String type) {
        return parse(String.format("'dynamic_condition':{'type':'SINGLE','left':'c','op':'%s','right':'%s','right_value_type':'%s'}", op, right, type))
                .replace("SELECT id FROM t a WHERE ", "");
    }

    @Test
    void comparisonsAndNullChecks() {
        assertThat(Stream.of("EQUAL", "NOT_EQUAL", "GREATER_THAN", "GREATER_EQUAL", "LESS_THAN", "LESS_EQUAL", "IS_NULL", "IS_NOT_NULL")
                .map(op -> where(op, "1", "INT")))
                .containsExactly("a.c = 1", "a.c != 1", "a.c > 1", "a.c >= 1", "a.c < 1", "a.c <= 1", "a.c is null", "a.c is not null");
    }

    @Test
    void inListsAndLikesWithEscapes() {
        assertThat(where("IN", "x, y", "STRING")).isEqualTo("a.c in ('x', 'y')");
        assertThat(where("NOT_IN", "1,2", "INT")).isEqualTo("a.c not in (1, 2)");
        assertThat(where("LIKE", "5%_off\\\\", "STRING")).isEqualTo("a.c like '%5\\%\\_off\\\\%'");
        assertThat(where("LEFT_LIKE", "ab", "STRING")).isEqualTo("a.c like '%ab'");
        assertThat(where("RIGHT_LIKE", "ab", "STRING")).isEqualTo("a.c like 'ab%'");
    }

    @Test
    void valueTypesQuoteTextAndDates() {
        assertThat(Stream.of(ConditionValueType.values()).map(type -> where("EQUAL", "v", type.toString())))
                .containsExactly("a.c = 'v'", "a.c = v", "a.c = 'v'", "a.c = 'v'", "a.c = 'v'", "a.c = v", "a.c = v", "a.c = v");
    }

    @Test
    void refusesUnsupportedTypesAndOps() {
        assertThatThrownBy(() -> parse("'dynamic_condition':{'type':'NOT_GROUP'}")).hasMessageContaining("NOT_GROUP");
        assertThatThrownBy(() -> where("BETWEEN", "1", "INT")).hasMessageContaining("BETWEEN");
        assertThatThrownBy(() -> where("EQUAL", "1", "LONG")).hasMessageContaining("LONG");
        assertThatThrownBy(() -> parse("'monitor_type':'DELETED'")).hasMessageContaining("DELETED");
    }
}
