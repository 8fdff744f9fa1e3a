/*
 * The reply to starting an upload: an uploadId and fileKey, the same pair of fields EndUploadInput
 * carries, plus the content type; each stays null until set.
 */
package com.teamcenter.fms.dss.model;

public class InitUploadOutput {
	private String uploadId;
	private String fileKey;
	private String contentType;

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

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
}
