/*
 * A request describing a file to start an upload for: name, content type and length, each filled
 * through its setter; an unset length stays 0.
 */
package com.teamcenter.fms.dss.model;

public class InitUploadInput {
	private String filename;
	private String contentType;
	private long fileLength;

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public long getFileLength() {
		return fileLength;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}
}
