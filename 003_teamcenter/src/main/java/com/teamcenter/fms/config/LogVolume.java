package com.teamcenter.fms.config;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.util.FMSInternalRequestException;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import org.jdom.Document;
import org.jdom.Element;

/**
 * This class contains the data from the "logvolume" element in an FMS Server Cache Configuration XML file.
 *
 *
 */
public final class LogVolume extends Volume
{
    /** Name of the XML configuration element for this object */
    public static final String ELEMENT_NAME = "logvolume";

    /** Name of the 'username' attribute for the 'logvolume' element */
    public static final String ATTR_USERNAME = "username";

    /**
     * These constants duplicate the values in the style map below but are not used by it.
     */
    public static final String CR = "\r";
    public static final String CRLF = "\r\n";
    public static final String LF = "\n";

    /** Username of the user responsible for running the FMS Server Cache instance that accesses this volume */
    private final String username;

    /**
     * If the file in the permanent location has this encoding,
     * it will be copied to the destination log file
     */
    private final String textfileencoding;

    /** Name of the line termination style, as configured */
    private final String lineterminationstyle;

    /** Based on line termination style, put real characters here for later use */
    private final String lineterminationstring;

    /** A map to output line terminator strings. */
    private static final HashMap<String, String> LINE_TERMINATION_STRINGS = new HashMap<String, String>();
    /**
     * Keys are lowercase; getLineTerminationStringForStyle lowercases the input, so "Windows" and
     * "CRLF" match too.
     */
    static
    {
        // For Windows operating systems, the sequence is Carriage Return/Line Feed.
        LINE_TERMINATION_STRINGS.put("windows", "\r\n");

        // For Unix operating systems, the sequence is newline char (0x0A)
        LINE_TERMINATION_STRINGS.put("unix", "\n");

        // For Mac operating systems, the sequence is CR.
        LINE_TERMINATION_STRINGS.put("macos", "\r");

        // Styles named by the characters themselves
        LINE_TERMINATION_STRINGS.put("cr", "\r");
        LINE_TERMINATION_STRINGS.put("lf", "\n");
        LINE_TERMINATION_STRINGS.put("crlf", "\r\n");
    }


    /**
     * Disabled constructor.
     */
    protected LogVolume()
    {
        // Always throws, so every LogVolume must be created through the checked constructor.
        throw new UnsupportedOperationException();
    }

    /**
     * Instantiates a new <code>LogVolume</code> object.
     *
     * @param aFmsEnterprise Enterprise this logvolume applies to.
     * @param aId Identifier for this volume.
     * @param aSite Site for this logvolume.
     * @param aRoot Root path for this logvolume.
     * @param aUsername Username of the user responsible for running the FMS Server Cache instance that accesses this volume
     * @param aTextFileEncoding If the file in the permanent location has this encoding,
     *        it will be copied to the destination log file
     * @param aLineTerminationStyle Name of the line termination style, e.g. windows, unix, macos, cr, lf or crlf
     * @param aPriority The priority of this volume.
     * @throws ConfigurationAttributeValueException if a required value is not set.
     */
    public LogVolume(FMSEnterprise aFmsEnterprise, String aId, String aSite, String aRoot, String aUsername,
                     String aTextFileEncoding, String aLineTerminationStyle, String aPriority)
        throws ConfigurationAttributeValueException
    {
        // Log volumes are always read-only
        super(aFmsEnterprise, aId, aSite, aRoot, "true", aPriority);
        // The read-only flag is passed to the parent as the literal "true", so it cannot come from
        // configuration. Username is then required and cannot be null or empty.
        if (aUsername == null || aUsername.length() == 0)
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_USERNAME, null);
        }

        username = aUsername;

        if (aTextFileEncoding == null || aTextFileEncoding.length() == 0)
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, "textfileencoding", null);
        }

        textfileencoding = aTextFileEncoding;

        // The raw style name is kept so generateElement writes back what was configured, such as
        // "Unix", instead of the resolved characters.
        lineterminationstyle = aLineTerminationStyle;

        // A null style makes toLowerCase throw NullPointerException, so a missing attribute fails
        // here rather than at the null check below.
        lineterminationstring = getLineTerminationStringForStyle(lineterminationstyle);

        // An unknown style name gives null and is rejected, so a built LogVolume always has a
        // usable terminator.
        if (lineterminationstring == null)
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, "lineterminationstyle", null);
        }

    }

    /**
     * Process the data in the given JDOM element into a new data object.
     *
     * @param elem The "logvolume" element.
     * @param parent The parent element.
     * @param aFmsEnterprise Enterprise this logvolume applies to.
     * @return A new <code>LogVolume</code> instance based on configuration information.
     * @throws ConfigurationAttributeValueException if there is a problem with the configuration information
     */
    protected static LogVolume processElement(Element elem, Element parent, FMSEnterprise aFmsEnterprise)
        throws ConfigurationAttributeValueException
    {
        String aId = elem.getAttributeValue("id");
        String aSite = elem.getAttributeValue("enterpriseid");
        String aRoot = elem.getAttributeValue("root");
        String aUsername = elem.getAttributeValue(ATTR_USERNAME);
        String aTextFileEncoding = elem.getAttributeValue("textfileencoding");
        String aLineTerminationStyle = elem.getAttributeValue("lineterminationstyle");
        String aPriority = elem.getAttributeValue("priority");

        LogVolume logvolume = new LogVolume(aFmsEnterprise, aId, aSite, aRoot, aUsername,
            aTextFileEncoding, aLineTerminationStyle, aPriority);

        return logvolume;
    }

    /**
     * Creates a JDOM element representing this object.
     *
     * @param document The Document this Element will be a part of.
     * @return A JDOM element representing this object.
     */
    @Override
    public Element generateElement(Document document)
    {
        Element newElem = new Element(getElementName());
        newElem.setAttribute("id", getId());
        newElem.setAttribute("enterpriseid", getSite());
        newElem.setAttribute("root", getRoot());
        newElem.setAttribute(ATTR_USERNAME, username);
        newElem.setAttribute("textfileencoding", textfileencoding);
        newElem.setAttribute("lineterminationstyle", lineterminationstyle);
        newElem.setAttribute(ATTR_PRIORITY, String.valueOf(getPriority()));

        return newElem;
    }

    /**
     * Maps a line termination style name to the characters used for line termination in text files.
     *
     * @param style The line termination style.
     * @return The line termination characters, or null if the style is unknown.
     */
    public String getLineTerminationStringForStyle(String style)
    {
        // Uses the default locale for lowercasing; in some locales, such as Turkish, "I" does not
        // lowercase to "i", which can change the key that is looked up.
        return LINE_TERMINATION_STRINGS.get(style.toLowerCase(Locale.getDefault()));
    }

    /**
     * A LogVolume is always read-only.
     */
    @Override
    public boolean isReadOnly()
    {
        return true;
    }

    /**
     * The "read-only" attribute value is hard-coded to "true" and cannot be changed,
     * so override this with no-op function.
     */
    @Override
    public void setReadOnly(boolean isReadOnly)
    {
        // no-op
    }

    @Override
    public String getElementName()
    {
        return ELEMENT_NAME;
    }

    @Override
    public String toString()
    {
        return ELEMENT_NAME + " " + getId() + "(" + getRoot() + ")";
    }

    /**
     * This method should NOT be called for LogVolume,
     * but if it is, just log the event and return false.
     */
    @Override
    public boolean moveBackupFiles(FMSLogger adminLogger)
    {
        // Logs at error level and reports failure instead of throwing, so a misplaced call does
        // not stop the caller.
        adminLogger.error("moveBackupFiles() should NOT be called for LogVolume!!!");
        return false;
    }

    /**
     * Log volume will never have backup files.
     */
    @Override
    public boolean hasBackupFiles()
    {
        return false;
    }

    /**
     * Retrieve the File from this Volume, if it exists as a file.
     *
     * @param relativePath  Relative path relating to the volume root for this item
     * @param logger A log to record messages about when this file transfer goes wrong.
     *
     * @return The existing file in this volume, or null if it is not a file.
     */
    @Override
    public File getExistingFileInstance(String relativePath, FMSLogger logger)
    {
        // The relative path is resolved directly under the root; a directory or a missing path
        // both give null.
        File volumeFile = new File(getRoot(), relativePath);

        // If the file exists return this volume file, otherwise return null
        if (volumeFile.isFile())
        {
            return volumeFile;
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns the root of this volume for reading.
     *
     * @param ticket The ticket object that this read was created to handle.
     *
     * @return The root of this volume.
     */
    @Override
    public String getRootForRead(FSCTicketCommon ticket)
    {
        return getRoot();
    }

    @Override
    protected boolean isFileLockedInVolume()
    {
        return false;
    }

    /**
     * Attempted to delete in a read-only volume, so throw an Exception.
     *
     * @param file The file to delete.
     * @param ticket The ticket that this request is associated with.
     * @param retryMs The number of ms over which we should retry failed operations.
     * @param logger A log to record messages about when this file transfer goes wrong.
     *
     * @throws FMSInternalRequestException Always, since the volume is read-only.
     */
    @Override
    public void deleteFile(File file, FSCTicketCommon ticket, long retryMs, FMSLogger logger)
            throws FMSInternalRequestException
    {
        // The message joins toString() with the relative path without a separator, for example
        // "logvolume L1(/logs)a/b.log".
        String logmsg = "Attempted to delete in a read-only LogVolume. '" + toString() + ticket.getRelativePath() + "'";
        FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_VIOLATION;
        if (logger.isError())
        {
            logger.error(logmsg);
        }
        throw new FMSInternalRequestException(specificErrorInfo, specificErrorInfo.getLocalizableMsg(), logmsg, null);
    }

    /**
     * Uploading a new file into a <code>LogVolume</code> is not allowed, so throw an Exception.
     *
     * @param ticket The ticket object that this getFileForWrite call was created to handle.
     * @param logger A log to record messages about when this file transfer goes wrong.
     *
     * @return Never returns normally.
     *
     * @throws FMSInternalRequestException Always, since the volume is read-only.
     */
    @Override
    public FileWriteInfo preSaveFileUpload(FSCTicketCommon ticket, FMSLogger logger) throws FMSInternalRequestException
    {
        String logmsg = "Attempted to write read-only volume. '" + toString() + ticket.getRelativePath() + "'";
        FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_VIOLATION;
        if (logger.isError())
        {
            logger.error(logmsg);
        }
        throw new FMSInternalRequestException(specificErrorInfo, specificErrorInfo.getLocalizableMsg(), logmsg, null);
    }

    /**
     * Appending to or overwriting a file in a <code>LogVolume</code> is not allowed, so throw an Exception.
     *
     * @param ticket The ticket object that this getFileForWrite call was created to handle.
     * @param replace Whether to replace or append to file.
     * @param logger A log to record messages about when this file transfer goes wrong.
     *
     * @return Never returns normally.
     *
     * @throws FMSInternalRequestException Always, since the volume is read-only.
     */
    @Override
    public FileWriteInfo preSaveFileAppendOrOverwrite(FSCTicketCommon ticket, boolean replace, FMSLogger logger)
            throws FMSInternalRequestException
    {
        String logmsg = "Attempted to write read-only volume. '" + toString() + ticket.getRelativePath() + "'";
        FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_VIOLATION;
        if (logger.isError())
        {
            logger.error(logmsg);
        }
        throw new FMSInternalRequestException(specificErrorInfo, specificErrorInfo.getLocalizableMsg(), logmsg, null);
    }

    /**
     * @return null, since there is no backup.
     */
    @Override
    public File getBackupLocationFile()
    {
        return null;
    }
}
