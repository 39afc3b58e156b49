/*
 * Tests AbstractDataChangeGetService through the H2-backed subclass by sending rules parsed from
 * JSON and checking the rows returned for each rule. The first test combines joins, a nested
 * AND/OR condition, return-column aliases and action params across two rules. The second test
 * builds one rule per MonitorType and checks which order IDs each one picks inside a time window.
 */
package com.drarenor.monitor.scan.sdk;

import com.drarenor.monitor.scan.sdk.enumerate.MonitorType;
import com.drarenor.monitor.scan.sdk.pojo.response.DataChangeGetResponse;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import static com.drarenor.monitor.scan.sdk.H2DataChangeGetService.request;
import static com.drarenor.monitor.scan.sdk.H2DataChangeGetService.single;
import static org.assertj.core.api.Assertions.assertThat;

class AbstractDataChangeGetServiceTest {

    /**
     * JUnit creates a fresh test instance for each test method by default, so each test gets its
     * own service and an empty sqlList.
     */
    private final H2DataChangeGetService service = new H2DataChangeGetService();

    @Test
    void scansEachRuleIntoItsChangedRows() {
        // The region join is listed first with seq 2, yet its condition refers to alias c, which
        // only the seq 1 customer join defines. Rule r2 has no alias, so its columns appear
        // unprefixed.
        List<DataChangeGetResponse> responses = service.dataChangeGet(request("{'rules':[{'rule_id':'r1','select_type':'DISTINCT',"
                + "'table':'orders','alias':'o','return_columns':[{'name':'c.name','alias':'customer'},{'name':'r.name','alias':'region'}],"
                + "'join_params':[{'seq':2,'type':'INNER','table':'region','alias':'r','condition':" + single("id", "EQUAL", "c.region_id", "COLUMN") + "},"
                + "{'seq':1,'type':'LEFT','table':'customer','alias':'c','condition':" + single("id", "EQUAL", "o.customer_id", "COLUMN") + "}],"
                + "'dynamic_condition':{'type':'AND_GROUP','items':[" + single("status", "EQUAL", "Y", "STRING") + ",{'type':'OR_GROUP','items':["
                + single("amount", "GREATER_THAN", "100", "DECIMAL") + "," + single("code", "EQUAL", "A4", "STRING") + "]}]}},"
                + "{'rule_id':'r2','table':'customer','return_columns':[{'name':'id'},{'name':'name'}],'dynamic_condition':"
                + single("region_id", "EQUAL", "1", "INT") + ",'action_params':[{'name':'customer_id','type':'COLUMN','value':'id'},"
                + "{'name':'name','type':'FUNCTION','value':'LOWER(name)'},{'name':'source','type':'CONSTANT','value':'scan'}]}]}"));

        // One response comes back per rule, in the order the rules were given.
        assertThat(responses).extracting(DataChangeGetResponse::getRule_id).containsExactly("r1", "r2");
        // The keys are CUSTOMER and REGION even though the aliases are lower-case, because H2
        // reports unquoted labels in upper case. DISTINCT gives no fixed row order, so the check
        // ignores order.
        assertThat(responses.get(0).getChange_objects()).extracting(row -> row.get("CUSTOMER") + "/" + row.get("REGION"))
                .containsExactlyInAnyOrder("Ann/North", "Bob/South");
        // With action params the keys are the lower-case param names: name passes through LOWER
        // and source is the constant "scan".
        assertThat(responses.get(1).getChange_objects()).extracting(row -> row.get("customer_id") + "/" + row.get("name") + "/" + row.get("source"))
                .containsExactlyInAnyOrder("1/ann/scan", "3/cid/scan");
    }

    @Test
    void monitorTypesSelectTheRowsChangedInTheWindow() {
        // %1$s is used twice, so each enum name serves as both rule_id and monitor_type.
        String rules = Stream.of(MonitorType.values()).map(type -> String.format("{'rule_id':'%1$s','monitor_type':'%1$s','table':'orders',"
                + "'alias':'o','return_columns':[{'name':'o.id'}],'create_date_columns':['create_date'],'modify_date_columns':['modify_date'],"
                + "'approved_date_columns':['approve_date']}", type)).collect(Collectors.joining(","));

        // Each expected string is a rule id followed by its sorted IDs. The expected order follows
        // MonitorType.values(), one entry per constant.
        assertThat(service.dataChangeGet(request("{'datetime_s':'2026-01-01 00:00:00','datetime_e':'2026-01-31 23:59:59','rules':[" + rules + "]}")))
                .extracting(H2DataChangeGetService::ruleAndIds)
                .containsExactly("CREATED[1]", "MODIFIED[2]", "APPROVED[3]", "CREATED_OR_MODIFIED[1, 2]");
    }
}
