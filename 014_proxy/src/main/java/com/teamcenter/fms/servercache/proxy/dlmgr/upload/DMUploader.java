package com.teamcenter.fms.servercache.proxy.dlmgr.upload;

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

/**
 * Upload Mgr for uploading managed files.
 * 
 * 
 */
public class DMUploader
{
    /** The commons logger. */
    private static Log commonsLogger = LogFactory.getLog(CommonsFSCWholeFileIOImpl.class);
    /**
     * Shared by all calls; the uploader keeps no per-upload fields, so the single instance holds
     * no transfer state.
     */
    private static ProxyLogWrapper logger = new ProxyLogWrapper(commonsLogger);
    private static DMUploader instance;

    private static final String ARGUMENT_ERROR = "a required argument was null or array arguments were not symmetric";
    private static final String POLICY_ARGUMENT_ERROR = "the policy argument was specified, but was not 3 characters long";
    private static final int POLICY_ARGUMENT_LENGTH = 3;

    private DMUploader()
    {

    }

    /**
     * Upload Mgr for uploading managed files.
     * 
     * <P>
     * This is a singleton class, so use getInstance to instantiate the class.
     */
    public static synchronized DMUploader getInstance()
    {
        if (instance == null)
        {
            instance = new DMUploader();
        }
        return instance;
    }

    /**
     * Upload a file using batches with concurrent thread uploads.
     * 
     * @param impl
     *            the whole file IO implementation used to talk to the FSC.
     * @param policy
     *            the policy which should be used to control the replication
     *            rules for this file.
     * @param progressIndicator
     *            provides a way for the upload manager to report the progress
     *            of the transfer to the calling code.
     * @param clientObject
     *            an object to pass into the progress indicator. It may be
     *            anything that the client needs to tie this transaction to a
     *            specific invocation, such as a file name or path or a partial
     *            file name to assist in cancellation.
     * @param fscServerURIs
     *            File Service Cache server URIs.
     * @param urlEncodedTicket
     *            URL encoded client ticket.
     * @param fullPathToFile
     *            the full path to the file from which the data will be sourced.
     * @param maxSockets
     *            the number of sockets the transport task should use when doing
     *            each batch.
     * @throws IllegalArgumentException
     *             Illegal/invalid arguments passed in or illegal thread
     *             status/pause.
     * @throws FSCException
     *             the upload failed or could not be reassembled.
     * @throws FileNotFoundException
     *             File does not exist or can not be opened.
     */
    public void uploadManaged(CommonsFSCWholeFileIOImpl impl,
    		String policy, InterfaceFSCWholeFileIOProgress progressIndicator,
    		Object clientObject, String[] fscServerURIs,
    		String urlEncodedTicket, String fullPathToFile, int maxSockets)
    		throws FSCException, FileNotFoundException
    {
        if (fullPathToFile == null || urlEncodedTicket == null)
        {
            throw new IllegalArgumentException(ARGUMENT_ERROR);
        }
        // Only tickets whose access method is 'W' are accepted for upload.
        SimpleClientTicket fct = SimpleClientTicket.getInstance(urlEncodedTicket, true);

        // Error check the parameters.
        if (fct == null || fct.getAccessMethod() != 'W')
        {
            throw new IllegalArgumentException(ARGUMENT_ERROR);
        }

        // A null URI array is allowed, but an empty one is rejected.
        if (fscServerURIs != null && fscServerURIs.length == 0)
        {
            throw new IllegalArgumentException(ARGUMENT_ERROR);
        }

        // A null policy is allowed; when given it must be exactly 3 characters.
        if (policy != null && policy.length() != POLICY_ARGUMENT_LENGTH)
        {
            throw new IllegalArgumentException(POLICY_ARGUMENT_ERROR);
        }

        File file = new File(fullPathToFile);
        // Directories are rejected as well as missing paths.
        if (!file.exists() || !file.isFile())
        {
            throw new FileNotFoundException(fullPathToFile);
        }

        doUpload(impl, policy, progressIndicator, clientObject, fscServerURIs,
                urlEncodedTicket, fullPathToFile, maxSockets, file);
    }

    private void doUpload(CommonsFSCWholeFileIOImpl impl,
            String policy, InterfaceFSCWholeFileIOProgress progressIndicator,
            Object clientObject, String[] fscServerURIs,
            String urlEncodedTicket, String fullPathToUploadFile,
            int availableSockets, File file) throws FSCException,
            FileNotFoundException
    {
        // determine how much has been uploaded and how much has been digested
        // (may differ)

        // Create the tracker to parse fsc data and hand out task objects.
        ManagedTransportProgressTracker progressTracker = new ManagedTransportProgressTracker(progressIndicator, clientObject);

        // fill in the arguments that don't require reading from the server.
        long fileSize = file.length();
        // The tracker must be initialised before the server query so it knows the file and sockets
        // when the ranges are handed to it.
        progressTracker.init(impl, policy, file, fileSize,
                availableSockets, urlEncodedTicket, fscServerURIs);

        if (logger.isInfoEnabled())
        {
            logger.info("Managed upload: " + fullPathToUploadFile + " (" + fileSize
                    + " bytes).");
        }

        // Figure out how much the server has received.
        // Instead of asyncQuery we use asyncUpload query to get the previous
        // progress byte count.
        Set<SimpleRange> completeRanges = new TreeSet<SimpleRange>(
                RangeComparator.getInstance());
        // Ranges the server already holds are gathered here so the reader can resume past them.
        impl.queryAsyncUpload(policy, fscServerURIs,
                urlEncodedTicket, completeRanges);
        progressTracker.populateRangeSet(completeRanges);

        // One uploader thread per available socket, named after the file guid.
        ShutdownableExecutorService sectionUploaders = new ShutdownableExecutorService(
                availableSockets, progressTracker.getFileGuid() + "Uploader");

        // Kick off the section reader and sending tasks now that we know where
        // they will start.
        SectionFileReader sectionReader = new SectionFileReader(progressTracker,
                fileSize, sectionUploaders);
        sectionReader.start();

        // Wait for completion while the transaction state is 0.
        while ((progressTracker.getTransactionState() == 0)
                && !(progressTracker.areAllSectionsComplete() && progressTracker
                        .areAllSectionBuffersFree()))
        {
            try
            {
                // Polls every half second until the state leaves 0 or every section is sent and
                // its buffer returned; interrupts are ignored so the wait cannot end early.
                Thread.sleep(500);
            }
            catch (InterruptedException ignored)
            {
            }
        }

        // OK here the file has all been read so make sure the reader shuts down
        // and interrupt the uploaders as well. Would be good to idle down their
        // sockets at some point.
        // This is just belt and suspenders because if it isn't already done
        // we're in trouble.
        sectionReader.interrupt();
        // Uploaders still running are interrupted; by this point they should already be idle.
        sectionUploaders.shutdownNow();

        // If the all the bytes don't show up in asyncQuery at this point the
        // file service cache state is scarry.
        switch (progressTracker.getTransactionState())
        {
        // State 0 means a normal finish, so the server must report exactly one range covering 0 to
        // fileSize-1. For a 10 byte file that is 0-9.
        case 0:
        {
            // All sections are done; verify the server has the whole file.
            completeRanges.clear();
            impl.queryAsyncUpload(policy, fscServerURIs,
                    urlEncodedTicket, completeRanges);
            if (completeRanges.size() == 1)
            {
                SimpleRange[] theRange = completeRanges
                        .toArray(new SimpleRange[1]);
                SimpleRange range = theRange[0];
                // The logged expected range ends at fileSize although the test uses fileSize-1.
                if (range.getMin() != 0 || range.getMax() != fileSize - 1)
                {
                    String errmsg = "WARNING: Incomplete range returned!\n  Expected: 0-"
                            + fileSize
                            + ".\n"
                            + "  Got:      "
                            + range.getMin() + "-" + range.getMax() + ".";
                    logger.warn(errmsg);
                    progressTracker
                            .fail(
                                    FSCConstants.ERROR_REASSEMBLING_SECTION_DATA_0
                                            .getLocalizableMsg(), "<none>");
                    throw new FSCException(
                            impl.getLocalizer(),
                            progressTracker.getFailURI(),
                            -2,
                            progressTracker.getFailText());
                }
            }
            else
            {
                // Zero or several ranges fail the upload like a wrong single range.
                String errmsg = completeRanges.size()
                        + " complete range(s) returned from FSC.";
                logger.warn(errmsg);
                progressTracker.fail(
                        FSCConstants.ERROR_REASSEMBLING_SECTION_DATA_0
                                .getLocalizableMsg(), "<none>");
                throw new FSCException(
                        impl.getLocalizer(),
                        progressTracker.getFailURI(),
                        -2,
                        progressTracker.getFailText());
            }
        }
            // drop through...
        case 1:
        {
            // Do nothing here because the caller
            // should now be in suspendTransaction.
            break;
        }
        // State 2 is a cancel: roll back on the server first, then record the canceled status.
        case 2:
        {
         // OK so this is going to cancel everything, but we don't want to
                // start cancel and rollback commands before the managedTransport
                // returns.
                // We don't want these things going on top of each other.

                impl.rollback(fscServerURIs, urlEncodedTicket,
                        null);

            // Update the status to canceled.
            impl.uploadMetadata(policy, fscServerURIs,
                    urlEncodedTicket, "Status=Canceled\n");

            break;
        }
        // State 3 is a failure reported through an exception carrying the tracker's fail URI and
        // text.
        case 3:
        {
            throw new FSCException(impl.getLocalizer(), null,
                    progressTracker.getFailURI(),
                    -2, progressTracker.getFailText());
        }
        default:
        {
            logger.warn("Bad tracker state.");
            break;
        }
        }
    }
}
