/*
 * Result for one rule, with no setters: the rule id and the matched rows, each row a
 * column-to-value map; in the example runner Gson serializes these fields by name.
 */
package com.drarenor.monitor.scan.sdk.pojo.response;

import java.util.List;
import java.util.Map;

/**
 * <p>
 *     单个规则的异动资料抓取结果
 * </p>
 **/
public class DataChangeGetResponse {
    private String rule_id;

    private List<Map<String, Object>> change_objects;

    public DataChangeGetResponse(String rule_id, List<Map<String, Object>> change_objects) {
        this.rule_id = rule_id;
        this.change_objects = change_objects;
    }

    public String getRule_id() {
        return rule_id;
    }

    public List<Map<String, Object>> getChange_objects() {
        return change_objects;
    }
}
