/*
 * Stores files under one configured root directory with no backup location, and is built from a
 * "transientvolume" XML element. Each write goes through a FileWriteInfo object made by one of the
 * pre... factory methods. That object names a target file and a write file; the caller writes to
 * getWriteFile() and then calls finish, which deletes the old target and renames the write file
 * onto it, or calls abort to discard the write. Plain uploads, ".meta" files and byte-range
 * sections each get a temporary file next to their target. Reassembly moves "<path>.dmpart" onto
 * "<path>", and a query only names these two files. Append and overwrite requests are refused as
 * read-only violations, and isFileLockedInVolume answers false.
 */
package com.teamcenter.fms.config;

import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo2;
import com.teamcenter.fms.servercache.FSCErrorInfo4;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.util.DigestFormat;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.FMSInternalRequestException;
import com.teamcenter.fms.util.FMSInternalVolumeIOException;
import com.teamcenter.fms.util.SimpleRange;

import java.io.File;
import java.io.IOException;

import org.jdom2.Element;

/**
 * File Management System Volume Object This Object represents a single storage
 * container for an FMS
 */

public final class TransientVolume extends Volume
{
    /**
     * Element name for this class.
     */
    static public final String ELEMENT_NAME = "transientvolume";

    static public final boolean OVERWRITE_ALLOWED = true;

    /**
     * Private and always throwing, so every instance has to come through the five-argument
     * constructor with its configuration values.
     */
    private TransientVolume()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Values are handed to Volume as given, with null in the fifth slot between the root and the
     * priority; any ConfigurationAttributeValueException from Volume propagates to the caller.
     */
    public TransientVolume(FMSEnterprise aFmsEnterprise, String aId, String aSite, String aRoot, String aPriority) throws ConfigurationAttributeValueException
    {
        super( aFmsEnterprise, aId, aSite, aRoot, null, aPriority );
    }

    @Override
    public String getElementName()
    {
        // The same text starts toString() and therefore every log message built from it.
        return ELEMENT_NAME;
    }

    /**
     * Extract attributes and generate a TransientVolume
     */
    protected static TransientVolume processElement( Element elem, Element parent, FMSEnterprise aFmsEnterprise ) throws ConfigurationAttributeValueException
    {
        // JDOM returns null for a missing attribute, and nulls pass unchecked into the
        // constructor. The parent element is not read.
        String aId = elem.getAttributeValue( "id" );
        // The site value comes from the "enterpriseid" attribute.
        String aSite = elem.getAttributeValue( "enterpriseid" );
        String aRoot = elem.getAttributeValue( "root" );
        String aPriority = elem.getAttributeValue( "priority" );

        TransientVolume volume = new TransientVolume( aFmsEnterprise, aId, aSite, aRoot, aPriority );

        return volume;
    }

    @Override
    public void setReadOnly( boolean isReadOnly )
    {
        // The read-only state of this volume cannot be changed; any call throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasBackupFiles()
    {
        // This matches getBackupLocationFile returning null and moveBackupFiles refusing to run.
        return false;
    }

    @Override
    public void deleteFile( File volumeFile, final FSCTicketCommon ticket, long timeoutMsMax, FMSLogger logger ) throws FMSInternalVolumeIOException
    {
        // The relative path is read even when volumeFile is supplied, so the ticket must not be
        // null.
        String relativeFileName = ticket.getRelativePath();
        File deleteFile;
        if( volumeFile != null )
        {
            deleteFile = volumeFile;
        }
        else
        {
            // Without a caller-supplied file the path is root + "/" + relative path. For example,
            // root "/vol" and path "ab/f1" give "/vol/ab/f1".
            deleteFile = new File( getRoot() + "/" + relativeFileName );
        }

        // The file is deleted first. deleteDirectoryStructure then receives the same file and
        // getRootForRead, which for this volume is the plain root.
        deleteFileInternal( ticket, timeoutMsMax, logger, deleteFile );
        deleteDirectoryStructure( deleteFile, getRootForRead( ticket ), logger );
    }

    @Override
    protected boolean isFileLockedInVolume()
    {
        // The class is final, so this answer stands for every check in the write helpers below,
        // and their lock and unlock branches are skipped.
        return false;
    }

    @Override
    public File getExistingFileInstance( String relativepath, FMSLogger adminLogger )
    {
        // The relative path is resolved against the root. Only an existing regular file is
        // returned, so a directory or a missing path yields null.
        File volumeFile = new File( getRoot(), relativepath );

        if( volumeFile.isFile() )
        {
            return volumeFile;
        }

        return null;
    }

    @Override
    public String getRootForRead( FSCTicketCommon ticket )
    {
        // The ticket is ignored. Reads and deleteFile's directory cleanup all use the single
        // configured root.
        return getRoot();
    }

    @Override
    public String getTicketVersion()
    {
        // A fixed version string for this volume type, the same for every ticket.
        return "F100";
    }

    // Writes an upload to a temporary file and moves it over the target
    // file when finished
    private final class Upload implements FileWriteInfo
    {
        // This is the real location of the file in the users volume
        private File targetFile;

        // This is the temporary location of file during write
        // until it is successfully moved into place
        private File tempFile;

        /**
         * Supplies the relative path and file GUID used in the error messages from finish and
         * genFMSInternalVolumeIOException.
         */
        final private FSCTicketCommon ticket;

        final private FMSLogger logger;

        /**
         * The target resolves under getRoot(). Parent directories are created before the temp file
         * because createTempFile needs an existing directory.
         */
        private Upload( final FSCTicketCommon aticket, final FMSLogger alogger ) throws FMSInternalVolumeIOException
        {
            final File volumeFile = new File( getRoot(), aticket.getRelativePath() );

            TransientVolume.this.createParentDirs( volumeFile, aticket, alogger );

            File tempfile;
            try
            {
                // The temp file goes in the target's own directory, with the target name as prefix
                // and ".upload" as suffix, so that finish renames it within one directory. For
                // target "f1234" the name is "f1234", a generated middle part, then ".upload".
                // createTempFile throws IllegalArgumentException, which this catch does not
                // handle, when the name is shorter than three characters.
                tempfile = File.createTempFile( volumeFile.getName(), ".upload", volumeFile.getParentFile() );
            }
            catch( IOException e )
            {
                // toString() and the relative path are joined with no separator, for example
                // "transientvolume v1(/vol)ab/f1".
                final String sLogMsg = "Unable to create volume file '" + TransientVolume.this.toString() + aticket.getRelativePath() + "' " + e.getMessage();
                FSCErrorInfo4 errorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                String localeMsg = errorInfo.getLocalizableMsg( aticket.getFileGUID(), getId(), getRoot(), aticket.getRelativePath() );

                throw new FMSInternalVolumeIOException( errorInfo, localeMsg, sLogMsg, null );

            }
            // Fields are assigned only after the temp file exists, so a constructor that fails
            // leaves no half-built writer behind.
            this.logger = alogger;
            this.targetFile = volumeFile;
            this.tempFile = tempfile;
            this.ticket = aticket;
        }

        /**
         * Deletes the temp file only if it is a regular file. After a successful finish it has
         * been renamed away, so a later abort does nothing. A failed delete is only logged at warn
         * level.
         */
        public void abort()
        {
            // remove temp file
            if( tempFile.isFile() && !tempFile.delete() && logger.isWarn() )
            {
                logger.warn( "Warning unable to delete: '" + tempFile.getAbsolutePath() + "'" );
            }

        }

        public void finish( final FileHandleCacheCallback handleCallback ) throws FMSInternalVolumeIOException
        {
            // Plain uploads ignore the metadata flag, so both finish overloads do the same work.
            finish( handleCallback, false );

        }

        public void finish( final FileHandleCacheCallback handleCallback, boolean discardPreviousMetadata ) throws FMSInternalVolumeIOException
        {
            if( handleCallback != null )
            {
                // Idle cached handles on the target are closed before it is deleted, as an open
                // handle can keep the old file from being removed.
                handleCallback.closeAllIdleHandles( targetFile );
            }

            // The old target must go before the rename. The value 11000 is passed on to
            // deleteRetryHelper. If the delete fails, abort removes the temp file, so the uploaded
            // bytes are dropped and an error is thrown.
            if( !TransientVolume.this.deleteRetryHelper( targetFile, 11000, logger ) )
            {
                abort();
                final String sLogMsg = "Unable to delete file: '" + targetFile.getAbsolutePath() + "'";
                FSCErrorInfo2 errorInfo = FSCConstants.ERROR_IO_ERROR_2;
                String localeMsg = errorInfo.getLocalizableMsg( targetFile.getAbsolutePath(), "Unable to delete file." );

                if( logger.isError() )
                {
                    logger.error( sLogMsg );
                }

                throw new FMSInternalVolumeIOException( errorInfo, localeMsg, sLogMsg, null );
            }

            // By this point the old target has already been deleted. On failure the error is
            // logged, abort deletes the temp file, and the exception is thrown.
            if( !TransientVolume.this.renameAssured( tempFile, targetFile, logger ) )
            {
                final String sLogMsg = "Unable to rename file: '" + TransientVolume.this.toString() + ticket.getRelativePath() + "'";
                FSCErrorInfo2 errorInfo = FSCConstants.ERROR_IO_ERROR_2;
                String localeMsg = errorInfo.getLocalizableMsg( tempFile.getAbsolutePath(), "Unable to rename file." );

                if( logger.isError() )
                {
                    logger.error( sLogMsg );
                }

                abort();
                throw new FMSInternalVolumeIOException( errorInfo, localeMsg, sLogMsg, null );
            }
        }

        /**
         * Callers write the upload bytes here, to the temp file, never straight to the target.
         */
        public File getWriteFile()
        {
            return tempFile;
        }

        public File getTargetFile()
        {
            return targetFile;
        }

        /**
         * Returns the exception without throwing it, so the caller decides when to throw; the
         * message carries the cause chain described by ExceptionCauseFinder.
         */
        public FMSInternalVolumeIOException genFMSInternalVolumeIOException( IOException e )
        {
            final String sLogMsg = "IOException creating/writing file '" + TransientVolume.this.toString() + ticket.getRelativePath() + "' " + ExceptionCauseFinder.describeCause( e );
            FSCErrorInfo4 errorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            String localeMsg = errorInfo.getLocalizableMsg( ticket.getFileGUID(), getId(), getRoot(), ticket.getRelativePath() );

            return new FMSInternalVolumeIOException( errorInfo, localeMsg, sLogMsg, null );
        }
    }

    /**
     * Replaces a target through a temp file. For an append, the current contents are copied into
     * the temp first; for an overwrite, the temp starts empty. The caller then writes the new
     * bytes, and finish swaps the temp in and can reset the meta file's size and digest. Fields
     * are protected so that TVSectionUpload can reuse this finish logic with its own paths.
     */
    private class TVAppendOrOverwrite implements FileWriteInfo
    {
        protected File targetFile;

        protected File tempFile;

        protected FSCTicketCommon ticket;

        protected FMSLogger logger;

        /**
         * Leaves every field null, so a subclass constructor must set targetFile, tempFile, ticket
         * and logger itself, as TVSectionUpload does.
         */
        protected TVAppendOrOverwrite()
        {

        }

        private TVAppendOrOverwrite( final FSCTicketCommon aticket, final FMSLogger alogger, boolean replace ) throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
            // Unlike Upload, this writer takes its root from getRootForWrite(ticket) rather than
            // getRoot().
            final String rootDir = getRootForWrite(aticket);

            final File volumeFile = new File( rootDir, aticket.getRelativePath() );

            TransientVolume.this.createParentDirs( volumeFile, aticket, alogger );

            File tempfile = null;
            try
            {
                // The suffix comes from tempSuffix, so the temp name shows whether the write is an
                // append or an overwrite.
                tempfile = File.createTempFile( volumeFile.getName(), tempSuffix( replace ), volumeFile.getParentFile() );

                // for an append, copy the current volume file contents to the tempfile
                if( !replace )
                {
                    // only if existing volume file has contents

                    long volfilesize;
                    // File.length() gives 0 for a missing file as well as an empty one; in both
                    // cases the copy is skipped and the append starts from an empty temp.
                    if( ( volfilesize = volumeFile.length() ) > 0 )
                    {
                        long copiedBytes = FmsFilePermission.copyFile( volumeFile.getPath(), tempfile.getPath() );

                        // If copyFile reports a byte count different from the length read just
                        // before (for example 4000 copied against 4096 expected), the IOException
                        // thrown lands in the catch below, which removes the partial temp file.
                        if( copiedBytes != volfilesize )
                        {
                            final String logmsg = "Error copying '" + volumeFile.getAbsolutePath() + "' to '" + tempfile.getAbsolutePath() + "'";

                            if( alogger.isError() )
                            {
                                alogger.error( logmsg );
                            }

                            throw new IOException( logmsg );
                        }

                        // The temp takes the original's modification time. A failure here is only
                        // logged, and the append carries on.
                        if( !tempfile.setLastModified( volumeFile.lastModified() ) )
                        {
                            if( alogger.isError() )
                            {
                                alogger.error( "Could not set last modified time for " + tempfile.getAbsolutePath() );
                            }
                        }
                    }
                }
            }
            catch( IOException e )
            {
                // tempfile is still null when createTempFile itself failed, hence the null check
                // before cleanup.
                if( tempfile != null && tempfile.exists() )
                {
                    if( !tempfile.delete() && alogger.isError() )
                    {
                        alogger.error( "Error deleting file '" + tempfile.getPath() + "'" );
                    }
                }

                final String sLogMsg = "Unable to create volume file '" + TransientVolume.this.toString() + aticket.getRelativePath() + "' " + e.getMessage();
                FSCErrorInfo4 errorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                String localeMsg = errorInfo.getLocalizableMsg( aticket.getFileGUID(), getId(), getRoot(), aticket.getRelativePath() );
                throw new FMSInternalVolumeIOException( errorInfo, localeMsg, sLogMsg, null );
            }

            this.logger = alogger;
            this.targetFile = volumeFile;
            this.tempFile = tempfile;
            this.ticket = aticket;
        }

        /**
         * Gives ".overwrite" when replace is true and ".append" otherwise. TVSectionUpload creates
         * its own ".upload" temp and does not call this.
         */
        protected String tempSuffix( boolean replace )
        {
            return replace ? ".overwrite" : ".append";
        }

        public void abort()
        {
            // remove temp file
            if( tempFile.isFile() && !tempFile.delete() && logger.isWarn() )
            {
                logger.warn( "Warning unable to delete: '" + tempFile.getAbsolutePath() + "'" );
            }

        }

        public void finish( final FileHandleCacheCallback handleCallback ) throws FMSInternalVolumeIOException
        {
            finish( handleCallback, false );
        }

        public void finish( final FileHandleCacheCallback handleCallback, boolean discardPreviousMetadata ) throws FMSInternalVolumeIOException
        {
            // close idle handles to the existing file
            if( handleCallback != null )
            {
                handleCallback.closeAllIdleHandles( targetFile );
            }

            // Read once so that the unlock and relock decisions in this call all agree.
            final boolean dolocking = isFileLockedInVolume();

            // A failed unlock is logged only at debug level; the delete that follows reports any
            // real failure.
            if( targetFile.isFile() && dolocking && !FmsFilePermission.unlock( targetFile ) )
            {
                if( logger.isDebug() )
                {
                    logger.debug( "Warning unable to unlock '" + TransientVolume.this.toString() + ticket.getRelativePath() + "'" );
                }
            }

            // If the delete fails, the target is relocked when locking applies and the temp is
            // discarded, so the target keeps its old contents, and an error is thrown.
            if( !TransientVolume.this.deleteRetryHelper( targetFile, 11000, logger ) )
            {
                if( dolocking && !FmsFilePermission.lock( targetFile ) )
                {
                    if( logger.isWarn() )
                    {
                        logger.warn( "Warning unable to lock '" + TransientVolume.this.toString() + ticket.getRelativePath() + "'" );
                    }
                }

                abort();
                final String sLogMsg = "Unable to delete file for append/overwrite operation: '" + targetFile.getAbsolutePath() + "'";
                FSCErrorInfo2 errorInfo = FSCConstants.ERROR_IO_ERROR_2;
                String localeMsg = errorInfo.getLocalizableMsg( targetFile.getAbsolutePath(), "Unable to delete file for append/overwrite operation." );

                if( logger.isError() )
                {
                    logger.error( sLogMsg );
                }
                throw new FMSInternalVolumeIOException( errorInfo, localeMsg, sLogMsg, null );
            }

            // If the rename fails, abort is not called: the old target is already deleted and the
            // temp holds the only copy of the new contents. The temp is locked when locking
            // applies, and the log names both files so the temp can be renamed by hand.
            if( !TransientVolume.this.renameAssured( tempFile, targetFile, logger ) )
            {
                if( logger.isError() )
                {
                    logger.error( "Rename of '" + TransientVolume.this.toString() + ticket.getRelativePath() + "' has failed." );
                }

                if( dolocking && !FmsFilePermission.lock( tempFile ) )
                {
                    if( logger.isWarn() )
                    {
                        logger.warn( "Warning unable to lock '" + TransientVolume.this.toString() + ticket.getRelativePath() + "'" );
                    }
                }
                final String sLogMsg = "Rename of an append/overwrite operation has failed, this has left a backup file in the volume: '" + TransientVolume.this.toString() + ticket.getRelativePath() + "'" + "The file '" + tempFile.getAbsolutePath() + "' should be renamed to '" + targetFile.getAbsolutePath() + "' by an administrator.";
                FSCErrorInfo2 errorInfo = FSCConstants.ERROR_IO_ERROR_2;
                String localeMsg = errorInfo.getLocalizableMsg( tempFile.getAbsolutePath(), "Unable to rename file after append/overwrite operation." );

                if( logger.isError() )
                {
                    logger.error( sLogMsg );
                }

                throw new FMSInternalVolumeIOException( errorInfo, localeMsg, sLogMsg, null );
            }

            if( dolocking && !FmsFilePermission.lock( targetFile ) )
            {
                if( logger.isWarn() )
                {
                    logger.warn( "Warning unable to lock '" + TransientVolume.this.toString() + ticket.getRelativePath() + "'" );
                }
            }

            try
            {
                // Only when the flag is true and a meta file already exists. The recorded size
                // becomes the new length; for example, appending 1024 bytes to a 3072-byte file
                // records 4096.
                if( discardPreviousMetadata )
                {
                    // manage updates to the meta file
                    MetaFileHelper metaFileHelper = new MetaFileHelper( TransientVolume.this, ticket.getRelativePath() );

                    if( metaFileHelper.isMetaFileExists() )
                    {
                        long filesize = targetFile.length();
                        metaFileHelper.setFileSize( filesize );

                        // the previous digest no longer describes the file contents
                        metaFileHelper.setWfDigestAlgorithm( "None" );
                        // The algorithm, certainty and digest are reset together, so no part of
                        // the old digest is left paired with the new size.
                        metaFileHelper.setWfDigestCertainty( DigestFormat.CERTAINTY.unknown );
                        metaFileHelper.setWfDigest( "None" );

                        metaFileHelper.saveToVolume();
                    }
                }
            }
            catch( IOException e )
            {
                // A meta file IOException does not propagate; it is passed to
                // handleMetaFileException together with both files. By now the data rename has
                // already succeeded.
                TransientVolume.this.handleMetaFileException( targetFile, tempFile, logger );
            }
        }

        public File getWriteFile()
        {
            return tempFile;
        }

        public File getTargetFile()
        {
            return targetFile;
        }

        public FMSInternalVolumeIOException genFMSInternalVolumeIOException( IOException e )
        {
            // This variant reports the target's absolute path where the other writers report the
            // relative path.
            final String sLogMsg = "IOException creating/writing file '" + TransientVolume.this.toString() + targetFile.getAbsolutePath() + "' " + ExceptionCauseFinder.describeCause( e );
            FSCErrorInfo4 errorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            String localeMsg = errorInfo.getLocalizableMsg( ticket.getFileGUID(), getId(), getRoot(), targetFile.getAbsolutePath() );
            return new FMSInternalVolumeIOException( errorInfo, localeMsg, sLogMsg, null );
        }
    }

    /**
     * Replaces the "<relative path>.meta" file next to a data file. The new contents are written
     * to a temp file, the old meta file is removed, and the temp is renamed into place.
     */
    private class TVMetadataUpload implements FileWriteInfo
    {
        protected File targetFile;

        protected File tempFile;

        protected FSCTicketCommon ticket;

        protected FMSLogger logger;

        private TVMetadataUpload( final FSCTicketCommon aticket, final FMSLogger alogger ) throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
            // Built on resolvedRootFile. For example, relative path "ab/f1" gives
            // "<root>/ab/f1.meta".
            final File volumeFile = new File( TransientVolume.this.resolvedRootFile, aticket.getRelativePath() + ".meta" );

            TransientVolume.this.createParentDirs( volumeFile, aticket, alogger );

            File tempfile;

            try
            {
                // The prefix is the meta file's name, for example "f1.meta", so the temp sits
                // beside the meta file it replaces.
                tempfile = File.createTempFile( volumeFile.getName(), ".upload", volumeFile.getParentFile() );
            }
            catch( IOException e )
            {

                final String sLogMsg = "Unable to create volume file '" + TransientVolume.this.toString() + aticket.getRelativePath() + "' " + e.getMessage();
                FSCErrorInfo4 errorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                String localeMsg = errorInfo.getLocalizableMsg( aticket.getFileGUID(), getId(), getRoot(), aticket.getRelativePath() );

                throw new FMSInternalVolumeIOException( errorInfo, localeMsg, sLogMsg, null );

            }

            this.logger = alogger;
            this.targetFile = volumeFile;
            this.tempFile = tempfile;
            this.ticket = aticket;
        }

        public void abort()
        {
            // remove temp file
            if( tempFile.isFile() && !tempFile.delete() && logger.isWarn() )
            {
                logger.warn( "Warning unable to delete: '" + tempFile.getAbsolutePath() + "'" );
            }

        }

        public void finish( final FileHandleCacheCallback handleCallback ) throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
            finish( handleCallback, false );
        }

        public void finish( final FileHandleCacheCallback handleCallback, boolean discardPreviousMetadata ) throws FMSInternalVolumeIOException, FMSInternalRequestException, FMSInternalRequestException
        {
            // Idle handles are closed first; an open handle can keep the old meta file from being
            // deleted.
            if( handleCallback != null )
            {
                handleCallback.closeAllIdleHandles( targetFile );
            }

            // Only an existing meta file needs unlocking and deleting; a first metadata upload
            // goes straight to the rename.
            if( targetFile.exists() )
            {

                // Unlike in the data writers, a failed unlock is fatal here. The temp is discarded
                // and FMSInternalRequestException is thrown.
                if( isFileLockedInVolume() && !FmsFilePermission.unlock( targetFile ) )
                {
                    final String sLogMsg = "Could not unlock volume metafile '" + TransientVolume.this.toString() + ticket.getRelativePath() + "'";
                    FSCErrorInfo2 errorInfo = FSCConstants.ERROR_IO_ERROR_2;
                    String localeMsg = errorInfo.getLocalizableMsg( ticket.getFileGUID(), sLogMsg );

                    if( logger.isError() )
                    {
                        logger.error( sLogMsg );
                    }

                    abort();
                    throw new FMSInternalRequestException( errorInfo, localeMsg, sLogMsg, null );
                }

                // Removal is a single FmsFilePermission.deleteFile attempt, not deleteRetryHelper.
                // If it fails, the meta file is relocked when locking applies, the temp is
                // discarded and FMSInternalRequestException is thrown.
                if( !FmsFilePermission.deleteFile( targetFile ) )
                {
                    if( isFileLockedInVolume() && !FmsFilePermission.lock( targetFile ) )
                    {
                        if( logger.isWarn() )
                        {
                            logger.warn( "Unable to lock volume metafile '" + TransientVolume.this.toString() + ticket.getRelativePath() + "'" );
                        }
                    }

                    final String sLogMsg = "Unable to overwrite volume metafile '" + TransientVolume.this.toString() + ticket.getRelativePath() + "'";
                    FSCErrorInfo2 errorInfo = FSCConstants.ERROR_IO_ERROR_2;
                    String localeMsg = errorInfo.getLocalizableMsg( ticket.getFileGUID(), "Unable to overwrite volume metafile." );

                    if( logger.isError() )
                    {
                        logger.error( sLogMsg );
                    }

                    abort();
                    throw new FMSInternalRequestException( errorInfo, localeMsg, sLogMsg, null );
                }
            }

            // If the rename fails, the old meta file is already gone and abort deletes the temp
            // file, then a volume I/O exception is thrown.
            if( !TransientVolume.this.renameAssured( tempFile, targetFile, logger ) )
            {
                final String sLogMsg = "Unable to rename file after metadata upload operation: '" + TransientVolume.this.toString() + ticket.getRelativePath() + "'";
                FSCErrorInfo2 errorInfo = FSCConstants.ERROR_IO_ERROR_2;
                String localeMsg = errorInfo.getLocalizableMsg( tempFile.getAbsolutePath(), "Unable to rename metafile after upload." );

                if( logger.isError() )
                {
                    logger.error( sLogMsg );
                }

                abort();
                throw new FMSInternalVolumeIOException( errorInfo, localeMsg, sLogMsg, null );
            }

            if( isFileLockedInVolume() && !FmsFilePermission.lock( targetFile ) )
            {
                if( logger.isWarn() )
                {
                    logger.warn( "Unable to lock metafile '" + TransientVolume.this.toString() + ticket.getRelativePath() + "'" );
                }
            }
        }

        public File getWriteFile()
        {
            return tempFile;
        }

        public File getTargetFile()
        {
            return targetFile;
        }

        public FMSInternalVolumeIOException genFMSInternalVolumeIOException( IOException e )
        {
            final String sLogMsg = "IOException creating/writing file '" + TransientVolume.this.toString() + ticket.getRelativePath() + "' " + ExceptionCauseFinder.describeCause( e );
            FSCErrorInfo4 errorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            String localeMsg = errorInfo.getLocalizableMsg( ticket.getFileGUID(), getId(), getRoot(), ticket.getRelativePath() );
            return new FMSInternalVolumeIOException( errorInfo, localeMsg, sLogMsg, null );
        }
    }

    /**
     * Writes one byte range to its own file. It inherits abort, the getters,
     * genFMSInternalVolumeIOException and the two-argument finish, which includes the metadata
     * step, and overrides only the one-argument finish.
     */
    private class TVSectionUpload extends TVAppendOrOverwrite
    {
        /**
         * The implicit call to the protected no-argument constructor leaves the fields null until
         * they are set at the end of this constructor.
         */
        private TVSectionUpload( final FSCTicketCommon aticket, final FMSLogger alogger, final SimpleRange range ) throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
            // The range bounds are part of the file name. For example, path "ab/f1" with getMin()
            // 0 and getMax() 1023 gives "ab/f1.0-1023.dmpart", so different ranges land in
            // separate files and a repeated range replaces its earlier file.
            final File volumeFile = new File( TransientVolume.this.resolvedRootFile, aticket.getRelativePath() + "." + range.getMin() + "-" + range.getMax() + ".dmpart" );

            TransientVolume.this.createParentDirs( volumeFile, aticket, alogger );
            File tempfile;

            try
            {
                // The temp always uses the ".upload" suffix rather than tempSuffix.
                tempfile = File.createTempFile( volumeFile.getName(), ".upload", volumeFile.getParentFile() );
            }
            catch( IOException e )
            {

                final String sLogMsg = "Unable to create volume file '" + TransientVolume.this.toString() + aticket.getRelativePath() + "' " + e.getMessage();
                FSCErrorInfo4 errorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                String localeMsg = errorInfo.getLocalizableMsg( aticket.getFileGUID(), getId(), getRoot(), aticket.getRelativePath() );

                throw new FMSInternalVolumeIOException( errorInfo, localeMsg, sLogMsg, null );

            }

            this.logger = alogger;
            this.targetFile = volumeFile;
            this.tempFile = tempfile;
            this.ticket = aticket;
        }

        /**
         * Runs the same delete-then-rename sequence as the parent, without the metadata step and
         * with messages showing the absolute target path. Calling the two-argument finish runs the
         * parent version instead.
         */
        public void finish( final FileHandleCacheCallback handleCallback ) throws FMSInternalVolumeIOException
        {
            // close idle handles to the existing file
            if( handleCallback != null )
            {
                handleCallback.closeAllIdleHandles( targetFile );
            }

            final boolean dolocking = isFileLockedInVolume();

            if( targetFile.isFile() && dolocking && !FmsFilePermission.unlock( targetFile ) && logger.isDebug() )
            {
                logger.debug( "Warning unable to unlock '" + TransientVolume.this.toString() + targetFile.getAbsolutePath() + "'" );
            }

            // If the section file cannot be deleted, the temp is discarded and the exception is
            // thrown.
            if( !TransientVolume.this.deleteRetryHelper( targetFile, 11000, logger ) )
            {
                if( dolocking && !FmsFilePermission.lock( targetFile ) && logger.isWarn() )
                {
                    logger.warn( "Warning unable to lock '" + TransientVolume.this.toString() + targetFile.getAbsolutePath() + "'" );
                }

                abort();
                final String sLogMsg = "Unable to delete file for append/overwrite operation: '" + targetFile.getAbsolutePath() + "'";
                FSCErrorInfo2 errorInfo = FSCConstants.ERROR_IO_ERROR_2;
                String localeMsg = errorInfo.getLocalizableMsg( targetFile.getAbsolutePath(), "Unable to delete file for append/overwrite operation." );

                if( logger.isError() )
                {
                    logger.error( sLogMsg );
                }
                throw new FMSInternalVolumeIOException( errorInfo, localeMsg, sLogMsg, null );
            }

            // As in the parent, a failed rename keeps the temp file (there is no abort) because
            // the old section file is already deleted.
            if( !TransientVolume.this.renameAssured( tempFile, targetFile, logger ) )
            {
                if( logger.isError() )
                {
                    logger.error( "Rename of '" + TransientVolume.this.toString() + targetFile.getAbsolutePath() + "' has failed." );
                }

                if( dolocking && !FmsFilePermission.lock( tempFile ) && logger.isWarn() )
                {
                    logger.warn( "Warning unable to lock '" + TransientVolume.this.toString() + targetFile.getAbsolutePath() + "'" );
                }
                final String sLogMsg = "Rename of an append/overwrite operation has failed, this has left a backup file in the volume: '" + TransientVolume.this.toString() + targetFile.getAbsolutePath() + "'" + "The file '" + tempFile.getAbsolutePath() + "' should be renamed to '" + targetFile.getAbsolutePath() + "' by an administrator.";
                FSCErrorInfo2 errorInfo = FSCConstants.ERROR_IO_ERROR_2;
                String localeMsg = errorInfo.getLocalizableMsg( tempFile.getAbsolutePath(), "Unable to rename file after append/overwrite operation." );

                if( logger.isError() )
                {
                    logger.error( sLogMsg );
                }
                throw new FMSInternalVolumeIOException( errorInfo, localeMsg, sLogMsg, null );
            }

            if( dolocking && !FmsFilePermission.lock( targetFile ) && logger.isWarn() )
            {
                logger.warn( "Warning unable to lock '" + TransientVolume.this.toString() + targetFile.getAbsolutePath() + "'" );
            }
        }
    }

    /**
     * Moves a file named "<relative path>.dmpart" onto "<relative path>". The write file here is a
     * fixed name rather than a created temp file, and nothing on disk is touched until finish.
     */
    private class TVUploadSectionReassemble implements FileWriteInfo
    {
        protected File targetFile;

        protected File tempFile;

        protected FSCTicketCommon ticket;

        protected FMSLogger logger;

        /**
         * When true, finish only closes idle handles and leaves both files in place.
         */
        protected final boolean observe;

        /**
         * Empty, so abort, which only calls this, deletes nothing and the ".dmpart" file survives
         * an abort.
         */
        protected void releaseAll()
        {

        }

        private TVUploadSectionReassemble( final FSCTicketCommon aticket, final FMSLogger alogger, final boolean aobserve ) throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
            // Both paths use resolvedRootFile. For example, "ab/f1" is the target and
            // "ab/f1.dmpart" is the write file.
            final File volumeFile = new File( TransientVolume.this.resolvedRootFile, aticket.getRelativePath() );
            observe = aobserve;

            TransientVolume.this.createParentDirs( volumeFile, aticket, alogger );

            // A fixed name, not createTempFile, so every writer for the same ticket points at the
            // same ".dmpart" file, and the constructor does not require that file to exist.
            final File tempfile = new File( TransientVolume.this.resolvedRootFile, aticket.getRelativePath() + ".dmpart" );

            this.logger = alogger;
            this.targetFile = volumeFile;
            this.tempFile = tempfile;
            this.ticket = aticket;
        }

        public void abort()
        {
            releaseAll();
        }

        public void finish( final FileHandleCacheCallback handleCallback ) throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
            finish( handleCallback, false );
        }

        public void finish( final FileHandleCacheCallback handleCallback, boolean discardPreviousMetadata ) throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
            // Released before any handles are closed or files are moved.
            releaseAll();

            // close idle handles to the existing file
            if( handleCallback != null )
            {
                handleCallback.closeAllIdleHandles( targetFile );
            }

            // observation only, leave the files in place
            if( observe )
            {
                return;
            }

            // If the old target cannot be deleted, abort releases nothing on disk and an error is
            // thrown, leaving the ".dmpart" file in place.
            if( !TransientVolume.this.deleteRetryHelper( targetFile, 11000, logger ) )
            {

                abort();
                final String sLogMsg = "Unable to delete file: '" + targetFile.getAbsolutePath() + "'";
                FSCErrorInfo2 errorInfo = FSCConstants.ERROR_IO_ERROR_2;
                String localeMsg = errorInfo.getLocalizableMsg( targetFile.getAbsolutePath(), "Unable to delete file." );

                if( logger.isError() )
                {
                    logger.error( sLogMsg );
                }

                throw new FMSInternalVolumeIOException( errorInfo, localeMsg, sLogMsg, null );
            }

            // A failed rename is logged at warn rather than error level; the ".dmpart" file stays
            // because abort does not delete it.
            if( !TransientVolume.this.renameAssured( tempFile, targetFile, logger ) )
            {
                final String sLogMsg = "Unable to rename file after section data upload operation: '" + TransientVolume.this.toString() + ticket.getRelativePath() + "'";
                FSCErrorInfo2 errorInfo = FSCConstants.ERROR_IO_ERROR_2;
                String localeMsg = errorInfo.getLocalizableMsg( tempFile.getAbsolutePath(), "Unable to rename section file after upload." );

                if( logger.isWarn() )
                {
                    logger.warn( sLogMsg );
                }

                abort();
                throw new FMSInternalVolumeIOException( errorInfo, localeMsg, sLogMsg, null );
            }

            // Locking applies only when isFileLockedInVolume is true.
            if( isFileLockedInVolume() && !FmsFilePermission.lock( targetFile ) && logger.isWarn() )
            {
                logger.warn( "Unable to lock section file '" + TransientVolume.this.toString() + ticket.getRelativePath() + "'" );
            }
        }

        public File getWriteFile()
        {
            return tempFile;
        }

        public File getTargetFile()
        {
            return targetFile;
        }

        public FMSInternalVolumeIOException genFMSInternalVolumeIOException( IOException e )
        {
            final String sLogMsg = "IOException creating/writing file '" + TransientVolume.this.toString() + ticket.getRelativePath() + "' " + ExceptionCauseFinder.describeCause( e );
            FSCErrorInfo4 errorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            String localeMsg = errorInfo.getLocalizableMsg( ticket.getFileGUID(), getId(), getRoot(), ticket.getRelativePath() );
            return new FMSInternalVolumeIOException( errorInfo, localeMsg, sLogMsg, null );
        }
    }

    /**
     * Only names the target and its "<path>.dmpart" write file for a caller to inspect. finish and
     * abort do nothing, so the only disk change is the parent directories created in the
     * constructor.
     */
    private class TVUploadQuery implements FileWriteInfo
    {
        protected File targetFile;

        protected File tempFile;

        protected FSCTicketCommon ticket;

        /**
         * The logger is passed to createParentDirs only and is not stored.
         */
        private TVUploadQuery( final FSCTicketCommon aticket, final FMSLogger alogger ) throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
            final File volumeFile = new File( TransientVolume.this.resolvedRootFile, aticket.getRelativePath() );

            TransientVolume.this.createParentDirs( volumeFile, aticket, alogger );

            final File tempfile = new File( TransientVolume.this.resolvedRootFile, aticket.getRelativePath() + ".dmpart" );

            this.targetFile = volumeFile;
            this.tempFile = tempfile;
            this.ticket = aticket;
        }

        public void abort()
        {

        }

        public void finish( final FileHandleCacheCallback handleCallback ) throws FMSInternalVolumeIOException
        {
            finish( handleCallback, false );
        }

        public void finish( final FileHandleCacheCallback handleCallback, boolean discardPreviousMetadata ) throws FMSInternalVolumeIOException
        {
        }

        public File getWriteFile()
        {
            return tempFile;
        }

        public File getTargetFile()
        {
            return targetFile;
        }

        public FMSInternalVolumeIOException genFMSInternalVolumeIOException( IOException e )
        {
            final String sLogMsg = "IOException creating/writing file '" + TransientVolume.this.toString() + ticket.getRelativePath() + "' " + ExceptionCauseFinder.describeCause( e );
            FSCErrorInfo4 errorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            String localeMsg = errorInfo.getLocalizableMsg( ticket.getFileGUID(), getId(), getRoot(), ticket.getRelativePath() );
            return new FMSInternalVolumeIOException( errorInfo, localeMsg, sLogMsg, null );
        }
    }

    @Override
    public String toString()
    {
        // For example, id "v1" and root "/vol" give "transientvolume v1(/vol)".
        return ELEMENT_NAME + " " + getId() + "(" + getRoot() + ")";
    }

    @Override
    public boolean moveBackupFiles( FMSLogger adminLogger )
    {
        // The volume has no backups, so the call is logged at error level and reports false
        // without doing anything.
        adminLogger.error( "moveBackupFiles() should NOT be called for TransientVolume!!!" );
        return false;
    }

    @Override
    public File getBackupLocationFile()
    {
        return null;
    }

    @Override
    public void performCriticalChecks() throws FMSException
    {
        // A root that exists but is not a directory is fatal. A missing root is created along with
        // any missing parents.
        File aRootFile = getRootFile();

        if( aRootFile.exists() )
        {
            if( !aRootFile.isDirectory() )
            {
                throw new FMSException( toString() + " path '" + aRootFile + "' exists, but is not a directory." );
            }
        }
        else
        {
            // mkdirs is reached only when the root was absent, so a false result means it could
            // not be created.
            if( !aRootFile.mkdirs() )
            {
                throw new FMSException( toString() + " path '" + aRootFile + "' does not exist, and the directory could not be created." );
            }
        }
    }

    @Override
    public FileWriteInfo preReassemble( FSCTicketCommon ticket, FMSLogger logger ) throws FMSInternalVolumeIOException, FMSInternalRequestException
    {
        // A real reassembly: finish deletes the target and renames "<path>.dmpart" onto it.
        return new TVUploadSectionReassemble( ticket, logger, false );
    }

    @Override
    public FileWriteInfo observeReassemble( FSCTicketCommon ticket, FMSLogger logger ) throws FMSInternalVolumeIOException, FMSInternalRequestException
    {
        // The same writer with observe set, so finish leaves both files untouched.
        return new TVUploadSectionReassemble( ticket, logger, true );
    }

    @Override
    public FileWriteInfo preQuery( final FSCTicketCommon ticket, final FMSLogger logger ) throws FMSInternalVolumeIOException, FMSInternalRequestException
    {
        // The result only names the files; its finish and abort have no effect.
        return new TVUploadQuery( ticket, logger );
    }

    @Override
    public FileWriteInfo preSaveFileUpload( FSCTicketCommon ticket, FMSLogger logger ) throws FMSInternalVolumeIOException
    {
        // Each call creates a fresh ".upload" temp file beside the target.
        return new Upload( ticket, logger );
    }

    @Override
    public FileWriteInfo preSaveFileAppendOrOverwrite( FSCTicketCommon ticket, boolean isOverWrite, FMSLogger logger ) throws FMSInternalRequestException
    {
        // Always refused, whatever isOverWrite is: the error is logged and a read-only violation
        // is thrown, so no append or overwrite writer is ever returned.
        final String sLogMsg = "Attempted to write read-only volume. '" + TransientVolume.this.toString() + ticket.getRelativePath() + "'";
        FSCErrorInfo0 errorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_VIOLATION;
        String localeMsg = errorInfo.getLocalizableMsg();

        if( logger.isError() )
        {
            logger.error( sLogMsg );
        }
        throw new FMSInternalRequestException( errorInfo, localeMsg, sLogMsg, null );
    }

    @Override
    public FileWriteInfo preSaveMetaFile( FSCTicketCommon ticket, FMSLogger logger ) throws FMSInternalVolumeIOException, FMSInternalRequestException
    {
        // Each call creates a fresh temp file beside "<path>.meta".
        return new TVMetadataUpload( ticket, logger );

    }

    @Override
    public FileWriteInfo preSaveFileSection( FSCTicketCommon ticket, FMSLogger logger, SimpleRange range ) throws FMSInternalVolumeIOException, FMSInternalRequestException
    {
        // The range decides the section file name, "<path>.<min>-<max>.dmpart".
        return new TVSectionUpload( ticket, logger, range );
    }
}
