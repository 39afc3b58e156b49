/*
 * Checks the SQL text that SqlParser.parse builds for one rule on table t with alias a returning
 * id. The tests focus on the WHERE part produced for each op and right_value_type, on escaping
 * quotes, backslashes and LIKE wildcards, and on the errors raised for unsupported values.
 */
package com.drarenor.monitor.scan.sdk.parse;

import com.alibaba.fastjson.JSON;
import com.drarenor.monitor.scan.sdk.H2DataChangeGetService;
import com.drarenor.monitor.scan.sdk.pojo.request.DataChangeGetRequest;
import com.drarenor.monitor.scan.sdk.pojo.request.Rule;

import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

class SqlParserTest {

    static {
        // Runs the static initialisers of H2DataChangeGetService and its superclass before any
        // test calls SqlParser.
        new H2DataChangeGetService();
    }

    private static String parse(String rule) {
        // Wraps the given fragment in a fixed table, alias and return column, and passes an empty
        // request.
        return SqlParser.parse(new DataChangeGetRequest(), JSON.parseObject("{'table':'t','alias':'a','return_columns':[{'name':'id'}]," + rule + "}", Rule.class));
    }

    private static String where(String op, String right, String type) {
        // Strips the fixed prefix so only the condition is left. If the prefix differs, nothing is
        // removed and the assertion shows the whole SQL.
        return parse("'dynamic_condition':" + H2DataChangeGetService.single("c", op, right, type))
                .replace("SELECT id FROM t a WHERE ", "");
    }

    @Test
    void comparisonsNullChecksAndValueTypes() {
        // STRING, DATE, TIME and DATE_TIME values are quoted, while BOOLEAN, INT and COLUMN values
        // go in bare. The null checks ignore the right value, and the left side always gets the
        // alias prefix.
        assertThat(Stream.of("EQUAL:STRING", "NOT_EQUAL:DATE", "GREATER_THAN:TIME", "GREATER_EQUAL:DATE_TIME", "LESS_THAN:BOOLEAN",
                "LESS_EQUAL:INT", "EQUAL:COLUMN", "IS_NULL:INT", "IS_NOT_NULL:INT").map(op -> where(op.split(":")[0], "v", op.split(":")[1])))
                .containsExactly("a.c = 'v'", "a.c != 'v'", "a.c > 'v'", "a.c >= 'v'", "a.c < v", "a.c <= v", "a.c = v", "a.c is null", "a.c is not null");
        // The JSON value it\'s C:\\ decodes to it's C:\, and the expected output doubles both the
        // quote and the backslash.
        assertThat(where("EQUAL", "it\\'s C:\\\\", "STRING")).isEqualTo("a.c = 'it''s C:\\\\'");
    }

    @Test
    void inListsAndLikesWithEscapes() {
        // The list is split on commas and each item is trimmed. STRING items are quoted and INT
        // items are left bare.
        assertThat(where("IN", "x, y", "STRING")).isEqualTo("a.c in ('x', 'y')");
        assertThat(where("NOT_IN", "1,2", "INT")).isEqualTo("a.c not in (1, 2)");
        // The value 5%_off\ comes out with % and _ each escaped by a backslash, with the single
        // backslash turned into four, and with % added at both ends.
        assertThat(where("LIKE", "5%_off\\\\", "STRING")).isEqualTo("a.c like '%5\\%\\_off\\\\\\\\%'");
        // LIKE quotes the value even when its type is INT.
        assertThat(where("LIKE", "5", "INT")).isEqualTo("a.c like '%5%'");
        assertThat(where("LEFT_LIKE", "ab", "STRING")).isEqualTo("a.c like '%ab'");
        assertThat(where("RIGHT_LIKE", "ab", "STRING")).isEqualTo("a.c like 'ab%'");
    }

    @Test
    void refusesUnsupportedTypesAndOps() {
        // Each rejection message names the value that was refused.
        assertThatThrownBy(() -> parse("'dynamic_condition':{'type':'NOT_GROUP'}")).hasMessageContaining("NOT_GROUP");
        assertThatThrownBy(() -> where("BETWEEN", "1", "INT")).hasMessageContaining("BETWEEN");
        assertThatThrownBy(() -> where("EQUAL", "1", "LONG")).hasMessageContaining("LONG");
        assertThatThrownBy(() -> parse("'monitor_type':'DELETED'")).hasMessageContaining("DELETED");
    }
}
