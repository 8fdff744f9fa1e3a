package com.teamcenter.fms.servercache.proxy.dlmgr.download;

import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.servercache.proxy.dlmgr.ManagedTransportProgressTracker;
import com.teamcenter.fms.servercache.proxy.dlmgr.RangeComparator;
import com.teamcenter.fms.servercache.proxy.dlmgr.SectionBuffer;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.SimpleRange;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Runs as its own thread. It hands each 4 MB section not yet covered by earlier progress to the
 * download pool as a separate task.
 */
public class SectionDownloadRequestor extends Thread
{
    private ManagedTransportProgressTracker  tracker;
    private long                             fileSize;
    private ExecutorService                  sectionDownloaders;
    private FilledDownloadBufferQueue        filledQueue;

    private static Log          commonsLogger =
                                    LogFactory
                                        .getLog(CommonsFSCWholeFileIOImpl.class);
    private static ProxyLogWrapper logger   = new ProxyLogWrapper(commonsLogger);


    public SectionDownloadRequestor(
            ManagedTransportProgressTracker tracker,
            long fileSize, 
            ExecutorService sectionDownloaders, 
            FilledDownloadBufferQueue filledQueue)
    {
        super("SectionFileReader-" + tracker.getFileGuid());
        this.tracker = tracker;
        this.fileSize = fileSize;
        this.sectionDownloaders = sectionDownloaders;
        this.filledQueue = filledQueue;
    }

    /**
     * 
     * <br>
     * <b>Description:</b><br>
     * See runInternal().
     */
    public void run()
    {
        Thread thisThread = Thread.currentThread();
        String  threadName = thisThread.getName();
        thisThread.setName("SectionDownloadRequestor-" + tracker.getFileGuid());
        
        try
        {
            runInternal();
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
        finally
        {
            logger.info(thisThread.getName() + " exiting.");
            thisThread.setName(threadName);
        }
    }

    /**
     * <br>
     * <b>Description:</b><br>
     * Queues a download task for every section not yet covered by the
     * previous progress, stopping when the transaction leaves the active state.
     */
    private void runInternal()
    {
        long fscPreProgress = tracker.getPreviousProgress();
        long digestPreProgress = 0l;
        long sectionID = 0l;
        
        // This is ceiling division. A 10,000,000-byte file gives 3 sections, and a zero-length
        // file gives none.
        long sections = (fileSize + 4194304L - 1l) / 4194304L;
        // Sections wholly below the previous progress are skipped without reporting progress for
        // them. The loop starts at the section that contains the resume point.
        sectionID = fscPreProgress / 4194304L; 
        
        // Process FSC pre-progress
        while (sectionID < sections)
        {
            processSection(fscPreProgress, sectionID);
            sectionID++;
            if(tracker.getTransactionState() != 0)
            {// TODO: check if this is correct, should function return or just
                // break...
                return;
            }
        }
    }

    /**
     * Sends the section, or its part not yet downloaded, and reports the skipped bytes to the
     * tracker so that totals still reach the file size.
     */
    private void processSection(long preProgress, long sectionID)
    {
        long sectionStart = sectionID * 4194304L;
        // The last section is cut at the file end. For example, with a size of 10,000,000, section
        // 2 ends at 9,999,999.
        long sectionEnd = Math.min(fileSize, sectionStart + 4194304L) - 1l;
        
        SimpleRange sectionRange = new SimpleRange(sectionStart, sectionEnd);
        SimpleRange originalSectionRange = new SimpleRange(sectionStart, sectionEnd);
        boolean doSection = true;

        if(preProgress > sectionRange.getMin())
        {
            if(preProgress > sectionRange.getMax())
            {// this section is already downloaded
                doSection = false;
            }
            if(preProgress < sectionRange.getMax())
            {// part of this section is downloaded, the remainig part should be sent
                sectionRange.setMin(preProgress);
            }
        }
        
        if (tracker.getTransactionState() != 0)
        {
            return;
        }
        
        // Process this section (or the modified section) if it is not fully
        // sent
        if (doSection)
        {
            // When the range is unchanged the whole section is sent with no extra progress
            // accounting.
            if(RangeComparator.getInstance().compare(originalSectionRange, sectionRange) == 0)
            {
                doSectionTask(sectionRange);
            }
            else 
            {// sectionID in this process is the continued section, and is not the first section (sectionID == 0)
                // the original section is shorter by preProgress-sectionRange.getMin() than usual,
                // so progress has to notified about the skipped bytes
                long sec = sectionRange.getMin();
                long org = originalSectionRange.getMin();
                if(sec > org)
                {
                    long diff = sec - org;
                    tracker.reportProgress(null, null, diff, fileSize, 0l, 1);
                }
                doSectionTask(sectionRange);
                // doSectionTask may return before finishing processing this section, in case of
                // exceptions. Notify progress on the skipped part of the section if we know that
                // this section is finished
                sec = sectionRange.getMax();
                org = originalSectionRange.getMax();
                if(sec < org)
                {
                    long diff = org - sec;
                    tracker.reportProgress(null, null, diff, fileSize, 0l, 1);
                }
            }
        }
        else // if(doSection)
        {
            // progress needs to be notified about the bytes of the skipped,
            // already downloaded section
            long skippedSectionSize = originalSectionRange.size();
            tracker.reportProgress(null, null, skippedSectionSize, fileSize, 0l, 1);
        }
    }
    
    private void doSectionTask (SimpleRange sectionRange)
    {// TODO: perhaps move this body into processSection
        // A null buffer from the tracker skips this section silently.
        SectionBuffer buffer = tracker.getSectionBuffer();
        if (buffer == null)
        {
            return;
        }

        buffer.setRange(sectionRange);
        if (logger.isInfoEnabled())
        {
            logger.info("Queueing file " + tracker.getFileName() + " range " + sectionRange.getMin() + "-"
                + sectionRange.getMax() + ".");
        }

        try
        {
            sectionDownloaders.execute(new SectionDownloader(
                tracker,
                buffer,
                filledQueue));
        }
        catch (RejectedExecutionException ree)
        {
            // A rejected task means the pool was shut down, so the transaction is paused instead
            // of failed.
            tracker.pauseTransaction();
            if (logger.isInfoEnabled())
            {
                logger.info(ExceptionCauseFinder.describeCause(ree));
            }
        }
    }
}
