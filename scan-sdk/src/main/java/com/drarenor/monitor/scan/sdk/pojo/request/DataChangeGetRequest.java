/*
 * Top-level scan request bound from JSON by field name: a time window and the rules evaluated
 * against it.
 */
package com.drarenor.monitor.scan.sdk.pojo.request;

import java.util.List;

/**
 * <p>
 *     异动资料抓取请求
 * </p>
 **/
public class DataChangeGetRequest {
    /**
     * The window bounds are plain strings; they are quoted as DATE_TIME values rather than parsed,
     * so their format must suit the database.
     */
    private String datetime_s;

    private String datetime_e;

    private List<Rule> rules;

    public String getDatetime_s() {
        return datetime_s;
    }

    public void setDatetime_s(String datetime_s) {
        this.datetime_s = datetime_s;
    }

    public String getDatetime_e() {
        return datetime_e;
    }

    public void setDatetime_e(String datetime_e) {
        this.datetime_e = datetime_e;
    }

    public List<Rule> getRules() {
        return rules;
    }

    public void setRules(List<Rule> rules) {
        this.rules = rules;
    }
}
