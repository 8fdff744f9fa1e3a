/*
 * Tracks a WebRaid download from its callbacks: received byte ranges accumulate in a range set,
 * and completed, failed or canceled events set a flag and wake threads waiting on this adapter. A
 * stall only sets its flag.
 */
package com.teamcenter.fms.clientcache.fsccomm;

import com.onionnetworks.util.Range;
import com.onionnetworks.util.RangeSet;
import com.onionnetworks.webraid.event.DownloadAdapter;
import com.onionnetworks.webraid.event.DownloadEvent;

public class WebRaidDownloadAdapterImpl extends DownloadAdapter{

	/**
	 * Guarded by this object's monitor in both bytesReceived and getBytesVerified.
	 */
	private RangeSet rs = new RangeSet();
	private boolean bCompleted = false;
	private boolean bFailed = false;
	private boolean bCanceled = false;
	private boolean bStalled = false;
	
	private Throwable cause = null;
	
	public void downloadCompleted(DownloadEvent de) {
		super.downloadCompleted(de);
		
		synchronized (WebRaidDownloadAdapterImpl.this)
		{
			bCompleted = true;
			// Wakes threads blocked in wait() on this adapter so they re-check the flags.
			WebRaidDownloadAdapterImpl.this.notifyAll();
		}		
	}

	public void downloadFailed(DownloadEvent de) {
		super.downloadFailed(de);
		
		// Stored before the lock is released, so a waiter that sees bFailed also sees the cause.
		cause = de.getException();
		synchronized (WebRaidDownloadAdapterImpl.this)
		{
			bFailed = true;
			WebRaidDownloadAdapterImpl.this.notifyAll();
		}		
	}

	public void downloadCanceled(DownloadEvent de) {
		super.downloadCanceled(de);
		
		synchronized (WebRaidDownloadAdapterImpl.this)
		{
			bCanceled = true;
			WebRaidDownloadAdapterImpl.this.notifyAll();
		}		
	}

	public void downloadStalled(DownloadEvent de) {
		super.downloadStalled(de);		
		// No notifyAll here, so a stall does not wake waiters.
		synchronized (WebRaidDownloadAdapterImpl.this)
		{
			bStalled = true;
		}
	}

	public void bytesReceived(DownloadEvent de) {
		super.bytesReceived(de);
		
		Range r = de.getRange();
		synchronized (WebRaidDownloadAdapterImpl.this)
		{
			rs.add(r);
		}
	}
	
	public synchronized long getBytesVerified () {
		return rs.size();
	}
	
	public boolean bCompleted ()
	{
		return bCompleted;		
	}	
	
	public boolean bFailed ()
	{
		return bFailed;
	}
	public boolean bCanceled ()
	{
		return bCanceled;
	}
	
	public boolean bStalled ()
	{
		return bStalled;
	}
	
	public Throwable getCause ()
	{
		return cause;
	}

	
}
