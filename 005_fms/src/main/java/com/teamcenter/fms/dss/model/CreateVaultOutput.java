/*
 * A reply holding just a vault id, read from JSON; unknown properties in the reply are ignored.
 */
package com.teamcenter.fms.dss.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateVaultOutput {
	private String vaultId;

	public String getVaultId() {
		return vaultId;
	}

	public void setVaultId(String vaultId) {
		this.vaultId = vaultId;
	}
}
