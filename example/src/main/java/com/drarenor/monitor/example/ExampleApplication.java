/*
 * Command-line demo that reads a UTF-8 JSON file named by the second argument and prints the
 * service result as JSON. With first argument scan, the file is parsed as a DataChangeGetRequest
 * and run through an AbstractDataChangeGetService whose queries go to the injected JdbcTemplate.
 * Any other first argument treats the file as a map holding header and body maps for
 * DataChangeSqlGetService.
 */
package com.drarenor.monitor.example;

import com.drarenor.monitor.scan.sdk.AbstractDataChangeGetService;
import com.drarenor.monitor.scan.sdk.pojo.request.DataChangeGetRequest;
import com.drarenor.monitor.sql.sdk.DataChangeSqlGetService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * <p>
 *     示例：scan FILE 以调用方的子类抓取异动资料，sql FILE 以自动配置的DataChangeSqlGetService执行脚本，打印结果JSON
 * </p>
 **/
@SpringBootApplication
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @Bean
    public CommandLineRunner runner(JdbcTemplate jdbcTemplate, DataChangeSqlGetService dataChangeSqlGetService) {
        return args -> {
            Gson gson = new Gson();
            // Needs at least two arguments; with fewer, indexing args throws
            // ArrayIndexOutOfBoundsException before either mode runs.
            String json = new String(Files.readAllBytes(Paths.get(args[1])), "UTF-8");
            if ("scan".equals(args[0])) {
                // The anonymous subclass supplies the one hook needed here: each SQL string it is
                // given runs through queryForList, which gives one column-to-value map per row.
                AbstractDataChangeGetService service = new AbstractDataChangeGetService() {
                    @Override
                    protected List<Map<String, Object>> searchData(String sql) {
                        return jdbcTemplate.queryForList(sql);
                    }
                };
                System.out.println(gson.toJson(service.dataChangeGet(gson.fromJson(json, DataChangeGetRequest.class))));
            } else {
                // The TypeToken gives Gson the nested generic map type; a missing header or body
                // key passes null to the service.
                Map<String, Map<String, Object>> request = gson.fromJson(json, new TypeToken<Map<String, Map<String, Object>>>() { }.getType());
                System.out.println(gson.toJson(dataChangeSqlGetService.dataChangeSqlGet(request.get("header"), request.get("body"))));
            }
        };
    }
}
