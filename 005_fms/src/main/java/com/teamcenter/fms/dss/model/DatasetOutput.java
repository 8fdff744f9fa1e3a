/*
 * One dataset as read from JSON, used inside CreateDatasetDeferredUploadOutput and as each element
 * of QueryDatasetsOutput's list; extra JSON properties are ignored.
 */
package com.teamcenter.fms.dss.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DatasetOutput {
	private String id;
	private String filename;
	/**
	 * This is a primitive long, so a reply without a length leaves it at 0, which can't be told
	 * apart from a length of zero.
	 */
	private long length;
	private String versionId;
	/**
	 * Both dates are kept as the text the reply carried; nothing here parses or checks them.
	 */
	private String creationDate;
	private String lastModifiedDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public long getLength() {
		return length;
	}

	public void setLength(long length) {
		this.length = length;
	}

	public String getVersionId() {
		return versionId;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public String getLastModifiedDate() {
		return lastModifiedDate;
	}

	public void setLastModifiedDate(String lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}
}
