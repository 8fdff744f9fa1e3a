/*
 * Volume models one configured storage directory and the file operations allowed in it. The
 * constructor validates the id, enterprise id and root taken from a configuration element,
 * resolves the root to a platform path, and takes a backup location and fixed normal/backup mode
 * flags from the owning enterprise. Write requests go through the preSave, preQuery, preReassemble
 * and observeReassemble factory methods, which pick a normal-mode or backup-mode FileWriteInfo
 * inner class from normalmode, backupmode and hasBackupFiles. Each helper prepares a temporary
 * file and, in finish, renames it onto the target, while abort removes leftovers. Read lookups,
 * rollback deletion and meta-file upkeep also consider the backup location when unmoved backup
 * files are flagged.
 */
package com.teamcenter.fms.config;

import com.teamcenter.fms.files.FileUtil;
import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo2;
import com.teamcenter.fms.servercache.FSCErrorInfo4;
import com.teamcenter.fms.servercache.FSCInternalRequestException;
import com.teamcenter.fms.servercache.FSCInternalVolumeIOException;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.util.DigestInputStream;
import com.teamcenter.fms.util.DiskOS;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.SimpleRange;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Volume represents one volume entry in the FMS configuration file.
 */
public class Volume
    extends BaseFileStore
    implements Cloneable, Comparable<Volume>
{

    /**
     * 65536 bytes. After an append or overwrite, a file shorter than this gets its digest
     * recomputed into its meta file, and a longer one gets a null digest; for example 10,000 bytes
     * is digested and 100,000 bytes is not.
     */
    private static final long SIXTY_FOUR_KB     = 64l * 1024l;
    public static final String ELEMENT_NAME             = "volume";
    public static final String ATTR_ID                  = "id";
    public static final String ATTR_ENTERPRISEID        = "enterpriseid";
    public static final String ATTR_ROOT                = "root";
    public static final String ATTR_READONLY            = "readonly";
    public static final String ATTR_TEXTFILEENCODING    = "textfileencoding";
    public static final String ATTR_LINETERMINATIONSTYLE = "lineterminationstyle";
    public static final String ATTR_PRIORITY            = "priority";
    /**
     * Interned configured id, and together with site the sort key used by compareTo.
     */
    private final String id;
    /**
     * Enterprise id of the volume; when the element has no enterpriseid it holds the owning
     * enterprise's own id, so it is never null after construction.
     */
    private final String site;
    /**
     * Configured root exactly as written in the element. It is only written back by
     * generateElement, while all file access uses resolvedRoot.
     */
    private final String root;
    /**
     * Root after ConfigValueParser.parsePlatformString; the constructor rejects a null or empty
     * result, so every primary-location path below is built under this directory.
     */
    private final String resolvedRoot;
    private final File resolvedRootFile;
    /**
     * Backup directory for this volume, taken from the enterprise member and the id; it may be
     * null, in which case backupLocationFile is also null and hasBackupFiles returns false.
     */
    private final String backupLocation;
    private final File backupLocationFile;
    /**
     * Not final: setReadOnly can change it after construction, and probeDiskLocationInternal reads
     * it to decide whether to run the write test.
     */
    private boolean readOnly;
    private int priority;
    /**
     * True when the enterprise has no IManFS settings or their mode is nonzero; it decides whether
     * files are unlocked before and locked again after every change made here.
     */
    private boolean filesLockedInVolume;
    /**
     * Enterprise volume state captured once at construction. Both flags are final, so a later
     * state change in the enterprise is not seen by an existing Volume; when neither is set, every
     * write factory method refuses the request.
     */
    private final boolean backupmode;
    private final boolean normalmode;
    /** Parent/owner */
    private final FMSEnterprise fmsEnterprise;
    /**
     * Known content written and read back by the probe; getBytes and new String both use the
     * platform default charset, so the round trip compares like with like.
     */
    private static final String TEST_WRITE_STRING = "This file can be deleted.\n\n\n\n\nText file encoding and line termination test.";
    public static final boolean OVERWRITE_ALLOWED = false;
    /**
     * Built once as "volume <id>(<resolvedRoot>)"; many log messages append a relative path
     * straight after it.
     */
    private final String toStringVal;
    /**
     * Read buffer size used when computing a digest in calcWFDigest.
     */
    private static final int BUFF_SIZE = FSCConstants.getBuffSize();

    /**
     * Always throws, so instances come only from the validating constructor; clone goes through
     * Object.clone and does not run any constructor.
     */
    protected Volume()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Validates in order: id, root, enterprise id, then the resolved root, and each failure throws
     * ConfigurationAttributeValueException naming the attribute. fmsEnterprise is set first
     * because the site lookup and the IManFS check both read it.
     */
    public Volume (FMSEnterprise aFmsEnterprise, String aId, String aSite, String aRoot, String aReadOnly, String aPriority)
        throws ConfigurationAttributeValueException
    {
        fmsEnterprise = aFmsEnterprise;
        if(aId == null || aId.length() == 0 )
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ID,  null);    // May be null or empty
        }
        id = aId.intern();

        if(aRoot == null || aRoot.length() == 0 )
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ROOT,  null);    // May be null or empty
        }

        // Handle enterprise ID
        FMSEnterprise enterpriseMember;
        // With no enterpriseid attribute the volume belongs to the owning enterprise itself and
        // that enterprise serves as the member for backup and state lookups.
        if( aSite == null )
        {

            //  Local enterprise
            site = fmsEnterprise.getId();
            enterpriseMember = fmsEnterprise;

        } else
        {
            // If we're not part of the enterprise .. we won't start.
            if (!fmsEnterprise.isLocalSite(aSite))
            {
                // The explanation is printed to standard output before the exception, so an
                // operator sees which enterprise id is unknown and that an fmsenterprise element
                // may be missing.
                System.out.println(new StringBuilder().append("CONFIGURATION ERROR: <volume id=\"").append(aId)
                    .append("\"...> references enterpriseid=\"").append(aSite).append("\",\n")
                    .append("  which is not within the domain of this FMS master configuration.\n")
                    .append("You may need to add an <fmsenterprise id=\"").append(aSite).append("\"/>\n")
                    .append("  element above, or correct the enterprise ID of this volume.").toString());
                throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ENTERPRISEID, null);
            }

            site = aSite.intern();
            // The member found here, not the owner, supplies the backup location and the
            // backup/normal state for this volume.
            enterpriseMember = fmsEnterprise.getEnterpriseByID(site);
        }

        root = aRoot.intern();
        // A non-empty configured root can still resolve to an empty string, so the resolved value
        // is checked on its own.
        resolvedRoot = ConfigValueParser.parsePlatformString(aRoot);
        if( resolvedRoot == null || resolvedRoot.length() == 0 ){
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ROOT, null);     // resolves to null or empty
        }
        this.resolvedRootFile = new File(resolvedRoot);

        // Only the exact lowercase string "true" makes the volume readonly; "TRUE", "yes" or a
        // missing attribute all give false.
        readOnly = "true".equals(aReadOnly);
        priority = FMSConfigParser.validatePriorityAttribute(aPriority, ELEMENT_NAME);

        IManFS imanfs = ((FMSEnterprise)fmsEnterprise).getImanfs();
        if( imanfs != null ){
            // Locking is off only when IManFS settings exist and their mode is zero; any other
            // mode, or no settings at all, turns locking on.
            filesLockedInVolume = (imanfs.mode != 0);
        }else{
            filesLockedInVolume = true;
        }

        backupLocation  = this.getFullBackupLocationRoot(enterpriseMember, id);
        if(backupLocation != null){
            backupLocationFile  = new File(backupLocation);
        }else{
            backupLocationFile  = null;
        }

        // Seeds the unmoved-backup flag from whether the backup directory exists on disk right
        // now; the backup-mode write helpers set it to true later when they write there.
        setHasUnmovedBackupFiles(this.hasBackupFiles());
        backupmode = enterpriseMember.isInBackupVolumeState();
        normalmode = enterpriseMember.isInNormalVolumeState();
        //  Construct toString value
        toStringVal = new StringBuilder()
                .append("volume")
                .append(' ')
                .append(this.id)
                .append('(')                        .append(resolvedRoot)
                .append(')')
                .toString().intern();
    }

    /**
     * This is INTERNAL CONFIGURATION METHOD
     *
     * Attempts to construct a file store and returns an instance after validation of configuration data.
     */
    protected static Volume processElement(Element elem, Element parent, FMSEnterprise aFmsEnterprise)
        throws ConfigurationAttributeValueException
    {
        // Only five attributes are read; textfileencoding and lineterminationstyle are declared
        // but not taken from the element. A missing attribute comes back as null, which the
        // constructor rejects for id and root.
        String aId = elem.getAttributeValue(ATTR_ID);
        String aSite = elem.getAttributeValue(ATTR_ENTERPRISEID);
        String aRoot = elem.getAttributeValue(ATTR_ROOT);
        String aReadOnly = elem.getAttributeValue(ATTR_READONLY);
        String aPriority = elem.getAttributeValue(ATTR_PRIORITY);

        Volume volume = new Volume(aFmsEnterprise, aId, aSite, aRoot, aReadOnly, aPriority);

        return volume;
    }

    public Element generateElement(Document document)
    {
        Element newElem;

        // Writes the raw configured root, not the resolved path, so writing and re-reading the
        // element yields the same resolution. enterpriseid is always written, even when the source
        // element left it out.
        newElem = new Element(getElementName());
        newElem.setAttribute(ATTR_ID,               id);
        newElem.setAttribute(ATTR_ENTERPRISEID,     site);
        newElem.setAttribute(ATTR_ROOT,             root);

        // readonly is emitted only when true, matching the parser, where an absent attribute means
        // false.
        if(    readOnly )
        {
            newElem.setAttribute(ATTR_READONLY,     "true");
        }

        // priority is always written, as the decimal form of the value validated at construction
        // or set later by setPriority.
        newElem.setAttribute(ATTR_PRIORITY,         String.valueOf(priority));

        return newElem;
    }

    /**
     *  @return the value of the id= attribute
     */
    public String getId()
    {
        return id;
    }

    public String getRoot() {
        // Returns the resolved path, not the configured root string that getElementName's element
        // carries.
        return resolvedRoot;
    }

    public String getTextFileEncoding() {
        // Always null for a volume; encoding attributes are not supported here.
        return null;
    }

    public String getTextLineTermination() {
        // Always null for a volume, like getTextFileEncoding.
        return null;
    }

    public boolean isReadOnly()
    {
        return readOnly;
    }

    /** Sets the readonly flag.
     */
    public void setReadOnly(boolean isReadOnly)
    {
        readOnly = isReadOnly;
    }

    /**
     * No critical checks are performed for a volume.
     */
    public void performCriticalChecks()
        throws FMSException
    {

    }

    protected final void probeDiskLocationInternal( FMSLogger adminLogger)
        throws FMSException
    {
        // Missing or non-directory roots are the only failures that throw; later write/read
        // problems are logged as errors and the method returns normally.
        if (!resolvedRootFile.exists())
        {
            throw new FMSException(toString()+" directory does not exist.");
        }

        if (!resolvedRootFile.isDirectory())
        {
            throw new FMSException(toString()+" is not a directory.");
        }

        // A readonly volume is checked only for existence and type; the write test is skipped so
        // nothing is created in it.
        if (isReadOnly())
        {
            if (adminLogger.isInfo())
            {
                adminLogger.info(toString()+" verification skipped (volume is readonly).");
            }
            return;
        }

        // Create a junk file...

        FileOutputStream fos = null;
        FileInputStream fis = null;

        File file = null;
        try
        {
            // The temporary file is created inside the root itself, so success proves that
            // directory is writable; the generated name keeps concurrent probes from colliding.
            file = File.createTempFile("fsctestwritefile-", ".tmp", resolvedRootFile);

            byte [] outputBuffer = TEST_WRITE_STRING.getBytes();
            fos = new FileOutputStream(file);

            fos.write(outputBuffer);
            fos.close();
            // Clearing the reference after a normal close tells the finally block the stream needs
            // no second close.
            fos = null;

            byte[] inputBuffer = new byte[outputBuffer.length];
            int leftToRead = inputBuffer.length;
            int totalRead = 0;

            fis = new FileInputStream(file);
            // Reads until the buffer is full or the stream ends; a short file leaves trailing zero
            // bytes, which makes the content comparison below fail.
            while (leftToRead > 0)
            {
                int bytesRead = fis.read(inputBuffer, totalRead, leftToRead);
                if (bytesRead <= 0) break;
                leftToRead -= bytesRead;
                totalRead += bytesRead;
            }
            fis.close();
            fis = null;

            if (!TEST_WRITE_STRING.equals(new String(inputBuffer)))
            {
                adminLogger.error(toString()+" failed test file content test.");
            } else
            {
                if(adminLogger.isInfo() )
                {
                    adminLogger.info( toString()+ " write/read/content verified.");
                }
            }


        } catch (IOException e)
        {
            adminLogger.error(toString()+" failure in test file write/read/content test. " +e.getMessage());
        } finally
        {
            // file stays null only when createTempFile failed, in which case there is nothing to
            // close or delete.
            if (file != null)
            {
                if (fos != null)
                {
                    try
                    {
                        fos.close();
                    } catch (IOException e)
                    {
                        adminLogger.error("Error closing test write file '" + file + "'");
                    }
                }

                if (fis != null)
                {
                    try
                    {
                        fis.close();
                    } catch (IOException e)
                    {
                        adminLogger.error("Error closing test read file '" + file + "'");
                    }
                }

                // The test file is removed whether the test passed or failed; a failed delete is
                // only logged.
                if (file.exists() && !file.delete())
                {
                    adminLogger.error("Error deleting test write file '" + file + "'");
                }

            }
        }

    }

    public int getPriority()
    {
        return priority;
    }

    public String getElementName()
    {
        return ELEMENT_NAME;
    }
    public String getAttributeId()
    {
        return ATTR_ID;
    }

    public String toString()
    {
        return toStringVal ;
    }

    protected void setPriority(int newPriority)
    {
        priority = newPriority;
    }

    public Object clone()
    {
        // Object.clone gives a shallow copy that shares the enterprise reference, files and
        // strings; CloneNotSupportedException cannot occur because the class implements Cloneable.
        try
        {
            return super.clone();
        } catch (CloneNotSupportedException e)
        {
            throw new Error("Clone of Volume failed?"); // shouldn't fail and should never call Volume().
        }
    }

    public String getSite()
    {
        return site;
    }

    /** Gets a reference to the parent/owner of this volume. */
    protected FMSEnterprise getFmsEnterpriseParent()
    {
        return fmsEnterprise;
    }

    /**  Sorted on id then enterprise id
     *
     */
    public int compareTo(Volume vo)
    {
        int result;
        // Orders by id first and by enterprise id only on a tie; for example ("a","e2") sorts
        // after ("a","e1"), and ("b","e1") after both.
        result = id.compareTo(vo.id);
        if( result != 0 ){
            return result;
        }
        return site.compareTo(vo.site);
    }

    /**
     * Move a file from one location on the volume to another location on the volume.
     *
     * @param src - the source file
     * @param dst - the destination file
     * @param logger - application's logger
     * @return true if move was successful; false if an error occurred
     */
    protected boolean moveFile(File src, File dst, FMSLogger logger)
    {
        // Moves by copy then delete rather than rename: create parent directories, unlock an
        // existing destination, copy, check the size, copy the timestamp, lock the destination,
        // unlock and delete the source. A size mismatch deletes the partial copy and returns false
        // with the source left in place; a failed source delete only warns and still returns true,
        // so the file can then exist in both places.
        try
        {

            createParentDirs(dst, logger);

            // When the volume locks files, an existing destination is unlocked before the copy
            // overwrites it; failing to unlock is only logged and the copy is still tried.
            if( dst.exists() && isFileLockedInVolume() && !FmsFilePermission.unlock(dst) &&  logger.isWarn() )
            {
                logger.warn("Warning unable to unlock '" + dst.getPath() +"'");
            }

            // Copy the src to the dst.
            long srcsize = src.length();
            long copiedBytes = FmsFilePermission.copyFile(src.getPath(), dst.getPath());

            // If the size of the file is different, warn and fail;
            if( copiedBytes != srcsize )
            {
                dst.delete();
                if(logger.isError()){
                    logger.error("Error moving file from '" + src.getPath() + "' to '" + dst.getPath() + "'");
                }
                return false;
            }

            // Keeping the source timestamp matters because BackupModeAppendOrOverwrite picks the
            // newer of the backup and primary copies by lastModified.
            dst.setLastModified(src.lastModified());
            if( isFileLockedInVolume() && !FmsFilePermission.lock(dst) &&  logger.isWarn() )
            {
                logger.warn("Warning unable to lock '" + dst.getPath() +"'");
            }

            // Then delete the src.
            if( isFileLockedInVolume() && !FmsFilePermission.unlock(src) && logger.isDebug() )
            {
                logger.debug("Warning unable to unlock '" + src.getPath() +"'");
            }

            if( !src.delete() && logger.isWarn() )
            {
                logger.warn("Warning unable to delete '" + src.getPath() +"'");
            }
            return true;

        }catch(FSCInternalVolumeIOException e){
            return false;
        } catch(IOException e ){
            dst.delete();
            if(logger.isError()){
                logger.error("Error moving file from '" + src.getPath() + "' to '" + dst.getPath() + "'", e);
            }
            return false;
        }
    }

    public boolean hasBackupFiles(){
        // Checked against the disk on every call, so the factory methods switch to the
        // backup-aware helpers as soon as the backup directory appears.
        if(backupLocationFile == null){
            return false;
        }
        return backupLocationFile.exists();
    }

    /**
     * Rolls back a file.
     */
   public void deleteFile(File file, FSCTicketCommon ticket, long retryMs, FMSLogger logger)
      throws FSCInternalRequestException, FSCInternalVolumeIOException
   {

      // Rollback is refused unless the enterprise was in the normal state at construction; both
      // readonly and backup states throw with the site and the word "delete" in the localizable
      // message.
      if(!normalmode)
      {
         String logmsg = "Volume state is 'readonly' or 'backup'; Cannot allow delete.";
         FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_STATE_2;
         String localizableMsg = specificErrorInfo.getLocalizableMsg(site, "delete");
         if (logger.isError())
         {
            logger.error("Volume state is 'readonly' or 'backup'; Cannot allow delete.");
         }
         throw new FSCInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
      }
      String relativePath = ticket.getRelativePath();
      File deleteFile;
      // A caller-supplied file takes precedence; otherwise the path is built under whichever root
      // getRootForRead picks for this ticket.
      if (file != null)
      {
         deleteFile = file;
      } else
      {
         deleteFile = new File(getRootForRead(ticket), relativePath);
      }

      //delete the *.dmpart files.
      if ("W".equals(ticket.getAccessMethod()))
      {
         deleteDownloadManagerPartialFiles(deleteFile,logger);
      }
      // The meta file is removed before the existence check, so it is cleaned up even when the
      // data file itself is already gone.
      deleteDownloadManagerMetaFile(ticket, logger);

      // A missing file is not an error: the rollback logs at info level and returns, so repeating
      // a rollback is harmless.
      if (!deleteFile.exists())
      {
         if (logger.isInfo())
         {
            logger.info("Rollback file was not found '" + toString() + relativePath + "'' (" + deleteFile.getPath()
               + ")");
         }
         return;
      }

      // A directory is logged as an error and left alone; no exception is raised.
      if (deleteFile.isDirectory())
      {
         if (logger.isError())
         {
            logger.error("Attempted to rollback a directory '" + toString() + relativePath + "'' (" + deleteFile.getPath()
               + ")");
         }
         return;
      }

      if (isFileLockedInVolume() && !FmsFilePermission.unlock(deleteFile) && logger.isDebug())
      {
         logger.debug("Warning unable to unlock '" + toString() + relativePath + "'' (" + deleteFile.getPath() + ")");
      }
      // The file is unlocked first because deleteRetryHelper must remove it; if it still fails
      // within retryMs, an FSCInternalVolumeIOException carries the file GUID, id, root and
      // relative path.
      if (!deleteRetryHelper(deleteFile, retryMs, logger))
      {
         String logmsg = "Unable to delete file '" + toString() + relativePath + "' (" + deleteFile.getPath() + ")";
         FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_DELETE_4;
         String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(),
            relativePath);
         if (logger.isError())
         {
            logger.error(logmsg);
         }
         throw new FSCInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
      }
      if (logger.isInfo())
      {
         logger.info("Deleted file! '" + toString() + relativePath + "'' (" + deleteFile.getPath() + ")");
      }

      // Attempt to do directory cleanup up
      deleteDirectoryStructure(deleteFile, getRootForRead(ticket), logger);
   }

   private void deleteDownloadManagerMetaFile(FSCTicketCommon ticket, FMSLogger logger)
   {
      // Every exception, including the FSCInternalVolumeIOException thrown inside, is caught below
      // and logged as a warning, so a meta-file problem never stops the rollback of the data file.
      try 	
      {
         MetaFileHelper metaFileHelper = new MetaFileHelper(this, ticket.getRelativePath());
         if (metaFileHelper.isMetaFileExists())
         {
            File metaFile = metaFileHelper.getMetaFile();
            if (isFileLockedInVolume() && !FmsFilePermission.unlock(metaFile) && logger.isDebug())
            {
               logger.debug("Unable to unlock the file " + metaFile.getAbsolutePath());
            }
            long deleteRetryInterval = 1000L;
            String relativePath = metaFileHelper.getMetaFileRelativePath();
            // Uses a fixed one-second retry period, independent of the retryMs given to
            // deleteFile.
            if (!deleteRetryHelper(metaFileHelper.getMetaFile(), 1000L, logger))
            {
               String logmsg = "Unable to delete meta file " + metaFile.getAbsolutePath();
               FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_DELETE_4;
               String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(),
                  relativePath);
               if (logger.isError())
               {
                  logger.error(logmsg);
               }
               throw new FSCInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
               }
            if (logger.isInfo())
            {
               logger.info("Deleted file! " + metaFile.getAbsolutePath());
            }
         }
      } catch (Exception e)
      {
         if(logger.isWarn())
         {
	 
            String logmsg = new StringBuilder().append("Could not rollback meta files from volume ").append(id).append(".\n")
	       .append(ExceptionCauseFinder.getStackTraceAsString(e)).toString();
            logger.warn(logmsg);
	    
         }
      }
   }
   /**
    * Delete Plugin partially transmitted files
    */
   public void deleteDownloadManagerPartialFiles(File deleteFile,FMSLogger logger)
   { 
	   // Removes every file whose full path starts with the data file's path and ends in
	   // ".dmpart"; for "/v/a/f" that includes "/v/a/f.dmpart" and "/v/a/f.0-1023.dmpart". A
	   // nonzero exit code and any exception are only logged as warnings.
	   DiskOS.ExecResult osResult = null;

	   try
	   {
		   // delete: files under and including root.
		   String filespec = new StringBuilder()	.append("\"").append(deleteFile.getAbsolutePath()).append("*").append(".dmpart").append("\"").toString();

		   //Differs depending on OS.
		   String[] command;

		   // A backslash separator selects the Windows shell; any other separator selects a POSIX
		   // shell.
		   if (File.separator.equals("\\"))	// does not allow forward slash
		   {
			  command = new String[] { "cmd", "/C", "del", "/F", "/Q", filespec };
		   }
		   else
		   {
			  // The path is passed as positional argument $1 and quoted in the script, so spaces
			  // or shell characters in it are not interpreted; "--" keeps a leading dash from
			  // being read as an option. filespec is used only by the Windows branch.
			  command = new String[] { "sh", "-c", "rm -f -- \"$1\"*.dmpart", "sh", deleteFile.getAbsolutePath() };
		   }

		   osResult = DiskOS.execCmd(command);

		   if( osResult.getExitCode() != 0 )
		   {
			   //error but not failure
			   if(logger.isWarn())
			   {	   			 			   			          	   	
			   		logger.warn(osResult.generateLogMsg());			   			          
			   }
		   }
	   }
	   catch(Exception e)
	   {
		   if(logger.isWarn())
		   {
			   String logmsg = new StringBuilder().append("Could not rollback partial section files from volume ").append(id).append(".\n")
			   .append(ExceptionCauseFinder.getStackTraceAsString(e)).toString();
	          	logger.warn(logmsg);
		   }
	   }
   }

    protected boolean isFileLockedInVolume() {
        return filesLockedInVolume;
    }


   ///****************************************************************
   // Methods for retrieving files from multiple mounts points     ***
   ///****************************************************************

   public boolean isConsistent(FSCTicketCommon ticket)
   {
      // Always true for a plain volume.
      return true;
   }

   /**
    * Gets an handle for an existing file found on the Volume.
    */
   public File getExistingFileInstance(String relativePath)
   {
      // The primary location wins; the backup copy is returned only when no regular file exists
      // under the root, and null is returned when neither location holds a regular file.
      File volumeFile = new File(resolvedRootFile, relativePath);
      if (volumeFile.isFile())
      {
         return volumeFile;
      }
      if ((backupLocationFile != null) || hasUnmovedBackupFiles())
      {
         File backupFile = new File(backupLocationFile, relativePath);
         if(backupFile.isFile())
         {
            return backupFile;
         }
      }
      return null;
   }

   public String getRootForRead(FSCTicketCommon ticket)
   {
      // The backup root is chosen only when a backup location exists, unmoved backup files are
      // flagged, and the ticket's path exists there (a directory also counts); every other case
      // gives the primary root.
      if ((backupLocationFile != null) && hasUnmovedBackupFiles())
      {
         File backupFile = new File(backupLocationFile, ticket.getRelativePath());
         if (backupFile.exists())
         {
            return backupLocation;
         }
         else
         {
            return resolvedRoot;
         }
      }
      return resolvedRoot;
   }

   /////////////////////////////////////
   // Utility methods
   /////////////////////////////////////
   public boolean fileExists(String relativepath){
      // Opposite order to getExistingFileInstance: the backup is tested first, and only when
      // flagged; both locations require a regular file, not a directory.
      if( (backupLocationFile != null) && hasUnmovedBackupFiles()){
         if( new File(backupLocationFile, relativepath).isFile() ){
            return true;
         }
      }
      return(new File(resolvedRootFile, relativepath).isFile());
   }

   ///////////////////////////////////////////
   // Handles creation and handling of I/O.
   ///////////////////////////////////////////
   public FileWriteInfo preSaveFileUpload(FSCTicketCommon ticket, FMSLogger logger)
      throws FSCInternalVolumeIOException, FSCInternalRequestException
   {
      // Decision shared by all write factories: normal state with a backup directory on disk gives
      // the backup-aware helper, normal state without one gives the plain helper, backup state
      // gives the backup-aware helper, and any other state throws a read-only violation. The
      // chosen constructor already creates directories and temporary files.
      if( normalmode )
      {
         if( hasBackupFiles() )
         {
            return new BackupModeUpload( ticket, logger);
         }else{
            return new NormalModeUpload( ticket, logger);
         }
      }else if( backupmode )
      {
         return new BackupModeUpload( ticket, logger);
      }
      String logmsg = "Attempted to write read-only volume. '" + toString() + ticket.getRelativePath() + "'";
      FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_VIOLATION;
      if(logger.isError() )
      {
         logger.error(logmsg);
      }
      throw new FSCInternalRequestException(specificErrorInfo, specificErrorInfo.getLocalizableMsg(), logmsg, null);
   }
   public FileWriteInfo preSaveMetaFile(FSCTicketCommon ticket, FMSLogger logger)
      throws FSCInternalVolumeIOException, FSCInternalRequestException
   {
      // Same state table as preSaveFileUpload, applied to the ".meta" companion file; unlike data
      // uploads, these helpers replace an existing meta file in finish.
      if( normalmode )
      {
         if( hasBackupFiles() )
         {
            return new BackupModeMetadataUpload(ticket, logger);
         }else{
            return new NormalModeMetadataUpload(ticket, logger);
         }
      }
      else if( backupmode )
      {
         return new BackupModeMetadataUpload(ticket, logger);
      }
      String logmsg = "Attempted to write read-only volume. '" + toString() + ticket.getRelativePath() + "'";
      FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_VIOLATION;
      if(logger.isError() )
      {
         logger.error(logmsg);
      }
      throw new FSCInternalRequestException(specificErrorInfo, specificErrorInfo.getLocalizableMsg(), logmsg, null);
   }

   public FileWriteInfo preSaveFileSection(FSCTicketCommon ticket, FMSLogger logger, SimpleRange range)
      throws FSCInternalVolumeIOException, FSCInternalRequestException
   {
      // Each call prepares one byte range; the section helpers name their file after the range, so
      // sections of one upload land in separate files.
      if( normalmode )
      {
         if( hasBackupFiles() )
         {
            return new BackupModeSectionUpload( ticket, logger, range);
         }else
         {
            return new NormalModeSectionUpload(ticket, logger, range);
         }
      }
      else if(backupmode)
      {
         return new BackupModeSectionUpload( ticket, logger, range);
      }
      String logmsg = "Attempted to write read-only volume. '" + toString() + ticket.getRelativePath() + "'";
      FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_VIOLATION;
      if(logger.isError() )
      {
         logger.error(logmsg);
      }
      throw new FSCInternalRequestException(specificErrorInfo, specificErrorInfo.getLocalizableMsg(), logmsg, null);
   }

   public FileWriteInfo preReassemble(FSCTicketCommon ticket, FMSLogger logger)
      throws FSCInternalVolumeIOException, FSCInternalRequestException
   {
      // The false flag makes the reassemble helper rename the assembled ".dmpart" file onto the
      // target in finish.
      if( normalmode )
      {
         if( hasBackupFiles() )
         {
            return new BackupModeSectionReassemble( ticket, logger, false);
         }else{
            return new NormalModeSectionReassemble(ticket, logger, false);
         }
      }
      else if(backupmode)
      {
         return new BackupModeSectionReassemble( ticket, logger, false);
      }
      String logmsg = "Attempted to write read-only volume. '" + toString() + ticket.getRelativePath() + "'";
      FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_VIOLATION;
      if(logger.isError() )
      {
         logger.error(logmsg);
      }
      throw new FSCInternalRequestException(specificErrorInfo, specificErrorInfo.getLocalizableMsg(), logmsg, null);
   }

   public FileWriteInfo observeReassemble(FSCTicketCommon ticket, FMSLogger logger)
           throws FSCInternalVolumeIOException, FSCInternalRequestException
   {
      // The true flag makes finish stop after closing idle handles, leaving the ".dmpart" file
      // unrenamed.
      if( normalmode )
      {
         if( hasBackupFiles() )
         {
            return new BackupModeSectionReassemble( ticket, logger, true);
         }else{
            return new NormalModeSectionReassemble(ticket, logger, true);
         }
      }
      else if( backupmode )
      {
         return new BackupModeSectionReassemble( ticket, logger, true);
      }
      String logmsg = "Attempted to write read-only volume. '" + toString() + ticket.getRelativePath() + "'";
      FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_VIOLATION;
      if(logger.isError() )
      {
         logger.error(logmsg);
      }
      throw new FSCInternalRequestException(specificErrorInfo, specificErrorInfo.getLocalizableMsg(), logmsg, null);
   }

   public FileWriteInfo preQuery(FSCTicketCommon ticket, FMSLogger logger)
      throws FSCInternalVolumeIOException, FSCInternalRequestException
   {
      // Query helpers create only parent directories and report the fixed ".dmpart" path; the
      // refusal message says "query upload" rather than "write".
      if( normalmode )
      {
         if( hasBackupFiles() )
         {
            return new BackupModeUploadQuery( ticket, logger);
         }else{
            return new NormalModeUploadQuery(ticket, logger);
         }
      }
      else if( backupmode )
      {
         return new BackupModeUploadQuery( ticket, logger);
      }
      String logmsg = "Attempted to query upload to read-only volume. '" + toString() + ticket.getRelativePath() + "'";
      FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_VIOLATION;
      if(logger.isError() )
      {
         logger.error(logmsg);
      }
      throw new FSCInternalRequestException(specificErrorInfo, specificErrorInfo.getLocalizableMsg(), logmsg, null);
   }

   public FileWriteInfo preSaveFileAppendOrOverwrite(FSCTicketCommon ticket, boolean replace, FMSLogger logger)
      throws FSCInternalVolumeIOException, FSCInternalRequestException
   {
      // replace=true starts from an empty temporary file; replace=false starts from a copy of the
      // current file so the caller's data follows the existing content.
      if( normalmode )
      {
         if( hasBackupFiles() )
         {
            return new BackupModeAppendOrOverwrite( ticket, logger, replace);
         }else{
            return new NormalModeAppendOrOverwrite(ticket, logger, replace);
         }
      }
      else if( backupmode )
      {
         return new BackupModeAppendOrOverwrite( ticket, logger, replace);
      }
      String logmsg = "Attempted to write read-only volume. '" + toString() + ticket.getRelativePath() + "'";
      FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_VIOLATION;
      if(logger.isError() )
      {
         logger.error(logmsg);
      }
      throw new FSCInternalRequestException(specificErrorInfo, specificErrorInfo.getLocalizableMsg(), logmsg, null);
   }

   public File getBackupLocationFile()
   {
      return backupLocationFile;
   }

   public File getRootFile()
   {
      return resolvedRootFile;
   }

   public String getEnterpriseId()
   {
      return site;
   }

   public String getTicketVersion()
   {
      // Fixed ticket version string reported for volumes.
      return "v100";
   }

   public long getTotalFileCount(boolean includeDirsInCount)
   {
      // Counts only under the primary root; the backup location is not included.
      return FileUtil.getFileCountForDir(getRootFile(), includeDirsInCount);
   }

   public boolean deleteRootDirectory()
   {
      // Acts on the primary root only.
      return FileUtil.deleteDirAndEmptySubdirs(getRootFile());
   }

   /**
    * Pure lookup helper: it creates parent directories and reports target+".dmpart" as the write
    * file without creating it. The fixed name lets repeated queries and the section reassemble
    * helper refer to the same partial file, and abort and finish therefore have nothing to undo.
    */
   private class NormalModeUploadQuery
      implements FileWriteInfo
   {
      protected File targetFile;
      protected File tempFile;
      protected FSCTicketCommon ticket;

      private NormalModeUploadQuery(FSCTicketCommon ticket,  FMSLogger logger )
         throws FSCInternalVolumeIOException, FSCInternalRequestException
      {
         File volumeFile = new File(resolvedRootFile, ticket.getRelativePath());
         createParentDirs(volumeFile, ticket, logger);
         // Not created here; getWriteFile only tells the caller where the partial data is kept.
         File tempFile = new File(resolvedRootFile, ticket.getRelativePath()+".dmpart");
         this.targetFile = volumeFile;
         this.tempFile = tempFile;
         this.ticket = ticket;

      }
      public void abort()
      {
         // No-op.
      }

      public void finish(FileHandleCacheCallback callback)
         throws FSCInternalRequestException, FSCInternalVolumeIOException
      {
         // No-op.
      }

      public File getWriteFile()
      {
         return tempFile;
      }
      public File getTargetFile()
      {
         return targetFile;
      }

      public FSCInternalVolumeIOException genFSCInternalVolumeIOException( IOException e)
      {
         // Builds but does not throw or log the exception, so the caller decides how to raise it.
         String logmsg = "IOException creating/writing file '" + Volume.this.toString() + ticket.getRelativePath() +"' " + ExceptionCauseFinder.describeCause(e);
         FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
         String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(), ticket.getRelativePath());
         return new FSCInternalVolumeIOException(specificErrorInfo,localizableMsg,  logmsg, null );
      }
   }

   /**
    * Writes a ".meta" companion through a temporary ".upload" file created in the target's own
    * directory, so the final renameTo stays within one directory. In finish an existing meta file
    * is unlocked and deleted, the temporary file is renamed onto it, and the result is locked
    * again.
    */
   private class NormalModeMetadataUpload
      implements FileWriteInfo
   {
      protected File targetFile;
      protected File tempFile;
      protected FSCTicketCommon ticket;
      protected FMSLogger logger;

      protected NormalModeMetadataUpload(FSCTicketCommon ticket, FMSLogger logger)
         throws FSCInternalVolumeIOException,  FSCInternalRequestException
      {
         File volumeFile = new File(resolvedRootFile, ticket.getRelativePath() + ".meta");
         createParentDirs(volumeFile, ticket, logger);

         File tempFile;
         try
         {
            // createTempFile needs a prefix of at least three characters; the name always ends in
            // ".meta", so for "f.meta" the file becomes "f.meta" plus a generated number plus
            // ".upload".
            tempFile = File.createTempFile(volumeFile.getName(), ".upload", volumeFile.getParentFile());
         } catch (IOException e)
         {
            String logmsg = "Unable to create volume file '" + Volume.this.toString() + ticket.getRelativePath() + "' "
               + e.getMessage();
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(),
               ticket.getRelativePath());
            throw new FSCInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
         }
         this.logger = logger;
         this.targetFile = volumeFile;
         this.tempFile = tempFile;
         this.ticket = ticket;

      }
      public void abort()
      {
         // Deletes the temporary file only if it is still a regular file, so calling abort after a
         // successful rename, or twice, does nothing.
         if (tempFile.isFile())
         {
            if (!tempFile.delete())
            {
               if(logger.isWarn() )
               {
                  logger.warn("Warning unable to delete: '" + tempFile.getAbsolutePath() + "'");
               }
            }
         }
      }

      public void finish(FileHandleCacheCallback callback)
         throws FSCInternalRequestException, FSCInternalVolumeIOException
      {
         if (callback != null)
         {
            // Idle handles the cache holds on the target are closed before the target is deleted
            // and replaced.
            callback.closeAllIdleHandles(targetFile);
         }

         if(targetFile.exists())
         {
            // An unlock failure aborts and throws before anything is deleted; a delete failure
            // re-locks the old meta file so it stays protected, then aborts and throws.
            if (isFileLockedInVolume() && !FmsFilePermission.unlock(targetFile))
            {
               String logmsg = "Could not unlock volume metafile '" + Volume.this.toString() + ticket.getRelativePath() + "'";
               FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
               String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), logmsg);
               if (logger.isError())
               {
                  logger.error(logmsg);
               }
               abort();
               throw new FSCInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
            } else if (!FmsFilePermission.deleteFile(targetFile))
            {
               if (isFileLockedInVolume() && !FmsFilePermission.lock(targetFile) && logger.isWarn())
               {
                  logger.warn("Unable to lock volume metafile '" + Volume.this.toString() + ticket.getRelativePath() + "'");
               }
               String logmsg = "Unable to overwrite volume metafile '" + Volume.this.toString() + ticket.getRelativePath() + "'";
               FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
               String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), "Unable to overwrite volume metafile.");
               if (logger.isError())
               {
                  logger.error(logmsg);
               }
               abort();
               throw new FSCInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
            }
         }
         // At this point the old meta file is gone, so a failed rename aborts (removing the new
         // data) and leaves no meta file at the target.
         if(!tempFile.renameTo(targetFile) )
         {
            String logmsg = "Unable to rename file after metadata upload operation: '" + Volume.this.toString() + ticket.getRelativePath() + "'";
            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(tempFile.getAbsolutePath(), "Unable to rename metafile after upload.");
            if(logger.isError() )
            {
               logger.error(logmsg);
            }
            abort();
            throw new FSCInternalVolumeIOException(specificErrorInfo, localizableMsg,  logmsg, null );
         }
         // A lock failure after a successful rename only warns; the upload still counts as
         // finished.
         if( isFileLockedInVolume() && !FmsFilePermission.lock(targetFile) )
         {
            if(logger.isWarn() )
            {
               logger.warn("Unable to lock metafile '" + Volume.this.toString() + ticket.getRelativePath() +"'");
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
      public FSCInternalVolumeIOException genFSCInternalVolumeIOException( IOException e)
      {
         String logmsg = "IOException creating/writing file '" + Volume.this.toString() + ticket.getRelativePath() +"' " + ExceptionCauseFinder.describeCause(e);
         FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
         String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(), ticket.getRelativePath());
         return new FSCInternalVolumeIOException(specificErrorInfo, localizableMsg,  logmsg, null );
      }
   }
   private final class BackupModeMetadataUpload
      extends NormalModeMetadataUpload
   {
      private BackupModeMetadataUpload(FSCTicketCommon ticket, FMSLogger logger)
         throws FSCInternalVolumeIOException, FSCInternalRequestException
      {
         // The superclass constructor has already created a ".upload" temp file beside the primary
         // meta path. Its field is replaced below, so that first file is removed here before
         // the replacement.
         super(ticket, logger);
         abort();

         // In backup state the meta file goes to the backup location; in normal state with backup
         // files present it still goes to the primary root.
         File volumeFile = new File(resolvedRootFile, ticket.getRelativePath()+".meta");
         File backupFile = new File(backupLocationFile, ticket.getRelativePath()+".meta");
         File targetFile;
         if (backupmode)
         {
            targetFile = backupFile;
         }
         else
         {
            targetFile = volumeFile;
         }

         createParentDirs(targetFile, ticket, logger);
         File tempFile = null;
         try
         {
            // Unlike the plain metadata helper, this temporary file ends in ".dmpart"; finish is
            // inherited, so the replace-and-rename sequence is the same.
            tempFile = File.createTempFile(targetFile.getName(), ".dmpart", targetFile.getParentFile());
         } catch (IOException e)
         {
            String logmsg = "Unable to create volume file '" + Volume.this.toString() + ticket.getRelativePath() + "' "
               + e.getMessage();
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(),
               ticket.getRelativePath());
            throw new FSCInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
         }
         // Flagging unmoved backup files makes getRootForRead and fileExists look in the backup
         // location from now on.
         if (backupmode)
         {
            setHasUnmovedBackupFiles(true);
         }
         this.logger = logger;
         this.targetFile = targetFile;
         this.tempFile = tempFile;
         this.ticket = ticket;

      }
   }
   /**
    * Create-only upload: the target must not exist at construction or at finish, because another
    * upload can create it in between. The temporary ".upload" file sits beside the target and is
    * renamed onto it, then locked.
    */
   private class NormalModeUpload
      implements FileWriteInfo
   {
      protected File targetFile;
      protected File tempFile;
      protected FSCTicketCommon ticket;
      protected FMSLogger logger;

      /**
       * Lets BackupModeUpload set every field itself without this class's existence check on the
       * primary path or its temporary file creation.
       */
      protected NormalModeUpload()
      {

      }
      private NormalModeUpload(FSCTicketCommon ticket, FMSLogger logger)
         throws FSCInternalVolumeIOException, FSCInternalRequestException
      {
         File volumeFile = new File(resolvedRootFile, ticket.getRelativePath());
         // Rejected before any directory or temporary file is created, so a refused upload leaves
         // nothing behind.
         if (volumeFile.exists())
         {
            String logmsg = "Not allowed to overwrite existing volume file '" + Volume.this.toString()
               + ticket.getRelativePath() + "'";
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(),
               ticket.getRelativePath());
            if (logger.isError())
            {
               logger.error(logmsg);
            }
            throw new FSCInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
         }

         createParentDirs(volumeFile, ticket, logger);
         File tempFile;
         try
         {
            tempFile = File.createTempFile(volumeFile.getName(), ".upload", volumeFile.getParentFile());
         } catch (IOException e)
         {
            String logmsg = "Unable to create volume file '" + Volume.this.toString() + ticket.getRelativePath() + "' "
               + e.getMessage();
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(),
               ticket.getRelativePath());
            throw new FSCInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
         }
         this.logger = logger;
         this.targetFile = volumeFile;
         this.tempFile = tempFile;
         this.ticket = ticket;

      }
      public void abort()
      {
         if (tempFile.isFile())
         {
            if (!tempFile.delete())
            {
               if(logger.isWarn() )
               {
                  logger.warn("Warning unable to delete: '" + tempFile.getAbsolutePath() + "'");
               }
            }
         }
      }

      public void finish(FileHandleCacheCallback callback)
         throws FSCInternalRequestException, FSCInternalVolumeIOException
      {
         // The second existence check throws without calling abort, so the temporary file stays
         // until the caller aborts.
         if(targetFile.exists())
         {
            String logmsg = "Not allowed to overwrite existing volume file '" + Volume.this.toString() + ticket.getRelativePath() + "'";
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(), ticket.getRelativePath());
            if(logger.isError() )
            {
               logger.error(logmsg);
            }
            throw new FSCInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
         }
         if (callback != null)
         {
            callback.closeAllIdleHandles(targetFile);
         }
         // A failed rename removes the uploaded temporary data through abort before throwing.
         if(!tempFile.renameTo(targetFile) )
         {
            String logmsg = "Unable to rename file after upload operation: '" + Volume.this.toString() + ticket.getRelativePath() + "'";
            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(tempFile.getAbsolutePath(), "Unable to rename file after upload operation.");
            if(logger.isError() )
            {
               logger.error(logmsg);
            }
            abort();
            throw new FSCInternalVolumeIOException(specificErrorInfo, localizableMsg,  logmsg, null );
         }

         // Failing to lock only warns; the new file is already in place.
         if( isFileLockedInVolume() && !FmsFilePermission.lock(targetFile) )
         {
            if(logger.isWarn() )
            {
               logger.warn("Warning unable to lock '" + Volume.this.toString() + ticket.getRelativePath() +"'");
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
      public FSCInternalVolumeIOException genFSCInternalVolumeIOException( IOException e)
      {
         String logmsg = "IOException creating/writing file '" + Volume.this.toString() + ticket.getRelativePath() +"' " + ExceptionCauseFinder.describeCause(e);
         FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
         String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(), ticket.getRelativePath());
         return new FSCInternalVolumeIOException(specificErrorInfo, localizableMsg,  logmsg, null );
      }
   }

   /**
    * Create-only upload that must not collide with either location: the file must be absent from
    * both the backup and primary roots at construction, and the location not written (otherFile)
    * is checked again at finish before the inherited checks on the target.
    */
   private final class BackupModeUpload
      extends NormalModeUpload
   {
      private File otherFile;
      private BackupModeUpload(FSCTicketCommon ticket, FMSLogger logger)
         throws FSCInternalVolumeIOException, FSCInternalRequestException
      {
         // The no-argument parent constructor avoids the parent's primary-only check and its
         // temporary file, which would otherwise be orphaned.
         super();

         File volumeFile = new File(resolvedRootFile, ticket.getRelativePath());
         File backupFile = new File(backupLocationFile, ticket.getRelativePath());
         if( backupFile.exists() || volumeFile.exists() )
         {
            String logmsg = "Not allowed to overwrite existing volume file '" + Volume.this.toString() + ticket.getRelativePath() + "'";
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(), ticket.getRelativePath());
            if(logger.isError() )
            {
               logger.error(logmsg);
            }
            throw new FSCInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
         }

         File targetFile;
         // For relative path "a/b" in backup state the target is <backup>/a/b and otherFile is
         // <root>/a/b; in normal state the two swap.
         if(backupmode )
         {
            targetFile = backupFile;
            otherFile = volumeFile;
         }else{
            targetFile = volumeFile;
            otherFile = backupFile;
         }

         createParentDirs(targetFile, ticket, logger);
         File tempFile;
         try
         {
            tempFile = File.createTempFile(targetFile.getName(), ".upload", targetFile.getParentFile());
         } catch (IOException e)
         {
            String logmsg = "Unable to create volume file '" + Volume.this.toString() + ticket.getRelativePath() + "' " + e.getMessage();
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(), ticket.getRelativePath());
            throw new FSCInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
         }
         if( backupmode )
         {
            setHasUnmovedBackupFiles(true);
         }
         this.logger = logger;
         this.targetFile = targetFile;
         this.tempFile = tempFile;
         this.ticket = ticket;
      }
      public void finish(FileHandleCacheCallback callback)
         throws FSCInternalRequestException, FSCInternalVolumeIOException
      {
         // Another upload may have written the same path to the other location since construction;
         // that case is refused before super.finish checks the target itself.
         if(otherFile.exists())
         {
            String logmsg = "Not allowed to overwrite existing volume file '" + Volume.this.toString() + ticket.getRelativePath() + "'";
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(), ticket.getRelativePath());
            if(logger.isError() )
            {
               logger.error(logmsg);
            }
            throw new FSCInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
         }
         super.finish(callback);
      }
   }

   /**
    * Replaces the target wholesale through a temporary file named with ".overwrite" or ".append".
    * For an append the temporary file first receives a copy of the current file and its timestamp;
    * finish deletes the old file, renames the temporary file onto it, relocks it, and refreshes
    * size and digest in an existing meta file.
    */
   private class NormalModeAppendOrOverwrite
      implements FileWriteInfo
   {
      protected File targetFile;
      protected File tempFile;
      protected FSCTicketCommon ticket;
      protected FMSLogger logger;
      /**
       * Used by subclasses that set every field themselves, so no temporary file is created here
       * for them.
       */
      protected NormalModeAppendOrOverwrite()
      {

      }

      private NormalModeAppendOrOverwrite(FSCTicketCommon ticket,  FMSLogger logger, boolean replace)
         throws FSCInternalVolumeIOException,  FSCInternalRequestException
      {
         File volumeFile = new File(resolvedRootFile, ticket.getRelativePath());
         createParentDirs(volumeFile, ticket, logger);

         // Create a temp file
         File tempFile = null;
         try
         {
            tempFile = File.createTempFile(volumeFile.getName(), tempSuffix(replace), volumeFile.getParentFile());

            if( !replace )
            {
               // copy the volume file's contents.
               long volfilesize = volumeFile.length();

               // Only copy if the files is valid.
               if( volfilesize > 0L )
               {
                  long copiedBytes = FmsFilePermission.copyFile(volumeFile.getPath(), tempFile.getPath());
                  // A short copy is turned into an IOException so the catch below removes the
                  // partial temporary file and reports a creation failure.
                  if( copiedBytes != volfilesize )
                  {
                     String logmsg = "Error copying '" + volumeFile.getAbsolutePath() + "' to '" + tempFile.getAbsolutePath() + "'";
                     if(logger.isError() )
                     {
                        logger.error(logmsg);
                     }
                     throw new IOException(logmsg);
                  }

                  tempFile.setLastModified(volumeFile.lastModified());
               }

            }
         } catch (IOException e)
         {
            // tempFile is null only when createTempFile itself failed, leaving nothing to delete.
            if (tempFile != null)
            {
               tempFile.delete();
            }
            String logmsg = "Unable to create volume file '" + Volume.this.toString() + ticket.getRelativePath() + "' " + e.getMessage();
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(), ticket.getRelativePath());
            throw new FSCInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
         }
         this.logger = logger;
         this.targetFile = volumeFile;
         this.tempFile = tempFile;
         this.ticket = ticket;

      }

      protected String tempSuffix(boolean replace)
      {
         if( replace)
         {
            return ".overwrite";
         }
         return ".append";
      }

      public void abort()
      {
         if( tempFile.isFile() )
         {
            if( !tempFile.delete() && logger.isWarn() )
            {
               logger.warn("Warning unable to delete: '"+tempFile.getAbsolutePath()+"'");
            }
         }
      }

      public void finish( FileHandleCacheCallback callback)
         throws FSCInternalVolumeIOException
      {
         if(callback != null )
         {
            // Idle handles on the target are closed before it is deleted, so the cache holds
            // nothing open across the replacement.
            callback.closeAllIdleHandles(targetFile);
         }

         // UnLock the existing file if necessary
         boolean dolocking = isFileLockedInVolume();
         if( targetFile.isFile() && dolocking && !FmsFilePermission.unlock(targetFile) && logger.isDebug() )
         {
            logger.debug("Warning unable to unlock '" + Volume.this.toString() + ticket.getRelativePath() +"'");
         }

         // Delete the old file
         if( !deleteRetryHelper(targetFile, 11000L, logger) )
         {
            if( dolocking && !FmsFilePermission.lock(targetFile) && logger.isWarn() )
            {
               logger.warn("Warning unable to lock '" + Volume.this.toString() + ticket.getRelativePath() +"'");
            }
            abort();

            String logmsg = "Unable to delete file for append/overwrite operation: '" + targetFile.getAbsolutePath() + "'";
            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(targetFile.getAbsolutePath(), "Unable to delete file for append/overwrite operation.");
            if(logger.isError() )
            {
               logger.error(logmsg);
            }
            throw new FSCInternalVolumeIOException(specificErrorInfo, localizableMsg,  logmsg, null );
         }

         // rename the new
         if(tempFile.renameTo(targetFile) )
         {
            if( dolocking && !FmsFilePermission.lock(targetFile) &&  logger.isWarn() )
            {
               logger.warn("Warning unable to lock '" + Volume.this.toString() + ticket.getRelativePath() +"'");
            }
            try
            {
               MetaFileHelper metaFileHelper = new MetaFileHelper(Volume.this, ticket.getRelativePath());
               // Only an existing meta file is updated; when none exists the append or overwrite
               // finishes without creating one.
               if(metaFileHelper.isMetaFileExists())
               {
                     long filesize = targetFile.length();
                     metaFileHelper.setFileSize(filesize);
                     String digest = null;
                     if( filesize < Volume.SIXTY_FOUR_KB)
                     {
                       // The digest is taken with the algorithm recorded in the meta file; large
                       // files store null instead.
                       digest = calcWFDigest(targetFile, metaFileHelper.getWfDigestAlgorithm());
                     }
                     metaFileHelper.setWfDigest(digest);
                     metaFileHelper.saveToVolume();
               }
            }
            catch(IOException e)
            {	
               handleMetaFileException(targetFile, tempFile, logger);  
            }
            catch(NoSuchAlgorithmException e)
            {
               handleMetaFileException(targetFile, tempFile, logger);
            }
         }
         else
         {
            if(logger.isError() )
            {
               logger.error("Rename of '" + Volume.this.toString() + ticket.getRelativePath() +"' has failed.");
            }
            // The temporary file is locked instead of the target, because it now holds the only
            // copy; the message tells an administrator to rename it by hand.
            if( dolocking && !FmsFilePermission.lock(tempFile) &&  logger.isWarn() )
            {
               logger.warn("Warning unable to lock '" + Volume.this.toString() + ticket.getRelativePath() +"'");
            }

            String logmsg = "Rename of an append/overwrite operation has failed, this has left a backup file in the volume: " +
               "'" + Volume.this.toString() + ticket.getRelativePath() + "'" +
               "The file '" + tempFile.getAbsolutePath() + "' should be renamed to '" + targetFile.getAbsolutePath() +
               "' by an administrator.";

            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(tempFile.getAbsolutePath(), "Unable to rename file after append/overwrite operation.");
            if(logger.isError() )
            {           
               logger.error(logmsg);
            }
            throw new FSCInternalVolumeIOException(specificErrorInfo, localizableMsg,  logmsg, null );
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
      public FSCInternalVolumeIOException genFSCInternalVolumeIOException( IOException e)
      {
         // Reports the absolute target path rather than the relative path used by the other
         // helpers.
         String logmsg = "IOException creating/writing file '" + Volume.this.toString() +targetFile.getAbsolutePath() +"' " + ExceptionCauseFinder.describeCause(e);
         FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
         String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(), targetFile.getAbsolutePath());
         return new FSCInternalVolumeIOException(specificErrorInfo, localizableMsg,  logmsg, null );
      }
   }

   /**
    * Backup-aware append or overwrite. The target is the backup copy in backup state and the
    * primary copy otherwise, while an append starts from whichever existing copy is newer.
    */
   private final class BackupModeAppendOrOverwrite
      extends NormalModeAppendOrOverwrite
   {
      private BackupModeAppendOrOverwrite( FSCTicketCommon ticket,  FMSLogger logger, boolean replace)
         throws FSCInternalVolumeIOException,  FSCInternalRequestException
      {
         // Parent's no-argument constructor, so no temporary file is created beside the primary
         // path.
         super();

         File volumeFile = new File(resolvedRootFile, ticket.getRelativePath());
         File backupFile = new File(backupLocationFile, ticket.getRelativePath());


         File targetFile;
         if( backupmode )
         {
            targetFile = backupFile;
         }else{
            targetFile = volumeFile;
         }

         createParentDirs(targetFile, ticket, logger);

         // Create a temp file
         File tempFile = null;
         try
         {
            tempFile = File.createTempFile(targetFile.getName(), tempSuffix(replace), targetFile.getParentFile());
            if( !replace )
            {
               // copy the volume file's contents.
               File copySrcFile;

               // Grab the latest file.
                if( backupFile.lastModified() > volumeFile.lastModified() )
                {
                   copySrcFile = backupFile;
                }else{
                   copySrcFile = volumeFile;
                }
               long srcsize = copySrcFile.length();

               // Only copy if the files is valid.
               if( srcsize > 0L )
               {
                  long copiedBytes = FmsFilePermission.copyFile(copySrcFile.getPath(), tempFile.getPath());
                  if( copiedBytes != srcsize )
                  {
                     String logmsg = "Error copying '" + copySrcFile.getAbsolutePath() + "' to '" + tempFile.getAbsolutePath() + "'";
                     if(logger.isError() )
                     {
                        logger.error(logmsg);
                     }
                     throw new IOException(logmsg);
                  }

                  tempFile.setLastModified(copySrcFile.lastModified());
               }

            }
         } catch (IOException e)
         {
            if (tempFile != null)
            {
               tempFile.delete();
            }
            String logmsg = "Unable to create volume file '" + Volume.this.toString() + ticket.getRelativePath() + "' " + e.getMessage();
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(),
               ticket.getRelativePath());
            throw new FSCInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
         }

         // Flagged only in backup state, since only then does the write go to the backup location.
         if( backupmode )
         {
            setHasUnmovedBackupFiles(true);
         }
         this.logger = logger;
         this.targetFile = targetFile;
         this.tempFile = tempFile;
         this.ticket = ticket;

      }
   }

   private void handleMetaFileException(File targetFile, File tempFile, FMSLogger logger) throws FSCInternalVolumeIOException
   {
       // Always throws; the message names the target path with ".meta" appended and the
       // localizable message names the temporary file.
       String logmsg = "Unable to append the meta data file"  + targetFile.getAbsolutePath() + ".meta";
       FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
       String localizableMsg = specificErrorInfo.getLocalizableMsg(tempFile.getAbsolutePath(), "Unable to append the meta data file." );
       if(logger.isError() )
       {
           logger.error(logmsg);
       }

       throw new FSCInternalVolumeIOException(specificErrorInfo, localizableMsg,  logmsg, null );
   }

   private final class BackupModeUploadQuery
      extends NormalModeUploadQuery
   {
      private BackupModeUploadQuery( FSCTicketCommon ticket,  FMSLogger logger)
         throws FSCInternalVolumeIOException,  FSCInternalRequestException
      {
         // The parent constructor already created directories for the primary path; its fields are
         // replaced below with the target chosen for the current state.
         super(ticket, logger);

         File volumeFile = new File(resolvedRootFile, ticket.getRelativePath());
         File backupFile = new File(backupLocationFile, ticket.getRelativePath());

         File targetFile;
         // In backup state the reported partial file lives beside the backup target, matching
         // where BackupModeSectionReassemble looks for it.
         if( backupmode )
         {
            targetFile = backupFile;
         }else{
            targetFile = volumeFile;
         }

         createParentDirs(targetFile, ticket, logger);
         // The partial file is named by the target path with ".dmpart" appended, in the same way
         // as the section reassemble path.
         File tempFile = new File(targetFile.getPath()+".dmpart");

         this.targetFile = targetFile;
         this.tempFile = tempFile;
         this.ticket = ticket;
      }
   }
   private final class BackupModeSectionUpload
      extends NormalModeSectionUpload
   {
      private BackupModeSectionUpload( FSCTicketCommon ticket, FMSLogger logger, SimpleRange range)
         throws FSCInternalVolumeIOException,  FSCInternalRequestException
      {
         // The parent created a temporary file beside the primary section path; abort removes it
         // before the fields are replaced.
         super(ticket, logger, range);
         abort();

         // Section files carry the byte range in their name: relative path "a/f" with range 0 to
         // 1023 becomes "a/f.0-1023.dmpart".
         File volumeFile = new File(     resolvedRootFile, ticket.getRelativePath()+"."+range.getMin()+"-"+range.getMax()+".dmpart");
         File backupFile = new File(     backupLocationFile, ticket.getRelativePath()+"."+range.getMin()+"-"+range.getMax()+".dmpart");

         File targetFile;
         if( backupmode )
         {
            targetFile = backupFile;
         }else{
            targetFile = volumeFile;
         }

         createParentDirs(targetFile, ticket, logger);

         // Section mode always overwrite.
         File tempFile = null;
         try
         {
            // tempSuffix(true) gives ".overwrite", whereas the plain section helper uses
            // ".upload".
            tempFile = File.createTempFile(targetFile.getName(), tempSuffix(true), targetFile.getParentFile());
         } catch (IOException e)
         {
            String logmsg = "Unable to create volume file '" + Volume.this.toString() + ticket.getRelativePath() + "' " + e.getMessage();
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(),
               ticket.getRelativePath());
            throw new FSCInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
         }

         // Sets the unmoved-backup flag only when the section is written to the backup location.
         if( backupmode )
         {
            setHasUnmovedBackupFiles(true);
         }

         this.logger = logger;
         this.targetFile = targetFile;
         this.tempFile = tempFile;
         this.ticket = ticket;
      }
   }

   /**
    * Writes one byte range to its own ".dmpart" section file through a temporary ".upload" file.
    * It reuses abort, the getters and the exception builder of the append/overwrite helper, but
    * its finish never touches a meta file, and an existing section file for the same range is
    * replaced.
    */
   private class NormalModeSectionUpload
      extends NormalModeAppendOrOverwrite
   {

      private NormalModeSectionUpload( FSCTicketCommon ticket, FMSLogger logger, SimpleRange range)
         throws FSCInternalVolumeIOException,  FSCInternalRequestException
      {
         // No-argument parent constructor, so no temporary file is created under the unranged file
         // name.
         super();

         // Range values go straight into the file name; two requests for the same range share a
         // section file and the later finish replaces the earlier one.
         File volumeFile = new File(     resolvedRootFile, ticket.getRelativePath()+"."+range.getMin()+"-"+range.getMax()+".dmpart");

         createParentDirs(volumeFile, ticket, logger);

         // Section mode always overwrite.
         File tempFile;
         try
         {
            tempFile = File.createTempFile(volumeFile.getName(), ".upload", volumeFile.getParentFile());
         } catch (IOException e)
         {
            String logmsg = "Unable to create volume file '" + Volume.this.toString() + ticket.getRelativePath() + "' " + e.getMessage();
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(),
               ticket.getRelativePath());
            throw new FSCInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
         }

         this.logger = logger;
         this.targetFile = volumeFile;
         this.tempFile = tempFile;
         this.ticket = ticket;
      }
      public void finish( FileHandleCacheCallback callback)
         throws FSCInternalVolumeIOException
      {
         // Close any idle handles.
         if(callback != null )
         {
            callback.closeAllIdleHandles(targetFile);
         }

          // UnLock the existing file if necessary
         boolean dolocking = isFileLockedInVolume();
         if( targetFile.isFile() && dolocking && !FmsFilePermission.unlock(targetFile) && logger.isDebug() )
         {
            logger.debug("Warning unable to unlock '" + Volume.this.toString() +targetFile.getAbsolutePath()+"'");
         }

         // Delete the old file
         if( !deleteRetryHelper(targetFile, 11000L, logger) )
         {
            if( dolocking && !FmsFilePermission.lock(targetFile) && logger.isWarn() )
            {
               logger.warn("Warning unable to lock '" + Volume.this.toString() + targetFile.getAbsolutePath() +"'");
            }
            abort();

            String logmsg = "Unable to delete file for append/overwrite operation: '" + targetFile.getAbsolutePath() + "'";
            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(targetFile.getAbsolutePath(), "Unable to delete file for append/overwrite operation.");
            if(logger.isError() )
            {
               logger.error(logmsg);
            }
            throw new FSCInternalVolumeIOException(specificErrorInfo, localizableMsg,  logmsg, null );
         }

         // rename the new
         if(tempFile.renameTo(targetFile) )
         {
            if( dolocking && !FmsFilePermission.lock(targetFile) &&  logger.isWarn() )
            {
               logger.warn("Warning unable to lock '" + Volume.this.toString() + targetFile.getAbsolutePath() +"'");
            }

         }else
         {
            if(logger.isError() )
            {
               logger.error("Rename of '" + Volume.this.toString() + targetFile.getAbsolutePath() +"' has failed.");
            }
            // After a failed rename the temporary file is locked and kept, because the old section
            // file is already deleted.
            if( dolocking && !FmsFilePermission.lock(tempFile) &&  logger.isWarn() )
            {
               logger.warn("Warning unable to lock '" + Volume.this.toString() + targetFile.getAbsolutePath() +"'");
            }

            String logmsg = "Rename of an append/overwrite operation has failed, this has left a backup file in the volume: " +
               "'" + Volume.this.toString() + targetFile.getAbsolutePath() + "'" +
               "The file '" + tempFile.getAbsolutePath() + "' should be renamed to '" + targetFile.getAbsolutePath() +
               "' by an administrator.";

            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(tempFile.getAbsolutePath(), "Unable to rename file after append/overwrite operation.");
            if(logger.isError() )
            {
               logger.error(logmsg);
            }
            throw new FSCInternalVolumeIOException(specificErrorInfo, localizableMsg,  logmsg, null );

         }
      }

   }

   /**
    * Backup-aware reassembly. The parent constructor already refused the request if the primary
    * file exists; this one also refuses when the target for the current state exists, so in backup
    * state a file present in either location blocks it.
    */
   private final class BackupModeSectionReassemble
      extends NormalModeSectionReassemble
   {
    private BackupModeSectionReassemble(FSCTicketCommon ticket,  FMSLogger logger, boolean observe)
         throws FSCInternalVolumeIOException, FSCInternalRequestException
    {
        super(ticket, logger, observe);

        // releaseAll is empty in this class, so this call has no effect on the fields set by the
        // parent.
        releaseAll();

        File volumeFile = new File(resolvedRootFile, ticket.getRelativePath());
        File backupFile = new File(backupLocationFile, ticket.getRelativePath());

        File targetFile;
        if( backupmode )
        {
            targetFile = backupFile;
        }else{
            targetFile = volumeFile;
        }

        if (targetFile.exists())
        {
            String logmsg = "Not allowed to overwrite existing volume file '" + Volume.this.toString() + ticket.getRelativePath() + "'";
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(), ticket.getRelativePath());
            if (logger.isError())
            {
                logger.error(logmsg);
            }
            throw new FSCInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
        }

        createParentDirs(targetFile, ticket, logger);
        // The temp file is named by the target path with ".dmpart" appended.
        File tempFile = new File(targetFile.getPath()+".dmpart");

        this.logger = logger;
        this.targetFile = targetFile;
        this.tempFile = tempFile;
        this.ticket = ticket;
    }
   }

   /**
    * Promotes an assembled partial file to the real target. The temporary path is
    * target+".dmpart", the same file NormalModeUploadQuery reports, and the target must not exist.
    * abort only calls releaseAll, so the partial file survives an abort.
    */
   private class NormalModeSectionReassemble
      implements FileWriteInfo
   {
      protected File targetFile;
      protected File tempFile;
      protected FSCTicketCommon ticket;
      protected FMSLogger logger;
      /**
       * When true, finish skips the existence check and the rename, leaving the ".dmpart" file in
       * its temporary state.
       */
      protected final boolean observe;

      private NormalModeSectionReassemble( FSCTicketCommon ticket,  FMSLogger logger, boolean observe)
         throws FSCInternalVolumeIOException,  FSCInternalRequestException
      {
         File volumeFile = new File(resolvedRootFile, ticket.getRelativePath());
         this.observe = observe;
         if( volumeFile.exists() )
         {
            String logmsg = "Not allowed to overwrite existing volume file '" + Volume.this.toString() + ticket.getRelativePath() + "'";
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(), ticket.getRelativePath());
            if(logger.isError() )
            {
               logger.error(logmsg);
            }
            throw new FSCInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
         }

         createParentDirs(volumeFile, ticket, logger);
         // Not created here; it must already hold the assembled data when finish renames it.
         File tempFile = new File(resolvedRootFile, ticket.getRelativePath()+".dmpart");
         this.logger = logger;
         this.targetFile = volumeFile;
         this.tempFile = tempFile;
         this.ticket = ticket;
      }
      /**
       * Release the in progress sections.
       */
      protected void releaseAll()
      {
      }

      public void abort()
      {
         // Leaves the ".dmpart" file in place, unlike the upload helpers' abort.
         releaseAll();
      }

      public void finish(FileHandleCacheCallback callback)
         throws FSCInternalRequestException, FSCInternalVolumeIOException
      {
         releaseAll();

         // In observe mode an existing target is not an error, because nothing will be renamed
         // onto it.
         if( !observe && targetFile.exists() )
         {
            String logmsg = "Not allowed to overwrite existing volume file '" + Volume.this.toString() + ticket.getRelativePath() + "'";
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(), ticket.getRelativePath());
            if(logger.isError() )
            {
               logger.error(logmsg);
            }
            abort();
            throw new FSCInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
         }

         if (callback != null)
         {
            // Idle handles are closed in both modes, before the early return for observe.
            callback.closeAllIdleHandles(targetFile);
         }

         if (observe)
         {
            // Leave it in the temp state
            return;
         }

         if(!tempFile.renameTo(targetFile) )
         {
            // A failed rename is logged at warn level, not error, before the exception is thrown.
            String logmsg = "Unable to rename file after section data upload operation: '" + Volume.this.toString() + ticket.getRelativePath() + "'";
            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(tempFile.getAbsolutePath(), "Unable to rename section file after upload.");
            if(logger.isWarn() )
            {
               logger.warn(logmsg);
            }

              /** Retry the rename and log which file is assumed to be the problem.
                */
               File newTargetFile = new File(targetFile.getAbsolutePath() + ".probe");
               if(!tempFile.renameTo(targetFile))
               {
                  logger.warn("Could not rename tempFile to " + newTargetFile.getName() + "."
                          +  "  Must be a problem with the tempFile (" + tempFile.getName() + ").");
               }
               else
               {
                  logger.warn("Could rename tempFile to " + newTargetFile.getName() + "."
                          + "  Must be a problem with the targetFile (" + targetFile.getName() + ").");           
               }               

            abort();
            throw new FSCInternalVolumeIOException(specificErrorInfo, localizableMsg,  logmsg, null );
         }
         // A lock failure only warns; the reassembled file is already in place.
         if( isFileLockedInVolume() && !FmsFilePermission.lock(targetFile) )
         {
            if(logger.isWarn() )
            {
               logger.warn("Unable to lock section file '" + Volume.this.toString() + ticket.getRelativePath() +"'");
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
      public FSCInternalVolumeIOException genFSCInternalVolumeIOException( IOException e)
      {
         String logmsg = "IOException creating/writing file '" + Volume.this.toString() + ticket.getRelativePath() +"' " + ExceptionCauseFinder.describeCause(e);
         FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
         String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(), ticket.getRelativePath());
         return new FSCInternalVolumeIOException(specificErrorInfo, localizableMsg,  logmsg, null );
      }
   }

    // Computes the digest of the file with the given algorithm.
    private String calcWFDigest(File inputFile, String algorithm)
            throws NoSuchAlgorithmException,  IOException
        {
            // Both the raw stream and the wrapping DigestInputStream are closed in finally, each
            // separately so one failing close does not skip the other; close errors are ignored.
            InputStream inputStream = null;
            DigestInputStream dis = null;

            try
            {
               inputStream = new FileInputStream(inputFile);
               dis = new DigestInputStream(algorithm, inputStream);

               byte[] buff = new byte[BUFF_SIZE];
               int bytesRead = 0;
               long totalthisfile = 0L;

               // Reads the whole file only to feed the digest; the loop ends when read returns 0
               // or -1.
               while ((bytesRead = dis.read(buff, 0, BUFF_SIZE)) > 0)	// read
               { 
                  totalthisfile += bytesRead;
               }
               // A byte count that differs from the file length means the file changed or was cut
               // short during the read, so no digest is returned.
               if( totalthisfile != inputFile.length() )
               {
                  throw new IOException("Total bytes read "+totalthisfile+" is not equal to filesize "+inputFile.length());
               }

               // The digest string reflects exactly the bytes counted above.
               return dis.getDigestString();
            }
            finally
            {
               if (dis != null)
               {
                  try
                  {
                     dis.close();
                  }
                  catch (IOException ioe)
                  {
                     // ignored
                  }
               }

               if(inputStream != null )
               {
                  try
                  {
                     inputStream.close();
                  }
                  catch (IOException ioe)
                  {
                     // ignored
                  }
               }
            }
        }
}
