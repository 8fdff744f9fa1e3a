/*
 * Carries the uploadId and fileKey fields that InitUploadOutput also holds, plus a file length and
 * a list of UploadedKey entries; each field stays null or 0 until its setter runs.
 */
package com.teamcenter.fms.dss.model;

import java.util.List;

public class EndUploadInput {
	private String uploadId;
	private String fileKey;
	private long fileLength;
	/**
	 * The list is stored as given, so later changes by the caller show through.
	 */
	private List<UploadedKey> uploadedKeys;

	public String getUploadId() {
		return uploadId;
	}

	public void setUploadId(String uploadId) {
		this.uploadId = uploadId;
	}

	public String getFileKey() {
		return fileKey;
	}

	public void setFileKey(String fileKey) {
		this.fileKey = fileKey;
	}

	public long getFileLength() {
		return fileLength;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}

	public List<UploadedKey> getUploadedKeys() {
		return uploadedKeys;
	}

	public void setUploadedKeys(List<UploadedKey> uploadedKeys) {
		this.uploadedKeys = uploadedKeys;
	}
}
