package com.teamcenter.fms.ticket;

import com.teamcenter.fms.ticket.internal.SunMD5;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;

/**
 * This is the Java implementation of the ticket class to support the M050 ticket,
 * which may grant access on multiple file systems.
 * 
 * The ticket text is laid out as follows (all ASCII text):
 * offset 70-105, length 36 file guid
 * offset 106-106, length 1 do not cache flag, 'F' allows caching
 * offset 107-125, length 19 consistency time
 * offset 126-161, length 36 system ID
 * offset 162-193, length 32 user id with trailing ' 's
 * offset 194-212, length 19 expires time
 * offset 213-216, length 4 number of file systems
 * offset 217-n, one 24 character entry per file system, padded with ' 's
 * offset n-end, relative path of the file
 * 
 * @deprecated M050 tickets do not support asymmetric or admin encryption.
 */

@Deprecated
public class FSCTicketM050 extends FSCTicketCommon {
    
    /**
     * Fields run contiguously: 70 + 36 = 106, then 107, 107 + 19 = 126, 126 + 36 = 162, 162 + 32 =
     * 194, 194 + 19 = 213, and 213 + 4 = 217 where the file system entries begin.
     */
    @Deprecated
    public static final int FILE_GUID_OFFSET = 70;

    @Deprecated
    public static final int FILE_GUID_SIZE = 36;

    @Deprecated
    public static final int DO_NOT_CACHE_OFFSET = 106;

    @Deprecated
    public static final int DO_NOT_CACHE_SIZE = 1;

    @Deprecated
    public static final int UTC_CONSISTENCY_DATE_OFFSET = 107;

    @Deprecated
    public static final int UTC_CONSISTENCY_DATE_SIZE = 19;

    @Deprecated
    public static final int SYSTEM_ID_OFFSET = 126;

    @Deprecated
    public static final int SYSTEM_ID_SIZE = 36;

    @Deprecated
    public static final int USER_ID_OFFSET = 162;

    @Deprecated
    public static final int USER_ID_SIZE = 32;

    @Deprecated
    public static final int UTC_EXPIRE_OFFSET = 194;

    @Deprecated
    public static final int UTC_EXPIRE_SIZE = 19;

    @Deprecated
    public static final int NUM_FILE_SYSTEMS_OFFSET = 213;

    @Deprecated
    public static final int NUM_FILE_SYSTEMS_SIZE = 4;

    /**
     * Entry i covers 217 + 24i up to 217 + 24(i + 1). With 2 entries the relative path starts at
     * 265.
     */
    @Deprecated
    public static final int FILE_SYSTEMS_OFFSET = 217;

    @Deprecated
    public static final int FILE_SYSTEM_SIZE = 24;

    /**
     * 217 + 24 + 1: room for exactly one file system entry and one path character. Tickets with
     * more entries must be longer than this minimum.
     */
    @Deprecated
    public static final int MIN_M050_TICKET_LENGTH = 242;

    @Deprecated
    public static final String VERSION = "M050";

    // all fields taken from the ticket
    private final String ticketFieldFileGUID;
    private final String ticketFieldDoNotCache;
    private final String ticketFieldConsistencyDate; 
    private final String ticketFieldSystemID;  // this is really the SiteID
    private final String ticketFieldUserID;
    private final String ticketFieldExpires;
    private final int ticketFieldNumFileSystems;
    private final String [] ticketFieldFileSystems;
    private final String ticketFieldRelativePath;
    private final String metadataGUID;

    // derived fields
    private final boolean ticketIsDataCachable;
    private final Date consistencyDate;
    private final Date expiresDate;
    
    /**
     * Static and shared by every M050 ticket, independent of the F100 class's encryption setting.
     */
    private static InterfaceEncryption encryption = new NoEncryptionImpl();

    private static HashMap<String, String> contentTypes;
    private static String defaultContentType;
    private static String ticketDigestType;

    /**
     * Marker characters used to derive the metadata GUID from a file GUID
     */
    private static final char ORIGINAL_MARKER_CHARACTER = '-';
    private static final char METADATA_MARKER_CHARACTER = 'M';
    private static final int METADATA_MARKER_INDEX = 8;    

    static {
        // Runs once at class load so the content type fields are set before any ticket is made.
        setContentTypes(DefaultContentTypes.DEFAULT_TCENT_CONTENT_TYPES);
        ticketDigestType = "MD5";
    }

    /**
     * Hidden default constructor
     */
    protected FSCTicketM050() {
        // Always throws, so instances come only from the string constructor.
        throw new UnsupportedOperationException();
    }

    /**
     * Constructor to build the ticket class off the string representation of the ticket
     * 
     * @deprecated This method is deprecated
     * @param ticketStr The ticket string
     * @param isEncoded Whether or not the ticket is encoded
     */
    @Deprecated
    public FSCTicketM050(String ticketStr, boolean isEncoded) {
        super(ticketStr, isEncoded);
        String unencodedTicketStr = getTicketStr();
        // A short ticket is padded and built anyway, with only an error message recorded.
        if (unencodedTicketStr.length() < MIN_M050_TICKET_LENGTH) {
            addErrorMsg("M050 ticket too short");
            // pad the ticket with filler so that the substring calls below don't fail
            StringBuilder sb = new StringBuilder(unencodedTicketStr);
            // Each pass appends 25 characters until at least 242 are present.
            while (sb.length() < MIN_M050_TICKET_LENGTH) {
                sb.append("M050-M050-M050-M050-M050-");
            }
            unencodedTicketStr = sb.toString();
        }

        ticketFieldFileGUID = unencodedTicketStr.substring(FILE_GUID_OFFSET, FILE_GUID_OFFSET + FILE_GUID_SIZE);
        // May be null when the GUID has no '-' at index 8.
        metadataGUID = generateMetadataGUID(ticketFieldFileGUID);
        ticketFieldDoNotCache = unencodedTicketStr.substring(DO_NOT_CACHE_OFFSET, DO_NOT_CACHE_OFFSET + DO_NOT_CACHE_SIZE);
        ticketFieldConsistencyDate = unencodedTicketStr.substring(UTC_CONSISTENCY_DATE_OFFSET, UTC_CONSISTENCY_DATE_OFFSET + UTC_CONSISTENCY_DATE_SIZE);
        // The system id is kept as the site id, and getSiteID returns it. Like the user id it is
        // trimmed. The other fields keep their spaces.
        ticketFieldSystemID = unencodedTicketStr.substring(SYSTEM_ID_OFFSET, SYSTEM_ID_OFFSET + SYSTEM_ID_SIZE).trim();
        ticketFieldUserID = unencodedTicketStr.substring(USER_ID_OFFSET, USER_ID_OFFSET + USER_ID_SIZE).trim();
        ticketFieldExpires = unencodedTicketStr.substring(UTC_EXPIRE_OFFSET, UTC_EXPIRE_OFFSET + UTC_EXPIRE_SIZE);
        int tempint;
        // The 4 characters must parse as a plain integer, for example "0002". Integer.parseInt
        // rejects surrounding spaces.
        try {
            tempint = Integer.parseInt(unencodedTicketStr.substring(NUM_FILE_SYSTEMS_OFFSET, NUM_FILE_SYSTEMS_OFFSET + NUM_FILE_SYSTEMS_SIZE));
        }
        catch (NumberFormatException e) {
            addErrorMsg("NumberFormatException numbFileSystems");
            // A bad count becomes 0, so the ticket has no file systems and the path starts right
            // at offset 217.
            tempint = 0;
        }
        ticketFieldNumFileSystems = tempint;
        ticketFieldFileSystems = new String[ticketFieldNumFileSystems];
        // Each entry is trimmed of its padding, so lookups compare against the bare volume id.
        for (int i = 0; i < ticketFieldFileSystems.length; i++) 
            ticketFieldFileSystems[i] = unencodedTicketStr.substring(FILE_SYSTEMS_OFFSET + (i * FILE_SYSTEM_SIZE), 
                                                                     FILE_SYSTEMS_OFFSET + (i * FILE_SYSTEM_SIZE) +
                                                                     FILE_SYSTEM_SIZE).trim();
        // The path starts after the last entry, so it depends on the parsed count. A wrong count
        // shifts the path into or past the entries.
        ticketFieldRelativePath = removeLeadingSlashes(unencodedTicketStr.substring(FILE_SYSTEMS_OFFSET + (ticketFieldNumFileSystems * FILE_SYSTEM_SIZE)));

        // access methods '8' and '9' are never cacheable
        char method = getAccessMethod().charAt(0);
        // Outside methods '8' and '9', only the exact value "F" allows caching. Any other flag,
        // including filler, disables it.
        if ('9' == method || '8' == method)
            ticketIsDataCachable = false;
        else
            ticketIsDataCachable = "F".equals(ticketFieldDoNotCache);

        // convert the expires string to something useful
        Date tempDate;
        // Each unparseable date falls back to the epoch separately with its own error message, so
        // one bad date leaves the other intact.
        try {
            tempDate = parseTicketTime(ticketFieldExpires);
        }
        catch (NumberFormatException r) {
            addErrorMsg("NumberFormatException parsing expiration date");
            tempDate = new Date(0);
        }
        catch (ParseException e) { 
            addErrorMsg("ParseException parsing expiration date");
            tempDate = new Date(0);
        }
        expiresDate = tempDate;

        // convert the consistency date string to something useful
        try {
            // tempDate is reused here after expiresDate already holds its own value.
            tempDate = parseTicketTime(ticketFieldConsistencyDate);
        }
        catch (NumberFormatException r) {
            addErrorMsg("NumberFormatException parsing consistency date");
            tempDate = new Date(0);
        }
        catch (ParseException e) {
            addErrorMsg("ParseException parsing consistency date");
            tempDate = new Date(0);
        }
        consistencyDate = tempDate;
    }

    /**
     * Gets the file GUID from the ticket
     * 
     * @deprecated This method is deprecated
     * @return The string representing the GUID
     */
    @Override
    @Deprecated
    public String getFileGUID() {
        return ticketFieldFileGUID;
    }

    /**
     * Gets the do not cache flag on this ticket
     * 
     * @deprecated This method is deprecated
     * @return String representing the do not cache flag of this ticket
     */
    @Deprecated
    public String getDoNotCache() { 
        return ticketFieldDoNotCache;
    }

    /**
     * Method to return the consistency date field on this ticket
     * 
     * @deprecated This method is deprecated
     * @return A string representing the consistency time
     */
    @Deprecated
    public String getConsistencyTime() {
        return ticketFieldConsistencyDate;
    }

    /**
     * An alias method for {@link #getSystemID()}
     * 
     * @deprecated This method is deprecated
     */
    @Override
    @Deprecated
    public String getSiteID() {
        return getSystemID();
    }

    /**
     * Method to return the system ID of this ticket
     * 
     * @deprecated This method is deprecated
     * @return string representing the system ID this ticket is generated against
     */
    @Deprecated
    public String getSystemID() {
        return ticketFieldSystemID;
    }

    /**
     * Method to return the user ID field given by the ticket
     * 
     * @deprecated This method is deprecated
     * @return The string representing the UserID field
     */
    @Override
    @Deprecated
    public String getUserID() {
        return ticketFieldUserID;
    }

    /**
     * Gets the expiration time field of the ticket
     * 
     * @deprecated This method is deprecated
     * @return A string representing the expires time
     */
    @Override
    @Deprecated
    public String getExpiresTime() {
        return ticketFieldExpires;
    }

    /**
     * Gets the expiration time of the ticket
     * 
     * @deprecated This method is deprecated
     * @return Java <code>Date</code> object representing the expires time, or the epoch if it could not be parsed
     */
    @Override
    @Deprecated
    public Date getExpiresDate() {
        return expiresDate;
    }

    /**
     * Method to return the number of file systems the ticket grants access for
     * 
     * @deprecated This method is deprecated
     * @return number of access ons on this ticket
     */
    @Deprecated
    public int getNumAccessOns() {
        return ticketFieldNumFileSystems;
    }

    /**
     * Method to return the list of file systems that the ticket grants access for
     * 
     * @deprecated This method is deprecated
     * @return string array of file systems
     */
    @Deprecated
    public String [] getAccessOns() {
        return ticketFieldFileSystems;
    }

    /**
     * Gets the relative path of the file, with leading slashes removed
     * 
     * @deprecated This method is deprecated
     * @return The relative path of the object we are using the ticket to access
     */
    @Override
    @Deprecated
    public String getRelativePath() {
        return ticketFieldRelativePath;
    }
    
    /**
     * Checks to determine whether this file is allowed to be cached.
     * 
     * @deprecated This method is deprecated
     * @return the simple boolean for whether or not this data is cacheable
     */
    @Override
    @Deprecated
    public boolean isDataCacheable() {
        return this.ticketIsDataCachable;
    }

    /**
     * Checks whether this file is allowed to be cached.  The FSC id is ignored,
     * the result is the same as <code>isDataCacheable()</code>.
     * 
     * @deprecated This method is deprecated
     * @param fscId The FSC identifier, ignored
     * @return boolean value representing if the ticket data is cacheable
     */
    @Override
    @Deprecated
    public boolean isDataCacheable(String fscId) {
        return this.ticketIsDataCachable;
    }

    /**
     * genTicketAsString will return a String representing a valid ticket given the fields
     * used in the ticket definition.  This method uses minutes as the expires and consistency
     * arguments for convenience.
     * 
     * @deprecated This method is deprecated
     * @param version the version of the ticket to generate
     * @param accessmethod the mode of the ticket
     * @param binarymode the usage of binary format
     * @param fileguid the GUID field for the file
     * @param donotcache whether or not to cache the file
     * @param consistencyminutes the number of minutes from now of the consistency time
     * @param systemid the ID of the system
     * @param user the user of the ticket
     * @param expires the number of minutes in the ticket life time
     * @param volumes the filestore volumes to access
     * @param relpath the relative path of the file inside the volume
     * @return A String representing the ticket, or the error result of a field check
     */
    @Deprecated
    public static String genTicketAsString(String version,
                                           String accessmethod,
                                           String binarymode,
                                           String fileguid,
                                           String donotcache,
                                           long consistencyminutes,
                                           String systemid,
                                           String user,
                                           long expires,
                                           String [] volumes,
                                           String relpath) {
        // Both times are minutes from now and are computed by separate calls, so they can differ
        // by the time between them even for equal arguments.
        Date tempExpires = computeExpiresTime(expires);
        String expiresStr = formatExpiresTime(tempExpires);
        Date consistencyDate = computeExpiresTime(consistencyminutes);
        String consistencyStr = formatExpiresTime(consistencyDate);
        return genTicketAsString(version, accessmethod, binarymode, fileguid, donotcache, 
                                 consistencyStr, systemid, user, expiresStr, volumes, relpath);
    }

    /**
     * genTicketAsString will return a String representing a valid ticket given the fields
     * used in the ticket definition.  The <code>expires</code> and <code>consistencyDate</code>
     * attributes are 19-character formatted time strings.
     * 
     * @deprecated This method is deprecated
     * @param version the version of the ticket to generate
     * @param accessmethod the mode of the ticket
     * @param binarymode the usage of binary format
     * @param fileguid the GUID field for the file
     * @param donotcache whether or not to cache the file
     * @param consistencyDate the consistency time
     * @param systemid the ID of the system
     * @param user the user of the ticket
     * @param expires the expiration time
     * @param volumes the list of volumes to put in the ticket
     * @param relpath the relative path of the file inside the volume
     * @return A String representing the ticket, or the error result of a field check
     */
    @Deprecated
    public static String genTicketAsString(String version,
                                           String accessmethod,
                                           String binarymode,
                                           String fileguid,
                                           String donotcache,
                                           String consistencyDate,
                                           String systemid,
                                           String user,
                                           String expires,
                                           String [] volumes,
                                           String relpath) {
        // build the ticket
        int stringBufferSize = 300;
        StringBuilder sb = new StringBuilder(stringBufferSize);
        String fieldresult;
        // Order and widths must match the offset constants the constructor parses. Any non-null
        // check result is returned instead of a ticket.
        fieldresult = addCheckedField(sb, "Version", version, 4);
        if (fieldresult != null)
            return fieldresult;
        fieldresult = addCheckedField(sb, "AccessMethod", accessmethod, 1);
        if (fieldresult != null)
            return fieldresult;
        fieldresult = addCheckedField(sb, "Binary", binarymode, 1);
        if (fieldresult != null)
            return fieldresult;
        fieldresult = addCheckedField(sb, "FileGUID", fileguid, FILE_GUID_SIZE);
        if (fieldresult != null)
            return fieldresult;
        fieldresult = addCheckedField(sb, "DoNotCache", donotcache, 1);
        if (fieldresult != null)
            return fieldresult;
        fieldresult = addCheckedField(sb, "ConsistencyDate", consistencyDate, UTC_CONSISTENCY_DATE_SIZE);
        if (fieldresult != null)
            return fieldresult;
        fieldresult = addCheckedField(sb, "SystemID", systemid, SYSTEM_ID_SIZE);
        if (fieldresult != null)
            return fieldresult;
        fieldresult = addCheckedField(sb, "UserID", user, USER_ID_SIZE);
        if (fieldresult != null)
            return fieldresult;
        fieldresult = addCheckedField(sb, "ExpirationTime", expires, UTC_EXPIRE_SIZE);
        if (fieldresult != null)
            return fieldresult;

        // add the volumes
        fieldresult = addCheckedField(sb, "NumFileSystems", volumes.length, NUM_FILE_SYSTEMS_SIZE);
        if (fieldresult != null)
            return fieldresult;
        // The count written just before this loop must equal the number of 24-character entries,
        // because the parser uses it to locate the relative path.
        for (int i = 0; i < volumes.length; i++) {
            fieldresult = addCheckedField(sb, "FileSystem" + i, volumes[i], FILE_SYSTEM_SIZE);
            if (fieldresult != null)
                return fieldresult;
        }

        // append the relative path
        fieldresult = addCheckedField(sb, "RelativePath", relpath, 0);
        if (fieldresult != null)
            return fieldresult;
        // The digest covers only the fields and is taken before the encrypted hash is inserted at
        // index 0.
        String rawTicket = sb.toString();

        // prepend the encrypted hash of the ticket
        String hash = SunMD5.genMD5(rawTicket);
        String encryptedHash = encryption.encrypt(hash);
        sb.insert(0, encryptedHash);
        String finalTicket = sb.toString();
        return finalTicket;
    }


    /**
     * Accessor method to get the current <code>InterfaceEncryption</code> implementation being used to encode the ticket text
     * 
     * @deprecated This method is deprecated
     * @return the <code>InterfaceEncryption</code> object being used by this ticket
     */
    @Override
    @Deprecated
    public InterfaceEncryption getEncryption() {
        return encryption;
    }

    /**
     * Method to set the <code>InterfaceEncryption</code> implementation used by FSCTickets to encrypt the ticket text
     * 
     * @param encryptImpl The encryption interface to set
     * @deprecated This method is deprecated
     */
    @Deprecated
    public static void setEncryption(InterfaceEncryption encryptImpl) {
        // Changes encryption for all M050 tickets generated afterwards.
        encryption = encryptImpl;
    }

    /**
     * Method to check if the ticket text is normalized for transport
     * 
     * @deprecated This method is deprecated
     * @return always true for M050 tickets
     */
    @Override
    @Deprecated
    public boolean isTextNormalizedForTransport() {
        // Fixed per ticket type: true here, false for F100.
        return true;
    }

    /**
     * Checks if the file of this ticket may be overwritten in the volume.
     * 
     * @deprecated This method is deprecated
     * @param replaceFile The replace file flag, ignored
     * @return always false for M050 tickets
     */
    @Override
    @Deprecated
    public boolean isFileOverwritableInVolume(boolean replaceFile) {
        return false;
    }
    
    /**
     * M050 tickets never delete the file after reading.
     * 
     * @deprecated This method is deprecated
     * @return always false
     */
    @Override
    @Deprecated
    public boolean isDeleteAfterRead() {
        return false;
    }

    /**
     * Method to set the content types, the "*" entry becomes the default content type
     * 
     * @param types The content types to set
     * @deprecated This method is deprecated
     */
    @Deprecated
    public static void setContentTypes(HashMap<String, String> types) {
        // Stores the map by reference and reads "*" only at this moment. A null map throws
        // NullPointerException.
        contentTypes = types;
        defaultContentType = types.get("*");
    }

    /**
     * Method to set the ticket digest method
     * 
     * @param digestVal The string representing the ticket digest generation method
     */
    public static void setTicketDigestValue(String digestVal) {
        // genTicketAsString does not read this value. It always digests with SunMD5.genMD5.
        ticketDigestType = digestVal;
    }

    /**
     * Method to return the content types being used by the ticket
     * 
     * @return the content types map
     * @deprecated This method is deprecated
     */
    @Override
    @Deprecated
    public HashMap<String, String> getContentTypes() {
        return contentTypes;
    }

    /**
     * Method to return the default content type being used by the ticket
     * 
     * @return The default content type
     * @deprecated This method is deprecated
     */
    @Override
    @Deprecated
    public String getDefaultContentType() {
        return defaultContentType;
    }

    /**
     * Method to check whether ticket contains filestore ID
     * 
     * @param filestoreId The file store ID string
     * @return boolean representing whether ticket contains the argument as a filestore ID
     */
    @Override
    @Deprecated
    public boolean containsFilestoreId(String filestoreId) {
        // Bounded by the parsed count, which is also the array length. With no entries the result
        // is always false.
        for (int i = 0; i < ticketFieldNumFileSystems; i++)
            if (ticketFieldFileSystems[i].equals(filestoreId))
                return true;
        return false;
    }

    /**
     * Method to get all filestore IDs that the ticket has access to
     * 
     * @return A string array of the file systems of the ticket
     */
    @Override
    @Deprecated
    public String[] getFilestoreIds() {
        // Returns the ticket's own array, not a copy, so changes by the caller show up in this
        // ticket.
        return ticketFieldFileSystems;
    }

    /**
     * Method to get the consistency date on the ticket
     * 
     * @return A date object representing the consistency date
     * @deprecated This method is deprecated
     */
    @Deprecated
    public Date getConsistencyDate() {
        return consistencyDate;
    }

    /**
     * Private utility method to generate the metadata GUID of a file GUID by
     * replacing the '-' at index 8 with 'M'.
     * 
     * @param guid the file GUID
     * @return the metadata GUID, or null if the character at index 8 is not '-'
     */
    @Deprecated
    private static String generateMetadataGUID(String guid) {
        // Example: "abcdefgh-ijkl..." becomes "abcdefghMijkl...". Only index 8 changes, and the
        // GUID must be at least 9 characters long.
        if ((guid.charAt(METADATA_MARKER_INDEX)) == ORIGINAL_MARKER_CHARACTER) {
            char [] guidchars = guid.toCharArray();
            guidchars[METADATA_MARKER_INDEX] = METADATA_MARKER_CHARACTER;
            return new String(guidchars);
        }
        // Any other character at index 8 yields no metadata GUID rather than an error message.
        return null;
    }

    /**
     * Method to get the metadata GUID identifying the file
     * 
     * @deprecated This method is deprecated
     * @return A string representing the metadata GUID of this file
     */
    @Override
    @Deprecated
    public String getMetadataGUID() {
        return metadataGUID;
    }

    /**
     * This operation is not supported by the M050 ticket type
     */
    @Override
    public InterfaceEncryption getAsymmetricEncryption(String alias) {
        throw new UnsupportedOperationException("This method is not supported for M050 ticket type");
    }

    /**
     * This operation is not supported by the M050 ticket type
     */
    @Override
    public InterfaceEncryption getAdminEncryption(String alias) {
        throw new UnsupportedOperationException("This method is not supported for M050 ticket type");
    }
    
    /**
     * Method to get the ticket digest value to be computed
     * 
     * @return A static value representing the digest value
     */
    @Override
    public String getTicketDigestValue() {
        return ticketDigestType;
    }

}
