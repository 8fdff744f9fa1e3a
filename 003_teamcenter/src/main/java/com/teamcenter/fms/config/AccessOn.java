/*
 * AccessOn models one storage location read from an "accesson" XML element: the constructor checks
 * each attribute and resolves the root path, and generateElement writes the attributes back out.
 * Files are read directly under the resolved root. New files are written through the inner Upload
 * class, which writes to a temporary file beside the target and renames it into place, refusing to
 * replace a file that already exists. Metadata, section, reassembly, query and append-or-overwrite
 * writes are rejected with an error. probeDiskLocationInternal checks the root by writing a test
 * string through the configured encoding and line ending and reading it back.
 */
package com.teamcenter.fms.config;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo2;
import com.teamcenter.fms.servercache.FSCErrorInfo4;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketM050;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.FMSInternalRequestException;
import com.teamcenter.fms.util.FMSInternalVolumeIOException;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.fms.util.formdata.FMSEncodingStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Storage location information.
 */
public final class AccessOn extends BaseFileStore implements Cloneable, Comparable<AccessOn>
{
    /** accesson XML element tag */
    public static final String ELEMENT_NAME                   = "accesson";

    /** id attribute name */
    public static final String ATTR_ID                        = "id";

    /** Enterprise ID attribute name */
    public static final String ATTR_ENTERPRISEID              = "enterpriseid";

    /** root attribute name */
    public static final String ATTR_ROOT                      = "root";

    /** readonly attribute name */
    public static final String ATTR_READONLY                  = "readonly";

    /** userName attribute name */
    public static final String ATTR_USERNAME                  = "username";

    /** textfileencoding attribute name */
    public static final String ATTR_TEXTFILEENCODING          = "textfileencoding";

    /** lineterminationstyle attribute name */
    public static final String ATTR_LINETERMINATIONSTYLE      = "lineterminationstyle";

    /** priority attribute name */
    public static final String ATTR_PRIORITY                  = "priority";

    /** volume ID attribute */
    private final String       id;
    /** enterprise ID attribute */
    private final String       site;
    /** physical location of top-level storage directory */
    private final String       root;
    /** parsed root */
    private final String       resolvedRoot;
    /** username attribute */
    private final String       username;
    /** Java encoding name for text files */
    private final String       textfileencoding;
    /** type of end-line */
    private final String       lineterminationstyle;
    /** string for end-line */
    private final String       lineterminationstring;
    /** services execution priority */
    private int                priority               = 0;
    /** root folder */
    private final File         resolvedRootFile;

    /** carrage return */
    public static final String CR                  = "\r";
    /** carrage return and line feed */
    public static final String CRLF                  = "\r\n";
    /** line feed */
    public static final String LF             = "\n";
    /** default write test file string */
    private static final String TEST_WRITE_STRING             = "This file can be deleted.\n\n\n\n\n"
                                                                  + "Text file encoding and line termination test.";
    /** line termination string values */
    private static final HashMap<String, String> LINE_TERMINATION_STRINGS    = new HashMap<String, String>();
    /**
     * Fills the style-to-terminator table; the keys are lowercase because
     * getLineTerminationStringForStyle lowercases its input, and pairs of aliases
     * ("windows"/"crlf", "unix"/"lf", "macos"/"cr") map to the same terminator.
     */
    static
    {
        LINE_TERMINATION_STRINGS.put("windows", "\r\n");
        LINE_TERMINATION_STRINGS.put("unix", "\n");
        LINE_TERMINATION_STRINGS.put("macos", "\r");
        LINE_TERMINATION_STRINGS.put("cr", "\r");
        LINE_TERMINATION_STRINGS.put("lf", "\n");
        LINE_TERMINATION_STRINGS.put("crlf", "\r\n");
    } // static

    /** true if overwriting existing volume files is permitted */
    public static final boolean        OVERWRITE_ALLOWED             = false;

    /** true if accesson is a read-only function */
    private boolean            readOnly               = false;
    /**
     *  Enterprise information for this storage system.
     */
    private final FMSEnterprise fmsEnterprise;
    /** cached string */
    private final String toStringVal;

    /** mock ticket for validation */
    private final static FSCTicketM050 VALIDATION_TICKET = new FSCTicketM050("this ticket is only used for accesson validation", false);

    /**
     * private constructor, not to be used
     */
    @SuppressWarnings("unused")
    private AccessOn()
    {
        // shouldn't ever be invoked
        throw new UnsupportedOperationException();
    }

    /**
     *  Constructor.
     * 
     *  @param aFmsEnterprise the FMS enterprise on whose behalf the AccessOn operates
     *  @param aId the internal identifier for this storage location
     *  @param aSite enterprise ID, or null for the enterprise's own ID
     *  @param aRoot physical location of top-level storage directory
     *  @param aUsername username
     *  @param aTextFileEncoding Java encoding name for text files
     *  @param aLineTerminationStyle type of end-line
     *  @param aReadOnly read-only indicator
     *  @param aPriority value representing priority of concurrent services
     *  @throws com.teamcenter.fms.config.ConfigurationAttributeValueException on invalid 
     *  accesson attribute
     */
    public AccessOn(FMSEnterprise aFmsEnterprise, String aId, String aSite, String aRoot, String aUsername,
                    String aTextFileEncoding, String aLineTerminationStyle, String aReadOnly, String aPriority)
            throws ConfigurationAttributeValueException
    {
        // Assigned first because the site branch below needs the enterprise to supply a default ID
        // and to check that an explicit one is local.
        fmsEnterprise = aFmsEnterprise;

        // Checks run in a fixed order, and the first failure throws and names its attribute: id,
        // enterpriseid, root, username, textfileencoding, then the resolved root and the line
        // termination style. A null enterpriseid is not an error; it takes the enterprise's own
        // ID.
        if (aId == null || aId.length() == 0)
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ID, null);
        }
        else if (aSite == null)
        {
            site = fmsEnterprise.getId();
        }
        else if (!fmsEnterprise.isLocalSite(aSite))
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ENTERPRISEID, null);
        }
        else
        {
            site = aSite;
        }
        
        // site is already set when control reaches here, because every branch above either assigns
        // it or throws.
        if (aRoot == null || aRoot.length() == 0)
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ROOT, null);
        }
        else if (aUsername == null || aUsername.length() == 0)
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_USERNAME, null);
        }
        else if (aTextFileEncoding == null || aTextFileEncoding.length() == 0)
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_TEXTFILEENCODING, null);
        }
        else
        {
            id = aId.intern();
            root = aRoot.intern();
            // The raw root is kept for generateElement so the XML round-trips as configured, while
            // resolvedRoot is the form used for all file access and reporting; a root that
            // resolves to null or empty is rejected just like a missing one.
            resolvedRoot = ConfigValueParser.parsePlatformString(aRoot);

            if (resolvedRoot == null || resolvedRoot.length() == 0)
            {
                throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ROOT, null);
            }
            resolvedRootFile = new File(resolvedRoot);
            username = aUsername.intern();
            textfileencoding = aTextFileEncoding.intern();
            lineterminationstyle = aLineTerminationStyle.intern();
            // An unrecognised style gives null from the lookup table, which is turned into a
            // configuration error on the lineterminationstyle attribute.
            lineterminationstring = getLineTerminationStringForStyle(lineterminationstyle);

            if (lineterminationstring == null)
                throw new ConfigurationAttributeValueException(AccessOn.ELEMENT_NAME, AccessOn.ATTR_LINETERMINATIONSTYLE, null);

            // Only the exact lowercase string "true" sets read-only; null, "TRUE" or "yes" all
            // leave it false.
            readOnly = "true".equals(aReadOnly);
            
            // The priority attribute is validated and converted by the shared config parser, and
            // the result replaces the default of 0.
            priority = FMSConfigParser.validatePriorityAttribute(aPriority, ELEMENT_NAME);
            // Built once because every log and error message uses it; for id "vol1" with resolved
            // root "/data/vol1" it reads "accesson vol1(/data/vol1)".
            toStringVal = (ELEMENT_NAME + " " + id + "(" + resolvedRoot + ")").intern(); //$NON-NLS-1$
        }
    }

    /**
     *  Return the line-ending string for a style string
     * 
     *  @param style the line ending style string: windows, unix, macos, cr, lf, crlf
     *  @return the line-ending string
     */
    public String getLineTerminationStringForStyle(String style)
    {
        // Lowercases with the default locale before the lookup, so "CRLF" becomes "crlf" and maps
        // to "\r\n"; any style not in the table yields null.
        return LINE_TERMINATION_STRINGS.get(style.toLowerCase(Locale.getDefault()));
    }

    /**
     * reads an accesson JDOM element and creates an AccessOn object
     * @param elem the JDOM element describing the accesson
     * @param parent DEPRECATED not used
     * @param aFmsEnterprise the FMS enterprise on whose behalf the AccessOn operates
     * @return the AccessOn resulting from the processing.
     * @throws ConfigurationAttributeValueException on an invalid 
     * attribute.
     */
    static protected AccessOn processElement(Element elem, Element parent, FMSEnterprise aFmsEnterprise) throws ConfigurationAttributeValueException
    {
        // JDOM returns null for an absent attribute, and each null is passed to the constructor,
        // which decides whether it is an error or takes a default; the parent element is not read.
        String aId = elem.getAttributeValue(ATTR_ID);
        String aSite = elem.getAttributeValue(ATTR_ENTERPRISEID);
        String aRoot = elem.getAttributeValue(ATTR_ROOT);
        String aUsername = elem.getAttributeValue(ATTR_USERNAME);
        String aTextFileEncoding = elem.getAttributeValue(ATTR_TEXTFILEENCODING);
        String aLineTerminationStyle = elem.getAttributeValue(ATTR_LINETERMINATIONSTYLE);
        String aReadOnly = elem.getAttributeValue(ATTR_READONLY);
        String aPriority = elem.getAttributeValue(ATTR_PRIORITY);

        AccessOn accessOn = new AccessOn(aFmsEnterprise, aId, aSite, aRoot, aUsername, aTextFileEncoding,
                                         aLineTerminationStyle, aReadOnly, aPriority);

        return accessOn;
    }

    /**
     *  Generate XML element to represent this accesson.
     * 
     *  @param document to create element from
     *  @return XML element
     */
    @Override
    public Element generateElement(Document document)
    {
        // Writes the raw root, not the resolved one, so a reparsed element resolves it again.
        // enterpriseid is always written, so a site that defaulted to the enterprise ID becomes
        // explicit.
        Element newElem = new Element(ELEMENT_NAME);
        newElem.setAttribute(ATTR_ID, id);
        newElem.setAttribute(ATTR_ENTERPRISEID, site);
        newElem.setAttribute(ATTR_ROOT, root);
        newElem.setAttribute(ATTR_USERNAME, username);
        newElem.setAttribute(ATTR_TEXTFILEENCODING, textfileencoding);
        newElem.setAttribute(ATTR_LINETERMINATIONSTYLE, lineterminationstyle);
        // readonly is written only when true; leaving it out parses back as false, which keeps the
        // round trip stable.
        if (readOnly)
        {
            newElem.setAttribute(ATTR_READONLY, "true");
        }
        // Priority is always written, even at its default of 0.
        newElem.setAttribute(ATTR_PRIORITY, String.valueOf(priority));

        return newElem;
    }

    /**
     *  getId.
     *  
     *  @return the value.
     */
    @Override
    public String getId()
    {
        return id;
    }

    /**
     *  getRoot.
     * 
     *  The parsed root.
     *  
     *  @return the value.
     */
    @Override
    public String getRoot()
    {
        // Returns the resolved root, not the raw configured string that generateElement writes.
        return resolvedRoot;
    }

    /**
     *  Accesson textFileEncoding, in Java name form.
     *  
     *  @return encoding
     */
    @Override
    public String getTextFileEncoding()
    {
        return textfileencoding;
    }

    /**
     *  Accesson preferred text file end line string.
     *  @return the value.
     */
    @Override
    public String getTextLineTermination()
    {
        return lineterminationstring;
    }

    /**
     *  Indicate whether or not this accesson is a read only volume.
     * 
     *  @return whether or not this accesson is a read-only location.
     */
    @Override
    public boolean isReadOnly()
    {
        // Reflects either the constructor's parse of the readonly attribute or a later setReadOnly
        // call, since the field is not final.
        return readOnly;
    }

    /**
     *  Set readOnly.
     *  @param isReadOnly indicator of readonly status
     */
    @Override
    public void setReadOnly(boolean isReadOnly)
    {
        readOnly = isReadOnly;
    }

    /**
     *  Perform critical checks, called before any storeset or volume purges.
     * 
     *  @throws com.teamcenter.fms.util.FMSException on error
     */
    @Override
    public void performCriticalChecks()
            throws FMSException
    {
        // Only the encoding is checked here. Charset.isSupported returns false for an unknown but
        // well-formed name and throws IllegalCharsetNameException for a malformed one, so either
        // case stops the caller.
        if (!Charset.isSupported(getTextFileEncoding()))
        {
            throw new FMSException(toString() + " encoding '" + getTextFileEncoding() + "' is not supported.");
        }
    }
    
    /**
     *  Probe the disk location provided for write access.
     * 
     *  @param out FMSLogger for writing informative messages
     *  @throws com.teamcenter.fms.util.FMSException on error
     */
    @Override
    protected void probeDiskLocationInternal(FMSLogger out)
            throws FMSException
    {
        // Missing or non-directory roots throw. Failures once the root is known to be a directory
        // are only logged through out, so the probe can finish without an exception after a failed
        // content test.
        if (!resolvedRootFile.exists())
        {
            throw new FMSException(toString() + " root directory does not exist.");
        }
        else if (!resolvedRootFile.isDirectory())
        {
            throw new FMSException(toString() + " root is not a directory.");
        }
        else
        {
            FileOutputStream fos = null;
            FileInputStream fis = null;
            File file = null;
            try
            {
                // The test file goes in the root itself with a unique generated name, so it cannot
                // clash with existing volume files and is removed in the finally block.
                file = File.createTempFile("fsctestwritefile-", ".tmp", resolvedRootFile);

                final int buffsize = 16384;
                byte buff[] = new byte[buffsize];
                int bytesRead;
                fos = new FileOutputStream(file);
                // First pass encodes the test text from the validation ticket's normalized
                // encoding into the volume's encoding and line termination; the second pass below
                // reverses that, so a matching result proves both conversions round-trip.
                FMSEncodingStream textos = new FMSEncodingStream(fos, VALIDATION_TICKET.getTextNormalizedEncoding(),
                                                                   getTextFileEncoding(), getTextLineTermination());

                // getBytes uses the platform default charset, and those bytes are fed to a stream
                // told they are in the ticket's normalized encoding.
                InputStream is = new ByteArrayInputStream(TEST_WRITE_STRING.getBytes());
                while ((bytesRead = is.read(buff)) != -1)
                {
                    textos.write(buff, 0, bytesRead);
                }
                textos.flush();
                textos.close();
                // Closing the encoding stream is treated as closing fos, so the reference is
                // cleared to keep the finally block from closing it a second time.
                fos = null;
                is.close();
                // Reads the written file back and decodes it into memory using the ticket's
                // normalized encoding and line termination.
                fis = new FileInputStream(file);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                textos = new FMSEncodingStream(bos, getTextFileEncoding(), VALIDATION_TICKET.getTextNormalizedEncoding(),
                        VALIDATION_TICKET.getTextNormalizedLineTermination());
                while ((bytesRead = fis.read(buff)) != -1)
                {
                    textos.write(buff, 0, bytesRead);
                }
                textos.flush();
                textos.close();
                fis.close();
                // Cleared after an explicit close so the finally block skips it; it stays set only
                // when an exception interrupts the read.
                fis = null;
                // Compares the decoded text with the original string; a mismatch is logged as an
                // error rather than thrown, and the success message is built only when info
                // logging is on.
                if (!TEST_WRITE_STRING.equals(bos.toString(VALIDATION_TICKET.getTextNormalizedEncoding())))
                {
                    out.error(toString() + " failed test file content test.");
                }
                else
                {
                    if (out.isInfo())
                    {
                        out.info(toString() + " write/read/content verified." + " Encoding: " + getTextFileEncoding() +
                                 ", LineTermination: " + readableLineTerminationString(getTextLineTermination()));
                    }
                }
            }
            catch (IOException e)
            {
                out.error(toString() + " failure in test file write/read/content test. " + e.getMessage());
            }
            finally
            {
                // A null file means createTempFile failed, so there is nothing to close or delete;
                // otherwise any stream left open by an exception is closed, then the test file is
                // deleted.
                if (file != null)
                {
                    if (fos != null)
                    {
                        try
                        {
                            fos.close();
                        }
                        catch (IOException e)
                        {
                            out.error("Error closing test write file '" + file + "'");
                        }
                    }
                    if (fis != null)
                    {
                        try
                        {
                            fis.close();
                        }
                        catch (IOException e)
                        {
                            out.error("Error closing test read file '" + file + "'");
                        }
                    }
                    if (file.exists())
                    {
                        if (!file.delete())
                        {
                            out.error("Error deleting test write file '" + file + "'");
                        }
                    }
                }
            }
        }
    }

    /**
     *  Get priority.
     *  @return priority
     */
    @Override
    public int getPriority()
    {
        return priority;
    }

    /**
     *  The XML element name for this class.
     * 
     *  @return the element name.
     */
    @Override
    public String getElementName()
    {
        // Element name used when this store is written to or matched in configuration XML.
        return ELEMENT_NAME;
    }

    /**
     *  The XML attribute used to detect duplicates.
     * 
     *  @return the attribute name used to detect duplicates.
     */
    @Override
    public String getAttributeId()
    {
        // The id attribute is the key used to detect duplicate accesson entries.
        return ATTR_ID;
    }

    /**
     *  Get diagnostic string about this AccessOn.
     *  
     *  @return the value.
     */
    @Override
    public String toString()
    {
        return toStringVal;
    }

    /**
     *  Set priority.
     *  @param newPriority new priority
     */
    protected void setPriority(int newPriority)
    {
        // Unlike most fields, priority can change after construction through this setter;
        // generateElement writes whatever value is current.
        priority = newPriority;
    }

    /**
     *  Clone.
     * 
     *  @return clone
     */
    @Override
    public Object clone()
    {
        // Delegates to the superclass clone; the class implements Cloneable, so the checked
        // exception is turned into an Error.
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)    
        {
            throw new Error("Clone of AccessOn failed?");
        }
    }

    /**
     *  Transform a character buffer into a readable string. Used for reporting non-printable characters.
     * 
     *  @param lt line termination string
     *  @return readable string
     */
    public static String readableLineTerminationString(String lt)
    {
        // Spells out each character: "\r\n" becomes "CRLF", "\r" becomes "CR", and any other
        // character shows as hex, so a tab gives "0x9".
        StringBuilder separator = new StringBuilder();
        for (int i = 0; i < lt.length(); ++i)
        {
            switch (lt.charAt(i))
            {
            case '\r':
                separator.append("CR");
                break;
            case '\n':
                separator.append("LF");
                break;
            default:
                separator.append("0x").append(Integer.toHexString(lt.charAt(i)));
                break;
            }
        }
        return separator.toString();
    }

    /**
     *  Retrieve the Enterprise ID for this accesson
     *  
     *  @return value
     */
    public String getSite()
    {
        return site;
    }
 
    @Override
    public int compareTo(AccessOn ao)
    {
        // Orders by id first and uses the site only to break ties, so "a"/"s2" sorts before
        // "b"/"s1", and two entries with the same id are ordered by site.
        int result = this.id.compareTo(ao.id);
        if (result != 0)
        {
        	return result;
        }
        return this.site.compareTo(ao.site);
    }
    
    @Override
    public boolean equals(Object obj)
    {
        // Two accessons are equal exactly when compareTo returns 0, that is when both id and site
        // match; root, encoding and the other settings are ignored.
        if (obj != null && obj instanceof AccessOn)
        {
            AccessOn accon = (AccessOn)obj;
            return this.compareTo(accon) == 0;
        }
        return false;
    }

    /**
     * Moving files is not supported here; false tells the caller that no move took place.
     */
    @Override
    protected boolean moveFile(File src, File dst,
			FMSLogger logger)
    {
    	//not supported
    	return false;
    }

	@Override
	public boolean hasBackupFiles()
	{
		// No backup copies are kept, which matches getBackupLocationFile returning null.
		return false;   
	}

	@Override
	public void deleteFile(File file, FSCTicketCommon ticket,
			long retryMs, FMSLogger logger)
			throws FMSInternalVolumeIOException
	{    	
        // A given file is used as is; otherwise the path is built from the resolved root and the
        // ticket's relative path joined with "/".
        final String relativePath = ticket.getRelativePath();
        File deleteFile;
        if (file != null)
        {
            deleteFile = file;
        }
        else
        {
            deleteFile =
                new File(getRoot() + "/" + relativePath);
        }
        // The file is deleted first so that the directory cleanup that follows, bounded by the
        // read root, can find its parent directories empty.
        deleteFileInternal(ticket, retryMs, logger, deleteFile);
        deleteDirectoryStructure(deleteFile,
                getRootForRead(ticket), logger);
	}

	@Override
	protected boolean isFileLockedInVolume()
	{
		// This store reports its files as never locked.
		return false;
	}

    /**
     * Consistency check for the accesson.
     * @param ticket the ticket, expected to be a FSCTicketM050
     * @return true if the file does not exist or was not modified after the
     * ticket's consistency date (compared in whole seconds)
     */
    @Override
    public boolean isConsistent(FSCTicketCommon ticket)
    {
        // The cast throws ClassCastException for any other ticket type.
        FSCTicketM050 m050ticket = (FSCTicketM050)ticket;
        File file = new File(getRoot(), m050ticket.getRelativePath());
        if (file.exists())
        {
            // Both times are cut to whole seconds before the subtraction, so changes within the
            // same second count as consistent. For example, lastModified 12,345,678 ms and
            // consistency date 12,345,100 ms both become 12,345 s, giving a delta of 0 and true; a
            // file modified at 12,346,000 ms gives a delta of 1 and false. A missing file counts
            // as consistent.
            long deltaSeconds = (file.lastModified() / CONSISTENCY_RESOLUTION) - 
                                (m050ticket.getConsistencyDate().getTime() / CONSISTENCY_RESOLUTION);
            return  deltaSeconds <= 0;
        }
        else
        {
            return true;
        }
    }
	
    /** milliseconds per second, resolution of the consistency check */
    private static final long CONSISTENCY_RESOLUTION = 1000L;

    /**
     * Write session for one new volume file. The constructor rejects an existing target, creates
     * parent directories and makes a temporary file beside it. The caller writes to getWriteFile,
     * then either calls finish to rename the temporary file onto the target or calls abort to
     * discard it.
     */
    private final class Upload
        implements
          FileWriteInfo
    {
        private
        Upload(FSCTicketCommon ticket, FMSLogger logger)
            throws
              FMSInternalVolumeIOException,
              FMSInternalRequestException
        {
            // Checked before anything is created on disk, so a rejected upload leaves no
            // directories or temporary file behind.
            File volumeFile = new File(resolvedRootFile, ticket.getRelativePath());
            if (volumeFile.exists())
            {
                String logmsg = "Not allowed to overwrite existing file '" +
                                    AccessOn.this.toString() +
                                    ticket.getRelativePath() + "'";
                FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4;
                String localizableMsg = specificErrorInfo.getLocalizableMsg
                        (ticket.getFileGUID(),
                         getId(),
                         getRoot(),
                         ticket.getRelativePath()
                        );
                if (logger.isError())
                {
                    logger.error(logmsg);
                }
                throw
                    new FMSInternalRequestException(specificErrorInfo,
                                                    localizableMsg,
                                                    logmsg,
                                                    null);
            }
            //create parent directories if they don't exist
            createParentDirs(volumeFile, ticket, logger);

            // The temporary file is made in the target's own directory, so finish only has to
            // rename within one directory; its name starts with the target's name and ends in
            // ".upload".
            File tempFile;
            try
            {
                tempFile =
                    File.createTempFile(volumeFile.getName(),
                                        ".upload",
                                        volumeFile.getParentFile());
            }
            catch (IOException e)
            {
                String logmsg = "Unable to create volume file '" +
                                    AccessOn.this.toString() + ticket.getRelativePath() + "' " +
                                    e.getMessage();
                FSCErrorInfo4 specificErrorInfo =
                    FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                String localizableMsg = specificErrorInfo.getLocalizableMsg
                        (ticket.getFileGUID(),
                         getId(),
                         getRoot(),
                         ticket.getRelativePath()
                        );
                throw
                    new FMSInternalVolumeIOException(specificErrorInfo,
                                                     localizableMsg,
                                                     logmsg,
                                                     null);
            }
            // State is stored only after every check and creation step has succeeded, so a
            // constructed Upload always has a temporary file to write.
            this.logger = logger;
            this.targetFile = volumeFile;
            this.tempFile = tempFile;
            this.ticket = ticket;
        }

        /**
         * Deletes only the temporary file and never the target. A failed delete is reported only
         * when warn logging is on and is otherwise silent.
         */
        @Override
        public void
        abort()
        {
            //only cleanup temp file
            if (tempFile.isFile() &&
                !tempFile.delete() && 
                logger.isWarn())
            {
                logger.warn("Warning unable to delete: '" +
                            tempFile.getAbsolutePath() + "'");
            }
        }

        @Override
        public void
        finish(FileHandleCacheCallback callback)
            throws
              FMSInternalVolumeIOException,
              FMSInternalRequestException
        {
            finish(callback, false);
        }

        /**
         * The append flag is ignored. The target is checked again because another writer may have
         * created it since the constructor ran, and an existing file is never replaced.
         */
        @Override
        public void finish(FileHandleCacheCallback callback, boolean append)
                throws FMSInternalVolumeIOException,
                FMSInternalRequestException
        {
            if (this.targetFile.exists())
            {
                String logmsg = "Not allowed to overwrite existing volume file '" +
                                    AccessOn.this.toString() + ticket.getRelativePath() + "'";
                FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4;
                String localizableMsg = specificErrorInfo.getLocalizableMsg
                        (ticket.getFileGUID(),
                         getId(),
                         getRoot(),
                         ticket.getRelativePath()
                        );
                if (logger.isError())
                {
                    logger.error(logmsg);
                }
                throw
                    new FMSInternalRequestException(specificErrorInfo,
                                                    localizableMsg,
                                                    logmsg,
                                                    null);
            }
            // Idle handles on the target path are closed before the rename when a callback is
            // given; a null callback skips this step.
            if (callback != null) callback.closeAllIdleHandles(this.targetFile);
            // On a failed rename the temporary file is removed through abort before the exception
            // is thrown, so a failure leaves neither file behind.
            if (!this.tempFile.renameTo(this.targetFile))
            {
                String logmsg = "Unable to rename file after upload operation: '" +
                                    AccessOn.this.toString() +
                                    ticket.getRelativePath() +
                                    "'";
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
                String localizableMsg = specificErrorInfo.getLocalizableMsg
                        (this.tempFile.getAbsolutePath(),
                         "Unable to rename file after upload operation."
                        );
                if (logger.isError())
                {
                    logger.error(logmsg);
                }
                abort();
                throw
                    new FMSInternalVolumeIOException(specificErrorInfo,
                                                     localizableMsg,
                                                     logmsg,
                                                     null);
            }
        }

        @Override
        public File
        getWriteFile()
        {
            return this.tempFile;
        }

        /**
         * Builds but does not throw the exception; the caller that hit the IOException while
         * writing decides to throw it, and the message includes the cause from
         * ExceptionCauseFinder.
         */
        @Override
        public FMSInternalVolumeIOException
        genFMSInternalVolumeIOException(IOException e)
        {
            String logmsg = "IOException creating/writing file '" +
                AccessOn.this.toString() + ticket.getRelativePath() + "' " + ExceptionCauseFinder.describeCause(e);
            FSCErrorInfo4 specificErrorInfo =
                FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg
            (ticket.getFileGUID(),
             getId(),
             getRoot(),
             ticket.getRelativePath()
            );
            return
                new FMSInternalVolumeIOException(specificErrorInfo,
                                                 localizableMsg,
                                                 logmsg,
                                                 null);
        }

        @Override
        public File
        getTargetFile()
        {
            return this.targetFile;
        }

        private FSCTicketCommon ticket;

        private FMSLogger logger;

        private File targetFile;

        private File tempFile;
    }

    /**
     * Returns null both when nothing exists at the path and when it names a directory; only a
     * regular file is returned.
     */
    @Override
    public File
    getExistingFileInstance(String relativePath, FMSLogger logger)
    {
        File volumeFile = new File(resolvedRootFile, relativePath);
        if (volumeFile.isFile()) return volumeFile;
        return null;
    }

    /**
     * No stronger check is made than in the plain lookup; both methods return the same result.
     */
    @Override
    public File
    getExistingFileInstanceAssured(String relativePath, FMSLogger logger)
    {
        return getExistingFileInstance(relativePath, logger);
    }

    /**
     * The ticket is ignored and cachePath is treated as a path relative to the resolved root.
     */
    @Override
    public File getExistingFileInstance(
            FSCTicketCommon ticket, String cachePath, FMSLogger logger)
    {
        return getExistingFileInstance(cachePath, logger);
    }    

    /**
     * Every ticket reads from the same resolved root.
     */
    @Override
    public String getRootForRead(FSCTicketCommon ticket)
    {
        return resolvedRoot;
    }

    @Override
    public FileWriteInfo
    preSaveFileUpload(FSCTicketCommon ticket, FMSLogger logger)
        throws
          FMSInternalVolumeIOException,
          FMSInternalRequestException
    {
        // Throws straight from the Upload constructor when the target exists or the temporary file
        // cannot be created.
        return new Upload(ticket, logger);
    }

    /**
     * Metadata files cannot be written here: this logs when error logging is on and always throws
     * a method-not-allowed request error.
     */
    @Override
    public FileWriteInfo
    preSaveMetaFile(FSCTicketCommon ticket, FMSLogger logger)
        throws
          FMSInternalVolumeIOException,
          FMSInternalRequestException
    {
        String logmsg = "Not allowed to write metadata file to AccessOn '" +
                            this.toString() +
                            ticket.getRelativePath() +
                            "'";
        FSCErrorInfo0 specificErrorInfo =
            FSCConstants.ERROR_METHOD_NOT_ALLOWED;
        String localizableMsg =
            specificErrorInfo.getLocalizableMsg();
        if (logger.isError())
        {
            logger.error(logmsg);
        }
        throw
            new FMSInternalRequestException(specificErrorInfo,
                                            localizableMsg,
                                            logmsg,
                                            null);
    }

    /**
     * Section writes are refused in the same way, whatever range is asked for.
     */
    @Override
    public FileWriteInfo preSaveFileSection(FSCTicketCommon ticket, FMSLogger logger, SimpleRange range)throws
    FMSInternalVolumeIOException,
    FMSInternalRequestException
    {
        String logmsg = "Not allowed to use Download Manager with AccessOn '" +
                        this.toString() +
                        ticket.getRelativePath() +
                        "'";
        FSCErrorInfo0 specificErrorInfo =
        FSCConstants.ERROR_METHOD_NOT_ALLOWED;
        String localizableMsg =
            specificErrorInfo.getLocalizableMsg();
        if (logger.isError())
        {
            logger.error(logmsg);
        }
        throw
        new FMSInternalRequestException(specificErrorInfo,
                localizableMsg,
                logmsg,
                null);
    }

    /**
     * Reassembly of sectioned uploads is refused with the same method-not-allowed error.
     */
    @Override
    public FileWriteInfo preReassemble(FSCTicketCommon ticket, FMSLogger logger)throws
    FMSInternalVolumeIOException,
    FMSInternalRequestException
    {
        String logmsg = "Not allowed to reassemble Download Manager uploads in AccessOn '" +
                        this.toString() +
                        ticket.getRelativePath() +
                        "'";
        FSCErrorInfo0 specificErrorInfo =
        FSCConstants.ERROR_METHOD_NOT_ALLOWED;
        String localizableMsg =
            specificErrorInfo.getLocalizableMsg();
        if (logger.isError())
        {
            logger.error(logmsg);
        }
        throw
        new FMSInternalRequestException(specificErrorInfo,
                localizableMsg,
                logmsg,
                null);
    }

    /**
     * Observing reassembly is refused the same way.
     */
    @Override
    public FileWriteInfo observeReassemble(FSCTicketCommon ticket, FMSLogger logger)throws
    FMSInternalVolumeIOException,
    FMSInternalRequestException
    {
        String logmsg = "Not allowed to observe Download Manager upload reassembly in AccessOn '" +
                        this.toString() +
                        ticket.getRelativePath() +
                        "'";
        FSCErrorInfo0 specificErrorInfo =
        FSCConstants.ERROR_METHOD_NOT_ALLOWED;
        String localizableMsg =
            specificErrorInfo.getLocalizableMsg();
        if (logger.isError())
        {
            logger.error(logmsg);
        }
        throw
        new FMSInternalRequestException(specificErrorInfo,
                localizableMsg,
                logmsg,
                null);
    }

    /**
     * Queries about sectioned uploads are refused the same way.
     */
    @Override
    public FileWriteInfo preQuery(FSCTicketCommon ticket, FMSLogger logger)throws
    FMSInternalVolumeIOException,
    FMSInternalRequestException
    {
        String logmsg = "Not allowed to query Download Manager uploads in AccessOn '" +
                        this.toString() +
                        ticket.getRelativePath() +
                        "'";
        FSCErrorInfo0 specificErrorInfo =
        FSCConstants.ERROR_METHOD_NOT_ALLOWED;
        String localizableMsg =
            specificErrorInfo.getLocalizableMsg();
        if (logger.isError())
        {
            logger.error(logmsg);
        }
        throw
        new FMSInternalRequestException(specificErrorInfo,
                localizableMsg,
                logmsg,
                null);
    }

    /**
     * Does nothing, because the section-write methods above refuse to create partial files.
     */
    @Override
    public void deleteDownloadManagerPartialFiles(File deleteFile, FMSLogger logger)
    {
    }

    /**
     * Always throws, whether replace is true or false, so no existing volume file is appended to
     * or overwritten through this path.
     */
    @Override
    public FileWriteInfo preSaveFileAppendOrOverwrite(FSCTicketCommon ticket, boolean replace,
                    FMSLogger logger)    
        throws FMSInternalRequestException
    {
        String logmsg = "Not allowed to overwrite existing file '" +
        this.toString() +
        ticket.getRelativePath() +
        "'";
        FSCErrorInfo4 specificErrorInfo =
        FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4;
        String localizableMsg = specificErrorInfo.getLocalizableMsg
        (ticket.getFileGUID(),
                this.getId(),
                getRoot(),
                ticket.getRelativePath()
        );
        if (logger.isError())
        {
            logger.error(logmsg);
        }
        throw
        new FMSInternalRequestException(specificErrorInfo,
                localizableMsg,
                logmsg,
                null);
    }
    
    /**
     * No backup directory, which matches hasBackupFiles returning false.
     */
    @Override
    public File getBackupLocationFile()
    {
        return null;
    }

    /**
     * The File form of the resolved root, created once in the constructor.
     */
    @Override
    public File
    getRootFile()
    {
        return resolvedRootFile;
    }

	/**
	 * Returns the same site value as getSite, which is either the configured enterpriseid or the
	 * enterprise's own ID.
	 */
	@Override
	public String getEnterpriseId()
	{
        return site;
	}

	/**
	 * Matches the ticket type used by VALIDATION_TICKET and expected by the cast in isConsistent.
	 */
	@Override
	public String getTicketVersion()
	{
        return "M050";
	}

	/**
	 * Metadata is saved only for a non-null, non-empty map, and its result is returned; otherwise
	 * nothing is written and null is returned.
	 */
	@Override
	public Map<String, String> postSaveFile(File f, long retryMs,
            FSCTicketCommon ticket, Map<String, String> metaMap,
			FMSLogger logger)
	{
        if (metaMap != null && metaMap.size() > 0)
        {
            return saveMetadataForFile(f, retryMs, ticket, metaMap, logger);
        }
        
        return null;
	}
}
