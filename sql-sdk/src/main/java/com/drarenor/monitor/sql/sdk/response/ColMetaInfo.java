/*
 * Holds one result column name. Through its getter, the meta_info entry is serialized with a
 * column_name key.
 */
package com.drarenor.monitor.sql.sdk.response;

public class ColMetaInfo {

    private String column_name;
    
    public ColMetaInfo(String column_name) {
    	this.column_name = column_name;
    }
    
    public ColMetaInfo() {
    }

	public String getColumn_name() {
		return column_name;
	}

	public void setColumn_name(String column_name) {
		this.column_name = column_name;
	}
    
    
}
