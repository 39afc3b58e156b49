/*
 * Checks that classes in the caller's package replace or extend SDK behavior. A service subclass
 * is pointed at this package with ORACLE as the database type, runs two rules, and the test
 * compares the ids returned per rule and the SQL generated for the second rule.
 */
package com.drarenor.monitor.caller;

import com.drarenor.monitor.scan.sdk.H2DataChangeGetService;
import com.drarenor.monitor.scan.sdk.enumerate.DbType;
import com.drarenor.monitor.scan.sdk.extension.ICreatedTypeDefaultParamBuilder;
import com.drarenor.monitor.scan.sdk.extension.IOpRightValConvertor;
import com.drarenor.monitor.scan.sdk.extension.IOtherWhereConditionAdder;
import com.drarenor.monitor.scan.sdk.parse.builder.Criterion;
import com.drarenor.monitor.scan.sdk.pojo.request.DataChangeGetRequest;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import static com.drarenor.monitor.scan.sdk.H2DataChangeGetService.request;
import static com.drarenor.monitor.scan.sdk.H2DataChangeGetService.single;
import static org.assertj.core.api.Assertions.assertThat;

class ExtensionPackageTest {

    /**
     * Adds the criterion status = 'Y' for whatever table and alias it receives, rendered through
     * the EQUAL handler.
     */
    static class StatusAdder implements IOtherWhereConditionAdder {
        @Override
        public List<Criterion> add(DataChangeGetRequest request, String tableName, String alias) {
            return Collections.singletonList(new Criterion("status", "EQUAL", "Y", "STRING", tableName, alias));
        }
    }

    /**
     * Swaps the placeholder CURRENT_CUSTOMER for 2 before quoting; because the value type is INT,
     * the 2 is written unquoted.
     */
    static class CustomerConvertor implements IOpRightValConvertor {
        @Override
        public String convertVal(String tableName, String columnName, String valueType, String value) {
            return "CURRENT_CUSTOMER".equals(value) ? "2" : value;
        }
    }

    /**
     * Replaces the SDK created builder because the caller package is scanned last; it bounds only
     * the first date column, from below with no end bound, and it throws on an empty column list.
     */
    static class OpenEndCreatedBuilder implements ICreatedTypeDefaultParamBuilder {
        @Override
        public List<Criterion> build(List<String> dateColumns, List<String> byColumns, String start, String end, String table, String alias) {
            return Collections.singletonList(new Criterion(dateColumns.get(0), "GREATER_EQUAL", start, "DATE_TIME", table, alias));
        }
    }

    @Test
    void callersExtensionsAreUsed() {
        H2DataChangeGetService service = new H2DataChangeGetService() {
            @Override
            protected String getExtensionClassPackage() {
                return "com.drarenor.monitor.caller";
            }

            @Override
            protected DbType getDbType() {
                return DbType.ORACLE;
            }
        };
        // The created rule goes through OpenEndCreatedBuilder, while the mine rule combines the
        // converted customer id with a RIGHT_LIKE filter on code; results are expected in rule
        // order.
        assertThat(service.dataChangeGet(request("{'datetime_s':'2026-01-01 00:00:00','datetime_e':'2026-01-31 23:59:59','rules':["
                + "{'rule_id':'created','monitor_type':'CREATED','table':'orders','return_columns':[{'name':'id'}],'create_date_columns':['create_date']},"
                + "{'rule_id':'mine','table':'orders','return_columns':[{'name':'id'}],'dynamic_condition':{'type':'AND_GROUP','items':["
                + single("customer_id", "EQUAL", "CURRENT_CUSTOMER", "INT") + ","
                + single("code", "RIGHT_LIKE", "A", "STRING") + "]}}]}")))
                .extracting(H2DataChangeGetService::ruleAndIds).containsExactly("created[1, 5]", "mine[4]");
        // Expects A to be quoted, wrapped as A%, and followed by the ESCAPE clause from the ORACLE
        // database type.
        assertThat(service.sqlList.get(1)).contains("code like 'A%' ESCAPE '\\'");
    }
}
