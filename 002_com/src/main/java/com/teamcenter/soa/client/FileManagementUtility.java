/*
 * Moves files between the client and the file server caches: the constructor resolves the cache
 * URLs, creates a fresh temporary cache folder and initialises one FSC wrapper that every later
 * call shares. Downloads ask the FileManagement service for read tickets and pull each file
 * through the wrapper, registering and unregistering a key around every transfer. Uploads ask for
 * dataset write tickets, upload each file, commit only the datasets with at least one uploaded
 * file, and roll every upload back when the commit call throws. The wrapper must be ended with
 * term once the utility is no longer used.
 */
package com.teamcenter.soa.client;

import com.teamcenter.fms.util.FMSException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.loose.core._2006_03.FileManagement;
import com.teamcenter.soa.client.model.ErrorStack;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.FMSWrapper;
import com.teamcenter.soa.internal.client.FSCWrapper;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.client.model.ErrorStackImpl;
import com.teamcenter.soa.internal.client.model.ServiceDataImpl;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Moves files between the client and the file server caches (FSC). The tickets come from the
 * FileManagement service of the connection; the bytes go through an FMSWrapper (FSCWrapper) to
 * the FSCs named by FMS_BOOTSTRAP_URLS (a connection option, else a system property, else an
 * environment variable; a comma separated list of URLs such as http://host:4544). Downloaded
 * files are kept in a cache folder of this utility.
 */
public class FileManagementUtility
{
    /**
     * One name is looked up three ways: as a connection option, then a system property, then an
     * environment variable.
     */
    private static final String BOOTSTRAP = "FMS_BOOTSTRAP_URLS";
    private static final String FILE_MANAGEMENT_200603_PORT_NAME = "Core-2006-03-FileManagement";

    private final Connection mConnection;
    private final FMSWrapper mFMS;
    private final File mCacheDir;

    public FileManagementUtility(Connection connection) throws InternalServerException
    {
        mConnection = connection;
        String urls = connection.getOption(BOOTSTRAP);
        // Only a null or zero-length value falls through to the next source, so a blank but
        // non-empty connection option stops the search and makes the constructor throw.
        if (urls == null || urls.length() == 0)
            urls = System.getProperty(BOOTSTRAP);
        if (urls == null || urls.length() == 0)
            urls = System.getenv(BOOTSTRAP);
        if (urls == null || urls.trim().length() == 0)
            throw new InternalServerException("No file server cache is configured (" + BOOTSTRAP + ").");
        // Entries are trimmed, empty ones are skipped and one trailing slash is cut, so "a/ , ,b"
        // gives the two FSCs "a" and "b".
        List<String> fscs = new ArrayList<String>();
        for (String url : urls.split(","))
        {
            String fsc = url.trim();
            if (fsc.length() > 0)
                fscs.add(fsc.endsWith("/") ? fsc.substring(0, fsc.length() - 1) : fsc);
        }
        try
        {
            // Each utility gets its own new temporary folder, and every download lands in it.
            mCacheDir = Files.createTempDirectory("fmsfiles").toFile();
            mFMS = new FSCWrapper(null, fscs.toArray(new String[fscs.size()]), null, mCacheDir.getPath());
        }
        catch (IOException e)
        {
            throw new InternalServerException("Failed to create the file cache folder. " + e.getMessage());
        }
        catch (FMSException e)
        {
            // The FMS error code is carried into the server exception, so callers see the code of
            // the cache failure.
            throw new InternalServerException("Failed to reach the file server caches " + fscs + ". "
                    + e.getMessage(), e.getErrorCode(), 3);
        }
        // Init runs outside the try, so anything it throws reaches the caller unwrapped.
        mFMS.Init();
    }

    /**
     * Reads the file of a read ticket from the FSC into the cache folder.
     */
    public File getFile(String ticket) throws IOException
    {
        try
        {
            // The ticket is turned into a key for the wrapper, and the finally block unregisters
            // that key whether or not the download succeeds.
            String key = mFMS.RegisterTicket(ticket);
            try
            {
                return new File(mFMS.DownLoadFileFromPLM(null, null, null, key));
            }
            finally
            {
                mFMS.UnRegisterTicket(key);
            }
        }
        catch (FMSException e)
        {
            // The cause is kept, so the FMS error code stays reachable from the IOException.
            throw new IOException(e.getMessage(), e);
        }
    }

    /**
     * Downloads the files (ImanFile objects) into the cache folder, in the order given.
     */
    public GetFileResponse getFiles(ModelObject[] files)
    {
        // One service call fetches the tickets of all files; the answer maps each ModelObject to
        // its ticket.
        FileManagement.FileTicketsResponse tickets = (FileManagement.FileTicketsResponse) invoke(
                "getFileReadTickets", new Object[] { files });
        // Slot i always belongs to files[i], which keeps the response in request order.
        File[] local = new File[files.length];
        List<String> missing = new ArrayList<String>();
        for (int i = 0; i < files.length; i++)
        {
            String ticket = tickets.tickets.get(files[i]);
            // A missing ticket does not stop the other downloads; the error is raised only after
            // the loop, and files already fetched stay in the cache folder.
            if (ticket == null)
            {
                missing.add(files[i].getUid());
                continue;
            }
            try
            {
                local[i] = getFile(ticket);
            }
            catch (IOException e)
            {
                // An IOException, unlike a missing ticket, ends the whole call at once.
                throw new InternalServerException("Failed to download the file " + files[i].getUid() + ". "
                        + e.getMessage());
            }
        }
        if (!missing.isEmpty())
            throw new InternalServerException("No read ticket for the files " + missing
                    + messages(tickets.serviceData));
        return new GetFileResponse(local);
    }

    /**
     * Uploads the files of the datasets and commits them into their datasets. The datasets and
     * files the server or the FSC refuses come back as partial errors (client id of the file);
     * the others are committed.
     */
    public ServiceData putFiles(FileManagement.GetDatasetWriteTicketsInputData[] inputs)
    {
        FileManagement.GetDatasetWriteTicketsResponse writeTickets =
                (FileManagement.GetDatasetWriteTicketsResponse) invoke("getDatasetWriteTickets", new Object[] { inputs });
        List<ErrorStack> errors = new ArrayList<ErrorStack>();
        List<FileManagement.CommitDatasetFileInfo> commits = new ArrayList<FileManagement.CommitDatasetFileInfo>();
        // Keys and volume ids form parallel lists: each successful upload appends one of each, so
        // index i pairs a key with its volume id for rollback.
        List<String> keys = new ArrayList<String>();
        List<String> volumeIds = new ArrayList<String>();
        for (FileManagement.CommitDatasetFileInfo info : writeTickets.commitInfo)
        {
            List<FileManagement.DatasetFileTicketInfo> uploaded = new ArrayList<FileManagement.DatasetFileTicketInfo>();
            for (FileManagement.DatasetFileTicketInfo file : info.datasetFileTicketInfos)
            {
                try
                {
                    String key = mFMS.RegisterTicket(file.ticket);
                    keys.add(key);
                    volumeIds.add(mFMS.uploadFileToPlm(key, null, null, file.datasetFileInfo.fileName));
                    uploaded.add(file);
                }
                catch (FMSException e)
                {
                    // When registration worked but the upload failed, the key list is one longer
                    // than the volume list. The extra key is unregistered and removed, so the two
                    // lists stay aligned.
                    if (keys.size() > volumeIds.size())
                        unregister(keys.remove(keys.size() - 1));
                    // The error records the file's client id and its dataset, so the caller can
                    // tell which file failed.
                    errors.add(new ErrorStackImpl(new int[] { e.getErrorCode() }, new int[] { 3 },
                            new String[] { "Failed to upload " + file.datasetFileInfo.fileName + ". " + e.getMessage() },
                            file.datasetFileInfo.clientId, -1, info.dataset));
                }
            }
            // A dataset whose files all failed is left out of the commit; the new commit entry
            // carries only the uploaded files.
            if (!uploaded.isEmpty())
            {
                FileManagement.CommitDatasetFileInfo commit = new FileManagement.CommitDatasetFileInfo();
                commit.dataset = info.dataset;
                commit.createNewVersion = info.createNewVersion;
                commit.datasetFileTicketInfos = uploaded.toArray(new FileManagement.DatasetFileTicketInfo[uploaded.size()]);
                commits.add(commit);
            }
        }
        ServiceData committed = null;
        try
        {
            // With nothing uploaded, no commit call is made and committed stays null.
            if (!commits.isEmpty())
                committed = (ServiceData) invoke("commitDatasetFiles",
                        new Object[] { commits.toArray(new FileManagement.CommitDatasetFileInfo[commits.size()]) });
        }
        catch (RuntimeException e)
        {
            // the files were not committed: take them out of the volumes again
            for (int i = 0; i < keys.size(); i++)
            {
                try
                {
                    // Each rollback failure is ignored, so every uploaded file still gets its
                    // rollback attempt.
                    mFMS.RollBackFileUploadedToPLM(keys.get(i), volumeIds.get(i));
                }
                catch (FMSException ignore)
                {
                }
            }
            // The original exception is rethrown once the rollbacks are done.
            throw e;
        }
        finally
        {
            // This finally block runs after the catch block, so keys are unregistered only after
            // any rollback has used them.
            for (String key : keys)
                unregister(key);
        }
        // The caller gets one ServiceData that covers both service calls and the upload errors.
        return merge(writeTickets.serviceData, errors, committed);
    }

    /**
     * Ends the use of the file management system.
     */
    public void term()
    {
        mFMS.Term();
    }

    private Object invoke(String operation, Object[] args)
    {
        Sender sender = mConnection.getSender();
        // The request id is pushed before the call and popped in the finally block, so the stack
        // stays balanced even when the call throws.
        sender.pushRequestId();
        try
        {
            Object result = sender.invoke3(FILE_MANAGEMENT_200603_PORT_NAME, operation, args, FileManagement.class);
            // The sender can return a service fault as its result; it becomes an
            // InternalServerException with the same message, code and level.
            if (result instanceof ServiceException)
            {
                ServiceException e = (ServiceException) result;
                throw new InternalServerException(e.getMessage(), e.getCode(), e.getLevel());
            }
            return result;
        }
        finally
        {
            sender.popRequestId();
        }
    }

    /**
     * Failures to unregister are swallowed, because this runs only during cleanup.
     */
    private void unregister(String key)
    {
        try
        {
            mFMS.UnRegisterTicket(key);
        }
        catch (FMSException ignore)
        {
        }
    }

    private static String messages(ServiceData data)
    {
        StringBuilder b = new StringBuilder();
        // A null ServiceData yields an empty string; each message is appended after a space, ready
        // to add to an error text.
        for (int i = 0; data != null && i < data.sizeOfPartialErrors(); i++)
        {
            for (String message : data.getPartialError(i).getMessages())
                b.append(" ").append(message);
        }
        return b.toString();
    }

    /** One ServiceData of the write ticket answer, the upload errors and the commit answer. */
    private static ServiceData merge(ServiceData tickets, List<ErrorStack> uploadErrors, ServiceData committed)
    {
        List<ModelObject> plain = new ArrayList<ModelObject>();
        List<ModelObject> created = new ArrayList<ModelObject>();
        List<ModelObject> updated = new ArrayList<ModelObject>();
        List<String> deleted = new ArrayList<String>();
        List<ErrorStack> errors = new ArrayList<ErrorStack>();
        // The ticket answer is merged first, then the commit answer; a null answer adds nothing.
        for (ServiceData data : new ServiceData[] { tickets, committed })
        {
            if (data == null)
                continue;
            for (int i = 0; i < data.sizeOfPlainObjects(); i++)
                plain.add(data.getPlainObject(i));
            for (int i = 0; i < data.sizeOfCreatedObjects(); i++)
                created.add(data.getCreatedObject(i));
            for (int i = 0; i < data.sizeOfUpdatedObjects(); i++)
                updated.add(data.getUpdatedObject(i));
            for (int i = 0; i < data.sizeOfDeletedObjects(); i++)
                deleted.add(data.getDeletedObject(i));
            for (int i = 0; i < data.sizeOfPartialErrors(); i++)
                errors.add(data.getPartialError(i));
            // Upload errors are added once, after the ticket answer's partial errors, or after the
            // commit answer's errors when there was no ticket answer.
            if (data == tickets || tickets == null)
                errors.addAll(uploadErrors);
        }
        return new ServiceDataImpl(plain.toArray(new ModelObject[plain.size()]),
                created.toArray(new ModelObject[created.size()]), updated.toArray(new ModelObject[updated.size()]),
                deleted.toArray(new String[deleted.size()]), errors.toArray(new ErrorStack[errors.size()]));
    }
}
