/*
 * Runs a sectioned upload of one local file, then checks with the server that the whole file
 * arrived. uploadManaged rejects bad arguments and a missing file. doUpload then sets up a shared
 * progress tracker, fills a range set through queryAsyncUpload and hands it to the tracker. It
 * starts a section reader that is given an executor built from maxSockets. The calling thread
 * polls the tracker until the transaction leaves state 0, or until every section is complete and
 * every buffer is free. It then stops the workers and acts on the final state: it checks the
 * ranges again, rolls back and marks the upload canceled, or throws the recorded failure.
 */
package com.teamcenter.fms.servercache.proxy.dlmgr.upload;

import com.teamcenter.fms.files.FileUtil;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIOProgress;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.servercache.proxy.dlmgr.ManagedTransportProgressTracker;
import com.teamcenter.fms.servercache.proxy.dlmgr.RangeComparator;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.fms.util.threads.ShutdownableExecutorService;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DMUploader
{
	private static final String ARGUMENT_ERROR = "a required argument was null or array arguments were not symmetric";
	private static final String POLICY_ARGUMENT_ERROR = "the policy argument was specified, but was not 3 characters long";

	private static final int POLICY_ARGUMENT_LENGTH = 3;

	private static Log commonsLogger = LogFactory.getLog(CommonsFSCWholeFileIOImpl.class);
	private static ProxyLogWrapper logger = new ProxyLogWrapper(commonsLogger);

	/**
	 * Created lazily by getInstance; the class has no instance fields, so one object serves every
	 * call.
	 */
	private static DMUploader instance;

	private DMUploader()
	{

	}

	/**
	 * Synchronized on the class so two first callers cannot each create an instance.
	 */
	public static synchronized DMUploader getInstance()
	{
		if(instance == null)
			instance = new DMUploader();
		return instance;
	}

	public void uploadManaged(CommonsFSCWholeFileIOImpl impl, String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, String[] fscServerURIs, String urlEncodedTicket, String fullPathToFile, int maxSockets) throws FSCException, FileNotFoundException
	{
		// Checks run in this order: path and ticket must be non-null, and the ticket must parse
		// with access method 'W'. A server list may be null but not empty, and a policy may be
		// null but otherwise must be exactly 3 characters. Finally the path must name an existing
		// regular file. Argument faults throw IllegalArgumentException and a missing file throws
		// FileNotFoundException.
		if (fullPathToFile == null || urlEncodedTicket == null)
			throw new IllegalArgumentException(ARGUMENT_ERROR);

		SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
		if (ticket == null || ticket.getAccessMethod() != 'W')
			throw new IllegalArgumentException(ARGUMENT_ERROR);

		if (fscServerURIs != null && fscServerURIs.length == 0)
			throw new IllegalArgumentException(ARGUMENT_ERROR);

		if (policy != null && policy.length() != POLICY_ARGUMENT_LENGTH)
			throw new IllegalArgumentException(POLICY_ARGUMENT_ERROR);

		File file = new File(fullPathToFile);
		if (!file.exists() || !file.isFile())
			throw new FileNotFoundException(fullPathToFile);

		doUpload(impl, policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTicket, fullPathToFile, maxSockets, file);
	}

	private void doUpload(CommonsFSCWholeFileIOImpl impl, String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, String[] fscServerURIs, String urlEncodedTicket, String fullPathToFile, int maxSockets, File file) throws FSCException, FileNotFoundException
	{
		ManagedTransportProgressTracker tracker = new ManagedTransportProgressTracker(progressIndicator, clientObject);

		long fileSize = file.length();
		boolean isEncrypted = false;
		// Whether the file is encrypted is read from the file itself and passed to the tracker
		// together with its size.
		if(FileUtil.isEncryptedFile(file))
		{
			isEncrypted = true;
		}
		tracker.init(impl, policy, file, fileSize, isEncrypted, maxSockets, urlEncodedTicket, fscServerURIs);

		if(logger.isInfoEnabled())
			logger.info("Managed upload: " + fullPathToFile + " " + "(" + fileSize + " bytes).");

		// Ordered by RangeComparator, so the set keeps ranges sorted and drops any that the
		// comparator counts as equal.
		Set<SimpleRange> completeRanges = new TreeSet<SimpleRange> (RangeComparator.getInstance());
		impl.queryAsyncUpload(policy, fscServerURIs, urlEncodedTicket, completeRanges);

		// The ranges filled in by queryAsyncUpload are given to the tracker before the reader or
		// any uploader starts.
		tracker.populateRangeSet(completeRanges);

		// The executor is named from the file GUID plus Uploader and built with maxSockets; the
		// reader gets both the tracker and this executor.
		ShutdownableExecutorService sectionUploaders = new ShutdownableExecutorService (maxSockets, tracker.getFileGuid() + "Uploader");
		SectionFileReader reader = new SectionFileReader (tracker, fileSize, sectionUploaders);
		reader.start();

		// Loop while the uploads are going.
		while(tracker.getTransactionState() == 0 &&
				(tracker.areAllSectionsComplete() == false || tracker.areAllSectionBuffersFree() == false))
		{
			// Polls every 500 ms, and an interrupt is ignored so polling goes on. The loop ends as
			// soon as the state leaves 0, or once all sections are complete and all buffers are
			// back.
			try { Thread.sleep(500L); } catch (InterruptedException e) {}
		}

		// Workers are stopped on every outcome, success included, before the state is examined.
		reader.interrupt();
		sectionUploaders.shutdownNow();

		switch(tracker.getTransactionState())
		{
		case 0:
			// The success path queries again with an emptied set, and the upload passes only if
			// exactly one range covers byte 0 to fileSize-1; for a 10000-byte file that is 0-9999.
			completeRanges.clear();
			impl.queryAsyncUpload(policy, fscServerURIs, urlEncodedTicket, completeRanges);
			if(completeRanges.size() == 1)
			{
				SimpleRange[] theRange = completeRanges.toArray(new SimpleRange[1]);
				SimpleRange range = theRange[0];
				final long expectedEnd = fileSize-1;
				if(range.getMin() != 0 || range.getMax() != expectedEnd)
				{
					String errmsg = "WARNING: Incomplete range returned!\n" +
							"  Expected: 0-" + expectedEnd + ".\n" +
							"  Got:      " + range.getMin() + "-" + range.getMax() + ".";
					logger.warn(errmsg);
					String errorText = "Q: Range {" + range.getMin() + "-" + range.getMax() + "} != {0-" + expectedEnd + "}";
					// The failure is recorded on the tracker first so the exception can take its
					// text, URI and localized message from it.
					tracker.fail(FSCConstants.ERROR_REASSEMBLING_SECTION_DATA_0.getLocalizableMsg(), errorText, fscServerURIs[0],
							FSCConstants.ERROR_REASSEMBLING_SECTION_DATA_0.errorCode);
					// The localizable reason is preferred, and the plain fail text is used only
					// when that reason is empty.
					String failText = tracker.getLocalizableTextReason();
					if(failText.isEmpty())
					{
						failText = tracker.getFailText();
					}
					// Thrown with error code -2.
					FSCException internalFscException = new FSCException(impl.getLocalizer(), tracker.getFailURI(), -2, failText);
					internalFscException.setLocalizedMessage(tracker.getFailText());
					throw(internalFscException);
				}
			}
			else
			{
				// Any range count other than 1, zero included, is a reassembly failure thrown like the
				// bad-range case above.
				String errmsg = completeRanges.size() + " complete range(s) returned from FSC.";
				logger.warn(errmsg);
				String errorText = "Q: RangeCount " + completeRanges.size() + " > 0";
				tracker.fail(FSCConstants.ERROR_REASSEMBLING_SECTION_DATA_0.getLocalizableMsg(), errorText, fscServerURIs[0],
						FSCConstants.ERROR_REASSEMBLING_SECTION_DATA_0.errorCode);
				String failText = tracker.getLocalizableTextReason();
				if(failText.isEmpty())
				{
					failText = tracker.getFailText();
				}
				FSCException internalFscException = new FSCException(impl.getLocalizer(), tracker.getFailURI(), -2, failText);
				internalFscException.setLocalizedMessage(tracker.getFailText());
				throw(internalFscException);
			}
			break;

		// State 1 returns with no further server calls and nothing thrown.
		case 1:
			break;

		// State 2 rolls back the server-side transaction, then writes metadata marking the file
		// canceled; nothing is thrown.
		case 2:
			impl.rollback(fscServerURIs, urlEncodedTicket, null);
			impl.uploadMetadata(policy, fscServerURIs, urlEncodedTicket, "Status=Canceled\n");
			break;

		// State 3 throws the failure a worker recorded; the exception is built with -2 but then
		// given the tracker's fail code.
		case 3:
			String failText = tracker.getLocalizableTextReason();
			if(failText.isEmpty())
			{
				failText = tracker.getFailText();
			}
			FSCException internalFscException = new FSCException(impl.getLocalizer(), null, tracker.getFailURI(), -2, failText);
			internalFscException.setLocalizedMessage(tracker.getFailText());
			internalFscException.setErrorCode(tracker.getFailCode());
			throw(internalFscException);

		// Any other state is only logged.
		default:
			logger.warn("Bad tracker state.");
			break;
		}
	}
}
