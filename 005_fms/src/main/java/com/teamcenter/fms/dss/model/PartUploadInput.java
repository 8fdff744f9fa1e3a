/*
 * Mutable bean describing one part of a multipart upload: the upload and file key it belongs to,
 * the part's partMd5 string, its index and size, whether it is last, and the total part count. No
 * field is checked against another, so partIndex, totalParts and isLastPart may disagree unless
 * callers set them consistently.
 */
package com.teamcenter.fms.dss.model;

public class PartUploadInput {
	private String uploadId;
	private String fileKey;
	private String partMd5;
	/**
	 * Starts at 1024 * 1024 * 5 = 5,242,880 bytes until setChunkSize changes it.
	 */
	private int chunkSize = 1024 * 1024 * 5;
	private int partIndex;
	/**
	 * Same 5,242,880-byte starting value as chunkSize, but the two are set independently.
	 */
	private int partSize = 1024 * 1024 * 5;
	private boolean isLastPart;
	private int totalParts;
	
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
	public String getPartMd5() {
		return partMd5;
	}
	public void setPartMd5(String partMd5) {
		this.partMd5 = partMd5;
	}
	public int getChunkSize() {
		return chunkSize;
	}
	public void setChunkSize(int chunkSize) {
		this.chunkSize = chunkSize;
	}
	public int getPartIndex() {
		return partIndex;
	}
	public void setPartIndex(int partIndex) {
		this.partIndex = partIndex;
	}
	public int getPartSize() {
		return partSize;
	}
	public void setPartSize(int partSize) {
		this.partSize = partSize;
	}
	public boolean isLastPart() {
		return isLastPart;
	}
	public void setLastPart(boolean isLastPart) {
		this.isLastPart = isLastPart;
	}
	public int getTotalParts() {
		return totalParts;
	}
	public void setTotalParts(int totalParts) {
		this.totalParts = totalParts;
	}

}
