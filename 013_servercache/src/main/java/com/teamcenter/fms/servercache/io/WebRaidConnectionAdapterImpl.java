package com.teamcenter.fms.servercache.io;

import com.onionnetworks.net.EndToEndHeaders;
import com.onionnetworks.webraid.event.ConnectAdapter;
import com.onionnetworks.webraid.event.ConnectEvent;

/**
 * Listener whose first terminal event (connected, failed or canceled) wins; later terminal events
 * are ignored. Waiters synchronize on this object and are woken by notifyAll.
 */
public class WebRaidConnectionAdapterImpl extends ConnectAdapter {

	private EndToEndHeaders eeheaders;
	private boolean         connected;
	private boolean         canceled;
	private boolean         failed;
	private boolean         stalled;
	private boolean         hasResults;

	// Event Handlers
	/**
	 * This method is called if the connection has been established.
	 */
	public void connected(final ConnectEvent ce) {
		synchronized(this) {
			// Only the first outcome is recorded, so the headers and flags stay consistent with a
			// single result.
			if (hasResults == false) {
			hasResults = true;
			connected = true;
			eeheaders = ce.getHeaders();
			notifyAll();
			}
		}
	}

	/**
	 * This method is called if the connection failed.
	 */
	public void connectFailed(final ConnectEvent ce) {
		synchronized(this) {
			if ( hasResults == false ) {
				hasResults = true;
				failed = true;
				notifyAll();
			}
		}
	}

	/*
   	 * This method is called if the connection was canceled.
     */
    public void connectCanceled(final ConnectEvent ce) {
        synchronized(this) {
            if (hasResults == false) {
                hasResults = true;
                canceled = true;
                notifyAll();
            }
        }
    }


	/**
     * This method is called if the connection has stalled.
     */
    public void connectStalled(ConnectEvent ce) {
    	synchronized(this) {
    		// A stall does not set hasResults, so a later connect, fail or cancel can still be
    		// recorded.
    		stalled = true;
    		notifyAll();
    	}
    }

    /**
     * Getters read fields without locking; callers should read them while holding this object's
     * monitor.
     */
    public boolean isConnected() {
    	return connected;
    }

    public boolean isCanceled() {
    	return canceled;
    }

	public boolean isFailed() {
		return failed;
	}

	public boolean isStalled() {
		return stalled;
	}

	public boolean hasResults() {
		return hasResults;
	}

	public EndToEndHeaders getHeaders() {
		return eeheaders;
	}
}
