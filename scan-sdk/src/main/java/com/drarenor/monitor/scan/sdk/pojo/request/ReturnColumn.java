/*
 * One output column bound from JSON; as with SelectColumn, a missing or empty alias means the name
 * is selected as is.
 */
package com.drarenor.monitor.scan.sdk.pojo.request;

/**
 * <p>
 *     返回列
 * </p>
 **/
public class ReturnColumn {
    private String name;

    private String alias;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
