/*
 * Carries a vault name, fixed at construction, and an optional tag map that stays null until
 * setTags is called.
 */
package com.teamcenter.fms.dss.model;

import java.util.Map;

public class CreateVaultInput {
	private String vaultName;
	private Map<String, String> tags;

	public CreateVaultInput(String vaultName) {
		this.vaultName = vaultName;
	}

	public String getVaultName() {
		return vaultName;
	}

	public Map<String, String> getTags() {
		return tags;
	}

	public void setTags(Map<String, String> tags) {
		this.tags = tags;
	}
}
