package com.teamcenter.fms.servercache.proxy.dlmgr.upload;

import com.teamcenter.fms.dss.utils.DssUtil;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.servercache.proxy.dlmgr.ManagedTransportProgressTracker;
import com.teamcenter.fms.servercache.proxy.dlmgr.RangeComparator;
import com.teamcenter.fms.servercache.proxy.dlmgr.SectionBuffer;
import com.teamcenter.fms.util.DigestInputStream;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.SimpleRange;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class reading a file one section at a time, creating new 
 * {@link SectionUploader} tasks to upload each section as it is read.
 */
public class SectionFileReader extends Thread {

    /**
     * Holder for management data and the data to upload.
     */
    private ManagedTransportProgressTracker tracker;
    /**
     * The size of the file being uploaded.
     */
    private long fileSize;
    /**
     * The current file upload progress.
     */
    private long progress = 0;
    /**
     * Queue for section upload tasks.
     */
    private ExecutorService sectionUploaders;

    private static Log commonsLogger = LogFactory.getLog(CommonsFSCWholeFileIOImpl.class);
    private static ProxyLogWrapper logger = new ProxyLogWrapper(commonsLogger);

    /**
     * Constructor.  SectionFileReader takes all of its marching 
     * orders from the tracker instance.  If the relevant information does 
     * not exist in the tracker instance, it cannot be found in SectionFileReader,
     * either.
     */
    public SectionFileReader(ManagedTransportProgressTracker tracker, long fileSize, 
                             ExecutorService sectionUploaders) {
        super("SectionFileReader-" + tracker.getFileGuid());
        this.tracker = tracker;
        this.fileSize = fileSize;
        this.sectionUploaders = sectionUploaders;
    }

    public void run() {
        long sectionID = 0;
        long fscPreProgress = tracker.getPreviousProgress();

        DigestInputStream wfDigestStream = null;
        InputStream isFile = null;

        try {
            // open the file and the digester
            isFile= new FileInputStream(tracker.getFile());
            wfDigestStream = DigestInputStream.fromGuid(tracker.getFileGuid(), tracker.getDigestAlgorithm(), null);

            // determine where we're to begin reading
            long digestPreProgress = wfDigestStream.getBytesDigested();
            // Index of the section holding the first byte not yet digested; sections from this one
            // onward must have their digest state saved after reading.
            long digestPreProgressSection = digestPreProgress/5242880L;
            // Resume from the smaller of the server's and the digester's positions so neither
            // skips bytes the other has not covered; a negative server value is clamped to zero.
            progress = Math.max(Math.min(fscPreProgress, digestPreProgress), 0);
            
            // position the file and the digester accordingly
            reliablySkip(isFile, progress);
            // The digester is skipped before it is bound to the file, so it only advances its own
            // state; the file stream was positioned separately above.
            reliablySkip(wfDigestStream, progress);

            // set the digester as the input stream
            wfDigestStream.setInputStream(isFile);
            InputStream isWhole = wfDigestStream;

            SectionUploader uploader = null;

            // This updates the starting point for progress status
            // because the server might have already uploaded some of the data (progress),
            // so we start at the previous progress, if any.
            tracker.reportProgress(null, tracker.getFileName(), progress, tracker.getFileSize(), -1, 1);

            // see how many sections we have to process
            long sectionCount = (fileSize + 5242880L - 1) / 5242880L;
            // Starting at progress/5242880 picks the section containing the resume point; for
            // example, progress 7340032 starts at section 1, and processSection trims it to start
            // at 7340032, where the streams already sit.
            for (sectionID = progress/5242880L; sectionID < sectionCount; sectionID++) {
                // do this one
                uploader = processSection(sectionID, isWhole, uploader);
                if (sectionID >= digestPreProgressSection) {
                    // Digest state is saved only for sections past what was already digested, so a
                    // resumed run does not rewrite earlier state.
                    wfDigestStream.toFile();
                }
                // find out if user has 'paused'
                if (tracker.getTransactionState() != 0) {
                    // A pause leaves sectionID below sectionCount, so the final digest and
                    // completion steps below are skipped.
                    return;
                }
            }

            // a zero-size file has no sections, so the loop above is skipped
            if (sectionCount == 0) {
                // handle the final section of zero size by creating an uploader with its range
                uploader = processZeroByteSection(isFile);
            }

            // if we processed all available sections, signal that the digest is complete (it is final)
            if (sectionID == sectionCount) {
                String digestString = wfDigestStream.getDigestString();
                // Cloud transactions use the MD5 of the whole file as the digest.
                if (tracker.isCloudTransaction()) {
                    // This rereads the entire file, replacing the streamed digest.
                    digestString = DssUtil.md5(tracker.getFile());
                }
                tracker.setWfDigestValue(digestString);
                if (uploader != null) {
                    try {
                        // The last section's task is only handed to the executor here, after the
                        // whole-file digest is recorded.
                        sectionUploaders.execute(uploader);
                    } catch (RejectedExecutionException ree) {
                        tracker.pauseTransaction();
                        if (logger.isInfoEnabled()) logger.info(ExceptionCauseFinder.describeCause(ree));
                    }
                }
                // This is reached only when every section was processed without a pause.
                tracker.allSectionsComplete();
            }
        } catch (FileNotFoundException fnfe) {
            // The file couldn't be read, report the error
            logger.warn("Could not open upload source file " + tracker.getFile().getAbsolutePath() + ":\n" + ExceptionCauseFinder.getStackTraceAsString(fnfe));
            tracker.fail(FSCConstants.ERROR_READING_UPLOAD_FILE_0.getLocalizableMsg(), fnfe, FSCConstants.ERROR_READING_UPLOAD_FILE_0.errorCode);
        } catch (NoSuchAlgorithmException nsae) {
            logger.warn("Could not compute file upload digest:\n" + ExceptionCauseFinder.getStackTraceAsString(nsae));
            tracker.fail(FSCConstants.ERROR_UNKNOWN_DIGEST_1.getLocalizableMsg(tracker.getDigestAlgorithm()), nsae, FSCConstants.ERROR_UNKNOWN_DIGEST_1.errorCode);
        } catch (IOException ioe) {
            logger.warn("Could not read upload source file " + tracker.getFile().getAbsolutePath() + ":\n" + ExceptionCauseFinder.getStackTraceAsString(ioe));
            tracker.fail(FSCConstants.ERROR_READING_UPLOAD_FILE_0.getLocalizableMsg(), ioe, FSCConstants.ERROR_READING_UPLOAD_FILE_0.errorCode);
        } finally {
            if (wfDigestStream != null) {
                try { wfDigestStream.close(); } catch (IOException ioe) {}
            }
            if (isFile != null) {
                try { isFile.close(); } catch (IOException ioe) {}
            }
        }
    }

    /**
     * Reads the given section and creates its upload task, handing the
     * previous task to the executor.  Returns the task of the latest
     * section read.
     */
    private SectionUploader processSection(long sectionID, InputStream is, SectionUploader prevUploader) 
        throws IOException, NoSuchAlgorithmException  {
        // take a moment to locate the default section boundaries
        long sectionStart = sectionID * 5242880L;
        // Ranges are inclusive; the last section ends at fileSize - 1, so a 6000000-byte file
        // gives section 1 as 5242880-5999999.
        long sectionEnd = Math.min(fileSize, sectionStart + 5242880L) - 1;
        SimpleRange sectionRange = new SimpleRange(sectionStart, sectionEnd);
        SimpleRange originalSectionRange = new SimpleRange(sectionStart, sectionEnd);

        SectionUploader uploader = prevUploader;
        boolean doSection = true;
        // A section already fully uploaded is skipped; one partly uploaded is trimmed to start at
        // progress.
        if (progress > sectionRange.getMin()) {
            if (progress > sectionRange.getMax()) {
                doSection = false;
            }
            if (progress <= sectionRange.getMax()) {
                sectionRange.setMin(progress);
            }
        }

        // if transaction is paused while updating range, do not create new section uploader
        if (tracker.getTransactionState() != 0) {
            return uploader;
        }
        
        // read the section, skipping any part of it already uploaded
        if (doSection) {
            // The comparator returns 0 only when the trimmed range equals the full default range,
            // meaning nothing needs skipping.
            if (RangeComparator.getInstance().compare(originalSectionRange, sectionRange) == 0) {
                uploader = doSectionTask(sectionRange, is, prevUploader);
            }
            else {
                // Only the first section read is trimmed at its start, and run() has already skipped
                // the stream to progress and reported those bytes, so nothing is skipped here.
                uploader = doSectionTask(sectionRange, is, prevUploader);
                long sec = sectionRange.getMax();
                long org = originalSectionRange.getMax();
                if (sec < org) {
                    long diff = org - sec;
                    // Bytes after the trimmed end are consumed so the next section reads from its start.
                    reliablySkip(is, diff);
                    tracker.reportProgress(null, null, diff, fileSize, 0, 1);
                }
            }
            // Progress becomes this section's inclusive end, which is below the next section's
            // start, so the next section is processed whole.
            progress = sectionRange.getMax();
        } else {
            // take this moment to advance the file handle and report progress.
            long skippedSectionSize = sectionRange.size();
            // Even a skipped section must be consumed from the shared stream so the next section
            // reads from its own start.
            reliablySkip(is, skippedSectionSize);
            tracker.reportProgress(null, null, skippedSectionSize, fileSize, 0, 1);
        }

        return uploader;
    }

    /**
     * Repeats skip() because a single call may skip fewer bytes than asked. It stops silently when
     * skip() returns less than 1, such as at end of stream, so callers may be left short of the
     * requested position.
     */
    private void reliablySkip(InputStream skippable, long bytesToSkip) throws IOException {
        long bytesActuallySkipped = 0;

        while (bytesActuallySkipped < bytesToSkip) {
            long bytesSkippedThisTime = skippable.skip(bytesToSkip - bytesActuallySkipped);
            // Without this check, a stream that keeps returning 0 would cause an endless loop.
            if (bytesSkippedThisTime < 1) {
                return;
            }
            bytesActuallySkipped += bytesSkippedThisTime;
        }
    }

    /**
     * Executes the given section task.
     *
     *@param sectionRange the range to read
     *@param is the input stream
     *@param prevUploader the previous uploader
     *@return the uploader
     *@throws IOException
     *@throws NoSuchAlgorithmException
     */
    private SectionUploader doSectionTask(SimpleRange sectionRange, InputStream is, 
                                          SectionUploader prevUploader) 
                        throws IOException, NoSuchAlgorithmException {
        int totalthissection = 0;
        // reserve a buffer
        SectionBuffer buffer = tracker.getSectionBuffer();
        if (buffer == null) {
            // With no buffer, no task is created, and the previous task is returned to no one; the
            // caller loses its reference to it.
            return null;
        }
        buffer.setRange(sectionRange);

        // log the range about to be read
        if (logger.isInfoEnabled()) logger.info("Reading " + tracker.getFileGuid() + " range " + sectionRange.getMin() + "-" + sectionRange.getMax() + " from file " + tracker.getFileName() + ".");

        // construct an anonymous digester
        DigestInputStream isSectionDigest = null;
        isSectionDigest = new DigestInputStream(tracker.getDigestAlgorithm(), is);

        // read the section data and digest
        try {
            int bytesread = 0;
            long sectionSize = sectionRange.size();
            if (sectionSize > Integer.MAX_VALUE) {
                logger.warn("Section size " + sectionSize + " is larger than Integer.MAX_VALUE.");
            }
            // Larger sizes would overflow the cast; with 5242880-byte sections the warning does
            // not fire.
            int sectionSizeInt = (int)sectionSize;
            totalthissection = 0;
            while (totalthissection < sectionSizeInt) {
                bytesread = 0;
                bytesread = isSectionDigest.read(buffer.getBytes(), 
                                totalthissection,
                                sectionSizeInt-totalthissection);
                if (bytesread <= 0) {
                    // end of stream reached before the section was complete
                    break;
                }
                totalthissection += bytesread;
            }
            // A short read means the file shrank or the skips fell short; the section is failed
            // instead of uploading a partial buffer.
            if (totalthissection != sectionSizeInt) {
                String errmsg = "Read " + totalthissection + " bytes, expected " + sectionSizeInt + ".";
                logger.warn(errmsg);
                throw new IOException(errmsg);
            }
        } finally {
            // Closing only this section digester; the digest string is taken afterward.
            try { isSectionDigest.close(); } catch (IOException ioe) {}
        }
        // all is well, complete initialization of the buffer
        String digest = isSectionDigest.getDigestString();
        buffer.setDigest(isSectionDigest.getAlgorithm(), digest);

        if (logger.isInfoEnabled()) logger.info("Read complete " + tracker.getFileGuid() + " range " + sectionRange.getMin() + "-" + sectionRange.getMax() + ", digest=" + digest);
        // tell the previous section task to go ahead and upload
        if (prevUploader != null) {
            try {
                // Tasks run one section behind, so the previous section is only started once this
                // section has read fully and its digest is set.
                sectionUploaders.execute(prevUploader);
            } catch (RejectedExecutionException ree) {
                // A full or shut-down executor pauses the transaction instead of failing it.
                tracker.pauseTransaction();
                if (logger.isInfoEnabled()) logger.info(ExceptionCauseFinder.describeCause(ree));
            }
        }
        // return this section task for the next iteration
        return new SectionUploader(tracker, buffer);
    }

    private SectionUploader processZeroByteSection(InputStream is) throws IOException, NoSuchAlgorithmException {
        // this method is meant to add the empty section for a zero-byte file, and
        // setup the final section data properly so that the section uploader does the 
        // right thing.
        SimpleRange sectionRange = new SimpleRange(0, -1);
        SectionBuffer buffer = tracker.getSectionBuffer();
        if (buffer == null) {
            return null;
        }

        // construct an anonymous digester
        DigestInputStream isSectionDigest = new DigestInputStream(tracker.getDigestAlgorithm(), is);
        try {
            // Closing without reading gives the digest of empty input.
            isSectionDigest.close();
        } catch (IOException ioe) {}

        String digest = isSectionDigest.getDigestString();
        buffer.setRange(sectionRange);
        buffer.setDigest(isSectionDigest.getAlgorithm(), digest);

        // return this section task for the next iteration
        return new SectionUploader(tracker, buffer);
    }
}
