/*
 * Fetches one byte range of a file from a list of file servers and passes the filled buffer on to
 * a queue. run names the worker thread after the file and range. runInternal then tries each
 * server URI from the proxy's iterator in turn. A failover exception marks that URI bad and moves
 * to the next one, while any other transfer error records a failure on the shared tracker and
 * stops. The tracker's transaction state is checked again after each attempt, and once it is no
 * longer 0 the buffer is released instead of being queued.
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
import com.teamcenter.fms.util.userauthentication.AuthenticationException;
import com.teamcenter.fms.util.userauthentication.AuthenticationToken;
import com.teamcenter.fms.util.userauthentication.RedirectionAuthenticationUtil;

import java.util.Arrays;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds the shared tracker, the buffer whose range is fetched, and the queue that takes the buffer
 * once it is filled.
 */
public class SectionDownloader implements Runnable
{
     private ManagedTransportProgressTracker tracker;
    private SectionBuffer buffer;
    private FilledDownloadBufferQueue filledQueue;

    private static Log commonsLogger = LogFactory.getLog(CommonsFSCWholeFileIOImpl.class);
    private static ProxyLogWrapper logger = new ProxyLogWrapper(commonsLogger);
    

    public SectionDownloader(
        final ManagedTransportProgressTracker tracker,
        final SectionBuffer buffer,
        final FilledDownloadBufferQueue filledQueue
    ) {
        this.tracker = tracker;
        this.buffer = buffer;
        this.filledQueue = filledQueue;
    }


    /**
     * Downloads a section of the file tracked by a fileGuid.
     */
    public void run()
    {
        // The current name is saved so the thread leaves with the same name it came in with.
        final Thread myThread = Thread.currentThread();
        final String threadName = myThread.getName();

        // Without a buffer or a range there is nothing to fetch, so the method returns before the
        // thread name is touched.
        if (buffer == null) return;
        if (buffer.getRange() == null) return;

        myThread.setName("SectionDownloader-" + tracker.getFileGuid() + ":" + buffer.getRange().asRangeHeaderField());

        // Any Throwable is printed and dropped, so the name on the next line is restored even when
        // the download throws.
        try { runInternal(); }
        catch(Throwable t) { t.printStackTrace(); }

        myThread.setName(threadName);
    }

    private void runInternal()
    {
        SimpleRange range = buffer.getRange();
        // Text in the form of an HTTP Content-Range value, used only for logging; for range
        // 0-1048575 of a 5242880-byte file it reads bytes 0-1048575/5242880.
        String rangeStr = "bytes " + range.getMin() + "-" + range.getMax() + "/" + tracker.getFileSize();
        Thread.currentThread().setName("SectionDownloader-" + tracker.getFileGuid() + ":" + range.getMin() + "-" + range.getMax());

        if(logger.isInfoEnabled()) logger.info("Downloading " + tracker.getFileGuid() + " range " + rangeStr);

        String[] fscServerURIs = tracker.getFscServerURIs();
        CommonsFSCWholeFileIOImpl impl = tracker.getProxyInstance();
		// The iterator decides the order in which servers are tried, and each loop pass makes one
		// attempt on one server.
		CommonsFSCWholeFileIOImpl.FSCIterator fscIt = impl.getFSCIterator(fscServerURIs);
        while(fscIt.hasNext())
        {
            String fscServerURI = fscIt.next();

            try
            {
				// A WebSealProxyException on the first try gets exactly one retry with no token,
				// and an AuthenticationException gets one retry with a token from the redirection
				// authenticator; a second failure of either kind goes to the outer catches below.
				try {
					impl.singleServerSectionDownloader(this, tracker, buffer, fscServerURI, filledQueue, null);
				}
				catch(WebSealProxyException wpe) {
					impl.singleServerSectionDownloader(this, tracker, buffer, fscServerURI, filledQueue, null);
				}
				catch(AuthenticationException ae) {
					AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
					impl.singleServerSectionDownloader(this, tracker, buffer, fscServerURI, filledQueue, newToken);
				}

                // The shared transaction may have left state 0 while this section ran; in that
                // case the buffer goes back to the tracker and is neither queued nor counted as
                // progress.
                if(tracker.getTransactionState() != 0)
                {
                    tracker.releaseSectionBuffer(buffer);
                    return; // try not to do progress if the file is already dead
                }

                if(logger.isInfoEnabled()) logger.info("Section download complete " + tracker.getFileGuid() + " " + range.getMin() + "-" + range.getMax() + ".");

                // Reached only after an attempt that threw nothing. Progress is reported for the
                // full range size, and the buffer is not released here but added to the filled
                // queue instead.
                fscIt.currentFSCIsActive();
				tracker.reportProgress(buffer, tracker.getFileName(), range.size(), range.size(), 0, 1);
                filledQueue.add(buffer);

                return;
            }
			catch(WebSealProxyException wspe)
			{
				String errtext = fscServerURI + ": " + ExceptionCauseFinder.describeCause(wspe);
				logger.warn("Download error " + tracker.getFileGuid() + " " + range.getMin() + "-" + range.getMax() + "\n>> " + errtext);
                logger.warn(ExceptionCauseFinder.getStackTraceAsString(wspe));

				// WebSeal errors are reported with the fixed code 608 and end the server loop.
				tracker.fail(FSCConstants.ERROR_DOWNLOADING_SECTION_0.getLocalizableMsg(),
						wspe,
						fscServerURI,
						608);

				// Breaking leaves the while loop, so the all-servers failure after it is also sent
				// to the tracker.
				break;
			}
			catch(AuthenticationException e)
			{
				String errtext = fscServerURI + ": " + ExceptionCauseFinder.describeCause(e);
				logger.warn("Download error " + tracker.getFileGuid() + " " + range.getMin() + "-" + range.getMax() + "\n>> " + errtext);
                logger.warn(ExceptionCauseFinder.getStackTraceAsString(e));

				// The error code comes from the exception's own error info.
				tracker.fail(FSCConstants.ERROR_DOWNLOADING_SECTION_0.getLocalizableMsg(),
						e,
						fscServerURI,
						e.getErrorInfo().errorCode);

				break;
			}
            catch(FSCException fsce)
            {
                String errtext = fscServerURI + ": " + ExceptionCauseFinder.describeCause(fsce);
                logger.warn("Download error " + tracker.getFileGuid() + " " + range.getMin() + "-" + range.getMax() + "\n>> " + errtext);
                logger.warn(ExceptionCauseFinder.getStackTraceAsString(fsce));

                tracker.fail(FSCConstants.ERROR_DOWNLOADING_SECTION_0.getLocalizableMsg(),
                        fsce,
                        fscServerURI,
                        fsce.getErrorCode());

                break;
            }
            catch(FSCFailoverException fscfe)
            {
                String errtext = fscServerURI + ": " + ExceptionCauseFinder.describeCause(fscfe);
                logger.warn("Download failover " + tracker.getFileGuid() + " " + range.getMin() + "-" + range.getMax() + "\n>> " + errtext);
                logger.warn(ExceptionCauseFinder.getStackTraceAsString(fscfe));
                fscfe.printStackTrace();

                // Only a failover exception lets the loop move on to the next URI, after the
                // tracker marks this one bad.
                tracker.badURL(fscServerURI);
                if(tracker.getTransactionState() != 0)
                {
                    tracker.releaseSectionBuffer(buffer);
                    return; // try not to do progress if the file is already dead
                }
                continue;
            }
        }

        // Reached when the iterator runs out of servers or a catch breaks out; the failure names
        // the full URI list and is reported against the iterator's first server.
        tracker.fail(FSCConstants.ERROR_DOWNLOADING_SECTION_0.getLocalizableMsg(),
                FSCConstants.ERROR_ALL_SERVERS_FAILED_1.getLocalizableMsg(Arrays.toString(fscServerURIs)),
                fscIt.getFSCs()[0],
                FSCConstants.ERROR_ALL_SERVERS_FAILED_1.errorCode);
    }


    /**
     * Section lengths in bytes, largest first: 5242880, 1048576 and 262144.
     */
    static public final int[] SECTION_SIZES =
        {
            5*1024*1024, // 5mb
            1*1024*1024, // 1mb
            256*1024    // 256k
        };
}
