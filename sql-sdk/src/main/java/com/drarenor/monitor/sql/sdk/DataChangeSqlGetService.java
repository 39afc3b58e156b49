/*
 * Runs one SQL detection request from start to finish. It reads the first rule from body
 * std_data.parameter.rules, Base64-decodes the rule's script and fills its placeholders from the
 * rule's dynamic conditions and the header's company id. It then runs the script against a data
 * source built from the configured driver class and URL, and wraps the rows and column names in a
 * DWEAIResult. Each call builds its own data source and templates. The only instance state is the
 * driver class and URL set by the constructor, and requests only read them.
 */
package com.drarenor.monitor.sql.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarenor.monitor.sql.sdk.request.ActionParam;
import com.drarenor.monitor.sql.sdk.response.ColMetaInfo;
import com.drarenor.monitor.sql.sdk.response.DWEAIResult;
import com.drarenor.monitor.sql.sdk.util.CollectionUtil;
import com.drarenor.monitor.sql.sdk.util.RespParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.sql.DataSource;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.core.lookup.StrSubstitutor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.jdbc.support.rowset.SqlRowSet;

public class DataChangeSqlGetService {

	private static final Logger LOGGER = LoggerFactory.getLogger(DataChangeSqlGetService.class);
	
    private static final String DIGI_OMMAP = "digi-ommap";
    
    private static final String DB_TAG = "db_tag";

    private static final String DB_NAME = "db_name";

    private static final String ACTION_PARAMS = "action_params";

    private static final String MAX_SIZE = "max_size";

    private static final String SCRIPT = "script";

    private static final String DYNAMIC_CONDITION = "dynamic_condition";
    
    /**
     * The limit is in kilobytes, 8 × 1024 = 8192, so it can be compared directly with
     * getResultSize, which also returns KB.
     */
    private static final BigDecimal DATA_MAX_SIZE = new BigDecimal(8 * 1024);//最大为8M
   
    private String jdbcClass;
    
    private String jdbcUrl;
 
    
    /**
     * Success returns code 0 with std_data.parameter.response_objects holding one object
     * {meta_info, change_objects}. An empty first rule, any exception inside the try, or an
     * oversized result returns code -1 with a text description. Only rules[0] is read.
     */
    public DWEAIResult dataChangeSqlGet(Map<String,Object> header, Map<String, Object> body){
    	
    	LOGGER.info("SDK Sql 侦测开始===============");
    	
    	LOGGER.info(String.format("jdbcClass:%s", jdbcClass));

        List<Map<String, Object>> sqlResult = new ArrayList<>();
        
        List<ColMetaInfo> colMetaInfos = new ArrayList<>();
        
        // These casts assume body.std_data.parameter is a map holding a rules list. They run
        // before the try, so a missing node throws to the caller instead of producing a -1 result.
        Map<String, Object> requestParameter = (Map<String, Object>) ((Map<String, Object>) body.get("std_data")).get("parameter");

        List<Map<String, Object>> rules = (List<Map<String, Object>>) requestParameter.get("rules");

        String callId = Objects.toString(requestParameter.get("call_id"));

        LOGGER.info("执行DEA开始*************,callId:{}", callId);
        List<Map<String, Object>> convertResult;
        //校验请求参数
        try {
	        // An empty rules list throws IndexOutOfBoundsException here, and the catch below turns
	        // it into a -1 result with the exception message.
	        Map<String, Object> rule = rules.get(0);
	        if (CollectionUtil.isEmpty(rule)) {
	            return new DWEAIResult("-1", "", "rules节点为空！", requestParameter);
	        }


	        String dbTagVal = MapUtils.getString(rule, DB_TAG);
	
	        String dbName = null == rule.get(DB_NAME) ? "" : String.valueOf(rule.get(DB_NAME));
	
	
	        // A blank db_tag becomes null. A non-numeric one throws NumberFormatException, which
	        // is caught below.
	        Integer dbTag = StringUtils.isEmpty(dbTagVal)?null:Integer.valueOf(dbTagVal);
	
	        JdbcTemplate jdbcTemplate = new JdbcTemplate(getDataSource(dbTag, dbName));
	
	        //解码脚本并替换占位符
	        Map<String, Object> paramMap = new HashMap<>();
	        // getScriptSql fills paramMap with a bind value for each :name marker it writes into
	        // the SQL, so the same map must go to the query on the next step.
	        String scriptSql = getScriptSql(header, rule, paramMap);
	        
	        SqlRowSet rowSet = new NamedParameterJdbcTemplate(jdbcTemplate).queryForRowSet(scriptSql, paramMap);
	        
	        String[] cols = rowSet.getMetaData().getColumnNames();
	        
	        String actionParams = JSON.toJSONString(rule.get(ACTION_PARAMS));
	
	        List<ActionParam> actionParamList = JSON.parseArray(actionParams, ActionParam.class);
	        boolean hasActionParam = CollectionUtil.isNotEmpty(actionParamList);
	        // max_size must be a Double or absent. Any other type throws ClassCastException, which
	        // the catch turns into a -1 result.
	        Double maxSizeVal = (Double)rule.get(MAX_SIZE);
	        Integer maxSize = null == maxSizeVal?null:maxSizeVal.intValue();
	        
	        int size = 0;
	        while(rowSet.next()) {
	        	Map<String, Object> map = new HashMap<>(2);
	        	for(String col : cols) {
	        		// Reassigning col leaves the cols array unchanged, so meta_info below keeps
	        		// the driver's original column names even when the row keys are upper-cased.
	        		if(hasActionParam) {
	        			col = col.toUpperCase();//有配置action_params才转换为大写列名
	        		}
	        		
	        		map.put(col, rowSet.getObject(col));
	        	}
	        	sqlResult.add(map);
	        	size += 1;
	        	// Stops once maxSize rows have been copied, so max_size 3.0 gives at most 3 rows.
	        	// A null max_size reads the whole row set.
	        	if(null != maxSize && size == maxSize) {
	        		break;
	        	}
	        }

        
	        if(hasActionParam) {
	        	// The rows reshaped by the action params replace the raw rows as change_objects.
	        	convertResult = RespParser.convertResp(sqlResult, actionParamList);
	        } else {
	        	convertResult = sqlResult;
	        }
	        
	        for(String col : cols) {
	        	colMetaInfos.add(new ColMetaInfo(col));
	        }
        } catch (Exception e) {
        	LOGGER.error(e.getMessage(), e);
        	return new DWEAIResult("-1", "", e.getMessage(), new HashMap<>());
        }

        Map<String, Object> resultMap = new HashMap<>(4);
        
        Map<String, Object> parameter = new HashMap<>(2);
        
        JSONArray result = new JSONArray();
        // resultMap is added before it is filled. The array holds the reference, so the later puts
        // still appear in the response.
        result.add(resultMap);
        
        parameter.put("response_objects", result);
        
        resultMap.put("meta_info", colMetaInfos);
        resultMap.put("change_objects", convertResult);

        LOGGER.info("执行DEA结束*************,callId:{}", callId);

        // The size is the JSON text of the whole parameter in KB, rounded down to two decimals.
        // For example, 8,388,609 bytes gives 8192.00, which is not above 8192, so the result
        // passes.
        if(getResultSize(parameter).compareTo(DATA_MAX_SIZE) > 0) {
        	 LOGGER.error("查询的数据不能大于8M");
        	 return new DWEAIResult("-1", "", "查询的数据不能大于8M", new HashMap<>());
        }
        
        LOGGER.info("SDK Sql 侦测结束===============");
        
        return new DWEAIResult("0", "", "调用DEA执行成功！", parameter);
    }

    @SuppressWarnings("rawtypes")
	DataSource getDataSource(Integer dbTag, String dbName) {
    	DriverManagerDataSource dataSource = new DriverManagerDataSource();
    	dataSource.setDriverClassName(jdbcClass);
    	dataSource.setUrl(jdbcUrl);
		return dataSource;
	}

    //Base64解码脚本并替换占位符
    private String getScriptSql(Map<String, Object> header, Map<String, Object> rule, Map<String, Object> paramMap) {
        // script must be Base64 text whose decoded bytes are UTF-8 SQL. A null or malformed value
        // throws, and the caller turns that into a -1 result.
        String scriptSql = (String)rule.get(SCRIPT);
        scriptSql = new String(Base64.getDecoder().decode(scriptSql), StandardCharsets.UTF_8);
        JSONArray dynamicConditionArr  = JSONArray.parseArray(JSON.toJSONString(rule.get(DYNAMIC_CONDITION)));
        // header digi-ommap is itself a JSON string. Its om_company_id feeds the VAR_OM_COMPANY_ID
        // placeholder.
        JSONObject eocMap = JSON.parseObject((String)header.get(DIGI_OMMAP));
        scriptSql = replacePlaceholder(scriptSql, dynamicConditionArr, eocMap, paramMap);
        return scriptSql;
    }

    //替换占位符
    private String replacePlaceholder(String scriptSql,JSONArray dynamicConditionArr, JSONObject eocMap, Map<String, Object> paramMap) {
        Map<String, String> replaceMap = new HashMap<>();
        if(CollectionUtil.isNotEmpty(dynamicConditionArr)) {
            for(Object jsonObject : dynamicConditionArr) {
                Map<String, String> dynamicConditionObj  = (Map<String, String>)jsonObject;
                String type = dynamicConditionObj.get("type");
                String value = dynamicConditionObj.get("value");
                // Only BOOLEAN, INT and DECIMAL values are written into the SQL text. Every other
                // type, including a missing type, becomes a named bind parameter.
                if(!Objects.equals(type,"BOOLEAN") && !Objects.equals(type,"INT") && !Objects.equals(type,"DECIMAL")) {
                    paramMap.put(dynamicConditionObj.get("name"), value);
                    value = ":" + dynamicConditionObj.get("name");
                }
                // When a name repeats, the last entry wins in both maps.
                replaceMap.put(dynamicConditionObj.get("name"),value);
            }
        }
        if(CollectionUtil.isNotEmpty(eocMap)) {
            // The company id is always bound as a parameter, never written into the SQL text.
            paramMap.put("VAR_OM_COMPANY_ID", eocMap.getString("om_company_id"));
            replaceMap.put("VAR_OM_COMPANY_ID",":VAR_OM_COMPANY_ID");
        }

        if(CollectionUtil.isEmpty(replaceMap)) {
            return scriptSql;
        }
        StrSubstitutor sub = new StrSubstitutor(replaceMap);
        scriptSql = sub.replace(scriptSql);
        return scriptSql;
    }

    private BigDecimal getResultSize(Map<String, Object> parameter) {
    	// The byte count uses the platform default charset, so the measured size of non-ASCII text
    	// depends on the host.
    	Integer length = JSON.toJSONString(parameter).getBytes(Charset.defaultCharset()).length;
    	BigDecimal size = new BigDecimal(length);
    	BigDecimal kilobyte = new BigDecimal(1024);
    	return size.divide(kilobyte,2,RoundingMode.DOWN);
    }

   
	
	/**
	 * Both settings are stored as given and are not checked until a request builds its data
	 * source.
	 */
	public DataChangeSqlGetService(String jdbcClass, String jdbcUrl) {
		this.jdbcClass = jdbcClass;
		this.jdbcUrl = jdbcUrl;
	}
    
}
