/*
 * Names the source of upload content: a file path, an open InputStream and an UploadFileInput,
 * each optional, with plain accessors. toString lists only the ones that are set.
 */
package com.teamcenter.fms.dss.model;

import java.io.InputStream;

public class ContentInfo {

	private String filePath;

	private InputStream stream;

	private UploadFileInput uploadFileInput;

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public InputStream getStream() {
		return stream;
	}

	public void setStream(InputStream stream) {
		this.stream = stream;
	}

	public UploadFileInput getUploadFileInput() {
		return uploadFileInput;
	}

	public void setUploadFileInput(UploadFileInput uploadFileInput) {
		this.uploadFileInput = uploadFileInput;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		String newLine = System.lineSeparator();
		if (filePath != null) {
			sb.append("File path: " + filePath);
			sb.append(newLine);
		}
		// The stream is only tested for null and is never read, so logging leaves its position
		// unchanged.
		if (stream != null) {
			sb.append("Stream is not null.");
			sb.append(newLine);
		}
		if (uploadFileInput != null) {
			sb.append(uploadFileInput.toString());
			sb.append(newLine);
		}
		return sb.toString();
	}
}
