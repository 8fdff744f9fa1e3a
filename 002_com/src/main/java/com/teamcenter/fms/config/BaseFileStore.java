package com.teamcenter.fms.config;

import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.files.FmsStat;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo4;
import com.teamcenter.fms.servercache.FSCGenericEvent;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.FMSInternalException;
import com.teamcenter.fms.util.FMSInternalVolumeIOException;
import com.teamcenter.fms.util.Metadata;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Base class for disk based file stores.
 **/
public abstract class BaseFileStore implements InterfaceFileStoreInfo
{
    protected abstract File getRootFile();
    protected abstract File getBackupLocationFile();
    protected abstract boolean isFileLockedInVolume();
    /**
     * Metadata lives beside the data file: "/vol/a/b.dat" maps to "/vol/a/b.dat.meta".
     */
    protected static File getMetadataFile( File originFile)
    {
        return new File( originFile.getAbsolutePath() + ".meta"); //$NON-NLS-1$
    }
    /**
     * This method deletes the file and its metadata file (if it exists)
     * from this store
     *
     * @param ticket a <code>FSCTicketCommon</code> object representing the file to delete
     * @param timeoutMs how long to keep retrying the delete, in ms
     * @param logger the <code>FMSLogger</code> to use for logging status
     * @param deleteFile the <code>File</code> to delete
     * 
     * @throws FMSInternalVolumeIOException if a file could not be deleted
     * within the retry period
     **/
    protected void deleteFileInternal( FSCTicketCommon ticket, long timeoutMs,
            FMSLogger logger, File deleteFile) throws FMSInternalVolumeIOException
    {
        // The data file is deleted before its metadata; if the first delete throws, the metadata
        // file is left in place.
        deleteFileInternal2(ticket, timeoutMs, logger, deleteFile);
        deleteFileInternal2( ticket, timeoutMs, logger, getMetadataFile(deleteFile));
    }
    /**
     * This method deletes a single file from this store.  A missing file or
     * a directory is only logged.
     *
     * @param ticket a <code>FSCTicketCommon</code> object representing the file to delete
     * @param timeoutMs how long to keep retrying the delete, in ms
     * @param logger the <code>FMSLogger</code> to use for logging status
     * @param deleteFile the <code>File</code> to delete
     * 
     * @throws FMSInternalVolumeIOException if the file could not be deleted
     * within the retry period
     **/
    private void deleteFileInternal2( FSCTicketCommon ticket, long timeoutMs,
            FMSLogger logger, File deleteFile) throws FMSInternalVolumeIOException
    {
        // A missing file is not an error, which lets a rollback run twice or run after a partial
        // write without throwing.
        if ( !deleteFile.exists())
        {
            if ( logger.isInfo())
            {
                logger.info("Rollback file was not found '" + toString() + ticket.getRelativePath() + "''" + " (" +  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    deleteFile.getPath() + ")"); //$NON-NLS-1$
            }
        }
        else if ( deleteFile.isDirectory())
        {
            if ( logger.isError())
            {
                logger.error("Attempted to rollback a directory '" + toString() + ticket.getRelativePath() + "'" + " (" +  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                        deleteFile.getPath() + " or " + deleteFile.getPath() + ")"); //$NON-NLS-1$ //$NON-NLS-2$

            }
        }
        else
        {
            // Rollback should always delete the file to finish the rollback
            if ( isFileLockedInVolume() && !FmsFilePermission.unlock(deleteFile))
            {
                if ( logger.isWarn())
                {
                    logger.warn("Warning unable to unlock '" + toString() + ticket.getRelativePath() + "'"); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
            // Failure here is fatal for the rollback: the caller gets an exception carrying the
            // file GUID, volume id and root for the localized message.
            if ( !deleteRetryHelper( deleteFile, timeoutMs, logger))
            {
                String logmsg = "Unable to delete file '" + toString() + ticket.getRelativePath() + "' "; //$NON-NLS-1$ //$NON-NLS-2$

                    FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_DELETE_4;
                    String localizableMsg = specificErrorInfo.getLocalizableMsg( ticket.getFileGUID(), this.getId(),
                            getRoot(), ticket.getRelativePath());
                   
                    if ( logger.isError())
                    {
                        logger.error( logmsg);
                    }
                    throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
            }
            else
            {
                if ( logger.isInfo())
                {
                    logger.info("Deleted file! '" + toString() + ticket.getRelativePath() + "'"); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }
    }
    /**
     * Stores metadata in a file with the same name as the origin file, with
     * .meta appended.
     *
     * @param f the <code>File</code> to associate this metadata with
     * @param timeoutMs the file open timeout in ms
     * @param ticket the <code>FSCTicketCommon</code> of the file
     * @param metaMap a <code>java.util.Map</code> of key/value string pairs.
     * @param logger
     * @return The <code>Map</code> of metadata that was stored in the file,
     * or <code>null</code> if it could not be stored.
     */
    protected Map<String,String> saveMetadataForFile( File f, long timeoutMs, FSCTicketCommon ticket, 
            Map<String,String> metaMap, FMSLogger logger)
    {
        File metafile = getMetadataFile(f);
        OutputStream os = null;
        try
        {
            // An existing metadata file may be locked read-only on the volume, so it is unlocked
            // before being overwritten.
            if ( metafile.exists())
            {
                if ( isFileLockedInVolume() && !FmsFilePermission.unlock(metafile))
                {
                    if ( logger.isWarn())
                    {
                        logger.warn("Warning unable to unlock '" + toString() + ticket.getRelativePath() + "'"); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }               
            }
            else
            {
                // A failure to create directories surfaces as FMSInternalVolumeIOException, caught
                // below, so the method returns null instead of throwing.
                createParentDirs(metafile, ticket, logger);
            }
            byte[] data = com.teamcenter.fms.util.Metadata
                    .genContent(metaMap);
            os = new FileOutputStream(metafile);
            os.write( data);
            // The stream is closed in the finally block even on this success path; a close failure
            // is only logged and the map is still returned.
            return metaMap;
        }
        catch (FileNotFoundException e)
        {
            if (logger.isError())
            {
                logger.error("Error creating metadata file: " + metafile.getAbsolutePath(), e); //$NON-NLS-1$
            }
        }
        catch ( FMSInternalException e)
        {
            if (logger.isError())
            {
                logger.error("Error creating metadata file: " + metafile.getAbsolutePath(), e); //$NON-NLS-1$
            }
        }
        catch (IOException e)
        {
            if (logger.isError())
            {
                logger.error("Error writing metadata file: " + metafile.getAbsolutePath(), e); //$NON-NLS-1$
            }
        }
        finally
        {
            if (os != null)
            {
                try
                {
                    os.close();
                }
                catch (IOException e)
                {
                    if (logger.isError())
                    {
                        logger.error("Error closing metadata file: " + metafile.getAbsolutePath(), e); //$NON-NLS-1$
                    }
                }
            }
        }
        // Reached only when a write step failed.
        return null;
    }
    /**
     * Retrieves the metadata associated with the origin file.
     * @param originfile the <code>File</code> it applies to
     * @param logger
     * @return a <code>Map</code> of key/value string pairs.
     */
    @Override
    public Map<String,String> getMetadataForFile( File originfile, FMSLogger logger)
    {
        File metafile = getMetadataFile(originfile);
        try
        {
            // A missing or unreadable metadata file is logged and yields an empty immutable map,
            // never null.
            return Metadata.parseMap(metafile);
        }
        catch (FileNotFoundException e)
        {
            if (logger.isError())
            {
                logger.error("Error reading metadata file: " + metafile.getAbsolutePath(), e); //$NON-NLS-1$
            }
        }
        catch (IOException e)
        {
            if (logger.isError())
            {
                logger.error("Error reading metadata file: " + metafile.getAbsolutePath(), e); //$NON-NLS-1$
            }
        }
        if (logger.isInfo())
        {
            logger.info("No metadata for file " + originfile.getName()); //$NON-NLS-1$
        }
        return Collections.<String,String> emptyMap();
    }
    
    
    /**
     * Try to delete a file.  If unsuccessful (for instance, if the file is in use)
     * it waits and then tries again, for up to timeoutMs ms.
     * @param deleteFile a <code>File</code> representing the file to delete
     * @param timeoutMs how long to keep retrying, in ms
     * @param logger the <code>FMSLogger</code> to use for logging status
     * @return <code>true</code> if the file was deleted
     */
    protected boolean deleteRetryHelper( File deleteFile, long timeoutMs, FMSLogger logger)
    {
        if ( deleteFile.delete())
        {
            return true;
        }
        else if ( !deleteFile.exists())
        {
            return true;
        }
        else
        {
            long deleteRetryInterval = 1000;
            // The first retry is slept before checking, so the window is padded by one interval;
            // with timeoutMs 5000 the loop covers about 6000 ms, roughly six attempts at one
            // second each.
            long expires = System.currentTimeMillis() + timeoutMs + deleteRetryInterval;
            do
            {
                sleepTight(deleteRetryInterval);
                // A file that no longer exists counts as deleted, so a concurrent remover does not
                // turn into a failure.
                if ( deleteFile.delete())
                {
                    if ( logger.isDebug())
                    {
                        logger.debug("Delete retry - succeeded: " + deleteFile.getAbsolutePath());
                    }
                    return true;
                }
                else if ( !deleteFile.exists())
                {
                    if ( logger.isWarn())
                    {
                        logger.debug("Delete retry - file was deleted by another process: " + deleteFile.getAbsolutePath());
                    }
                    return true;
                }
                else if ( logger.isDebug())
                {
                    logger.debug("Delete retry - failed this attempt: " + deleteFile.getAbsolutePath());
                }
            } while (System.currentTimeMillis() < expires);
            if ( logger.isError())
            {
                logger.error("Delete retry - failed, idle file handle timeout exceeded: " + deleteFile.getAbsolutePath());
            }
            return false;
        }
    }
    
    
    /**
     * After deleting a file, this method deletes the empty directories
     * that remain, up to the volume root.
     * @param deleteFile a <code>File</code> representing the file that was deleted
     * @param volumeRootPath the path to the top of the local volume
     * @param logger the <code>FMSLogger</code> to use for logging status
     */
    protected void deleteDirectoryStructure( File deleteFile, String volumeRootPath, FMSLogger logger)
    {
        File rootDir = new File( volumeRootPath);    
        File currentDirectory = new File( deleteFile.getParent());
        // Stops at the volume root, which is never removed; the comparison is on File equality, so
        // the root path and the parent paths must be spelled the same way or the walk continues
        // above the root until getParentFile returns null.
        while ( !rootDir.equals( currentDirectory))
        {
            // A directory already gone is skipped and the walk continues upward.
            if ( currentDirectory.exists())                    
            {
                if ( !currentDirectory.isDirectory())
                {
                    if ( logger.isError())
                    {
                        logger.error("Expected directory is actually a file: " +
                                currentDirectory.getAbsolutePath());
                    }
                    return; // do not try to go any further up the tree                    
                }
                // File.delete fails on a non-empty directory, so the first directory still holding
                // other files ends the walk.
                if ( !currentDirectory.delete())
                {
                    return; // if the directory isn't empty, then bail out
                }
                if ( logger.isDebug())
                {
                    logger.debug("Directory delete succeeded for: " + 
                        currentDirectory.getAbsolutePath());
                }
            }
            else
            {
                if ( logger.isDebug())
                {
                    logger.debug("Cannot delete nonexistent directory: " +
                            currentDirectory.getAbsolutePath());                   
                }
            }
            currentDirectory = currentDirectory.getParentFile();
        }         
    }
    /**
     * Composes the path to the root of the backup location for the given volume.
     * 
     * @param fmsEnt the <code>FMSEnterprise</code> for the volume
     * @param volumeId the id of the volume
     * @return a <code>String</code> representing the full path to the root of the
     * backup location of this store, or <b>null</b> if there is no backup location.
     * <b>Note:</b> This value is <code>intern</code>'ed so that synchronization
     * on this value is always using the same object.
     */
    protected static String getFullBackupLocationRoot( FMSEnterprise fmsEnt, String volumeId)
    {
        String loc = fmsEnt.getBackupLocation();
        if ( loc == null)
        {
            return null;
        }
        // Interned so callers can synchronize on the returned string; two calls with equal inputs
        // yield the same object. Example: "/bk" + enterprise "E1" + volume "V2" gives "/bk/E1/V2"
        // on Unix.
        return (loc + File.separator + fmsEnt.getId() + 
                File.separator + volumeId).intern();
    }
    /**
     * Attempts to move any files that have been backed up into this store's
     * root location.
     * 
     * @param adminLogger the <code>FMSLogger</code> to output warning/informational messages
     * @return <code>true</code> if the move succeeded, <code>false</code> otherwise
     */
    @Override
    public boolean moveBackupFiles(FMSLogger adminLogger)
    {
        if ( hasBackupFiles())
        {
            // The flag is cleared only when every file moved and the backup directory itself was
            // removed; any single failure leaves it set so the move is tried again later.
            boolean success = copyFilesFromDirToDir( getBackupLocationFile(), getRootFile(), adminLogger);            
            if ( success)
            {
                setHasUnmovedBackupFiles(false);
            }
            return success;
        }
        // Nothing to move counts as success.
        return true;
    }

    /**
     * Moves a file.  Must be implemented in the subclass.
     * @param sourceFile the source <code>File</code>
     * @param destFile the destination <code>File</code>
     * @param adminLogger a <code>FMSLogger</code> for outputting warnings
     * @return <code>true</code> if success
     */
    protected abstract boolean moveFile( File sourceFile, File destFile, FMSLogger adminLogger);    

    /**
     * Renames a file, retrying up to 3 times with a 100ms delay before each retry
     * @param src the source <code>File</code> to rename
     * @param dst the new name <code>File</code>
     * @param logger the <code>FMSLogger</code> to use for logging status, may be null
     * @return <code>true</code> if the file was renamed
     */
    public boolean renameAssured(File src, File dst, FMSLogger logger)
    {
        // The first attempt has no delay; retries take about 300 ms in total.
        if (src.renameTo(dst))
            return true;
        boolean ret = false;
        long start = 0;
        long elapsed = 0;
        start = System.currentTimeMillis();
        for (int i = 0; i < 3; ++i)
        {
            sleepTight(100);
            ret = src.renameTo( dst);
            if (ret)
            {
                elapsed = System.currentTimeMillis() - start;
                // Without a logger, or with warnings off, the latency notice goes to standard
                // error instead.
                if ( logger != null && logger.isWarn())
                {
                    logger.warn("Renamed file '" + dst.getAbsolutePath() + 
                        "' after " + elapsed + 
                        " ms.  There may be a file system latency issue on this file system.");
                    
                }
                else
                {
                    System.err.println("WARN: Renamed file '" + dst.getAbsolutePath() + 
                        "' after " + elapsed + 
                        " ms.  There may be a file system latency issue on this file system.");
                }
                break;
            }
        }
        if ( !ret)
        {
            elapsed = System.currentTimeMillis() - start;
            if ( logger != null && logger.isWarn())
            {
                logger.warn("Unable to rename file '" + src.getAbsolutePath() + 
                    "' after " + elapsed + 
                    " ms.  This file appears to be missing from the file system.");
            }
            else
            {
                System.err.println("WARN: Unable to rename file '" + src.getAbsolutePath() + 
                        "' after " + elapsed + 
                        " ms.  This file appears to be missing from the file system.");
            }
        }
        return ret;
    }
    
    /**
     * Moves all of the files from the sourceDir to the destDir, creating any 
     * sub-directories if needed.
     * 
     * @param sourceDir the source directory
     * @param destDir the destination directory
     * @param adminLogger a <code>FMSLogger</code> for outputting warnings
     * @return <code>true</code> if success
     */
    private boolean copyFilesFromDirToDir( File sourceDir, File destDir, FMSLogger adminLogger)
    {
        boolean success = true;
        File[] sourceFiles = sourceDir.listFiles();
        if ( sourceFiles != null)
        {
            // iterate over source list of files
            for ( int i = 0; i < sourceFiles.length; i++)
            {
                File nextSourceFile = sourceFiles[i];
                String nextSourceFileName = nextSourceFile.getName();
                
                // listFiles does not return these entries; the check only keeps recursion away
                // from the current and parent directory.
                if ( !( ".".equals( nextSourceFileName) || //$NON-NLS-1$
                        "..".equals( nextSourceFileName))) //$NON-NLS-1$
                {
                    File nextDestFile = new File( destDir, nextSourceFileName);
                    if ( nextSourceFile.isDirectory())
                    {
                        // Failures are accumulated instead of stopping, so one stuck file does not
                        // prevent the rest from moving.
                        success &= copyFilesFromDirToDir( nextSourceFile, nextDestFile, adminLogger);
                    }
                    else
                    {
                        // try to move
                        success &= moveFile(nextSourceFile, nextDestFile, adminLogger);                           
                    }
                }
            }       
        }
        // try to delete the source dir now - which will have nothing left 
        // but the empty structure
        success &= sourceDir.delete();
        return success;
    }

    /**
     * Creates all parent directories that do not exist
     * 
     * @param targetFile the target <code>File</code>
     * @param ticket the <code>FSCTicketCommon</code> of the file
     * @param logger the <code>FMSLogger</code>
     * @throws FMSInternalVolumeIOException
     */
    protected void createParentDirs( File targetFile, FSCTicketCommon ticket, FMSLogger logger) throws FMSInternalVolumeIOException
    {
            // Nothing happens if the parent already exists; mkdirs creates every missing level.
            if ( !targetFile.getParentFile().exists())
            {
                if ( !targetFile.getParentFile().mkdirs())
                {
                    String logmsg = "Failed to create directory for file '" + toString() + ticket.getRelativePath() + "'"; //$NON-NLS-1$ //$NON-NLS-2$

                        FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_DIR_4;
                        String localizableMsg = specificErrorInfo.getLocalizableMsg( ticket.getFileGUID(), this.getId(),
                                getRoot(), ticket.getRelativePath());
                        if ( logger.isError())
                        {
                            logger.error( logmsg);
                        }
                        throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
                }
                else // success
                {
                    if ( logger.isInfo())
                    {
                        logger.info("Created directory for file '" + toString() + ticket.getRelativePath() + "'");                                    
                    }
                }
            }
    }
    /**
     * Creates all parent directories that do not exist
     * 
     * @param targetFile the target <code>File</code>
     * @param logger the <code>FMSLogger</code>
     * @throws FMSInternalVolumeIOException
     */
    protected void createParentDirs( File targetFile, FMSLogger logger) throws FMSInternalVolumeIOException
    {
            if ( !targetFile.getParentFile().exists())
            {
                if ( !targetFile.getParentFile().mkdirs())
                {
                    String logmsg = "Failed to create directory for file '" + targetFile.getPath() + "'"; //$NON-NLS-1$ //$NON-NLS-2$

                        FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_DIR_4;
                        // Without a ticket, the GUID, volume id and root in the localized message
                        // are left empty.
                        String localizableMsg = specificErrorInfo.getLocalizableMsg( "", "", "", targetFile.getPath());
                        if ( logger.isError())
                        {
                            logger.error( logmsg);
                        }
                        throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
                }
                else // success
                {
                    if ( logger.isInfo())
                    {
                        logger.info("Created directory for file '" + targetFile.getPath() + "'");                                    
                    }
                }
            }
    }
    /**
     * For volume recovery, check if the volume is ready for use.
     * 
     * @param forceCheckNow check even if the next offline check is not yet due
     * @param fmslogger logger 
     * @param event if not null handler that will be called with error information
     * @return <code>false</code> if the volume is offline and no check is due,
     * otherwise whether the probe of the volume succeeded
     */
    @Override
	public final synchronized boolean performOnlineCheck( boolean forceCheckNow, FMSLogger fmslogger, FSCGenericEvent event)
    {
        // An offline volume is probed again only when forced or after OFFLINE_DELAY has passed;
        // online and undetermined volumes are probed every time.
        switch (state.get())
        {
            case OFFLINE:
                if(!(forceCheckNow || (nextofflinecheck <= System.currentTimeMillis())))
                {
                    return false;
                }
                break;
            default:
                break;
        }

        try
        {
            // A probe that fails moves the state to OFFLINE and schedules the next check, which
            // the early return above relies on.
            probeDiskLocation(fmslogger, event);
        	return true;
        }
        catch (FMSException e)
        {
        	return false;
        }
    }

    /**
     * Check if volume is usable. Update state. 
     * 
     * @param fmslogger
     * @param eventHandler if not null handler that will be called with error information
     * @throws FMSException
     */
    @Override
    public final synchronized void probeDiskLocation(FMSLogger fmslogger,
    		FSCGenericEvent eventHandler) throws FMSException
    {
        try
        {
            probeDiskLocationInternal( fmslogger);
            state.set(VOLUME_STATES.ONLINE);
        }
        catch (FMSException e)
        {
            state.set(VOLUME_STATES.OFFLINE);
            // With OFFLINE_DELAY at 30000, a failure at time T means unforced checks are skipped
            // until T + 30 s.
            nextofflinecheck = System.currentTimeMillis() + OFFLINE_DELAY;
            if (eventHandler != null)
            {
                eventHandler.handle(FSCConstants.ERROR_FSC_FILESTORE_IO.errorCode, e.getMessage());
            }
            // The event handler is notified before the exception is rethrown, so callers see both.
            throw e;
        }
    }

    /**
     * Sub classes should check that the volume they are using is operational.
     * 
     * @throws FMSException
     */
    protected abstract void probeDiskLocationInternal( FMSLogger fmslogger) throws FMSException;

    private AtomicReference<VOLUME_STATES> state = new AtomicReference<VOLUME_STATES>(VOLUME_STATES.UNDETERMINED);

    /**
     * Starts at construction time, so the first check of an offline volume is already due.
     */
    private long nextofflinecheck = System.currentTimeMillis();

    @Override
    public final VOLUME_STATES getState()
    {
        return state.get();
    }

    @Override
    public final void setOnline()
    {
    	state.set(VOLUME_STATES.ONLINE);
    }
    //------------------------------- physical backups -----------------------

    private AtomicBoolean hasUnmovedBackupFiles = new AtomicBoolean(false);

    public final boolean hasUnmovedBackupFiles()
    {
        return hasUnmovedBackupFiles.get();
    }

    public final void setHasUnmovedBackupFiles( boolean flag)
    {
        hasUnmovedBackupFiles.set(flag);
    }
    /**
     * An interrupt only cuts the sleep short; the interrupt status is not restored.
     */
    protected void sleepTight( long ms)
    {
        try
        {
            Thread.sleep( ms);
        }
        catch (InterruptedException de)
        {
        }
    }
    public static final long OFFLINE_DELAY = 30000L;

    /**
     * Return stats information for this file store
     * @throws FMSException if the root directory does not exist
     */
    @Override
    public String stat() throws FMSException
    {
        String rootDirPath = getRoot();
        File rootVolumeDir = new File( rootDirPath);
        // A root that is missing or is a plain file is reported with its path as the exception
        // message.
        if ( rootVolumeDir.exists() && rootVolumeDir.isDirectory())
        {
            return FmsStat.getVolumeStats( rootDirPath);
        }
        else
        {
            throw new FMSException(rootDirPath);
        }
    }   
}
