/*
 * Fetches changed data rule by rule: a subclass supplies searchData to run SQL, and may override
 * the extension package and database type used to set up DataChangeGetExtensionContext.
 * dataChangeGet walks the request's rules in order, builds each rule's SQL with SqlParser, runs
 * it, reshapes the rows with RespParser using the rule's action params, and pairs the result with
 * the rule id.
 */
package com.drarenor.monitor.scan.sdk;

import com.drarenor.monitor.scan.sdk.enumerate.DbType;
import com.drarenor.monitor.sql.sdk.util.RespParser;
import com.drarenor.monitor.scan.sdk.parse.SqlParser;
import com.drarenor.monitor.scan.sdk.pojo.request.DataChangeGetRequest;
import com.drarenor.monitor.scan.sdk.pojo.request.Rule;
import com.drarenor.monitor.scan.sdk.pojo.response.DataChangeGetResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>
 *     异动资料抓取服务。
 *
 * </p>
 **/
public abstract class AbstractDataChangeGetService {
    public AbstractDataChangeGetService() {
        // Both getters are overridable and run during superclass construction, before subclass
        // fields are initialized, so overrides must not depend on instance fields; initContext is
        // called only when isIsInit reports false.
        if (!DataChangeGetExtensionContext.isIsInit()) {
            DataChangeGetExtensionContext.initContext(getExtensionClassPackage(), getDbType());
        }
    }

    /**
     * 异动资料抓取服务
     * @param request 请求参数Dto
     * @return
     */
    public final List<DataChangeGetResponse> dataChangeGet(DataChangeGetRequest request) {
        // 抓取结果
        List<DataChangeGetResponse> resultList = new ArrayList<>();
        // 按照规则执行抓取
        for (Rule rule : request.getRules()) {
            // 规则对应的sql
            String sql = SqlParser.parse(request, rule);
            // 执行查询返回数据结果
            List<Map<String, Object>> data = searchData(sql);
            // 返回规则和结果的转换
            List<Map<String, Object>> convertResult = RespParser.convertResp(data, rule.getAction_params());
            // 规则和结果组装
            resultList.add(new DataChangeGetResponse(rule.getRule_id(), convertResult));
        }
        return resultList;
    }

    /**
     * 执行sql查询数据
     * @param sql
     * @return
     */
    protected abstract List<Map<String, Object>> searchData(String sql);

    /**
     * 子类提供sdk扩展方法包路径
     * @return
     */
    protected String getExtensionClassPackage(){
        // Default hands null to initContext as the extension package.
        return null;
    }

    /**
     * 连接数据库类型
     * @return
     */
    protected DbType getDbType() {
        // Default is MYSQL, whose LIKE escape text is empty.
        return DbType.MYSQL;
    }

}
