/*
 * Downloads one section's byte range into a SectionBuffer, trying the FSC servers from impl's
 * iterator in turn. On success it marks the server active, reports progress and adds the buffer to
 * the filled queue for reassembly. A failover exception marks the URL bad and moves on to the next
 * server. An FSCException or a WebSeal proxy exception stops trying further servers. When the loop
 * ends without success, tracker.fail is called, naming the first FSC. If the transaction leaves
 * state 0, the buffer is released and the task returns without queueing it.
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SectionDownloader implements Runnable
{

    public static final int[]                 SECTION_SIZES = {4194304, 1048576, 262144};
    private ManagedTransportProgressTracker  tracker;
    private SectionBuffer                          buffer;
    private FilledDownloadBufferQueue        filledQueue;

    private static Log          commonsLogger =
                                    LogFactory
                                        .getLog(CommonsFSCWholeFileIOImpl.class);
    private static ProxyLogWrapper logger   = new ProxyLogWrapper(commonsLogger);
    
    public SectionDownloader(
            ManagedTransportProgressTracker tracker, 
            SectionBuffer buffer, 
            FilledDownloadBufferQueue filledQueue)
    {
        this.tracker = tracker;
        this.buffer = buffer;
        this.filledQueue = filledQueue;
    }
    
    /**
     * A missing buffer or range ends the task at once. Otherwise the thread name is changed for
     * the run and restored afterwards. Throwables are printed and swallowed, so failure reaches
     * the rest of the download only through the tracker.
     */
    public void run()
    {
        Thread  myThread = Thread.currentThread();
        String  threadName = myThread.getName();
        
        if(buffer == null || buffer.getRange() == null)
        {
            return;
        }
        
        myThread.setName("SectionDownloader-" + tracker.getFileGuid() + ":" + buffer.getRange().asRangeHeaderField());
        try
        {
            runInternal();
        }
        catch(Throwable t)
        {
            t.printStackTrace();
        }
        myThread.setName(threadName);
    }

    private void runInternal()
    {
        SimpleRange range = buffer.getRange();
        String rangeStr =
            "bytes " + range.getMin() + "-" + range.getMax() + "/" + tracker.getFileSize();
        Thread.currentThread().setName("SectionDownloader-" + tracker.getFileGuid() + ":" + range.getMin() + "-" + range.getMax());
        if (logger.isInfoEnabled())
        {
            logger.info("Downloading " + tracker.getFileGuid() + " range " + rangeStr);
        }

        String[] fscServerURIs = tracker.getFscServerURIs();
        CommonsFSCWholeFileIOImpl impl = tracker.getProxyInstance();
        // The order in which servers are tried is decided by impl's iterator.
        CommonsFSCWholeFileIOImpl.FSCIterator fscIt = impl.getFSCIterator(fscServerURIs);
        while (fscIt.hasNext())
        {
            String fscServerURI = fscIt.next();
            try
            {
                try
                {
                    impl.singleServerSectionDownloader(
                        this,
                        tracker,
                        buffer,
                        fscServerURI,
                        filledQueue);
                }
                catch (WebSealProxyException wpe)
                {// TODO: check that there is no ongoing download in this retry
                    // A WebSeal proxy exception on the first attempt retries the same server once;
                    // a second one reaches the outer handler.
                    impl.singleServerSectionDownloader(
                        this,
                        tracker,
                        buffer,
                        fscServerURI,
                        filledQueue);
                }
                
                // If the transaction stopped during the download, the buffer goes back to the
                // tracker instead of the queue, and no failure is recorded here.
                if (tracker.getTransactionState() != 0)
                {// TODO: What about failover exception
                    tracker.releaseSectionBuffer(buffer);
                    return;
                }

                if (logger.isInfoEnabled())
                {
                    logger.info("Section download complete " + tracker.getFileGuid() + " " + range.getMin() + "-" + range.getMax() + ".");
                }
                
                fscIt.currentFSCIsActive();
                // Reports the full range size as both the amount and the total for this section.
                tracker.reportProgress(buffer, tracker.getFileName(), range.size(), range.size(), 0, 1);
                // The reassembling thread's waitFor finds this buffer by the same range key.
                filledQueue.add(buffer);                
                return;
            }
            catch (WebSealProxyException wspe)
            {
                String errtext = fscServerURI + ": "
                    + ExceptionCauseFinder.describeCause(wspe);
                logger.warn("Download error " + tracker.getFileGuid() + " "
                        + range.getMin() + "-" + range.getMax()
                    + "\n>> " + errtext);
                logger.warn(ExceptionCauseFinder
                            .getStackTraceAsString(wspe));
                // Stops the server loop without trying other servers and falls through to
                // tracker.fail.
                break;
            }
            catch (FSCException fsce)
            {
                String errtext = fscServerURI + ": "
                    + ExceptionCauseFinder.describeCause(fsce);
                logger.warn("Download error " + tracker.getFileGuid() + " " + range.getMin() + "-" + range.getMax() + "\n>> "
                    + errtext);
                logger.warn(ExceptionCauseFinder
                    .getStackTraceAsString(fsce));
                break;
            }
            catch(FSCFailoverException fscfe)
            {
                String errtext = fscServerURI + ": "
                + ExceptionCauseFinder.describeCause(fscfe);
                logger.warn("Download failover " + tracker.getFileGuid() + " "
                    + range.getMin() + "-" + range.getMax() + "\n>> "
                    + errtext);
                logger.warn(ExceptionCauseFinder
                    .getStackTraceAsString(fscfe));
                fscfe.printStackTrace();
                // While the state is still 0, the loop continues with the next server from the
                // iterator.
                tracker.badURL(fscServerURI);
                if (tracker.getTransactionState() != 0)
                {
                    tracker.releaseSectionBuffer(buffer);
                    return;
                }
            }
        }
        
        // Reached when every server failed over or an error broke the loop; the failure names the
        // first entry of getFSCs().
        tracker.fail(
            FSCConstants.ERROR_DOWNLOADING_SECTION_0.getLocalizableMsg(),
            fscIt.getFSCs()[0]);
    }
}
