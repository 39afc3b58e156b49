/*
 * Spring Boot binds monitor.sql.jdbc-class and monitor.sql.jdbc-url onto these two fields through
 * relaxed naming.
 */
package com.drarenor.monitor.sql.sdk.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * <p>
 * 	侦测数据库连接配置（monitor.sql.jdbc-class、monitor.sql.jdbc-url）
 * </p>
 **/
@ConfigurationProperties(prefix = "monitor.sql")
public class JdbcProperties {

	/**
	 * A JDBC driver class name; the tests use org.h2.Driver.
	 */
	private String jdbcClass;

	private String jdbcUrl;

	public String getJdbcClass() {
		return jdbcClass;
	}

	public void setJdbcClass(String jdbcClass) {
		this.jdbcClass = jdbcClass;
	}

	public String getJdbcUrl() {
		return jdbcUrl;
	}

	public void setJdbcUrl(String jdbcUrl) {
		this.jdbcUrl = jdbcUrl;
	}
}
