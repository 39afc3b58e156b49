/*
 * Renders one SELECT list item; example: name id with alias order_id gives id AS order_id, while
 * an empty alias leaves just id.
 */
package com.drarenor.monitor.scan.sdk.parse.builder;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 *     select列：name或name AS alias
 * </p>
 **/
public class SelectColumn {
    private final String name;

    private final String alias;

    public SelectColumn(String name, String alias) {
        this.name = name;
        this.alias = alias;
    }

    @Override
    public String toString() {
        return StringUtils.isEmpty(alias) ? name : name + " AS " + alias;
    }
}
