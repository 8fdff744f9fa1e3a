/*
 * Base for volume file stores: it deletes a file together with its ".meta" sidecar using timed
 * retries, reads and writes those sidecars, moves a backup tree into the volume root, and tracks
 * whether the volume is known to be online. Subclasses supply the root and backup directories,
 * whether volume files are locked, how a single file is moved and how the disk is probed. The
 * online state, its offline cooldown deadline and the unmoved-backup flag are shared across calls;
 * performOnlineCheck and probeDiskLocation synchronize on the instance while reading and changing
 * the first two.
 */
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

public abstract class BaseFileStore implements InterfaceFileStoreInfo {

    /**
     * Cleared by moveBackupFiles only when every backup file and directory was moved; otherwise it
     * keeps whatever value was last set.
     */
    private AtomicBoolean hasUnmovedBackupFiles = new AtomicBoolean(false);


    /**
     * After a failed probe, performOnlineCheck skips further probes for this many milliseconds
     * unless the caller forces a check.
     */
    public final static long OFFLINE_DELAY = 30 * 1000; // 30 seconds

    protected abstract File getRootFile();

    protected abstract File getBackupLocationFile();


    /**
     * When true, files are unlocked with FmsFilePermission.unlock before they are deleted or
     * before their metadata sidecar is overwritten.
     */
    protected abstract boolean isFileLockedInVolume();

// --- Delete file target ---

    protected static File getMetadataFile(final File originFile) {
        // The sidecar sits next to the data file with ".meta" appended, e.g. /vol/a/b.dat has
        // /vol/a/b.dat.meta.
        return new File(originFile.getAbsolutePath() + ".meta");
    }


    /**
     * The data file is deleted first and the sidecar second; if the first delete throws, the
     * sidecar is left in place.
     */
    protected void deleteFileInternal(final FSCTicketCommon ticket, final long retryMs, final FMSLogger logger, final File deleteFile)
            throws FMSInternalVolumeIOException {
        deleteFileInternal2(ticket, retryMs, logger, deleteFile);
        deleteFileInternal2(ticket, retryMs, logger, getMetadataFile(deleteFile));
    }


    private void deleteFileInternal2(final FSCTicketCommon ticket, final long retryMs, final FMSLogger logger,
            final File deleteFile) throws FMSInternalVolumeIOException {
        // If the file is not found, then all is good
        if (!deleteFile.exists()) {
            if (logger.isInfo()) {
                logger.info("Rollback file was not found '" + toString() + ticket.getRelativePath() + "'' (" + deleteFile.getPath()
                        + ")");
            }
            return;
        }
        // A directory is only logged and then left alone; no exception is thrown, so the caller
        // carries on as if the delete had succeeded.
        if (deleteFile.isDirectory()) {
            if (logger.isError()) {
                logger.error("Attempted to rollback a directory '" + toString() + ticket.getRelativePath() + "' (" + deleteFile.getPath()
                        + " or " + deleteFile.getPath() + ")");
            }
            return;
        }

        // A failed unlock only produces a warning; the delete is still attempted and may then fail
        // below.
        if (isFileLockedInVolume()) {
            final boolean wasUnlocked = FmsFilePermission.unlock(deleteFile);
            if (!wasUnlocked && logger.isWarn()) {
                logger.warn("Warning unable to unlock '" + toString() + ticket.getRelativePath() + "'");
            }
        }

        // Retries for about retryMs; a final failure becomes an FMSInternalVolumeIOException
        // carrying ERROR_UNABLE_TO_DELETE_4 with the file GUID, volume id, root and relative path.
        final boolean wasDeleted = deleteRetryHelper(deleteFile, retryMs, logger);
        if (!wasDeleted ) {
            final String logmsg = "Unable to delete file '" + toString() + ticket.getRelativePath() + "' ";
            final FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_DELETE_4;
            final String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(), ticket.getRelativePath());
            if (logger.isError()) {
                logger.error(logmsg);
            }
            throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
        }

        if (logger.isInfo()) {
            logger.info("Deleted file! '" + toString() + ticket.getRelativePath() + "'");
        }
    }


    /**
     * Overwrites the sidecar with metaMap and returns metaMap on success; on an open,
     * directory-creation or write error it logs the error and returns null instead of throwing.
     */
    protected Map<String, String> saveMetadataForFile(final File f, final long retryMs, final FSCTicketCommon ticket,
            final Map<String, String> metaMap, final FMSLogger logger) {
        final File metafile = getMetadataFile(f);
        OutputStream os = null;
        try {
            // An existing sidecar may be locked in the volume, so it is unlocked before being
            // opened for writing; a new sidecar needs its parent directories created instead.
            if (metafile.exists()) {
                if (isFileLockedInVolume()) {
                    final boolean wasUnlocked = FmsFilePermission.unlock(metafile);
                    if (!wasUnlocked && logger.isWarn()) {
                        logger.warn("Warning unable to unlock '" + toString() + ticket.getRelativePath() + "'");
                    }
                }
            }
            else {
                createParentDirs(metafile, ticket, logger);
            }
            final byte[] data = Metadata.genContent(metaMap);
            os = new FileOutputStream(metafile);
            os.write(data);
            return metaMap;
        }
        catch (final FileNotFoundException e) {
            if (logger.isError()) {
                logger.error("Error creating metadata file: " + metafile.getAbsolutePath(), e);
            }
        }
        catch (final FMSInternalException e) {
            if (logger.isError()) {
                logger.error("Error creating metadata file: " + metafile.getAbsolutePath(), e);
            }
        }
        catch (final IOException e) {
            if (logger.isError()) {
                logger.error("Error writing metadata file: " + metafile.getAbsolutePath(), e);
            }
        }
        finally {
            // The stream is closed in finally, which also runs after the successful return above
            // has been decided; a close error is only logged and does not change the returned map.
            if (os != null) {
                try {
                    os.close();
                }
                catch (final IOException e) {
                    if (logger.isError()) {
                        logger.error("Error closing metadata file: " + metafile.getAbsolutePath(), e);
                    }
                }
            }
        }
        return null;
    }


    @Override
    public Map<String, String> getMetadataForFile(final File originfile, final FMSLogger logger) {
        final File metafile = getMetadataFile(originfile);
        try {
            return Metadata.parseMap(metafile);
        }
        catch (final FileNotFoundException e) {
            if (logger.isError()) {
                logger.error("Error reading metadata file: " + metafile.getAbsolutePath(), e);
            }
        }
        catch (final IOException e) {
            if (logger.isError()) {
                logger.error("Error reading metadata file: " + metafile.getAbsolutePath(), e);
            }
        }
        if (logger.isInfo()) {
            logger.info("No metadata for file " + originfile.getName());
        }
        return Collections.emptyMap();
    }


    /**
     * Attempts to get rid of the file with some degree of persistence.
     * 
     * @param deleteFile  The file to be deleted.
     * @param retryMs  Number of milliseconds to keep retrying the delete.
     * @param logger  The logger to use for reporting problems.
     * @return True if the file was deleted or no longer exists; false if the file was not deleted.
     */
    protected boolean deleteRetryHelper(final File deleteFile, final long retryMs, final FMSLogger logger)
    {
        // Fast path: most deletes succeed on the first try and need no sleeping.
        if (deleteFile.delete()) {
            return true;
        }
        // A failed delete of a file that no longer exists counts as success, e.g. when another
        // process removed it in the meantime.
        if (!deleteFile.exists()) {
            return true;
        }

        long deleteRetryInterval = 1 * 1000;
        // The deadline adds one interval on top of retryMs, so there is always at least one retry:
        // with retryMs 0 the loop sleeps 1 s, tries once and stops; with retryMs 5000 the deadline
        // is start plus 6000 ms, giving about six retries one second apart.
        final long expires = System.currentTimeMillis() + retryMs + deleteRetryInterval;
        do {
            // sleepTight swallows interruptions, so the loop keeps going until the deadline even
            // if the thread is interrupted.
            sleepTight(deleteRetryInterval);  // 1 second
            if (deleteFile.delete()) {
                if (logger.isDebug()) {
                    logger.debug("Delete retry - succeeded: " + deleteFile.getAbsolutePath());
                }
                return true;
            }
            if (!deleteFile.exists()) {
                if (logger.isWarn()) {
                    logger.debug("Delete retry - file was deleted by another process: " + deleteFile.getAbsolutePath());
                }
                return true;
            }

            if (logger.isDebug()) {
                logger.debug("Delete retry - failed this attempt: " + deleteFile.getAbsolutePath());
            }
        }
        while (System.currentTimeMillis() < expires);

        if (logger.isError()) {
            logger.error("Delete retry - failed, idle file handle timeout exceeded: " + deleteFile.getAbsolutePath());
        }
        return false;
    }


    /**
     * Walks upward from the deleted file's parent, removing each empty directory, and stops at
     * volumeRootPath (which is never deleted), at the first directory that still has entries, or
     * at a path that is a plain file. E.g. after deleting root/a/b/f.dat it removes root/a/b and
     * then root/a if both are empty. The stop test uses File.equals on path strings, so
     * volumeRootPath must be spelled like the start of the file's path.
     */
    protected void deleteDirectoryStructure(final File deleteFile, final String volumeRootPath, final FMSLogger logger)
    {
        final File rootDir = new File(volumeRootPath);
        File currentDirectory = new File(deleteFile.getParent());
        while (!rootDir.equals(currentDirectory)) {
            if (currentDirectory.exists()) {
                if (!currentDirectory.isDirectory()) {
                    if (logger.isError()) {
                        logger.error("Expected directory is actually a file: " + currentDirectory.getAbsolutePath());
                    }
                    return;
                }
                if (!currentDirectory.delete()) {
                    // some files are still here, so can't delete this or any ancestors.
                    return;
                }

                if (logger.isDebug()) {
                    logger.debug("Directory delete succeeded for: " + currentDirectory.getAbsolutePath());
                }
            }
            else {
                if (logger.isDebug()) {
                    logger.debug("Cannot delete nonexistent directory: " + currentDirectory.getAbsolutePath());
                }
            }

            currentDirectory = currentDirectory.getParentFile();
        }
    }


    /**
     * Returns null when the enterprise has no backup location; otherwise joins location,
     * enterprise id and volume id, e.g. "/bak", "ent1", "vol1" give "/bak/ent1/vol1" with a "/"
     * separator. The result is interned, so equal paths share one String instance.
     */
    protected static String getFullBackupLocationRoot(final FMSEnterprise fmsEnt, final String volumeId)
    {
        final String loc = fmsEnt.getBackupLocation();
        if (loc == null) return null;
        return (loc + File.separator + fmsEnt.getId() + File.separator + volumeId).intern();
    }


    /**
     * Move the backup files.
     * @param adminLogger The logger to use.
     * @return The backup files could be moved into the volume.
     */
    @Override
    public boolean moveBackupFiles(final FMSLogger adminLogger) {
        // With nothing to move it reports success without touching the disk.
        if (hasBackupFiles()) {
            final boolean success = copyFilesFromDirToDir(getBackupLocationFile(), getRootFile(), adminLogger);
            if (success) {
                // The flag is cleared only on full success, so a later call can try again to move
                // what is left.
                setHasUnmovedBackupFiles(false);
            }
            return success;
        }
        return true;
    }


    protected abstract boolean moveFile(final File sourceFile, final File destFile, final FMSLogger logger);

    /**
     * Move all files in one directory to another by recursively walking the source tree, moving each file
     * and deleting the source directories.
     * @param sourceDir The directory to move from.
     * @param destDir The directory to move to.
     * @param adminLogger The logger to use.
     * @return All files could be moved into the volume.
     */
    private boolean copyFilesFromDirToDir(final File sourceDir, final File destDir, final FMSLogger adminLogger)
    {
        boolean success = true;
        // listFiles returns null when sourceDir is not a readable directory; then only the delete
        // of sourceDir below is attempted.
        final File[] sourceFiles = sourceDir.listFiles();
        if (sourceFiles != null) {
            for (int i = 0; i < sourceFiles.length; ++i) {
                final File nextSourceFile = sourceFiles[i];
                final String nextSourceFileName = nextSourceFile.getName();
                if (".".equals(nextSourceFileName) || "..".equals(nextSourceFileName)) {
                    continue;
                }
                final File nextDestFile = new File(destDir, nextSourceFileName);
                if (nextSourceFile.isDirectory()) {
                    // The recursion mirrors the source tree under destDir; a failure clears
                    // success, but the walk goes on so that as many files as possible are moved.
                    success &= copyFilesFromDirToDir(nextSourceFile, nextDestFile, adminLogger);
                }
                else {
                    success &= moveFile(nextSourceFile, nextDestFile, adminLogger);
                }
            }
        }
        // Each source directory is deleted after its contents, so the delete fails if anything
        // stayed behind and the whole move then reports failure; at the top level this removes the
        // backup location directory itself.
        success &= sourceDir.delete();
        return success;
    }


    /**
     * Creates any missing parent directories of targetFile; a mkdirs failure throws
     * FMSInternalVolumeIOException with ERROR_UNABLE_TO_CREATE_VOLUME_DIR_4 and the ticket's GUID
     * and relative path.
     */
    protected void createParentDirs(final File targetFile, final FSCTicketCommon ticket, final FMSLogger logger) throws FMSInternalVolumeIOException {
        if (!targetFile.getParentFile().exists()) {
            final boolean mkdirRet = targetFile.getParentFile().mkdirs();
            if (!mkdirRet) {
                final String logmsg = "Failed to create directory for file '" + toString() + ticket.getRelativePath() + "'";
                final FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_DIR_4;
                final String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(), ticket.getRelativePath());
                if (logger.isError()) {
                    logger.error(logmsg);
                }
                throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
            }
            if (logger.isInfo()) {
                logger.info("Created directory for file '" + toString() + ticket.getRelativePath() + "'");
            }
        }
    }


    /**
     * Ticket-free variant: the localizable message gets empty strings for GUID, volume id and
     * root, and the file path in place of the relative path.
     */
    protected void createParentDirs(final File targetFile, final FMSLogger logger) throws FMSInternalVolumeIOException {
        if (!targetFile.getParentFile().exists()) {
            final boolean mkdirRet = targetFile.getParentFile().mkdirs();
            if (!mkdirRet) {
                final String logmsg = "Failed to create directory for file '" + targetFile.getPath() + "'";
                final FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_DIR_4;
                final String localizableMsg = specificErrorInfo.getLocalizableMsg("", "", "", targetFile.getPath());
                if (logger.isError()) {
                    logger.error(logmsg);
                }
                throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
            }
            if (logger.isInfo()) {
                logger.info("Created directory for file '" + targetFile.getPath() + "'");
            }
        }
    }


    /**
     * Options for checking if volume is online/offline using a simple offline
     * cooldown time to keep file system from getting spammed. This class tracks
     * state in terms of "known," not "actual," off/on.
     */
    @Override
    public final synchronized boolean performOnlineCheck(final boolean forceCheckNow, final FMSLogger fmslogger, final FSCGenericEvent event)
    {
        // While OFFLINE and still inside the cooldown it returns false without probing; otherwise
        // control falls through the switch to a probe, and ONLINE or UNDETERMINED always probe.
        // E.g. a failed probe at time t sets the next check to t+30000; an unforced call at
        // t+10000 returns false at once, while a call at t+30000 probes again.
        switch (state.get()) {
            case OFFLINE:
                if (forceCheckNow || nextofflinecheck <= System.currentTimeMillis()) {
                    // do nothing.  Fall through to check again.
                }
                else {
                    // still not time to check while offline;
                    return false;
                }
            case ONLINE:
            case UNDETERMINED:
            default:
        }

        // probeDiskLocation records the new state; here its exception is turned into false.
        try {
            probeDiskLocation(fmslogger, event);
            return true;
        }
        catch (final FMSException e) {
            return false;
        }
    }


    /**
     * Verify if volume is online, minimum ensures directory exists/writable.
     */
    @Override
    public final synchronized void probeDiskLocation(final FMSLogger fmslogger, final FSCGenericEvent event) throws FMSException {
        // Runs under the same monitor as performOnlineCheck, which calls it while already holding
        // the lock, so the state and the offline deadline change together.
        try {
            probeDiskLocationInternal(fmslogger);
            state.set(VOLUME_STATES.ONLINE);
        }
        catch (final FMSException e) {
            state.set(VOLUME_STATES.OFFLINE);
            nextofflinecheck = System.currentTimeMillis() + OFFLINE_DELAY;
            // The event is optional; when it is given, it receives the ERROR_FSC_FILESTORE_IO code
            // and the exception message before the exception is rethrown.
            if (event != null) {
                event.handle(FSCConstants.ERROR_FSC_FILESTORE_IO.errorCode, e.getMessage());
            }
            throw e;
        }
    }

    protected abstract void probeDiskLocationInternal(final FMSLogger fmslogger) throws FMSException;

    /**
     * Starts UNDETERMINED, so the first performOnlineCheck always probes.
     */
    private AtomicReference<VOLUME_STATES> state = new AtomicReference<VOLUME_STATES>(VOLUME_STATES.UNDETERMINED);
    private long nextofflinecheck = System.currentTimeMillis();


    @Override
    public final VOLUME_STATES getState() {return state.get();}


    /**
     * Marks the volume online without probing and without taking the monitor; the offline deadline
     * is left unchanged.
     */
    @Override
    public final void setOnline() {state.set(VOLUME_STATES.ONLINE);}


    public final boolean hasUnmovedBackupFiles() {return hasUnmovedBackupFiles.get();}

    public final void setHasUnmovedBackupFiles(final boolean flag) {hasUnmovedBackupFiles.set(flag);}


    protected void sleepTight(final long ms)
    {
        try {
            Thread.sleep(ms);
        }
        catch (final InterruptedException e) { /* ignore */ }
    }


    @Override
    public String stat() throws FMSException {
        final String rootDirPath = getRoot();
        final File rootVolumeDir = new File(rootDirPath);
        // The root must exist as a directory; otherwise an FMSException with the root path as its
        // message is thrown.
        if (rootVolumeDir.exists() && rootVolumeDir.isDirectory()) {
            return FmsStat.getVolumeStats(rootDirPath);
        }

        throw new FMSException(rootDirPath);
    }
}
