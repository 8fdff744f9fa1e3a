package com.teamcenter.fms.dss.model;

import java.io.File;
import java.io.OutputStream;

/**
 * An input to the DSS download API
 *
 */
public class DownloadInput {

	private String vaultId;

	private File file;

	private OutputStream outStream;

	private String datasetId;
	
	/**
	 * -1 means no range bound is set; both ends start unset.
	 */
	private long rangeStartBytes = -1L;
	
	private long rangeEndBytes = -1L;

	/**
	 * Each constructor sets only one target: the file or the output stream. The other stays null.
	 */
	public DownloadInput(String vaultId, File file, String datasetId) {
		this.vaultId = vaultId;
		this.file = file;
		this.datasetId = datasetId;
	}

	/**
	 * Constructor using an OutputStream to pass in data.
	 * 
	 * @param vaultId	Vault where the dataset is stored
	 * @param outStream	OutputStream object passed in to return data
	 * @param datasetId	Dataset to be read from
	 */
	public DownloadInput(String vaultId, OutputStream outStream, String datasetId) {
		this.vaultId = vaultId;
		this.outStream = outStream;
		this.datasetId = datasetId;
	}

	/**
	 * @return The vaultId
	 */
	public String getVaultId() {
		return vaultId;
	}

	/**
	 * @param vaultId
	 *            The vaultId
	 */
	public void setVaultId(String vaultId) {
		this.vaultId = vaultId;
	}

	/**
	 * @return Local file path
	 */
	public File getFile() {
		return file;
	}

	/**
	 * @param file
	 *            Local file path
	 */
	public void setFile(File file) {
		this.file = file;
	}
	
	public OutputStream getOutputStream() {
		return outStream;
	}
	
	public void setOutputStream(OutputStream outStream) {
		this.outStream = outStream;
	}

	/**
	 * @return DatasetId value
	 */
	public String getDatasetId() {
		return datasetId;
	}

	/**
	 * @param datasetId
	 *            Required Dataset ID
	 */
	public void setDatasetId(String datasetId) {
		this.datasetId = datasetId;
	}
	
	/**
	 * @return  RangeStartBytes value
	 */
	public long getRangeStartBytes() {
		return rangeStartBytes;
	}

	/**
	 * @param rangeStartBytes  Start bytes in range
	 */
	public void setRangeStartBytes(long rangeStartBytes) {
		this.rangeStartBytes = rangeStartBytes;
	}

	/**
	 * @return RangeEndBytes value
	 */
	public long getRangeEndBytes() {
		return rangeEndBytes;
	}

	/**
	 * @param rangeEndBytes  End bytes in range
	 */
	public void setRangeEndBytes(long rangeEndBytes) {
		this.rangeEndBytes = rangeEndBytes;
	}

	/**
	 * The output stream is never printed; only the file path appears, and only when a file is set.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		String newLine = System.lineSeparator();
		sb.append("Vault ID: " + vaultId + newLine);
		if (file != null) {
			sb.append("File: " + file.getAbsolutePath() + newLine);
		}
		sb.append("Dataset Id: " + datasetId + newLine);
		sb.append("Range start bytes: " + rangeStartBytes + newLine);
		sb.append("Range end bytes: " + rangeEndBytes + newLine);
		return sb.toString();
	}
}
