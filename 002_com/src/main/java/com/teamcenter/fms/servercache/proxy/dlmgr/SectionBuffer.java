package com.teamcenter.fms.servercache.proxy.dlmgr;

import com.teamcenter.fms.dss.utils.DssUtil;
import com.teamcenter.fms.util.SimpleRange;

import java.util.Arrays;

/**
 * Class to manage the buffer used in downloading a file section
 */
public class SectionBuffer {
	private static int NEXT_ID = 0;

	private int id;
	private ManagedTransportProgressTracker tracker;

	private SimpleRange range = null;
	private String digestString = null;
	private long bytesTransferred = 0;

	public SectionBuffer(int size, ManagedTransportProgressTracker tracker)  {
		try {
			// The lock on the class keeps ids unique across buffers created on different threads.
			synchronized (SectionBuffer.class) {
				id =  NEXT_ID++;
			}
			this.tracker = tracker;
			// If allocation runs out of memory, the error is printed and swallowed, leaving baData
			// null while the id and tracker are already set.
			baData = new byte[size];
		} catch(OutOfMemoryError oome) {
			oome.printStackTrace();
		}
	}

	public void free() {
		deallocate();
		baData = null;
	}

	/**
	 * Clears the tracker link but keeps the byte array, so the buffer can be reused by another
	 * tracker.
	 */
	public void deallocate() {
		reset();
		this.tracker = null;
	}

	/**
	 * Resets the section state for reuse
	 */
	public void reset() {
		range = null;
		digestString = null;
		bytesTransferred = 0;
	}

    private byte[] baData;

	/**
	 * Update progress so that details can be reported to the progress tracker
	 *
	 * @param newBytesTransferred the updated number of bytes transferred within this section buffer
	 * @return the number of bytes transferred before the update of this method
	 */
	public long updateProgress(long newBytesTransferred) {
		long oldBytesTransferred = bytesTransferred;
		bytesTransferred = newBytesTransferred;
		return oldBytesTransferred;
	}

	public byte[] getBytes() {
		return baData;
	}

	public void setRange(SimpleRange sectionRange) {
		this.range = sectionRange;
	}

	public SimpleRange getRange() {
		return this.range;
	}

	public void setDigest(String algorithm, String digest) {
		
		// For cloud (DSS) transactions the MD5 is calculated locally
		// on the section contents within the download buffer.
	
		if ( tracker.isCloudTransaction() ) {
			// Hashes only the first range.size() bytes, because the buffer may be larger than this
			// section. The range must be set before this call, and its size must fit in an int.
			byte[] rangeData = Arrays.copyOf( this.baData, (int)this.range.size() );
			digestString = algorithm + "=" + DssUtil.md5(rangeData); //$NON-NLS-1$				
		} else {
			digestString = algorithm + "=" + digest; //$NON-NLS-1$
		}

	}

	public String getDigestInfo() {
		return digestString;
	}

	public ManagedTransportProgressTracker getTracker() {
		return tracker;
	}

	public void setTracker(ManagedTransportProgressTracker tracker) {
		this.tracker = tracker;
	}

	public int getId() {
		return id;
	}
}
