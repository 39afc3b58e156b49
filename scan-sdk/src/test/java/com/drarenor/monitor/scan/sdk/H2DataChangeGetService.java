/*
 * Runs the SQL that AbstractDataChangeGetService generates against an in-memory H2 database seeded
 * from scan.sql, and records every statement it runs. Static helpers build requests and SINGLE
 * condition JSON for tests and reduce a response to a comparable string.
 */
package com.drarenor.monitor.scan.sdk;

import com.alibaba.fastjson.JSON;
import com.drarenor.monitor.scan.sdk.pojo.request.DataChangeGetRequest;
import com.drarenor.monitor.scan.sdk.pojo.response.DataChangeGetResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;

public class H2DataChangeGetService extends AbstractDataChangeGetService {
    /**
     * The connection is static and never really closed, so the in-memory database and the rows
     * loaded by the INIT script persist across all instances and queries.
     */
    private static final JdbcTemplate JDBC_TEMPLATE = new JdbcTemplate(new SingleConnectionDataSource(
            "jdbc:h2:mem:scan;INIT=RUNSCRIPT FROM 'classpath:scan.sql'", true));

    public final List<String> sqlList = new ArrayList<>();

    @Override
    protected List<Map<String, Object>> searchData(String sql) {
        // The SQL is recorded before it runs, so a statement that fails is still listed.
        sqlList.add(sql);
        return JDBC_TEMPLATE.queryForList(sql);
    }

    public static DataChangeGetRequest request(String json) {
        return JSON.parseObject(json, DataChangeGetRequest.class);
    }

    public static String single(String left, String op, String right, String type) {
        // Arguments are inserted as they stand into single-quoted JSON that fastjson accepts, so
        // they must not contain a single quote.
        return String.format("{'type':'SINGLE','left':'%s','op':'%s','right':'%s','right_value_type':'%s'}", left, op, right, type);
    }

    public static String ruleAndIds(DataChangeGetResponse response) {
        // Reads the upper-case ID label and casts it to Integer. For example, IDs 2 and 1 under
        // rule CREATED_OR_MODIFIED give "CREATED_OR_MODIFIED[1, 2]".
        return response.getRule_id() + response.getChange_objects().stream()
                .map(row -> (Integer) row.get("ID")).sorted().collect(Collectors.toList());
    }
}
