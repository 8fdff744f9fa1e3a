/*
 * Models one configured storage volume: a root directory, an optional backup location, and the
 * write strategies that place uploaded data in one of them. The constructor reads the XML
 * attributes, checks them, resolves the root path, and records from the owning enterprise whether
 * the volume is in normal or backup state and whether stored files are locked. Those recorded
 * flags decide which FileWriteInfo class each preSave, preQuery, preReassemble or
 * observeReassemble call returns. Each strategy's constructor prepares a temp file next to its
 * target. The caller writes to getWriteFile(), then calls finish() to move the data into place, or
 * abort() to discard it. Reads check the volume root and, while unmoved backup files may remain,
 * the backup location.
 */
package com.teamcenter.fms.config;

import com.teamcenter.fms.files.FileUtil;
import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo2;
import com.teamcenter.fms.servercache.FSCErrorInfo4;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.util.DigestFormat;
import com.teamcenter.fms.util.DiskOS;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.FMSInternalRequestException;
import com.teamcenter.fms.util.FMSInternalVolumeIOException;
import com.teamcenter.fms.util.SimpleRange;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Volume class stores all information associated with a single FSC volume.
 */
public class Volume extends BaseFileStore implements Cloneable, Comparable<Volume>
{
    // XML Parsing stuff.
    public static final String ELEMENT_NAME = "volume";
    /**
     * Attribute names shared by processElement, which reads them, and generateElement, which
     * writes them. A new attribute has to be handled in both places, or configuration read in will
     * not survive being written back.
     */
    public static final String ATTR_ID                       = "id";
    public static final String ATTR_ENTERPRISEID             = "enterpriseid";
    public static final String ATTR_ROOT                     = "root";
    public static final String ATTR_READONLY                 = "readonly";
    public static final String ATTR_TEXTFILEENCODING         = "textfileencoding";
    public static final String ATTR_LINETERMINATIONSTYLE     = "lineterminationstyle";
    public static final String ATTR_PRIORITY = "priority";


    /**
     * Logical volume id, interned, never null or empty once construction succeeds. With site it
     * forms the identity used by compareTo and equals.
     */
    private final String id;
    /**
     * Enterprise id of the volume. When the XML has no enterpriseid attribute it defaults to the
     * owning enterprise's own id. Because of that default, generateElement always writes the
     * attribute, even when the input omitted it.
     */
    private final String site;
    /**
     * Raw root string exactly as configured. generateElement writes this back, while all file
     * access uses resolvedRoot and resolvedRootFile. The setters at the end of the class change
     * these three fields independently, so a caller that changes one has to keep the others in
     * step.
     */
    private String root;
    /**
     * Platform-resolved form of root, used as the base for every volume path and embedded in
     * toStringVal at construction.
     */
    private String resolvedRoot;
    private File resolvedRootFile;
    /**
     * Full path of this volume's backup area from getFullBackupLocationRoot, or null. When it is
     * null, backupLocationFile is null too, and every backup lookup and backup-mode decision in
     * this class treats the backup as absent.
     */
    private final String backupLocation;
    private final File backupLocationFile;
    /**
     * Read only by isReadOnly and probeDiskLocationInternal in this class. Upload and delete
     * gating here uses normalmode and backupmode instead.
     */
    private boolean readOnly;
    private int priority;
    /**
     * When true, files are unlocked before being replaced or deleted and locked again after being
     * written, through FmsFilePermission.
     */
    private boolean filesLockedInVolume;
    /**
     * The enterprise's volume state, copied once in the constructor. A later change of that state
     * is not seen by this object. Every write-strategy selector and deleteFile branches on these
     * two flags.
     */
    private final boolean backupmode;
    private final boolean normalmode;
    private final FMSEnterprise fmsEnterprise;
    
    /**
     * Known payload written and read back by probeDiskLocationInternal. The check compares the
     * bytes read back with this text exactly, so any change to it stays self-consistent.
     */
    private final static String TEST_WRITE_STRING = "This file can be deleted.\n\n\n\n\n"
        + "Text file encoding and line termination test.";



    /**
     * Compile-time false, so every "if (! Volume.OVERWRITE_ALLOWED)" block in the upload classes
     * always runs its existence check.
     */
    public static final boolean OVERWRITE_ALLOWED = false;

    // Computed once at construction so toString() does not rebuild it
    // on every request.
    private final String toStringVal;


    /**
     * Default constructor - not allowed.
     */
    protected Volume()
    {
        // Throwing here forces every instance, subclasses included, through the validating
        // constructor.
        throw new UnsupportedOperationException();
    }

    /**
     * General constructor.
     * @param   aFmsEnterprise              The enterprise this volume is part of.
     * @param   aId                         Volume id.
     * @param   aSite                       Volume enterprise id.
     * @param   aRoot                       Volume root directory path.
     * @param   aReadOnly                   True for a read-only volume; false otherwise.
     * @param   aPriority                   Priority vs other volumes (min = MIN_PRIORITY, ... max = MAX_PRIORITY, default = DEFAULT_PRIORITY).
     * @throws  ConfigurationAttributeValueException The given attribute value was not valid.
     */
    public Volume(FMSEnterprise aFmsEnterprise, String aId, String aSite, String aRoot, String aReadOnly, String aPriority) throws ConfigurationAttributeValueException
    {

        // Assigned first because the site defaulting, local-site check, imanfs lookup and backup
        // lookup below all go through the enterprise.
        fmsEnterprise = aFmsEnterprise;
        
        // A null or empty id aborts construction, with the attribute name in the exception so the
        // configuration error can be located.
        if ((aId == null) || (aId.length() == 0))
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ID, null);
        }
        // Interned, so repeated ids read from configuration share one String instance.
        id = aId.intern();
        // A missing root is rejected before any path resolution is tried.
        if ((aRoot == null) || (aRoot.length() == 0))
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ROOT, null);
        }
        FMSEnterprise enterpriseMember;
        // Only null takes the local default. An empty string takes the else branch and must pass
        // isLocalSite like any other value.
        if (aSite == null)
        {
            // No site implies local site.
            site = fmsEnterprise.getId();
            enterpriseMember = fmsEnterprise;
        }
        else
        {
            // Enterprise must be local
            if (! fmsEnterprise.isLocalSite(aSite))
            {
                // The hint goes to standard output before the throw, because the exception itself
                // carries only the element and attribute names and not the suggested correction.
                System.out.println("CONFIGURATION ERROR: <" + ELEMENT_NAME + " " + ATTR_ID + "=\"" + aId + "\"...> references " + ATTR_ENTERPRISEID + "=\"" + aSite + "\",\n" +
                    "  which is not within the domain of this FMS master configuration.\n" +
                    "You may need to add an <fmsenterprise id=\"" + aSite + "\"/>\n" +
                    "  element above, or correct the enterprise ID of this volume.");
                throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ENTERPRISEID, null);
            }
            site = aSite.intern();
            // The enterprise that owns this site, not necessarily the root enterprise. It supplies
            // the backup location and the backup and normal state flags below.
            enterpriseMember = fmsEnterprise.getEnterpriseByID(site);
        }
        root = aRoot.intern();
        // A root that resolves to null or empty is rejected the same way as a missing root
        // attribute.
        resolvedRoot = ConfigValueParser.parsePlatformString(aRoot);
        if ((resolvedRoot == null) || (resolvedRoot.length() == 0))
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ROOT, null);
        }
        resolvedRootFile = new File(resolvedRoot);
        // Only the exact lowercase string "true" makes the volume read-only. For example "TRUE",
        // "yes" or a missing attribute (null) all give false.
        readOnly = "true".equals(aReadOnly);
        // Range checking and defaulting are delegated to FMSConfigParser. Any rejection surfaces
        // from this constructor.
        priority = FMSConfigParser.validatePriorityAttribute(aPriority, ELEMENT_NAME);
        
        // With no imanfs configured, files are always treated as locked. Otherwise locking is on
        // whenever imanfs.mode is non-zero.
        IManFS imanfs = fmsEnterprise.getImanfs();
        if (imanfs != null)
            filesLockedInVolume = imanfs.mode != 0;
        else
            filesLockedInVolume = true;

        // Computed from the site's enterprise and this volume id. A null result leaves the backup
        // feature off for this volume.
        backupLocation = getFullBackupLocationRoot(enterpriseMember, id);
        if (backupLocation != null)
            backupLocationFile = new File(backupLocation);
        else
            backupLocationFile = null;

        // Starts the unmoved-backup flag from whether the backup directory exists on disk right
        // now. The backup-mode upload constructors later raise it to true when they write into the
        // backup area.
        setHasUnmovedBackupFiles(hasBackupFiles());

        backupmode = enterpriseMember.isInBackupVolumeState();
        normalmode = enterpriseMember.isInNormalVolumeState();
        // Built once from resolvedRoot. For id "vol1" and root "/data/v1" it is "volume
        // vol1(/data/v1)". Log messages append a relative path straight after it, for example
        // "volume vol1(/data/v1)a/b.dat". setResolvedRoot does not rebuild it.
        toStringVal = ("volume " + id + "(" + resolvedRoot + ")").intern();
    }

    //---------------------------------------------------------------------------
    //  METHOD:  processElement()
    //---------------------------------------------------------------------------
    /**
     *  Used by FMSConfigParser and ConfigUpdater to initialize class
     *  fields from an XML description.
     *
     *  @param  elem Element representing class object.
     *  @param  parent Parent element of this volume element.
     *  @param  aFmsEnterprise The enterprise this volume is part of.
     *  @return Volume processed object.
     *  @throws ConfigurationException Unable to properly initialize requested object.
     */
    protected static Volume processElement(
        Element elem, 
        Element parent, 
        FMSEnterprise aFmsEnterprise
        ) 
        throws ConfigurationException
    {
        // Any attribute not present comes back as null. The constructor then decides: null id or
        // root is an error, a null enterpriseid means the local site, a null readonly means
        // writable, and a null priority goes to validatePriorityAttribute.
        String aId = elem.getAttributeValue(ATTR_ID);
        String aSite = elem.getAttributeValue(ATTR_ENTERPRISEID);
        String aRoot = elem.getAttributeValue(ATTR_ROOT);
        String aReadOnly = elem.getAttributeValue(ATTR_READONLY);
        String aPriority = elem.getAttributeValue(ATTR_PRIORITY);

        return new Volume (aFmsEnterprise, aId, aSite, aRoot, aReadOnly, aPriority);
    }
    
    /**
     * Writes the raw root rather than the resolved one, so platform-specific forms in the
     * configuration survive a read-write cycle. readonly is written only when true, so a writable
     * volume round-trips without that attribute. Priority is always written as a decimal string.
     */
    public Element generateElement(Document document) {
        Element newElem = new Element (getElementName());
        
        newElem.setAttribute(ATTR_ID, id);
        newElem.setAttribute(ATTR_ENTERPRISEID, site);
        newElem.setAttribute(ATTR_ROOT, root);
        if (readOnly)
            newElem.setAttribute(ATTR_READONLY, "true");
        newElem.setAttribute(ATTR_PRIORITY, String.valueOf(priority) );
        return newElem;
    }


    /**
     * Get the Volume id (its logical name, XML id value).
     * @return Volume id.
     */
     public String getId()
    {
        return id;
    }


    /**
     * Get the volume file root.
     * @return Absolute path of volume root.
     @see com.teamcenter.fms.config.IFileStore#getRoot()
      */
    public String getRoot()
    {
        // Returns the resolved path, not the raw configured string that generateElement emits.
        return resolvedRoot;
    }


    /**
     * Get the configured text file encoding for this volume.
     * This volume type has no configured text file encoding.
     * @return Always null.
     @see com.teamcenter.fms.config.IFileStore#getTextFileEncoding()
      */
    public String getTextFileEncoding()
    {
        // With no configured encoding, callers get null, both here and from
        // getTextLineTermination.
        return null;
    }


    public String getTextLineTermination()
    {
        return null;
    }


    /**
     * Is this volume read only?
     * @return  True if read only, false otherwise.
     */
    public boolean isReadOnly()
    {
        return readOnly;
    }


    /**
     * Set the new read-only status for this volume on this site.
     * @param   isReadOnly      True to set the read-only status, false otherwise.
     */
    public void setReadOnly(boolean isReadOnly)
    {
        // In this class the flag only changes what isReadOnly reports and whether
        // probeDiskLocationInternal skips its write test. Strategy selection for uploads is
        // unaffected.
        readOnly = isReadOnly;
    }


    /**
     * Perform a check of the critical aspects of the volume configuration.
     * Control should be returned almost immediately (documented expectation)
     * when the volume is verified to be ok.  If not, it should throw any maner of exception(s).
     * @throws  FMSException	An exception is thrown when a problem occurs.
     */
    public void performCriticalChecks() throws FMSException
    {
    }


    /**
     * Verify the storage location configured at this volume.  Control should
     * be returned almost immediately (documented expectation) when the volume
     * storage location is verified to be ok.  If not, it should throw
     * any maner of exception(s).  This implementation does a check
     * to see if the volume root exists and is a directory followed
     * by a read/write test if the volume is not read-only.
     *
     * @param   adminLogger FMSLogger object for low-level FMS-Volume interactions.
     */
    protected void probeDiskLocationInternal(FMSLogger adminLogger) throws FMSException
    {
        // The checks run in order: existence, then directory type, then the read-only skip. Only
        // the first two throw. Failures of the write test further down are logged and the method
        // returns normally.
        if (! resolvedRootFile.exists())
        {
            throw new FMSException(toString() + " directory does not exist.");
        }
        else if (! resolvedRootFile.isDirectory())
        {
            throw new FMSException(toString() + " is not a directory.");
        }
        else if (isReadOnly())
        {
            // A read-only volume is never written, so its check ends after confirming the root is
            // an existing directory.
            if (adminLogger.isInfo())
            {
                adminLogger.info(toString() + " verification skipped (volume is readonly).");
            }
            return;
        }

        FileOutputStream fos = null;
        FileInputStream fis = null;
        File file = null;
        try
        {
            // A unique temp name inside the root means concurrent probes, or leftovers from an
            // earlier probe, cannot collide with this test file.
            file = File.createTempFile("fsctestwritefile-",
                ".tmp", resolvedRootFile);
            // The bytes come from the platform default charset, and new String below decodes with
            // the same default, so the comparison matches whenever the disk returns the bytes
            // unchanged.
            byte[] outputBuffer = TEST_WRITE_STRING.getBytes();
            fos = new FileOutputStream(file);
            fos.write(outputBuffer);
            // Closed and then set to null, so the finally block does not close the stream a second
            // time.
            fos.close();
            fos = null;
            
            // Verify content
            byte[] inputBuffer = new byte[outputBuffer.length];
            int leftToRead = inputBuffer.length;
            int bytesRead;
            int totalRead = 0;
            fis = new FileInputStream(file);
            // read may return fewer bytes than asked, so the loop gathers chunks until the buffer
            // is full. It stops early on end of file (-1) or a zero-length read. A short file
            // leaves trailing zero bytes, and the content check below then fails.
            while (leftToRead > 0)
            {
                bytesRead = fis.read(inputBuffer, totalRead, leftToRead);
                if (bytesRead <= 0)
                {
                    break;
                }
                leftToRead -= bytesRead;
                totalRead += bytesRead;
            }
            fis.close();
            fis = null;

            // A mismatch is logged as an error and the method returns without throwing. The
            // finally block still removes the test file.
            if (!TEST_WRITE_STRING.equals(new String (inputBuffer)))
            {
                adminLogger.error(toString() + " failed test file content test.");
                return;
            }
            else if (adminLogger.isInfo())
            {
                adminLogger.info(toString() + " write/read/content verified.");
            }
        }
        catch (IOException e)
        {
            // Any I/O failure in creating, writing or reading the test file is reported only
            // through the log, not to the caller.
            adminLogger.error(toString() + " failure in test file write/read/content test. " + e.getMessage());
        }
        finally 
        {
            // Cleanup runs only when createTempFile succeeded. It closes whichever stream is still
            // open, then deletes the test file, logging each failure without throwing.
            if (file != null)
            {
                if (fos != null)
                {
                    try
                    {
                        fos.close();
                    }
                    catch (IOException cioe)
                    {
                        adminLogger.error("Error closing test write file '" + file + "'");
                    }
                }
                if (fis != null)
                {
                    try
                    {
                        fis.close();
                    }
                    catch (IOException cioe)
                    {
                        adminLogger.error("Error closing test read file '" + file + "'");
                    }
                }
                if (file.exists())
                {
                    if (! file.delete())
                    {
                        if (adminLogger.isError())
                        {
                            adminLogger.error("Error deleting test write file '" + file + "'");
                        }
                    }
                }
            }
        }
    }



    /**
     * Get the volume's priority relative to others.
     * @return  The volume's priority (min = MIN_PRIORITY, ... max = MAX_PRIORITY, default = DEFAULT_PRIORITY).
     */
    public int getPriority()
    {
        return priority;
    }


    /**
     * Get the XML element name associated with this class.
     * @return  XML element name associated with this class.
     */
    public String getElementName()
    {
        return ELEMENT_NAME;
    }


    /**
     * Get the XML attribute name associated with the ID field.
     * @return  XML attribute name.
     */
    public String getAttributeId()
    {
        return ATTR_ID;
    }


    /**
     * Get a String describing both the volume id and the File root.
     */
    public String toString()
    {
        return toStringVal;
    }


    /**
     * Set the new priority for this volume.
     * @param   newPriority     The new priority value (min = MIN_PRIORITY, ... max = MAX_PRIORITY, default = DEFAULT_PRIORITY).
     */
    protected void setPriority(int newPriority)
    {
        priority = newPriority;
    }


    /**
     * Clone this object.
     * @return  A copy of this object.
     */
    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new Error("Clone of Volume failed?");
        }
    }


    /**
     * Get the enterprise (site) this volume is part of.
     * @return  The enterprise (site) this volume is part of.
     */
    public String getSite()
    {
        return site;
    }


    /**
     * Get the FMSEnterprise parent for this volume.
     * @return  FMSEnterprise parent for this volume.
     */
    protected FMSEnterprise getFmsEnterpriseParent()
    {
        return fmsEnterprise;
    }


    /**
     * Compare Volume objects by id, then by enterprise (site).
     * @param   vo      Other Volume to be compared.
     * @return  <0 if this object is less than the other,
     *           0 if the this object equals the other,
     *          >0 if this object is greater than the other.
     */
    public int compareTo(Volume vo)
    {
        // Ordering is by id first and then site. For example ("a","s2") sorts before ("b","s1"),
        // and ("a","s1") before ("a","s2"). Equal ids and sites compare as 0 whatever the roots
        // are.
        int result = this.id.compareTo(vo.id);
        if (result != 0)
        {
            return result;
        }
        return this.site.compareTo(vo.site);
    }


    /**
     * Compare objects for equality.
     * @param   obj     Other object (Volume) to be compared.
     * @return  true if both objects are equal,
     *          false otherwise.
     */
    public boolean equals(Object obj)
    {
        // Equality follows compareTo, so two volumes with the same id and site are equal even if
        // their roots or modes differ. A null argument fails the instanceof test and gives false.
        if ((obj != null) && (obj instanceof Volume))
        {
            Volume vobj = (Volume) obj;
            return (compareTo(vobj) == 0);
        }
        return false;
    }


    /**
     * Moves by copy-then-delete rather than rename. It returns true once the copy matches the
     * source length, even if the source then cannot be deleted; that case is only logged as a
     * warning. Failure to create the destination's parent directories returns false without
     * logging anything here.
     */
    protected boolean moveFile(File src, File dst, FMSLogger logger)
    {
        try 
        {
            createParentDirs(dst, logger);
            
            // An existing destination is unlocked first so the copy can replace it. A failed
            // unlock is only a warning, and the copy below then decides success.
            if (dst.exists() && isFileLockedInVolume())
            {
                if (! FmsFilePermission.unlock(dst))
                {
                    if (logger.isWarn())
                    {
                        logger.warn("Warning unable to unlock '" + dst.getPath() + "'");
                    }
                }
            }
            // Success is judged by comparing bytes copied with the source length taken just before
            // copying. For example, 4096 copied of 4096 passes, while 0 of 4096 removes the
            // partial destination and returns false.
            long srcsize = src.length();
            long copiedBytes = FmsFilePermission.copyFile(src.getPath(), dst.getPath());
            if (copiedBytes != srcsize)
            {
                // Remove destination file if the copy failed.
                if (dst.exists())
                {
                    if (! dst.delete())
                    {
                        if (logger.isError())
                        {
                            logger.error("Error deleting file '" + dst.getPath() + "'");
                        }
                    }
                }
                if (logger.isError())
                {
                    logger.error("Error moving file from '" + src.getPath() + "' to '" + dst.getPath() + "'");
                }
                return false;
            }

            // Copies the source timestamp to the destination. BackupModeAppendOrOverwrite picks
            // the newer of two copies by lastModified, so a moved file keeps its original age.
            if (! dst.setLastModified(src.lastModified()))
            {
                if (logger.isWarn())
                {
                    logger.warn("Warning unable to set modified date on '" + dst.getPath() + "'");
                }
            }

            // The new destination is locked, and the source is unlocked so the delete below can
            // succeed when locking is in force.
            if (isFileLockedInVolume())
            {
                if (! FmsFilePermission.lock(dst))
                {
                    if (logger.isWarn())
                    {
                        logger.warn("Warning unable to lock '" + dst.getPath() + "'");
                    }
                }
            }
            if (isFileLockedInVolume())
            {
                if (! FmsFilePermission.unlock(src))
                {
                    if (logger.isDebug())
                    {
                        logger.debug("Warning unable to unlock '" + src.getPath() + "'");
                    }
                }
            }
            if (! src.delete())
            {
                if (logger.isWarn())
                {
                    logger.warn("Warning unable to delete '" + src.getPath() + "'");
                }
            }
            return true;
        }
        catch (FMSInternalVolumeIOException fiioe)
        {
            return false;
        }
        catch (IOException e)
        {
            // Remove destination file if the copy failed.
            if (dst.exists())
            {
                if (! dst.delete())
                {
                    if (logger.isError())
                    {
                        logger.error("Error deleting file '" + dst.getPath() + "'");
                    }
                }
            }
            if (logger.isError())
            {
                logger.error("Error moving file from '" + src.getPath() + "' to '" + dst.getPath() + "'", e);
            }
            return false;
        }
    }


    /**
     * Reports whether the backup directory exists, checking the file system on every call. The
     * write-strategy selectors call it to send even normal-mode writes through the backup-aware
     * classes while a backup area is present.
     */
    public boolean hasBackupFiles()
    {
        if (backupLocationFile == null)
        {
            return false;
        }
        return backupLocationFile.exists();
    }


    /**
     * Accepted only in normal state, so both backup state and read-only state refuse deletion with
     * an error naming the site. The steps run in order: remove partial files (write tickets only),
     * then the meta file, then the file itself, then empty directories.
     */
    public void deleteFile(
        File file,
        FSCTicketCommon ticket, 
        long retryMs,
        FMSLogger logger
        )
        throws FMSInternalRequestException,
                FMSInternalVolumeIOException
    {
        if (! this.normalmode)
        {
            String logmsg = "Volume state is 'readonly' or 'backup'; Cannot allow delete.";
            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_STATE_2;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(site, "delete");
            if (logger.isError())
            {
                logger.error(logmsg);
            }
            throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
        }

        String relativePath = ticket.getRelativePath();
        File deleteFile;
        if (file != null)
        {
            deleteFile = file;
        }
        else
        {
            // With no explicit file, the path is resolved through getRootForRead, so a copy still
            // held in the backup location is the one deleted.
            deleteFile = new File (getRootForRead(ticket), relativePath);
        }
        
        // For write tickets, remove all partial download manager files.
        if ("W".equals(ticket.getAccessMethod()))
        {
            // Only tickets whose access method is "W" clear leftover partial files.
            deleteDownloadManagerPartialFiles (deleteFile, logger);
        }

        // Continue with normal deletion
        deleteDownloadManagerMetaFile (ticket, logger);
        deleteFileInternal(ticket, retryMs, logger, deleteFile);
        // getRootForRead is evaluated again here, after the file itself has been deleted.
        deleteDirectoryStructure(deleteFile, getRootForRead(ticket), logger);
    }


    /**
     * Unlocks and deletes the ticket's meta file when MetaFileHelper reports one. Every exception
     * raised inside the try, including the FMSInternalVolumeIOException thrown there on a failed
     * delete, is caught below and logged as a warning. Meta-file trouble therefore never stops
     * deleteFile.
     */
    private void deleteDownloadManagerMetaFile (
        FSCTicketCommon ticket, 
        FMSLogger logger
        )
    {
        // Remove meta files (if any).
        try 
        {
            MetaFileHelper metaFileHelper = new MetaFileHelper (this, ticket);
            File metaFile = metaFileHelper.getMetaFile();
            if (metaFile != null)
            {
                if (isFileLockedInVolume())
                {
                    if (! FmsFilePermission.unlock(metaFile) && logger.isDebug())
                    {
                        logger.debug("Unable to unlock the file " + metaFile.getAbsolutePath());
                    }
                }
                // Passed to deleteRetryHelper as the retry argument for the meta file.
                long deleteRetryInterval = 1000;
                String relativePath = metaFileHelper.getMetaFileRelativePath();
                if (! deleteRetryHelper(metaFile, deleteRetryInterval, logger))
                {
                    String logmsg = "Unable to delete meta file " + metaFile.getAbsolutePath();
                    FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_DELETE_4;
                    String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), getRoot(), relativePath);
                    if (logger.isError())
                    {
                        logger.error(logmsg);
                    }
                    throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
                }
                else if (logger.isInfo())
                {
                    logger.info("Deleted file! " + metaFile.getAbsolutePath());
                }
            }
        }
        catch (Exception e)
        {
            if (logger.isWarn())
            {
                String logmsg = "Could not rollback meta files from volume " + id + ".\n" + ExceptionCauseFinder.getStackTraceAsString(e);
                logger.warn(logmsg);
            }
        }
    }


    /**
     * Deletes every file whose absolute path starts with the target path and ends in ".dmpart",
     * using the operating system's shell. That pattern covers section files such as
     * "a.dat.0-1023.dmpart" and reassembly temps such as "a.dat.dmpart". A non-zero exit code and
     * any exception are logged as warnings only.
     */
    public void deleteDownloadManagerPartialFiles (
        File deleteFile, 
        FMSLogger logger
        )
    {
        // Remove the partial files through an OS delete command.
        DiskOS.ExecResult osResult = null;
        try 
        {
            // The Windows form wraps the whole pattern in double quotes, for example
            // "\"C:\\v\\a.dat*.dmpart\"", so spaces in the path stay within one argument to del.
            String filespec = "\"" + deleteFile.getAbsolutePath() + "*" + ".dmpart" + "\"";

            String[] command;
            // A backslash separator selects the Windows cmd form. Every other platform gets the
            // POSIX shell form.
            if (File.separator.equals("\\")) 
            {
                command = new String[] { "cmd", "/C", "del", "/F", "/Q", filespec };                        
            }
            else
            {
                // assume unix.  Single-quote the path so the shell expands
                // only the wildcard and nothing inside the path.
                String quotedPath = "'" + deleteFile.getAbsolutePath().replace("'", "'\\''") + "'";
                // Each embedded single quote becomes '\'' inside the single-quoted path. For
                // example /v/a'b.dat becomes '/v/a'\''b.dat'*.dmpart, and only the unquoted
                // trailing wildcard is expanded.
                command = new String[] { "/bin/sh", "-c", "rm -f " + quotedPath + "*.dmpart" };
            }
            osResult = DiskOS.execCmd(command);
            if (osResult.getExitCode() != 0)
            {
                if (logger.isWarn())
                {
                    logger.warn(osResult.generateLogMsg());
                }
            } 
        }
        catch (Exception e)
        {
            if (logger.isWarn())
            {
                String logmsg = "Could not rollback partial section files from volume " + id + ".\n" + ExceptionCauseFinder.getStackTraceAsString(e);
                logger.warn(logmsg);
            }
        }
    }


    protected boolean isFileLockedInVolume()
    {
        return filesLockedInVolume;
    }


    /**
     * No consistency check is made for this volume type. Every ticket is reported as consistent.
     */
    public boolean isConsistent(FSCTicketCommon ticket)
    {
        return true;
    }


    /**
     * Looks for the file once, then calls sleepTight(10) and looks again, up to 20 more times
     * before giving up with null. A file found only after a retry is returned with a warning
     * giving the elapsed time. When logger is null or not enabled for warnings, both messages go
     * to standard error instead.
     */
    public File getExistingFileInstanceAssured(String relativePath, FMSLogger logger)
    {
        // Retry a fixed number of times with a short sleep in case of
        // file system latency.
        long start = 0;
        long elapsed = 0;
        final int LATENCY_SLEEP_BASE = 10;
        final int LATENCY_SLEEP_RETRIES = 20;
        File result = null;
        // Built only for the messages. It always names the volume-root path, even when the file is
        // found in the backup location.
        File target = new File (resolvedRootFile, relativePath);
        if ((result = getExistingFileInstance(relativePath, logger)) != null)
        {
            return result; // no latency!
        }
        else
        {
            start = System.currentTimeMillis();
        }
        for (int i=0; i<LATENCY_SLEEP_RETRIES; i++)
        {
            sleepTight(LATENCY_SLEEP_BASE);
            if ((result = getExistingFileInstance(relativePath, logger)) != null)
            {
                elapsed = System.currentTimeMillis() - start;
                if ((logger != null) && logger.isWarn())
                {
                    logger.warn("Accessed file '" + target.getAbsolutePath() + "' after " + elapsed + " ms.  There may be a file system latency issue on this file system.");
                }
                else
                {
                    System.err.println("WARN: Accessed file '" + target.getAbsolutePath() + "' after " + elapsed + " ms.  There may be a file system latency issue on this file system.");
                }
                return result;
            }
        }
        elapsed = System.currentTimeMillis() - start;
        if ((logger != null) && logger.isWarn())
        {
            logger.warn("Unable to access file '" + target.getAbsolutePath() + "' after " + elapsed + " ms.  This file appears to be missing from the file system.");
        }
        else
        {
            System.err.println("WARN: Unable to access file '" + target.getAbsolutePath() + "' after " + elapsed + " ms.  This file appears to be missing from the file system.");
        }
        return null;
    }

    /**
     * The volume root takes precedence. The backup location is consulted only when it is
     * configured and unmoved backup files may exist. Only regular files count, so a directory at
     * the path gives null.
     */
    public File getExistingFileInstance(String relativePath, FMSLogger logger)
    {
        File volumeFile = new File (resolvedRootFile, relativePath);
        if (volumeFile.isFile())
        {
        	return volumeFile;
        }
        else if ((backupLocationFile != null)  &&  hasUnmovedBackupFiles())
        {
            // Only check the backup location when it may hold files not yet
            // moved back to the volume.
            File backupFile = new File (backupLocationFile, relativePath);
            if (backupFile.isFile())
            {
            	return backupFile;
            }
        }
        return null;
    }

    @Override
    public File getExistingFileInstance (FSCTicketCommon ticket, String relativePath, FMSLogger logger)
    {
        return getExistingFileInstance (relativePath, logger);
    }

    /**
     * Returns the backup path when the ticket's relative path exists there and unmoved backup
     * files may remain; otherwise it returns the resolved volume root. The check uses exists(), so
     * a directory at that path also selects the backup location.
     */
    public String getRootForRead(FSCTicketCommon ticket)
    {
        if ((backupLocationFile != null)  &&  hasUnmovedBackupFiles())
        {
            // Backup files may not have been moved back yet.  Use the backup
            // location if the ticket's relative path exists there.
            File checkFile = new File (backupLocationFile, ticket.getRelativePath());
            if (checkFile.exists())
            {
                return backupLocation;
            }
        }
        return resolvedRoot;
    }


    /**
     * Checks the backup location first and then the volume root. The result is a boolean, so the
     * order does not change the answer, which is true when either holds a regular file.
     */
    public boolean fileExists(String relativepath)
    {
        if ((backupLocationFile != null)  &&  hasUnmovedBackupFiles())
        {
            // Only check the backup location when it may hold files not yet
            // moved back to the volume.
            File backupFile = new File (backupLocationFile, relativepath);
            if (backupFile.isFile())
            {
                return true;
            }
        }
        File volumeFile = new File (resolvedRootFile, relativepath);
        if (volumeFile.isFile())
        {
            return true;
        }
        else
        {
            return false;
        }
    }


    /**
     * Selection: normal state with a backup directory present gives BackupModeUpload, which writes
     * to the volume root but refuses if either location already has the file. Normal state with no
     * backup directory gives NormalModeUpload. Backup state gives BackupModeUpload writing into
     * the backup area. Any other state is refused as a read-only violation.
     */
    public FileWriteInfo preSaveFileUpload(FSCTicketCommon ticket, FMSLogger logger) 
        throws FMSInternalVolumeIOException,
                FMSInternalRequestException
    {
        if (normalmode)
        {
            if (hasBackupFiles())
            {
                return new BackupModeUpload(ticket, logger);
            }
            else
            {
                return new NormalModeUpload(ticket, logger);
            }
        }
        else if (backupmode)
        {
            return new BackupModeUpload(ticket, logger);
        }
        else
        {
            String logmsg = "Attempted to write read-only volume. '" + this.toString() + ticket.getRelativePath() + "'";
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_VIOLATION;
            if (logger.isError())
            {
                logger.error(logmsg);
            }
            throw new FMSInternalRequestException(specificErrorInfo, specificErrorInfo.getLocalizableMsg(), logmsg, null);
        }
    }


    /**
     * Same selection as preSaveFileUpload, applied to the ticket's ".meta" file. Unlike file
     * uploads, the metadata strategies replace an existing target.
     */
    public FileWriteInfo preSaveMetaFile(FSCTicketCommon ticket, FMSLogger logger) 
        throws FMSInternalVolumeIOException,
                FMSInternalRequestException
    {
        if (normalmode)
        {
            if (hasBackupFiles())
            {
                return new BackupModeMetadataUpload(ticket, logger);
            }
            else
            {
                return new NormalModeMetadataUpload(ticket, logger);
            }
        }
        else if (backupmode)
        {
            return new BackupModeMetadataUpload(ticket, logger);
        }
        else
        {
            String logmsg = "Attempted to write read-only volume. '" + this.toString() + ticket.getRelativePath() + "'";
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_VIOLATION;
            if (logger.isError())
            {
                logger.error(logmsg);
            }
            throw new FMSInternalRequestException(specificErrorInfo, specificErrorInfo.getLocalizableMsg(), logmsg, null);
        }
    }


    /**
     * Same selection as preSaveFileUpload for one byte range of a sectioned upload. The range
     * becomes part of the section file's name.
     */
    public FileWriteInfo preSaveFileSection(FSCTicketCommon ticket, FMSLogger logger, SimpleRange range)
        throws FMSInternalVolumeIOException,
                FMSInternalRequestException
    {
        if (normalmode)
        {
            if (hasBackupFiles())
            {
                return new BackupModeSectionUpload(ticket, logger, range);
            }
            else
            {
                return new NormalModeSectionUpload(ticket, logger, range);
            }
        }
        else if (backupmode)
        {
            return new BackupModeSectionUpload(ticket, logger, range);
        }
        else
        {
            String logmsg = "Attempted to write read-only volume. '" + this.toString() + ticket.getRelativePath() + "'";
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_VIOLATION;
            if (logger.isError())
            {
                logger.error(logmsg);
            }
            throw new FMSInternalRequestException(specificErrorInfo, specificErrorInfo.getLocalizableMsg(), logmsg, null);
        }
    }


    /**
     * Same selection as preSaveFileUpload for combining uploaded sections. The false flag means
     * finish() checks for an existing target again and renames the reassembled file into place.
     */
    public FileWriteInfo preReassemble(FSCTicketCommon ticket, FMSLogger logger) 
        throws FMSInternalVolumeIOException,
                FMSInternalRequestException
    {
        if (normalmode)
        {
            if (hasBackupFiles())
            {
                return new BackupModeSectionReassemble(ticket, logger, false);
            }
            else
            {
                return new NormalModeSectionReassemble(ticket, logger, false);
            }
        }
        else if (backupmode)
        {
            return new BackupModeSectionReassemble(ticket, logger, false);
        }
        else
        {
            String logmsg = "Attempted to write read-only volume. '" + this.toString() + ticket.getRelativePath() + "'";
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_VIOLATION;
            if (logger.isError())
            {
                logger.error(logmsg);
            }
            throw new FMSInternalRequestException(specificErrorInfo, specificErrorInfo.getLocalizableMsg(), logmsg, null);
        }
    }


    /**
     * Identical to preReassemble except for the true flag. In that mode finish() skips the
     * existence check and the rename, and only closes idle handles on the target.
     */
    public FileWriteInfo observeReassemble(FSCTicketCommon ticket, FMSLogger logger) 
        throws FMSInternalVolumeIOException,
                FMSInternalRequestException
    {
        if (normalmode)
        {
            if (hasBackupFiles())
            {
                return new BackupModeSectionReassemble(ticket, logger, true);
            }
            else
            {
                return new NormalModeSectionReassemble(ticket, logger, true);
            }
        }
        else if (backupmode)
        {
            return new BackupModeSectionReassemble(ticket, logger, true);
        }
        else
        {
            String logmsg = "Attempted to write read-only volume. '" + this.toString() + ticket.getRelativePath() + "'";
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_VIOLATION;
            if (logger.isError())
            {
                logger.error(logmsg);
            }
            throw new FMSInternalRequestException(specificErrorInfo, specificErrorInfo.getLocalizableMsg(), logmsg, null);
        }
    }


    /**
     * Same selection as preSaveFileUpload. The returned object only reports where the target and
     * its ".dmpart" file would be, and its abort and finish do nothing. It still creates parent
     * directories.
     */
    public FileWriteInfo preQuery(FSCTicketCommon ticket, FMSLogger logger) 
        throws FMSInternalVolumeIOException,
                FMSInternalRequestException
    {
        if (normalmode)
        {
            if (hasBackupFiles())
            {
                return new BackupModeUploadQuery(ticket, logger);
            }
            else
            {
                return new NormalModeUploadQuery(ticket, logger);
            }
        }
        else if (backupmode)
        {
            return new BackupModeUploadQuery(ticket, logger);
        }
        else
        {
            String logmsg = "Attempted to query upload to read-only volume. '" + this.toString() + ticket.getRelativePath() + "'";
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_VIOLATION;
            if (logger.isError())
            {
                logger.error(logmsg);
            }
            throw new FMSInternalRequestException(specificErrorInfo, specificErrorInfo.getLocalizableMsg(), logmsg, null);
        }
    }

    /**
     * Same selection as preSaveFileUpload. Here replace=true starts from an empty temp file, while
     * false starts from a copy of the current file so new data can be appended.
     */
    public FileWriteInfo preSaveFileAppendOrOverwrite(FSCTicketCommon ticket, boolean replace, FMSLogger logger) 
        throws FMSInternalVolumeIOException,
                FMSInternalRequestException
    {
        if (normalmode)
        {
            if (hasBackupFiles())
            {
                return new BackupModeAppendOrOverwrite(ticket, logger, replace);
            }
            else 
            {
                return new NormalModeAppendOrOverwrite(ticket, logger, replace);
            }
        }
        else if (backupmode)
        {
            return new BackupModeAppendOrOverwrite(ticket, logger, replace);
        }
        else
        {
            String logmsg = "Attempted to write read-only volume. '" + this.toString() + ticket.getRelativePath() + "'";
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_VIOLATION;
            if (logger.isError())
            {
                logger.error(logmsg);
            }
            throw new FMSInternalRequestException(specificErrorInfo, specificErrorInfo.getLocalizableMsg(), logmsg, null);
        }
    }


    /**
     * Locks the saved file when locking is on, with failure only a warning. It then writes
     * metadata only when metaMap has entries. A null or empty map returns null without touching
     * any meta file.
     */
    public Map<String,String> postSaveFile(
        File f, 
        long retryMs,
        FSCTicketCommon ticket,
        Map<String,String> metaMap,
        FMSLogger logger
        ) 
    {
        if (isFileLockedInVolume())
        {
            if (! FmsFilePermission.lock(f))
            {
                if (logger.isWarn())
                {
                    logger.warn("Warning unable to lock '" + this.toString() + ticket.getRelativePath() + "'");
                }
            }
        }
        if ((metaMap != null)  &&  (metaMap.size() > 0))
        {
            return saveMetadataForFile(f, retryMs, ticket, metaMap, logger);
        }
        else
        {
            return null;
        }
    }


    public File getBackupLocationFile()
    {
        return backupLocationFile;
    }

    public File getRootFile()
    {
        return resolvedRootFile;
    }

    /**
     * Returns the same value as getSite.
     */
    public String getEnterpriseId()
    {
        return site;
    }

    /**
     * Fixed ticket version string for this volume type.
     */
    public String getTicketVersion()
    {
        return "v100";
    }
    /**
     * Returns the total count of files found in this volume directory.
     * 
     * @param   includeDirsInCount      Should directory files (or symbolic links) be counted?
     * @return  total count of files found in this volume
     */
    public long getTotalFileCount(boolean includeDirsInCount)
    {
        // Counts from the resolved root, so files still in the backup location are not included.
        return FileUtil.getFileCountForDir (getRootFile(), includeDirsInCount);
    }


    /**
     * Delete this root directory and all empty subdirectories (skipping any that have files).
     * 
     * @return  Did the deletion succeed?
     */
    public boolean deleteRootDirectory ()
    {
        // Operates on the resolved root only. The backup location is left as it is.
        return FileUtil.deleteDirAndEmptySubdirs (getRootFile());
    }

    /**
     * Strategy for a whole-file upload that must not replace an existing file. The constructor
     * rejects an existing target and creates a uniquely named temp beside it. finish() checks
     * again, renames the temp onto the target and locks it. The protected no-arg constructor
     * leaves every field null for subclasses that set them up themselves.
     */
    private class NormalModeUpload implements FileWriteInfo
    {
        protected File targetFile;
        protected File tempFile;
        protected FSCTicketCommon ticket;
        protected FMSLogger logger;

        protected NormalModeUpload()
        { 
            // Subclasses must initialize behavior.
        }

        private NormalModeUpload(FSCTicketCommon ticket, FMSLogger logger) 
            throws FMSInternalVolumeIOException,
                    FMSInternalRequestException
        {
            // In this class the write root is always the resolved volume root, whatever the
            // ticket.
            String rootDir = getRootForWrite(ticket);
            File volumeFile = new File (rootDir, ticket.getRelativePath());
            // This early rejection avoids a pointless upload. finish() repeats the check because
            // another upload may create the same file before the rename.
            if (! Volume.OVERWRITE_ALLOWED)
            {
                if (volumeFile.exists())
                {
                    String logmsg = "Not allowed to overwrite existing volume file '" + Volume.this.toString() + ticket.getRelativePath() + "'";
                    FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4;
                    String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), Volume.this.getId(), Volume.this.getRoot(), ticket.getRelativePath());
                    if (logger.isError())
                    {
                        logger.error(logmsg);
                    }
                    throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
                }
            }
            createParentDirs(volumeFile, ticket, logger);
            File tempFile;
                try
                {
                    // The temp lives in the target's own directory, so the final renameTo stays
                    // within one directory. For a target "b.dat" the temp is named "b.dat", then a
                    // generated number, then ".upload".
                    tempFile = File.createTempFile(volumeFile.getName(), ".upload", volumeFile.getParentFile());
                }
                catch (IOException ioe)
                {
                    String logmsg = "Unable to create volume file '" + Volume.this.toString() + ticket.getRelativePath() + "' " + ioe.getMessage();
                    FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                    String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), Volume.this.getId(), Volume.this.getRoot(), ticket.getRelativePath());
                    throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
                }
                this.logger = logger;
                this.targetFile = volumeFile;
                this.tempFile = tempFile;
                this.ticket = ticket;
        }


        /**
         * Removes the temp only while it is still a regular file. After a successful rename the
         * temp path no longer exists, so a late abort does nothing.
         */
        public void abort()
        {
            if (tempFile.isFile())
            {
                if (! tempFile.delete())
                {
                    if (logger.isWarn())
                    {
                        logger.warn("Warning unable to delete: '" + tempFile.getAbsolutePath() + "'");
                    }
                }
            }
        }


        public void finish(FileHandleCacheCallback callback)
            throws FMSInternalVolumeIOException,
                    FMSInternalRequestException
        {
            finish(callback, false);
        }


        /**
         * Runs in order: the overwrite check, closing cached handles on the target, the rename,
         * then locking. A failed rename removes the temp through abort() before throwing, so the
         * upload leaves nothing behind.
         */
        public void finish(FileHandleCacheCallback callback, boolean append)
            throws FMSInternalVolumeIOException,
                    FMSInternalRequestException
        {
            // Verify again that file doesn't exist
            if (! Volume.OVERWRITE_ALLOWED)
            {
                if (targetFile.exists())
                {
                    String logmsg = "Not allowed to overwrite existing volume file '" + Volume.this.toString() + ticket.getRelativePath() + "'";
                    FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4;
                    String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), Volume.this.getId(), Volume.this.getRoot(), ticket.getRelativePath());
                    if (logger.isError())
                    {
                        logger.error(logmsg);
                    }
                    throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
                }
            }
            if (callback != null)
            {
                // close all read and write handles for the target file.
                callback.closeAllIdleHandles(targetFile);
            }

            // Note:  readers should expect unrecognized files until rename()! --
            // regardless of filename or extension.
            if (! tempFile.renameTo(targetFile))
            {
                String logmsg = "Unable to rename file after upload operation: '" + Volume.this.toString() + ticket.getRelativePath() + "'";
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
                String localizableMsg = specificErrorInfo.getLocalizableMsg(tempFile.getAbsolutePath(), "Unable to rename file after upload operation.");
                if (logger.isError())
                {
                    logger.error(logmsg);
                }
                abort();
                throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
            }
            if (isFileLockedInVolume())
            {
                if (! FmsFilePermission.lock(targetFile))
                {
                    if (logger.isWarn())
                    {
                        logger.warn("Warning unable to lock '" + Volume.this.toString() + ticket.getRelativePath() + "'");
                    }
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

        /**
         * Builds the exception for I/O errors met while the caller writes to the temp file. It
         * returns the exception and leaves throwing to the caller.
         */
        public FMSInternalVolumeIOException genFMSInternalVolumeIOException(IOException e)
        {
            String logmsg = "IOException creating/writing file '" + Volume.this.toString() + ticket.getRelativePath() + "' " + ExceptionCauseFinder.describeCause(e);
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), Volume.this.getId(), Volume.this.getRoot(), ticket.getRelativePath());
            return new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
        }
    }

    /**
     * Backup-aware whole-file upload. It uses the no-arg parent constructor, so NormalModeUpload's
     * volume-root checks do not run. It refuses when either the volume root or the backup location
     * already holds the file, and writes to the backup copy in backup state or the volume copy
     * otherwise.
     */
    private final class BackupModeUpload extends NormalModeUpload
    {
        private File otherFile;

        private BackupModeUpload(FSCTicketCommon ticket, FMSLogger logger) 
            throws FMSInternalVolumeIOException,
                    FMSInternalRequestException
        {
            File volumeFile = new File (resolvedRootFile, ticket.getRelativePath());
            File backupFile = new File (backupLocationFile, ticket.getRelativePath());
            if (! Volume.OVERWRITE_ALLOWED)
            {
                if (backupFile.exists() || volumeFile.exists())
                {
                    String logmsg = "Not allowed to overwrite existing volume file '" + Volume.this.toString() + ticket.getRelativePath() + "'";
                    FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4;
                    String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), Volume.this.getId(), Volume.this.getRoot(), ticket.getRelativePath());
                    if (logger.isError())
                    {
                        logger.error(logmsg);
                    }
                    throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
                }
            }
            File targetFile;
            // otherFile is the location not written to. finish() checks it again so the same
            // relative path never ends up in both places.
            if (backupmode)
            {
                targetFile = backupFile;
                otherFile = volumeFile;
            }
            else
            {
                targetFile = volumeFile;
                otherFile = backupFile;
            }
            createParentDirs(targetFile, ticket, logger);
            File tempFile;
                try
                {
                    tempFile = File.createTempFile(targetFile.getName(), ".upload", targetFile.getParentFile());
                }
                catch (IOException ioe)
                {
                    String logmsg = "Unable to create volume file '" + Volume.this.toString() + ticket.getRelativePath() + "' " + ioe.getMessage();
                    FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                    String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), Volume.this.getId(), Volume.this.getRoot(), ticket.getRelativePath());
                    throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
                }
                // Raises the flag that makes reads look in the backup location. It is set as soon
                // as the temp is created, before any data is written.
                if (backupmode)
                {
                    setHasUnmovedBackupFiles(true);
                }
                this.logger = logger;
                this.targetFile = targetFile;
                this.tempFile = tempFile;
                this.ticket = ticket;
        }


        public void finish(FileHandleCacheCallback callback)
            throws FMSInternalVolumeIOException,
                    FMSInternalRequestException
        {
            finish(callback, false);
        }


        /**
         * Checks the other location just before handing over to NormalModeUpload.finish. That
         * method checks the target location itself and then renames and locks.
         */
        public void finish(FileHandleCacheCallback callback, boolean discardPreviousMeta)
            throws FMSInternalVolumeIOException,
                    FMSInternalRequestException
        {
            // Make sure the file doesn't exist in the other location either.
            if (otherFile.exists())
            {
                String logmsg = "Not allowed to overwrite existing volume file '" + Volume.this.toString() + ticket.getRelativePath() + "'";
                FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4;
                String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), Volume.this.getId(), Volume.this.getRoot(), ticket.getRelativePath());
                if (logger.isError())
                {
                    logger.error(logmsg);
                }
                throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
            }

            super.finish(callback, discardPreviousMeta);
        }
    }


    /**
     * Strategy that replaces an existing file. The temp starts empty (overwrite) or as a copy of
     * the current file (append). finish() deletes the current target and renames the temp in its
     * place, so the path is briefly absent between those two steps.
     */
    private class NormalModeAppendOrOverwrite implements FileWriteInfo
    {
        protected File targetFile;
        protected File tempFile;
        protected FSCTicketCommon ticket;
        protected FMSLogger logger;

        protected NormalModeAppendOrOverwrite()
        { 
            // Subclasses must initialize behavior.
        }

        private NormalModeAppendOrOverwrite(FSCTicketCommon ticket, FMSLogger logger, boolean replace) 
            throws FMSInternalVolumeIOException,
                    FMSInternalRequestException
        {
            String rootDir = getRootForWrite(ticket);
            File volumeFile = new File (rootDir, ticket.getRelativePath());
            createParentDirs(volumeFile, ticket, logger);
            File tempFile = null;
            try 
            {
                // The suffix shows the operation in the temp name: ".overwrite" when replace is
                // true, ".append" otherwise.
                tempFile = File.createTempFile(volumeFile.getName(), tempSuffix(replace), volumeFile.getParentFile());
                if (! replace)
                {
                    // length() is 0 for a missing file, so appending to a file that does not exist
                    // yet starts from an empty temp.
                    long volfilesize = volumeFile.length();
                    if (volfilesize > 0)
                    {
                        long copiedBytes = FmsFilePermission.copyFile(volumeFile.getPath(), tempFile.getPath());
                        if (copiedBytes != volfilesize)
                        {
                            String logmsg = "Error copying '" + volumeFile.getAbsolutePath() + "' to '" + tempFile.getAbsolutePath() + "'";
                            if (logger.isError())
                            {
                                logger.error(logmsg);
                            }
                            // Thrown inside the try so the catch below both removes the incomplete
                            // temp and converts the failure to FMSInternalVolumeIOException.
                            throw new IOException(logmsg);
                        }
                        // Keeps the original timestamp on the copy. Failure is logged but does not
                        // stop the operation.
                        if (! tempFile.setLastModified(volumeFile.lastModified()))
                        {
                            if (logger.isError())
                            {
                                logger.error("Could not set last modified time for " + tempFile.getAbsolutePath());
                            }
                        }
                    }
                }
            }
            catch (IOException ioe)
            {
                // Remove destination file if the copy failed.
                if (tempFile != null)
                {
                    if (tempFile.exists())
                    {
                        if (! tempFile.delete())
                        {
                            if (logger.isError())
                            {
                                logger.error("Error deleting file '" + tempFile.getPath() + "'");
                            }
                        }
                    }
                }
                String logmsg = "Unable to create volume file '" + Volume.this.toString() + ticket.getRelativePath() + "' " + ioe.getMessage();
                FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), Volume.this.getId(), Volume.this.getRoot(), ticket.getRelativePath());
                throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
            }
            this.logger = logger;
            this.targetFile = volumeFile;
            this.tempFile = tempFile;
            this.ticket = ticket;
        }


        protected String tempSuffix(boolean replace)
        {
            if(replace)
            {
                return ".overwrite";
            }
            else
            {
                return ".append";
            }
        }


        public void abort()
        {
            if(tempFile.isFile())
            {
                if(!tempFile.delete())
                {
                    if(logger.isWarn())
                    {
                        logger.warn("Warning unable to delete: '" + tempFile.getAbsolutePath() + "'");
                    }
                }
            }
        }


        public void finish(FileHandleCacheCallback callback) 
            throws FMSInternalVolumeIOException
        {
            finish(callback, false);
        }


        /**
         * Runs in order: close handles, unlock the target, delete it with retries, rename the
         * temp, lock it, then update metadata if asked. A failed delete relocks the target,
         * removes the temp and throws, leaving the original file in place.
         */
        public void finish(FileHandleCacheCallback callback, boolean discardPreviousMeta) 
            throws FMSInternalVolumeIOException
        {
            if(callback != null)
            {
                // close all read and write handles for the target file.
                callback.closeAllIdleHandles(targetFile);
            }

            boolean dolocking = isFileLockedInVolume();

            // Note:  readers should expect unrecognized files until rename()! --
            // regardless of filename or extension.
            if(targetFile.isFile())
            {
                if(dolocking)
                {
                    if(!FmsFilePermission.unlock(targetFile))
                    {
                        if(logger.isDebug())
                        {
                            logger.debug("Warning unable to unlock '" + Volume.this.toString() + ticket.getRelativePath() + "'");
                        }
                    }
                }
            }
            // Passes 11000 as the retry argument to deleteRetryHelper, the same value used by the
            // section upload finish().
            if(!deleteRetryHelper(targetFile, 11000, logger))
            {
                if(dolocking)
                {
                    if(!FmsFilePermission.lock(targetFile))
                    {
                        if(logger.isWarn())
                        {
                            logger.warn("Warning unable to lock '" + Volume.this.toString() + ticket.getRelativePath() + "'");
                        }
                    }
                }

                abort();
                String logmsg = "Unable to delete file for append/overwrite operation: '" + targetFile.getAbsolutePath() + "'";
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
                String localizableMsg = specificErrorInfo.getLocalizableMsg(targetFile.getAbsolutePath(), "Unable to delete file for append/overwrite operation.");
                if(logger.isError())
                    logger.error(logmsg);
                throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
            }

            if(tempFile.renameTo(targetFile))
            {
                if(dolocking)
                {
                    if(!FmsFilePermission.lock(targetFile))
                    {
                        if(logger.isWarn())
                        {
                            logger.warn("Warning unable to lock '" + Volume.this.toString() + ticket.getRelativePath() + "'");
                        }
                    }
                }

                try
                {
                    // When discardPreviousMeta is true and a meta file exists, it stores the new
                    // size and resets the digest fields to "None" and unknown certainty. The meta
                    // file then no longer claims a digest for content that has changed.
                    if(discardPreviousMeta)
                    {
                        MetaFileHelper metaFileHelper = new MetaFileHelper(Volume.this, ticket.getRelativePath());
                        if(metaFileHelper.isMetaFileExists())
                        {
                            long filesize = targetFile.length();
                            metaFileHelper.setFileSize(filesize);
                            metaFileHelper.setWfDigestAlgorithm("None");
                            metaFileHelper.setWfDigestCertainty(DigestFormat.CERTAINTY.unknown);
                            metaFileHelper.setWfDigest("None");
                            metaFileHelper.saveToVolume();
                        }
                    }
                }
                catch(IOException ioe)
                {
                    // Reached only after the rename has succeeded, so the new data stays in place
                    // even though the caller gets an exception about the meta file.
                    handleMetaFileException(targetFile, tempFile, logger);
                }
            }
            else
            {
                // By this point the target has already been deleted. The temp is kept and locked,
                // and the message names both paths so the file can be renamed by hand.
                if(logger.isError())
                {
                    logger.error("Rename of '" + Volume.this.toString() + ticket.getRelativePath() + "' has failed.");
                }
                if(dolocking)
                {
                    if(!FmsFilePermission.lock(tempFile))
                    {
                        if(logger.isWarn())
                        {
                            logger.warn("Warning unable to lock '" + Volume.this.toString() + ticket.getRelativePath() + "'");
                        }
                    }
                }
                String logmsg = "Rename of an append/overwrite operation has failed, this has left a backup file " + "in the volume: '" + Volume.this.toString() + ticket.getRelativePath() + "'" + "The file '" + tempFile.getAbsolutePath() + "' should be renamed to '" + targetFile.getAbsolutePath() + "' by an administrator.";
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
                String localizableMsg = specificErrorInfo.getLocalizableMsg(tempFile.getAbsolutePath(), "Unable to rename file after append/overwrite operation.");
                if(logger.isError())
                    logger.error(logmsg);
                throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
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

        public FMSInternalVolumeIOException genFMSInternalVolumeIOException(IOException e)
        {
            String logmsg = "IOException creating/writing file '" + Volume.this.toString() + targetFile.getAbsolutePath() + "' " + ExceptionCauseFinder.describeCause(e);
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), Volume.this.getId(), Volume.this.getRoot(), targetFile.getAbsolutePath());
            return new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
        }
    }


    /**
     * Always throws. It is used when the data file was replaced but its meta file could not be
     * updated.
     */
    private void handleMetaFileException(File targetFile, File tempFile, FMSLogger logger)
        throws FMSInternalVolumeIOException
    {
        String logmsg = "Unable to append the meta data file" + targetFile.getAbsolutePath() + ".meta";
        FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
        String localizableMsg = specificErrorInfo.getLocalizableMsg(tempFile.getAbsolutePath(), "Unable to append the meta data file.");
        if(logger.isError())
            logger.error(logmsg);
        throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
    }


    /**
     * Backup-aware append or overwrite. It writes the backup copy in backup state and the volume
     * copy otherwise. For append, the starting content is taken from the more recently modified of
     * the two copies. Its finish() is inherited, so it deletes and replaces only the chosen
     * target.
     */
    private final class BackupModeAppendOrOverwrite extends NormalModeAppendOrOverwrite
    {

        private BackupModeAppendOrOverwrite(FSCTicketCommon ticket, FMSLogger logger, boolean replace)
            throws FMSInternalVolumeIOException,
                    FMSInternalRequestException
        {
            File volumeFile = new File (resolvedRootFile, ticket.getRelativePath());
            File backupFile = new File (backupLocationFile, ticket.getRelativePath());
            File targetFile;
            if(backupmode)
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
                tempFile = File.createTempFile(targetFile.getName(), tempSuffix(replace), targetFile.getParentFile());
                if(!replace)
                {
                    File copySrcFile;
                    // A missing file has lastModified 0, so an existing copy always beats a
                    // missing one. If both are missing, or the times are equal, the volume copy is
                    // used, and a missing volume copy has length 0 and yields an empty temp.
                    if(backupFile.lastModified() > volumeFile.lastModified())
                    {
                        copySrcFile = backupFile;
                    }
                    else
                    {
                        copySrcFile = volumeFile;
                    }
                    long srcsize = copySrcFile.length();
                    if(srcsize > 0)
                    {
                        long copiedBytes = FmsFilePermission.copyFile(copySrcFile.getPath(), tempFile.getPath());
                        if(copiedBytes != srcsize)
                        {
                            String logmsg = "Error copying '" + copySrcFile.getAbsolutePath() + "' to '" + tempFile.getAbsolutePath() + "'";
                            if(logger.isError())
                            {
                                logger.error(logmsg);
                            }
                            throw new IOException(logmsg);
                        }
                        if(!tempFile.setLastModified(copySrcFile.lastModified()))
                        {
                            if(logger.isError())
                            {
                                logger.error("Could not set last modified time for " + tempFile.getAbsolutePath());
                            }
                        }
                    }
                }
            }
            catch(IOException ioe)
            {
                // Remove destination file if the copy failed.
                if(tempFile != null)
                {
                    if(tempFile.exists())
                    {
                        if(!tempFile.delete())
                        {
                            if(logger.isError())
                            {
                                logger.error("Error deleting file '" + tempFile.getPath() + "'");
                            }
                        }
                    }
                }
                String logmsg = "Unable to create volume file '" + Volume.this.toString() + ticket.getRelativePath() + "' " + ioe.getMessage();
                FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), Volume.this.getId(), Volume.this.getRoot(), ticket.getRelativePath());
                throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
            }
            if(backupmode)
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
     * Strategy for replacing the ticket's "<path>.meta" file under the volume root. finish()
     * unlocks and deletes any existing meta file, then renames the temp into place and locks it.
     */
    private class NormalModeMetadataUpload implements FileWriteInfo
    {
        protected File targetFile;
        protected File tempFile;
        protected FSCTicketCommon ticket;
        protected FMSLogger logger;

        protected NormalModeMetadataUpload(FSCTicketCommon ticket, FMSLogger logger) 
            throws FMSInternalVolumeIOException,
                    FMSInternalRequestException
        {
            File volumeFile = new File (resolvedRootFile, ticket.getRelativePath() + ".meta");
            createParentDirs(volumeFile, ticket, logger);
            File tempFile;
                try 
                {
                    tempFile = File.createTempFile(volumeFile.getName(), ".upload", volumeFile.getParentFile());
                }
                catch (IOException ioe)
                {
                    String logmsg = "Unable to create volume file '" + Volume.this.toString() + ticket.getRelativePath() + "' " + ioe.getMessage();
                    FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                    String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), Volume.this.getId(), Volume.this.getRoot(), ticket.getRelativePath());
                    throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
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
                if (! tempFile.delete())
                {
                    if (logger.isWarn())
                    {
                        logger.warn("Warning unable to delete: '" + tempFile.getAbsolutePath() + "'");
                    }
                }
            } 
        }


        public void finish(FileHandleCacheCallback callback)
            throws FMSInternalVolumeIOException,
                    FMSInternalRequestException
        {
            finish(callback, false);
        }


        /**
         * An unlock failure aborts before any delete is tried. A delete failure relocks the old
         * meta file, removes the temp and throws, so the previous metadata stays in place.
         */
        public void finish(FileHandleCacheCallback callback, boolean append)
            throws FMSInternalVolumeIOException,
                    FMSInternalRequestException,
                    FMSInternalRequestException
        {
            if (callback != null)
            {
                // close all read and write handles for the target file.
                callback.closeAllIdleHandles(targetFile);
            }

            // Remove an existing metafile before replacing it.
            if (targetFile.exists())
            {
                if (isFileLockedInVolume())
                {
                    if (! FmsFilePermission.unlock(targetFile))
                    {
                        String logmsg = "Could not unlock volume metafile '" + Volume.this.toString() + ticket.getRelativePath() + "'";
                        FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
                        String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), logmsg);
                        if (logger.isError())
                        {
                            logger.error(logmsg);
                        }
                        abort();
                        throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
                    }
                }
                // A single delete attempt with no retry, unlike the append and section strategies,
                // which use deleteRetryHelper.
                if (! FmsFilePermission.deleteFile(targetFile))
                {
                    if (isFileLockedInVolume())
                    {
                        if (! FmsFilePermission.lock(targetFile))
                        {
                            if (logger.isWarn())
                            {
                                logger.warn("Unable to lock volume metafile '" + Volume.this.toString() + ticket.getRelativePath() + "'");
                            }
                        }
                    }
                    String logmsg = "Unable to overwrite volume metafile '" + Volume.this.toString() + ticket.getRelativePath() + "'";
                    FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
                    String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), "Unable to overwrite volume metafile.");
                    if (logger.isError())
                    {
                        logger.error(logmsg);
                    }
                    abort();
                    throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
                }
            }

            // Note:  readers should expect unrecognized files until rename()! --
            // regardless of filename or extension.

            if (! tempFile.renameTo(targetFile))
            {
                String logmsg = "Unable to rename file after metadata upload operation: '" + Volume.this.toString() + ticket.getRelativePath() + "'";
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
                String localizableMsg = specificErrorInfo.getLocalizableMsg(tempFile.getAbsolutePath(), "Unable to rename metafile after upload.");
                if (logger.isError())
                {
                    logger.error(logmsg);
                }
                abort();
                throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
            }
            if (isFileLockedInVolume())
            {
                if (! FmsFilePermission.lock(targetFile))
                {
                    if (logger.isWarn())
                    {
                        logger.warn("Unable to lock metafile '" + Volume.this.toString() + ticket.getRelativePath() + "'");
                    }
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

        public FMSInternalVolumeIOException genFMSInternalVolumeIOException(IOException e)
        {
            String logmsg = "IOException creating/writing file '" + Volume.this.toString() + ticket.getRelativePath() + "' " + ExceptionCauseFinder.describeCause(e);
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), Volume.this.getId(), Volume.this.getRoot(), ticket.getRelativePath());
            return new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
        }
    }

    /**
     * The parent constructor first creates a temp beside the volume-root meta file, and abort()
     * removes it at once. A new temp is then made beside the chosen target, so only one temp
     * remains.
     */
    private final class BackupModeMetadataUpload extends NormalModeMetadataUpload
    {
        private BackupModeMetadataUpload(FSCTicketCommon ticket, FMSLogger logger) 
            throws FMSInternalVolumeIOException,
                    FMSInternalRequestException
        {
            super(ticket, logger);
            abort();
            File volumeFile = new File (resolvedRootFile, ticket.getRelativePath() + ".meta");
            File backupFile = new File (backupLocationFile, ticket.getRelativePath() + ".meta");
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
                // The ".dmpart" suffix, together with a name that starts with the meta file's
                // name, means the wildcard in deleteDownloadManagerPartialFiles also matches this
                // temp.
                tempFile = File.createTempFile(targetFile.getName(), ".dmpart", targetFile.getParentFile());
            }
            catch (IOException ioe)
            {
                String logmsg = "Unable to create volume file '" + Volume.this.toString() + ticket.getRelativePath() + "' " + ioe.getMessage();
                FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), Volume.this.getId(), Volume.this.getRoot(), ticket.getRelativePath());
                throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
            }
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
     * Stores one byte range as its own file, "<path>.<min>-<max>.dmpart". For example, range 0 to
     * 1023 of "a/b.dat" goes to "a/b.dat.0-1023.dmpart". The temp starts empty. Only the
     * one-argument finish() is overridden here; the two-argument form is still the one inherited
     * from NormalModeAppendOrOverwrite.
     */
    private class NormalModeSectionUpload extends NormalModeAppendOrOverwrite
    {

        private NormalModeSectionUpload(FSCTicketCommon ticket, FMSLogger logger, SimpleRange range) 
            throws FMSInternalVolumeIOException,
                    FMSInternalRequestException
        {
            File volumeFile = new File 
            (
                resolvedRootFile, 
                ticket.getRelativePath() + "." + range.getMin() + "-" + range.getMax() + ".dmpart" 
            );
            createParentDirs(volumeFile, ticket, logger);
            File tempFile;
                try
                {
                    tempFile = File.createTempFile(volumeFile.getName(), ".upload", volumeFile.getParentFile());
                }
                catch (IOException ioe)
                {
                    String logmsg = "Unable to create volume file '" + Volume.this.toString() + ticket.getRelativePath() + "' " + ioe.getMessage();
                    FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                    String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), Volume.this.getId(), Volume.this.getRoot(), ticket.getRelativePath());
                    throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
                }
                this.logger = logger;
                this.targetFile = volumeFile;
                this.tempFile = tempFile;
                this.ticket = ticket;
        }


        /**
         * Replaces any earlier copy of the same section: close handles, unlock, delete with
         * retries, then rename the temp and lock it. No metadata is touched.
         */
        public void finish(FileHandleCacheCallback callback)
            throws FMSInternalVolumeIOException
        {
            if (callback != null)
            {
                // close all read and write handles for the target file.
                callback.closeAllIdleHandles(targetFile);
            }

            boolean dolocking = isFileLockedInVolume();

            // Note:  readers should expect unrecognized files until rename()! --
            // regardless of filename or extension.
            if (targetFile.isFile())
            {
                if (dolocking)
                {
                    if (! FmsFilePermission.unlock(targetFile))
                    {
                        if (logger.isDebug())
                        {
                            logger.debug("Warning unable to unlock '" + Volume.this.toString() + targetFile.getAbsolutePath() + "'");
                        }
                    }
                }
            }

            //-----------------------------
            // Delete the previous target first...
            //-----------------------------
            if (! deleteRetryHelper(targetFile, 11000, logger))
            {
                if (dolocking)
                {
                    if (! FmsFilePermission.lock(targetFile))
                    {
                        if (logger.isWarn())
                        {
                            logger.warn("Warning unable to lock '" + Volume.this.toString() + targetFile.getAbsolutePath() + "'");
                        }
                    }
                }

                abort();
                String logmsg = "Unable to delete file for append/overwrite operation: '" + targetFile.getAbsolutePath() + "'";
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
                String localizableMsg = specificErrorInfo.getLocalizableMsg(targetFile.getAbsolutePath(), "Unable to delete file for append/overwrite operation.");
                if (logger.isError())
                {
                    logger.error(logmsg);
                }
                throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
            }

            //-----------------------------
            // Now rename above file...
            //-----------------------------
            if (tempFile.renameTo(targetFile))
            {
                if (dolocking)
                {
                    if (! FmsFilePermission.lock(targetFile))
                    {
                        if (logger.isWarn())
                        {
                            logger.warn("Warning unable to lock '" + Volume.this.toString() + targetFile.getAbsolutePath() + "'");
                        }
                    }
                }
            }
            else
            {
                if (logger.isError())
                {
                    logger.error("Rename of '" + Volume.this.toString() + targetFile.getAbsolutePath() + "' has failed.");
                }
                if (dolocking)
                {
                    if (! FmsFilePermission.lock(tempFile))
                    {
                        if (logger.isWarn())
                        {
                            logger.warn("Warning unable to lock '" + Volume.this.toString() + targetFile.getAbsolutePath() + "'");
                        }
                    }
                }
                String logmsg =
                    "Rename of an append/overwrite operation has failed, this has left a backup file " +
                    "in the volume: '" + Volume.this.toString() + targetFile.getAbsolutePath() + "'" +
                    "The file '" + tempFile.getAbsolutePath() + "' " +
                    "should be renamed to '" + targetFile.getAbsolutePath() + "' by an administrator.";
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
                String localizableMsg = specificErrorInfo.getLocalizableMsg(tempFile.getAbsolutePath(), "Unable to rename file after append/overwrite operation.");
                if (logger.isError())
                {
                    logger.error(logmsg);
                }
                throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
            }
        }
    }

    /**
     * Strategy for combining sections into the final file. The constructor creates no temp;
     * tempFile is the fixed path "<path>.dmpart" under the volume root, which other code fills.
     * finish() renames it onto the target, unless observe is set.
     */
    private class NormalModeSectionReassemble implements FileWriteInfo
    {
        protected File targetFile;
        protected File tempFile;
        protected FSCTicketCommon ticket;
        protected FMSLogger logger;
        protected final boolean observe;

        private NormalModeSectionReassemble(FSCTicketCommon ticket, FMSLogger logger, boolean observe) 
            throws FMSInternalVolumeIOException,
                    FMSInternalRequestException
        {
            File volumeFile = new File (resolvedRootFile, ticket.getRelativePath());
            this.observe = observe;
            if (! Volume.OVERWRITE_ALLOWED)
            {
                if (volumeFile.exists())
                {
                    String logmsg = "Not allowed to overwrite existing volume file '" + Volume.this.toString() + ticket.getRelativePath() + "'";
                    FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4;
                    String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), Volume.this.getId(), Volume.this.getRoot(), ticket.getRelativePath());
                    if (logger.isError())
                    {
                        logger.error(logmsg);
                    }
                    throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
                }
            }
            createParentDirs(volumeFile, ticket, logger);
            File guidtmpFile;
                guidtmpFile = new File (resolvedRootFile, ticket.getRelativePath() + ".dmpart");
                this.logger = logger;
                this.targetFile = volumeFile;
                this.tempFile = guidtmpFile;
                this.ticket = ticket;
        }


        /**
         * Empty hook, called before finishing and from abort(). As written, neither has anything
         * to release.
         */
        protected void releaseAll()
        {
        }


        public void abort()
        {
            releaseAll();
        }


        public void finish(FileHandleCacheCallback callback)
            throws FMSInternalVolumeIOException,
                    FMSInternalRequestException
        {
            finish(callback, false);
        }


        public void finish(FileHandleCacheCallback callback, boolean append)
            throws FMSInternalVolumeIOException,
                    FMSInternalRequestException
        {
            // close open streams
            releaseAll();

            // In observe mode the existence check and the rename are both skipped, so finish()
            // only closes idle handles on the target.
            if (! observe)
            {
                // Verify again that file doesn't exist
                if (! Volume.OVERWRITE_ALLOWED)
                {
                    if (targetFile.exists())
                    {
                        String logmsg = "Not allowed to overwrite existing volume file '" + Volume.this.toString() + ticket.getRelativePath() + "'";
                        FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4;
                        String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), Volume.this.getId(), Volume.this.getRoot(), ticket.getRelativePath());
                        if (logger.isError())
                        {
                            logger.error(logmsg);
                        }
                        abort();
                        throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
                    }
                }
            }
            if (callback != null)
            {
                // close all read and write handles for the target file.
                callback.closeAllIdleHandles(targetFile);
            }

            // Note:  readers should expect unrecognized files until rename()! --
            // regardless of filename or extension.
            if (! observe)
            {
                if (! tempFile.renameTo(targetFile))
                {
                    String logmsg = "Unable to rename file after section data upload operation: '" + Volume.this.toString() + ticket.getRelativePath() + "'";
                    FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
                    String localizableMsg = specificErrorInfo.getLocalizableMsg(tempFile.getAbsolutePath(), "Unable to rename section file after upload.");
                    if (logger.isWarn())
                    {
                        logger.warn(logmsg);
                    }
                    // After a failed rename, a second rename attempt is made, and its result
                    // decides which of two warnings is logged. The method then aborts and throws
                    // in either case.
                    File newTargetFile = new File (targetFile.getAbsolutePath() + ".probe");
                    if (! tempFile.renameTo(targetFile))
                    {
                        logger.warn("Could not rename tempFile to " + newTargetFile.getName() + ".  Must be a problem with the tempFile (" + tempFile.getName() + ").");
                    }
                    else
                    {
                        logger.warn("Could rename tempFile to " + newTargetFile.getName() + ".  Must be a problem with the targetFile (" + targetFile.getName() + ").");
                    }
                    abort();
                    throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
                }
                if (Volume.this.isFileLockedInVolume())
                {
                    if (! FmsFilePermission.lock(targetFile))
                    {
                        if (logger.isWarn())
                        {
                            logger.warn("Unable to lock section file '" + Volume.this.toString() + ticket.getRelativePath() + "'");
                        }
                    }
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

        public FMSInternalVolumeIOException genFMSInternalVolumeIOException(IOException e)
        {
            String logmsg = "IOException creating/writing file '" + Volume.this.toString() + ticket.getRelativePath() + "' " + ExceptionCauseFinder.describeCause(e);
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), Volume.this.getId(), Volume.this.getRoot(), ticket.getRelativePath());
            return new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
        }
    }


    /**
     * The parent constructor runs first and applies its checks to the volume root, so an existing
     * volume-root file rejects the request even in backup state. This class then checks its own
     * chosen target and points tempFile at "<target>.dmpart" there.
     */
    private final class BackupModeSectionReassemble extends NormalModeSectionReassemble
    {
        private BackupModeSectionReassemble(FSCTicketCommon ticket, FMSLogger logger, boolean observe) 
            throws FMSInternalVolumeIOException,
                    FMSInternalRequestException
        {
            super(ticket, logger, observe);
            releaseAll();

            File volumeFile = new File (resolvedRootFile, ticket.getRelativePath());
            File backupFile = new File (backupLocationFile, ticket.getRelativePath());
            File targetFile;
            if (backupmode)
            {
                targetFile = backupFile;
            }
            else
            {
                targetFile = volumeFile;
            }
            if (targetFile.exists())
            {
                String logmsg = "Not allowed to overwrite existing volume file '" + Volume.this.toString() + ticket.getRelativePath() + "'";
                FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4;
                String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), Volume.this.getId(), Volume.this.getRoot(), ticket.getRelativePath());
                if (logger.isError())
                {
                    logger.error(logmsg);
                }
                throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
            }
            createParentDirs(targetFile, ticket, logger);
            File guidtmpFile;
                // The temp name is the target's path with ".dmpart" appended.
                guidtmpFile = new File (targetFile.getPath() + ".dmpart");
                this.logger = logger;
                this.targetFile = targetFile;
                this.tempFile = guidtmpFile;
                this.ticket = ticket;
        }
    }


    /**
     * Query-only strategy. It exposes the target path and its "<path>.dmpart" partner under the
     * volume root, and its abort and finish do nothing. Creating the parent directories is its
     * only side effect.
     */
    private class NormalModeUploadQuery implements FileWriteInfo
    {
        protected File targetFile;
        protected File tempFile;
        protected FSCTicketCommon ticket;

        private NormalModeUploadQuery(FSCTicketCommon ticket, FMSLogger logger) 
            throws FMSInternalVolumeIOException,
                    FMSInternalRequestException
        {
            File volumeFile = new File (resolvedRootFile, ticket.getRelativePath());
            createParentDirs(volumeFile, ticket, logger);
            File guidtmpFile;
                guidtmpFile = new File (resolvedRootFile, ticket.getRelativePath() + ".dmpart");
                this.targetFile = volumeFile;
                this.tempFile = guidtmpFile;
                this.ticket = ticket;
        }


        public void abort()
        {
        }


        public void finish(FileHandleCacheCallback callback)
            throws FMSInternalVolumeIOException
        {
            finish(callback, false);
        }


        public void finish(FileHandleCacheCallback callback, boolean append)
            throws FMSInternalVolumeIOException
        {
            // no-op
        }


        public File getWriteFile()
        {
            return tempFile;
        }

        public File getTargetFile()
        {
            return targetFile;
        }

        public FMSInternalVolumeIOException genFMSInternalVolumeIOException(IOException e)
        {
            String logmsg = "IOException creating/writing file '" + Volume.this.toString() + ticket.getRelativePath() + "' " + ExceptionCauseFinder.describeCause(e);
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), Volume.this.getId(), Volume.this.getRoot(), ticket.getRelativePath());
            return new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
        }
    }


    /**
     * The parent constructor creates a ".upload" temp under the volume root, and abort() deletes
     * it straight away. The replacement temp is created beside the chosen target with the
     * ".overwrite" suffix, because tempSuffix(true) is used.
     */
    private final class BackupModeSectionUpload extends NormalModeSectionUpload
    {

        private BackupModeSectionUpload(FSCTicketCommon ticket, FMSLogger logger, SimpleRange range) 
            throws FMSInternalVolumeIOException,
                    FMSInternalRequestException
        {
            super(ticket, logger, range);
            abort();
            File volumeFile = new File 
            (
                resolvedRootFile, 
                ticket.getRelativePath() + "." + range.getMin() + "-" + range.getMax() + ".dmpart" 
            );
            File backupFile = new File 
            (
                backupLocationFile, 
                ticket.getRelativePath() + "." + range.getMin() + "-" + range.getMax() + ".dmpart" 
            );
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
                tempFile = File.createTempFile(targetFile.getName(), tempSuffix(true), targetFile.getParentFile());
            }
            catch (IOException ioe)
            {
                String logmsg = "Unable to create volume file '" + Volume.this.toString() + ticket.getRelativePath() + "' " + ioe.getMessage();
                FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), Volume.this.getId(), Volume.this.getRoot(), ticket.getRelativePath());
                throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
            }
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
     * The parent constructor has already created parent directories under the volume root. Here
     * they are created again for the chosen target, and the paths are moved there, so in backup
     * state both directory trees may exist.
     */
    private final class BackupModeUploadQuery extends NormalModeUploadQuery
    {
        private BackupModeUploadQuery(FSCTicketCommon ticket, FMSLogger logger) 
            throws FMSInternalVolumeIOException,
                    FMSInternalRequestException
        {
            super(ticket, logger);

            File volumeFile = new File (resolvedRootFile, ticket.getRelativePath());
            File backupFile = new File (backupLocationFile, ticket.getRelativePath());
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
            File guidtmpFile = new File (targetFile.getPath() + ".dmpart");
            this.targetFile = targetFile;
            this.tempFile = guidtmpFile;
            this.ticket = ticket;
        }
    }


    /**
     * Get the appropriate volume storage root to use for write operations given 
     * the input ticket for this volume.  
     * @param   ticket  FSC File ticket.
     * @return  volume storage root to use for write operations.
     */
    public String getRootForWrite(FSCTicketCommon ticket)
    {
        // Always the resolved volume root. Backup-location writes are handled by the backup-mode
        // strategy classes, not by this method.
        return this.resolvedRoot;
    }
    
    /**
     * Changes only the raw root string that generateElement writes. resolvedRoot, resolvedRootFile
     * and toString() are left unchanged.
     */
    public void setRoot(String root)
    {
    	this.root=root;
    }

    /**
     * Does not update resolvedRootFile, which is the value the file operations use, so callers set
     * both.
     */
    public void setResolvedRoot(String resolvedRoot)
    {
        this.resolvedRoot = resolvedRoot;
    }

    /**
     * Changes the base directory used by the file operations and the probe, without changing
     * getRoot() or toString().
     */
    public void setResolvedRootFile(File resolvedRootFile)
    {
        this.resolvedRootFile = resolvedRootFile;
    }
    public File getResolvedRootFile() {
        return resolvedRootFile;
    }

}
