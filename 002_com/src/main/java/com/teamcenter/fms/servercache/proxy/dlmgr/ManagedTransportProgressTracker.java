/*
 * Tracks one managed download that is split into sections. init resolves the ticket's file GUID
 * and fills a blocking queue with pre-allocated section buffers, so it must run before any buffer
 * is requested. Workers borrow buffers with getSectionBuffer and return them with
 * releaseSectionBuffer. reportProgress adds each buffer's byte counts into one file-wide total and
 * forwards it to the client's monitor. transactionState gates all of this: a pause or a recorded
 * failure makes progress calls return false and stops the wait for buffers.
 */
package com.teamcenter.fms.servercache.proxy.dlmgr;

import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.i18n.LocalizableMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIOProgress;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.ticket.URLUTF8Encoder;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.SimpleRange;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;

/**
 * This class holds information regarding a FMS managed download and is used to
 * report if failure occurs.
 *
 */
public class ManagedTransportProgressTracker implements InterfaceFSCWholeFileIOProgress {

	/**
	 * Reported as the failing URI by the fail overload that takes no URI.
	 */
	private static final String UNKNOWN_URL = "<unknown>"; //$NON-NLS-1$

	public static final int ERROR_WEBSEAL_PROXY_ERROR = 608;

	/** default WAN download managed section size is 5 megabytes */
	public static final int DOWNLOAD_MANAGER_SECTION_SIZE = 5 * 1024 * 1024;

	/** WAN download section size override; 0 uses the default section size. */
	private int wanDownloadManagerSectionSize = 0;


	/**
	 * getSectionBuffer re-checks the transaction state at this interval, so a waiting caller
	 * notices a pause or failure within about 250 ms.
	 */
	private static final long BUFFER_POLL_FREQUENCY = 250; /* 250 milliseconds */

	//User states
	public static final int USER_ACTIVE = 0;
	/**
	 * pauseTransaction moves only an active transaction to this state, and so does a monitor that
	 * answers false in reportProgress.
	 */
	public static final int USER_PAUSE = 1;
	public static final int USER_CANCEL = 2;

	//OPERATION states
	public static final int INTERNAL_FAIL = 3;

	/**
	 * Shared by all trackers and fixed to the default locale when the class loads; fail uses it to
	 * turn a text id into a message.
	 */
	private static LocaleMessage localizer = new LocaleMessage(Locale.getDefault());

	//Internal states
	private int transactionState = USER_ACTIVE;

	/**
	 * Overwritten by every fail call, even after the first failure has been recorded.
	 */
	private String localizableTextReason;
	private String failText;
	private int failCode;
	private String failURI;

	/**
	 * Set by populateBufferQueue; areAllSectionBuffersFree compares the queue size against it.
	 */
	private int numBuffers;
	/**
	 * Running byte total across all sections, built from per-section deltas in reportProgress.
	 */
	private long completed = 0;

	private Header metadataHeader = null;
    public Header getMetadataHeader() {
        return metadataHeader;
    }

    public void setMetadataHeader(Header metadataHeader) {
        this.metadataHeader = metadataHeader;
    }
    private int maxBufferSize;

    public int getMaxBufferSize() {
        return maxBufferSize;
    }

    public void setMaxBufferSize(int maxBufferSize) {
        this.maxBufferSize = maxBufferSize;
    }

	private long fileSize = 0;
	private File file = null;
	private String fileName = null;

	private boolean fileReadsFinished = false;
    private InterfaceFSCWholeFileIOProgress progressMonitor;
    private Object clientObject;

    private String[] fscServerURIs = null;
    private String urlEncodedTicket;
    private String fileGuid;

    private boolean isEncrypted = false;
    private String digestAlgorithm = "MD5"; //$NON-NLS-1$
    private String wfDigestValue = null;

	/*
	 * Progress already made before this transfer, used to resume at the correct point
	 */
	private long preProgress = 0;

	private CommonsFSCWholeFileIOImpl impl;
	private String policy = null;
	/**
	 * Holds only the buffers that are free; a buffer handed out by getSectionBuffer is absent
	 * until it is released.
	 */
	private LinkedBlockingQueue<SectionBuffer> bufferQueue = new LinkedBlockingQueue<SectionBuffer>();


	public ManagedTransportProgressTracker(InterfaceFSCWholeFileIOProgress progressMonitor, Object clientObject) {
		this.progressMonitor = progressMonitor;
		this.clientObject = clientObject;
		failCode = 0;
		localizableTextReason = ""; //$NON-NLS-1$

	}

	/**
	 * A null file clears any earlier file and name. An unreadable ticket throws before any buffer
	 * is allocated. Any section size override must already be set, because the buffers are sized
	 * here.
	 */
	public void init(CommonsFSCWholeFileIOImpl impl, String policy, File file, long fileSize, boolean isEncrypted, int maxSockets, String urlEncodedTicket, String[] fscServerURIs) throws FSCException {
		this.impl = impl;		
		this.policy = policy;
		this.file = null;
		this.fileName = null;
		this.fileSize = fileSize;
		this.urlEncodedTicket = urlEncodedTicket;
		this.fscServerURIs = fscServerURIs;
		localizableTextReason = ""; //$NON-NLS-1$

		this.isEncrypted = isEncrypted;

		// A null result means the ticket's version is not recognised, and the error below reports
		// that version at error index 0.
		SimpleClientTicket tix = SimpleClientTicket.getInstance(urlEncodedTicket, true);

		if (file != null) {
			this.file = file;
			this.fileName = file.getName();
		}

		if (null == tix) {
			FSCException fe = new FSCException(impl.getLocalizer(), "", -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));	 //$NON-NLS-1$
			fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
			fe.setErrorIndex(0);
			throw fe;
		}

		this.fileGuid = tix.getFileGUID();

		populateBufferQueue(maxSockets);
	}

	/**
	 * remove throws when the queue is already empty, so an empty queue ends the loop quietly
	 * instead of raising an error.
	 */
	public synchronized void cleanUp() {
		while (!bufferQueue.isEmpty()) {
			try {
				SectionBuffer buffer = bufferQueue.remove();
				SectionBufferPool.recycle(buffer);
			} catch (NoSuchElementException e) {
				// do nothing
			}
		}
	}

	public synchronized void pauseTransaction() {
		if (transactionState == USER_ACTIVE) transactionState = USER_PAUSE;
	}


	/**
	 * Precreates the buffer used by the tracker and stores them in a queue from which they can be polled from
	 * @param maxSockets
	 */
	private void populateBufferQueue(int maxSockets) {
		// Ceiling division with a floor of one. With the default 5 MB section size, a 12 MB file
		// needs (12+5-1)/5 = 3 sections, and a 0-byte file still gets 1.
		long sections;
		if (wanDownloadManagerSectionSize != 0) {
			sections = Math.max(1, (fileSize + wanDownloadManagerSectionSize -1)
					/ wanDownloadManagerSectionSize);
			// Caps the buffer count at twice the socket count. For example, 3 sections and 4
			// sockets give min(3, 8) = 3 buffers.
			numBuffers = (int) Math.min(sections, maxSockets + maxSockets);
			synchronized(this) {
				for (int i = 0; i < numBuffers; i++) {
					SectionBuffer buffer = SectionBufferPool.allocate(this, wanDownloadManagerSectionSize);
					bufferQueue.add(buffer);
				}
			}
		} else {
			sections = Math.max(1, (fileSize + DOWNLOAD_MANAGER_SECTION_SIZE - 1)
					/ DOWNLOAD_MANAGER_SECTION_SIZE);
			numBuffers = (int) Math.min(sections, maxSockets + maxSockets);
			synchronized(this) {
				for (int i = 0; i < numBuffers; i++) {
					SectionBuffer buffer = SectionBufferPool.allocate(this);
					bufferQueue.add(buffer);
				}
			}
		}
	}

	/**
	 * Only a range starting at byte 0 counts. Given [0, 1048575], preProgress becomes 1048576. A
	 * null or empty set, or no range from 0, leaves it at 0.
	 */
	public synchronized void populateRangeSet(Set<SimpleRange> FSCRanges) {
		preProgress = 0;
		if (FSCRanges == null || FSCRanges.size() < 1)
			return;
		// Find the contiguous range that begins at 0 and set preProgress to the length of that range.
		for (SimpleRange theRange : FSCRanges) {
			if (theRange.getMin() == 0) {
				preProgress = theRange.getMax() + 1;
				return;
			}
		}
	}

	public synchronized void populatePreProgress(long previousProgress) {
		preProgress = previousProgress;
	}

	public synchronized long getPreviousProgress() {
		return preProgress;
	}

	/**
	 * clientObject is the SectionBuffer being filled, and bytesTransferred is cumulative within
	 * that section. If the buffer had reported 3000 bytes and now reports 5000, completed grows by
	 * 2000. With a null buffer the whole value is added, and the monitor is not called.
	 */
	@Override
	public synchronized boolean reportProgress(Object clientObject, String fileName, long bytesTransferred, long totalBytes,
			long currentFile, long totalFiles) {
		long deltaComplete = 0;
		SectionBuffer buffer = (SectionBuffer)clientObject;

		if (buffer == null) {
			deltaComplete = bytesTransferred;
		} else {
			long previousCompleteThisSection = buffer.updateProgress(bytesTransferred);
			deltaComplete = bytesTransferred - previousCompleteThisSection;
		}

		// The total keeps growing while paused or failed, so it still matches the bytes actually
		// received.
		completed += deltaComplete;

		boolean response = true;
		switch(transactionState) {
		case USER_ACTIVE:
			if (this.progressMonitor != null && buffer != null) {
                // The monitor sees the whole file as one item (file 0 of 1), with the tracker's
                // own client object and the running total.
                response = this.progressMonitor.reportProgress(this.clientObject, fileName, completed, fileSize, 0, 1);
			}
			if (!response) this.transactionState = USER_PAUSE;
			return response;
		case USER_PAUSE:
			return false;
		case INTERNAL_FAIL:
			return false;
		}
		// Reached for USER_CANCEL.
		return false;  //default
	}

	/**
	 * Gets an available buffer to hold downloaded content, waits if no currently free buffer available
	 * @return the available section buffer
	 */
	public SectionBuffer getSectionBuffer() {
		SectionBuffer buffer = null;

		// Not synchronized, so a thread waiting here does not block releaseSectionBuffer.
		// Interruptions are swallowed and the loop carries on. It returns null once the state
		// leaves USER_ACTIVE and no buffer is free.
		do {
			try {
				buffer = bufferQueue.poll(BUFFER_POLL_FREQUENCY, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				// Do Nothing
			}
			if (null != buffer) {
				return buffer;
			}
		} while (USER_ACTIVE == getTransactionState());
		return null;
	}

	/**
	 * Releases buffer for re-use
	 * @param buffer
	 */
	public synchronized void releaseSectionBuffer(SectionBuffer buffer) {
		try {
			// The contains check stops a buffer from being queued twice, which would let two
			// sections share one buffer and push the queue size above numBuffers.
			if (!bufferQueue.contains(buffer)) {
				// Clears the range, digest and byte count, so the next section's progress deltas
				// start from zero.
				buffer.reset();
				bufferQueue.put(buffer);
			}
		} catch (InterruptedException e) {
			// Do Nothing
		}
	}

	/**
	 * True only when every allocated buffer is back in the queue, meaning no section is still
	 * holding one.
	 */
	public boolean areAllSectionBuffersFree() {
		int bufferCount = bufferQueue.size();
		return bufferCount == numBuffers;
	}

	public void allSectionsComplete() {
		this.fileReadsFinished = true;
	}
	public boolean areAllSectionsComplete() {
		return this.fileReadsFinished;
	}

	public File getFile() {
		return this.file;
	}


	public synchronized void fail(String textReason, String uri) {
		fail(textReason, "", uri, -1); //$NON-NLS-1$
	}

	public void fail(String textReason, Throwable exception, int errorCode) {
		fail(textReason, ExceptionCauseFinder.describeThrowable(exception), UNKNOWN_URL, errorCode);
	}

	public void fail(String textReason, Throwable exception, String uri, int errorCode) {
		fail(textReason, ExceptionCauseFinder.describeThrowable(exception), uri, errorCode);
	}

	/**
	 * Only the first failure is recorded. An active or paused transaction moves to INTERNAL_FAIL,
	 * and later calls leave the fail text, URI and code unchanged.
	 */
	public synchronized void fail(String textReason, String exceptionText, String uri, int errorCode) {
		this.localizableTextReason = textReason;
		switch(transactionState) {
		case USER_ACTIVE:
		case USER_PAUSE:
			transactionState = INTERNAL_FAIL;
			failText = localizer.getMessageFromTextId("com/teamcenter/fms/clientcache", LocalizableMessage.getTextId(textReason), LocalizableMessage.getParams(textReason)); //$NON-NLS-1$
			// Appends the exception description after a blank line; null or empty text adds
			// nothing.
			if (exceptionText != null && !"".equals(exceptionText)) failText += "\n\n" + exceptionText; //$NON-NLS-1$ //$NON-NLS-2$
			failURI = uri;
			failCode = errorCode;
			break;
		case USER_CANCEL:
		case INTERNAL_FAIL:
			// ignore and don't do anything.
			break;
		}
	}

	/**
	 * Removes the given FSC URL from the list of URLs
	 * @param fscURI
	 */
	public synchronized void badURL(String fscURI) {
		// Removes the first matching entry and replaces the array, so a caller holding the earlier
		// array still sees the old list.
		ArrayList<String> list = new ArrayList<String>(Arrays.asList(fscServerURIs));
		if (list.contains(fscURI)) {
			list.remove(fscURI);
			fscServerURIs = list.toArray(new String[list.size()]);
		}
	}

	public synchronized int getTransactionState() { return this.transactionState; }

	public String getTicket() { return this.urlEncodedTicket; }

	public String getFileGuid() { return this.fileGuid; }

	public String getDigestAlgorithm() { return this.digestAlgorithm; }
	public void setWfDigestValue(String val) { this.wfDigestValue = val; }
	public String getWfDigestValue() { return this.wfDigestValue; }

	public String getFailText() { return this.failText; }
	public String getLocalizableTextReason() { return this.localizableTextReason; }
	public int getFailCode() { return this.failCode; }
	public String getFailURI() { return this.failURI; }
	public synchronized String[] getFscServerURIs() { return this.fscServerURIs; }
	public CommonsFSCWholeFileIOImpl getProxyInstance() { return this.impl; }

	public long getFileSize() { return this.fileSize; }
	public String getPolicy() { return this.policy; }

	public String getFileName() { return this.fileName; }

	public boolean getIsEncrypted() { return this.isEncrypted; }

	/**
	 * SectionBuffer.setDigest uses this to choose between computing the digest locally and using
	 * the supplied digest. The check is a substring search on the URL-decoded ticket.
	 */
	public boolean isCloudTransaction() {
		String theTicket = this.getTicket();
		theTicket = URLUTF8Encoder.decode(theTicket);
		return (theTicket.contains("STORAGETYPE=dss")); //$NON-NLS-1$
	}

	public int getWanDownloadManagerSectionSize() {
		return wanDownloadManagerSectionSize;
	}

	/**
	 * Must be called before init to take effect; 0 selects DOWNLOAD_MANAGER_SECTION_SIZE.
	 */
	public void setWanDownloadManagerSectionSize(int wanDownloadManagerSectionSize) {
		this.wanDownloadManagerSectionSize = wanDownloadManagerSectionSize;
	}

}
