/*
 * Rebuilds one uploaded file from section files that arrive beside its target path, with one
 * reassembler per file GUID, each running on its own thread. createInstance registers a
 * reassembler in the static map and starts it. run then alternates between PERFORM mode and
 * OBSERVE mode until the state leaves IN_PROGRESS. In PERFORM mode it copies sections into a write
 * file while checking a running MD5 digest; for a cloud volume it instead records part keys from
 * section property files and closes a multipart upload. In OBSERVE mode it watches another party's
 * write file grow and takes over if that stalls. finish records the outcome in the metafile,
 * removes the map entry and wakes callers blocked in waitForComplete.
 */
package com.teamcenter.fms.servercache.downloadmanager;

import com.teamcenter.fms.config.CloudVolume;
import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.config.FileWriteInfo;
import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.config.MetaFileHelper;
import com.teamcenter.fms.dss.DssService;
import com.teamcenter.fms.dss.api.UploadFailedException;
import com.teamcenter.fms.dss.model.DatasetOutput;
import com.teamcenter.fms.dss.model.EndUploadOutput;
import com.teamcenter.fms.dss.model.UploadFileByTicketInput;
import com.teamcenter.fms.dss.model.UploadFileInput;
import com.teamcenter.fms.dss.utils.DssUtil;
import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.servercache.FMSCloudServiceUtil;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo4;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.LogWrapper;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.util.DigestFormat;
import com.teamcenter.fms.util.DigestInputStream;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.FMSInternalRequestException;
import com.teamcenter.fms.util.FMSInternalVolumeIOException;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

public class UploadReassembler implements Runnable
{
	// reassembler states
	private static final int STATE_CONSTRUCTED = 0;
	/**
	 * waitForComplete loops while state is below STATE_COMPLETE, so the unfinished states must
	 * keep the lowest values and COMPLETE, FAILED and CANCELED must stay numerically above them.
	 */
	private static final int STATE_IN_PROGRESS = 1;
	private static final int STATE_COMPLETE    = 2;
	private static final int STATE_FAILED      = 3;
	private static final int STATE_CANCELED    = 4;

	/**
	 * runInternal tests only for MODE_OBSERVE, so any other mode value runs the perform path.
	 */
	private static final int MODE_PERFORM      = 128;
	private static final int MODE_OBSERVE      = 129;

	// the timeout (in ms) to use when observing another reassembler
	private static final long OBSERVE_PROGRESS_TIMEOUT_VALUE = 5000;

	// the extension of a Whole File digest file
	private static final String DIGEST_EXTENSION = ".partmd5";

    /**
     * Log output is filed under DownloadManagerWebHandlerHelper's logger name, not this class's.
     */
    private static final Log     LOGGER       = Log4JHelper.getLogger(DownloadManagerWebHandlerHelper.class);
    private static final LogWrapper FMS_LOGGER = new LogWrapper(LOGGER);


    // the maps of file GUIDs to Upload Reassemblers
	private static HashMap<String, UploadReassembler> masterMap = new HashMap<String, UploadReassembler>();

	// the section sizes for downloads must be shared with the section file
	// processor in
	// order to work out if two requests correspond to the same file. this
	// section's end
	// points must be an integer multiple of the next section's smallest end
	// point. this
	// allows the section file processor to detect ranged file requests that
	// should have
	// the same file name early enough to determine which file to pass on for
	// reassembly
	// this should be in descending order as the reassemble assumes the biggest
	// possible section next

	public static final int[]                        SECTION_SIZES = new int[] { 5 * 1024 * 1024, 1 * 1024 * 1024, 256 * 1024 };
	/**
	 * The single cloud size also sets the part count in finalizeDssUpload: a 12,000,000-byte file
	 * gives parts of 5,242,880, 5,242,880 and 1,514,240 bytes.
	 */
	public static final int[]                CLOUD_SECTION_SIZES   = new int[] { 5 * 1024 * 1024 };

	/**
	 * Supplies the file GUID used as the masterMap key, plus the ETICKET and EID options, filename
	 * and binary flag that the cloud calls read.
	 */
	private final FSCTicketCommon            ticket;
	private final InterfaceFileStoreInfo     fsinfo;
	private FSCRequestContext                fscReq;
	private String                           fileGuid;
	/**
	 * Atomic because request threads read it through isComplete and isActive while the reassembler
	 * thread changes it; leaving IN_PROGRESS happens in finish, or in run's cleanup.
	 */
	private AtomicInteger                    state         = new AtomicInteger(
	                                                               STATE_CONSTRUCTED                 );
	/**
	 * Set to OBSERVE by either reassemble method when it cannot own the write file, and back to
	 * PERFORM by an observer that finds a stall; runInternal re-reads it on every pass.
	 */
	private AtomicInteger                    mode          = new AtomicInteger(
	                                                               MODE_PERFORM                      );
	/**
	 * Expected length of the whole file; every copy and observe loop runs while the reassembled
	 * size is below it.
	 */
	private long                             fileSize;
	/**
	 * Bytes reassembled so far, read from other threads through getProgress; complete sets it to
	 * fileSize.
	 */
	private AtomicLong progress = new AtomicLong(0l);
	/**
	 * Held as "ALGORITHM=value" and compared whole against the server's string; finish stores only
	 * the part after '='.
	 */
	private String clientWfDigestValue = null;
	/**
	 * Null until fail or cancel sets it; complete resets it to null.
	 */
	private String localizableErrorText;

	/**
	 * Open only while reassembleSectionFiles runs; closeRaf always clears it.
	 */
	private RandomAccessFile raf = null;
	/**
	 * Comes from preReassemble in doPerform; doObserve and doObserveCloud use their own local from
	 * observeReassemble.
	 */
	private FileWriteInfo targetInfo = null;
	/**
	 * On a local volume this holds the partial bytes. On a cloud volume it is a properties file
	 * holding the running uploaded total and one part key per index.
	 */
	private File writeFile = null;
	private File targetFile = null;

	/**
	 * Fixed in the constructor; selects the cloud branches in doPerform and doObserve.
	 */
	private boolean isCloudVolume = false;
	/**
	 * Starts true and is only ever cleared, by finalizeDssUpload when progress falls short of
	 * fileSize.
	 */
	private boolean isCloudSectionUploadsComplete = true;
	/**
	 * Set in doPerform for cloud volumes only and used by finalizeDssUpload.
	 */
	private DssService dssService = null;

	/**
	 * Property names shared by section files and the write file: each cloud section file carries
	 * sectionUploadedSize, partIndex and partKey, and the write file carries totalUploadedSize
	 * plus "partKey.<index>" entries.
	 */
	private final static String SECTION_UPLOADED_SIZE_KEY = "sectionUploadedSize";
	private final static String TOTAL_UPLOADED_SIZE_KEY   = "totalUploadedSize";
	private final static String PART_KEY                  = "partKey";
	private final static String PART_INDEX                = "partIndex";

	// set when the temporary write file is abandoned, so closing truncates and deletes it
	private boolean aborted = false;
	/**
	 * Stays level1 when the client sent a whole-file digest; drops to level2 when the server has
	 * to use its own computed value.
	 */
	private DigestFormat.CERTAINTY wfDigestCertainty = DigestFormat.CERTAINTY.level1;

	/**
	 * Get the reassembler corresponding to the file GUID in the given file
	 * ticket. Returns null if there is no reassembler for that file GUID.
	 */
	public synchronized static UploadReassembler getInstance(
	        FSCTicketCommon ticket )
	{
		// Lookup only, with no creation; synchronized on the class like createInstance and remove,
		// so all map access is serialized.
		final String fileGuid = ticket.getFileGUID();
		return masterMap.get( fileGuid );
	}

	/**
	 * Create and return the reassembler corresponding to the file specified in
	 * the given file ticket. This will be an existing reassembler if there is
	 * one. Otherwise, it will be a new reassembler, and it will be placed in
	 * the master map and started as a new thread.
	 */
	public synchronized static UploadReassembler createInstance(
	        FSCTicketCommon ticket, InterfaceFileStoreInfo fsinfo,
	        long fileSize, FSCRequestContext fscReq )
	{
		// An existing reassembler is returned as is, and the fsinfo, fileSize and fscReq passed by
		// the later caller are ignored.
		final String fileGuid = ticket.getFileGUID();
		UploadReassembler reassembler = masterMap.get( fileGuid );
		if ( reassembler != null )
		{
			return reassembler;
		}

		reassembler = new UploadReassembler( ticket, fsinfo, fileSize, fscReq );
		masterMap.put( fileGuid, reassembler );
		// The map entry is in place before the thread starts, so a concurrent getInstance for the
		// same GUID finds this reassembler rather than creating a second one.
		final Thread reassemblerThread = new Thread( reassembler,
		        "Local Upload Reassembler " + fileGuid );
		reassemblerThread.start();
		return reassembler;
	}

	/**
	 * Remove a reassembler from the map, making it eligible for release to the
	 * garbage collector.
	 */
	private synchronized static void remove( UploadReassembler reassembler )
	{
		// Called from finish, so a completed, failed or cancelled GUID can get a fresh reassembler
		// on the next createInstance.
		masterMap.remove( reassembler.ticket.getFileGUID() );
	}

	/**
	 * Does no I/O; all file and service work starts on the thread, in run.
	 */
	private UploadReassembler( FSCTicketCommon ticket,
	        InterfaceFileStoreInfo fsinfo, long fileSize,
	        FSCRequestContext fscReq )
	{
		this.fileSize = fileSize;
		this.ticket = ticket;
		this.fileGuid = ticket.getFileGUID();
		this.fsinfo = fsinfo;
		this.fscReq = fscReq;
		this.localizableErrorText = null;
		progress.set(0);

		// Cloud volumes keep no file bytes locally; the flag routes work to the property-file and
		// service-based methods.
		if ( CloudVolume.class.isInstance( fsinfo ) )
		{
			isCloudVolume = true;
		}
	}

	public void run()
	{
		// Must be set before runInternal, whose loop only runs while the state is IN_PROGRESS.
		state.set( STATE_IN_PROGRESS );
		if ( FMS_LOGGER.isDebug() )
		{
			FMS_LOGGER.debug( "Start reassembly of " + fileGuid + "..." );
		}
		try
		{
			runInternal();
		}
		finally
		{
			if ( FMS_LOGGER.isDebug() )
			{
				FMS_LOGGER.debug( "Reassemble " + fileGuid
				        + " thread terminated, state=" + state );
			}
			// clean up thread
			synchronized ( this )
			{
				// If runInternal exits, for example by an unchecked exception, while still
				// IN_PROGRESS, the state becomes FAILED so waiters stop blocking. Only the state
				// is changed here; finish, the metafile and the map entry are not touched.
				if ( state.compareAndSet( STATE_IN_PROGRESS, STATE_FAILED ) )
				{
					FMS_LOGGER.warn( "Reassemble " + fileGuid
					        + " thread terminated while in progress!" );
				}

				// waitForComplete waits on this same monitor, so notifyAll must be called inside
				// the synchronized block.
				notifyAll();
			}

		}
	}

	private void runInternal()
	{
		// complete, fail and cancel all move the state out of IN_PROGRESS and end the loop. A mode
		// switch returns with the state unchanged, so the next pass runs the other mode.
		while ( state.get() == STATE_IN_PROGRESS )
		{
			switch ( mode.get() )
			{
				case MODE_OBSERVE:
				{
					if ( FMS_LOGGER.isDebug() )
					{
						FMS_LOGGER.debug( "Reassemble " + fileGuid
						        + " in OBSERVE mode..." );
					}
					doObserve();
					break;
				}
				default:
				{
					if ( FMS_LOGGER.isDebug() )
					{
						FMS_LOGGER.debug( "Reassemble " + fileGuid
						        + " in PERFORM mode..." );
					}
					doPerform();
					break;
				}
			}
		}
	}

	private void doPerform()
	{
		final String fileGuid = ticket.getFileGUID();

		try
		{
			// preReassemble yields the write file, which receives the data, and the target file,
			// whose path names the section files and the final result.
			targetInfo = fsinfo.preReassemble( ticket, FMS_LOGGER );
			writeFile = targetInfo.getWriteFile();
			targetFile = targetInfo.getTargetFile();
			if ( isCloudVolume )
			{
				// Only the perform path stores a service in the field; isTargetCloudFileExists
				// fetches its own.
				dssService = FMSCloudServiceUtil.getDssService( 
						fscReq,
						fsinfo.getId()
				);
				reassembleCloudSectionFiles();
			}
			else
			{
				// ================================================
				// Perform a sectional reassembly
				// ================================================
				reassembleSectionFiles();
			}

			// check for asynchronous change of mode or success
			if ( mode.get() != MODE_PERFORM )
			{
				// A reassemble method that switched to OBSERVE returns here with the state still
				// IN_PROGRESS, so runInternal goes on to doObserve.
				return;
			}
			if ( state.get() != STATE_IN_PROGRESS )
			{
				// The reassemble methods may already have called complete, cancel or fail, for
				// example on finding the target already present; running finish again would repeat
				// that work.
				return;
			}

			// The debug message that follows reports this step as renaming the target.
			targetInfo.finish( fscReq.getFscServerContext().fileHandleCacheManager );
			if ( FMS_LOGGER.isDebug() )
			{
				FMS_LOGGER.debug( "Reassemble " + fileGuid + " target renamed."
				);
			}
			// Sets COMPLETE, which ends runInternal's loop after this return.
			complete();
			return;
		}
		catch ( final FMSInternalVolumeIOException ivioe )
		{
			FMS_LOGGER.warn( "Reassemble " + fileGuid
			        + " FMSInternalVolumeIOException." );
			// targetInfo is null when preReassemble itself threw.
			if ( targetInfo != null )
			{
				targetInfo.abort();
			}
			fail( ivioe.getLocalizableMsg() );
		}
		catch ( final FMSInternalRequestException fire )
		{
			FMS_LOGGER.warn( "Reassemble " + fileGuid
			        + " FMSInternalRequestException." );
			if ( targetInfo != null )
			{
				targetInfo.abort();
			}
			fail( fire.getLocalizableMsg() );
		}
		catch ( final IOException ioe )
		{
			FMS_LOGGER.warn( "Reassemble " + fileGuid + " IOException." );
			// These three branches report the generic reassembly error text rather than the
			// exception's own message.
			targetInfo.abort();
			fail();
		}
		catch ( ConfigurationException ex )
		{
			FMS_LOGGER.warn( "Reassemble " + fileGuid + " ConfigurationException." );
			targetInfo.abort();
			fail();
		}
		catch ( UploadFailedException upldex )
		{
			FMS_LOGGER.warn( "Reassemble " + fileGuid + " UploadFailedException." );
			targetInfo.abort();
			fail();
		}
	}

	/**
	 * Copies section files into the write file in offset order and feeds every new byte through a
	 * persisted MD5 stream. It checks the final digest against the client's and returns with the
	 * state still IN_PROGRESS on success, so doPerform then calls finish and complete.
	 */
	private void reassembleSectionFiles() throws FMSInternalVolumeIOException, FMSInternalRequestException, IOException
	{
		// The previously integrated section file; it is deleted only after the next section has
		// been written, and in the finally block.
		File arrears = null;
		// The digest file sits beside the write file with the .partmd5 suffix, so an interrupted
		// run can resume with its digest state.
		final String digestFileName = writeFile.getAbsolutePath()
		        + DIGEST_EXTENSION;

		// lock the atomic write file - if this fails, shift to observe only
		// mode
		try
		{
			// Opening the write file for read/write is treated as taking ownership; if that fails,
			// the thread hands over to observe mode.
			raf = new RandomAccessFile( writeFile, "rw" );
		}
		catch ( final FileNotFoundException fnfe )
		{
			if ( FMS_LOGGER.isInfo() )
			{
				FMS_LOGGER.info( "Reassemble " + fileGuid + " could not lock write file " + writeFile.getName() + " - shifting to OBSERVE MODE." );
			}
			mode.set( MODE_OBSERVE );
			return;
		}

		// The existing write file length is the resume point; a new file starts at 0.
		long targetSize = writeFile.length();
		progress.set( targetSize );
		long validatedSize;
		// Restores the digest saved by an earlier run; getBytesDigested then reports how many
		// leading bytes it already covers.
		final DigestInputStream wfDis = DigestInputStream.fromFile( "MD5", null, digestFileName );

		validatedSize = wfDis.getBytesDigested();
		reliablySkip( wfDis, validatedSize );

		// Example: a 3 MiB write file with a digest covering 2 MiB re-reads the last 1 MiB from
		// the write file through the digest before any new section is taken.
		if ( validatedSize < targetSize )
		{
			// the amount of digest we have is less than the amount of data we
			// have - catch up the digest
			pumpBytesThroughDigestInputStream( raf, wfDis, validatedSize, targetSize - validatedSize );

			// check that digest of all existing data matches what has been
			// saved by the partial file copier
			validatedSize = wfDis.getBytesDigested();
			// After catching up, the digest must cover exactly the existing data; any other count
			// abandons the temporary file and fails the upload.
			if ( validatedSize != targetSize )
			{
				final FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_REASSEMBLING_SECTION_DATA_0;
				final String localizableMsg = specificErrorInfo
				        .getLocalizableMsg();
				final String logmsg = "Reassemble " + fileGuid
				        + " digest error at offset " + validatedSize
				        + ", exoected digest length to be " + targetSize + ".";
				FMS_LOGGER
				        .warn( logmsg );
				// abandonTempFile sets the aborted flag and tries to delete the write file;
				// closeRaf reads the flag when it closes.
				abandonTempFile();
				throw new FMSInternalRequestException( specificErrorInfo,
				        localizableMsg, logmsg, null );
			}

		}

		// skip back to the end of data before downloading more
		raf.seek( targetSize );

		// Reused on every pass; each slot is rebuilt for the current offset.
		final CandidateSectionFile[] sectionFiles = new CandidateSectionFile[SECTION_SIZES.length];
		try
		{
			// A full-size target already present means the file is done, so the thread completes
			// without copying; complete also deletes the write file.
			if ( targetFile.exists() && targetFile.isFile() && targetFile.length() == fileSize )
			{
				if ( FMS_LOGGER.isInfo() )
				{
					FMS_LOGGER.info( "Reassemble " + fileGuid + " detected target file " + targetFile.getName() + " - completing." );
				}
				complete();
				return;
			}

			// Each pass takes one section file and advances targetSize by the bytes it added
			// beyond the previous end.
			while ( targetSize < fileSize )
			{
				for ( int i = 0; i < SECTION_SIZES.length; ++i )
				{
					final int sectionSize = SECTION_SIZES[i];
					// Starts are rounded down to a section multiple, so a candidate can overlap
					// data already written. Example: targetSize 7,340,032 and fileSize 8,388,608
					// give 5 MiB span 5,242,880–8,388,607, 1 MiB span 7,340,032–8,388,607 and 256
					// KiB span 7,340,032–7,602,175.
					final long start = ( targetSize / sectionSize ) * sectionSize;
					final long end = Math.min( start + sectionSize,
					        fileSize ) - 1;
					final SimpleRange range = new SimpleRange( start, end );
					// Spans are at most 5 MiB, so the cast to int cannot overflow; the final span
					// is clipped to fileSize so a shorter tail section can match.
					sectionFiles[i] = new CandidateSectionFile( targetFile.getAbsolutePath(), (int)range.size(), range );
				}

				// break the loop if we reach a thread state where we can't
				// continue
				final CandidateSectionFile candidate = findNextSectionFile( sectionFiles, targetSize );
				if ( candidate == null )
				{
					return;
				}

				// Returns only the bytes written past targetSize, not the skipped overlap.
				final long bytesPumped = integrateSectionFile( candidate, wfDis, targetSize );
				// Deleting the old section only now means a failed integration leaves the last
				// good section on disk.
				if ( arrears != null )
				{
					if ( !arrears.delete() )
					{
						LOGGER.warn( "Could not delete "
						        + arrears.getAbsolutePath() );
					}
				}
				arrears = candidate.getSectionFile();

				validatedSize = wfDis.getBytesDigested();
				// With the example above, integrating the 5 MiB section skips 2,097,152 bytes,
				// writes 1,048,576 and brings targetSize to 8,388,608.
				targetSize += bytesPumped;
				progress.set( targetSize );

				// flush the DigestInputStream's output to the digest file
				wfDis.toFile();
			}

			// Built as the algorithm name, '=', and the digest string, the same shape
			// setClientWfDigest is expected to receive.
			final String serverWfDigestValue = wfDis.getAlgorithm() + "=" + wfDis.getDigestString();
			// With no client value the server's own digest is stored, so the comparison below
			// passes and only the certainty level records the difference.
			if ( clientWfDigestValue == null )
			{
				// no whole file digest from the client - store the server's
				// value with reduced certainty
				LOGGER.info( "No whole file digest sent with Download Manager file GUID " + fileGuid + ".  Storing server-calculated value of " + serverWfDigestValue + ", with reduced certainty." );
				clientWfDigestValue = serverWfDigestValue;
				wfDigestCertainty = DigestFormat.CERTAINTY.level2;
			}
			// A mismatch discards the write file and throws, so doPerform aborts the target and
			// fails the upload.
			if ( clientWfDigestValue != null && !clientWfDigestValue.equals( serverWfDigestValue ) )
			{
		        abandonTempFile();
		        final FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_DIGEST_VALIDATION_ERROR;
		        final String localizableMsg = specificErrorInfo.getLocalizableMsg( ticket.getFileGUID(), "DSMReassembler", clientWfDigestValue, serverWfDigestValue );
		        final String logmsg = "Upload reassembler, whole file digest validation error: " 
		        		+ ticket.getFileGUID() 
		        		+ ", DSMReassembler\n  client " 
		        		+ clientWfDigestValue 
		        		+ "\n  server " 
		        		+ serverWfDigestValue
		        		+ "\n"; 
		        LOGGER.error( logmsg );
		        throw new FMSInternalRequestException( specificErrorInfo, localizableMsg, logmsg, null );
			}
			if ( FMS_LOGGER.isDebug() )
			{
				FMS_LOGGER.debug( "Reassemble " + fileGuid + " whole file digest validated." );
			}
		}
		finally
		{
			// Runs on every exit, including the early returns on a null candidate or an existing
			// target; closeRaf always returns null, clearing the field.
			raf = closeRaf();

			// Covers the last section integrated, which the loop itself never deletes.
			if ( arrears != null )
			{
				if ( !arrears.delete() )
				{
					LOGGER.warn( "Could not delete "
					        + arrears.getAbsolutePath() );
				}
			}

		}

		if ( FMS_LOGGER.isDebug() )
		{
			FMS_LOGGER.debug( "Byte count " + targetSize + "/" + fileSize + " achieved, reassembly complete." );
		}
	}

	/**
	 * The cloud counterpart of reassembleSectionFiles. No file bytes pass through here: each
	 * section file is a properties file reporting one uploaded part, and its size and key are
	 * added to the write file. The finally block then closes the multipart upload.
	 */
	private void reassembleCloudSectionFiles() throws FMSInternalVolumeIOException, FMSInternalRequestException, IOException, UploadFailedException
	{
		File arrears = null;
		// Read before the check below; reaching the else branch means the write file is missing or
		// empty, so this is 0 there.
		long targetSize = getTargetCloudReassemblySize();
		// Any recorded content means another run owns this cloud upload, so this thread only
		// observes it.
		if ( writeFile.exists() && writeFile.length() > 0 )
		{
			// the write file already has content - shift to OBSERVER mode
			mode.set( MODE_OBSERVE );
			return;
		}
		else
		{
			progress.set( targetSize );
		}

		final CandidateCloudSectionFile[] sectionFiles = new CandidateCloudSectionFile[CLOUD_SECTION_SIZES.length];

		try {
			// Asks the service whether the dataset's latest version already has the expected
			// length.
			if ( isTargetCloudFileExists() )
			{
				if ( FMS_LOGGER.isInfo() )
				{
					FMS_LOGGER.info( "Reassemble " + fileGuid + " detected target file " + targetFile.getName() + " - completing." );
				}
				complete();
				return;
			}

			while ( targetSize < fileSize )
			{
				for ( int i = 0; i < CLOUD_SECTION_SIZES.length; ++i )
				{
					final int sectionSize = CLOUD_SECTION_SIZES[i];
					// Example: targetSize 10,485,760 and fileSize 12,000,000 give span
					// 10,485,760–11,999,999, whose length of 1,514,240 the section's uploaded size
					// must equal.
					final long start = ( targetSize / sectionSize ) * sectionSize;
					final long end = Math.min(
							start + sectionSize,
							fileSize
					) - 1;
					final SimpleRange range = new SimpleRange( start, end );
					sectionFiles[i] = new CandidateCloudSectionFile( 
							targetFile.getAbsolutePath(), 
							(int)range.size(), 
							range 
					);
				}

				// break the loop if we reach a thread state where we can't continue
				final CandidateCloudSectionFile candidate = findNextCloudSectionFile( sectionFiles, targetSize );
				if ( candidate == null )
				{
					return;
				}

				// The section's reported uploaded size, which is added to both the write file
				// total and targetSize.
				final long nBytes = integrateCloudSectionFile( candidate, targetSize );
				if ( arrears != null )
				{
					if ( !arrears.delete() )
					{
						LOGGER.warn( 
								"Could not delete "
										+ arrears.getAbsolutePath() 
						);
					}
				}
				// Kept so the properties file is deleted after the next part is recorded, or in
				// the finally block.
				arrears = candidate.getSectionFile();

				targetSize += nBytes;
				progress.set( targetSize );
			}
		}
		catch ( Exception ex )
		{
			final FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_REASSEMBLING_SECTION_DATA_0;
			final String localizableMsg = specificErrorInfo.getLocalizableMsg();
			final String logmsg = "Reassemble cloud " + fileGuid + " error at offset " + targetSize  + ".";

			FMS_LOGGER.warn( logmsg );
			abandonTempFile();
			throw new FMSInternalRequestException(
					specificErrorInfo, localizableMsg, logmsg, null
			);
		}
		finally
		{
			// Cloud reassembly never opens the raf, so this mainly resets the field.
			raf = closeRaf();

			if ( arrears != null )
			{
				if ( !arrears.delete() )
				{
					LOGGER.warn( 
							"Could not delete "
									+ arrears.getAbsolutePath() 
					);
				}
			}

			// The multipart upload is finalised on every exit but an early completion, including
			// cancel and failure, where its null key list closes the upload. While in progress, an
			// exception here replaces any exception already in flight; after a cancel or failure it
			// is dropped, so the state already recorded stays.
			if ( state.get() != STATE_COMPLETE )
			{
				try
				{
					// Runs after a cancel or failure too; in that case progress is below fileSize,
					// so the upload is closed with a null key list.
					finalizeDssUpload();
				}
				catch ( Exception e )
				{
					// After a cancel or failure the state is already recorded, so an error closing
					// the upload is dropped.
					if ( state.get() == STATE_IN_PROGRESS )
					{
						throw new UploadFailedException( e.getLocalizedMessage() );
					}
				}
			}
		}

		if ( FMS_LOGGER.isDebug() )
		{
			FMS_LOGGER.debug( "Byte count " + targetSize + "/" + fileSize
			        + " achieved, reassembly complete." );
		}
	}

	/**
	 * Closes the multipart upload with the stored upload id and file key, and lists the part keys
	 * only when every section was recorded. If the service returns a JSON body, the resulting
	 * cloud key is then registered as the file's tag through uploadFileByTicket.
	 */
	private void finalizeDssUpload() throws Exception
	{
		// Upload id, file key and file length come from the file's metafile, not from this
		// object's fields.
		final MetaFileHelper metaHelper = new MetaFileHelper( fsinfo, ticket );
		final String uploadId = metaHelper.getDssUploadId();
		final String fileKey = metaHelper.getDssUploadFileKey();
		long fileLength = metaHelper.getFileSize();
		String md5 = null;

		// Any shortfall of progress against fileSize makes the closing request carry no part keys.
		if ( progress.get() != fileSize )
		{
			isCloudSectionUploadsComplete = false;
		}

		// "MD5=abc…" yields "abc…"; a value using another algorithm leaves md5 null. org.json
		// drops a key whose value is put as null, so fileMd5 is then left out.
		if ( clientWfDigestValue != null && clientWfDigestValue.startsWith( "MD5=" ) )
		{
			md5 = clientWfDigestValue.substring( "MD5=".length() );
		}

		// create a json string to complete the multipart upload at the cloud service
		/*
		 * { "uploadId" : "bb0be12f-e132-478e-9f3a-af4c9dd6408b",
		 *   "fileKey" : "b2wsa1FvJ6JifRM6",
		 *   "fileLength" : 500000000,
		 *   "fileMd5" : "4f97ea515dc4b3217e6dfae4b5f9f520",
		 *   "uploadedKeys" : [
		 *      { "partIndex":1,"partKey":"52d9b36e-7a3c-44e6-bdd8-faf9465a3c58"
		 *        ...
		 *        ...
		 *      },
		 *      { "partIndex":98,"partKey":"52d9b36e-7a3c-44e6-bdd8-faf9465a3c58" }
		 *   ]
		 * }
		 *
		 */

		final JSONObject endUploadInputJson = new JSONObject();
		endUploadInputJson.put( "uploadId", uploadId );
		endUploadInputJson.put( "fileKey", fileKey );
		endUploadInputJson.put( "fileLength", fileLength );
		endUploadInputJson.put( "fileMd5", md5 );

        // number of parts, one per cloud section
        final long sectionCount = 
        		( fileLength + CLOUD_SECTION_SIZES[0] - 1 ) / CLOUD_SECTION_SIZES[0];

		// Number of parts, rounded up: fileLength 12,000,000 gives (12,000,000 + 5,242,879) /
		// 5,242,880 = 3, so keys partKey.1 to partKey.3 are read.
		if ( ! isCloudSectionUploadsComplete )
		{
			endUploadInputJson.put( "uploadedKeys", JSONObject.NULL );
		}
		else
		{
			// Indices run from 1 to the part count; an index with no recorded key gives a null
			// partKey, which org.json leaves out of that entry.
			final Properties props = DssUtil.loadPropertiesFromFile( writeFile );
			final JSONArray uploadedKeysArray = new JSONArray();
			for ( int i = 1; i <= sectionCount; i++ )
			{
				final String partKey = props.getProperty( PART_KEY + "." + i );
				final JSONObject partJson = new JSONObject();
				partJson.put( PART_INDEX, i );
				partJson.put( PART_KEY, partKey );
				uploadedKeysArray.put( partJson );
			}
			endUploadInputJson.put( "uploadedKeys", uploadedKeysArray );
		}

		final String jsonString = endUploadInputJson.toString();
		// The endpoint path is fixed and the encrypted ticket option is appended as its last
		// segment.
		final String requestURLBase = dssService.getClient().getFileUrl() + "/dss/ticket/endMultipartUploadWithTicket/";
		final String requestURL = requestURLBase + ticket.getTicketOption( "ETICKET", "" );
        if ( FMS_LOGGER.isDebug() )
        {
        	// the ticket is a credential and is kept out of the log
        	FMS_LOGGER.debug( 
        			"EndMultipartUpload request URL: " 
        					+ requestURLBase
        					+ System.lineSeparator()
        					+ "jsonString=" + jsonString        			
        	);
        }

        // The POST carries the JSON body with a JSON content type and is signed and sent by the
        // service client.
        final HttpPost post = new HttpPost( requestURL );
		final StringEntity entity = new StringEntity( jsonString );
		post.setEntity( entity );
		post.setHeader( "Content-Type", "application/json" );

        HttpResponse response = dssService.getClient().signAndSendRequest( post );
        final int responseStatusCode = response.getStatusLine().getStatusCode();
        // Any status other than 200 throws; 500 gets a shorter message, and other codes name the
        // failing API.
        if ( responseStatusCode != 200 )
        {
        	if ( responseStatusCode == 500 )
        	{
        		throw new UploadFailedException( "Upload to DSS failed... " );
        	}

            throw new UploadFailedException( 
            		"Upload failed... DSS endMultipartUpload API failed with a bad response."
            );
        }

        EndUploadOutput endUploadOutput = null;
    	// Only a body starting with '{' leads to registration; any other body ends the method with
    	// no error.
    	final String responseBody = DssUtil.getResponseBody( response );
        if ( responseBody != null && responseBody.startsWith( "{" ) )
        {
        	endUploadOutput = new EndUploadOutput();                    
        	JSONObject responseObject = new JSONObject( responseBody );
        	// getString throws an org.json exception if cloudKey is absent;
        	// reassembleCloudSectionFiles' finally block then rethrows it as an upload failure
        	// while still IN_PROGRESS.
        	String cloudKey = responseObject.getString( "cloudKey" );
        	endUploadOutput.setCloudKey( cloudKey );

            // register the uploaded file with DSS under its cloud key
            UploadFileInput uploadFileInput = new UploadFileInput();
            // Binary tickets register as application/octet-stream; others as text/plain.
            ContentType contentType = ContentType.create( ContentType.APPLICATION_OCTET_STREAM.getMimeType() );
            if ( !ticket.isBinary() )
                contentType = ContentType.TEXT_PLAIN;
            uploadFileInput.setContentType( contentType.toString() );
            uploadFileInput.setFileKey( fileKey );
            uploadFileInput.setFileTag( cloudKey );
            uploadFileInput.setFilename( ticket.getFilename() );
            uploadFileInput.setLength( fileLength );
            uploadFileInput.setMd5( md5 );

            // Passes a null InputStream together with the ticket and the file metadata built
            // above.
            UploadFileByTicketInput uploadByTicketInput = new UploadFileByTicketInput( 
            		(InputStream) null, ticket.getTicketOption( "ETICKET", ""), uploadFileInput
            );
            dssService.uploadFileByTicket( uploadByTicketInput );
        }
	}

	/**
	 * Re-reads existing write file bytes through the digest stream only to advance the digest; the
	 * bytes read are discarded in the shared buffer. It persists the digest and returns the count
	 * read.
	 */
	private long pumpBytesThroughDigestInputStream( RandomAccessFile raf, DigestInputStream wfDis, long validatedSize, long bytesToPump ) throws IOException
    {
        long bytesPumped = 0;
        // bind the DigestInputStream to the whole file
        RafInputStream ris = null;
        try
        {
            // Positions the shared raf at the first byte the digest does not yet cover.
            raf.seek( validatedSize );
            ris = new RafInputStream( raf );
            // The digest stream reads through this adapter; the finally block unbinds it so later
            // reads cannot reach the raf by accident.
            wfDis.setInputStream( ris );

            while ( bytesPumped < bytesToPump )
            {
                long bytesToRead = bytesToPump - bytesPumped;
                // Reads at most one 64 KiB buffer per call.
                bytesToRead = Math.min( bytesToRead, buffer.length );
                final int n = wfDis.read( buffer, 0, (int)bytesToRead );
                if ( n < 0 )
                {
                    // A write file shorter than expected surfaces as an IOException.
                    throw new IOException("EOF");
                }
                bytesPumped += n;
            }

            // Flush the DigestInputStream's output to the digest file
            wfDis.toFile();

            return bytesPumped;
        }
        finally
        {
            // unbind the RandomAccessFile from the DigestInputStream
            wfDis.setInputStream( null );

            // RafInputStream.close does nothing, so the raf stays open for the section writes that
            // follow.
            if ( ris != null )
            {
                ris.close();
            }
        }
    }

	/**
	 * Closes the write file handle and, if the temporary file was abandoned, first truncates it to
	 * zero length and afterwards deletes it. Always returns null so callers can write raf =
	 * closeRaf().
	 */
	private RandomAccessFile closeRaf()
	{
		if ( raf == null )
		{
			return null;
		}

		try
		{
			if ( aborted )
			{
				// Truncation and force happen before close, so the .partial file is empty on disk
				// even if the later delete fails.
				raf.setLength(0);
				raf.getChannel().force( true );
				if ( FMS_LOGGER.isDebug() )
					FMS_LOGGER.debug( "Truncated the RAF to zero length - the .partial file should be size zero." );
			}
			raf.close();
			raf = null;
		}
		catch ( final IOException ioe )
		{
			// Falls back to naming the target's .dmpart path, then to a generic message, for the
			// log.
			if ( writeFile != null )
			{
				FMS_LOGGER.warn( "Failed to close the file " + writeFile.getAbsolutePath() );
			}
			else if ( targetFile != null )
			{
				FMS_LOGGER.warn( "Failed to close the file " + targetFile.getAbsolutePath() + ".dmpart" );
			}
			else
			{
				FMS_LOGGER.warn( "Failed to close a partially uploaded file." );
			}
			FMS_LOGGER.warn( ExceptionCauseFinder.getStackTraceAsString( ioe ));
		}
		
		if ( FMS_LOGGER.isDebug() )
			FMS_LOGGER.debug( "Closed the RAF - the .partial file lock should be freed." );
		// Deletion comes after close, once the handle no longer holds the file.
		if ( ( aborted ) && ( writeFile != null ) && ( writeFile.exists() ))
		{
	    	if ( ! writeFile.delete() )
	    		FMS_LOGGER.warn( "Could not delete the file " + writeFile.getAbsolutePath() );
		}
		
		return null;
	}

	/*
	 * Return valid section file or Null if reassembler's state changes.
	 */
	private CandidateSectionFile findNextSectionFile( CandidateSectionFile[] sectionFiles, long targetSize )
	{
		// Polls until one candidate is complete, checking the metafile first on every pass: status
		// "Deleted" or "None" cancels, and an unreadable metafile fails. Either way the method
		// returns null, which reassembleSectionFiles treats as a request to stop.
		CandidateSectionFile candidate = null;
		boolean displayedStall = false;
		// spin, waiting for next section file to arrive, or user cancel
		for ( ; ; )
		{			
        	// Check partial file for abort ( but not completion )
			try
			{
	    		final MetaFileHelper metaHelper = new MetaFileHelper( fsinfo, ticket );
	    		final String uploadStatus = metaHelper.getStatus();
		    
				if ( "Deleted".equalsIgnoreCase( uploadStatus ) )
				{
					FMS_LOGGER.warn( "Reassemble " + fileGuid + " detected user cancel - aborting." );
					cancel();
					return null;
				}
				else if ( "None".equalsIgnoreCase( uploadStatus ) )
				{
					FMS_LOGGER.warn( "Reassemble " + fileGuid + " detected user cancel - aborting." );
					cancel();
					return null;
				}
			}
			catch ( final IOException ioe )
			{
				FMS_LOGGER.warn( "Reassemble " + fileGuid + " could not parse metadata - aborting." );
				fail(ioe.getMessage());
				return null;
			}

			// Any state other than IN_PROGRESS ends the wait with null.
			if ( state.get() != STATE_IN_PROGRESS )
			{
				FMS_LOGGER.warn( "Reassemble " + fileGuid + " detected state change to " + state.get() + " - aborting." );
				return null;
			}

			// Candidates are tried largest first, and only a file whose length equals the exact
			// span counts, so a section still being written is skipped.
			int i = 0;
			for (; i < SECTION_SIZES.length; ++i )
			{
				candidate = sectionFiles[i];
				final File sectionFile = candidate.getSectionFile();
				if ( sectionFile.exists() && sectionFile.isFile() && ( sectionFile.length() == candidate.getSectionLength() ))
				{
					break;
				}
			}

			// i below the array length means the loop broke on a match.
			if ( i < SECTION_SIZES.length )
			{
				return candidate;
			}
			else
			{
				// The stall is logged once per call, and never while waiting for the very first
				// section.
				if ( targetSize > 0 && !displayedStall )
				{
					displayedStall = true;
					if ( FMS_LOGGER.isDebug() )
					{
						FMS_LOGGER.debug( "Reassemble " + fileGuid + " (perform) stalled - no section file at offset " + targetSize + " of " + fileSize + "." );
					}
				}
				// Waits the 5-second observe timeout before checking the metafile and the
				// candidates again.
				uninterruptedSleep( OBSERVE_PROGRESS_TIMEOUT_VALUE );
			}
		}
	}

	/**
	 * Incorporate the given section file into this reassembler's cumulative
	 * output file, return the number of bytes incorporated.
	 */
	private long integrateSectionFile(
	        CandidateSectionFile candidate,
	        DigestInputStream wfDis,
	        long targetSize
	) throws FMSInternalRequestException
	{
		// The section's span, minus any overlap with data already written, is copied in two
		// phases. Bytes the saved digest already covers are written without digesting, and the
		// rest pass through the digest stream, so each byte is digested exactly once.
		final long bytesExpected = candidate.getRange().size();
		long bytesRemaining = bytesExpected;
		long bytesPumped = 0;
		long totalBytesPumped = 0;
		long localTargetSize = targetSize;
		long bytesToSkip = 0;
		long indigestibleBytes = 0;
		long digestibleBytes = 0;

		// candidate.range.getMin() is the section file's start offset
		long startPoint = candidate.range.getMin();
		long validatedSize = wfDis.getBytesDigested();

        // a section file starting beyond the reassembled data leaves a gap - error
        if ( startPoint > localTargetSize )
        {
            final FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_REASSEMBLING_SECTION_DATA_0;
            final String logMessage = "Reassembler: Attempted to resume file GUID "
                    + fileGuid
                    + " at section file offset "
                    + startPoint
                    + ", after only "
                    + targetSize
                    + " bytes reassembled.";
            final String localizableMessage = specificErrorInfo
                    .getLocalizableMsg();
            LOGGER.warn( logMessage );
            throw new FMSInternalRequestException( specificErrorInfo,
                    localizableMessage, logMessage, null );
        }

        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream( candidate.getSectionFile() );

			// if some of this section of this file was downloaded in a
			// previous section file, skip over that part of the section file,
			// taking care to skip an adjusted number of bytes as well.
			if ( startPoint < localTargetSize )
			{
				bytesToSkip = Math.min( bytesExpected, localTargetSize - startPoint );
				reliablySkip( fis, bytesToSkip );
				startPoint += bytesToSkip;
				bytesRemaining -= bytesToSkip;
			}
			
			// Nothing of this section lies past the current end, so nothing is written.
			if ( bytesRemaining <= 0 )
			{
				return totalBytesPumped;
			}

			// --------------------------------------------------------
			// pump all bytes that are NOT covered by the Digest
			// --------------------------------------------------------
			while ( localTargetSize < validatedSize )
			{
				// Example: targetSize 7 MiB with a digest covering 7.5 MiB writes 524,288 bytes
				// here without digesting them, because the digest already includes them.
				indigestibleBytes = Math.min( bytesExpected, validatedSize - localTargetSize );
				// pumpBytes writes at the raf's current position, which reassembleSectionFiles
				// left at targetSize.
				bytesPumped = pumpBytes( fis, raf, indigestibleBytes );
				totalBytesPumped += bytesPumped;

				localTargetSize += bytesPumped;
				bytesRemaining -= bytesPumped;
			}

            // The section may end within the digested region, leaving nothing for the digest
            // phase.
            if ( bytesRemaining <= 0 )
            {
                return totalBytesPumped;
            }

            // ---------------------------------------------------------
            // pump all bytes that ARE covered by Digest
            // ---------------------------------------------------------
            wfDis.setInputStream(fis);
            // Reading through wfDis advances the whole-file digest by exactly the bytes written to
            // the raf.
            while ( bytesRemaining > 0 )
            {
                digestibleBytes = bytesRemaining;
                bytesPumped = pumpBytes( wfDis, raf, digestibleBytes );
                totalBytesPumped += bytesPumped;

                localTargetSize += bytesPumped;
                bytesRemaining -= bytesPumped;

                validatedSize = wfDis.getBytesDigested();
            }
        }
        catch ( final IOException ioe )
        {
            // A read error deletes the section file so it is not picked up again, then throws the
            // generic section-data error.
            final FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_REASSEMBLING_SECTION_DATA_0;
            final String localizableMsg = specificErrorInfo.getLocalizableMsg();
            final String logmsg = "Reassemble " + fileGuid
                    + " could not read section file '"
                    + candidate.getSectionFile().getName() + "'...";

            FMS_LOGGER.warn( logmsg );
            if ( !candidate.getSectionFile().delete() )
            {
                LOGGER.warn( "Could not delete faulty section file "
                        + candidate.getSectionFile().getAbsolutePath() );
            }

            throw new FMSInternalRequestException( specificErrorInfo,
                    localizableMsg, logmsg, ioe );
        }
        finally
        {
            // close this section file
            if ( fis != null )
            {
                try
                {
                    // A failure to close the section file is ignored, because the data has already
                    // been read.
                    fis.close();
                }
                catch ( final IOException e )
                {
                }
            }
        }

		// Skipped plus written bytes must equal the span; otherwise the section file is deleted
		// and the upload fails.
		if ( bytesToSkip + totalBytesPumped != bytesExpected )
		{
			// unexpected end of file
			final FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_REASSEMBLING_SECTION_DATA_0;
			final String localizableMsg = specificErrorInfo.getLocalizableMsg();
			final String logmsg = "Reassemble " + fileGuid + " read only " + totalBytesPumped + " of " + bytesExpected + " bytes of section file '" + candidate.getSectionFile().getName() + "'...";

			FMS_LOGGER.warn( logmsg );
			if ( !candidate.getSectionFile().delete() )
			{
				if ( LOGGER.isDebug() )
				{
					LOGGER.debug( "Unable to delete file: " + candidate.getSectionFile().getAbsolutePath() );
				}
			}
			throw new FMSInternalRequestException( specificErrorInfo, localizableMsg, logmsg, null );
		}

        // Excludes skipped overlap, so the caller can add it straight to targetSize.
        return totalBytesPumped;
	}

	/**
	 * Incorporate the given cloud section file into this reassembler's
	 * cumulative output property file, return the number of bytes incorporated.
	 */
	private long integrateCloudSectionFile(
	        CandidateCloudSectionFile candidate,
	        long targetSize
	) throws FMSInternalRequestException
	{
		// Reads the part's uploaded size, index and key, adds the size to the totalUploadedSize
		// stored in the write file, and records the key as "partKey.<index>". Example: a recorded
		// total of 5,242,880 plus a section of 1,514,240 saves 6,757,120 and partKey.2.
		try 
		{
			final Properties sectionProps = DssUtil.loadPropertiesFromFile( candidate.getSectionFile() );
			final String sectionUploadedSizeStr = sectionProps.getProperty( SECTION_UPLOADED_SIZE_KEY );
			final String partIndex = sectionProps.getProperty( PART_INDEX );
			final String partKey = sectionProps.getProperty( PART_KEY );

			// An absent size counts as 0; a malformed value throws NumberFormatException, which
			// reassembleCloudSectionFiles' catch handles.
			int sectionUploadedSize = 0;
			if ( sectionUploadedSizeStr != null )
			{
				sectionUploadedSize = Integer.parseInt( sectionUploadedSizeStr );
			}

			String totalUploadedSizeStr = null;
			long totalUploadedSize = 0L;
			Properties uploadProps = null;
			// An empty or missing write file starts a new property set at a total of 0.
			if ( writeFile.exists() && writeFile.length() > 0 )
			{
				uploadProps = DssUtil.loadPropertiesFromFile( writeFile );
				totalUploadedSizeStr = uploadProps.getProperty( TOTAL_UPLOADED_SIZE_KEY );
			}
			else
			{
				uploadProps = new Properties();
			}

			if ( totalUploadedSizeStr != null )
			{
				totalUploadedSize = Long.parseLong( totalUploadedSizeStr );
			}
			totalUploadedSize += sectionUploadedSize;

			// saving totalUploadedSize and add to partKey set
			totalUploadedSizeStr = String.valueOf( totalUploadedSize );
			// An absent partIndex gives the key "partKey.null".
			final String key = PART_KEY + "." + partIndex;
			uploadProps.setProperty( TOTAL_UPLOADED_SIZE_KEY, totalUploadedSizeStr );
			// Properties rejects null values, so a section file without partKey throws
			// NullPointerException here, which reassembleCloudSectionFiles turns into a reassembly
			// error.
			uploadProps.setProperty( key, partKey );
			DssUtil.savePropertiesToFile( uploadProps, writeFile );

	        // Returns the section's own size, which the caller adds to targetSize.
	        return sectionUploadedSize;
		}
		catch ( final IOException ioe )
		{
            // Deletes the unreadable section file and reports the generic section-data error.
            final FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_REASSEMBLING_SECTION_DATA_0;
            final String localizableMsg = specificErrorInfo.getLocalizableMsg();
            final String logmsg = "Reassemble " + fileGuid
                    + " could not read cloud section file '"
                    + candidate.getSectionFile().getName() + "'...";

            FMS_LOGGER.warn( logmsg );
            if ( !candidate.getSectionFile().delete() )
            {
                LOGGER.warn( "Could not delete faulty section file "
                        + candidate.getSectionFile().getAbsolutePath() );
            }

            throw new FMSInternalRequestException( specificErrorInfo,
                    localizableMsg, logmsg, ioe );
		}
	}

	/*
	 * Return valid section file or Null if reassembler's state changes.
	 */
	private CandidateCloudSectionFile findNextCloudSectionFile(
			CandidateCloudSectionFile[] sectionFiles,
			long targetSize
	)
	{
		// Same polling and cancel rules as findNextSectionFile, but a candidate matches when the
		// sectionUploadedSize property, not the file length, equals the span.
		CandidateCloudSectionFile candidate = null;
		boolean displayedStall = false;
		// spin, waiting for next section file to arrive, or user cancel
		for ( ; ; )
		{			
        	// Check partial file for abort ( but not completion )
			try
			{
	    		final MetaFileHelper metaHelper = new MetaFileHelper( fsinfo, ticket );
	    		final String uploadStatus = metaHelper.getStatus();
		    
				if ( "Deleted".equalsIgnoreCase( uploadStatus ) )
				{
					FMS_LOGGER.warn( "Reassemble cloud " + fileGuid + " detected user cancel - aborting." );
					cancel();
					return null;
				}
				else if ( "None".equalsIgnoreCase( uploadStatus ) )
				{
					FMS_LOGGER.warn( "Reassemble cloud " + fileGuid + " detected user cancel - aborting." );
					cancel();
					return null;
				}
			}
			catch ( final IOException ioe )
			{
				FMS_LOGGER.warn( "Reassemble cloud " + fileGuid + " could not parse cloud metadata - aborting." );
				fail(ioe.getMessage());
				return null;
			}
			catch ( Exception ex )
			{
				// Any other exception from the metafile check also fails the reassembly.
				FMS_LOGGER.warn( "Reassemble cloud " + fileGuid + " could not finalize DSS upload" );
				fail(ex.getMessage());
				return null;
			}

			if ( state.get() != STATE_IN_PROGRESS )
			{
				FMS_LOGGER.warn( "Reassemble cloud " + fileGuid + " detected state change to " + state.get() + " - aborting." );
				return null;
			}

			int i = 0;
			try
			{
				for (; i < CLOUD_SECTION_SIZES.length; ++i )
				{
					candidate = sectionFiles[i];
					final File sectionFile = candidate.getSectionFile();
					if ( sectionFile.exists() && sectionFile.isFile() )
					{
						// The properties are re-read on every poll, so a section file whose
						// reported size is updated later can still match.
						final Properties props = DssUtil.loadPropertiesFromFile( sectionFile );
						final String sectionUploadedSizeStr = props.getProperty( SECTION_UPLOADED_SIZE_KEY );
						int sectionUploadedSize = 0;

						if ( sectionUploadedSizeStr != null )
						{
							// A malformed size throws NumberFormatException, which leaves this
							// method and reaches reassembleCloudSectionFiles' catch.
							sectionUploadedSize = Integer.parseInt( sectionUploadedSizeStr );
						}

						if ( sectionUploadedSize == candidate.getSectionLength() )
						{
							break;
						}
					}
				}
			}
			catch ( final IOException ioex )
			{
            	FMS_LOGGER.warn( "Reassemble cloud " + fileGuid + " could not parse cloud section file metadata - aborting." );
            	fail(ioex.getMessage());
            	return null;
			}

			if ( i < CLOUD_SECTION_SIZES.length )
			{
				return candidate;
			}
			else
			{
				// The stall is logged once per call, and not before the first part.
				if ( targetSize > 0 && !displayedStall )
				{
					displayedStall = true;
					if ( FMS_LOGGER.isDebug() )
					{
						FMS_LOGGER.debug(
								"Reassemble cloud " + fileGuid + " (perform) stalled - no cloud section file at offset " + targetSize + " of " + fileSize + "." 
						);
					}
				}
				// Waits 5 seconds between polls.
				uninterruptedSleep( OBSERVE_PROGRESS_TIMEOUT_VALUE );
			}
		}
	}

	/**
	 * Thread.sleep clears the interrupt flag when it throws, so an interrupt only cuts this pause
	 * short and does not stop the caller's loop.
	 */
	private void uninterruptedSleep( long millis )
	{
		try
		{
			Thread.sleep( millis );
		}
		catch ( InterruptedException ie )
		{
			// don't worry about being interrupted whilst sleeping
		}
	}

	/**
	 * Local observer: polls the write file's length every 2 seconds and completes once the target
	 * has full size. After one stall it looks for a complete section file; a second stall with
	 * such a file present hands over to PERFORM mode. Once the write file is full it waits for the
	 * target to appear.
	 */
	private void doObserve()
	{
		// in observe mode, the reassembler does not copy files - it waits for
		// a file of the correct size to arrive
		// on this thread, it watches for size changes in the file being
		// reassembled, copes with stalls, and with unexpected file deletions

		if ( isCloudVolume )
		{
			doObserveCloud();
			return;
		}

		final String fileGuid = ticket.getFileGUID();
		final CandidateSectionFile[] sectionFiles = new CandidateSectionFile[SECTION_SIZES.length];
		FileWriteInfo targetInfo = null;
		File writeFile = null;
		File targetFile = null;
		try
		{
			// Gives this observer its own FileWriteInfo, separate from the field set in doPerform.
			targetInfo = fsinfo.observeReassemble( ticket, FMS_LOGGER );
			writeFile = targetInfo.getWriteFile();

			// main loop - monitor downloads occurring on this file
			boolean sectionFileAvailable = false;
			// The initial length is the baseline for detecting growth.
			long writeSize = writeFile.length();
			long startThisSection = System.currentTimeMillis();
			targetFile = targetInfo.getTargetFile();

			// Runs until the observed write file reaches fileSize, or returns on completion,
			// cancel, failure or takeover.
			for ( ; writeSize < fileSize; )
			{
				progress.set( writeSize );

				// have we completed the reassembly ?
				if ( targetFile.exists() && targetFile.isFile() && targetFile.length() == fileSize )
				{
					if ( FMS_LOGGER.isDebug() )
					{
						FMS_LOGGER.debug( "Reassemble " + fileGuid + " (observer) detected complete assembly." );
					}
					// A full-size target means another party finished, so this thread completes
					// too.
					targetInfo.finish( fscReq.getFscServerContext().fileHandleCacheManager );
					complete();
					return;
				}

	        	// Check partial file for abort ( but not completion )
				try
				{
		    		// Here cancel and fail do not return; the state check below ends the observer.
		    		final MetaFileHelper metaHelper = new MetaFileHelper( fsinfo, ticket );
		    		final String uploadStatus = metaHelper.getStatus();
			    
					if ( "Deleted".equalsIgnoreCase( uploadStatus ) )
					{
						FMS_LOGGER.warn( "Reassemble " + fileGuid + " (observer) detected user cancel - aborting." );
						cancel();
					}
					else if ( "None".equalsIgnoreCase( uploadStatus ) )
					{
						FMS_LOGGER.warn( "Reassemble " + fileGuid + " (observer) detected user cancel - aborting." );
						cancel();
					}
				}
				catch ( final IOException ioe )
				{
					FMS_LOGGER.warn( "Reassemble " + fileGuid + " (observer) could not parse metafile - aborting." );
					fail(ioe.getMessage());
				}

				// check for being failed or cancelled
				if ( state.get() != STATE_IN_PROGRESS )
				{
					FMS_LOGGER.warn( "Reassemble " + fileGuid + " (observer) detected state change to " + state.get() + " - aborting." );
					// Any final state aborts the observer's FileWriteInfo before returning.
					targetInfo.abort();
					return;
				}

				// pause for a short while
				uninterruptedSleep( 2 * 1000 );

				// checkWriteFile for progress
				final long prevTargetSize = writeSize;
				// Growth is measured after each 2-second sleep.
				writeSize = writeFile.length();
				// Growth restarts the stall timer and discards any section file found earlier, so
				// a takeover needs two stalls in a row.
				if ( writeSize != prevTargetSize )
				{
					// length has changed - wait for a stall and back in
					sectionFileAvailable = false;
					startThisSection = System.currentTimeMillis();
				}
				else
				{
					// length has not increased. check for stall
					final long elapsed = System.currentTimeMillis() - startThisSection;
					// With 2-second polls, the first stall decision comes on the third unchanged
					// poll, about 6 seconds after the last growth.
					if ( elapsed < OBSERVE_PROGRESS_TIMEOUT_VALUE )
					{
						// not stalled
						continue;
					}

					// have stalled - if no file, look for one
					// otherwise, give up on observe tactic
					if ( sectionFileAvailable )
					{
						// A section file was available at the previous stall and nothing has grown
						// since, so this thread aborts observation and runInternal runs doPerform,
						// which reopens the write file.
						FMS_LOGGER.warn( "Reassemble " + fileGuid + " (observer) stalled at offset " + writeSize + " of " + fileSize + " - reverting to PERFORM mode." );
						targetInfo.abort();
						mode.set( MODE_PERFORM );
						return;
					}
					else
					{
						// The timer restarts here, so at least another 5 seconds without growth
						// must pass before a takeover.
						FMS_LOGGER.warn( "Reassemble " + fileGuid + " (observer) stalled - looking for section file at offset " + writeSize + " of " + fileSize + "." );
						startThisSection = System.currentTimeMillis();

						sectionFileAvailable = false;

						// search available sectionFiles
						for ( int i = 0; i < SECTION_SIZES.length; ++i )
						{
							final int sectionSize = SECTION_SIZES[i];
							// Same offset rounding as the perform path, so both look for the same
							// section file names.
							final long start = ( writeSize / sectionSize ) * sectionSize;
							final long end = Math.min( start + sectionSize, fileSize ) - 1;
							final SimpleRange range = new SimpleRange( start, end );
							// Like the perform path, this passes the clipped section length, so
							// the final, shorter section can match.
							sectionFiles[i] = new CandidateSectionFile( targetInfo.getTargetFile().getAbsolutePath(), (int)range.size(), range );
						}
						CandidateSectionFile candidate = null;
						for ( int i = 0; i < SECTION_SIZES.length; ++i )
						{
							candidate = sectionFiles[i];
							final File sectionFile = candidate.getSectionFile();
							// Only a complete section counts, largest span first.
							if ( sectionFile.exists() && sectionFile.isFile() && sectionFile.length() == candidate.getSectionLength() )
							{
								FMS_LOGGER.warn( "Reassemble " + fileGuid + " (observer) stalled - section file " + sectionFile.getName() + " available." );
								sectionFileAvailable = true;
								break;
							}
						}
						if ( !sectionFileAvailable )
						{
							FMS_LOGGER.warn( "Reassemble " + fileGuid + " (observer) stalled - no section file at offset " + writeSize + " of " + fileSize + "." );
						}
					}
				}
			}

			// The write file is full, so this loop waits, polling every 100 ms, for it to become
			// the target. It fails if both files vanish.
			for ( ;; )
			{
				// Check partial file for abort/completion
				try
				{
		    		final MetaFileHelper metaHelper = new MetaFileHelper( fsinfo, ticket );
		    		final String uploadStatus = metaHelper.getStatus();
			    
					if ( "Deleted".equalsIgnoreCase( uploadStatus ) )
					{
						FMS_LOGGER.warn( "Reassemble " + fileGuid + " (observer) detected user cancel - aborting." );
						cancel();
					}
					else if ( "None".equalsIgnoreCase( uploadStatus ) )
					{
						FMS_LOGGER.warn( "Reassemble " + fileGuid + " (observer) detected user cancel - aborting." );
						cancel();
					}
				}
				catch ( final IOException ioe )
				{
					FMS_LOGGER.warn( "Reassemble " + fileGuid + " (observer) could not parse metafile - aborting." );
					fail(ioe.getMessage());
				}

				if ( state.get() != STATE_IN_PROGRESS )
				{
					targetInfo.abort();
					return;
				}

				// wait for rename of WriteFile to targetFile on another thread
				if ( targetFile.exists() )
				{
					// The target now exists, so this observer finishes its own FileWriteInfo and
					// completes.
					targetInfo.finish( fscReq.getFscServerContext().fileHandleCacheManager );
					complete();
					break;
				}
				else if ( ( !writeFile.exists() && ( !targetFile.exists() ) ))
				{
					// With both files gone nothing is left to observe, so the upload fails.
					targetInfo.abort();
					FMS_LOGGER.warn( "Reassemble " + fileGuid + " observation failure, target and temporary files were deleted." );
					fail();
					break;
				}
				uninterruptedSleep( 100 );
			}
		}
		catch ( final FMSInternalVolumeIOException ivioe )
		{
			// Volume and request errors fail the upload with their localizable message; the stack
			// trace is logged only at info level.
			if ( FMS_LOGGER.isInfo() )
			{
				FMS_LOGGER.info( ExceptionCauseFinder.getStackTraceAsString( ivioe ));
			}
			fail( ivioe.getLocalizableMsg() );
			return;
		}
		catch ( final FMSInternalRequestException fire )
		{
			if ( FMS_LOGGER.isInfo() )
			{
				FMS_LOGGER.info( ExceptionCauseFinder.getStackTraceAsString( fire ));
			}
			fail( fire.getLocalizableMsg() );
			return;
		}
	}

	/**
	 * Cloud observer with the same two-stall takeover as doObserve. Progress is the recorded
	 * uploaded total, completion is checked with the service query, the stall threshold is 7
	 * seconds, and the final wait polls every second.
	 */
	private void doObserveCloud()
	{
		final String fileGuid = ticket.getFileGUID();
		final CandidateCloudSectionFile[] sectionFiles = new CandidateCloudSectionFile[CLOUD_SECTION_SIZES.length];
		FileWriteInfo targetInfo = null;

		try
		{
			targetInfo = fsinfo.observeReassemble( ticket, FMS_LOGGER );

			// main loop - monitor cloud uploads occurring on this file
			boolean sectionFileAvailable = false;
			// Uses the writeFile field. Mode starts as PERFORM, so doPerform has always set that
			// field before this runs.
			long writeSize = getTargetCloudReassemblySize();
			long startThisSection = System.currentTimeMillis();
			// Unlike doObserve, this replaces the writeFile field with the observer's write file.
			writeFile = targetInfo.getWriteFile();

			for ( ; writeSize < fileSize; )
			{
				progress.set( writeSize );

				// have we completed the reassembly ?
				if ( isTargetCloudFileExists() )
				{
					if ( FMS_LOGGER.isDebug() )
					{
						FMS_LOGGER.debug( 
								"Reassemble cloud " + fileGuid + " (observer) detected complete assembly." 
						);
					}
					targetInfo.finish( fscReq.getFscServerContext().fileHandleCacheManager );
					complete();
					return;
				}

	        	// Check partial file for abort ( but not completion )
				try
				{
		    		final MetaFileHelper metaHelper = new MetaFileHelper( fsinfo, ticket );
		    		final String uploadStatus = metaHelper.getStatus();
			    
					if ( "Deleted".equalsIgnoreCase( uploadStatus ) )
					{
						FMS_LOGGER.warn( "Reassemble cloud " + fileGuid + " (observer) detected user cancel - aborting." );
						cancel();
					}
					else if ( "None".equalsIgnoreCase( uploadStatus ) )
					{
						FMS_LOGGER.warn( "Reassemble cloud " + fileGuid + " (observer) detected user cancel - aborting." );
						cancel();
					}
				}
				catch ( final IOException ioe )
				{
					FMS_LOGGER.warn( "Reassemble cloud " + fileGuid + " (observer) could not parse metafile - aborting." );
					fail(ioe.getMessage());
				}

				// check for being failed or cancelled
				if ( state.get() != STATE_IN_PROGRESS )
				{
					FMS_LOGGER.warn( "Reassemble cloud " + fileGuid + " (observer) detected state change to " + state.get() + " - aborting." );
					targetInfo.abort();
					return;
				}

				// pause for a short while
				uninterruptedSleep( 2 * 1000 );

				// checkWriteFile for progress
				final long prevTargetSize = writeSize;
				writeSize = getTargetCloudReassemblySize();
				if ( writeSize != prevTargetSize )
				{
					// length has changed - wait for a stall and back in
					sectionFileAvailable = false;
					startThisSection = System.currentTimeMillis();
				}
				else
				{
					// length has not increased. check for stall
					final long elapsed = System.currentTimeMillis() - startThisSection;
					// With 2-second polls, the first stall decision comes on the fourth unchanged
					// poll, about 8 seconds after the last change.
					if ( elapsed < 7000L )
					{
						// not stalled
						continue;
					}

					// have stalled - if no file, look for one
					// otherwise, give up on observe tactic
					if ( sectionFileAvailable )
					{
						FMS_LOGGER.warn( "Reassemble cloud " + fileGuid + " (observer) stalled at offset " + writeSize + " of " + fileSize + " - reverting to PERFORM mode." );
						targetInfo.abort();
						mode.set( MODE_PERFORM );
						return;
					}
					else
					{
						FMS_LOGGER.warn( "Reassemble cloud " + fileGuid + " (observer) stalled - looking for section file at offset " + writeSize + " of " + fileSize + "." );
						startThisSection = System.currentTimeMillis();

						sectionFileAvailable = false;

						// search available sectionFiles
						for ( int i = 0; i < CLOUD_SECTION_SIZES.length; ++i )
						{
							final int sectionSize = CLOUD_SECTION_SIZES[i];
							final long start = ( writeSize / sectionSize ) * sectionSize;
							final long end = Math.min(
									start + sectionSize, 
									fileSize 
							) - 1;
							final SimpleRange range = new SimpleRange( start, end );

							// Cloud section property files are named from the same target path and
							// rounded span as in perform mode.
							sectionFiles[i] = new CandidateCloudSectionFile( 
									targetInfo.getTargetFile().getAbsolutePath(),
									(int)range.size(), 
									range 
							);
						}

						CandidateCloudSectionFile candidate = null;
						for ( int i = 0; i < CLOUD_SECTION_SIZES.length; ++i )
						{
							candidate = sectionFiles[i];
							final File sectionFile = candidate.getSectionFile();
							// A section counts as available only when its recorded uploaded size
							// equals the span.
							if ( sectionFile.exists() && sectionFile.isFile() && cloudSectionUploadedSize( sectionFile ) == candidate.getSectionLength() )
							{
								FMS_LOGGER.warn( 
										"Reassemble cloud " + fileGuid + " (observer) stalled - section file " + sectionFile.getName() + " available." 
								);
								sectionFileAvailable = true;
								break;
							}
						}
						if ( !sectionFileAvailable )
						{
							FMS_LOGGER.warn( 
									"Reassemble cloud " + fileGuid + " (observer) stalled - no section file at offset " + writeSize + " of " + fileSize + "." 
							);
						}
					}
				}
			}

			// The recorded total has reached fileSize, so this loop waits, polling every second,
			// for the service to report the completed dataset.
			for ( ;; )
			{
				// Check partial file for abort/completion
				try
				{
		    		final MetaFileHelper metaHelper = new MetaFileHelper( fsinfo, ticket );
		    		final String uploadStatus = metaHelper.getStatus();
			    
					if ( "Deleted".equalsIgnoreCase( uploadStatus ) )
					{
						FMS_LOGGER.warn( "Reassemble cloud " + fileGuid + " (observer) detected user cancel - aborting." );
						cancel();
					}
					else if ( "None".equalsIgnoreCase( uploadStatus ) )
					{
						FMS_LOGGER.warn( "Reassemble cloud " + fileGuid + " (observer) detected user cancel - aborting." );
						cancel();
					}
				}
				catch ( final IOException ioe )
				{
					FMS_LOGGER.warn( "Reassemble cloud " + fileGuid + " (observer) could not parse metafile - aborting." );
					fail(ioe.getMessage());
				}

				if ( state.get() != STATE_IN_PROGRESS )
				{
					targetInfo.abort();
					return;
				}

				// wait for the cloud target to appear via another thread
				if ( isTargetCloudFileExists() )
				{
					targetInfo.finish( fscReq.getFscServerContext().fileHandleCacheManager );
					complete();
					break;
				}
				else if ( ( !writeFile.exists() && ( !targetFile.exists() ) ))
				{
					// targetFile here is the field set by doPerform, since this method never
					// assigns it.
					targetInfo.abort();
					FMS_LOGGER.warn( "Reassemble " + fileGuid + " observation failure, target and temporary files were deleted." );
					fail();
					break;
				}
				// Each poll queries the service again, through isTargetCloudFileExists.
				uninterruptedSleep( 1000 );
			}
		}
		catch ( final FMSInternalVolumeIOException ivioe )
		{
			if ( FMS_LOGGER.isInfo() )
			{
				FMS_LOGGER.info( ExceptionCauseFinder.getStackTraceAsString( ivioe ));
			}
			fail( ivioe.getLocalizableMsg() );
			return;
		}
		catch ( final FMSInternalRequestException fire )
		{
			if ( FMS_LOGGER.isInfo() )
			{
				FMS_LOGGER.info( ExceptionCauseFinder.getStackTraceAsString( fire ));
			}
			fail( fire.getLocalizableMsg() );
			return;
		}
		catch ( final IOException ioe )
		{
			if ( FMS_LOGGER.isInfo() )
			{
				FMS_LOGGER.info( ExceptionCauseFinder.getStackTraceAsString( ioe ));
			}
			fail( ioe.getLocalizedMessage() );
			return;
		}
		catch ( ConfigurationException cfgex )
		{
			if ( FMS_LOGGER.isInfo() )
			{
				FMS_LOGGER.info( ExceptionCauseFinder.getStackTraceAsString( cfgex ));
			}
			fail( cfgex.getLocalizedMessage() );
			return;
		}
		catch ( FMSException fmse )
		{
			if ( FMS_LOGGER.isInfo() )
			{
				FMS_LOGGER.info( ExceptionCauseFinder.getStackTraceAsString( fmse ));
			}
			fail( fmse.getLocalizedMessage() );
			return;
		}
	}

	static class CandidateSectionFile
	{
		private String fileName;
		private int sectionLength;
		private File sectionFile;
		private SimpleRange range;

		CandidateSectionFile( String fileName, int sectionLength, SimpleRange range )
		{
			super();
			this.fileName = fileName;
			this.sectionLength = sectionLength;
			this.range = range;
			// The name embeds the inclusive byte span, so each reassembly path builds the same
			// name for the same offsets.
			this.sectionFile = new File( fileName + "." + range.getMin() + "-" + range.getMax() + ".dmpart" );

			if ( FMS_LOGGER.isDebug() )
			{
				FMS_LOGGER.debug( "Candidate section file '"
				        + sectionFile.getName() + "', size " + sectionLength
				        + "." );
			}

		}

		public String getFileName()
		{
			return fileName;
		}

		public int getSectionLength()
		{
			return sectionLength;
		}

		public File getSectionFile()
		{
			return sectionFile;
		}

		public SimpleRange getRange()
		{
			return range;
		}
	}

	/**
	 * Cloud counterpart naming "<target path>.<first>-<last>.dmpart_cloud.properties"; its length
	 * is compared against the uploaded size the file records, not against the file's own size.
	 */
	static class CandidateCloudSectionFile
	{
		private String fileName;
		private int sectionLength;
		private File sectionFile;
		private SimpleRange range;

		CandidateCloudSectionFile( String fileName, int sectionLength, SimpleRange range )
		{
			super();
			this.fileName = fileName;
			this.sectionLength = sectionLength;
			this.range = range;
			this.sectionFile = new File(
					fileName + "." + range.getMin() + "-" + range.getMax() + ".dmpart_cloud.properties"
			);

			if ( FMS_LOGGER.isDebug() )
			{
				FMS_LOGGER.debug(
						"Candidate cloud section file '" + sectionFile.getName() + "', size " + sectionLength + "." 
				);
			}

		}

		public String getFileName()
		{
			return fileName;
		}

		public int getSectionLength()
		{
			return sectionLength;
		}

		public File getSectionFile()
		{
			return sectionFile;
		}

		public SimpleRange getRange()
		{
			return range;
		}
	}

	/**
	 * True only when the dataset's latest version, looked up by the volume's external storage id
	 * and the ticket's EID option, is not the "DSS_EmptyFile.txt" placeholder and has exactly
	 * fileSize bytes.
	 */
	private boolean isTargetCloudFileExists() 
			throws IOException, ConfigurationException, FMSException
	{
		final String DSS_EMPTY_FILE = "DSS_EmptyFile.txt";
		String dssVaultId = "";
		final String dssDatasetId = ticket.getTicketOption( "EID", "" );
		// A non-cloud volume leaves the vault id as an empty string.
		if ( CloudVolume.class.isInstance( fsinfo ) )
		{
			final CloudVolume cloudVol = (CloudVolume) fsinfo;
			dssVaultId = cloudVol.getExternalStorageId();
		}

		final DssService dssService = FMSCloudServiceUtil.getDssService( fscReq, fsinfo.getId() );
		final DatasetOutput datasetOutput = dssService.getDatasetLatestVersion( dssVaultId, dssDatasetId );
		// A null dataset counts as not present.
		if ( datasetOutput != null && ! datasetOutput.getFilename().equals( DSS_EMPTY_FILE ) && datasetOutput.getLength().longValue() == fileSize )
		{
			return true;
		}
		return false;
	}

	/**
	 * An absent size property counts as 0, so an unfinished section never matches a positive span.
	 */
	private long cloudSectionUploadedSize( File sectionFile ) throws IOException
	{
		final String sizeStr = DssUtil.loadPropertiesFromFile( sectionFile ).getProperty( SECTION_UPLOADED_SIZE_KEY );
		return ( sizeStr == null ) ? 0L : Long.parseLong( sizeStr );
	}

	/**
	 * Returns the totalUploadedSize recorded in the writeFile field, or 0 when that file is
	 * missing, empty or has no total.
	 */
	private long getTargetCloudReassemblySize()
			throws IOException
	{
		if ( writeFile.exists() && writeFile.length() > 0 )
		{
			final Properties props = DssUtil.loadPropertiesFromFile( writeFile );
			final String totalUploadedSizeStr = props.getProperty( TOTAL_UPLOADED_SIZE_KEY );

			if ( totalUploadedSizeStr != null )
			{
				return Long.parseLong( totalUploadedSizeStr );
			}
		}

		return 0L;
	}

	/**
	 * Finishing of reassembly
	 */
	private void finish( int newState )
	{
		String newStatus = null;

		// Only COMPLETE and CANCELED have their own status; every other value is recorded as
		// "Failed".
		switch ( newState )
		{
			case STATE_COMPLETE:
				newStatus = "Completed";
				break;
			case STATE_CANCELED:
				newStatus = "Deleted";
				break;
			case STATE_FAILED:
			default:
				newStatus = "Failed";
				break;
		}

		if ( FMS_LOGGER.isDebug() )
		{
			FMS_LOGGER.debug( "Reassembly of " + fileGuid + " finished, status is " + newStatus + "." );
		}
		try
		{
			final MetaFileHelper metaHelper = new MetaFileHelper( fsinfo, ticket );
			metaHelper.setStatus( newStatus );
			// Stores only the value part: "MD5=abc…" becomes "abc…", while a value without '=' is
			// stored whole because indexOf gives -1.
			if ( clientWfDigestValue == null )
                metaHelper.setWfDigest( clientWfDigestValue );
            else
                metaHelper.setWfDigest( clientWfDigestValue.substring( clientWfDigestValue.indexOf( "=" ) + 1 ) );
            metaHelper.setWfDigestCertainty( wfDigestCertainty );
			// A save failure is only logged; the state still changes below.
			metaHelper.saveToVolume();
		}
		catch ( final IOException ioe )
		{
			FMS_LOGGER.warn( "Reassemble " + fileGuid + " could not update metafile with new state." );
		}

		// State, map removal and notifyAll happen under this object's monitor, so waitForComplete
		// cannot miss the wakeup.
		synchronized ( this )
		{
			state.set( newState );
			remove( this );
			notifyAll();
		}
		// Deletes the partial files kept for the target path, using the targetFile field.
		cleanup( targetFile );
	}

	/**
	 * Sets the aborted flag first, so closeRaf truncates and deletes the write file even if the
	 * delete attempt here fails.
	 */
	private void abandonTempFile()
	{
		aborted = true;
		if ( writeFile != null )
		{
			if ( writeFile.exists() )
			{
				if ( writeFile.delete() )
				{
					if ( FMS_LOGGER.isDebug() )
						FMS_LOGGER.debug( "Successfully deleted the writeFile " + writeFile.getName() );
				}
				else
				{
					if ( FMS_LOGGER.isDebug() )
						FMS_LOGGER.debug( "Could not delete the writeFile " + writeFile.getName() );
				}
			}
			else
				if ( FMS_LOGGER.isDebug() )
					FMS_LOGGER.debug( "!!!!! The writeFile " + writeFile.getName() + " does not exist." );
		}
	}

	/**
	 * Stores the text for getErrorText, logs it and ends the reassembly as FAILED.
	 */
	private void fail( String localizableText )
	{
		localizableErrorText = localizableText;
		final String logmsg = "Reassembly of " + fileGuid + " failed:\n " + localizableText;
		LOGGER.warn( logmsg );
		finish( STATE_FAILED );
	}

	/**
	 * Uses the generic section-data error text.
	 */
	private void fail()
	{
		fail( FSCConstants.ERROR_REASSEMBLING_SECTION_DATA_0
		        .getLocalizableMsg() );
	}

	/**
	 * Used when the metafile status is "Deleted" or "None"; ends the reassembly as CANCELED, so
	 * finish records "Deleted".
	 */
	private void cancel()
	{
		localizableErrorText = FSCConstants.ERROR_USER_CANCEL_0
		        .getLocalizableMsg();
		final String logmsg = "Reassembly of " + fileGuid + " cancelled:\n " + localizableErrorText;
		LOGGER.warn( logmsg );
		finish( STATE_CANCELED );
	}

	/**
	 * finish runs first, waking waiters and removing the map entry. Only then is any leftover
	 * write file deleted, falling back to FmsFilePermission when a plain delete fails, and
	 * progress set to fileSize.
	 */
	private void complete()
	{
		localizableErrorText = null;
		finish( STATE_COMPLETE );
		// delete writeFile if still exists
		if ( writeFile != null )
		{
			if ( writeFile.exists() )
			{
				if ( ! writeFile.delete() )
					FmsFilePermission.deleteFile( writeFile );
			}
		}

		progress.set( fileSize );
	}

	/**
	 * A null target, as when preReassemble failed, skips the cleanup.
	 */
	private void cleanup( File targetFile )
	{
		if ( targetFile != null )
		{
			fsinfo.deleteDownloadManagerPartialFiles( targetFile, FMS_LOGGER );
		}
	}

	// transfer bytes between streams
	private byte[] buffer = new byte[ 65536 ];

	/**
	 * Copies exactly count bytes in chunks of at most 64 KiB, writing at the raf's current
	 * position. An early end of stream throws. The force in finally pushes whatever was written to
	 * disk even on failure, and a null raf makes the call read and discard.
	 */
	private long pumpBytes( InputStream is, RandomAccessFile raf, long count ) throws IOException
	{
		long n = 0;
		try
		{
			while ( n < count )
			{
				final long bytesToRead = Math.min( count - n, buffer.length );
				final int bytesRead = is.read( buffer, 0, (int) bytesToRead );
				if ( bytesRead < 0 )
				{
					throw new IOException("EOF");
				}
				if ( raf != null )
				{
					raf.write( buffer, 0, bytesRead );
				}
				n += bytesRead;
			}
		}
		finally
		{
			// force the written bytes to disk
			if ( raf != null )
			{
				raf.getChannel().force( true );
			}
		}

		return n;
	}

	/**
	 * True only after complete; FAILED and CANCELED give false.
	 */
	public boolean isComplete()
	{
		return ( state.get() == STATE_COMPLETE );
	}

	/**
	 * Null after a successful completion or while the upload is still running.
	 */
	public String getErrorText()
	{
		return localizableErrorText;
	}

	/**
	 * False both before run starts and after any final state.
	 */
	public boolean isActive()
	{
		return ( state.get() == STATE_IN_PROGRESS );
	}
	/**
	 * Wait for this reassembler to make (or fail to make) progress.
	 * In practice, this only comes back when the reassembler is complete, but when it does come back there is progress to report.
	 * @return  whether this reassembler successfully ran to completion
	 */
	public synchronized boolean waitForComplete()
	{
		// Blocks until the state reaches COMPLETE, FAILED or CANCELED, woken by finish or by run's
		// cleanup.
		boolean complete = false;
		// check for success rather than for progress. any progress not leading
		// to success is useless for clients
		while ( state.get() < STATE_COMPLETE )
		{
			try
			{
			
				if ( FMS_LOGGER.isDebug() )
				{
					FMS_LOGGER.debug( Thread.currentThread().getName() + " waiting for reassembly of " + fileGuid + "." );
				}
				// wait releases the monitor, and the state is checked again under the monitor
				// after every wakeup, so spurious wakeups are harmless.
				wait();
			}
			catch ( final InterruptedException e )
			{
				// An interrupt stops the wait early, and the result reflects whatever state holds
				// at that moment.
				break;
			}
			if ( FMS_LOGGER.isDebug() )
			{
				FMS_LOGGER.debug( Thread.currentThread().getName() + " awakened from waiting for reassembly of " + fileGuid + "." );
			}
		}
		// FAILED and CANCELED both give false.
		complete = isComplete();
		if ( FMS_LOGGER.isDebug() )
		{
			if ( complete )
			{
				FMS_LOGGER.debug( Thread.currentThread().getName() + " - " + fileGuid + " reassembly complete." );
			}
			else
			{
				FMS_LOGGER.debug( Thread.currentThread().getName() + " - " + fileGuid + " reassembly failed." );
			}
		}
		return complete;
	}

	/**
	 * Readable from any thread; while observing, this reports the other party's progress.
	 */
	public long getProgress()
	{
		return progress.get();
	}

	/**
	 * Compared as a whole string with "MD5=<digest>", so the case and format must match exactly;
	 * the reassembler also fills this field itself when the client sent none.
	 */
	public synchronized void setClientWfDigest( String digestValue )
	{
		clientWfDigestValue = digestValue;
	}

	public synchronized String getClientWfDigest()
	{
		return clientWfDigestValue;
	}

	// skip bytes from a stream
	private void reliablySkip( InputStream skippable, long bytesToSkip ) throws IOException
	{
		// Stops silently when skip returns less than 1, so fewer bytes than requested may be
		// skipped and the caller is not told.
		long bytesActuallySkipped = 0;
		while ( bytesActuallySkipped < bytesToSkip )
		{
			long bytesSkippedThisTime = skippable.skip( bytesToSkip - bytesActuallySkipped );
			if ( bytesSkippedThisTime < 1 )
				return; // give up
			bytesActuallySkipped += bytesSkippedThisTime;
		}
	}

	/**
	 * Reads from the wrapped raf at its current position; close does nothing, so closing this
	 * stream never closes the write file.
	 */
	private class RafInputStream extends InputStream
	{
		private final RandomAccessFile raf;

		public RafInputStream( RandomAccessFile raf )
		{
			super();
			this.raf = raf;
		}

		@Override
		public int read() throws IOException
		{
			// Each read advances the raf's own file pointer, so the pointer ends at the last byte
			// read.
			return raf.read();
		}

		@Override
		public int read( byte b[], int off, int len ) throws IOException
		{
			return raf.read( b, off, len );
		}

		@Override
		public void close()
		{
		}
	}
}
