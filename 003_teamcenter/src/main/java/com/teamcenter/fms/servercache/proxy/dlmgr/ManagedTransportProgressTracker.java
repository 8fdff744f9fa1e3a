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
import java.util.Iterator;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Tracks one managed download: it owns the free SectionBuffers, keeps the running byte count and
 * holds the transaction state that every worker polls to know when to stop.
 */
public class ManagedTransportProgressTracker implements
		InterfaceFSCWholeFileIOProgress {

	private static final String UNKNOWN_URL = "<unknown>";

	public static final int ERROR_WEBSEAL_PROXY_ERROR = 608;
	
	// The size of a single section we download at a time to be reassembled
	// into the final local result.  It will be downloaded potentially in smaller
	// chunks and accumulated in a buffer this size then written to disk.
	public static final int DOWNLOAD_MANAGER_SECTION_SIZE = 5 * 1024 * 1024;

	// While waiting to acquire the next Section Buffer in order to write a chunk of the
	// download, we poll with this 'timeout' so we can check for the case when we learn
	// that this download has been aborted
	private static final long BUFFER_POLL_FREQUENCY = 250;

	// transactionState can be one of USER_ACTIVE USER_PAUSE USER_CANCEL
	// INTERNAL_FAIL
	public static final int USER_ACTIVE = 0;
	public static final int USER_PAUSE = 1;
	public static final int USER_CANCEL = 2;
	public static final int INTERNAL_FAIL = 3;

	/**
	 * Only fail() moves the state to INTERNAL_FAIL and only pauseTransaction() or a false reply
	 * from the client moves it to USER_PAUSE; nothing shown here sets USER_CANCEL or returns to
	 * USER_ACTIVE.
	 */
	private int transactionState = USER_ACTIVE;
	// localizableTextReason and failText are set if transactionState ==
	// INTERNAL_FAIL
	private String localizableTextReason;
	// if there was an exception, the failText is the exception text
	private String failText;
	// if there was an exception, the failCode is the exception error code
	private int failCode;
	// if there was an exception, the failURL is the URL of the fsc server committing the exception
	private String failURI;
	/**
	 * Fixed in init; areAllSectionBuffersFree compares the queue length against it.
	 */
	private int numBuffers;
	private static LocaleMessage localizer = new LocaleMessage(Locale
			.getDefault());

	// Values set by DownloadRequestRunners as the section downloads progress.
	// Updated by the FileReassembler as those downloads are being reassembled
	// and written to a file.
	private long completed = 0; // volume of inbound traffic completed
	private long fileSize = 0;

	private File file = null;
	private String fileName = null;

	private boolean fileReadsFinished = false;
	
	// how to send progress up to the client
	private InterfaceFSCWholeFileIOProgress progressMonitor;
	
	// the client object to sent in the progress call
	private Object clientObject;

	// all the fsc servernames to be used for these policies
	private String fscServerNames[] = null;

	// this is the urlEncoded ticket for what we're downloading
	private String urlEncodedTicket;

	// This is the GUID of the object being transported
	private String fileGuid;

	// this is the encrypted bit from the ticket
	private boolean isEncrypted = false;

	// default digest to to MD5. this value is used when ignoring ticket.
	private String digestAlgorithm = "MD5";
	
	// this is the digest to check against (from WebForm or file)
	private String wfDigestValue = null;
	
	// if a ticket had an encoded first range, we got that data and will
	// send it as progress immediately on the next progress call.
	// the 'preprogress' is when the ticket included the original range starting at 0.
	private long preProgress = 0;

	// This is the impl object that launched this transfer
	private CommonsFSCWholeFileIOImpl impl;

	private String policy = null;

	// this Queue holds the free Section Buffers of this transfer.

	// This structure gets populated from unused SectionBuffers by
	// populateBufferQueue().
	private LinkedBlockingQueue<SectionBuffer> bufferQueue = new LinkedBlockingQueue<SectionBuffer>();

	
	/**
	 * fail codes start at 0 and the reason at empty, so callers can read them before any failure
	 * without a null check.
	 */
	public ManagedTransportProgressTracker(InterfaceFSCWholeFileIOProgress progressMonitor, Object clientObject) {
		this.progressMonitor = progressMonitor;
		this.clientObject = clientObject;
		
		failCode = 0;
		localizableTextReason = "";
	}
	

	/*
	 * Initialize the Tracker
	 */
    public void init(CommonsFSCWholeFileIOImpl impl, String policy, File file, long fileSize, boolean isEncrypted, int maxSockets, 
    		String urlEncodedTicket, String fscServerNames[])
    		throws FSCException
    {
		this.impl = impl;
		
    	this.policy = policy;
    	this.file = file;
    	this.fileName = file.getName();
    	this.fileSize = fileSize;
		this.urlEncodedTicket = urlEncodedTicket;
		this.fscServerNames = fscServerNames;
    	this.localizableTextReason = "";
    	this.isEncrypted = isEncrypted;

		// The ticket is parsed only to get the file GUID; an unreadable ticket throws error index
		// 0 before any buffers are taken from the pool.
		SimpleClientTicket tix = SimpleClientTicket.getInstance(urlEncodedTicket, true);
		if (tix == null) {
			FSCException fe = new FSCException(impl.getLocalizer(), "", -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
			fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
			fe.setErrorIndex(0);
			throw fe;
		}
		this.fileGuid = tix.getFileGUID();
    	
        // Must come after fileSize is set, because the buffer count depends on it.
        populateBufferQueue(maxSockets);
    }
    

    /*
     * Clean up the SectionBuffers for re-use
     */
    public synchronized void cleanUp()
    {
    	// Every buffer still in the queue goes back to the shared pool; buffers held by workers at
    	// this moment are not returned by this loop.
    	while (!bufferQueue.isEmpty()) {
			try {
				SectionBuffer buffer = bufferQueue.remove();
				SectionBufferPool.recycle(buffer);
			} catch (NoSuchElementException e) {
				// do nothing
			}
		}
    }
    
    
    /*
     * Pause the transaction if it is still active
     */
	public synchronized void pauseTransaction() {
		// Pause never overrides a cancel or a failure already recorded.
		if (transactionState == USER_ACTIVE) {
			transactionState = USER_PAUSE;
		}
	}


    /*
     * Fill the bufferQueue from the pool of buffers from the factory.
     */
    private void populateBufferQueue(int maxSockets)
    {
        // How many section buffers do I want to allocate?
        //   Several per socket seems like a good balance
    	long sections = Math.max(1, (fileSize + DOWNLOAD_MANAGER_SECTION_SIZE - 1) / DOWNLOAD_MANAGER_SECTION_SIZE);
        // At most two buffers per socket and never more than the file has sections, for example a
        // 12 MB file has 3 sections, so with 4 sockets it gets 3 buffers, not 8.
        numBuffers = (int)Math.min(sections, (maxSockets + maxSockets));

        synchronized (this)
        {
			// Buffers are allocated under the tracker lock so cleanUp cannot drain the queue while
			// it is still being filled.
			for (int i = 0; i < numBuffers; ++i) {
				SectionBuffer buffer = SectionBufferPool.allocate(this);
				bufferQueue.add(buffer);
			}
        }
    }


    /*
     * Take the progress already made from the range that starts at 0, if any.
     * These ranges have already been downloaded by the earlier download data
     * that the ticket carried as a PreviousTransaction.
     */
    public synchronized void populateRangeSet(Set<SimpleRange> FSCRanges)
    {
    	// Cleared first so an empty or null set means no earlier progress.
    	preProgress = 0;
    	
        if (FSCRanges == null || FSCRanges.size() < 1)
            return;

        Iterator<SimpleRange> rangeIt = FSCRanges.iterator();
		while (rangeIt.hasNext()) {
			SimpleRange theRange = rangeIt.next();

			// Only a range starting at byte 0 counts, since only a contiguous prefix can be
			// skipped; the first such range found wins.
			if (theRange.getMin() == 0) {
				// Ranges are inclusive, so a range 0 to 99 means 100 bytes already present.
				preProgress = theRange.getMax() + 1;
				break;
			}
		}
    }


    /*
     * Record the number of bytes already downloaded before we began.
     */
    public synchronized void populatePreProgress(long previousProgress)
    {
    	preProgress = previousProgress;
    }

    
    /*
     * Return the number of bytes already downloaded before we began.
     */
    public synchronized long getPreviousProgress()
    {
    	return preProgress;
    }


	/*
	 * Report progress on the download(s)
	 */
    @Override
    public synchronized boolean reportProgress(Object clientObject,
			String fileName, long bytesTransferred,
			long totalBytes, // the total number of bytes in the whole object
			long currentFile, long totalFiles // it's currentFile / totalFiles,
											  // or none (but not really)
			)
    {
    	long deltaComplete = 0;
    	// A null client object marks a bulk catch-up of earlier progress; a buffer means the count
    	// is cumulative for that section and only the difference from its last report is added.
    	SectionBuffer buffer = (SectionBuffer)clientObject;
    	if( buffer == null ) 
    		deltaComplete = bytesTransferred;
    	else {
    		// update this section's buffer
    		long previousCompleteThisSection = buffer.updateProgress(bytesTransferred);
    		// update overall completion
    		deltaComplete = bytesTransferred - previousCompleteThisSection;
    	}
    	// completed is updated even when the transaction is no longer active, so the count stays
    	// right for a later resume.
    	completed += deltaComplete;
    	boolean response = true;

		//instruct the tracker based on its transactionState
        switch (transactionState) {
            case USER_ACTIVE:
        	// The client is told only about section progress, not the null-buffer catch-up, and
        	// always as file 0 of 1 with the tracker's own clientObject.
        	if (progressMonitor != null && buffer != null) {
					response = progressMonitor.reportProgress(this.clientObject, fileName, this.completed, fileSize, 0, 1);
				}

        	// A false reply from the client is treated as a pause, not a failure, so partial files
        	// are kept.
        	if (response == false) {
				// the client wants to stop the process
				this.transactionState = USER_PAUSE;
			}
                break;

            case USER_PAUSE:
            case USER_CANCEL:
            case INTERNAL_FAIL:
            default:
            	// Any state but active tells the caller to stop its transfer.
            	return false;
        }

    	return response;
    }

    /*
     * This will get the first section buffer on the queue.  It will wait
     * till one opens up.  If it becomes necessary to stop the download, the
     * wait will time out and terminate by returning null.
     */
	public SectionBuffer getSectionBuffer() {
		SectionBuffer buffer = null;
		while (true) {
			try {
				// A timed poll instead of take() lets the loop notice a stop; an interrupt is
				// swallowed and the loop simply tries again.
				buffer = bufferQueue.poll(BUFFER_POLL_FREQUENCY, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				// do nothing
			}

			// if get buffer end the loop
			if (buffer != null) {
				break;
			}

			// if the transaction has been stopped then don't get the buffer
			// and end the loop
			if (getTransactionState() != ManagedTransportProgressTracker.USER_ACTIVE) {
				// Returns null only when the transaction has stopped; callers must handle null.
				break;
			}
		}
		
		return buffer;
	}

    /*
     * Return a section buffer to the queue for reuse, unless it is already there.
     */
    public synchronized void releaseSectionBuffer(SectionBuffer buffer)
    {
		try {	
			// Guards against a buffer being released twice, which would make the queue hold more
			// than numBuffers and break areAllSectionBuffersFree.
			if (!this.bufferQueue.contains(buffer)) {
				// Reset before queuing so the next section does not see stale progress.
				buffer.reset();
				this.bufferQueue.put(buffer);
			}
		} catch (InterruptedException e) {
			//do nothing
		}
    }

    /*
     * Returns true if all the buffers or this file are currently
     * sitting idle in the buffer queue.
     */
	public boolean areAllSectionBuffersFree() {
		int bufferCount = bufferQueue.size();
		// Not synchronized; the answer can change right after it is read.
		return bufferCount == numBuffers;
	}

	/*
	 * Set a flag once all sections have been written
	 */
    public void allSectionsComplete()
    {
        this.fileReadsFinished = true;
    }

    /*
     * Check the flag that all sections have been written
     */
    public boolean areAllSectionsComplete()
    {
		return fileReadsFinished;
	}
	
	/*
	 * Get the file
	 */
    public File getFile()
    {
        return file;
    }

	/**
	 * Error code -1 marks a failure with no exception behind it.
	 */
	public synchronized void fail(String textReason, String uri) {
		fail(textReason, "", uri, -1);
	}

	public void fail(String textReason, Throwable exception, int errorCode) {
		fail(textReason, ExceptionCauseFinder.describeThrowable(exception), UNKNOWN_URL, errorCode);
	}

	public void fail(String textReason, Throwable exception, String uri, int errorCode) {
		fail(textReason, ExceptionCauseFinder.describeThrowable(exception), uri, errorCode);
	}

    // Stop this transaction.
	public synchronized void fail(String textReason, String exceptionText, String uri, int errorCode) {
		// The reason is replaced on every call, but text, URI and code are kept from the first
		// failure only.
		localizableTextReason = textReason;

		switch (transactionState) {
        case USER_ACTIVE:
        case USER_PAUSE:
            transactionState = INTERNAL_FAIL;
	    	failText = localizer.getMessageFromTextId("com/teamcenter/fms/clientcache",
	    			LocalizableMessage.getTextId(textReason),
					LocalizableMessage.getParams(textReason));
	    	
	    	// Could have a non-localized exception
	    	if (exceptionText != null && !"".equals(exceptionText)) {
				// Exception text goes after a blank line, below the localized message.
				failText += "\n\n" + exceptionText;
			}
	    	this.failURI = uri;
	    	this.failCode = errorCode;
	    	
	    	break;
	    	
	    case USER_CANCEL:
	    case INTERNAL_FAIL:
	    	break;
	    }
	}
	
	
	/*
	 * This is how we know to remove a url from consideration for use by this transaction.
	 */
	public synchronized void badURL(String fscURI) {
		// Removes only the first matching entry; an unknown URI leaves the list unchanged.
		ArrayList<String> list = new ArrayList<String>(Arrays.asList(fscServerNames));
		if (list.contains(fscURI)) {
			list.remove(fscURI);
			fscServerNames = list.toArray(new String[list.size()]);
		}
	}

	/*
	 * Get the state of this tracker, to determine if it could be downloading
	 * or has had a problem such that the download should be terminated.
	 * transactionState can be one of {USER_ACTIVE, USER_PAUSE, USER_CANCEL, INTERNAL_FAIL}
	 */
	public synchronized int getTransactionState() {
		return transactionState;
	}

    /*
     * Get the encoded ticket
     */
    public String getTicket()
    {
        return urlEncodedTicket;
    }

    /*
     * Get the GUID of the object being transported
     */
    public String getFileGuid()
    {
        return fileGuid;
    }

    /*
     * Get the digest algorithm
     */
    public String getDigestAlgorithm()
    {
        return digestAlgorithm;
    }
    
    /*
     * Set the digest we need to match after download
     */
    public void setWfDigestValue(String val) {
            wfDigestValue = val;
    }
    /*
     * Get the digest we need to match after download
     */
    public String getWfDigestValue() { 
            return wfDigestValue;
    }
    

	public String getFailText() {
		return failText;
	}


	public String getLocalizableTextReason() {
		return localizableTextReason;
	}

	public int getFailCode() {
		return failCode;
	}

	public String getFailURI() {
		return failURI;
	}


	public synchronized String[] getFscServerURIs() {
		return fscServerNames;
	}

	public CommonsFSCWholeFileIOImpl getProxyInstance() {
        return impl;
    }

	public long getFileSize() {
		return fileSize;
	}

	public String getPolicy() {
		return policy;
	}

	public String getFileName() {
		return fileName;
	}

	public boolean getIsEncrypted() {
		return isEncrypted;
	}
	
	/**
	 * Is this transaction to/from a cloud endpoint, which has a special URL format?
	 */
	public boolean isCloudTransaction() {
		// Cloud storage is recognized by a marker in the decoded ticket text.
		return URLUTF8Encoder.decode(getTicket()).contains("STORAGETYPE=dss");
	}
	
}
