/*
 * Jackson target for the create-key response: the JSON object under accessKey is read into an
 * AccessKeyInfo, unknown fields are ignored, and a null key is omitted when writing.
 * SamAPI.createUserAccessKey returns this type, and toString nests AccessKeyInfo's own text.
 */
package com.teamcenter.fms.dss.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Contains information on a single user access key
 *
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder("accessKey")
public class CreateUserAccessKeyOutput {

	@JsonProperty("accessKey")
	@JsonPropertyDescription("Information controlling the response content in a page of results")
	private AccessKeyInfo accessKeyInfo;

	/**
	 * @return The accessKeyInfo
	 */
	@JsonProperty("accessKey")
	public AccessKeyInfo getAccessKeyInfo() {
		return accessKeyInfo;
	}

	/**
	 * @param accessKeyInfo
	 *            The accessKeyInfo
	 */
	@JsonProperty("accessKey")
	public void setAccessKeyInfo(AccessKeyInfo accessKeyInfo) {
		this.accessKeyInfo = accessKeyInfo;
	}

	/**
	 * Prints accessKeyInfo through its own toString, which masks the secret access key.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Uses the same class-name and identity-hash prefix as AccessKeyInfo, so the nested output
		// reads as two tagged objects.
		sb.append(CreateUserAccessKeyOutput.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
		sb.append("accessKey");
		sb.append('=');
		// A null key prints as <null>. Otherwise the nested text starts with AccessKeyInfo's own
		// prefix and ends with its closing bracket before this one.
		sb.append(((this.accessKeyInfo == null) ? "<null>" : this.accessKeyInfo));
		sb.append(']');
		return sb.toString();
	}
}
