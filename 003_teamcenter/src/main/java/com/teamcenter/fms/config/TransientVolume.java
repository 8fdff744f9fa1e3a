/*
 * Defines a file-system volume with no backup files whose uploads are only ever new whole-file
 * writes. The volume is built from a configuration element's id, enterpriseid, root and priority
 * attributes. preSaveFileUpload returns an inner Upload object: its constructor creates a
 * temporary ".upload" file beside the target, the caller writes to it, and then finish replaces
 * the target or abort removes the temporary file. Append or overwrite requests are always refused
 * with a read-only violation. performCriticalChecks makes sure the root directory exists, creating
 * it if it is missing.
 */
package com.teamcenter.fms.config;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo2;
import com.teamcenter.fms.servercache.FSCErrorInfo4;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.FMSInternalRequestException;
import com.teamcenter.fms.util.FMSInternalVolumeIOException;

import java.io.File;
import java.io.IOException;

import org.jdom.Element;

/**
 * A Transient volume is a volume that does not support backup files.
 * Uploads are written to a temporary file and then renamed into place;
 * appending to or overwriting existing files is rejected as read-only.
 */
public final class TransientVolume extends Volume
{
    public static final boolean OVERWRITE_ALLOWED = true; //$NON-NLS-1$

    public static final String ELEMENT_NAME = "transientvolume"; //$NON-NLS-1$

    /**
     * Not usable; always throws.
     */
    @SuppressWarnings("unused")
    private TransientVolume()
    {
        throw new UnsupportedOperationException();
    }

    public TransientVolume(FMSEnterprise aFmsEnterprise, String aId, String aSite, String aRoot, String aPriority)
            throws ConfigurationAttributeValueException
    {
        // The fifth superclass argument is always null; processElement supplies only the four
        // other values.
        super(aFmsEnterprise, aId, aSite, aRoot, null, aPriority);
    }

    public String getElementName() { return ELEMENT_NAME; }

    /**
     * JDOM returns null for any missing attribute, and that null is passed unchanged to the
     * constructor, which declares ConfigurationAttributeValueException.
     */
    static protected TransientVolume processElement(Element elem, Element parent, FMSEnterprise aFmsEnterprise)
            throws ConfigurationAttributeValueException
    {
        String aId = elem.getAttributeValue("id"); //$NON-NLS-1$
        String aSite = elem.getAttributeValue("enterpriseid"); //$NON-NLS-1$
        String aRoot = elem.getAttributeValue("root"); //$NON-NLS-1$
        String aPriority = elem.getAttributeValue("priority"); //$NON-NLS-1$
        return new TransientVolume(aFmsEnterprise, aId, aSite, aRoot, aPriority);
    }

    @Override
    public void setReadOnly(boolean isReadOnly)
    {
        // Throws on every call, so this volume has no read-only flag to change; writes are limited
        // by preSaveFileAppendOrOverwrite instead.
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString()
    {
        return "transientvolume "+getId()+"("+getRoot()+")";  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
    }

    @Override
    public boolean moveBackupFiles(FMSLogger adminLogger)
    {
        // Logs an error and reports that nothing was moved, which matches hasBackupFiles always
        // returning false.
        adminLogger.error("moveBackupFiles() should NOT be called for TransientVolume!!!"); //$NON-NLS-1$
        return false; //nothing to do!
    }

    @Override
    public boolean hasBackupFiles()
    {
        return false;
    }

    @Override
    public void deleteFile(File file, FSCTicketCommon ticket, long retryMs, FMSLogger logger)
            throws FMSInternalVolumeIOException
    {
        String relativePath = ticket.getRelativePath();
        File deleteFile = null;

        if(file!=null) {
            deleteFile = file;
        }else {
            // With no File given, the path is built by joining strings with '/'; for example, root
            // "/vol" and relative path "a/b.dat" give "/vol/a/b.dat".
            deleteFile = new File(getRoot() + '/' + relativePath);
        }

        deleteFileInternal(ticket, retryMs, logger, deleteFile);
        // The file is deleted first, and then the directory-structure step runs with
        // getRootForRead, which for this volume is always getRoot().
        deleteDirectoryStructure(deleteFile, getRootForRead(ticket), logger);

    }

    protected boolean isFileLockedInVolume() { return false; }

    @Override
    public File getExistingFileInstance(String relativePath, FMSLogger logger)
    {
        File volumeFile = new File(getRoot(), relativePath);
        // isFile rules out directories and missing paths, so both of these return null.
        if (volumeFile.isFile())
        {
            return volumeFile;
        }
        return null;
    }

    @Override
    public String getRootForRead(FSCTicketCommon ticket)
    {
        return getRoot();
    }    

    @Override
    public FileWriteInfo preSaveFileUpload(FSCTicketCommon ticket, FMSLogger logger)
            throws FMSInternalVolumeIOException
    {
        // Parent directories and the temporary file are created here, before any data is written;
        // a failure to create them surfaces as FMSInternalVolumeIOException.
        return new Upload(ticket, logger);
    }   

    @Override
    public FileWriteInfo preSaveFileAppendOrOverwrite(FSCTicketCommon ticket, boolean replace, FMSLogger logger)
        throws FMSInternalRequestException
    {
    String logmsg;
    FSCErrorInfo0 specificErrorInfo;
        // Relative path and toString are joined with no separator; id "v1", root "/vol" and path
        // "a/b.dat" give "Attempted to write read-only volume. 'transientvolume v1(/vol)a/b.dat'".
        logmsg = "Attempted to write read-only volume. '" + 
                 toString() + ticket.getRelativePath() + "'"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_VIOLATION;
        if (logger.isError())
        {
            logger.error(logmsg);
        }
        // Throws on every call, whatever the replace flag, so no FileWriteInfo is ever returned
        // for append or overwrite. The message is logged only when error logging is enabled.
        throw new FMSInternalRequestException(specificErrorInfo, specificErrorInfo.getLocalizableMsg(), 
                logmsg, null);
    }

    @Override
    public File getBackupLocationFile()
    {
        return null;
    }

    @Override
    public void performCriticalChecks()
        throws FMSException
    {
        // A root that exists but is not a directory is fatal; a missing root is created with
        // mkdirs, parents included, and if that fails the method throws.
        if (getRootFile().exists())
        {
            if (!getRootFile().isDirectory())
            {
                throw new FMSException(toString() + " path '" + getRootFile() + //$NON-NLS-1$
                        "' exists, but is not a directory."); //$NON-NLS-1$
            }
        }
        else if (!getRootFile().mkdirs())
        {
            //Directory is missing, and can't be created
            throw new FMSException(toString() + " path '" + getRootFile() + //$NON-NLS-1$
                    "' does not exist, and the directory could not be created."); //$NON-NLS-1$
        }
    }   

    @Override
    public String getTicketVersion()
    {
        // A fixed ticket version string reported for every instance of this volume type.
        return "F100"; //$NON-NLS-1$
    }

    /**
     * Holds one upload. Call order: constructor, write to getWriteFile, then either finish to move
     * the data into place or abort to discard it. It reads the enclosing volume's root and id when
     * building messages.
     */
    private final class Upload
        implements FileWriteInfo
    {
        private File targetFile;
        private File tempFile;
        private FSCTicketCommon ticket;
        private FMSLogger logger;

        private Upload(FSCTicketCommon ticket, FMSLogger logger)
                throws FMSInternalVolumeIOException
        {
            File volumeFile = new File(getRoot(), ticket.getRelativePath());

            // Parent directories must exist first, because createTempFile needs the target's
            // directory.
            createParentDirs(volumeFile, ticket, logger);
            File tempFile;
            try
            {
            	
                // The temporary file goes in the target's own directory, with the target's name as
                // its prefix and ".upload" as its suffix. File.createTempFile throws
                // IllegalArgumentException for a prefix shorter than three characters, and this
                // catch does not handle that.
                tempFile = File.createTempFile(volumeFile.getName(), ".upload",//$NON-NLS-1$
                        volumeFile.getParentFile()); 
            }
            catch (IOException e)
            {
                String logmsg;
                logmsg = "Unable to create volume file '" + //$NON-NLS-1$
                        TransientVolume.this.toString() + ticket.getRelativePath() +
                        "' " + e.getMessage(); //$NON-NLS-1$

                FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                String localizableMsg = 
                    specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(), ticket.getRelativePath());
                throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, 
                        logmsg, null);
            }

            // The fields are assigned only after the temporary file exists, so a constructed
            // Upload always has a tempFile.
            this.logger = logger;      
            this.targetFile = volumeFile;
            this.tempFile = tempFile;
            this.ticket = ticket;
        }

        public void abort()
        {
            //Cleanup the temporary file.
            if (tempFile.isFile()) {
                // A failed delete is only logged at warn level; abort never throws, so it can be
                // called from error paths.
                if (!tempFile.delete() && logger.isWarn()) {
                    logger.warn("Warning unable to delete: '" //$NON-NLS-1$ 
                            + tempFile.getAbsolutePath() + "'"); //$NON-NLS-1$
                }
            }
        }

        public void finish(FileHandleCacheCallback callback)
                throws FMSInternalVolumeIOException
        {
            finish(callback, false);
        }

        public void finish(FileHandleCacheCallback callback, boolean append)
                throws FMSInternalVolumeIOException
        {
            if(callback != null)
            {
                // Cached idle handles on the target are closed before the delete below, so they
                // are not left open on a file that is about to be removed.
                callback.closeAllIdleHandles(targetFile);
            }

            // Tries to remove any existing target for up to 11000 ms. If it fails, the temporary
            // file is discarded, the target is left as it was, and an I/O error is thrown.
            if(!deleteRetryHelper(targetFile, 11000L, logger))
            {
                abort();
                String logmsg = "Unable to delete file: '" + targetFile.getAbsolutePath() + "'"; //$NON-NLS-1$ //$NON-NLS-2$
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
                String localizableMsg = specificErrorInfo.getLocalizableMsg(targetFile.getAbsolutePath(),
                        "Unable to delete file."); //$NON-NLS-1$
                if (logger.isError()) { logger.error(logmsg); }
                throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, 
                        logmsg, null);
            }

            // renameTo signals failure only by returning false. By this point the old target has
            // already been deleted, and abort then removes the temporary file as well.
            if (!tempFile.renameTo(targetFile))
            {
                String logmsg;
                logmsg = "Unable to rename file: '" + //$NON-NLS-1$
                        TransientVolume.this.toString() + ticket.getRelativePath() + "'"; //$NON-NLS-1$
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
                String localizableMsg = specificErrorInfo.getLocalizableMsg(tempFile.getAbsolutePath(), 
                        "Unable to rename file."); //$NON-NLS-1$
                if (logger.isError()) { logger.error(logmsg); }
                abort();
                throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, 
                        logmsg, null);
            }
        }

        public File getWriteFile()
        {
            //This volume writes to a temp file and then renames
            return tempFile;

        }

        public File getTargetFile()
        {
            return targetFile;
        }

        /**
         * Builds the exception but does not throw it; the caller chooses whether to throw it. The
         * log text includes the cause chain from ExceptionCauseFinder.
         */
        public FMSInternalVolumeIOException genFMSInternalVolumeIOException(IOException e)
        {
            String logmsg = 
                "IOException creating/writing file '" + //$NON-NLS-1$
                TransientVolume.this.toString() + ticket.getRelativePath() + "' " +  //$NON-NLS-1$
                ExceptionCauseFinder.describeCause(e);
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            String localizableMsg = 
                specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(), ticket.getRelativePath());
            return new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, 
                    logmsg, null);
        }
    }
}
