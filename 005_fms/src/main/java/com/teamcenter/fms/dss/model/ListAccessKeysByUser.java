/*
 * A reply read from JSON listing AccessKeyInfo entries; properties not declared here are skipped,
 * and the list is null if the property is absent.
 */
package com.teamcenter.fms.dss.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ListAccessKeysByUser {
	private List<AccessKeyInfo> accessKeys;

	public List<AccessKeyInfo> getAccessKeys() {
		return accessKeys;
	}

	public void setAccessKeys(List<AccessKeyInfo> accessKeys) {
		this.accessKeys = accessKeys;
	}
}
