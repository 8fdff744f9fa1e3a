/*
 * Splits a file into fixed-size sections and queues one download task per section on a shared
 * executor, resuming from the tracker's previous progress. For each section it computes the bounds
 * and then trims or skips the part already covered. Skipped bytes are reported to the tracker, so
 * the running total still reaches the file size. Each remaining range is paired with a section
 * buffer from the tracker and submitted as a SectionDownloader that feeds the filled-buffer queue.
 * A nonzero transaction state on the tracker stops the walk between sections.
 */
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

public class SectionDownloadRequestor extends Thread
{
    private ManagedTransportProgressTracker tracker;
    private long fileSize = 0;
    private ExecutorService sectionDownloaders = null;
    private FilledDownloadBufferQueue filledQueue = null;

    private static Log commonsLogger =
        LogFactory.getLog(CommonsFSCWholeFileIOImpl.class);
    private static ProxyLogWrapper logger = new ProxyLogWrapper(commonsLogger);

    public SectionDownloadRequestor(ManagedTransportProgressTracker tracker,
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
     * Renames the running thread for the duration of the walk and restores the old name in
     * finally, so the caller's name comes back even when runInternal throws; any Throwable is
     * printed rather than propagated.
     */
    public void run()
    {
        Thread thisThread = Thread.currentThread();
        String threadName = thisThread.getName();
        thisThread.setName("SectionDownloadRequestor-" + this.tracker.getFileGuid());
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

    private void runInternal()
    {
		long fscPreProgress = this.tracker.getPreviousProgress();
		long sectionID = 0;
		// Ceiling division gives the section count: a 12,000,000-byte file with 5,242,880-byte
		// sections yields 3, the last one partial. Starting sectionID at preProgress / size skips
		// whole sections already done, so preProgress 6,000,000 starts at section 1.
		long sections = (this.fileSize + SectionDownloader.SECTION_SIZES[0] - 1)/SectionDownloader.SECTION_SIZES[0];
		sectionID = fscPreProgress / SectionDownloader.SECTION_SIZES[0];
		for (; sectionID < sections; sectionID++)
		{
			processSection(fscPreProgress,sectionID);
			// Checked after every section, so any nonzero state stops queuing further work.
			if (this.tracker.getTransactionState() != 0)
			{
				return;
			}
		}
    }

	private void processSection(long preProgress, long sectionID)
	{
		long sectionStart = sectionID * SectionDownloader.SECTION_SIZES[0];
		// The end is inclusive and clipped to the last byte: section 2 of the 12,000,000-byte file
		// spans 10,485,760 to 11,999,999. Two copies are kept so the original bounds survive
		// trimming of sectionRange.
		long sectionEnd = Math.min(this.fileSize, sectionStart + SectionDownloader.SECTION_SIZES[0]) - 1;
		SimpleRange sectionRange = new SimpleRange(sectionStart, sectionEnd);
		SimpleRange originalSectionRange = new SimpleRange(sectionStart, sectionEnd);

		boolean doSection = true;

		// Progress past the section's end marks the section done; progress inside it moves the
		// start up to preProgress so only the remaining bytes are fetched.
		if (preProgress > sectionRange.getMin())
		{   
			if (preProgress > sectionRange.getMax()) 
			{
			    doSection = false;  // Section already completed
			}
			if (preProgress < sectionRange.getMax())
			{
				sectionRange.setMin(preProgress);
			}
		}

		if (this.tracker.getTransactionState() != 0)
		{
			return;
		}

		if (doSection)
		{
			// A zero comparison means no trimming happened. Otherwise the bytes between the
			// original and trimmed bounds are reported as progress with no buffer, on each side,
			// before and after queuing the trimmed range.
			switch (RangeComparator.getInstance().compare(originalSectionRange, sectionRange))
			{
				case 0: // section Range and original section range same
					doSectionTask(sectionRange);
					break;
				default: // sectionRange was trimmed by earlier progress; report the skipped bytes
					long sec = sectionRange.getMin();
					long org = originalSectionRange.getMin();
					if ( sec > org)
					{
						long diff = sec - org;
						this.tracker.reportProgress(null, null, diff, this.fileSize, 0L, 1);
					}
					doSectionTask(sectionRange);
					sec = sectionRange.getMax();
					org = originalSectionRange.getMax();
					if (sec < org )
					{
						long diff = org - sec;
						this.tracker.reportProgress(null, null, diff, this.fileSize, 0L, 1);
					}
					break;
			}
		}
		else
		{
			// A fully completed section is still reported at its full size so the tracker's
			// running total reaches the file size.
			long skippedSectionSize = originalSectionRange.size();
			this.tracker.reportProgress(null, null, skippedSectionSize, this.fileSize,
										  0L, 1);
		}
	}

	private void doSectionTask(SimpleRange sectionRange)
	{
		// With no buffer available the section is neither queued nor reported.
		SectionBuffer buffer = this.tracker.getSectionBuffer();
		if (buffer == null)	return;
		buffer.setRange(sectionRange);
		if (logger.isInfoEnabled())
		{
			logger.info("Queueing file " + this.tracker.getFileName() +
					        " range " + sectionRange.getMin() + "-" + 
					        sectionRange.getMax() + ".");
		}
		try
		{
			sectionDownloaders.execute(new SectionDownloader(tracker, buffer, filledQueue));
		}
		catch (RejectedExecutionException ree)
		{
			// The cause of the rejection is logged only when info logging is on.
			this.tracker.pauseTransaction();
			if (logger.isInfoEnabled())
			{
				logger.info(ExceptionCauseFinder.describeCause(ree));
			}
		}
	}
}
