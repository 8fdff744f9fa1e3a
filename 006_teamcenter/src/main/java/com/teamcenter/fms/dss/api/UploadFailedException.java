package com.teamcenter.fms.dss.api;

/**
 * An upload to the cloud data service did not complete.
 */
public class UploadFailedException extends Exception {

	/**
	 * Kept fixed so serialized instances stay readable as long as the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	public UploadFailedException(String message) {
		super(message);
	}
}
