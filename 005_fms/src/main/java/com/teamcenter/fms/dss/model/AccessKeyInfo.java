/*
 * Jackson-bound holder for one access key: the objectGUID and secretAccessKey JSON fields map onto
 * the two fields through the annotated getters and setters. Null fields are left out when writing
 * JSON, and unknown fields are ignored when reading it.
 */
package com.teamcenter.fms.dss.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Contains information on a user access key
 *
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({ "objectGUID", "secretAccessKey" })
public class AccessKeyInfo {

	@JsonProperty("objectGUID")
	@JsonPropertyDescription("Number of objects in the page")
	private String objectGUID;

	@JsonProperty("secretAccessKey")
	@JsonPropertyDescription("Which page of results to load")
	private String secretAccessKey;

	/**
	 * @return The objectGUID
	 */
	@JsonProperty("objectGUID")
	public String getObjectGUID() {
		return objectGUID;
	}

	/**
	 * @param objectGUID
	 *            The objectGUID
	 */
	@JsonProperty("objectGUID")
	public void setObjectGUID(String objectGUID) {
		this.objectGUID = objectGUID;
	}

	/**
	 * @return The secretAccessKey
	 */
	@JsonProperty("secretAccessKey")
	public String getSecretAccessKey() {
		return secretAccessKey;
	}

	/**
	 * @param secretAccessKey
	 *            The secretAccessKey
	 */
	@JsonProperty("secretAccessKey")
	public void setSecretAccessKey(String secretAccessKey) {
		this.secretAccessKey = secretAccessKey;
	}

	// The output masks the secret key, so logging this object does not write the secret.
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Starts with the class name and the identity hash in hex, the same prefix that
		// Object.toString produces, so separate instances can be told apart in logs.
		sb.append(AccessKeyInfo.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
		sb.append("objectGUID");
		sb.append('=');
		sb.append(((this.objectGUID == null) ? "<null>" : this.objectGUID));
		sb.append(',');
		sb.append("secretAccessKey");
		sb.append('=');
		// A set secret always prints as four asterisks, whatever its length. Only a null secret
		// prints as <null>.
		sb.append(((this.secretAccessKey == null) ? "<null>" : "****"));
		sb.append(']');
		return sb.toString();
	}
}
