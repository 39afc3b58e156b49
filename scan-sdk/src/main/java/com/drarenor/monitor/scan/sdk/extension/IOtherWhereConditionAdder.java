package com.drarenor.monitor.scan.sdk.extension;

import com.drarenor.monitor.scan.sdk.parse.builder.Criterion;
import com.drarenor.monitor.scan.sdk.pojo.request.DataChangeGetRequest;

import java.util.List;

/**
 * <p>
 * 	where条件的补充添加者
 * </p>
 **/
public interface IOtherWhereConditionAdder {
	/**
	 * 添加where条件操作
	 * @param dataChangeGetRequest
	 * @param tableName
	 * @param alias
	 * @return 增加的过滤条件（会以and的方式同其他条件拼接在一起）
	 */
	List<Criterion> add(DataChangeGetRequest dataChangeGetRequest, String tableName, String alias);
}
