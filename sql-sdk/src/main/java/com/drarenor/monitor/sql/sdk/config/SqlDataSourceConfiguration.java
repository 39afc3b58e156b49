/*
 * Spring configuration that builds one DataChangeSqlGetService bean from the bound JdbcProperties,
 * passing in the configured driver class name and JDBC URL.
 */
package com.drarenor.monitor.sql.sdk.config;

import com.drarenor.monitor.sql.sdk.DataChangeSqlGetService;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnClass
@EnableConfigurationProperties(JdbcProperties.class)
public class SqlDataSourceConfiguration {
	
	private JdbcProperties jdbcProperties;
	
	
	/**
	 * JdbcProperties is supplied by constructor injection, enabled by the annotation on the class.
	 */
	public SqlDataSourceConfiguration(JdbcProperties jdbcProperties) {
		this.jdbcProperties = jdbcProperties;
	}
	
	@Bean
	public DataChangeSqlGetService dataChangeSqlGetService() {
		return new DataChangeSqlGetService(jdbcProperties.getJdbcClass(), jdbcProperties.getJdbcUrl());
	}

}
