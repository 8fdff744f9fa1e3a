/*
 * Sends one buffered byte range of a file to a list of file servers, trying each server URI from
 * the proxy's iterator until one accepts it. A failover exception marks the URI bad and moves to
 * the next one. WebSeal, authentication and other FSC errors record a failure on the shared
 * tracker and stop. On the download side a successful buffer is queued, but here the buffer goes
 * back to the tracker on every exit path, success included. The holder keeps the request of the
 * current attempt so shutdown can abort it, and free hands the buffer back directly.
 */
package com.teamcenter.fms.servercache.proxy.dlmgr.upload;

import com.teamcenter.fms.external.hook.ExternalHookUtil;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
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
import com.teamcenter.fms.util.userauthentication.AuthenticationException;
import com.teamcenter.fms.util.userauthentication.AuthenticationToken;
import com.teamcenter.fms.util.userauthentication.RedirectionAuthenticationUtil;

import java.util.Arrays;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.client.methods.HttpRequestBase;

public class SectionUploader implements Shutdownable
{
	private ManagedTransportProgressTracker tracker;
	private SectionBuffer buffer;
	/**
	 * Passed to each upload attempt; shutdown reads the request from it.
	 */
	private HttpMethodHolder holder = new HttpMethodHolder();

	private static Log commonsLogger = LogFactory.getLog(CommonsFSCWholeFileIOImpl.class);
	private static ProxyLogWrapper logger = new ProxyLogWrapper(commonsLogger);

	public SectionUploader(final ManagedTransportProgressTracker tracker, final SectionBuffer buffer)
	{
		this.tracker = tracker;
		this.buffer = buffer;
	}

	/**
	 * Uploads a section of the file tracked by a fileGuid.
	 */
	public void run()
	{
		final Thread myThread = Thread.currentThread();
		final String threadName = myThread.getName();

		// Any Throwable escaping runInternal is printed and recorded as a section processing
		// failure. The buffer is released in a finally block, so it goes back even if recording
		// the failure throws.
		try
		{
			runInternal();
		}
		catch(Throwable t)
		{
			t.printStackTrace();
			try
			{
				tracker.fail(FSCConstants.ERROR_PROCESSING_SECTION_DATA_0.getLocalizableMsg(),
						t.toString(),
						null,
						FSCConstants.ERROR_PROCESSING_SECTION_DATA_0.errorCode);
			}
			finally
			{
				tracker.releaseSectionBuffer(buffer);
			}
		}

		// Restores the name runInternal replaced; this runs on normal exit and after a caught
		// Throwable.
		myThread.setName(threadName);
	}

	private void runInternal()
	{
		SimpleRange range = buffer.getRange();
		// Used only for logging; for range 1048576-2097151 of a 5242880-byte file it reads bytes
		// 1048576-2097151/5242880.
		String rangeStr = "bytes " + range.getMin() + "-" + range.getMax() + "/" + tracker.getFileSize();
		Thread.currentThread().setName("SectionUploader-" + tracker.getFileGuid() + ":" + range.getMin() + "-" + range.getMax());

		if(logger.isInfoEnabled()) logger.info("Uploading " + tracker.getFileGuid() + " range " + rangeStr);

		String[] fscServerURIs = tracker.getFscServerURIs();
		CommonsFSCWholeFileIOImpl impl = tracker.getProxyInstance();
		CommonsFSCWholeFileIOImpl.FSCIterator fscIt = impl.getFSCIterator(fscServerURIs);
		while(fscIt.hasNext())
		{
			String fscServerURI = fscIt.next();

			try
			{
				// A WebSealProxyException gets one retry with no token, and an
				// AuthenticationException gets one retry with a fresh token from the redirection
				// authenticator; a second failure goes to the outer catches.
				try {
					impl.singleServerSectionUploader(this, holder, tracker, buffer, fscServerURI, null);
				}
				catch(WebSealProxyException wpe) {
					impl.singleServerSectionUploader(this, holder, tracker, buffer, fscServerURI, null);
				}
				catch(AuthenticationException ae) {
					AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
					impl.singleServerSectionUploader(this, holder, tracker, buffer, fscServerURI, newToken);
				}

				// If the shared transaction left state 0 during the attempt, the buffer is
				// returned and no progress is reported.
				if(tracker.getTransactionState() != 0)
				{
					tracker.releaseSectionBuffer(buffer);
					return; // try not to do progress if the file is already dead
				}

				if(logger.isInfoEnabled()) logger.info("Section upload complete " + tracker.getFileGuid() + " " + range.getMin() + "-" + range.getMax() + ".");

				// Success: progress is reported for the whole range, then the buffer is released
				// at once.
				fscIt.currentFSCIsActive();
				tracker.reportProgress(buffer, tracker.getFileName(), range.size(), range.size(), 0, 1);
				tracker.releaseSectionBuffer(buffer);

				return;
			}
			catch(WebSealProxyException wspe)
			{
				String errtext = fscServerURI + ": " + ExceptionCauseFinder.describeCause(wspe);
				logger.warn("Upload error " + tracker.getFileGuid() + " " + range.getMin() + "-" + range.getMax() + "\n>> " + errtext);
                		logger.warn(ExceptionCauseFinder.getStackTraceAsString(wspe));

				// WebSeal errors use the fixed code 608.
				tracker.fail(FSCConstants.ERROR_PROCESSING_SECTION_DATA_0.getLocalizableMsg(),
						wspe,
						fscServerURI,
						608);

				// The break ends the loop, so the all-servers failure and the buffer release at
				// the end still follow.
				break;
			}
			catch(AuthenticationException e)
			{
				String errtext = fscServerURI + ": " + ExceptionCauseFinder.describeCause(e);
				logger.warn("Upload error " + tracker.getFileGuid() + " " + range.getMin() + "-" + range.getMax() + "\n>> " + errtext);
                		logger.warn(ExceptionCauseFinder.getStackTraceAsString(e));

				tracker.fail(FSCConstants.ERROR_PROCESSING_SECTION_DATA_0.getLocalizableMsg(),
						e,
						fscServerURI,
						e.getErrorInfo().errorCode);

				break;
			}
            catch(FSCException fsce)
            {
                String errtext = fscServerURI + ": " + ExceptionCauseFinder.describeCause(fsce);
                logger.warn("Upload error " + tracker.getFileGuid() + " " + range.getMin() + "-" + range.getMax() + "\n>> " + errtext);
                logger.warn(ExceptionCauseFinder.getStackTraceAsString(fsce));

                String localizableExceptionMsg = "";

                // The exception's code is looked up through the external hook, and a non-null
                // localizable message for it becomes the failure text.
                FSCErrorInfo0 errorInfo = (FSCErrorInfo0)com.teamcenter.fms.external.hook.ExternalHookUtil
						.getErrorInfoFromErrorCode(fsce.getErrorCode());
                if (errorInfo != null && errorInfo.getLocalizableMsg() != null)
                {
                    localizableExceptionMsg = errorInfo.getLocalizableMsg();
                }

                // Check if the above error code is valid, if it is, replace generic
                // localizable error message with specific one for the given error code.
                if(!localizableExceptionMsg.isEmpty())
                {
                    // The specific failure carries an empty detail string, and the method returns
                    // here, so the all-servers failure is not added.
                    tracker.fail(localizableExceptionMsg,
                            "",
                            fscServerURI,
                            fsce.getErrorCode());
                    tracker.releaseSectionBuffer(buffer);
                    
                    return;
                }

                // Without a specific message the generic section error is reported and the loop
                // ends.
                tracker.fail(FSCConstants.ERROR_PROCESSING_SECTION_DATA_0.getLocalizableMsg(),
                        fsce,
                        fscServerURI,
                        fsce.getErrorCode());

                break;
            }
			catch(FSCFailoverException fscfe)
			{
				String errtext = fscServerURI + ": " + ExceptionCauseFinder.describeCause(fscfe);
				logger.warn("Upload failover " + tracker.getFileGuid() + " " + range.getMin() + "-" + range.getMax() + "\n>> " + errtext);
                logger.warn(ExceptionCauseFinder.getStackTraceAsString(fscfe));

				// When the URI is marked bad and the state is still 0, the catch falls through to
				// the next loop pass and the next server.
				tracker.badURL(fscServerURI);
				if (tracker.getTransactionState() != 0)
				{
					tracker.releaseSectionBuffer(buffer);
					return; // try not to do progress if the file is already dead
				}
			}
		}

		// Reached after a break or when no server is left; the failure lists all URIs and the
		// buffer is released last.
		tracker.fail(FSCConstants.ERROR_PROCESSING_SECTION_DATA_0.getLocalizableMsg(),
				FSCConstants.ERROR_ALL_SERVERS_FAILED_1.getLocalizableMsg(Arrays.toString(fscServerURIs)),
				fscIt.getFSCs()[0],
				FSCConstants.ERROR_ALL_SERVERS_FAILED_1.errorCode);

		tracker.releaseSectionBuffer(buffer);
	}

	public void shutdown()
	{
		// Aborts the request held at this moment; if no attempt has stored one, nothing happens.
		HttpRequestBase method = holder.getMethod();
		if (method != null) {
			method.abort();
		}
	}

	public void free()
	{
		// Gives the buffer back to the tracker without any upload taking place.
		tracker.releaseSectionBuffer(buffer);
	}
}
