package com.teamcenter.fms.dss.model;

/**
 * Shared flag that tells the part uploads of one file to stop.
 */
public class CancelTask {
	/**
	 * volatile, so a cancel set on one thread is seen by every part upload.
	 */
	private volatile boolean cancel;

	public boolean isCancel() {
		return cancel;
	}

	public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}
}
