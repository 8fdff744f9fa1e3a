package com.teamcenter.fms.config;

import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.i18n.LocalizableMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo2;
import com.teamcenter.fms.servercache.FSCErrorInfo4;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.util.DiskOS;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.FMSInternalRequestException;
import com.teamcenter.fms.util.FMSInternalVolumeIOException;
import com.teamcenter.fms.util.SimpleRange;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom.Document;
import org.jdom.Element;

/**
 * The quarantine volume stores files upon receipt, prior to transferring
 * them to the correct destination with the site.
 * <p>
 * Unlike all other volumes, the quarantine volume stores the files of a
 * ticket in a subdirectory named by the file's GUID: rootDir/guid.
 */
public class QuarantineVolume extends Volume
{
	/** The config element for quarantine volumes. */
	public static final String ELEMENT_NAME = "quarantinevolume";

	/** Attribute holding the scan command. */
	public static final String ATTR_COMMAND = "command";

	/** Attribute holding the scan timeout. */
	public static final String ATTR_TIMEOUT = "timeout";

	/** When a quarantine volume is explicitly configured without a timeout, the
	 * VIRUS_SCAN_DEFAULT_TIMEOUT is used. Units are seconds. */
    public static final int VIRUS_SCAN_DEFAULT_TIMEOUT = 20;

    /** Overwrites are allowed in the quarantine volume. */
    public static final boolean OVERWRITE_ALLOWED = true;

    private final String command;
    private int timeout = VIRUS_SCAN_DEFAULT_TIMEOUT;
    private final String resolvedCommand;
    private final String toStringVal;

    /**
     * Creates a quarantine volume from its configuration values.
     *
     * @param aFmsEnterprise      Owning enterprise.
     * @param aId                 Volume ID, used to identify this volume within the config
     *                            and in trace messages.
     * @param aSite               Site/enterprise ID
     * @param aRoot               Root directory path.
     * @param aCommand            Command plus parameters used for file scanning.
     * @param aTimeout            Timeout, in seconds used for file scanning. When unspecified,
     *                            VIRUS_SCAN_DEFAULT_TIMEOUT is used.
     */
    public QuarantineVolume(final FMSEnterprise aFmsEnterprise,
                 final String        aId,
                 final String        aSite,
                 final String        aRoot,
                 final String        aCommand,
                 final String        aTimeout
    		) throws ConfigurationAttributeValueException
    {
    	// Backup location is null and the trailing value is passed as "0"; this volume keeps no
    	// backup files, which matches getBackupLocationFile and hasBackupFiles.
    	super(aFmsEnterprise, aId, aSite, aRoot, null, "0");

        // The command is mandatory, and a null or empty value fails configuration straight away.
        // The interned raw value is what generateElement writes back; getCommand returns the
        // platform-resolved form.
        if (aCommand != null && aCommand.length() != 0)
             command = aCommand.intern();
        else
        {
        	throw new ConfigurationAttributeValueException(ELEMENT_NAME,
        			ATTR_COMMAND, null);
        }
        resolvedCommand = ConfigValueParser.parsePlatformString(command);

        // A missing or empty timeout keeps the 20-second default. Any value that is not an
        // integer, or is below 1, fails configuration, so the timeout is always at least one
        // second.
        if (aTimeout != null && aTimeout.length() != 0)
        {
        	int tempTimeout = VIRUS_SCAN_DEFAULT_TIMEOUT;
            try
            {
                tempTimeout = Integer.parseInt(aTimeout);
            }
            catch (NumberFormatException nfe)
            {
	       	    throw new ConfigurationAttributeValueException(ELEMENT_NAME,
	            			ATTR_TIMEOUT, aTimeout, null);
            }
            if (tempTimeout < 1)
	       	    throw new ConfigurationAttributeValueException(ELEMENT_NAME,
	            			ATTR_TIMEOUT, aTimeout,
	            			"'"+aTimeout+"' is not a valid value for attribute '"+ATTR_TIMEOUT+"' in a '"
	            			+ELEMENT_NAME+"' configuration element.");
            timeout = tempTimeout;
        }
        // Built once here because toString feeds every log and error message. A timeout that was
        // not supplied shows as the default, e.g. "Timeout: 20s".
        toStringVal = (ELEMENT_NAME + " ("+aRoot+") "+ "Timeout: "+timeout+"s, Command: '"+command+"'").intern();
    }
    
    /**
     * Blocks construction without configuration values; it always throws.
     */
    private QuarantineVolume()
    {
    	throw new UnsupportedOperationException();
    }

    @Override
    public String getElementName()
    {
    	return ELEMENT_NAME;
    }

    /**
     * Parse the quarantine volume.
     *
     * @param elem Quarantine volume element from the configuration
     * @param parent The configuration object (ex: transientvolume or permanentvolume)
     * @param aFmsEnterprise   Owning enterprise.
     */
    protected static QuarantineVolume processElement(Element elem, Element parent, FMSEnterprise aFmsEnterprise) throws ConfigurationException
    {
		final String aSite    = elem.getAttributeValue("enterpriseid");
        final String aRoot    = elem.getAttributeValue("root");
        final String aCommand = elem.getAttributeValue(ATTR_COMMAND);
        final String aTimeout = elem.getAttributeValue(ATTR_TIMEOUT);
    	String parentID = parent.getAttributeValue("id");
			// use parent id + "scanvol" as the volume id
        	String scanVolID = "scanvol";
	        if ( parentID != null && !parentID.isEmpty() )
	        {
	        	scanVolID = parentID + "_" + scanVolID;
	        }
        final QuarantineVolume volume = new QuarantineVolume(aFmsEnterprise, scanVolID,
				 aSite, aRoot, aCommand, aTimeout);
        // Validates the platform-resolved command rather than the raw attribute, and runs after
        // construction, so an empty or missing command has already been rejected by the
        // constructor.
        validateCommand(volume.getCommand(), parent); // Make sure the command is feasibly OK, throws an exception if not

        return volume;
    }

    /**
     * Extract the separate parts of the configured command and determine if anything
     * looks wrong with the command.
     */
    private static void validateCommand(String aCommand, Element parent) throws ConfigurationException
    {
    	String parentID = parent.getAttributeValue("id");
    	List<String> commandList = new ArrayList<String>();
    	// An argument is either a double-quoted run that may contain spaces, or a run of
    	// non-whitespace. group(0) keeps the quotes, so '"C:\Scan Tool\scan.exe" /q $SCAN_FILE'
    	// gives three entries, the first still quoted.
    	Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(aCommand);
    	while (m.find())
    	{
    		String argument = m.group(0);
    		if (argument != null && argument.length() != 0)
    			commandList.add(argument);
    	}
        // At least a program and one argument are needed, because the following loop looks for the
        // file reference only in the arguments, never in the program entry.
        if (commandList.size() < 2)
            throw new ConfigurationException(LocalizableMessage.placeMsgParams(
            		"MISSING_SCAN_COMMAND_ARGS_4",
            		ATTR_COMMAND, ELEMENT_NAME, parent.getName(), parentID),
            		"The '"+ATTR_COMMAND+"' attribute on the '"+ELEMENT_NAME+"' attached to the '"+
                    parent.getName()+"' with the ID '"+parentID+"' does not include a command and at least one argument.",
                    -4028);

        boolean fileArgFound = false;
        // Starts at 1 so that a SCAN_FILE or SCAN_DIR token inside the program path itself does
        // not count as the file reference.
        for (int i = 1; i < commandList.size(); ++i)
        {
        	final String arg = commandList.get(i);
        	if (arg.contains("$SCAN_FILE") || arg.contains("%SCAN_FILE%") ||
        		arg.contains("$SCAN_DIR") || arg.contains("%SCAN_DIR%"))
        	{
        		fileArgFound = true;
        		break;
        	}
        }
        if (!fileArgFound)
            throw new ConfigurationException(LocalizableMessage.placeMsgParams(
            		"MISSING_SCAN_COMMAND_FILE_REFERENCE_4",
            		ATTR_COMMAND, ELEMENT_NAME, parent.getName(), parentID),
            		"A SCAN_FILE or SCAN_DIR"+
            		" reference is not part of the '"+ATTR_COMMAND+"' attribute on the '"+ELEMENT_NAME+"' attached to the '"+
                    parent.getName()+"' with the ID '"+parentID+"'.",
                    -4029);
    }

    @Override
    public org.jdom.Element generateElement(org.jdom.Document document)
    {
    	org.jdom.Element newElem = new org.jdom.Element(getElementName());
        newElem.setAttribute("enterpriseid", getSite());
        newElem.setAttribute("root", getRoot());
        newElem.setAttribute(ATTR_COMMAND, this.command);
        // Always writes the effective timeout, so a volume configured without one comes back with
        // the explicit default value.
        newElem.setAttribute(ATTR_TIMEOUT, Integer.toString(this.timeout));
        return newElem;
    }

    /**
     * Get command.
     * @return configured virus scanning command, resolved for the platform.
     */
    public String getCommand()
    {
        return resolvedCommand;
    }

    /** Getter for timeout, in seconds. */
    public int getTimeout()
    {
        return timeout;
    }

    /**
     * Not supported for the quarantine volume.
     *
     * @param isReadOnly boolean indicating read only
     * @throws UnsupportedOperationException always
     */
    @Override
    public void setReadOnly(boolean isReadOnly)
    {
    	// Read-only state cannot be changed for this volume.
    	throw new UnsupportedOperationException();
    }

    /** Convert to a nice readable string */
    @Override
    public String toString()
    {
        return toStringVal;
    }

    /** Not defined for quarantine volume */
    @Override
    public boolean moveBackupFiles(FMSLogger logger)
    {
    	// We should not be called for this operation
    	logger.error("moveBackupFiles() should NOT be called for quarantinevolume!!!");
    	// Always reports failure; this volume never holds backup files.
    	return false;
    }

    /** Not defined for quarantine volume */
    @Override
    public boolean hasBackupFiles()
    {
    	return false;
    }

    /** Files are never locked in the quarantine volume. */
    @Override
    protected boolean isFileLockedInVolume()
    {
    	return false;
    }

    /**
     * Move this file to a regular volume after the virus scan is complete.
     * @param ticket ticket we were passed
     * @param destfs Must be a NON-quarantine volume!
     * @param logger logger
     * @return true on success, false on failure.
     */
    public boolean moveToRegularVolume(FSCTicketCommon ticket, InterfaceFileStoreInfo destfs, FMSLogger logger)
    {
        boolean ret = false;
        final String relativePath = ticket.getRelativePath();
        File volFile = this.getExistingFileInstance(ticket, relativePath, logger);
        File metaFile;
        // The destination keeps the same relative path under the other volume's root, but without
        // the GUID directory level that this volume adds.
        File destFile = new File(destfs.getRoot(), relativePath);

        // Volume file...
        ret = moveFile(volFile,  destFile, logger);
        // Don't forget meta file too! (if present)
        metaFile = getExistingFileInstance(ticket, relativePath+".meta", logger);
        // Only process metafile if volume file was moved successfully
        if (ret && (metaFile != null))
        {
        	// The meta file moves only after the data file has moved. If it fails, the data file
        	// stays at the destination while false is returned.
        	ret = moveFile(metaFile, new File(destFile+".meta"), logger);
        }
        return ret;
    }

    /** When all parts are cleared for transfer, we delete the 'scratch' location */
    @Override
    public void deleteFile(File file, FSCTicketCommon ticket, final long retryMs, FMSLogger logger)  throws FMSInternalVolumeIOException
    {
        // The file argument is not used: the whole GUID directory of the ticket is cleared,
        // covering every part and meta file stored for that file.
        File rootGuidDir = new File(getRootForRead(ticket));		
		if (rootGuidDir.exists())
		{
			// The OS command empties the GUID directory first, and cleanDirectory then removes
			// whatever is left along with the directory itself. A failure there is only a warning,
			// so deleteFile never throws for cleanup problems.
			deleteGuidSubdir(rootGuidDir, logger);

			// Clean up this GUID directory
			if (!FmsFilePermission.cleanDirectory(rootGuidDir, true, true))
			{
    	        final String logmsg = "Unable to cleanup quarantine volume directory '" +
    	        						rootGuidDir+"'.";

    	        if (logger.isWarn())
    	        	logger.warn(logmsg);
			}
		}
    }

    /**
     * Removes the contents of a GUID directory directly below the volume root
     * using an OS command. Failures are only logged.
     */
    private void deleteGuidSubdir(final File targetDir, FMSLogger logger)
    {
		DiskOS.ExecResult osResult = null;

    	try
		{
    		final File rootDir = new File(getRoot());			
			// Only a directory whose parent is exactly the volume root is cleared, compared by
			// canonical path so that ".." segments or links in the GUID cannot aim the delete
			// elsewhere. Any other target is silently skipped.
			if (rootDir.getCanonicalPath().equals(targetDir.getParentFile().getCanonicalPath()))
			{
				String filespec = null;
				String command[];
		        
				if(File.separator.equals("\\"))
				{
					// The quotes wrap the whole path including the trailing \*, so a root
					// containing spaces still reaches del as one argument. /S also empties nested
					// subdirectories, while /F covers read-only files.
					filespec = "\"" + targetDir.getAbsolutePath() + File.separator + "*\"";
					command = new String []{"cmd", "/C", "del", "/F", "/Q", "/S", filespec};	
				}
				else
				{
					// The path is passed as a positional argument so the shell never parses it
					filespec = targetDir.getAbsolutePath() + File.separator;
					// The path travels as positional parameter $1, so the shell never parses it;
					// the trailing separator plus the * after the closing quote make the glob
					// match only the entries inside the GUID directory, not the directory itself.
					command = new String []{"/bin/sh", "-c", "rm -rf \"$1\"*", "sh", filespec};
				}

	            osResult = DiskOS.execCmd(command);
		         
	            if(osResult.getExitCode() != 0)
	            {
                    if(logger.isWarn())
                    {
    		            logger.warn(osResult.generateLogMsg());            		
                    }
	            }
			}
		}
        catch (final Exception e)
        {
	        if (logger.isWarn())
	        {
                String logmsg = "Could not rollback files from the Quarantine Volume '" + targetDir + "'." + 
                          ExceptionCauseFinder.getStackTraceAsString(e);
                logger.warn(logmsg);
	        }
        }      
     }

    /** Always <code>null</code>; quarantine volume files can only be located with a <code>ticket</code>. */
    @Override
    public File getExistingFileInstance(String relativePath, FMSLogger logger) {
    	// We should not be called for this operation
    	return null;
    }

    /**
     * Check for file location in QuarantineVolume.
     *
     * @param ticket  FMS ticket
     * @param relativePath volume file to look for
     * @return file on volume or <code>null</code> if not present.
     */
    @Override
    public File getExistingFileInstance(FSCTicketCommon ticket, String relativePath, FMSLogger logger) {
        if (ticket == null)
            return null;

        // Reads resolve under root/<guid>, the same directory used for writes. Only a regular file
        // counts; a directory at that path gives null.
        final File volumeFile = new File(getRootForRead(ticket), relativePath);

        if (volumeFile.isFile())
            return volumeFile;
        return null;
    }

    /**
     * Each file's parts are stored in a folder named by the file's GUID.
     * @param ticket FMS ticket that contains the GUID.
     * @return filesystem path to the directory to contain ticket.relpath()
     */
    @Override
    public String getRootForRead( final FSCTicketCommon ticket)
    {
        return getGuidRootDir( ticket);
    }

    /**
     * Each file's parts are stored in a folder named by the file's GUID
     * @param ticket FMS ticket that contains the GUID.
     * @return filesystem path to the directory to contain ticket.relpath()
     */
    @Override
    public String getRootForWrite( final FSCTicketCommon ticket)
    {
        return getGuidRootDir( ticket);
    }

    /**
     * Construct the file path leading from the FMS Root to the 'GUIDs' subdirectory.
     * @param ticket FMS ticket
     * @return A String containing the path from the Volume Root Directory in the file
     *         system to the 'GUID' subdirectory.
     */
    private String getGuidRootDir( final FSCTicketCommon ticket)
    {
        String root = getRoot();
        final StringBuilder relPath = new StringBuilder(root);
        // Avoids a doubled separator when the root already ends with one. For example, root "/q/"
        // and GUID " ab12 " give "/q/ab12", because the GUID is trimmed.
        if (!root.endsWith(File.separator))
            relPath.append(File.separatorChar);

        relPath.append(ticket.getFileGUID().trim());
        return relPath.toString();
    }

    /**
     * No backup files in QuarantineVolume.
     */
    @Override
	public File getBackupLocationFile()
    {
    	return null;
    }

    /**
     * Checks that rootDir is a directory, creating it if it does not exist.
     * @throws FMSException on critical config error
     */
    @Override
    public void performCriticalChecks() throws FMSException
    {
        if (getRootFile().exists())
        {
            if (!getRootFile().isDirectory())
                throw new FMSException(this.toString()+" path '"+getRootFile()+"' exists, but is not a directory.");
        }
        else
        {
            // mkdirs also creates any missing parents of the root; a path that exists but is not a
            // directory is fatal.
            if (!getRootFile().mkdirs())
                throw new FMSException(this.toString()+" path '"+getRootFile()+
                        "' does not exist, and the directory could not be created.");
        }
    }

    /**
     * Start a ticket to write a meta file into the quarantine volume.  This method provides
     * a standard <code>FileWriteInfo</code> instance to use with quarantine volume operations.
     */
    @Override
    public FileWriteInfo preSaveMetaFile(FSCTicketCommon ticket, FMSLogger logger) throws FMSInternalVolumeIOException, FMSInternalRequestException
    {
        return new QVMetaDataUpload(ticket, logger);
    }

    /**
     * For a simple meta data file upload.  Creates a temp file and provides support to rename to target.
     */
    private class QVMetaDataUpload implements FileWriteInfo
    {
        protected File targetFile;
        protected File tempFile;
        protected FSCTicketCommon ticket;
        protected FMSLogger logger;

        protected QVMetaDataUpload(FSCTicketCommon ticket, FMSLogger logger) throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
        	String rootDir = getRootForWrite(ticket);

            // Determine where to place the file
            File volumeFile = new File(rootDir, ticket.getRelativePath()+".meta");

            //ASSERT:  Build any subdirectories, single call since this will recurse to create needed subdirs.
            createParentDirs(volumeFile, ticket, logger);
            File tempFile;
            try
            {
            	// The temp file sits in the same directory as the target, so the later rename
            	// never crosses file systems. The random name keeps concurrent uploads of the same
            	// meta file from colliding.
            	tempFile = File.createTempFile( volumeFile.getName(), ".upload", volumeFile.getParentFile() );
            }
            catch( IOException e )
            {
            	final String logmsg = "Unable to create quarantine volume file '" + QuarantineVolume.this.toString()
						+ ticket.getRelativePath() + "' " + e.getMessage();

            	FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            	String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), rootDir, ticket.getRelativePath());
            	throw new FMSInternalVolumeIOException( specificErrorInfo, localizableMsg, logmsg, null );
            }
            this.logger = logger;
            this.targetFile = volumeFile;
            this.tempFile = tempFile;
            this.ticket = ticket;
        }

        @Override
        public void abort()
        {
            //ASSERT: must ignore errors
            if (tempFile.isFile() && !tempFile.delete())
            {
            	if (logger.isWarn())
            		logger.warn("Warning unable to delete: '"+tempFile.getAbsolutePath()+"'");
            }
        }

        /**
         * Same as <code>finish(callback, false)</code>.
         * @throws FMSInternalVolumeIOException if the temp file cannot be renamed to the target.
         * @throws FMSInternalRequestException if an existing target cannot be overwritten.
         */
        @Override
        public void finish(FileHandleCacheCallback callback) throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
            finish(callback, false);
        }

        @Override
        public void finish(FileHandleCacheCallback callback, boolean append) throws FMSInternalVolumeIOException, FMSInternalRequestException, FMSInternalRequestException
        {
            //ASSERT: close 'target' file if it is in use by another thread
            if (callback != null)
                callback.closeAllIdleHandles(targetFile);

            // The old meta file is deleted before the rename, because a rename does not reliably
            // replace an existing target. If the delete fails, the temp file is discarded and the
            // request fails.
            if (targetFile.exists())
            {
                if (!FmsFilePermission.deleteFile(targetFile))
                {
                    final String logmsg = "Unable to overwrite quarantine volume metafile '" + QuarantineVolume.this.toString()
                            + ticket.getRelativePath() + "'";
                    FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
                    String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), "Unable to overwrite quarantine volume metafile.");
                    if (logger.isError())
                        logger.error(logmsg);
                    abort();
                    throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
                }
            }

            if (!renameAssured(tempFile, targetFile, logger))
            {
                final String logmsg = "Unable to rename file after quarantine volume metadata upload operation: '" + QuarantineVolume.this.toString()
                        + ticket.getRelativePath() + "'";
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
                String localizableMsg = specificErrorInfo.getLocalizableMsg(tempFile.getAbsolutePath(), "Unable to rename metafile after quarantine volume upload.");
                if (logger.isError())
                    logger.error(logmsg);
                abort();
                throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
            }
        }

        /**
         * A temp file is returned
         * @return file instance where the file part data is written.
         */
        @Override
        public File getWriteFile()
        {
            return tempFile;
        }

        /**
         * @return the File representing the relative path in this volume.
         */
        @Override
        public File getTargetFile() { return targetFile; }

        /** Generate a specific exception instance for an IOException */
        @Override
        public FMSInternalVolumeIOException genFMSInternalVolumeIOException( final IOException e)
        {
        	String rootDir = getRootForWrite(ticket);

        	final String logmsg = "IOException creating/writing file to quarantine volume '" + QuarantineVolume.this.toString()
                        + ticket.getRelativePath() + "' " + ExceptionCauseFinder.describeCause( e );
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), rootDir, ticket.getRelativePath());
            return new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null );
        }
    }

    /**
     * For a query of a file section upload.  Only provides the target and temp file locations;
     * nothing is created or renamed.
     */
    @Override
    public FileWriteInfo preQuery(FSCTicketCommon ticket, FMSLogger logger) throws FMSInternalVolumeIOException, FMSInternalRequestException
    {
        return new QVSectionUploadQuery(ticket, logger);
    }

    private class QVSectionUploadQuery implements FileWriteInfo
    {
        protected File targetFile;
        protected File tempFile;
        protected FSCTicketCommon ticket;

        private QVSectionUploadQuery(FSCTicketCommon ticket, FMSLogger logger) throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
        	String rootDir = getRootForWrite(ticket);

            // Determine where to place the file
            File volumeFile = new File(rootDir, ticket.getRelativePath());

            // This only reports paths. Nothing is created, so abort and finish have nothing to
            // undo.
            File tempFile = new File(rootDir, ticket.getRelativePath()+".dmpart");
            this.targetFile = volumeFile;
            this.tempFile = tempFile;
            this.ticket = ticket;
        }

        @Override
        public void abort()
        {
            // nothing to clean up for a query
        }

        /**
         * Same as <code>finish(callback, false)</code>.
         */
        @Override
        public void finish(FileHandleCacheCallback callback) throws FMSInternalVolumeIOException
        {
            finish(callback, false);
        }

        @Override
        public void finish(FileHandleCacheCallback callback, boolean append) throws FMSInternalVolumeIOException {
            // nothing to do for a query
        }

        /**
         * A temp file is returned
         * @return file instance where the file part data is written.
         */
        @Override
        public File getWriteFile() {
            return tempFile;
        }

        /**
         * @return the File representing the relative path in this volume.
         */
        @Override
        public File getTargetFile() { return targetFile; }

        /** Generate a specific exception instance for an IOException */
        @Override
        public FMSInternalVolumeIOException genFMSInternalVolumeIOException( final IOException e)
        {
        	String rootDir = getRootForWrite(ticket);

        	final String logmsg = "IOException creating/writing file to quarantine volume '" + QuarantineVolume.this.toString()
                            + ticket.getRelativePath() + "' " + ExceptionCauseFinder.describeCause( e );
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), rootDir, ticket.getRelativePath());
            return new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null );
        }
    }

 /**
     * For a file section data upload save.  Creates a temp file (zero byte) and provides support to rename when complete.
     * There are two files provided; target and temp.
     */
    @Override
    public FileWriteInfo preSaveFileSection(FSCTicketCommon ticket, FMSLogger logger, SimpleRange range) throws FMSInternalVolumeIOException, FMSInternalRequestException
    {
        return new QVFileSectionUpload(ticket, logger, range);
    }

    private class QVFileSectionUpload implements FileWriteInfo
    {
        protected File targetFile;
        protected File tempFile;
        protected FSCTicketCommon ticket;
        protected FMSLogger logger;

        private QVFileSectionUpload(FSCTicketCommon ticket, FMSLogger logger, SimpleRange range) throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
        	String rootDir = getRootForWrite(ticket);

            // Determine where to place the file
            File volumeFile = new File(rootDir, ticket.getRelativePath()+"."+range.getMin()+"-"+range.getMax()+".dmpart");

            //ASSERT: Build any subdirectories, single call since this will recurse
            createParentDirs(volumeFile, ticket, logger);

            File tempFile;
            try
            {
            	tempFile = File.createTempFile(volumeFile.getName(), ".upload", volumeFile.getParentFile());
            }
            catch( IOException e )
            {
            	final String logmsg = "Unable to create quarantine volume file '" + rootDir + ticket.getRelativePath() + "' " + e.getMessage();
            	FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            	String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), rootDir, ticket.getRelativePath());
            	throw new FMSInternalVolumeIOException( specificErrorInfo, localizableMsg, logmsg, null );
            }

            this.logger = logger;
            this.targetFile = volumeFile;
            this.tempFile = tempFile;
            this.ticket = ticket;
        }

        @Override
        public void abort()
        {
            //ASSERT: must ignore errors
            if (tempFile.isFile() && !tempFile.delete())
            {
                if (logger.isWarn())
                    logger.warn("Warning unable to delete: '"+tempFile.getAbsolutePath()+"'");
            }
        }

        /**
         * Same as <code>finish(callback, false)</code>.
         * @throws FMSInternalVolumeIOException if the target cannot be replaced by the temp file.
         */
        @Override
        public void finish(FileHandleCacheCallback callback) throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
            finish(callback, false);
        }

        @Override
        public void finish(FileHandleCacheCallback callback, boolean discardPreviousMeta) throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
            //ASSERT: close 'target' file if it is in use by another thread
            if (callback != null)
                callback.closeAllIdleHandles(targetFile);

            // Delete previously saved volume file if it exists, retry helper
            // attempts the delete a few times.
            if( !deleteRetryHelper( targetFile, 11000L, logger ))
            {
            	abort();
                final String logmsg = "Unable to delete file for quarantine volume section upload operation: '" + targetFile.getAbsolutePath() + "'";
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
                String localizableMsg = specificErrorInfo.getLocalizableMsg(targetFile.getAbsolutePath(), "Unable to delete file for quarantine volume section upload operation.");
                if (logger.isError())
                    logger.error(logmsg);
				throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
            }

            // The temp file is removed on any failure here, so a failed section leaves no .upload
            // file behind.
            if (!renameAssured(tempFile, targetFile, logger))
            {
                final String logmsg = "Unable to rename file after quarantine volume upload operation: '" + QuarantineVolume.this.toString()
                        + ticket.getRelativePath() + "'";
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
                String localizableMsg = specificErrorInfo.getLocalizableMsg(tempFile.getAbsolutePath(), "Unable to rename file after quarantine volume upload.");
                if (logger.isError())
                    logger.error(logmsg);
                abort();
                throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
            }
        }

        /**
         * A temp file is returned
         * @return file instance where the file part data is written.
         */
        @Override
        public File getWriteFile()
        {
            return tempFile;
        }

        /**
         * @return the File representing the relative path in this volume.
         */
        @Override
        public File getTargetFile() { return targetFile; }

        /** Generate a specific exception instance for an IOException */
        @Override
        public FMSInternalVolumeIOException genFMSInternalVolumeIOException( final IOException e)
        {
        	String rootDir = getRootForWrite(ticket);

        	final String logmsg = "IOException creating/writing file to quarantine volume '" + QuarantineVolume.this.toString()
                            + ticket.getRelativePath() + "' " + ExceptionCauseFinder.describeCause( e );
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), rootDir, ticket.getRelativePath());
            return new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null );
        }
    }

    /**
     * For a reassemble section data upload save.  Provides support to rename the temp file when complete.
     * There are two files provided; target, temp.  Fails if the target file already exists.
     */
    @Override
    public FileWriteInfo preReassemble(FSCTicketCommon ticket, FMSLogger logger) throws FMSInternalVolumeIOException, FMSInternalRequestException
    {
        return new QVSectionReassemble(ticket, logger, false);
    }

    /**
     * Same as <code>preReassemble()</code> for the quarantine volume.
     */
    @Override
    public FileWriteInfo observeReassemble(FSCTicketCommon ticket, FMSLogger logger) throws FMSInternalVolumeIOException, FMSInternalRequestException
    {
        // The observe flag is passed as false, so this behaves exactly like preReassemble,
        // including the overwrite check and the rename.
        return new QVSectionReassemble(ticket, logger, false);
    }


    private class QVSectionReassemble implements FileWriteInfo
    {
        protected File targetFile;
        protected File tempFile;
        protected FSCTicketCommon ticket;
        protected FMSLogger logger;

        protected final boolean observe;

        private QVSectionReassemble(FSCTicketCommon ticket, FMSLogger logger, boolean observe) throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
        	String rootDir = getRootForWrite(ticket);

            // Determine where to place the file
            File volumeFile = new File(rootDir, ticket.getRelativePath());

            this.observe = observe;

            // Reassembly never replaces a finished file. This check runs before any directory is
            // created, and finish checks again because another upload may have produced the target
            // in the meantime.
            if (volumeFile.exists()) {
                final String logmsg = "Not allowed to overwrite existing quarantine volume file '" + QuarantineVolume.this.toString()
                            + ticket.getRelativePath() + "'";
                FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4;
                String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), rootDir, ticket.getRelativePath());
                if (logger.isError())
                    logger.error(logmsg);
                throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null );
            }

            //ASSERT: Build any subdirectories, single call since this will recurse
            createParentDirs(volumeFile, ticket, logger);

            // The reassembled data is written to the fixed name "<relpath>.dmpart" next to the
            // target, not to a unique temp file.
            File tempFile = new File(rootDir, ticket.getRelativePath() + ".dmpart");

            this.logger = logger;
            this.targetFile = volumeFile;
            this.tempFile = tempFile;
            this.ticket = ticket;
        }

        protected void releaseAll()
        {
            // no handles are held
        }

        @Override
        public void abort()
        {
            // No handles are held, so abort leaves the .dmpart file on disk; deleteFile removes it
            // later along with the GUID directory.
            releaseAll();
        }

        /**
         * Same as <code>finish(callback, false)</code>.
         * @throws FMSInternalVolumeIOException if the temp file cannot be renamed to the target.
         * @throws FMSInternalRequestException if the target file already exists.
         */
        @Override
        public void finish(FileHandleCacheCallback callback) throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
            finish(callback, false);
        }

        @Override
        public void finish(FileHandleCacheCallback callback, boolean append) throws FMSInternalVolumeIOException, FMSInternalRequestException
        {
            final String rootDir = getRootForWrite(ticket);

            releaseAll();

            // When observe is false, this repeats the constructor's check immediately before the
            // rename.
            if (!observe && targetFile.exists())
            {
                final String logmsg = "Not allowed to overwrite existing quarantine volume file '" + QuarantineVolume.this.toString()
                            + ticket.getRelativePath() + "'";
                FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4;
                String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), rootDir, ticket.getRelativePath());
                if (logger.isError())
                    logger.error(logmsg);
                abort();
                throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null );
            }

            //ASSERT: close 'target' file if it is in use by another thread
            if (callback != null)
                callback.closeAllIdleHandles(targetFile);

            // An observing instance leaves the written data in place without renaming it.
            if (observe)
                return;

            if (!renameAssured(tempFile, targetFile, logger))
            {
            	  final String logmsg = "Unable to rename file after quarantine volume section data upload operation: '" +
          	        QuarantineVolume.this.toString()+
          	        ticket.getRelativePath() + "'";
          	    FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
          	    String localizableMsg = specificErrorInfo.getLocalizableMsg(tempFile.getAbsolutePath(), "Unable to rename section file after quarantine volume upload.");
          	    if (logger.isWarn())
          	        logger.warn(logmsg);
          	  	abort();
          	  	throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null);
          	}

            // Lock the target after its data has been written, if this volume locks files.
            if (isFileLockedInVolume() && !FmsFilePermission.lock(targetFile) && logger.isWarn())
            {
                final String logmsg = new StringBuilder("Unable to lock quarantine volume section file '")
                        .append(QuarantineVolume.this.toString())
                        .append( ticket.getRelativePath())
                        .append("'")
                        .toString();
                logger.warn(logmsg);
            }
        }

        /**
         * A temp file is returned
         * @return file instance where the file part data is written.
         */
        @Override
        public File getWriteFile()
        {
            return tempFile;
        }

        /**
         * @return the File representing the relative path in this volume.
         */
        @Override
        public File getTargetFile() { return targetFile; }

        /** Generate a specific exception instance for an IOException */
        @Override
        public FMSInternalVolumeIOException genFMSInternalVolumeIOException( final IOException e)
        {
        	String rootDir = getRootForWrite(ticket);

        	final String logmsg = "IOException creating/writing file to quarantine volume '" + QuarantineVolume.this.toString()
                            + ticket.getRelativePath() + "' " + ExceptionCauseFinder.describeCause( e );
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), getId(), rootDir, ticket.getRelativePath());
            return new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null );
        }
    }
}
