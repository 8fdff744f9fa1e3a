/*
 * Downloads a whole file for access-method '4' tickets. The file is split into 4 MB sections that
 * are fetched in parallel and written in order to a ".dmpart" part file, which is renamed to the
 * target when complete. downloadManaged checks its arguments and hands off to doDownload.
 * doDownload sizes the file, sets up a ManagedTransportProgressTracker and works out how much of
 * an earlier partial file can be kept. It then starts a SectionDownloadRequestor that queues
 * section tasks on a fixed pool, and calls reassembleDownload, which takes filled buffers from a
 * shared FilledDownloadBufferQueue strictly in file order. Afterwards the tracker's transaction
 * state decides whether the part files are renamed, kept or deleted.
 */
package com.teamcenter.fms.servercache.proxy.dlmgr.download;

import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIOProgress;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.servercache.proxy.dlmgr.ManagedTransportProgressTracker;
import com.teamcenter.fms.servercache.proxy.dlmgr.SectionBuffer;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.fms.util.formdata.FMSEncodingStream;
import com.teamcenter.fms.util.threads.NamedThreadFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * All per-download state lives in method locals; the fields are only static constants, loggers and
 * the shared instance.
 */
public class DMDownloader
{
    private static final String ARGUMENT_ERROR =
        "a required argument was null or array arguments were not symmetric";
    private static final String POLICY_ARGUMENT_ERROR =
        "the policy argument was specified, but was not 3 characters long";
    
    private static final int    POLICY_ARGUMENT_LENGTH      = 3;
    /**
     * How long reassembly waits for one section before it rechecks the transaction state and loops
     * again.
     */
    private static final long   ABORT_CHECK_INTERVAL_MS     = 250l;
    /**
     * Minimum gap between two "still waiting" log lines for the same section.
     */
    private static final long   STALL_WARN_INTERVAL_MS      = 10000l;
    /**
     * Messages are logged under the CommonsFSCWholeFileIOImpl category rather than this class.
     */
    private static Log          commonsLogger               =
                                                                LogFactory
                                                                    .getLog(CommonsFSCWholeFileIOImpl.class);
    private static ProxyLogWrapper logger                   =
                                                                new ProxyLogWrapper(
                                                                    commonsLogger);
    private static DMDownloader instance;

    private DMDownloader()
    {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized DMDownloader getInstance()
    {
        if (instance == null)
        {
            instance = new DMDownloader();
        }
        return instance;
    }

    /**
     * Throws IllegalArgumentException before any file work if any of these hold: the path or
     * ticket is missing, the ticket does not decode with access method '4', the server URI array
     * is empty, or the policy is not exactly 3 characters long.
     */
    public void downloadManaged(
        CommonsFSCWholeFileIOImpl impl,
        String policy,
        InterfaceFSCWholeFileIOProgress progressIndicator,
        Object clientObject,
        String[] fscServerURIs,
        String urlEncodedTicket,
        String fullPathToFile,
        int maxSockets)
        throws FSCException, FileNotFoundException
    {
        if (fullPathToFile == null || urlEncodedTicket == null)
        {
            throw new IllegalArgumentException(ARGUMENT_ERROR);
        }

        SimpleClientTicket ticket =
            SimpleClientTicket.getInstance(urlEncodedTicket, true);
        if (ticket == null
            || ticket.getAccessMethod() != '4')
        {
            throw new IllegalArgumentException(ARGUMENT_ERROR);
        }
        // A null server URI array is accepted; only an empty one is rejected.
        if (fscServerURIs != null && fscServerURIs.length == 0)
        {
            throw new IllegalArgumentException(ARGUMENT_ERROR);
        }
        if (policy != null && policy.length() != POLICY_ARGUMENT_LENGTH)
        {
            throw new IllegalArgumentException(POLICY_ARGUMENT_ERROR);
        }

        doDownload(
            impl,
            policy,
            progressIndicator,
            clientObject,
            fscServerURIs,
            urlEncodedTicket,
            fullPathToFile,
            maxSockets);
    }

    private void doDownload(CommonsFSCWholeFileIOImpl impl,
        String policy,
        InterfaceFSCWholeFileIOProgress progressIndicator,
        Object clientObject,
        String[] fscServerURIs,
        String urlEncodedTicket,
        String fullPathToFile,
        int maxSockets) throws FSCException, FileNotFoundException
    {
        // One-element array through which impl.filesize hands back the size.
        long[] fileSizeHolder = new long[1];
        long fileSize = -1l;
        long progress = 0l;
        FilledDownloadBufferQueue filledQueue =
            new FilledDownloadBufferQueue();
        // Set just before throwing in the cases where the part files must survive; the
        // FSCException handler reads it.
        boolean keepFiles = false;

        SimpleClientTicket ticket =
            SimpleClientTicket.getInstance(urlEncodedTicket, true);
        if (ticket != null
            && ticket.getAccessMethod() == '4')
        {
            boolean isText = !ticket.isBinary();
            File   untextedFile = null;
            File targetFile = new File(fullPathToFile);
            // An existing non-empty target counts as already downloaded, so no server is
            // contacted; an empty target is downloaded again.
            if (targetFile.exists() && targetFile.length() > 0l)
            {
                return;
            }

            File file = new File(fullPathToFile + ".dmpart");
            if (isText)
            {// text
                // Text tickets keep the raw bytes in "<path>.dmpartbin", while the ".dmpart" file
                // receives the encoded output.
                untextedFile = new File(fullPathToFile + ".dmpart" +
                    DMDownloader.BIN_FILE_SUFFIX);
            }
            else 
            {// binary
                // In binary mode both names refer to the same object, so the later untextedFile !=
                // file checks select text-mode cleanup.
                untextedFile = file;
            }
            TextAligner aligner = new TextAligner(file);
            
            ManagedTransportProgressTracker tracker =
                new ManagedTransportProgressTracker(
                    progressIndicator,
                    clientObject);

            // Must run before tracker.init, which needs the file size.
            impl.filesize(policy, fscServerURIs, urlEncodedTicket, fileSizeHolder);
            fileSize = fileSizeHolder[0];
            tracker.init(impl, policy, untextedFile, fileSize, maxSockets, urlEncodedTicket, fscServerURIs);

            if (logger.isInfoEnabled())
            {
                logger.info("Managed download: " + fullPathToFile + " ("
                    + fileSize + " bytes).");
            }

            if (untextedFile.exists())
            {
                progress = aligner.getBinProgress(untextedFile);
                // If less than the whole file is known to be present, the raw file length is
                // rounded down to a 4 MB multiple. For example, 10,000,000 bytes & 0x3fffff is
                // 1,611,392, which gives 8,388,608, i.e. two full sections.
                if(progress < fileSize)
                {
                    // resume from the last full 4 MB boundary of the partial file
                    progress = untextedFile.length() - (untextedFile.length() & 0x3fffffL);
                }
                // Counts the bytes already on disk, so the tracker's totals start from the resume
                // point.
                tracker.reportProgress(
                    null, 
                    fullPathToFile, 
                    progress, 
                    fileSize, 
                    -1, 
                    1);
            }
            // Runs before the requestor starts; the requestor reads tracker.getPreviousProgress()
            // to choose its first section.
            tracker.populatePreProgress(progress);
            
            // maxSockets bounds the concurrent section downloads; newFixedThreadPool throws
            // IllegalArgumentException if it is not positive.
            ExecutorService sectionDownloaders =
                Executors.newFixedThreadPool(
                    maxSockets,
                    new NamedThreadFactory(tracker.getFileGuid() + "Downloader"));
            
            
            try
            {
                SectionDownloadRequestor requestor =
                    new SectionDownloadRequestor(
                        tracker,
                        fileSize, 
                        sectionDownloaders,
                        filledQueue);
                // The requestor thread produces filled buffers while reassembleDownload consumes
                // them on the calling thread.
                requestor.start();
                reassembleDownload(impl,
                    tracker,
                    file, 
                    progress, 
                    filledQueue, 
                    fileSize, 
                    aligner,
                    isText);
                // State 0 still holding after reassembly means every section was written. State 1
                // returns normally and leaves the part files for a later resume. State 3 keeps
                // them and throws. Any other state throws, and the handler below deletes them.
                switch (tracker.getTransactionState())
                {
                case 0:
                    // Any existing (empty) target is removed first, since File.renameTo can fail
                    // when the destination exists.
                    FmsFilePermission.deleteFile(targetFile);
                    if (!file.renameTo(targetFile))
                    {
                        commonsLogger.warn("Could not rename " + file.getAbsolutePath() + " to " + targetFile.getName());
                        // The finished part files are kept, so a later call renames them without
                        // downloading again.
                        keepFiles = true;
                        FSCException fe = new FSCException(
                            impl.getLocalizer(), 
                            null, 
                            -2, 
                            FSCConstants.ERROR_REASSEMBLING_DOWNLOAD_DATA_0.getLocalizableMsg());
                        fe.setErrorCode(FSCConstants.ERROR_REASSEMBLING_DOWNLOAD_DATA_0.errorCode);
                        throw fe;
                    }
                    // In text mode the raw ".dmpartbin" copy is no longer needed after a
                    // successful rename.
                    if (untextedFile != file)
                    {
                        FmsFilePermission.deleteFile(untextedFile);
                    }
                    break;

                case 1:
                    break;
                case 3:
                    keepFiles = true;
                    throw new FSCException(
                        impl.getLocalizer(), 
                        tracker.getFailURI(), 
                        -2, 
                        tracker.getFailText());

                default:
                    throw new FSCException(
                        impl.getLocalizer(), 
                        tracker.getFailURI(), 
                        -2, 
                        tracker.getFailText());
                }
            }
            catch (FSCException fsce)
            {
                // Unless keepFiles was set, a failure removes the target and both part files, so
                // the next call starts from zero.
                if (!keepFiles)
                {
                    FmsFilePermission.deleteFile(targetFile);
                    FmsFilePermission.deleteFile(file);
                    if (untextedFile != file)
                    {
                        FmsFilePermission.deleteFile(untextedFile);
                    }
                }
                throw fsce;
            }
            catch(FileNotFoundException fnfe)
            {
                // This path always deletes, regardless of keepFiles.
                FmsFilePermission.deleteFile(targetFile);
                FmsFilePermission.deleteFile(file);
                if (untextedFile != file)
                {
                    FmsFilePermission.deleteFile(untextedFile);
                }
                throw fnfe;
            }
            finally
            {
                if (sectionDownloaders != null)
                {
                    // Runs on every exit, including success, and interrupts any section task still
                    // running.
                    sectionDownloaders.shutdownNow();
                }
            }           
        }
        else
        {
            throw new IllegalArgumentException(ARGUMENT_ERROR);
        }
    }

    /**
     * Writes sections strictly in ascending order from initialProgress, waiting for each one in
     * 250 ms slices so that a change of transaction state ends the loop. Any Throwable is logged,
     * recorded on the tracker as a reassembly failure and rethrown as FSCException.
     * tracker.cleanUp runs on every path.
     */
    private void reassembleDownload(CommonsFSCWholeFileIOImpl impl,
        ManagedTransportProgressTracker tracker,
        File file, 
        long initialProgress,
        FilledDownloadBufferQueue filledQueue, 
        long fileSize,
        TextAligner aligner,
        boolean isText) throws FSCException, FileNotFoundException
    {
        long progress = initialProgress;
        long initialTextProgress = 0l;
        // This is the file given to tracker.init; in binary mode it is the same file as the part
        // file.
        File untextedFile = tracker.getFile();
        SimpleRange range = null;
        
        try
        {
            // Mode "rws" writes file content and metadata to storage synchronously on each write.
            RandomAccessFile raf =
                new RandomAccessFile(file, "rws");  //$NON-NLS-1$
            RandomAccessFile untextedRaf = null;
            FMSEncodingStream textos = null;
            try
            {
                if(isText)
                {
                    untextedRaf = new RandomAccessFile(untextedFile, "rws");  //$NON-NLS-1$
                    // The raw file resumes at the 4 MB-aligned byte offset, but the encoded file
                    // resumes at the offset the aligner recorded, because encoding can change the
                    // length.
                    untextedRaf.seek(progress);

                    initialTextProgress = aligner.getTextProgress(untextedFile);
                    raf.seek(initialTextProgress);
                    RafOutputStream ros = new RafOutputStream(raf);
                    textos = new FMSEncodingStream(ros, null, null, null);
                }
                else
                {
                    raf.seek(progress);
                }
                
                while (progress < fileSize
                    && tracker.getTransactionState() == 0)
                {
                    long rangeStallTimeTag = System.currentTimeMillis();
                    // Each range is 4 MB except the last. For example, with fileSize 10,000,000
                    // and progress 8,388,608, the range is 8,388,608–9,999,999 (1,611,392 bytes).
                    range = new SimpleRange(progress, Math.min(
                        progress + 4194304L - 1,
                        fileSize - 1));

                    while (tracker.getTransactionState() == 0)
                    {
                        // Returns null after the timeout; when it returns a buffer, that buffer
                        // has been removed from the queue.
                        SectionBuffer sectionBuffer =
                            filledQueue.waitFor(range, ABORT_CHECK_INTERVAL_MS);

                        if (sectionBuffer != null)
                        {
                            // The cast is exact because a range never exceeds 4,194,304 bytes.
                            int sectionSize = (int) range.size();
                            if(isText)
                            {// text
                                // Text mode writes the raw bytes to the bin file and their encoded
                                // form, through textos, to the part file.
                                untextedRaf.write(sectionBuffer.getBytes(), 0, sectionSize);
                                textos.write(sectionBuffer.getBytes(), 0, sectionSize);
                            }
                            else
                            {//binary
                                raf.write(sectionBuffer.getBytes(), 0, sectionSize);
                            }
                            tracker.reportProgress(
                                sectionBuffer,
                                tracker.getFileName(),
                                sectionSize,
                                fileSize, 0l, 1);
                            // Once its bytes are written, the buffer goes back to the tracker and
                            // must not be touched again here.
                            tracker.releaseSectionBuffer(sectionBuffer);
                            progress = range.getMax() + 1;
                            if(isText)
                            {
                                // Flushing first makes getDestBytes count every encoded byte. The
                                // aligner then stores the pair (raw offset, text offset) used by a
                                // later resume.
                                textos.flush();
                                aligner.setProgress(progress, textos.getDestBytes() + initialTextProgress);
                            }
                            break;
                        }
                        // While the section is still missing, log at most once per 10 s interval
                        // which range is blocking progress.
                        if (tracker.getTransactionState() == 0)
                        {
                            long now = System.currentTimeMillis();
                            if(now - rangeStallTimeTag > STALL_WARN_INTERVAL_MS)
                            {
                                rangeStallTimeTag = now;
                                if (logger.isInfoEnabled())
                                {
                                    logger.info(Thread.currentThread().getName() +
                                        " still waiting for section " +
                                        range.asRangeHeaderField());
                                }
                            }
                        }
                    }
                }

                // Reached with state 0 only when the loop ran to fileSize, so completion is
                // signalled only after the last byte is written.
                if (tracker.getTransactionState() == 0)
                {
                    tracker.allSectionsComplete();
                    aligner.cleanUp();
                }
            }
            finally
            {
                // Close failures are ignored so that the remaining streams still get closed.
                if (raf != null)
                {
                    try
                    {
                        raf.close();
                    }
                    catch (IOException ioe)
                    {
                    }
                }
                if (untextedRaf != null)
                {
                    try
                    {
                        untextedRaf.close();
                    }
                    catch (IOException ioe)
                    {
                    }
                }
                if(textos != null)
                {
                    try
                    {
                        textos.close();
                    }
                    catch (IOException ioe)
                    {
                    }
                }
            }
        }
        catch (Throwable t)
        {
            // Catches everything, including IOException and runtime errors, and converts it into a
            // tracker failure plus FSCException.
            t.printStackTrace();
            logger.warn(ExceptionCauseFinder.describeCause(t));
            logger.warn(ExceptionCauseFinder.getStackTraceAsString(t));
            tracker.fail(
                FSCConstants.ERROR_REASSEMBLING_DOWNLOAD_DATA_0
                    .getLocalizableMsg(),
                "<none>");
            throw new FSCException(
                impl.getLocalizer(), 
                tracker.getFailURI(), 
                -2, 
                tracker.getFailText());
        }
        finally
        {
            // Runs whether reassembly succeeded, stopped or failed.
            tracker.cleanUp();
        }
    }
    
 
/**
 * Appended to "<path>.dmpart" to name the raw copy kept for text tickets.
 */
private static final String  BIN_FILE_SUFFIX = "bin";


}
