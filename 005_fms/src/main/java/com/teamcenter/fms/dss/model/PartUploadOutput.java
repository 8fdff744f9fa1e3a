/*
 * Wraps the UploadedKey reported for one uploaded part.
 */
package com.teamcenter.fms.dss.model;

public class PartUploadOutput {
	/**
	 * Same "uploadedKey" text as UploadedKey.UPLOADED_KEY_STRING.
	 */
	public static final String UPLOADED_KEY = "uploadedKey";
	private UploadedKey uploadedKey;

	public PartUploadOutput(UploadedKey uploadedKey) {
		this.uploadedKey = uploadedKey;
	}

	public UploadedKey getUploadedKey() {
		return uploadedKey;
	}

	public void setUploadedKey(UploadedKey uploadedKey) {
		this.uploadedKey = uploadedKey;
	}
}
