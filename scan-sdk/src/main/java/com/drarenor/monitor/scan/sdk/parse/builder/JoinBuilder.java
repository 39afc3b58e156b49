/*
 * Renders one join clause, beginning with a space so it can be appended straight after the FROM
 * table.
 */
package com.drarenor.monitor.scan.sdk.parse.builder;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 *     关联表构造：type JOIN table alias ON 条件
 * </p>
 **/
public class JoinBuilder {
    private final String table;

    private final String alias;

    private final String type;

    private final Criterion criterion;

    public JoinBuilder(String table, String alias, String type, Criterion criterion) {
        this.table = table;
        this.alias = alias;
        this.type = type;
        this.criterion = criterion;
    }

    @Override
    public String toString() {
        // Example: type LEFT, table dept and alias d give LEFT JOIN dept d ON followed by the
        // criterion's rendering; an empty alias drops both the alias and its space.
        return " " + type + " JOIN " + table + (StringUtils.isEmpty(alias) ? "" : " " + alias) + " ON " + criterion;
    }
}
