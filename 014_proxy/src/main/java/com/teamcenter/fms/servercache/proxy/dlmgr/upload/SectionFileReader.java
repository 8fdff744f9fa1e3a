package com.teamcenter.fms.servercache.proxy.dlmgr.upload;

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
 * Reads the upload source file in 4MB sections and hands each section to a
 * SectionUploader queued on the section uploader executor.
 * 
 * 
 */
public class SectionFileReader extends Thread
{
    private ManagedTransportProgressTracker tracker;
    private long fileSize;
    private long progress = 0;
    private ExecutorService sectionUploaders;
    /** The commons logger. */
    private static Log commonsLogger = LogFactory
            .getLog(CommonsFSCWholeFileIOImpl.class);
    private static ProxyLogWrapper logger = new ProxyLogWrapper(commonsLogger);

    /**
     * Create a reader thread for the file tracked by the given tracker.
     * 
     * 
     */
    public SectionFileReader(ManagedTransportProgressTracker tracker,
            long fileSize, ExecutorService sectionUploaders)
    {
        super("SectionFileReader-" + tracker.getFileGuid());
        this.tracker = tracker;
        this.fileSize = fileSize;
        this.sectionUploaders = sectionUploaders;
    }

    @Override
    public void run()
    {
        // Where does the fsc say we should begin.
        long sectionID = 0;
        // Resume point is the lower of the server's progress and the digest's saved progress, so
        // both the upload and the whole file digest restart from a byte they both have.
        long fscPreProgress = tracker.getPreviousProgress();
        // Where does our metadata say we should begin.
        long digestPreProgress = 0;
        // Where does our digest say we should begin.
        long digestPreProgressSection;
        // Sections are 4MB (4194304 bytes).
        long sectionCount = (fileSize + 4194304L - 1)
                / 4194304L;
        InputStream isRaw = null;
        InputStream isWhole = null;
        try
        {
            // put a filter on that stream in order to compute the wfDigest
            // along the way.
            // If we can get away without this.
            // This this may reduce possible io errors.
            isRaw = new FileInputStream(tracker.getFile());
            DigestInputStream wfDigestStream = DigestInputStream.fromGuid(
                    tracker.getFileGuid(), tracker.getDigestAlgorithm(), null);
            digestPreProgress = wfDigestStream.getBytesDigested();
            digestPreProgressSection = digestPreProgress
                    / 4194304L;
            // Set the progress to whichever is behind.
            progress = Math
                    .max(Math.min(fscPreProgress, digestPreProgress), 0l);
            // Hmm it would be nice to wrap at least progress assignments in a
            // locking mechanism.
            // Because the sectionReader accesses it and the tracker also
            // accesses it via sectionComplete
            reliablySkip(isRaw, progress);
            // Both the raw file and the saved digest state are advanced to the same offset before
            // the digest is placed on top of the raw stream, so later reads feed the digest from
            // there.
            reliablySkip(wfDigestStream, progress);
            wfDigestStream.setInputStream(isRaw);
            isWhole = wfDigestStream;

            SectionUploader uploadTask = null;
            // Set initial progress.
            tracker.reportProgress(null, tracker.getFileName(), progress,
                    tracker.getFileSize(), -1, 1);
            // Starts at the section holding the resume offset; a mid-section start is trimmed in
            // processSection.
            for (sectionID = progress / 4194304L; sectionID < sectionCount; sectionID++)
            {
                uploadTask = processSection(sectionID, isWhole, uploadTask);
                // this logic needs to change if/when we support skipping
                // full files in resume, but we don't today
                if (sectionID >= digestPreProgressSection)
                {
                    // Digest state is saved only for sections past those it already covered, so a
                    // resume never rewinds it.
                    wfDigestStream.toFile();
                }
                // If the tracker was canceled then don't queue anymore tasks.
                int state = tracker.getTransactionState();
                if (state != 0)
                {
                    // A pause or cancel stops queueing; sectionID then stays below sectionCount,
                    // so completion is not reported.
                    return;
                }
            }
            // Special case for 0 byte file...
            // Never runs section at all, so upload task is still null.
            if (sectionCount == 0)
            {
                // With no sections the loop never ran, so an empty section is built to carry the
                // digest of an empty file.
                uploadTask = processZeroByteSection(isRaw);
            }
            // Reached only when every section was processed; the last read task is still held and
            // is queued here.
            if (sectionID == sectionCount)
            {
                // OK so all sections have been queued. We're done here.
                tracker.setWfDigestValue(wfDigestStream.getDigestString());
                if (uploadTask != null)
                {
                    try
                    {
                        sectionUploaders.execute(uploadTask);
                    }
                    catch (RejectedExecutionException ree)
                    {
                        // This should only happen if the tracker was paused or
                        // canceled
                        // which means we don't want to update the task state.
                        tracker.pauseTransaction();
                        if (logger.isInfoEnabled())
                        {
                            logger.info(ExceptionCauseFinder
                                    .describeCause(ree));
                        }
                    }
                }
                tracker.allSectionsComplete();
            }
        }
        catch (FileNotFoundException fnfe)
        {
            logger
                    .warn("Could not open upload source file "
                            + tracker.getFile().getAbsolutePath() + ":\n"
                            + ExceptionCauseFinder.getStackTraceAsString(fnfe));
            tracker.fail(FSCConstants.ERROR_READING_UPLOAD_FILE_0
                    .getLocalizableMsg(), "<none>");
        }
        catch (NoSuchAlgorithmException nsae)
        {
            logger.warn("Could not compute file upload digest:\n"
                    + ExceptionCauseFinder.getStackTraceAsString(nsae));
            tracker.fail(FSCConstants.ERROR_UNKNOWN_DIGEST_1
                    .getLocalizableMsg(tracker.getDigestAlgorithm()), "<none>");
        }
        catch (IOException ioe)
        {
            logger
                    .warn("Could not read upload source file "
                            + tracker.getFile().getAbsolutePath() + ":\n"
                            + ExceptionCauseFinder.getStackTraceAsString(ioe));
            tracker.fail(FSCConstants.ERROR_READING_UPLOAD_FILE_0
                    .getLocalizableMsg(), "<none>");
        }
        finally
        {
            // The sections are copied into their buffers as they are read, so the file is
            // closed on every way out: done, paused, canceled or failed.
            if (isRaw != null)
            {
                try
                {
                    isRaw.close();
                }
                catch (IOException ioe)
                {
                }
            }
        }

        // Note that when we return here the thread will be dead.
        // We have completed this range to upload but we only queue
        // tasks to be sent, so we can't update progress here.
        // We must wait for the executor service to tell us via the progress
        // tracker.
    }

    private SectionUploader processSection(long sectionID, InputStream is,
            SectionUploader uploadTask) throws IOException,
            NoSuchAlgorithmException
    {
        // Section n covers bytes n*4194304 to the lesser of the next boundary and the file end,
        // inclusive; section 1 of a 5000000 byte file is 4194304-4999999.
        long sectionStart = sectionID * 4194304L;
        long sectionEnd = Math.min(fileSize, sectionStart
                + 4194304L)
                - 1;
        SimpleRange sectionRange = new SimpleRange(sectionStart, sectionEnd);
        SimpleRange originalSectionRange = new SimpleRange(sectionStart,
                sectionEnd);

        // Cruft left over on initial run.
        // Skip bytes from previous runs.
        // They might be in the middle of a section.
        boolean doSection = true;
        // A partly uploaded section is trimmed to start at progress; a section wholly below
        // progress is skipped.
        if (progress > sectionRange.getMin())
        {
            if (progress > sectionRange.getMax())
                doSection = false;
            if (progress <= sectionRange.getMax())
                sectionRange.setMin(progress);
        }

        // If the tracker was canceled then don't queue anymore tasks.
        int state = tracker.getTransactionState();
        if (state != 0)
        {
            return uploadTask;
        }

        // Now do the section unless it//s already been done.
        // Check to make sure we don't mess the wfDigest.
        // And we'll have to make sure the wildcent is valid it it's really
        // tricky.
        if (doSection)
        {
            // For all cases except the first we would need to skip to the right
            // place in the stream.
            // We don't support out of order section access because wf digests.
            // But they should only be incorrect if the server got over two
            // blocks ahead of the client.
            // How could that happen????
            // In the first case we already skipped ahead above so it's ok if
            // start <= progress <= end
            if (RangeComparator.getInstance().compare(originalSectionRange,
                    sectionRange) == 0)
            {
                uploadTask = doSectionTask(sectionRange, is, uploadTask);
            }
            else
            {
                // The bytes before the trimmed start were already consumed and reported when the
                // streams were skipped at startup, so nothing is skipped here.
                uploadTask = doSectionTask(sectionRange, is, uploadTask);
                long sec = sectionRange.getMax();
                long org = originalSectionRange.getMax();
                if (sec < org)
                {
                    long diff = org - sec;
                    reliablySkip(is, diff);
                    tracker.reportProgress(null, null, diff, fileSize, 0, 1);
                }
            }
            // progress becomes the last byte of the section just handled, so the next section is
            // never trimmed by it.
            progress = sectionRange.getMax();
        }
        else
        {
            // Skipped sections are read past and counted as progress.
            long skippedSectionSize = sectionRange.size();
            reliablySkip(is, skippedSectionSize);
            tracker.reportProgress(null, null, skippedSectionSize, fileSize, 0,
                    1);
        }
        return uploadTask;
    }

    private void reliablySkip(InputStream skippable, long bytesToSkip)
            throws IOException
    {
        long bytesActuallySkipped = 0;
        while (bytesActuallySkipped < bytesToSkip)
        {
            // skip may return less than asked; a return below 1 stops early without error, so the
            // stream can be left short of the target.
            long bytesSkippedThisTime = skippable.skip(bytesToSkip
                    - bytesActuallySkipped);
            if (bytesSkippedThisTime < 1)
                return;
            bytesActuallySkipped += bytesSkippedThisTime;
        }
        return;
    }

    /**
     * Read a section from the file and set up the task to ship it off.
     * 
     * @param prevUptask
     *            <p>
     *            The uploader for the previous section, queued once this
     *            section has been read.
     *            </p>
     * @return
     *         <p>
     *         The uploader for the section just read, or null if no section
     *         buffer was available.
     *         </p>
     */
    private SectionUploader doSectionTask(SimpleRange sectionRange,
            InputStream inputStream, SectionUploader prevUptask)
            throws IOException, NoSuchAlgorithmException
    {
        // Read the next chunk of file into a buffer and
        // create the upload task.
        int totalthissection = 0;
        // A null buffer means the transfer was stopped, and the caller gets null in place of the
        // task.
        SectionBuffer buffer = tracker.getSectionBuffer();
        // If the tracker was canceled then don't queue anymore tasks.
        if (buffer == null)
        {
            return null;
        }
        buffer.setRange(sectionRange);
        if (logger.isInfoEnabled())
        {
            logger.info("Reading " + tracker.getFileGuid() + " range "
                    + sectionRange.getMin() + "-" + sectionRange.getMax()
                    + " from file " + tracker.getFileName() + ".");
        }
        DigestInputStream isSectionDigest = null;
        isSectionDigest = new DigestInputStream(tracker.getDigestAlgorithm(),
                inputStream);
        try
        {
            // section Ranges are INCLUSIVE
            long sectionSize = sectionRange.size();
            // Sections are at most 4MB, so the int cast is exact in normal use.
            if (sectionSize > Integer.MAX_VALUE)
            {
                logger.warn("Section size " + sectionSize
                        + " is larger than Integer.MAX_VALUE.");
            }
            int sectionSizeInt = (int) sectionSize;
            int bytesRead;
            while (totalthissection < sectionSizeInt)
            {
                bytesRead = 0;
                bytesRead = isSectionDigest.read(buffer.getBytes(),
                        totalthissection, (sectionSizeInt - totalthissection));
                if (bytesRead > 0)
                    totalthissection += bytesRead;
                else
                    break; // q.d.
            }
            // A short read, for example a file that shrank after its size was taken, fails the
            // whole upload as an IOException.
            if (totalthissection != sectionSizeInt)
            {
                String errmsg = "Read " + totalthissection
                        + " bytes, expected " + sectionSizeInt + ".";
                logger.warn(errmsg);
                throw new IOException(errmsg);
            }
        }
        finally
        {
            try
            {
                // Closing the section digest stream completes its digest; close errors are
                // ignored.
                isSectionDigest.close();
            }
            catch (IOException ioe)
            {
            }
        }

        String digest = isSectionDigest.getDigestString();
        buffer.setDigest(isSectionDigest.getAlgorithm(), digest);

        if (logger.isInfoEnabled())
        {
            logger.info("Read complete " + tracker.getFileGuid() + " range "
                    + sectionRange.getMin() + "-" + sectionRange.getMax()
                    + ", digest=" + digest);
        }
        // We just sucked in a piece, so queue the previous piece to upload;
        // this one is queued on the next call.
        if (prevUptask != null)
        {
            try
            {
                // The previous section is queued only now, keeping a single read-ahead buffer in
                // the pipeline.
                sectionUploaders.execute(prevUptask);
            }
            catch (RejectedExecutionException ree)
            {
                // This should only happen if the tracker was paused or canceled
                // which means we don't want to update the task state.
                tracker.pauseTransaction();
                if (logger.isInfoEnabled())
                {
                    logger.info(ExceptionCauseFinder.describeCause(ree));
                }
            }
        }
        SectionUploader uptask = new SectionUploader(tracker, buffer);
        return uptask;
    }

    /**
     * Set up the task that uploads the empty section of a zero byte file.
     * 
     * @return
     *         <p>
     *         The section uploader, or null if no section buffer was
     *         available.
     *         </p>
     */
    private SectionUploader processZeroByteSection(InputStream inputStream)
            throws IOException, NoSuchAlgorithmException
    {
        // Range 0 to -1 is the empty inclusive range, size 0.
        SimpleRange sectionRange = new SimpleRange(0, -1);
        SectionBuffer buffer = tracker.getSectionBuffer();
        if (buffer == null)
        {
            return null;
        }

        DigestInputStream isSectionDigest = new DigestInputStream(tracker
                .getDigestAlgorithm(), inputStream);
        try
        {
            // Closed without reading, so the digest is that of no bytes.
            isSectionDigest.close();
        }
        catch (IOException ioe)
        {
        }

        String digest = isSectionDigest.getDigestString();
        buffer.setRange(sectionRange);
        buffer.setDigest(isSectionDigest.getAlgorithm(), digest);

        SectionUploader uptask = new SectionUploader(tracker, buffer);
        return uptask;
    }
}
