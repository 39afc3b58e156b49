/*
 * Database kinds, each holding the ESCAPE text for LIKE patterns; only ORACLE and SQL_SERVER carry
 * a backslash escape.
 */
package com.drarenor.monitor.scan.sdk.enumerate;

/**
 * <p>
 *	数据库类型
 * </p>
 **/
public enum DbType {
	MYSQL(""),
	POSTGRE_SQL(""),
	ORACLE(" ESCAPE '\\' "),
	SQL_SERVER(" ESCAPE '\\' ");

	private String likeEscapeSymbol;

	DbType(String likeEscapeSymbol){
		this.likeEscapeSymbol = likeEscapeSymbol;
	}

	public String getLikeEscapeSymbol() {
		return likeEscapeSymbol;
	}
}
