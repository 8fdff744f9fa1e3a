/*
 * Mutable holder for one part of a chunked upload. It carries the total chunk count, this part's
 * index and size, the last-part flag, the part's bytes, the source content, the InitUploadOutput,
 * and a CancelTask. It has no behaviour beyond accessors and a multi-line toString for logging.
 */
package com.teamcenter.fms.dss.model;

public class ChunkedUploadInput {
	private int chunks;

	private int partIndex;

	private int partSize;

	private boolean lastPart;

	private ContentInfo contentInfo;

	private InitUploadOutput initUploadOutput;

	private CancelTask cancelTask;

	/**
	 * Null until setDataBytes is called; toString reports that case as "Data is not set or is
	 * null".
	 */
	private byte[] dataBytes = null;

	/**
	 * Return the number of chunks in the input
	 * 
	 * @return
	 */
	public int getChunks() {
		return chunks;
	}

	/**
	 * Set the number of chunks in the input
	 * 
	 * @param chunks
	 */
	public void setChunks(int chunks) {
		this.chunks = chunks;
	}

	/**
	 * Keeps the caller's array reference, so any later change to that array shows through
	 * getDataBytes.
	 */
	public void setDataBytes(byte[] dataBytes) {
		this.dataBytes = dataBytes;
	}

	public byte[] getDataBytes() {
		return dataBytes;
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
		return lastPart;
	}

	public void setLastPart(boolean lastPart) {
		this.lastPart = lastPart;
	}

	public ContentInfo getContentInfo() {
		return contentInfo;
	}

	public void setContentInfo(ContentInfo contentInfo) {
		this.contentInfo = contentInfo;
	}

	public InitUploadOutput getInitUploadOutput() {
		return initUploadOutput;
	}

	public void setInitUploadOutput(InitUploadOutput initUploadOutput) {
		this.initUploadOutput = initUploadOutput;
	}

	public CancelTask getCancelTask() {
		return cancelTask;
	}

	public void setCancelTask(CancelTask cancelTask) {
		this.cancelTask = cancelTask;
	}

	public String toString() {
		// Writes each field on its own line, using the platform line separator.
		StringBuffer sb = new StringBuffer();
		String newLine = System.lineSeparator();
		sb.append("Part Index: " + partIndex);
		sb.append(newLine);
		sb.append("Number of chunks: " + chunks);
		sb.append(newLine);
		sb.append("Part size: " + partSize);
		sb.append(newLine);
		sb.append("Is last part: " + lastPart);
		sb.append(newLine);
		if (cancelTask != null) {
			// Cancellation is read at the moment toString runs, so the printed value is only a
			// snapshot.
			sb.append("Is task cancelled: " + cancelTask.isCancel());
			sb.append(newLine);
		}
		if (dataBytes != null) {
			// Only the byte count is written, never the data itself.
			sb.append("Data size: " + dataBytes.length);
			sb.append(newLine);
		} else {
			sb.append("Data is not set or is null");
			sb.append(newLine);
		}
		if (contentInfo != null) {
			// Nested objects add their own multi-line text, and null ones are left out entirely.
			sb.append(contentInfo.toString());
			sb.append(newLine);
		}
		if (initUploadOutput != null) {
			sb.append(initUploadOutput.toString());
			sb.append(newLine);
		}
		return sb.toString();
	}

}
