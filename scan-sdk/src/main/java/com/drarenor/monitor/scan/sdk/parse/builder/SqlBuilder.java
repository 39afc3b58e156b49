/*
 * Assembles the final SELECT statement by concatenating the renderings of its SelectColumn,
 * JoinBuilder and Criterion parts. Nothing is rendered until toString, so the operator handlers
 * and the context run only then.
 */
package com.drarenor.monitor.scan.sdk.parse.builder;

import com.drarenor.monitor.sql.sdk.util.CollectionUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 *     sql构造：SELECT [DISTINCT] 列 FROM 表 别名 [关联表] [WHERE 条件以and拼接]
 * </p>
 **/
public class SqlBuilder {
    private final boolean distinct;

    private final List<SelectColumn> columns;

    private final String table;

    private final String alias;

    private final List<JoinBuilder> joins;

    private final List<Criterion> where;

    public SqlBuilder(boolean distinct, List<SelectColumn> columns, String table, String alias,
                      List<JoinBuilder> joins, List<Criterion> where) {
        this.distinct = distinct;
        this.columns = columns;
        this.table = table;
        this.alias = alias;
        this.joins = joins;
        this.where = where;
    }

    @Override
    public String toString() {
        StringBuilder sql = new StringBuilder("SELECT ");
        if (distinct) {
            sql.append("DISTINCT ");
        }
        sql.append(columns.stream().map(SelectColumn::toString).collect(Collectors.joining(", ")));
        sql.append(" FROM ").append(table);
        if (StringUtils.isNotEmpty(alias)) {
            sql.append(" ").append(alias);
        }
        // Each JoinBuilder supplies its own leading space, so joins are appended with no
        // separator.
        if (CollectionUtil.isNotEmpty(joins)) {
            joins.forEach(sql::append);
        }
        if (CollectionUtil.isNotEmpty(where)) {
            // Top-level criteria are joined with AND, and OR appears only inside a GroupCriterion.
            // Example: column id, table orders, alias o and where [a, b] give SELECT id FROM
            // orders o WHERE a AND b.
            sql.append(" WHERE ").append(where.stream().map(Criterion::toString).collect(Collectors.joining(" AND ")));
        }
        return sql.toString();
    }
}
