package com.teamcenter.fms.clientcache;

import com.onionnetworks.webraid.WebRaidClient;
import com.teamcenter.fms.clientcache.exception.ClientRequestException;
import com.teamcenter.fms.i18n.LocalizableMessage;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.ArrayList;

/**
 * This class manages the file-related objects required for serving file-based
 * requests.  It also tracks file activity and closes open file handles when
 * they are not in use in order to conserve resources.
 */
public final class FCCFileInfo {

	/**
	 * Private constructors
	 */
	private FCCFileInfo() {
		throw new Error("Cannot instatiate FCCFileInfo() without required parameters");
	}

	private FCCFileInfo(FCCTicket t, ReplyHandler iH) {
		init(t, iH);
	}

	/**
	 * Gets an FCCFileInfo object for the specified ticket, either by creating a new
	 * Object or by fetching one that has been disposed of.
	 *
	 * @param t - a ticket
	 * @param iHand - a ReplyHandler object
	 *
	 * @return a reference to an FCCFileInfo
	 */
	public static FCCFileInfo getFCCFileInfo(FCCTicket t, ReplyHandler iHand) {

		// A recycled object is reinitialized under the freeFiles lock so no other caller can take
		// the same instance between removal and init.
		FCCFileInfo nextOne = null;

		synchronized (freeFiles) {
			if (numFreeFiles > 0) {
				// Takes from the end of the list so removal does not shift other elements;
				// numFreeFiles is kept equal to freeFiles.size().
				nextOne = freeFiles.remove(numFreeFiles - 1);
				numFreeFiles--;
				nextOne.init(t, iHand);
			}
		}
		if (nextOne == null)
			nextOne = new FCCFileInfo(t, iHand);

		return nextOne;
	}

	/**
	 * Gets an integer id number that will reference this FCCFileInfo
	 * object for faster access in the future.
	 *
	 * @param ffi the FCCFileInfo to create an id for.
	 * @return id of the ffi
	 * @throws ClientRequestException stating that there are too many files
	 *         open
	 */
	public static short getFileHandle(FCCFileInfo ffi) throws ClientRequestException {
		// All handle allocation, lookup and removal lock tmTickets, so numTickets, nextFile and
		// the list contents always change together.
		synchronized (tmTickets) {
			// A null argument is reported as the too-many-files error, with the current table size
			// as the parameter.
			if (null == ffi) {
				throw new ClientRequestException (
						101, 
						LocalizableMessage.placeMsgParams(
								"ERROR_STRING_TOO_MANY_FILES_OPEN",
								Integer.toString(numTickets)));
			}

			// The search starts at nextFile and wraps around once; for example, with numTickets 4
			// and nextFile 2, slots 2, 3, 0 and 1 are tried in that order.
			short hFile = nextFile;
			short startPoint = hFile;

			if (numTickets != 0) {
				// find the next free file
				do {

					FCCFileInfo ffiCan = tmTickets.get(hFile);
					if (ffiCan == null) {
						tmTickets.set(hFile, ffi);
						nextFile = (short) (hFile + 1);
						// A short can wrap negative past Short.MAX_VALUE, so a negative value is
						// also treated as the end of the table and reset to zero.
						if (nextFile >= numTickets || nextFile < 0) {
							nextFile = 0;
						}
						return hFile;
					}

					hFile++;
					if (hFile >= numTickets || hFile < 0)
						hFile = 0;
				} while (hFile != startPoint);
			} else
				hFile = 0;

			// Handles are shorts, so the table cannot grow past Short.MAX_VALUE entries; the
			// rejected object is returned to the free list before the exception is thrown.
			if (numTickets >= Short.MAX_VALUE) {
				ffi.syncAndDispose();
				throw new ClientRequestException (
						101,
						LocalizableMessage.placeMsgParams(
								"ERROR_STRING_TOO_MANY_FILES_OPEN",
								Integer.toString(numTickets)));
			}

			// No empty slot was found, so the table grows by one and the new handle is the old
			// size; for example, a full table of 5 gives handle 5 and numTickets becomes 6.
			hFile = (short) numTickets;
			tmTickets.add(hFile, ffi);
			numTickets++;

			nextFile = 0; // don't advance from just-allocated file

			return hFile;
		}
	}

	/**
	 * Given a file handle, return a FCCFileInfo object to manage that
	 * file handle
	 *
	 * @param hFile - the handle to the FCCFileInfo
	 *
	 * @return a referece to the FCCFileInfo if valid, otherwise
	 * a ClientRequestException is thrown
	 */
	public static FCCFileInfo getFCCInfoFromHandle(short hFile)
			throws ClientRequestException {
		synchronized (tmTickets) {
			// Handles at or beyond numTickets were never allocated and are rejected before get()
			// could throw IndexOutOfBoundsException.
			if (hFile < 0 || hFile >= numTickets) {
				throw new ClientRequestException (
						102,
						LocalizableMessage.placeMsgParams(
								"ERROR_STRING_BAD_HANDLE",
								Short.toString(hFile)));
			}

			FCCFileInfo ffi = tmTickets.get(hFile);
			if (ffi != null) {
				if ( FCCLogger.getLogLevel() <=
							FCCLogger.LOG_LEVEL_FINER_INT) {
					FCCLogger.finer(
							"CLIENT: "
							.concat(Thread.currentThread().getName())
							.concat(" Access file: ")
							.concat(ffi.getTix().getFileGUID())
							.concat(" (handle ").concat(Short.toString(hFile))
							.concat(")"));
				}

				// Locking under the tmTickets monitor keeps checkFileAges from aging the object
				// out between lookup and use; each successful lookup needs a matching unlock().
				ffi.lock();
				return ffi;
			}
		}

		if ( FCCLogger.getLogLevel() <=
				FCCLogger.LOG_LEVEL_WARNING_INT) {
			FCCLogger.warning (
					Thread.currentThread().getName()
					.concat(" Invalid file handle ")
					.concat(Short.toString(hFile)));
		}
		// Reached when the slot is in range but was emptied by removeHandle.
		throw new ClientRequestException (
				102,
				LocalizableMessage.placeMsgParams(
						"ERROR_STRING_BAD_HANDLE",
						Short.toString(hFile)));
	}

	/**
	 * Closes the associated raf and removes the handle from the internal
	 * index.
	 *
	 * @param hFile The handle to the FCCFileInfo object
	 */
	public synchronized static void removeHandle(int hFile) {
		FCCFileInfo ffi = null;
		try {
			synchronized (tmTickets) {
				// An out-of-range handle makes get() throw IndexOutOfBoundsException, which the
				// outer catch turns into a silent return.
				ffi = tmTickets.get(hFile);
				if ( ffi == null ) {
					return;
				} else {
					// The slot is set to null rather than removed so that other handles keep their
					// indices and the slot can be reused by getFileHandle.
					tmTickets.set(hFile, null);
					if ( FCCLogger.getLogLevel() <=
							FCCLogger.LOG_LEVEL_TRACE_INT) {
						FCCLogger.trace("CLIENT: "
								.concat(Thread.currentThread().getName())
								.concat(" Close  file: ")
								.concat(ffi.getTix().getFileGUID())
								.concat(" (handle ").concat(Integer.toString(hFile)).concat(")"));
					}
				}
			}
		} catch (IndexOutOfBoundsException ioobe) {
			// no ticket; ignore and return
			return;
		}

		// dispose() runs outside the tmTickets lock; it takes the freeFiles lock itself.
		ffi.dispose();

	}


	/**
	 * Initialize FCCFileInfo data members
	 *
	 * @param t - a FCC ticket
	 * @param iH - a ReplyHandler object
	 */
	private synchronized void init(FCCTicket t, ReplyHandler iH) {

		// Runs both for new objects and for recycled ones, so every per-file field must be reset
		// here; a null ticket causes a NullPointerException.
		tix = t;
		strGuid = tix.getFileGUID();
		lFileSize = CacheManager.getFileSize(strGuid);
		iHand = iH;
		raf = null;
		nTimeout = 0;
		nLocks = 0;
	}

	/**
	 * Get the fileCacheSet that corresponds to this files GUID
	 *
	 * @return FileCacheSet
	 */
	public FileCacheSet getFcs() {
		return CacheManager.getFileCacheSet(strGuid);
	}

	/**
	 * Check if the specified ReplyHandler is the one answering requests
	 * on the specified file
	 *
	 * @return true if the passed ReplyHandler is this object's ReplyHandler
	 */
	public boolean isIHand(ReplyHandler rh) {
		return (iHand == rh);
	}

	/**
	 * Get the raf object associated with the open file
	 *
	 * @return the RandomAccessFile for the object
	 */
	public synchronized RandomAccessFile getRaf() {
		return raf;
	}

	/**
	 * Get the GUID associated entry
	 *
	 * @return GUID
	 */
	public String getGuid() {
		return strGuid;
	}

	/**
	 * Get this file's ticket
	 *
	 * @return ticket
	 */
	public FCCTicket getTix() {
		return tix;
	}

	/**
	 * Set the raf object
	 * @param file The RandomAccessFile to associate with the Object.
	 */
	public synchronized void setRaf(RandomAccessFile file) {

		// The old file is closed only if it differs from the new one, so setting the same file
		// again leaves it open; a close failure is ignored.
		if ((raf != null) && (raf != file)) {
			try {
				if ( FCCLogger.getLogLevel() <=
						FCCLogger.LOG_LEVEL_FINER_INT) {
					FCCLogger.finer("CLIENT: "
							.concat(Thread.currentThread().getName())
							.concat(" ").concat("Close RAF"));
				}
				raf.close();
			} catch (IOException ioe) {
			}
		}
		raf = file;
	}

	/**
	 * Get the WebRaidClient object associated with the open file
	 *
	 * @param url the url to check
	 * @return the WebRaidClient associated with this object or null if the url
	 *         does not match
	 */
	public synchronized WebRaidClient getWrc(URL url) {

		if (wrcURL == null) {
			return(null);
		} else if (wrcURL.toExternalForm().compareTo(url.toExternalForm()) == 0) {
			return wrc;
		} else if (wrc != null) {
			setWrc(null, null);
		}
		return wrc;
	}

	/**
	 * Get the WebRaidClient object associated with the open file
	 *
	 * @return the WebRaidClient associated with this file if there is
	 *         one otherwise null
	 */
	public synchronized WebRaidClient getWrc() {

		if (wrcURL == null) {
			return null;
		} else {
			return wrc;
		}
	}

	/**
	 * Set the WebRaidClient object associated with this open file
	 *
	 * @param client set the object
	 * @param url the url the file was downloaded from
	 */
	public synchronized void setWrc(WebRaidClient client, URL url) {

		// state 5 means the client is already closed
		if ((wrc != null) && (wrc != client)
				&& (wrc.getState() != 5)) {
			try {
				if ( FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINER_INT) {
					FCCLogger.finer("CLIENT: "
							.concat(Thread.currentThread().getName())
							.concat(" Close WRC"));
				}
				wrc.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		wrc = client;
		wrcURL = url;
		if ( client == null ) {
			// Clearing the client resets the source count to 1, not 0.
			nWebRaidSources = 1;
		}
	}

	/**
	 * Get the number of active downloads using WebRaid the file
	 *
	 * @return the number of active downloads
	 */
	public synchronized int getWrcSources() {
		return nWebRaidSources;
	}

	/**
	 * Set the number of active downloads using WebRaid the file
	 * @param number the number of active downloads
	 */
	public synchronized void setWrcSources(int number) {
		nWebRaidSources = number;
	}

	/**
	 * Reset the timeout counter
	 */
	public synchronized void touch() {
		nTimeout = 0;
	}

	/**
	 * Reset the timeout counter, and increment the lock counter
	 */
	public synchronized void lock() {
		nTimeout = 0;
		nLocks++;
	}

	/**
	 * Reset the timeout counter, and decrement the lock counter
	 */
	public synchronized void unlock() {
		nTimeout = 0;
		if (nLocks > 0)
			nLocks--;
	}

	/**
	 * Determine if the last access occurred more than 'FREE_RESOURCES_TIMEOUT'
	 * periods before.  If so, then free up the open resources.  Reports
	 * whether more than 'REMOVE_TIMEOUT' periods have passed.
	 *
	 * @return boolean if this FCCFileInfo can be removed from the list
	 */
	public synchronized boolean checkAge(short i) {

		// A locked file never ages, and its counter restarts, so the idle period is counted from
		// the last unlock.
		if (nLocks > 0) {
			nTimeout = 0;
			return false; // cannot close this guy yet
		}

		nTimeout++;

		// close any open resources if the file has been idle for more than
		// 'FREE_RESOURCES_TIMEOUT' periods
		if (nTimeout > FREE_RESOURCES_TIMEOUT) {
			setRaf(null);
			setWrc(null, null);
		}

		return (nTimeout > REMOVE_TIMEOUT);
	}

	/**
	 *  Stop the FCCFileInfo object, closing file handles and returning it
	 *  to the free list
	 */
	public synchronized void syncAndDispose() {
		// dispose() itself is not synchronized; this wrapper runs it while holding this object's
		// monitor.
		dispose();
	}

	/**
	 *  Stop the FCCFileInfo object, closing file handles and returning it
	 *  to the free list
	 */
	public void dispose() {

		// After this call tix and strGuid are null, so getTix() and getGuid() must not be relied
		// on until init() runs again on reuse.
		tix.dispose();
		tix = null;
		strGuid = null;
		iHand = null;
		setRaf(null);
		setWrc(null, null);
		nTimeout = 0;
		nLocks = 0;

		synchronized (freeFiles) {
			freeFiles.add(this);
			numFreeFiles++;
		}
	}

	/**
	 * Set the file size as long
	 * @param fileSize
	 */
	public void setFileSize( final long fileSize ) {
		lFileSize = fileSize;
	}

	/**
	 * Return the file size as a long
	 * @return file size
	 */
	public long getFileSize() {
		return lFileSize;
	}


	/**
	 * Go through the list of files, aging them out as necessary
	 */
	public static void checkFileAges() {
		synchronized (tmTickets) {
			for (short i = 0; i < tmTickets.size(); i++) {
				FCCFileInfo ffi = tmTickets.get(i);
				// The return value of checkAge is ignored here, so aged files stay in the table
				// and are only released by removeHandle.
				if (ffi != null)
					ffi.checkAge(i);
			}
		}
	}


	/**
	 * Return the number of files represented by open tickets
	 *
	 * @return number of open tickets
	 */
	public static int getNumTickets() {
		int num = 0;
		synchronized (tmTickets) {
			for (short i = 0; i < tmTickets.size(); i++) {
				FCCFileInfo ffi = tmTickets.get(i);
				if (ffi != null) {
					// Disposed objects whose slots are still set have a null GUID and are not
					// counted.
					if (ffi.strGuid != null)
						num++;
				}
			}
		}

		return num;
	}

	/**
	 * Counted in calls to checkAge, not in time units; it must stay above FREE_RESOURCES_TIMEOUT
	 * so resources are freed before removal is reported.
	 */
	private static final int REMOVE_TIMEOUT = 120;

	private static final int FREE_RESOURCES_TIMEOUT = 12;

	// reuse the list of available, closed tickets to avoid re-allocation
	private static ArrayList<FCCFileInfo> freeFiles = new ArrayList<FCCFileInfo>();
	private static int numFreeFiles = 0;

	// opened tickets
	private static ArrayList<FCCFileInfo> tmTickets = new ArrayList<FCCFileInfo>();
	/**
	 * numTickets equals tmTickets.size(), including null slots, and is never decreased.
	 */
	private static int numTickets = 0;
	/**
	 * The starting point for the next free-slot search; it is always in the range 0 to numTickets
	 * - 1, or 0.
	 */
	private static short nextFile = 0;

	// Private member variables
	private FCCTicket tix;		// the ticket being served
	private String strGuid;		// file GUID of the ticket
	private ReplyHandler iHand;	// the reply handler for requester
	private int nTimeout;		// periods since last access
	/**
	 * The number of outstanding lock() calls; aging is paused while it is above zero.
	 */
	private int nLocks;
	private RandomAccessFile raf; // raf for file piece
	private WebRaidClient wrc;		// WebRaidClient for segment download
	/**
	 * The URL that wrc was created for; getWrc treats a null URL as no client.
	 */
	private URL wrcURL;
	private int nWebRaidSources;	// number of active downloaders for the file
	private long lFileSize;		// size of the file represented by the ticket
}
