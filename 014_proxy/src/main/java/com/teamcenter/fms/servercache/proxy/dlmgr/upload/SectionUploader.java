package com.teamcenter.fms.servercache.proxy.dlmgr.upload;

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
import com.teamcenter.fms.util.threads.Shutdownable;

import org.apache.http.client.methods.HttpRequestBase;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Uploads one SectionBuffer range to the first FSC that accepts it, failing over across the
 * tracker's server list. Every path out of runInternal hands the buffer back to the tracker
 * exactly once.
 */
public class SectionUploader implements Shutdownable
{
	private ManagedTransportProgressTracker tracker = null;
	private SectionBuffer buffer = null;
	private HttpMethodHolder holder = new HttpMethodHolder();

	private static Log commonsLogger = LogFactory.getLog(CommonsFSCWholeFileIOImpl.class);

	private static ProxyLogWrapper logger = new ProxyLogWrapper(commonsLogger);

	public SectionUploader(ManagedTransportProgressTracker tracker, SectionBuffer b)
	{
		this.tracker = tracker;
		this.buffer = b;
	}

	@Override
	public void run()
	{
		// Captured before runInternal renames the thread, so a pooled thread does not keep a
		// section-specific name.
		Thread myThread = Thread.currentThread();

		String threadName = myThread.getName();

		try
		{
			runInternal();
		}
		catch(Throwable t)
		{
			// Caught so the thread name is always restored; the section is failed and its buffer
			// given back, so the uploader waiting on the pool does not hang.
			t.printStackTrace();
			tracker.fail(FSCConstants.ERROR_PROCESSING_SECTION_DATA_0.getLocalizableMsg(), t, FSCConstants.ERROR_PROCESSING_SECTION_DATA_0.errorCode);
			tracker.releaseSectionBuffer(buffer);
		}

		myThread.setName(threadName);
	}

	private void runInternal()
	{  
		SimpleRange range = buffer.getRange();

		// Content-Range style text, e.g. min 0, max 65535, file size 200000 gives "bytes
		// 0-65535/200000".
		String rangeStr = "bytes " + range.getMin() + "-" + range.getMax() + "/" + tracker.getFileSize();

		Thread.currentThread().setName("SectionUploader-" + tracker.getFileGuid() + ":" + range.getMin() + "-" + range.getMax());

		if(logger.isInfoEnabled())
		{
			logger.info("Uploading " + tracker.getFileGuid() + " range " + rangeStr);
		}

		String[] fscServerURIs = tracker.getFscServerURIs();

		CommonsFSCWholeFileIOImpl impl = tracker.getProxyInstance();

		CommonsFSCWholeFileIOImpl.FSCIterator fscIt = impl.getFSCIterator(fscServerURIs);

		while(fscIt.hasNext())
		{
			String fscServerURI = fscIt.next();

			try
			{
				try
				{
					impl.singleServerSectionUploader(this, holder, tracker, buffer, fscServerURI);
				}
				catch(WebSealProxyException wpe)
				{
					// One retry against the same server after a WebSeal proxy exception; a second
					// such exception falls to the outer handler and the loop breaks.
					impl.singleServerSectionUploader(this, holder, tracker, buffer, fscServerURI);
				}

				// Transaction no longer open: give the buffer back and stop quietly.
				if(tracker.getTransactionState() != 0)
				{
                    // Checked before reporting progress, so a section finishing after the
                    // transaction closed is not counted.
                    tracker.releaseSectionBuffer(buffer);
		            return;
				}

				if(logger.isInfoEnabled())
				{
					logger.info("Section upload complete " + tracker.getFileGuid() + " " + range.getMin() + "-" + range.getMax() + ".");
				}

				// Force the FSC iterator to lock in this FSC, when we're speculating.
				fscIt.currentFSCIsActive();

				// Reports the whole range as done in one step, current and total both equal to
				// range.size().
				tracker.reportProgress(buffer,
					tracker.getFileName(), range.size(), range.size(),
					0L,
					1L);

				tracker.releaseSectionBuffer(buffer);

				return;  // Some thing done right!  Move onto next range.
			}
			catch(WebSealProxyException wspe)
			{
				String errtext = fscServerURI + ": " + ExceptionCauseFinder.describeCause(wspe);

				logger.warn("Upload error " + tracker.getFileGuid() + " " + range.getMin() + "-" + range.getMax() + "\n>> " + errtext);
				logger.warn(ExceptionCauseFinder.getStackTraceAsString(wspe));
			}
			catch(FSCException fsce)
			{
				String errtext = fscServerURI + ": " + ExceptionCauseFinder.describeCause(fsce);

				logger.warn("Upload error " + tracker.getFileGuid() + " " + range.getMin() + "-" + range.getMax() + "\n>> " + errtext);
				logger.warn(ExceptionCauseFinder.getStackTraceAsString(fsce));
			}
			catch(FSCFailoverException fscfe)
			{
				String errtext = fscServerURI + ": " + ExceptionCauseFinder.describeCause(fscfe);

				logger.warn("Upload failover " + tracker.getFileGuid() + " " + range.getMin() + "-" + range.getMax() + "\n>> " + errtext);
				logger.warn(ExceptionCauseFinder.getStackTraceAsString(fscfe));

				tracker.badURL(fscServerURI);

				// After a failover the transaction may already have ended; stop without calling
				// fail() again.
				if(tracker.getTransactionState() != 0)
				{
	                tracker.releaseSectionBuffer(buffer);
	                return;
				}

				// Only failover moves to the next server; WebSeal and FSC errors fall through to
				// the break below and fail the upload.
				continue;
			}

			// All other kinds of exceptions are errors.
			break;
		}

		// Reached when the server list is exhausted or after a non-failover error; the failure
		// names the first FSC in the iterator's list. A transaction no longer open, e.g. paused
		// through the progress monitor, which cancels the section's request, is not failed.
		if(tracker.getTransactionState() == 0)
		{
			tracker.fail(FSCConstants.ERROR_PROCESSING_SECTION_DATA_0.getLocalizableMsg(),
				fscIt.getFSCs()[0]
				);
		}

		tracker.releaseSectionBuffer(buffer);
	}

	@Override
	public void shutdown()
	{
		// Force the executing Commons HttpMethod to abort ;-)
		HttpRequestBase method = holder.getMethod();

		if(method != null)
		{
			method.abort();
		}
	}

	/**
	 * Releases the buffer for an uploader that will not run; do not call after run(), which
	 * already releases it.
	 */
	public void free()
	{
		tracker.releaseSectionBuffer(buffer);
	}
}
