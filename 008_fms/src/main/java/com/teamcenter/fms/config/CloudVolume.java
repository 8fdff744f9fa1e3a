package com.teamcenter.fms.config;

import com.teamcenter.fms.dss.DssClient;
import com.teamcenter.fms.dss.DssService;
import com.teamcenter.fms.dss.ServiceInterface;
import com.teamcenter.fms.dss.api.ListDatasetsAPI;
import com.teamcenter.fms.dss.api.UploadAPI;
import com.teamcenter.fms.dss.model.ContentInfo;
import com.teamcenter.fms.dss.model.DownloadInput;
import com.teamcenter.fms.dss.model.InitUploadOutput;
import com.teamcenter.fms.dss.model.QueryDatasetsOutput;
import com.teamcenter.fms.dss.model.UploadFileByTicketInput;
import com.teamcenter.fms.dss.model.UploadFileInput;
import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCErrorInfo2;
import com.teamcenter.fms.servercache.FSCErrorInfo3;
import com.teamcenter.fms.servercache.FSCErrorInfo4;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketZ100;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.FMSInternalRequestException;
import com.teamcenter.fms.util.FMSInternalVolumeIOException;
import com.teamcenter.fms.util.SimpleRange;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.http.entity.ContentType;
import org.jdom.Document;
import org.jdom.Element;

/**
 * This class represents the FMS master configuration data for a cloudvolume.
 */
@SuppressWarnings("PMD.ClassNamingConventions")
public class CloudVolume extends Volume
{
    public static final String ELEMENT_NAME = "cloudvolume";

    public static final String ATTR_CLOUDSERVICEID = "cloudserviceid";
    public static final String ATTR_EXTERNALSTORAGEID = "externalstorageid";

    public static final String CLOUD_WRITE_FILE_EXT = ".dmpart_cloud.properties";

    // This is the Id of the cloud service we will use to connect/read/write.
    private final String cloudServiceId;

    // This is the id of the the external storage location (vault) where the cloud file is stored
    // externally.
    private String externalStorageId;

    // A reference to the actual cloudService element
    private CloudService cloudServiceElement;
    // The original root argument in the elements root attribute
    private String originalRoot;

    /**
     * This is the default root string of a cloud volume.  When the root is this value,
     * {@code initialize} creates a staging location next to the cache directory and uses it
     * as the volume root.
     */
    public static final String DEFAULT_ROOT_STRING = "cloud";

    // Cached toString value for this instance
    private final String toStringVal;

    // Set once initialize has completed successfully.
    private boolean isInitialized;

    // Cached reference to the cloud service that this volume uses; created lazily as a DssService.
    public ServiceInterface cloudService = null;

    /**
     * Protection default ctor.
     */
    @SuppressWarnings("unused")
    protected CloudVolume()
    {
        // Direct no-arg construction is refused; instances must come through the full constructor.
        throw new UnsupportedOperationException();
    }

    /**
     * Create a CloudVolume instance.
     *
     * @param aFmsEnterprise the FMSEnterprise instance containing this cloud volume
     * @param aId the id (name) of the cloud volume
     * @param aSite the enterprise id the cloud volume belongs to
     * @param aRoot the root directory to use ('cloud' for a generated staging location)
     * @param aCloudServiceId the cloud service id that this volume uses
     * @param aExternalStorageId the external storage vault name
     * @param aReadOnly not used
     * @param aPriority not used
     * @throws ConfigurationAttributeValueException thrown if the cloud service id or external storage id is missing
     */
    public CloudVolume(final FMSEnterprise aFmsEnterprise, final String aId, final String aSite,
        final String aRoot, final String aCloudServiceId, final String aExternalStorageId,
        final String aReadOnly, final String aPriority)
        throws ConfigurationAttributeValueException
    {
        // Initialize the superclass from the parameter supplied arguments.
        super(aFmsEnterprise, aId, aSite, aRoot, null, "0");


        // For now, not checking the root or other relative path parms of the parent class
        originalRoot = super.getRoot();

        // Both cloud identifiers are mandatory. A missing or empty attribute fails construction
        // with the attribute name in the exception.
        if (aCloudServiceId == null || aCloudServiceId.length() == 0)
        {
            throw new ConfigurationAttributeValueException(
                CloudVolume.ELEMENT_NAME, CloudVolume.ATTR_CLOUDSERVICEID, null);
        }
        else
        {
            // The string is interned, so equal ids share one instance.
            cloudServiceId = aCloudServiceId.intern();
        }

        if (aExternalStorageId == null || aExternalStorageId.length() == 0)
        {
            throw new ConfigurationAttributeValueException(
                CloudVolume.ELEMENT_NAME, CloudVolume.ATTR_EXTERNALSTORAGEID, null);
        }
        else
        {
            externalStorageId = aExternalStorageId.intern();
        }

        // The lookup may yield null if the enterprise has not yet loaded the named cloud service.
        // initialize later passes this value to the service constructor.
        cloudServiceElement = aFmsEnterprise.getCloudServices().get(aCloudServiceId);

        // toString is computed once, as "cloudvolume <id>", and cached.
        toStringVal = (CloudVolume.ELEMENT_NAME + " " + getId() + "").intern();
    }

    /*
     * Returns the XML element name for cloud volumes.
     */
    @Override
    public String getElementName()
    {
        return CloudVolume.ELEMENT_NAME;
    }

    /**
     * Process an XML element for a cloudvolume element creating a new {@code CloudVolume} instance wired to the
     * supplied enterprise element.
     *
     * @param elem the cloud volume element to process
     * @param parent not used -- left for interface compatibility.
     * @param aFmsEnterprise The enterprise to set as the parent of this cloud volume
     * @return a new cloud volume object based on the parsed XML element
     * @throws ConfigurationException thrown if a required attribute is missing.
     */
    @SuppressWarnings("PMD.AvoidInstantiatingObjectsInLoops")
    protected static CloudVolume processElement(final Element elem, final Element parent, final FMSEnterprise aFmsEnterprise)
        throws ConfigurationException
    {
        // Attribute names match the constants and the names written back by generateElement, so a
        // parse/generate round trip keeps them.
        String aId = elem.getAttributeValue("id");
        String aSite = elem.getAttributeValue("enterpriseid");
        String aRoot = elem.getAttributeValue("root");
        String aCloudServiceId = elem.getAttributeValue("cloudserviceid");
        String aExternalStorageId = elem.getAttributeValue("externalstorageid");
        String aReadOnly = elem.getAttributeValue("readonly");
        String aPriority = elem.getAttributeValue("priority");

        CloudVolume cloudVolume =
                new CloudVolume(aFmsEnterprise, aId, aSite, aRoot, aCloudServiceId, aExternalStorageId, aReadOnly, aPriority);

        return cloudVolume;
    }

    /**
     * Generate an element for a cloud volume
     *
     * @return Element of a cloud volume
     */
    @Override
    public Element generateElement(final Document document)
    {
        final Element parentElem = super.generateElement(document);

        // A fresh element is built under the cloudvolume name, and only selected attributes are
        // copied from the base element.
        final Element newElem = new Element(getElementName());

        newElem.setAttribute("id",parentElem.getAttributeValue("id"));

        // For display purposes, only re-generate the original root string
        // (even if we modified it at runtime)
        newElem.setAttribute("root", originalRoot);

        newElem.setAttribute("enterpriseid",parentElem.getAttributeValue("enterpriseid"));
            // Whatever readonly value the base element carries, the attribute is written as
            // "true".
            if (parentElem.getAttributeValue("readonly") != null) {
                    newElem.setAttribute("readonly","true");
            }

        newElem.setAttribute("priority",parentElem.getAttributeValue("priority"));

        // These are specific to this class
        newElem.setAttribute(CloudVolume.ATTR_CLOUDSERVICEID, cloudServiceId);
        newElem.setAttribute(CloudVolume.ATTR_EXTERNALSTORAGEID, externalStorageId);

        return newElem;
    }

    /**
     * Retrieve the cloud service name that this volume uses to read/write using this cloud.
     *
     * @return String Cloud service ID name this volume uses
     */
    public String getCloudServiceId()
    {
        return cloudServiceId;
    }

    /**
     * Retrieve the external storage ID for this cloud volume that indicates
     * where/how the files are written (e.g. external VaultId).
     *
     * @return String the external storage qualifier for file written by the cloud infrastructure
     */
    public String getExternalStorageId()
    {
        return externalStorageId;
    }

    /**
     * Retrieve the actual CloudService that this volume uses.
     *
     * @return CloudService This value may be null until the enterprise XML is fully loaded
     */
    public CloudService getCloudServiceElement()
    {
        return cloudServiceElement;
    }

    /**
     * Retrieve the cloud instance which this volume uses to connect with the underlying implementation.
     *
     * @return {@code ServiceInterface} concrete instance of the cloud client the volume uses.
     */
    public ServiceInterface getCloudServiceInstance() {
        return cloudService;
    }

    /**
     * Attempt to connect to the service that this volume uses and verify the vault is online.
     * If the root is the default 'cloud' root, create a staging location and use it as the root.
     *
     * @param config the enterprise XML config (may be needed for other determinations)
     * @param cacheRootDirStr the cache root directory to use for creating staging location if it needs to be
     * @param logger a logger instance to provide logging/trace information
     * @throws FMSException If something goes wrong connecting to the cloud service interface
     */
    public void initialize(final FSCConfiguration config, final String cacheRootDirStr, final FMSLogger logger)
        throws FMSException
    {
        // initialize is idempotent once it has succeeded; later calls neither reconnect nor
        // re-check the vault.
        if (isInitialized) {
            return;
        }

        try {
            // Create connection to the cloud service. Currently only DSS service is available.
            // Note that this is done lazily ONLY when actually required.
            if (cloudService == null) {
                cloudService = new DssService(config, getCloudServiceElement());
            }

            // Verify the vault(external storage id) is online and available to store external files
            boolean isUp = cloudService.checkStatus(externalStorageId);

            // An offline vault is thrown here and then caught just below, so the caller always
            // sees a single FMSException with the logged message.
            if(isUp == false)
            {
                throw new FMSException("\'" + externalStorageId + "\' is offline.");
            }
        } catch (Exception ex) {
            // Not initialized
            final String logmsg = "Unable to create the cloud service for \'" + this.toString()
                    + "\'"  + System.lineSeparator() + ex.getLocalizedMessage();
            if(logger.isError())
            {
                logger.error(logmsg);
            }
            throw new FMSException(logmsg);
        }

         // Check if the root is 'cloud', if not, then we don't need to generate a staging location
         if (originalRoot.equalsIgnoreCase(DEFAULT_ROOT_STRING) == false)
         {
            // Root is user defined, so we are not using staging location
            if (logger.isInfo()) {
                logger.info("SUCCESSFULLY initialized \'" + this.toString() +
                    "\' (" + externalStorageId + ") using " + originalRoot + "\'");
            }
            // A user-defined root is used as configured; nothing is created on disk for it here.
            isInitialized = true;
            return;
         }

        // Create staging location and set the root for CloudVolume before continuing
        String stagingDirStr = null;  // This is the staging location for volume
        // A null or empty cache directory is rejected only when the root is the default;
        // user-defined roots returned earlier.
        if (cacheRootDirStr != null && cacheRootDirStr.isEmpty() == false)
        {
            File cacheRootDir = new File(cacheRootDirStr);
            // The cache root must already exist, because its parent is used to place the staging
            // location.
            if (cacheRootDir.exists())
            {
                // Create a Staging location in the same partition as Cache is created, we need something like below to create
                // Typical non-HA  partition structure :
                // C:\FSCCloud\TCServer1\cloudVolume1
                // C:\FSCCloud\TCServer1\cloudVolume2
                // Typical HA  partition structure :
                // C:\FSCCloud\TCServer1\cloudVolume1
                // D:\FSCCloud\TCServer2\cloudVolume1
                File parentDir = cacheRootDir.getParentFile();
                // The staging directory sits beside the cache directory, under its parent. A cache
                // root of C:\fsc\cache gives C:\fsc\FSCCloud\<local FSC id>\<volume id>. When the
                // cache root has no parent, the cache root itself is used as the base.
                stagingDirStr = (parentDir == null)? cacheRootDirStr: parentDir.getAbsolutePath();
                stagingDirStr += File.separator + "FSCCloud" + File.separator + config.getLocalFSCID() +
                    File.separator + this.getId();  // Include cloud volume name in staging location path
                File stagingDirFile = new File(stagingDirStr);

                if (stagingDirFile.exists() == false)
                {
                    // mkdirs also creates the missing FSCCloud and FSC-id levels. A false result
                    // here means the directory could not be made, because its absence was already
                    // checked.
                    boolean retVal = stagingDirFile.mkdirs();
                    if (retVal == false) {
                        throw new UnsupportedOperationException("Could not initialize staging location for cloudvolume " +
                                this.getId() + " at " + stagingDirStr);
                    }
                }
                // All three root forms are switched to the staging path, so both reads
                // (getRootForRead, getResolvedRootFile) and writes resolve below it from now on.
                setRoot(stagingDirStr);
                setResolvedRoot(stagingDirStr);
                setResolvedRootFile(new File(stagingDirStr));

                // This is set only after the root is switched, so a failed staging setup leaves
                // the volume uninitialized and a later call retries the whole sequence.
                isInitialized = true;

                // Notice that this is an INFO log event, do not need to keep track of this
                if (logger.isInfo()) {
                    logger.info("SUCCESSFULLY initialized \'" + this.toString() +
                        "\' (" + externalStorageId + ") using \'" + stagingDirStr + "\'");
                }
            } else {
                throw new UnsupportedOperationException("Invalid directory provided for staging location creation.");
            }
        } else {
             throw new UnsupportedOperationException("Invalid cache directory. Cannot create staging location for cloud volume " + this.getId());
        }
    }

    /**
     * Try and probe the volume disk using the current configuration. Note that we cannot detect whether
     * the cloud service is fully functional via this overridden method.  Only a user defined root
     * is probed.
     *
     * @param adminLogger an FMS logger instance
     * @throws FMSException thrown for a host of reasons, including initialization.
     */
    @Override
    protected void probeDiskLocationInternal(final FMSLogger adminLogger) throws FMSException
    {
        // A default 'cloud' root has no fixed disk location until initialize runs, so only a
        // user-defined root is probed.
        if (originalRoot.equalsIgnoreCase(DEFAULT_ROOT_STRING) == false)
        {
            super.probeDiskLocationInternal(adminLogger);
        }
    }

    /**
     * We never do this operation on {@code CloudVolume}s.
     *
     * @param src file to move
     * @param dst file to move to
     * @param logger an FMS logger instance
     */
    @Override
    protected boolean moveFile(
        final File src, final File dst, final FMSLogger logger)
    {
        // Cloud volumes never move files between locations.
        throw new UnsupportedOperationException();
    }

    /**
     * It is assumed that if the cloud service doesn't return a backup volume in an error condition
     * that the implementation does not copy files in any fashion.
     *
     * @return boolean Overridden for Cloud volumes, it isn't clear there is one yet. Let's assume there isn't.
     */
    @Override
    public boolean hasBackupFiles()
    {
        return false;
    }

    /**
     * Delete the file from the specific volume controlled by this object.
     *
     * @param file File to delete locally, or null to derive it from the ticket's relative path
     * @param ticket Ticket information for the file to delete
     * @param retryMs number of milliseconds to retry
     * @param logger an FMS logger instance
     * @throws FMSInternalVolumeIOException problems in the functioning of FSC when deleting the file
     * @throws FMSInternalRequestException the delete failed due to a given unlikely client request condition
     */
    @Override
    public void deleteFile(final File file, final FSCTicketCommon ticket,
        final long retryMs, final FMSLogger logger)
        throws FMSInternalVolumeIOException, FMSInternalRequestException
    {
        String datasetId = null;
        if (ticket instanceof FSCTicketZ100) {
            Properties props = ((FSCTicketZ100)ticket).getTicketOptions();
            datasetId = props.getProperty("EID"); //FILE_EXTERNAL_ID
        }
        // Deletion needs the external dataset id carried in the EID option of a Z100 ticket. Other
        // ticket types, or a Z100 ticket without EID, are refused as a request error before
        // anything is deleted.
        if (datasetId == null ||
            datasetId.isEmpty()) {
            final String logmsg = toString() + " is expecting Z100 ticket.";
            final FSCErrorInfo1 bInfo =
                FSCConstants.ERROR_UNEXPECTED_TICKET_TYPE_1;
            final String localizableMsg =
                bInfo.getLocalizableMsg(ticket.getFileGUID());
            if(logger.isError())
            {
                logger.error(logmsg);
            }
            throw new FMSInternalRequestException(bInfo, localizableMsg, logmsg, null);
        }

        try
        {
             // Delete from external volume
            String vaultId = getExternalStorageId();
            DssService service = (DssService)getCloudServiceInstance();
            if (service == null) {
                final String logmsg = toString() + " is expecting valid service.";
                final FSCErrorInfo2 bInfo =
                    FSCConstants.ERROR_VOLUME_OFFLINE_2;
                final String localizableMsg =
                    bInfo.getLocalizableMsg(this.getId(), this.getExternalStorageId());
                if(logger.isError())
                {
                    logger.error(logmsg);
                }
                throw new FMSInternalRequestException(bInfo, localizableMsg, logmsg, null);
            }
            // The dataset is removed from the vault before the local copy. If the remote delete
            // throws, the local file is left in place and the failure surfaces as a volume I/O
            // error.
            service.deleteDataset(vaultId,datasetId);

            // Delete from local volume
            final String relativePath = ticket.getRelativePath();

            File deleteFile;
            // if the caller supplied the file pointer, then just delete it
            if(file != null)
            {
                deleteFile = file;
            }
            else
            {
                // Create the file from the 'relative' path in the ticket
                deleteFile = new File(getRootForRead(ticket), relativePath);
            }

            deleteFileInternal(ticket, retryMs, logger, deleteFile);

            // Empty parent directories left by the delete are pruned, up to the read root.
            deleteDirectoryStructure(deleteFile, getRootForRead(ticket), logger);
        }
        catch (Exception ex)
        {
            final String logmsg = "Unable to delete file \'" + this.toString() +
                ticket.getRelativePath() + "\' ";
            final FSCErrorInfo4 bInfo =
                FSCConstants.ERROR_UNABLE_TO_DELETE_4;
            final String localizableMsg =
                bInfo.getLocalizableMsg(ticket.getFileGUID(), this.getId(),
                    this.getExternalStorageId(), ticket.getRelativePath());
            if(logger.isError())
            {
                logger.error(logmsg);
            }
            throw new FMSInternalVolumeIOException(bInfo, localizableMsg, logmsg, null);
        }
    }

    /**
     * Retrieve an instance of the file such that it can be used to download a given file
     * from this cloudvolume location.
     * @param relativePath The relative path to the file
     * @param logger Logger to assist with any issues.
     * @return File An instance of the file if exists at this volume or null
     */
    @Override
    public File getExistingFileInstance(final String relativePath, final FMSLogger logger)
    {
        // Existence is judged against the resolved root file, which initialize points at the
        // staging directory for default roots. Directories and missing paths yield null.
        final File volumeFile = new File(this.getResolvedRootFile(), relativePath);
        if(volumeFile.isFile())
        {
            return volumeFile;
        }

        return null;
    }

    /**
     * Returns the volume root (the staging location once initialized with the default root).
     *
     * @param ticket information about the request
     * @return the root of this volume
     */
    @Override
    public String getRootForRead(final FSCTicketCommon ticket)
    {
        // The ticket is ignored; every request reads from the single volume root.
        return this.getRoot();
    }

    /**
     * Check on the existence of this file on the Object Store.
     *
     * @param relativepath Relative path in the file system.
     * @return boolean Whether or not the file exists
     */
    @Override
    public boolean fileExists(final String relativepath)
    {
        // Reported as existing whenever an external storage id is configured.
        if (externalStorageId != null && externalStorageId.isEmpty() == false) {
            return true;
        }

        return false;
    }

    /**
     * Cloud volumes do not prepare plain uploads here.
     *
     * @param ticket Ticket including information used 'query'.
     * @param logger Logger to assist with any issues.
     * @return always null
     */
    @Override
    public FileWriteInfo preSaveFileUpload(final FSCTicketCommon ticket, final FMSLogger logger)
    {
        // Returning null means no plain-upload write view is offered by this volume.
        return null;
    }

    /**
     * Return a new {@code FileWriteInfo} instance for an append or overwrite operation.
     * The existing dataset is downloaded from the cloud service into a '.append' file
     * next to the target file, which serves as the write file.
     *
     * @param ticket Ticket including information used 'save'.
     * @param replace boolean which indicates whether the file should be overwritten or not
     * @param logger Logger to assist with any issues.
     * @return new {@code FileWriteInfo} instance allowing the file write view into the file
     * @throws FMSInternalVolumeIOException The save file failed due to internal errors.
     * @throws FMSInternalRequestException The given request cannot be satisfied.
     */
    @Override
    public FileWriteInfo preSaveFileAppendOrOverwrite(
        final FSCTicketCommon ticket, final boolean replace, final FMSLogger logger)
        throws FMSInternalVolumeIOException, FMSInternalRequestException
    {
        return new CVNormalModeAppend(ticket, logger, replace);
    }

    /**
     * This is the append/overwrite write view. It downloads the current dataset into a local
     * '.append' file, which becomes the write file. Finishing only removes that file and does not
     * send anything back to the cloud.
     */
    private class CVNormalModeAppend implements FileWriteInfo
    {
        protected File targetFile, tempFile;
        protected FSCTicketCommon ticket;
        protected FMSLogger logger;

        /*
         * Unused no-arg constructor.
         */
        protected CVNormalModeAppend()
        {

        }

        private CVNormalModeAppend(final FSCTicketCommon ticket, final FMSLogger logger, final boolean replace)
        throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
            // Retrieve the info from the cloud volume first that we need to read the existing component of the file
            final String rootDir = getRootForWrite(ticket);
            final File volumeFile = new File(rootDir, ticket.getRelativePath());

            //Create the parent directories under the FMS file cache folder
            createParentDirs(volumeFile, ticket, logger);

            // There is no equivalent to a 'partfile' so just make it a .append
            final File tempFile = new File(volumeFile.getAbsolutePath() + ".append");

            // The cast requires a Z100 ticket. A missing EID yields an empty dataset id, not null.
            final String datasetId = ((FSCTicketZ100)ticket).getTicketOption("EID", "");
            final String vaultId = getExternalStorageId();
            final DssService service = (DssService)getCloudServiceInstance();

            try {
                //Construct 'DownloadInput' to perform pre-saved fileappend mode on the file
                DownloadInput chunkedDownloadInput = new DownloadInput(vaultId, tempFile, datasetId);

                // The download writes the existing dataset into tempFile. A failure here is only
                // printed, and construction continues.
                service.chunkedFileDownload(chunkedDownloadInput);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.logger = logger;
            targetFile = volumeFile;
            this.tempFile = tempFile;
            this.ticket = ticket;
        }

        /*
         * Documentation inherited from FileWriteInfo
         */
        @Override
        public void abort()
        {
            // Delete the temporary file
            if(tempFile.isFile() && tempFile.delete() == false)
            {
                if(logger.isWarn())
                {
                    logger.warn("Warning unable to delete: '"+tempFile.getAbsolutePath()+"'");
                }
            }
        }

        /*
         * Documentation inherited from FileWriteInfo[super].
         * For 'append' operation on the cloud volume, we just delete temp file and we are done.
         */
        @Override
        public void finish(final FileHandleCacheCallback callback) throws FMSInternalVolumeIOException
        {
            finish(callback, false);
        }

        /*
         * Documentation inherited from [super]FileWriteInfo.
         */
        @Override
        @SuppressWarnings("unused")
        public void finish(final FileHandleCacheCallback callback, final boolean discardPreviousMeta)
            throws FMSInternalVolumeIOException
        {
            // Finish only discards the local '.append' copy.
            abort();
        }

        /*
         * Documentation inherited from FileWriteInfo[super].
         */
        @Override
        public File getWriteFile()
        {
            return tempFile;
        }

        /*
         * Documentation inherited from FileWriteInfo[super].
         */
        @Override
        public File getTargetFile()
        {
            return targetFile;
        }

        /*
         * Documentation inherited from FileWriteInfo[super].
         */
        @Override
        @SuppressWarnings("unused")
        public FMSInternalVolumeIOException genFMSInternalVolumeIOException(
            final IOException e)
        {
            return null;
        }

    }


    /**
     * Backup locations are unsupported for cloud volumes.
     */
    @Override
    @SuppressWarnings("PMD.AvoidThrowingNullPointerException")
    public File getBackupLocationFile()
    {
        // There is no backup location to return, matching hasBackupFiles returning false.
        throw new UnsupportedOperationException();
    }

    /**
     * Return the FSCTicket version string this volume accepts
     *
     * @return the string used in ticket for versions, "Z100"
     */
    @Override
    @SuppressWarnings("PMD.ShortMethodName")
    public String getTicketVersion()
    {
        // This matches the Z100-only ticket handling in deleteFile and the write views.
        return "Z100";
    }

    /**
     * Returns the total number of files within this volume.
     * <p>
     * Use this oddly supplied {@code boolean} to indicate if directories are part of the count or not.
     *
     * @param includeDirsInCount boolean Whether to include directories in the count or not.
     * @return long The number of files in this volume.
     */
    @Override
    public long getTotalFileCount(final boolean includeDirsInCount)
    {
       // Counts the local volume contents only.
       return super.getTotalFileCount(includeDirsInCount);
    }

    /**
     * Override the base class method which counts the files and dirs for this
     * volume and performs the recursive deletion operation.
     * <p>
     * The vault is deleted through the cloud service first; only if that
     * succeeds is the local root deleted.
     *
     * @return boolean
     */
    @Override
    public boolean deleteRootDirectory()
    {

        // Use the external storage id to delete the vault
        try
        {
            // The whole vault is deleted through the service first. Only after that succeeds is
            // the local root removed, so a remote failure leaves local files intact and returns
            // false.
            String vaultId = getExternalStorageId();

            DssService service = (DssService)getCloudServiceInstance();
            if (service == null) {
                // Could not connect, fail.
                return false;
            }
            service.deleteVault(vaultId);
        }
        catch (Exception ex)
        {
            // Failure, return early
            return false;
        }

        // If we get here, we can do the local delete.
        return super.deleteRootDirectory();
    }

    /**
     * Retrieve the features/constraints of the file system volume on which this object resides.
     * A hard cap is used as total space for all cloud volumes.
     *
     * @return String A stat\'d representation of the volume
     * @throws FMSException If something goes wrong during such a check.
     */
    @Override
    public String stat() throws FMSException
    {
        // Currently we send total space on cloudvolume as 100000000Mb which is 100Tb.
        long totalMegaBytesInVol = 100000000L;
        long totalFreeMegaBytesInVol = 0L;
        long totalMegaBytesUsedInVol = 0L;

        try {
            final DssService service = (DssService)getCloudServiceInstance();
            if (service == null) {
                final String logmsg = toString() + " is expecting valid service.";
                final FSCErrorInfo2 bInfo =
                    FSCConstants.ERROR_VOLUME_OFFLINE_2;
                final String localizableMsg =
                    bInfo.getLocalizableMsg(this.getId(), this.getExternalStorageId());
                throw new FMSInternalRequestException(bInfo, localizableMsg, logmsg, null);
            }


            final DssClient dssclient = service.getClient();
            totalMegaBytesUsedInVol = computeUsedSpaceInMegaBytes(dssclient, externalStorageId);
            // Free space is the fixed cap minus what the vault reports as used. For example, 2,500
            // MB used gives 99,997,500 MB free.
            totalFreeMegaBytesInVol = totalMegaBytesInVol - totalMegaBytesUsedInVol;
        } catch (Exception ex) {
            final String logmsg = "Error " + ex.getLocalizedMessage();
            throw new FMSException(logmsg);
        }

        // Both values are megabytes, although the keys carry the "Bytes" name that callers parse.
        return ("totalBytesInVol=" +
            Long.toString(totalMegaBytesInVol) + ","
            + "totalFreeInVol=" + Long.toString(totalFreeMegaBytesInVol));
    }

    public long computeUsedSpaceInMegaBytes(DssClient dssClient, String externalStorageId) throws FMSException
    {
        final long OneMAsBytes = 1000000L;

        long totalBytesUsedInVol = 0L;
        long totalMegaBytesUsedInVol = 0L;

        // Sum the lengths of all datasets in the vault, page by page, from 'ListDatasetsAPI'.
        ListDatasetsAPI listDatasets = new ListDatasetsAPI(dssClient, externalStorageId);
        try {
            QueryDatasetsOutput qdo = listDatasets.getNextPage();
            // Paging stops on either a null page or an empty page, so an empty vault reports 0
            // used bytes without entering the loop body.
            while (qdo != null && qdo.getContents().isEmpty() == false)
            {
                for (int i = 0; i < qdo.getContents().size(); i++) {
                    // Each content entry's length is added in bytes.
                    totalBytesUsedInVol += qdo.getContents().get(i).getLength();
                }

                qdo = listDatasets.getNextPage();
            }

            // Integer division truncates to whole decimal megabytes (1,000,000 bytes each). For
            // example, 2,750,000 bytes of datasets gives 2 MB, and anything under 1,000,000 bytes
            // gives 0.
            totalMegaBytesUsedInVol = totalBytesUsedInVol/OneMAsBytes;
        } catch (Exception ex) {
            final String logmsg = "Error " + ex.getLocalizedMessage();
            throw new FMSException(logmsg);
        }

        return totalMegaBytesUsedInVol;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public String toString()
    {
        return toStringVal;
    }

    /**
     * Whether initialize has completed successfully.
     *
     * @return boolean True once initialized
     */
    public boolean isInitialized()
    {
        return isInitialized;
    }

    /**
     * Check if an external file with an external id exists in the vault.
     *
     * @param externalId the external (dataset) id of the file
     * @return boolean True if file exists else false.
     */
    public boolean externalFileExists(final String externalId)
    {
        // This relies on initialize having created the service. The lookup is made with this
        // volume's vault id.
        final DssService dssService = (DssService)getCloudServiceInstance();
        return dssService.verifyDatasetExists(externalStorageId, externalId);
    }


    /*
    * Documentation inherited from [super]Volume.
    */
    @Override
    public FileWriteInfo preSaveMetaFile(final FSCTicketCommon ticket, final FMSLogger logger)
        throws FMSInternalVolumeIOException, FMSInternalRequestException
    {
        return new CVMetaDataUpload(ticket, logger);
    }

    /**
     * This write view handles the metafile. The client's data is written to a temp file, which is
     * renamed to '<relative path>.meta'. Then a multipart upload is started with the cloud
     * service, and its ids are recorded back into the metafile.
     */
    private class CVMetaDataUpload implements FileWriteInfo
    {
        protected File targetFile, tempFile;
        protected FSCTicketCommon ticket;
        protected FMSLogger logger;

        protected CVMetaDataUpload(final FSCTicketCommon ticket, final FMSLogger logger)
            throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
            // Create the file from the relative path
            final String rootDir = getRootForWrite(ticket);
            // The '.meta' suffix keeps the metafile apart from the data file at the same relative
            // path.
            final File volumeFile =
                new File(rootDir, ticket.getRelativePath() + ".meta");

            //Create the parent directories under the FMS file cache folder
            createParentDirs(volumeFile, ticket, logger);

            // Create a temporary file
            final File tempFile;
            try
            {
                // The temp file is created in the target's own directory, so the later rename
                // stays within one directory and file system. It gets a unique name with a
                // '.upload' suffix.
                tempFile =
                    File.createTempFile(volumeFile.getName(),
                        ".upload", volumeFile.getParentFile());
            }
            catch (IOException e)
            {

                // General I/O error
                final String logmsg = "Unable to create cloud volume file \'" + CloudVolume.this.toString() +
                    ticket.getRelativePath() + "\' " + e.getMessage();
                final FSCErrorInfo4 bInfo =
                    FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                final String localizableMsg =
                    bInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), rootDir, ticket.getRelativePath());
                throw new FMSInternalVolumeIOException(bInfo, localizableMsg, logmsg, null);
             }

            this.logger = logger;
            targetFile = volumeFile;
            this.tempFile = tempFile;
            this.ticket = ticket;
        }

        /*
         * Documentation inherited from FileWriteInfo
         */
        @Override
        public void abort()
        {
            if(tempFile.isFile() && tempFile.delete() == false)
            {
                if(logger.isWarn())
                {
                    logger.warn("Warning unable to delete: '"+tempFile.getAbsolutePath() + "'");
                }
            }
        }

        /*
         * Documentation inherited from FileWriteInfo[super].
         */
        @Override
        public void finish(final FileHandleCacheCallback callback)
            throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
            finish(callback, false);
        }

        /*
         * Documentation inherited from [super]FileWriteInfo.
         */
        @Override
        @SuppressWarnings("unused")
        public void finish(final FileHandleCacheCallback callback, final boolean append)
            throws FMSInternalVolumeIOException, FMSInternalRequestException, FMSInternalRequestException
        {

            // After the write is performed the target file needs to
            // be chmod'd to its locked state. The temp file's permissions
            // might be different.
            // delete the current file or it won't be overwritten
            boolean volume_configured_readonly = isFileLockedInVolume();


            // Idle handles on the target are closed before the delete and the rename, so cached
            // readers do not keep the old file.
            if (callback != null)
            {
                callback.closeAllIdleHandles(targetFile);
            }

            // The target file may not exist
            if (targetFile.exists())
            {
                // A locked existing metafile must be unlocked before it can be deleted. If the
                // unlock fails, the temp file is removed and the request fails.
                if( volume_configured_readonly == true &&
                    FmsFilePermission.unlock(targetFile) == false)
                {
                    final String logmsg = "Could not unlock cloudvolume metafile \'" + CloudVolume.this.toString() +
                        ticket.getRelativePath() + "\'";
                    final FSCErrorInfo2 bInfo =
                        FSCConstants.ERROR_IO_ERROR_2;
                    final String localizableMsg =
                        bInfo.getLocalizableMsg(ticket.getFileGUID(), logmsg);
                    if(logger.isError())
                    {
                        logger.error(logmsg);
                    }
                    abort();
                    throw new FMSInternalRequestException(bInfo, localizableMsg, logmsg, null);
                }

                // The old metafile is deleted before the rename, because the rename does not
                // replace an existing target. On failure the target is relocked, and the temp file
                // is discarded.
                if (FmsFilePermission.deleteFile(targetFile) == false)
                {
                    // cannot delete the file, cannot write the file
                    // try to re-lock the file
                    if( volume_configured_readonly == true &&
                            FmsFilePermission.lock(targetFile) == false &&
                            logger.isWarn())
                    {
                        logger.warn("Unable to lock cloudvolume metafile \'" + CloudVolume.this.toString() +
                            ticket.getRelativePath() + "\'");
                    }

                    final String logmsg = "Unable to overwrite cloudvolume metafile \'" + CloudVolume.this.toString() +
                        ticket.getRelativePath() + "\'";
                    final FSCErrorInfo2 bInfo =
                        FSCConstants.ERROR_IO_ERROR_2;
                    final String localizableMsg =
                        bInfo.getLocalizableMsg(ticket.getFileGUID(), "Unable to overwrite cloudvolume metafile.");
                    if(logger.isError())
                    {
                        logger.error(logmsg);
                    }

                    // Dont forget to delete temp file
                    abort();
                    throw new FMSInternalRequestException(bInfo, localizableMsg, logmsg, null);
                }
            }

            // Rename should take temp file and create the Cloud volume metafile.
            if (renameAssured(tempFile, targetFile, logger) == false)
            {
                final String logmsg = "Unable to rename file after cloudvolume metadata upload operation: \'" + CloudVolume.this.toString() +
                    ticket.getRelativePath() + "\'";
                final FSCErrorInfo2 bInfo =
                    FSCConstants.ERROR_IO_ERROR_2;
                final String localizableMsg =
                    bInfo.getLocalizableMsg(tempFile.getAbsolutePath(), "Unable to rename metafile after cloudvolume upload.");
                if(logger.isError())
                {
                    logger.error(logmsg);
                }

                // Clean up temp file on error.
                abort();
                throw new FMSInternalVolumeIOException(bInfo, localizableMsg, logmsg, null);
            }

            // We succeeded in writing the file
            if( volume_configured_readonly == true &&
                FmsFilePermission.lock(targetFile) == false && logger.isWarn())
            {
                logger.warn("Unable to lock metafile \'" + CloudVolume.this.toString() +
                    ticket.getRelativePath() + "\'");
            }

            // Now initialize the cloud meta-data upload
            initializeCloudUpload();
        }

        /**
         * Use the newly saved meta file element and extract the information from it
         * and use that to do the cloud initialization.
         *
         * @throws FMSInternalRequestException something wrong with the agreed upon request to the cloud service.
         */
        private void initializeCloudUpload() throws FMSInternalRequestException
        {
            try {
                final MetaFileHelper metaHelper = new MetaFileHelper(CloudVolume.this, ticket);

                final DssService dssService = (DssService)getCloudServiceInstance();
                // ETICKET supplies the cloud service ticket for the upload. It defaults to empty
                // when absent.
                final String dssTicketId = ticket.getTicketOption("ETICKET", "");

                // Content type is text unless the ticket marks the file as binary
                String contentType = ContentType.TEXT_PLAIN.getMimeType();
                // The content type is text/plain unless the ticket marks the file binary, in which
                // case it is application/octet-stream.
                if (ticket.isBinary()) {
                    contentType = ContentType.APPLICATION_OCTET_STREAM.getMimeType();
                }
                // The upload length comes from the size recorded in the metafile, not from any
                // local data file.
                long contentLength = metaHelper.getFileSize();

                UploadFileInput uploadFileInput = new UploadFileInput();
                uploadFileInput.setFilename(ticket.getFilename());
                uploadFileInput.setLength(contentLength);
                uploadFileInput.setContentType(contentType);

                // The upload is only started here. No bytes are streamed, so both the stream and
                // the file path stay null.
                InputStream inStream = null; // No content stream is passed as part of file writes to FMS
                UploadFileByTicketInput uploadByTicketInput = new UploadFileByTicketInput(inStream, dssTicketId, uploadFileInput);

                //Construct the ContentInfo
                ContentInfo contentInfo = new ContentInfo();
                contentInfo.setFilePath(null); // No file path is passed as part of file writes to FMS
                contentInfo.setStream(uploadByTicketInput.getInStream());
                contentInfo.setUploadFileInput(uploadByTicketInput.getUploadFileInput());

                // Start the multipart upload to get the upload id and file key
                InitUploadOutput initOutput = UploadAPI.startMultipartUpload(dssService.getClient(),
                    dssTicketId, contentInfo);
                String uploadId = initOutput.getUploadId();
                String fileKey = initOutput.getFileKey();

                // The external id, upload id and file key are stored together and then written
                // back to the volume, so later steps can continue this same multipart upload.
                metaHelper.setDssExternalId(ticket.getTicketOption("EID", ""));
                metaHelper.setDssUploadId(uploadId);
                metaHelper.setDssUploadFileKey(fileKey);

                metaHelper.saveToVolume();
            } catch (Exception e) {
                final FSCErrorInfo3 bInfo =
                    FSCConstants.ERROR_UNABLE_TO_CREATE_CLOUDVOLUME_FILE_3;
                final String localizableMsg =
                    bInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), ticket.getFilename());
                final String logmsg = "Unable to create cloud volume file \'" + getId() + "(" + ticket.getFilename() + ")\'" + ExceptionCauseFinder.describeCause(e);
                logger.error(logmsg);

                throw new FMSInternalRequestException(bInfo, localizableMsg, logmsg, null);
            }
        }

        /*
         * Documentation inherited from FileWriteInfo[super].
         */
        @Override
        public File getWriteFile()
        {
            return tempFile;
        }

        /*
         * Documentation inherited from FileWriteInfo[super].
         */
        @Override
        public File getTargetFile()
        {
            return targetFile;
        }

        /*
         * Documentation inherited from FileWriteInfo[super].
         */
        @Override
        @SuppressWarnings("unused")
        public FMSInternalVolumeIOException genFMSInternalVolumeIOException(final IOException e)
        {
            final String rootDir = getRootForWrite(ticket);
            final String logmsg = "IOException creating/writing file to cloudvolume \'" + CloudVolume.this.toString() +
                ticket.getRelativePath() + "\' " + ExceptionCauseFinder.describeCause(e);
            final FSCErrorInfo4 bInfo =
                FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            final String localizableMsg =
                bInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), rootDir, ticket.getRelativePath());
            return new FMSInternalVolumeIOException(bInfo, localizableMsg, logmsg, null);
        }
    }

    /*
     * Documentation inherited from Volume.
     */
    @Override
    public FileWriteInfo preQuery(
        final FSCTicketCommon ticket, final FMSLogger logger)
        throws FMSInternalVolumeIOException, FMSInternalRequestException
    {
        return new CVSectionUploadQuery(ticket, logger);
    }

    /**
     * This query view only computes paths: the target, and its '.dmpart_cloud.properties'
     * companion. It creates no directories or files, and abort and finish do nothing.
     */
    private class CVSectionUploadQuery implements FileWriteInfo
    {
        protected File targetFile, tempFile;
        protected FSCTicketCommon ticket;

        private CVSectionUploadQuery(final FSCTicketCommon ticket, final FMSLogger logger)
            throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
            // Create the file from the relative path
            final String rootDir = getRootForWrite(ticket);
            final File volumeFile =
                new File(rootDir, ticket.getRelativePath());


            final File tempFile =
                new File(rootDir, ticket.getRelativePath() + CLOUD_WRITE_FILE_EXT);

            targetFile = volumeFile;
            this.tempFile = tempFile;
            this.ticket = ticket;
        }

        /*
         * Documentation inherited from FileWriteInfo
         */
        @Override
        public void abort()
        {
        }

        /*
         * Documentation inherited from FileWriteInfo[super].
         */
        @Override
        public void finish(final FileHandleCacheCallback callback)
            throws FMSInternalVolumeIOException
        {
            finish(callback, false);
        }

        /*
         * Documentation inherited from [super]FileWriteInfo.
         */
        @Override
        @SuppressWarnings("unused")
        public void finish(final FileHandleCacheCallback callback, final boolean append)
            throws FMSInternalVolumeIOException
        {
        }

        /*
         * Documentation inherited from FileWriteInfo[super].
         */
        @Override
        public File getWriteFile()
        {
            return tempFile;
        }

        /*
         * Documentation inherited from FileWriteInfo[super].
         */
        @Override
        public File getTargetFile()
        {
            return targetFile;
        }

        /*
         * Documentation inherited from FileWriteInfo[super].
         */
        @Override
        @SuppressWarnings("unused")
        public FMSInternalVolumeIOException genFMSInternalVolumeIOException(final IOException e)
        {
            final String rootDir = getRootForWrite(ticket);
            final String logmsg = "IOException creating/writing file to cloudvolume \'" + CloudVolume.this.toString() +
                ticket.getRelativePath() + "\' " + ExceptionCauseFinder.describeCause(e);
            final FSCErrorInfo4 bInfo =
                FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            final String localizableMsg =
                bInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), rootDir, ticket.getRelativePath());
            return new FMSInternalVolumeIOException(bInfo, localizableMsg, logmsg, null);
        }
    }

    /*
     * Documentation inherited from Volume.
     */
    @Override
    public FileWriteInfo preSaveFileSection(final FSCTicketCommon ticket,
        final FMSLogger logger, final SimpleRange range)
        throws FMSInternalVolumeIOException, FMSInternalRequestException
    {
        return new CVFileSectionUpload(ticket, logger, range);
    }

    /**
     * This is the section-upload view. Each byte range is written to its own properties-style part
     * file named after the range, through a temp file in the same directory.
     */
    private class CVFileSectionUpload implements FileWriteInfo
    {
        protected File targetFile, tempFile;
        protected FSCTicketCommon ticket;
        protected FMSLogger logger;

        private CVFileSectionUpload(final FSCTicketCommon ticket,
            final FMSLogger logger, final SimpleRange range)
            throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
            // Create the file from the relative path
            final String rootDir = getRootForWrite(ticket);
            // The part name embeds the inclusive range. For relative path a/b.dat and range
            // 0-1023, the part is a/b.dat.0-1023.dmpart_cloud.properties.
            final File volumeFile =
                new File(rootDir, ticket.getRelativePath() +
                    "." + range.getMin() + "-" + range.getMax() + CLOUD_WRITE_FILE_EXT);

            //Create the parent directories under the FMS file cache folder
            createParentDirs(volumeFile, ticket, logger);

            // Create a temporary file
            final File tempFile;
            try
            {
                // The temp name is the part name plus a unique infix and '.tmp', in the part's
                // directory, so the final rename stays local.
                tempFile =
                    File.createTempFile(volumeFile.getName(),
                        ".tmp", volumeFile.getParentFile());

            }
            catch (IOException e)
            {

                // General I/O error
                final String logmsg = "Unable to create cloudvolume file \'" + rootDir +
                    ticket.getRelativePath() + "\' " + e.getMessage();
                final FSCErrorInfo4 bInfo =
                    FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                final String localizableMsg =
                    bInfo.getLocalizableMsg(ticket.getFileGUID(),
                        getId(), rootDir, ticket.getRelativePath());
                throw new FMSInternalVolumeIOException(bInfo, localizableMsg, logmsg, null);
            }

            this.logger = logger;
            targetFile = volumeFile;
            this.tempFile = tempFile;
            this.ticket = ticket;
        }

       /*
        * Documentation inherited from FileWriteInfo
        */
        @Override
        public void abort()
        {
            if(tempFile.isFile() && tempFile.delete() == false)
            {
                if(logger.isWarn())
                {
                    logger.warn("Warning unable to delete: '"+tempFile.getAbsolutePath() + "'");
                }
            }
        }

        /*
         * Documentation inherited from FileWriteInfo[super].
         */
        @Override
        public void finish(final FileHandleCacheCallback callback)
            throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
            finish(callback, false);
        }

        /*
         * Documentation inherited from [super]FileWriteInfo.
         */
        @Override
        @SuppressWarnings("unused")
        public void finish(final FileHandleCacheCallback callback, final boolean discardPreviousMeta)
            throws FMSInternalVolumeIOException, FMSInternalRequestException
        {

            // Do file handle manipulations first to prevent stale handles
            if (callback != null)
            {
                // Handles are closed before unlocking and deleting, so no cached handle keeps the
                // old part open.
                callback.closeAllIdleHandles(targetFile);
            }

            // chmod the file to temporarily allow delete operation to continue
            boolean dolocking = isFileLockedInVolume();

            // An unlock failure is only logged at debug level; the delete that follows decides the
            // outcome.
            if(targetFile.isFile() &&
                dolocking == true &&
                FmsFilePermission.unlock(targetFile) == false)
            {
                if(logger.isDebug())
                {
                    logger.debug("Warning unable to unlock '" + CloudVolume.this.toString() +
                        targetFile.getAbsolutePath() + "'");
                }
            }

            // Remove the previous target file before renaming the temp file into place.
            if (deleteRetryHelper(targetFile, 11000L, logger) == false)
            {
                // There's an existing file recovery problem be sure to re-lock the file
                if(dolocking == true &&
                        (FmsFilePermission.lock(targetFile) == false) &&
                        logger.isWarn())
                {
                    logger.warn("Warning unable to lock '" + CloudVolume.this.toString() +
                            targetFile.getAbsolutePath() + "'");
                }
                abort();

                final String logmsg = "Unable to delete file for cloudvolume section upload operation: \'" +
                    targetFile.getAbsolutePath() + "\'";
                final FSCErrorInfo2 bInfo =
                    FSCConstants.ERROR_IO_ERROR_2;
                final String localizableMsg =
                    bInfo.getLocalizableMsg(targetFile.getAbsolutePath(),
                        "Unable to delete file for cloudvolume section upload operation.");
                if(logger.isError())
                {
                    logger.error(logmsg);
                }
                throw new FMSInternalVolumeIOException(bInfo, localizableMsg, logmsg, null);
            }

            // Rename should take temp file and create the existing version
            if (renameAssured(tempFile, targetFile, logger) == false)
            {
                final String logmsg = "Unable to rename file after cloudvolume upload operation: \'" + CloudVolume.this.toString() +
                    ticket.getRelativePath() + "\'";
                final FSCErrorInfo2 bInfo =
                    FSCConstants.ERROR_IO_ERROR_2;
                final String localizableMsg = bInfo.getLocalizableMsg(tempFile.getAbsolutePath(), "Unable to rename file after cloudvolume upload.");
                if(logger.isError())
                {
                    logger.error(logmsg);
                }

                if(dolocking == true && FmsFilePermission.lock(tempFile) == false && logger.isWarn())
                {
                    logger.warn("Warning unable to lock '" + CloudVolume.this.toString() + " " +
                        targetFile.getAbsolutePath() + "'");
                }

                // Delete temporary file
                abort();
                throw new FMSInternalVolumeIOException(bInfo, localizableMsg, logmsg, null);
            }
            else if(dolocking == true && FmsFilePermission.lock(targetFile) == false && logger.isWarn())
            {
                logger.warn("Warning unable to lock '" + CloudVolume.this.toString() + " " +
                    targetFile.getAbsolutePath() + "'");
            }
        }

        /*
         * Documentation inherited from FileWriteInfo[super].
         */
        @Override
        public File getWriteFile()
        {
            return tempFile;
        }

        /*
         * Documentation inherited from FileWriteInfo[super].
         */
        @Override
        public File getTargetFile()
        {
            return targetFile;
        }

        /*
         * Documentation inherited from FileWriteInfo[super].
         */
        @Override
        @SuppressWarnings("unused")
        public FMSInternalVolumeIOException genFMSInternalVolumeIOException(final IOException e)
        {
           final String rootDir = getRootForWrite(ticket);
           final String logmsg = "IOException creating/writing file to cloudvolume \'" + CloudVolume.this.toString() +
               ticket.getRelativePath() + "\' " + ExceptionCauseFinder.describeCause(e);
           final FSCErrorInfo4 bInfo =
               FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
           final String localizableMsg =
               bInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), rootDir, ticket.getRelativePath());
           return new FMSInternalVolumeIOException(bInfo, localizableMsg, logmsg, null);
        }
    }

    /*
     * Documentation inherited from Volume.
     */
    @Override
    public FileWriteInfo preReassemble(final FSCTicketCommon ticket, final FMSLogger logger)
        throws FMSInternalVolumeIOException, FMSInternalRequestException
    {
        return new CVSectionReassemble(ticket, logger, false);
    }

    /*
     * Documentation inherited from Volume.
     */
    @Override
    public FileWriteInfo observeReassemble(final FSCTicketCommon ticket, final FMSLogger logger)
        throws FMSInternalVolumeIOException, FMSInternalRequestException
    {
        return new CVSectionReassemble(ticket, logger, false);
    }

    /**
     * This is the reassemble view. It only reserves the target path and refuses to start while a
     * '.dmpart_cloud.properties' file for the same path exists. Finishing closes idle handles on
     * the target and writes nothing.
     */
    private class CVSectionReassemble implements FileWriteInfo
    {
        protected File targetFile, tempFile;
        protected FSCTicketCommon ticket;
        protected FMSLogger logger;
        protected final boolean observe;

        private CVSectionReassemble(
            final FSCTicketCommon ticket, final FMSLogger logger, final boolean observe)
            throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
            // Create the file from the relative path
            final String rootDir = getRootForWrite(ticket);
            final File volumeFile =
                new File(rootDir, ticket.getRelativePath());
            this.observe = observe;

            final File tempFile =
                new File(rootDir, ticket.getRelativePath() + CLOUD_WRITE_FILE_EXT);

            // An existing properties file for this path blocks reassembly as a request error,
            // before any directories are created.
            if(tempFile.exists())
            {
                final String logmsg = "Not allowed to overwrite existing cloudvolume file \'" + CloudVolume.this.toString() +
                    ticket.getRelativePath() + "\'";
                final FSCErrorInfo4 bInfo =
                    FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4;
                final String localizableMsg =
                    bInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), rootDir, ticket.getRelativePath());
                if(logger.isError())
                {
                    logger.error(logmsg);
                }
                throw new FMSInternalRequestException(bInfo, localizableMsg, logmsg, null);
            }

            //Create the parent directories under the FMS file cache folder
            createParentDirs(volumeFile, ticket, logger);

            this.logger = logger;
            targetFile = volumeFile;
            this.tempFile = tempFile;
            this.ticket = ticket;
        }

        /**
         * This holds no resources, so abort and finish have nothing to release.
         */
        protected void releaseAll()
        {
        }
        /*
         * Documentation inherited from FileWriteInfo
         */
        @Override
        public void abort()
        {
            releaseAll();
        }

        /*
         * Documentation inherited from FileWriteInfo[super].
         */
        @Override
        public void finish(final FileHandleCacheCallback callback)
            throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
            finish(callback, false);
        }

        /*
         * Documentation inherited from [super]FileWriteInfo.
         */
        @Override
        @SuppressWarnings("unused")
        public void finish(final FileHandleCacheCallback callback, final boolean append)
            throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
            releaseAll();
            // Idle handles on the target are closed, so readers reopen it after reassembly.
            if(callback != null)
            {
                callback.closeAllIdleHandles(targetFile);
            }
            if(observe == true)
            {
                return;
            }

        }

        /*
         * Documentation inherited from FileWriteInfo[super].
         */
        @Override
        public File getWriteFile()
        {
            return tempFile;
        }

        /*
         * Documentation inherited from FileWriteInfo[super].
         */
        @Override
        public File getTargetFile()
        {
            return targetFile;
        }

        /*
         * Documentation inherited from FileWriteInfo[super].
         */
        @Override
        @SuppressWarnings("unused")
        public FMSInternalVolumeIOException genFMSInternalVolumeIOException(final IOException e)
        {
            final String rootDir = getRootForWrite(ticket);
            final String logmsg = "IOException creating/writing file to cloudvolume \'" + CloudVolume.this.toString() +
                ticket.getRelativePath() + "\' " + ExceptionCauseFinder.describeCause(e);
            final FSCErrorInfo4 bInfo =
                FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            final String localizableMsg =
                bInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), rootDir, ticket.getRelativePath());
            return new FMSInternalVolumeIOException(bInfo, localizableMsg, logmsg, null);
        }
    }

}
