/*
 * Pairs a part index with the key string returned for that uploaded part.
 */
package com.teamcenter.fms.dss.model;

public class UploadedKey {
	/**
	 * These constants hold the names "uploadedKey", "uploadedKeys", "partIndex" and "partKey"; the
	 * last two match the field names below.
	 */
	public static final String UPLOADED_KEY_STRING = "uploadedKey";
	public static final String UPLOADED_KEYS_STRING = "uploadedKeys";
	public static final String PART_INDEX_STRING = "partIndex";
	public static final String PART_KEY_STRING = "partKey";
	
	private int partIndex;
	private String partKey;

	public int getPartIndex() {
		return partIndex;
	}

	public void setPartIndex(int partIndex) {
		this.partIndex = partIndex;
	}

	public String getPartKey() {
		return partKey;
	}

	public void setPartKey(String partKey) {
		this.partKey = partKey;
	}
}
