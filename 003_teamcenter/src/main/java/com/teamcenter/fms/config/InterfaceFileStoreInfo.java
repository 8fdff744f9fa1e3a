package com.teamcenter.fms.config;

import com.teamcenter.fms.servercache.FSCGenericEvent;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.FMSInternalRequestException;
import com.teamcenter.fms.util.FMSInternalVolumeIOException;
import com.teamcenter.fms.util.SimpleRange;

import java.io.File;
import java.util.Map;

/**
 * A file store (volume) of an FSC: where its files are, how they are read and written, and
 * whether it is online.
 */
public interface InterfaceFileStoreInfo extends ConfigurationElement
{
    /**
     * The states a file store can be known to be in.
     */
    public enum VOLUME_STATES
    {
        /**
         * Neither ONLINE nor OFFLINE is known.
         */
        UNDETERMINED,
        ONLINE,
        OFFLINE
    }

    /**
     * ChildFileStoreInfoProcessor uses this id as the key of the shared resources map, so it must
     * be unique over file stores of every kind.
     */
    public String getId();

    public String getRoot();

    public String getSite();

    public String getEnterpriseId();

    public String getTicketVersion();

    public int getPriority();

    public String getTextFileEncoding();

    public String getTextLineTermination();

    public boolean isReadOnly();

    public void setReadOnly(boolean isReadOnly);

    public void performCriticalChecks() throws FMSException;

    public boolean isConsistent(FSCTicketCommon ticket);

    public boolean hasBackupFiles();

    public boolean moveBackupFiles(FMSLogger adminLogger);

    public String getRootForRead(FSCTicketCommon ticket);

    public File getExistingFileInstance(String relativePath, FMSLogger logger);

    public File getExistingFileInstance(FSCTicketCommon ticket, String relativePath, FMSLogger logger);

    public File getExistingFileInstanceAssured(String relativePath, FMSLogger logger);

    public Map<String, String> getMetadataForFile(File originfile, FMSLogger logger);

    public void deleteFile(File file, FSCTicketCommon ticket, long retryMs, FMSLogger logger)
        throws FMSInternalRequestException, FMSInternalVolumeIOException;

    public void deleteDownloadManagerPartialFiles(File deleteFile, FMSLogger logger);

    /**
     * The returned write is ended by the caller, either with finish, which moves the data into
     * place, or with abort, which throws it away.
     */
    public FileWriteInfo preSaveFileUpload(FSCTicketCommon ticket, FMSLogger logger)
        throws FMSInternalVolumeIOException, FMSInternalRequestException;

    public FileWriteInfo preSaveMetaFile(FSCTicketCommon ticket, FMSLogger logger)
        throws FMSInternalVolumeIOException, FMSInternalRequestException;

    public FileWriteInfo preSaveFileSection(FSCTicketCommon ticket, FMSLogger logger, SimpleRange range)
        throws FMSInternalVolumeIOException, FMSInternalRequestException;

    public FileWriteInfo preReassemble(FSCTicketCommon ticket, FMSLogger logger)
        throws FMSInternalVolumeIOException, FMSInternalRequestException;

    public FileWriteInfo observeReassemble(FSCTicketCommon ticket, FMSLogger logger)
        throws FMSInternalVolumeIOException, FMSInternalRequestException;

    public FileWriteInfo preQuery(FSCTicketCommon ticket, FMSLogger logger)
        throws FMSInternalVolumeIOException, FMSInternalRequestException;

    /**
     * replace chooses between overwriting the target and appending to it.
     */
    public FileWriteInfo preSaveFileAppendOrOverwrite(FSCTicketCommon ticket, boolean replace, FMSLogger logger)
        throws FMSInternalVolumeIOException, FMSInternalRequestException;

    public Map<String, String> postSaveFile(File f, long retryMs, FSCTicketCommon ticket, Map<String, String> metaMap, FMSLogger logger);

    /**
     * Checks whether the file store is online, probing it when the last known state allows.
     * @return true when it is online
     */
    public boolean performOnlineCheck(boolean forceCheckNow, FMSLogger fmslogger, FSCGenericEvent event);

    /**
     * Probes the file store; sets it online, or offline and throws.
     */
    public void probeDiskLocation(FMSLogger fmslogger, FSCGenericEvent event) throws FMSException;

    public VOLUME_STATES getState();

    public void setOnline();

    /**
     * @return the space statistics of the file store
     */
    public String stat() throws FMSException;
}
