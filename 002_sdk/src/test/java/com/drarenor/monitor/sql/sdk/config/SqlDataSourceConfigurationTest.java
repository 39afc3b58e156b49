package com.drarenor.monitor.sql.sdk.config;

import com.drarenor.monitor.sql.sdk.DataChangeSqlGetService;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.context.annotation.Configuration;

import static com.drarenor.monitor.sql.sdk.DataChangeSqlGetServiceTest.body;
import static com.drarenor.monitor.sql.sdk.DataChangeSqlGetServiceTest.header;
import static com.drarenor.monitor.sql.sdk.DataChangeSqlGetServiceTest.scriptRule;
import static org.assertj.core.api.Assertions.assertThat;

class SqlDataSourceConfigurationTest {

    @Configuration
    @EnableAutoConfiguration
    static class Application {
    }

    @Test
    void springBootApplicationGetsTheServiceFromItsSettings() {
        new ApplicationContextRunner().withUserConfiguration(Application.class)
                .withPropertyValues("monitor.sql.jdbc-class=org.h2.Driver", "monitor.sql.jdbc-url=jdbc:h2:mem:boot")
                .run(context -> assertThat(context.getBean(DataChangeSqlGetService.class)
                        .dataChangeSqlGet(header(), body(scriptRule("SELECT 1 AS ONE"))).getCode()).isEqualTo("0"));
    }
}
