/*
 * Response envelope built around one std_data map, which holds an execution map (code, sql_code,
 * description) and a parameter entry. The main constructor always writes all three execution keys
 * and the parameter. The getters read these values back through casts. Setters change one
 * execution value, replace parameter, or swap out std_data entirely.
 */
package com.drarenor.monitor.sql.sdk.response;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"rawtypes","unchecked"})
public class DWEAIResult implements Serializable{

	private static final long serialVersionUID = 1L;
	
	// getStdData returns this same map, and the two whole-map setters replace the reference.
	private Map<String, Object> std_data = new HashMap<String,Object>();

	public DWEAIResult() {
		// The default instance has empty strings and an empty parameter map.
		this("", "", "", new HashMap());
	}
	
	/**
	 * 在std_data下设置execution（code、sql_code、description）和parameter
	 * @param code
	 * @param sql_code
	 * @param description
	 * @param parameter
	 */
	public DWEAIResult(String code, String sql_code, String description, Map<String, Object> parameter) {		
		Map<String, Object> execution = new HashMap<>();
		execution.put("code", code);
		execution.put("sql_code", sql_code);
		execution.put("description", description);		
		std_data.put("execution", execution);		
		// The caller's map is stored as is, so the caller's later changes show up in this result.
		std_data.put("parameter", parameter);
	}

	protected Map<String, Object> getStdData() {
		return std_data;
	}

	/**
	 * 设置请求的执行状态代码。若=0，表示请求执行完毕；若=-1，表示执行出现错误。
	 */
	public void setCode(String code) {
		((Map) std_data.get("execution")).put("code", code);
	}
	
	/**
	 * 设置原生数据库代码。
	 * @param sql_code
	 */
	public void setSqlCode(String sql_code) {
		((Map) std_data.get("execution")).put("sql_code", sql_code);
	}
	
	/**
	 * 设置请求的执行说明。
	 * @param description
	 */
	public void setDescription(String description) {
		((Map) std_data.get("execution")).put("description", description);		
	}
	
	/**
	 * 将std_data下的parameter设置为字符串
	 * @param parameter
	 */
	public void setParameter(String parameter) {
		std_data.put("parameter", parameter);
	}
	
	/**
	 * 以parameter替换整个std_data
	 * @param parameter
	 */
	@Deprecated
	public void setParameter(Map<String, Object> parameter) {
		// Has the same effect as setParameterAsStd_data.
		std_data = parameter;
	}
	
	/**
	 * 在std_data.parameter节点下设置参数
	 * @param parameter
	 */
	public void setParameterUnderStd_data(Map<String, Object> parameter) {
		std_data.put("parameter", parameter);
	}
	
	/**
	 * 和setParameterUnderStd_data()相反，以parameter替换整个std_data
	 * @param parameter
	 */
	public void setParameterAsStd_data(Map<String, Object> parameter) {
		// After this swap, the execution getters need the new map to contain an execution map.
		// Otherwise their cast yields null and the call throws.
		std_data = parameter;
	}
	
	/**
	 * 获取请求的执行状态代码。若=0，表示请求执行完毕；若=-1，表示执行出现错误。
	 * @return String
	 */
	public String getCode() {		
		// getOrDefault gives "" only when the key is absent. The constructor always writes the
		// key, so a null passed in comes back as null.
		return (String) ((Map) std_data.get("execution")).getOrDefault("code", "");
	}
	
	/**
	 * 获取原生数据库代码。
	 * @return String
	 */
	public String getSqlCode() {
		return (String) ((Map) std_data.get("execution")).getOrDefault("sql_code", "");
	}
	
	/**
	 * 获取请求的执行说明。
	 * @return String
	 */
	public String getDescription() {
		return (String) ((Map) std_data.get("execution")).getOrDefault("description", "");
	}
		
	/**
	 * 获取std_data.parameter下的内容，不存在时返回空Map。
	 * @return Map
	 */
	public Map<String, Object> getParameter() {		
		// The cast requires parameter to be a map, so it throws ClassCastException after
		// setParameter(String).
		return (Map) std_data.getOrDefault("parameter", new HashMap<String,Object>());	
	}
	
	/**
	 * 以当前的code、sql_code、description和parameter构造新的DWEAIResult对象。
	 * @return DWEAIResult
	 */
	public DWEAIResult getDWEAIResult() {
		// The new object shares this object's parameter map and does not copy it.
		return new DWEAIResult(getCode(), getSqlCode(), getDescription(), getParameter());
	}

}
