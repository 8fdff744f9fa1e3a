/*
 * An immutable pair of account id and user id: the constructor sets both, and no setter changes
 * them.
 */
package com.teamcenter.fms.dss.model;

public class CreateUserAccessKeyInput {
	private String accountId;
	private String userId;

	public CreateUserAccessKeyInput(String accountId, String userId) {
		this.accountId = accountId;
		this.userId = userId;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getUserId() {
		return userId;
	}
}
