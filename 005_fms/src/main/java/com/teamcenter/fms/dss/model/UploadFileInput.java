/*
 * Describes one file to upload: name, content type, length, an md5 value, a file key and a tag,
 * each set through its own setter and none required by this class.
 */
package com.teamcenter.fms.dss.model;

public class UploadFileInput {
	private String filename;
	private String contentType;
	/**
	 * This is a primitive, so an unset length reads as 0.
	 */
	private long length;
	private String md5;
	private String fileKey;
	private String fileTag;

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

	public long getLength() {
		return length;
	}

	public void setLength(long length) {
		this.length = length;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getFileKey() {
		return fileKey;
	}

	public void setFileKey(String fileKey) {
		this.fileKey = fileKey;
	}

	public String getFileTag() {
		return fileTag;
	}

	public void setFileTag(String fileTag) {
		this.fileTag = fileTag;
	}
}
