package com.drarenor.monitor.sql.sdk;

import com.alibaba.fastjson.JSON;
import com.drarenor.monitor.sql.sdk.response.ColMetaInfo;
import com.drarenor.monitor.sql.sdk.response.DWEAIResult;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

import static org.assertj.core.api.Assertions.assertThat;

public class DataChangeSqlGetServiceTest {

    private static final String URL = "jdbc:h2:mem:sql_sdk;DB_CLOSE_DELAY=-1";

    private final DataChangeSqlGetService service = new DataChangeSqlGetService("org.h2.Driver", URL);

    @BeforeAll
    static void createTable() {
        JdbcTemplate jdbcTemplate = new JdbcTemplate(new DriverManagerDataSource(URL));
        jdbcTemplate.execute("CREATE TABLE item (id INT, name VARCHAR(20), status VARCHAR(5), company VARCHAR(5))");
        jdbcTemplate.execute("INSERT INTO item VALUES (1, ' pen ', 'Y', 'C1'), (2, 'ink', 'Y', 'C1'), "
                + "(3, 'cap', 'Y', 'C1'), (4, 'box', 'N', 'C1'), (5, 'bag', 'Y', 'C2')");
    }

    /**
     * 按宿主（Gson）的形式组装请求：数字为Double，dynamic_condition的值为字符串
     */
    public static Map<String, Object> body(Map<String, Object> rule) {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("call_id", "c-1");
        parameter.put("rules", Collections.singletonList(rule));
        return Collections.singletonMap("std_data", Collections.singletonMap("parameter", parameter));
    }

    public static Map<String, Object> scriptRule(String sql) {
        Map<String, Object> rule = new HashMap<>();
        rule.put("script", Base64.getEncoder().encodeToString(sql.getBytes(StandardCharsets.UTF_8)));
        return rule;
    }

    public static Map<String, Object> header() {
        return Collections.singletonMap("digi-ommap", "{\"om_company_id\":\"C1\"}");
    }

    @Test
    @SuppressWarnings("unchecked")
    void runsScriptWithPlaceholdersMaxSizeAndActionParams() {
        Map<String, Object> rule = scriptRule("SELECT id, name FROM item WHERE status = ${STATUS} "
                + "AND company = ${VAR_OM_COMPANY_ID} ORDER BY id");
        rule.put("db_tag", "1");
        rule.put("max_size", 2d);
        rule.put("dynamic_condition", JSON.parseArray("[{\"name\":\"STATUS\",\"type\":\"STRING\",\"value\":\"Y\"}]"));
        rule.put("action_params", JSON.parseArray("[{\"name\":\"item_id\",\"type\":\"COLUMN\",\"value\":\"id\"},"
                + "{\"name\":\"item_name\",\"type\":\"FUNCTION\",\"value\":\"TRIM(name)\"}]"));

        DWEAIResult result = service.dataChangeSqlGet(header(), body(rule));

        assertThat(result.getCode()).isEqualTo("0");
        Map<String, Object> response = ((List<Map<String, Object>>) result.getParameter().get("response_objects")).get(0);
        assertThat(((List<ColMetaInfo>) response.get("meta_info")).stream().map(ColMetaInfo::getColumn_name)
                .collect(Collectors.toList())).containsExactly("ID", "NAME");
        List<Map<String, Object>> changeObjects = (List<Map<String, Object>>) response.get("change_objects");
        assertThat(changeObjects).hasSize(2);
        assertThat(changeObjects.get(0)).containsEntry("item_id", 1).containsEntry("item_name", "pen").hasSize(2);
        assertThat(changeObjects.get(1)).containsEntry("item_id", 2).containsEntry("item_name", "ink");
    }

    @Test
    void answersErrorForEmptyRuleAndRefusedScript() {
        assertThat(service.dataChangeSqlGet(header(), body(new HashMap<>())).getCode()).isEqualTo("-1");

        DWEAIResult refused = service.dataChangeSqlGet(header(), body(scriptRule("SELECT * FROM no_such_table")));
        assertThat(refused.getCode()).isEqualTo("-1");
        assertThat(refused.getDescription()).contains("NO_SUCH_TABLE");
    }
}
