/*
 * A result holding a single cloudKey, which stays null until its setter runs.
 */
package com.teamcenter.fms.dss.model;

public class EndUploadOutput {
	private String cloudKey;

	public String getCloudKey() {
		return cloudKey;
	}

	public void setCloudKey(String cloudKey) {
		this.cloudKey = cloudKey;
	}
}
