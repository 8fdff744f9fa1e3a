/*
 * Downloads one section's byte range into a SectionBuffer, trying the tracker's FSC servers in
 * turn through an iterator from the proxy implementation. On success it marks the server active,
 * reports the range size as progress and puts the buffer on the filled-buffer queue. A failover
 * exception marks the server bad and moves to the next one; other download errors fail the
 * transaction through the tracker. When the transaction state turns nonzero, the buffer is
 * released back to the tracker instead of being queued.
 */
package com.teamcenter.fms.servercache.proxy.dlmgr.download;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCFailoverException;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.servercache.proxy.dlmgr.ManagedTransportProgressTracker;
import com.teamcenter.fms.servercache.proxy.dlmgr.SectionBuffer;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.fms.util.authentication.WebSealProxyException;

import java.util.Arrays;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SectionDownloader implements Runnable
{
    private ManagedTransportProgressTracker tracker;
    private SectionBuffer buffer;
    private FilledDownloadBufferQueue filledQueue;

    private static Log commonsLogger = LogFactory.getLog(CommonsFSCWholeFileIOImpl.class);
    private static ProxyLogWrapper logger = new ProxyLogWrapper(commonsLogger);

	/**
	 * SectionDownloadRequestor sizes sections by index 0, so each section it queues spans
	 * 5,242,880 bytes (5 MiB) except possibly the last.
	 */
	public static final int[] SECTION_SIZES = new int[] { 5242880, 1048576, 262144 }; 
    public SectionDownloader(ManagedTransportProgressTracker tracker,
    						 SectionBuffer buffer,
                             FilledDownloadBufferQueue filledQueue)
    {
        this.tracker = tracker;
        this.buffer = buffer;
        this.filledQueue = filledQueue;
    }

    public void run()
    {
        Thread myThread = Thread.currentThread();
        String threadName = myThread.getName();
        // A missing buffer or range ends the task before the thread is renamed, with nothing
        // reported or queued.
        if (buffer == null || buffer.getRange() == null)
        {
        	return;
        }
        myThread.setName("SectionDownloader-" + tracker.getFileGuid() + ":" + buffer.getRange().asRangeHeaderField());
        try
        {
            runInternal();
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
        // The name is restored outside a finally, and this still runs because the catch above
        // absorbs every Throwable.
        myThread.setName(threadName);
    }

    private void runInternal()
    {
        SimpleRange range = buffer.getRange();
        // Formatted like an HTTP Content-Range value, e.g. bytes 5242880-10485759/12000000, and
        // used only in the log line.
        String rangeStr = "bytes " + range.getMin() + "-" + range.getMax() + "/" + tracker.getFileSize();
        Thread.currentThread().setName("SectionDownloader-" + tracker.getFileGuid() + ":" + range.getMin() + "-" + range.getMax());
        if (logger.isInfoEnabled())
        {
            logger.info("Downloading " + tracker.getFileGuid() + " range " + rangeStr);
        }

        String[] fscServerURIs = tracker.getFscServerURIs();
        CommonsFSCWholeFileIOImpl impl = tracker.getProxyInstance();
        CommonsFSCWholeFileIOImpl.FSCIterator fscIt = impl.getFSCIterator(fscServerURIs);
        String fscServerURI = null;

        while (fscIt.hasNext())
        {
            fscServerURI = fscIt.next();
            try
            {
                // A WebSealProxyException on the first attempt triggers exactly one retry against
                // the same server; a second one propagates to the outer handler, which fails the
                // transaction.
                try
                {
                    impl.singleServerSectionDownloader(this, tracker, buffer, fscServerURI, filledQueue);
                }
                catch (WebSealProxyException wpe)
                {
                    impl.singleServerSectionDownloader(this, tracker, buffer, fscServerURI, filledQueue);
                }
                // A nonzero state after the download sends the buffer back to the tracker rather
                // than downstream.
                if (tracker.getTransactionState() != 0)
                {
                    tracker.releaseSectionBuffer(buffer);
                    return;
                }
                if (logger.isInfoEnabled())
                {
                    logger.info("Section download complete " + tracker.getFileGuid() + " " +
                            range.getMin() + "-" + range.getMax() + ".");
                }
                fscIt.currentFSCIsActive();
                // Progress is reported before the buffer is queued, with the range size in both
                // the amount and total positions, where SectionDownloadRequestor passes the file
                // size as the total.
                tracker.reportProgress(buffer, tracker.getFileName(), range.size(), range.size(), 0L, 1);
                filledQueue.add(buffer);
                return;
            }
            catch (WebSealProxyException wspe)
            {
                String errtext = fscServerURI + ": " + ExceptionCauseFinder.describeCause(wspe);
                logger.warn("Download error " + tracker.getFileGuid() + " " + range.getMin() + "-" 
                                                + range.getMax() + "\n>> " +  errtext);
                logger.warn(ExceptionCauseFinder.getStackTraceAsString(wspe));
                // Fails with the fixed code 608; control then leaves the loop through the break
                // below.
                tracker.fail(FSCConstants.ERROR_DOWNLOADING_SECTION_0.getLocalizableMsg(), wspe, fscServerURI,
                        608);
            }
            catch (FSCException fsce)
            {
                String errtext = fscServerURI + ": " + ExceptionCauseFinder.describeCause(fsce);
                logger.warn("Download error " + tracker.getFileGuid() + " " + range.getMin() + "-"
                                              + range.getMax() + "\n>> " +  errtext);
                logger.warn(ExceptionCauseFinder.getStackTraceAsString(fsce));
                // Got an error downloading this file from this server.
                tracker.fail(FSCConstants.ERROR_DOWNLOADING_SECTION_0.getLocalizableMsg(), fsce, fscServerURI,
                        fsce.getErrorCode());
            }
            catch (FSCFailoverException fscfe)
            {
                String errtext = fscServerURI + ": " + ExceptionCauseFinder.describeCause(fscfe);
                logger.warn("Download failover " + tracker.getFileGuid() + " " + range.getMin() + "-" + 
                                                range.getMax() + "\n>> " +  errtext);
                logger.warn(ExceptionCauseFinder.getStackTraceAsString(fscfe));
                fscfe.printStackTrace();
                // We got an IOException that we believe is a server
                // failure.  Try another server from the list.
                tracker.badURL(fscServerURI);
                if (tracker.getTransactionState() != 0)
                {
                	tracker.releaseSectionBuffer(buffer);
                    return;
                }
                continue;
            }
            // Reached only after the WebSealProxyException or FSCException handlers, so those
            // errors stop any further servers from being tried.
            break;
        }
        // Runs when the iterator is exhausted and also after the break above, so those errors are
        // followed by the all-servers-failed error too; the first entry of the iterator's FSC list
        // is named as the server.
        tracker.fail(FSCConstants.ERROR_DOWNLOADING_SECTION_0.getLocalizableMsg(),
                FSCConstants.ERROR_ALL_SERVERS_FAILED_1.getLocalizableMsg(Arrays.toString(fscServerURIs)),
                fscIt.getFSCs()[0],
                FSCConstants.ERROR_ALL_SERVERS_FAILED_1.errorCode);
    }
}
