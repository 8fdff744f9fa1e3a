package com.jalrero.tcsoa;

/**
 * Where and as whom STOracle connects: the JDBC url of the database and the account.
 */
public class OracleInfo {
	/**
	 * The class description says this holds a JDBC url, not a bare name; nothing here checks its
	 * form or null.
	 */
	private String dbname;
	private String username;
	private String password;

	public String getDbname() {
		return dbname;
	}

	public void setDbname(String dbname) {
		this.dbname = dbname;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
