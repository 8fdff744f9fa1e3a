package com.teamcenter.fms.servercache.proxy.dlmgr.download;

import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIOProgress;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.servercache.proxy.dlmgr.ManagedTransportProgressTracker;
import com.teamcenter.fms.servercache.proxy.dlmgr.SectionBuffer;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.fms.util.formdata.FMSEncodingStream;
import com.teamcenter.fms.util.threads.NamedThreadFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Download the file using multiple simultaneous connections.
 */
public class DMDownloader
{
	private static final String ARGUMENT_ERROR = "a required argument was null or array arguments were not symmetric";
	private static final String POLICY_ARGUMENT_ERROR = "the policy argument was specified, but was not 3 characters long";
	private static final int POLICY_ARGUMENT_LENGTH = 3;
	
	// How frequently to poll the queue for the next buffer, so we
	// notice when the transaction is no longer active.
	private static final long ABORT_CHECK_INTERVAL_MS = 250;
	private static final long STALL_WARN_INTERVAL_MS = 10000;

	// log under the CommonsFSCWholeFileIOImpl category
	private static Log commonsLogger = LogFactory.getLog(CommonsFSCWholeFileIOImpl.class);
	private static ProxyLogWrapper logger = new ProxyLogWrapper(commonsLogger);

	private static DMDownloader instance; // Single instance

	private static final String BIN_FILE_SUFFIX = "bin";
	
	// Construct
	private DMDownloader() {
	}
	
	// Get singleton instance
	public static synchronized DMDownloader getInstance() {
		if (instance == null) {
			instance = new DMDownloader();
		}
		return instance;
    }

	public void downloadManaged(CommonsFSCWholeFileIOImpl impl, String policy,
			InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject,
			String[] fscServerURIs, String urlEncodedTicket,
			String fullPathToFile, int maxSockets
	)
			throws FSCException, FileNotFoundException {		
		if (fullPathToFile == null || urlEncodedTicket == null) {
			throw new IllegalArgumentException(ARGUMENT_ERROR);
		}
		
		// check that the ticket is for the managed access mechanism
		SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);		    
		// Only access method '4', the managed mechanism, is accepted.
		if (ticket == null || ticket.getAccessMethod() != '4') {
			throw new IllegalArgumentException(ARGUMENT_ERROR);
		}
		
		// A null server list is allowed, but an empty one is rejected.
		if ((fscServerURIs != null && fscServerURIs.length == 0)) {
			throw new IllegalArgumentException(ARGUMENT_ERROR);
		}

		if ((policy != null && policy.length() != POLICY_ARGUMENT_LENGTH)) {
			throw new IllegalArgumentException(POLICY_ARGUMENT_ERROR);
		}

		doDownload(impl, policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTicket, fullPathToFile, maxSockets);
	}

	private void doDownload(CommonsFSCWholeFileIOImpl impl, String policy,
			InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, String[] fscServerURIs, String urlEncodedTicket,
			String fullPathToFile, int maxSockets
	)
		throws FSCException, FileNotFoundException
	{
		long[] fileSizeHolder = new long[1];
		long fileSize = -1;
		long progress = 0;
		FilledDownloadBufferQueue filledQueue = new FilledDownloadBufferQueue();
		boolean keepFiles = false;
		
		//	check that the ticket is for the managed access mechanism
		SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
		// Checked again because doDownload needs the ticket to tell binary from text.
		if (ticket == null || ticket.getAccessMethod() != '4') {
			throw new IllegalArgumentException(ARGUMENT_ERROR);
		}
		
		boolean isText = !ticket.isBinary();
		File untextedFile = null;
		File targetFile = new File(fullPathToFile);
		
		// Already got the file
		if (targetFile.exists() && targetFile.length() > 0) {
			return;
		}
		
		// Here's our tempfile name
        File file = new File(fullPathToFile + ".dmpart");

        // Text downloads keep the raw bytes in a separate .dmpartbin file and write the converted
        // text into .dmpart; binary downloads use .dmpart for both.
        if (isText) {
        	untextedFile = new File(fullPathToFile + ".dmpart" + BIN_FILE_SUFFIX);
        } else {
        	untextedFile = file;
        }

        // Keeps track of the checkpointed progress of the binary and text files
        TextAligner aligner = new TextAligner(file);

		// Set up the tracker object that will keep track of the downloading.
		// Stash away references to impl, policy, assigned file, size, and any
		// special encryption aspects.
		// Stash away the progressIndicator and clientObject references.
		// Stash away the urlEncodedTicket.

		ManagedTransportProgressTracker tracker = new ManagedTransportProgressTracker(progressIndicator, clientObject);
		impl.filesize(policy, fscServerURIs, urlEncodedTicket, fileSizeHolder);
		fileSize = fileSizeHolder[0];
		// The tracker follows the raw byte file, since sections and offsets refer to the server's
		// bytes, not the converted text.
		tracker.init(impl, policy, untextedFile, fileSize, false, maxSockets, urlEncodedTicket, fscServerURIs);

		if (logger.isInfoEnabled()) {
			logger.info("Managed download: " + fullPathToFile + " (" + fileSize + " bytes).");
		}

        if(untextedFile.exists()) {
        	progress = aligner.getBinProgress(untextedFile);
        	// An unfinished earlier file is resumed from its last full section boundary; for
        	// example a 12 MB file with 5 MB sections resumes at 10 MB. The mask works only
        	// because the section size is a power of two.
        	if (progress < fileSize) {
				progress = untextedFile.length() - (
					untextedFile.length() & (ManagedTransportProgressTracker.DOWNLOAD_MANAGER_SECTION_SIZE - 1L)
				);
        	}
        	// Reported with a null buffer so the earlier bytes count toward completed without a
        	// call to the client.
        	tracker.reportProgress(null, fullPathToFile, progress, fileSize, -1, 1);
        }
        // Passes the resume offset on so the requestor skips sections already written.
        tracker.populatePreProgress(progress);

        // Thread pool for the section downloads
		ExecutorService sectionDownloaders = Executors.newFixedThreadPool(
			maxSockets,
			new NamedThreadFactory(tracker.getFileGuid() + "Downloader")
		);

		try 
		{
			// Create a section requestor to take control of the work to be done,
			// issue section download requests to fill available buffers, and then
			// divide the buffers among the DownloadRequestRunner workers.
			SectionDownloadRequestor requestor = new SectionDownloadRequestor(
				tracker, fileSize, sectionDownloaders, filledQueue
			);
	        requestor.start();

	        // Put up this thread as a reassembler for the filled buffers and the
			// final reporter on the status of the download.
	        reassembleDownload(impl, tracker, file, progress, filledQueue, fileSize, aligner, isText);

	        // If we got here with a good download, we should not have an exception thrown and the tracker
	        // should not show an interrupted transaction state.
	        switch (tracker.getTransactionState()) {
                // Only a fully active finish replaces the target; the target is deleted first
                // because renameTo can fail when it exists.
                case ManagedTransportProgressTracker.USER_ACTIVE: {// we finished ok
	        		FmsFilePermission.deleteFile(targetFile);
	                if (!file.renameTo(targetFile)) {
		                commonsLogger.warn("Could not rename " + file.getAbsolutePath() + " to " + targetFile.getName());
		                // The finished part files are kept, so a later call renames them without
		                // downloading again.
		                keepFiles = true;
		                FSCException fe = new FSCException(impl.getLocalizer(), null, -2, FSCConstants.ERROR_REASSEMBLING_DOWNLOAD_DATA_0.getLocalizableMsg());
		                fe.setErrorCode(FSCConstants.ERROR_REASSEMBLING_DOWNLOAD_DATA_0.errorCode);
		                throw fe;
	                }
	                
	                if (untextedFile != file) {
		                FmsFilePermission.deleteFile(untextedFile);
	                }
	                break;
                }
                case ManagedTransportProgressTracker.USER_PAUSE: {// we paused - no error
	                break;
                }
                case ManagedTransportProgressTracker.INTERNAL_FAIL: {
            		// Partial files are kept after an internal failure so a later call can resume;
            		// other states delete them in the catch.
            		keepFiles = true;// for a pause/restart, it can continue from here
        			throw new FSCException(impl.getLocalizer(), tracker.getFailURI(), tracker.getFailCode(), tracker.getFailText());
                }
                default: {// something other than INTERNAL_FAIL
					throw new FSCException(impl.getLocalizer(), tracker.getFailURI(), tracker.getFailCode(), tracker.getFailText());
                }
            }
        
		} catch (FSCException fsce) {
			if (!keepFiles) {
				FmsFilePermission.deleteFile(targetFile);
				FmsFilePermission.deleteFile(file);
		        if (untextedFile != file) {
					FmsFilePermission.deleteFile(untextedFile);
		        }
			}
			throw fsce;
		} catch (FileNotFoundException fnfe) {
			FmsFilePermission.deleteFile(targetFile);
			FmsFilePermission.deleteFile(file);
	        if (untextedFile != file) {
				FmsFilePermission.deleteFile(untextedFile);
	        }
			throw fnfe;
		} finally {
			// shutdownNow interrupts any workers still running so no thread outlives the call,
			// whatever the result.
			if (sectionDownloaders != null) {
				sectionDownloaders.shutdownNow();
			}
		}

		return;
	}


	/*
	 * This is the work unit that takes incoming buffers from the DownloadRequestRunners
	 * and writes them into the temp file that is being reassembled until it is all
	 * written and the download is complete.
	 */
	private void reassembleDownload(CommonsFSCWholeFileIOImpl impl, ManagedTransportProgressTracker tracker, File file, long initialProgress,
			FilledDownloadBufferQueue filledQueue, long fileSize,
			TextAligner aligner, boolean isText)
		throws FSCException, FileNotFoundException
	{

		long progress = initialProgress;
		long initialTextProgress = 0;
        File untextedFile = tracker.getFile();
		SimpleRange range = null;

		try
		{
			// "rws" writes each change to disk at once, so the checkpointed offsets match what is
			// really on disk after a crash.
			RandomAccessFile raf = new RandomAccessFile(file, "rws");
			RandomAccessFile untextedRaf = null;
			FMSEncodingStream textos = null;
			try
			{
                if (isText) {
                    untextedRaf = new RandomAccessFile(untextedFile, "rws");
                    // Raw and text files are positioned apart because the conversion can change
                    // the length; the text offset comes from the aligner's checkpoint.
                    untextedRaf.seek(progress);
                    initialTextProgress = aligner.getTextProgress(untextedFile);
                    raf.seek(initialTextProgress);
                	RafOutputStream ros = new RafOutputStream(raf);
                    textos = new FMSEncodingStream(ros, null, null, null);
                } else {
                	raf.seek(progress);
                }
                
                // Sections are written strictly in order; each range is inclusive and the last is
                // cut at fileSize - 1.
                while (progress < fileSize && tracker.getTransactionState() == ManagedTransportProgressTracker.USER_ACTIVE) 
				{
					long rangeStallTimeTag = System.currentTimeMillis();
					range = new SimpleRange(progress,
							Math.min(progress
									+ ManagedTransportProgressTracker.DOWNLOAD_MANAGER_SECTION_SIZE - 1,
									fileSize - 1));
					// Wait for the next section to arrive, checking whether the transaction
					// is still active.   If no response arrives within the STALL_WARN_INTERVAL_MS
					// amount of time (reset whenever a warning is logged), send a warning.

                    while (tracker.getTransactionState() == ManagedTransportProgressTracker.USER_ACTIVE) 
					{
                        // Waits at most 250 ms at a time so a pause or failure is seen quickly.
                        SectionBuffer sectionBuffer = filledQueue.waitFor(range, ABORT_CHECK_INTERVAL_MS);
                        if (sectionBuffer != null) 
						{
							// The range size fits an int because a section is never larger than 5
							// MB.
							int sectionSize = (int) range.size();
                            if (isText) {
                            	untextedRaf.write(sectionBuffer.getBytes(), 0, sectionSize);
                                textos.write(sectionBuffer.getBytes(), 0, sectionSize);
                            } else {
                            	raf.write(sectionBuffer.getBytes(), 0, sectionSize);
                            }
							// Reports the whole section size; the buffer's own count makes sure
							// only new bytes are added.
							tracker.reportProgress(sectionBuffer, tracker
									.getFileName(), sectionSize, fileSize,
									0, 1);
							// The buffer is released only after its bytes are written, so the
							// requestor cannot refill it early.
							tracker.releaseSectionBuffer(sectionBuffer);
							progress = range.getMax() + 1;
                            
							// For text files, flush and checkpoint the progress of
                            // both files so the download can resume from here.
                            if (isText){
                            	// The checkpoint is stored only after the flush, so it never
                            	// points past data actually written.
                            	textos.flush();
                            	aligner.setProgress(progress, textos.getDestBytes() + initialTextProgress);
                            }
                            break;
						}// end if we got a section buffer from the queue

                        if (tracker.getTransactionState() == ManagedTransportProgressTracker.USER_ACTIVE)
						{
							long now = System.currentTimeMillis();
							// Logs at most once every 10 seconds for each stalled section; the
							// timer restarts after each message.
							if (now - rangeStallTimeTag > STALL_WARN_INTERVAL_MS) 
							{
								rangeStallTimeTag = now;
								if (logger.isInfoEnabled()) {
									logger.info(Thread.currentThread().getName() + " still waiting for section " + range.asRangeHeaderField());
								}
							}
						}
					} // end loop while transaction is still active
				} // end while there are more file sections to be downloaded

                // Checkpoints are removed only on a full success; after a pause they stay for a
                // resume.
                if (tracker.getTransactionState() == ManagedTransportProgressTracker.USER_ACTIVE)
				{
					tracker.allSectionsComplete();
					aligner.cleanUp();
				}
			} 
			finally 
			{
				// Do all the closing down of I/O ops, if I'd opened any
				if (raf != null) {
					try {
						raf.close();
					} catch (IOException ioe) {
						// do nothing
					}
				}
	
				if (untextedRaf != null) {
					try {
						untextedRaf.close();
					} catch (IOException ioe) {
						// do nothing
					}
				}
	
				if (textos != null) {
					try {
						textos.close();
					} catch (IOException ioe) {
						// do nothing
					}
				}
			}
		}
		catch (Throwable t)
		{
			// Any error, including a runtime one, becomes a tracker failure so the workers stop
			// and the caller sees an FSCException.
			logger.warn(ExceptionCauseFinder.describeCause(t) + "\n" + ExceptionCauseFinder.getStackTraceAsString(t));
			tracker.fail(FSCConstants.ERROR_REASSEMBLING_DOWNLOAD_DATA_0.getLocalizableMsg(), t, FSCConstants.ERROR_REASSEMBLING_DOWNLOAD_DATA_0.errorCode);
			throw new FSCException(impl.getLocalizer(), tracker.getFailURI(), -2, tracker.getFailText());
		}
		finally 
		{
			// Buffers go back to the shared pool on every path.
			tracker.cleanUp();
		}

		return;
	}// end reassembleDownload()
}
