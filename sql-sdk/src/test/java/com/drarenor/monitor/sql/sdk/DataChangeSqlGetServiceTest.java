/*
 * Tests DataChangeSqlGetService on in-memory H2 by running Base64-encoded scripts that contain
 * ${...} placeholders. The tests cover max_size truncation, action params, the "0" and "-1" result
 * codes, and building the service from monitor.sql properties under Spring Boot autoconfiguration.
 */
package com.drarenor.monitor.sql.sdk;

import com.alibaba.fastjson.JSON;
import com.drarenor.monitor.sql.sdk.response.ColMetaInfo;
import com.drarenor.monitor.sql.sdk.response.DWEAIResult;

import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.context.annotation.Configuration;

import static org.assertj.core.api.Assertions.assertThat;

class DataChangeSqlGetServiceTest {

    /**
     * An unnamed in-memory H2 URL; the scripts read only inline VALUES, so no tables are needed.
     */
    private final DataChangeSqlGetService service = new DataChangeSqlGetService("org.h2.Driver", "jdbc:h2:mem:");

    /**
     * Wraps one rule in a call: the "digi-ommap" header carries om_company_id as JSON, and the
     * body nests call_id and rules under std_data.parameter.
     */
    private static DWEAIResult run(DataChangeSqlGetService service, String sql, String ruleJson) {
        Map<String, Object> rule = JSON.parseObject(ruleJson);
        if (sql != null) {
            // The script is sent as the Base64 form of the SQL bytes in the platform charset.
            rule.put("script", Base64.getEncoder().encodeToString(sql.getBytes()));
        }
        // fastjson parses max_size 2 as an Integer, so it is turned into a Double before the call.
        rule.computeIfPresent("max_size", (key, value) -> ((Number) value).doubleValue());
        Map<String, Object> parameter = JSON.parseObject("{'call_id':'c1'}");
        parameter.put("rules", Collections.singletonList(rule));
        return service.dataChangeSqlGet(Collections.singletonMap("digi-ommap", "{\"om_company_id\":\"C'1\"}"),
                Collections.singletonMap("std_data", Collections.singletonMap("parameter", parameter)));
    }

    @Test
    @SuppressWarnings("unchecked")
    void runsScriptWithPlaceholdersMaxSizeAndActionParams() {
        // STATUS Y and company C'1 leave rows 1, 2 and 3, and max_size 2 keeps rows 1 and 2. The
        // header value C'1 can only match 'C''1' if it is substituted with its quote doubled.
        DWEAIResult result = run(service, "SELECT id, name FROM (VALUES (1, ' pen ', 'Y', 'C''1'), (2, 'ink', 'Y', 'C''1'), (3, 'cap', 'Y', 'C''1'),"
                + " (4, 'box', 'Y', 'C2'), (5, 'bag', 'N', 'C''1')) item(id, name, status, company) WHERE status = ${STATUS} AND company = ${VAR_OM_COMPANY_ID} ORDER BY id",
                "{'db_tag':'1','max_size':2,'dynamic_condition':[{'name':'STATUS','type':'STRING','value':'Y'}],"
                        + "'action_params':[{'name':'item_id','type':'COLUMN','value':'id'},{'name':'item_name','type':'FUNCTION','value':'TRIM(name)'}]}");

        assertThat(result.getCode()).isEqualTo("0");
        Map<String, Object> response = ((List<Map<String, Object>>) result.getParameter().get("response_objects")).get(0);
        // meta_info lists the script's own columns in H2's upper case, not the action-param names.
        assertThat((List<ColMetaInfo>) response.get("meta_info")).extracting(ColMetaInfo::getColumn_name).containsExactly("ID", "NAME");
        // TRIM turns ' pen ' into pen, and ORDER BY makes the exact order checkable.
        assertThat((List<Map<String, Object>>) response.get("change_objects")).extracting(row -> row.get("item_id") + "/" + row.get("item_name"))
                .containsExactly("1/pen", "2/ink");
        // The value it's must be substituted as a quoted literal with the quote doubled to equal
        // 'it''s'. The check reads the text of the parameter map for the upper-cased label N.
        assertThat(run(service, "SELECT 1 AS n WHERE ${V} = 'it''s'", "{'dynamic_condition':[{'name':'V','type':'STRING','value':\"it's\"}]}")
                .getParameter().toString()).contains("\"N\":1");
    }

    @Test
    void answersErrorForEmptyRuleAndRefusedScript() {
        // A rule with no script answers code -1.
        assertThat(run(service, null, "{}").getCode()).isEqualTo("-1");
        DWEAIResult refused = run(service, "SELECT * FROM no_such_table", "{}");
        assertThat(refused.getCode()).isEqualTo("-1");
        // H2's error text, which names the upper-cased table, ends up in the description.
        assertThat(refused.getDescription()).contains("NO_SUCH_TABLE");
    }

    /**
     * Declares no beans, so the service can only come from autoconfiguration.
     */
    @Configuration
    @EnableAutoConfiguration
    static class Application {
    }

    @Test
    void springBootApplicationGetsTheServiceFromTheSettings() {
        // The two properties bind to JdbcProperties, and the named in-memory database boot is
        // created when the context starts.
        new ApplicationContextRunner().withUserConfiguration(Application.class)
                .withPropertyValues("monitor.sql.jdbc-class=org.h2.Driver", "monitor.sql.jdbc-url=jdbc:h2:mem:boot")
                .run(context -> assertThat(run(context.getBean(DataChangeSqlGetService.class), "SELECT 1", "{}").getCode()).isEqualTo("0"));
    }
}
