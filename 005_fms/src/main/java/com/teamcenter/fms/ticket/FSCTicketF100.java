package com.teamcenter.fms.ticket;

import com.teamcenter.fms.ticket.internal.SunMD5;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;

/**
 * This is the Java implementation of the ticket class to support the F100 ticket.
 * 
 * The ticket text is laid out as follows (all ASCII text):
 * offset 70-101, length 32 file guid
 * offset 102-102, length 1 delete after reading flag, 'T' or 'F'
 * offset 103-121, length 19 expires time
 * offset 122-153, length 32 site id with trailing ' 's
 * offset 154-185, length 32 user id with trailing ' 's
 * offset 186-217, length 32 storage volume id with trailing ' 's
 * offset 218-n, optional default URI followed by ';', then the relative path of the file
 * 
 * @deprecated F100 tickets do not support asymmetric or admin encryption.
 */

@Deprecated
public class FSCTicketF100 extends FSCTicketCommon {
    
    /**
     * The fixed fields follow each other with no gaps: 70 + 32 = 102 for the delete flag, then
     * 103, 103 + 19 = 122, and three 32-character ids ending at 218, where the variable tail
     * starts. Changing one size shifts every later offset, and genTicketAsString must write the
     * fields in the same order and widths.
     */
    @Deprecated
    public static final int FILE_GUID_OFFSET = 70;

    @Deprecated
    public static final int FILE_GUID_SIZE = 32;

    @Deprecated
    public static final int DELETE_FLAG_OFFSET = 102;

    @Deprecated
    public static final int DELETE_FLAG_SIZE = 1;

    @Deprecated
    public static final int UTC_EXPIRE_OFFSET = 103;

    @Deprecated
    public static final int UTC_EXPIRE_SIZE = 19;

    @Deprecated
    public static final int SITE_ID_OFFSET = 122;

    @Deprecated
    public static final int SITE_ID_SIZE = 32;

    @Deprecated
    public static final int USER_ID_OFFSET = 154;

    @Deprecated
    public static final int USER_ID_SIZE = 32;

    @Deprecated
    public static final int VOLUME_ID_OFFSET = 186;

    @Deprecated
    public static final int VOLUME_ID_SIZE = 32;

    @Deprecated
    public static final int RELATIVE_PATH_OFFSET = 218;

    /**
     * One character past RELATIVE_PATH_OFFSET. A text of this length passes every fixed-width
     * substring below, and substring(RELATIVE_PATH_OFFSET) gets at least one character.
     */
    private static final int F100_TICKET_LENGTH = 219;

    @Deprecated
    public static final String VERSION = "F100";

    // all fields taken from the ticket
    private final String ticketFieldFileGUID;
    private final String ticketFieldSiteID;
    private final String ticketFieldExpires;
    private final String ticketFieldUserID;
    private final String ticketFieldVolumeID;
    private final String ticketFieldDefaultURI;
    private final String ticketFieldRelativePath;
    private final String metadataGUID;

    // redundant fields for convenience
    private final String ticketFieldDeleteFlag;
    private final boolean ticketDeleteFlag;

    // derived fields
    private final Date expiresDate;

    /**
     * Static and shared by every F100 ticket. setEncryption replaces it for all tickets generated
     * afterwards, not just one instance.
     */
    private static InterfaceEncryption encryption = new NoEncryptionImpl();

    /**
     * These three statics are also class-wide and are set by the static setters below, not per
     * ticket.
     */
    private static HashMap<String, String> contentTypes;
    private static String defaultContentType;
    private static String ticketDigestType;

    static {
        // Runs once when the class loads, so getContentTypes and getDefaultContentType are never
        // null until a setter replaces them.
        setContentTypes(DefaultContentTypes.DEFAULT_TCENG_CONTENT_TYPES);
        ticketDigestType = "MD5";
    }

    /**
     * Hidden default constructor
     */
    @Deprecated
    protected FSCTicketF100() {
        // Always throws, so every instance must be built from ticket text through the string
        // constructor.
        throw new UnsupportedOperationException();
    }

    /**
     * @deprecated This method is deprecated
     * @param ticketStr String to pull the ticket data from
     * @param isEncoded Whether or not the ticket string is encoded
     */
    @Deprecated
    public FSCTicketF100(String ticketStr, boolean isEncoded) {
        // Offsets below apply to the text returned by getTicketStr after the superclass handles
        // isEncoded, not to ticketStr as passed in.
        super(ticketStr, isEncoded);
        String unencodedTicketStr = getTicketStr();
        // A short ticket is still built rather than rejected. The only sign of the problem is the
        // recorded error message, and the fields then hold parts of the filler.
        if (unencodedTicketStr.length() < F100_TICKET_LENGTH) {
            addErrorMsg("F100 ticket too short");
            // pad the ticket with filler so that the substring calls below don't fail
            StringBuilder sb = new StringBuilder(unencodedTicketStr);
            // Each pass appends 25 characters until the length reaches at least 219. An empty
            // ticket gets 9 copies, 225 characters.
            while (sb.length() < F100_TICKET_LENGTH) {
                sb.append("F100-F100-F100-F100-F100-");
            }
            unencodedTicketStr = sb.toString();
        }

        // The GUID, expires time and delete flag are kept untrimmed. Only the three space-padded
        // ids are trimmed.
        ticketFieldFileGUID = unencodedTicketStr.substring(FILE_GUID_OFFSET, FILE_GUID_OFFSET + FILE_GUID_SIZE);
        // F100 uses the metadata GUID rule in FSCTicketv100, not the index-8 rule of the M050
        // ticket.
        metadataGUID = FSCTicketv100.getMetadataGUIDForGUID(ticketFieldFileGUID);

        ticketFieldExpires = unencodedTicketStr.substring(UTC_EXPIRE_OFFSET, UTC_EXPIRE_OFFSET + UTC_EXPIRE_SIZE);
        ticketFieldSiteID = unencodedTicketStr.substring(SITE_ID_OFFSET, SITE_ID_OFFSET + SITE_ID_SIZE).trim();
        ticketFieldUserID = unencodedTicketStr.substring(USER_ID_OFFSET, USER_ID_OFFSET + USER_ID_SIZE).trim();
        ticketFieldVolumeID = unencodedTicketStr.substring(VOLUME_ID_OFFSET, VOLUME_ID_OFFSET + VOLUME_ID_SIZE).trim();
        ticketFieldDeleteFlag = unencodedTicketStr.substring(DELETE_FLAG_OFFSET, DELETE_FLAG_OFFSET + DELETE_FLAG_SIZE);
        String temp = unencodedTicketStr.substring(RELATIVE_PATH_OFFSET);
        // Only the first ';' separates the URI from the path. A default URI must therefore not
        // contain ';', while the relative path may.
        int scLoc = temp.indexOf(';');
        // With no ';' the whole tail is the relative path and the default URI is the empty string.
        if (scLoc < 0) {
            ticketFieldDefaultURI = "";
            ticketFieldRelativePath = removeLeadingSlashes(temp);
        }
        else {
            ticketFieldDefaultURI = temp.substring(0, scLoc);
            ticketFieldRelativePath = removeLeadingSlashes(temp.substring(scLoc + 1));
        }

        // set the simple redundant field's value
        ticketDeleteFlag = "T".equals(ticketFieldDeleteFlag);

        // convert the expires string to something useful
        Date tempDate;
        // An unparseable expires time does not stop construction. The date becomes the epoch, new
        // Date(0), and an error message is recorded.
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
    }
 
    /**
     * Gets the file GUID from the ticket
     * 
     * @deprecated This method is deprecated
     * @return A string representation of the file GUID
     */
    @Override
    @Deprecated
    public String getFileGUID() {
        return ticketFieldFileGUID;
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
     * Method to get the site ID field of the ticket
     * 
     * @deprecated This method is deprecated
     * @return A string with the site ID for this ticket
     */
    @Override
    @Deprecated
    public String getSiteID() {
        return ticketFieldSiteID;
    }

    /**
     * Method to get the user ID field of the ticket
     * 
     * @deprecated This method is deprecated
     * @return A string with the user ID of this ticket
     */
    @Override
    @Deprecated
    public String getUserID() {
        return ticketFieldUserID;
    }

    /**
     * Method to get the identifier of the volume where the file specified in the ticket is stored
     * 
     * @deprecated This method is deprecated
     * @return A string representing the volume ID to which the ticket grants access
     */
    @Deprecated
    public String getVolumeID() {
        return ticketFieldVolumeID;
    }

    /**
     * Method to get the default URI for this ticket, the part of the ticket before the ';'
     * separator, or an empty string if there is no separator
     * 
     * @deprecated This method is deprecated
     * @return A string representing the default URI of the ticket
     */
    @Deprecated
    public String getDefaultURI() {
        return ticketFieldDefaultURI;
    }

    /**
     * Method to get the raw delete flag field of the ticket, "T" means the
     * file is to be deleted after reading
     * 
     * @deprecated This method is deprecated
     * @return A string representing the delete flag
     */
    @Deprecated
    public String getDeleteFlag() {
        return ticketFieldDeleteFlag;
    }

    /**
     * This method is used to test the DeleteFlag value in the ticket
     * 
     * @deprecated This method is deprecated
     * @return The simple boolean describing whether the ticket is set to delete the file after it has been read
     */
    @Override
    @Deprecated
    public boolean isDeleteAfterRead() {
        return ticketDeleteFlag;
    }

    /**
     * Gets the relative path of the file, with leading slashes removed
     * 
     * @deprecated This method is deprecated
     * @return A string representing the path to the file relative to the default URI
     */
    @Override
    @Deprecated
    public String getRelativePath() {
        return ticketFieldRelativePath;
    }

    /**
     * Checks whether this file is allowed to be cached, F100 tickets never allow caching.
     * 
     * @deprecated This method is deprecated
     * @return always false
     */
    @Override
    @Deprecated
    public boolean isDataCacheable() {
        return false;
    }

    /**
     * Checks whether this file is allowed to be cached, F100 tickets never allow caching.
     * 
     * @deprecated This method is deprecated
     * @param fscId The FSC identifier, ignored
     * @return always false
     */
    @Override
    @Deprecated
    public boolean isDataCacheable(String fscId) {
        return false;
    }

    /**
     * genTicketAsString will return a String representing a valid ticket given the fields
     * used in the ticket definition.  This method uses minutes as the expires argument for
     * convenience.
     * 
     * @deprecated This method is deprecated
     * @param version the version of the ticket to generate
     * @param fileguid the GUID field for the file
     * @param sitefrom the site ID of the ticket
     * @param user the user ID of the ticket
     * @param expires the number of minutes from now that this ticket will be valid for
     * @param op the operation to allow
     * @param binarymode the usage of binary format
     * @param volumeid the volume on which the file resides
     * @param defaultURI the default URI of the ticket
     * @param relpath the relative path of the file
     * @param delete The delete after read flag
     * @return a String representing the generated ticket, or the error result of a field check
     */
    @Deprecated
    public static String genTicketAsString(String version,
                                           String fileguid,
                                           String sitefrom,
                                           String user,
                                           long expires,
                                           String op,
                                           String binarymode,
                                           String volumeid,
                                           String defaultURI,
                                           String relpath,
                                           String delete) {

        // Expires is a count of minutes from now, turned into the same 19-character string the
        // other overload takes.
        Date tempExpires = computeExpiresTime(expires);
        String expiresStr = formatExpiresTime(tempExpires);

        return genTicketAsString(version, fileguid, sitefrom, user, expiresStr, op, binarymode, volumeid, defaultURI, relpath, delete);
    }

    /**
     * genTicketAsString will return a String representing a valid ticket given the fields
     * used in the ticket definition.  The <code>expires</code> attribute is a
     * 19-character formatted time string.
     * 
     * @deprecated This method is deprecated
     * @param version the version of the ticket to generate
     * @param fileguid the GUID field for the file
     * @param sitefrom the site ID of the ticket
     * @param user the user ID of the ticket
     * @param expires the absolute time of expires
     * @param op the operation to allow
     * @param binarymode the usage of binary format
     * @param volumeid the volume on which the file resides
     * @param defaultURI the default URI of the ticket
     * @param relpath the relative path of the file
     * @param delete The delete after read flag
     * @return a String representing the generated ticket, or the error result of a field check
     */
    @Deprecated
    public static String genTicketAsString(String version, String fileguid, 
                                           String sitefrom, String user,
                                           String expires, String op, String binarymode,
                                           String volumeid, String defaultURI, String relpath, String delete) {
        // build the ticket
        int stringBufferSize = 300;
        StringBuilder sb = new StringBuilder(stringBufferSize);
        String fieldresult;
        // Fields are appended in the layout order of the class constants. Any non-null result from
        // addCheckedField is returned in place of a ticket, so callers get a String either way.
        fieldresult = addCheckedField(sb, "Version", version, 4);
        if (fieldresult != null)
            return fieldresult;
        fieldresult = addCheckedField(sb, "AccessMethod", op, 1);
        if (fieldresult != null)
            return fieldresult;
        fieldresult = addCheckedField(sb, "Binary", binarymode, 1);
        if (fieldresult != null)
            return fieldresult;
        fieldresult = addCheckedField(sb, "FileGUID", fileguid, 32);
        if (fieldresult != null)
            return fieldresult;
        fieldresult = addCheckedField(sb, "Delete", delete, 1);
        if (fieldresult != null)
            return fieldresult;
        fieldresult = addCheckedField(sb, "ExpirationTime", expires, 19);
        if (fieldresult != null)
            return fieldresult;
        fieldresult = addCheckedField(sb, "SiteID", sitefrom, 32);
        if (fieldresult != null)
            return fieldresult;
        fieldresult = addCheckedField(sb, "UserID", user, 32);
        if (fieldresult != null)
            return fieldresult;
        fieldresult = addCheckedField(sb, "VolumeID", volumeid, 32);
        if (fieldresult != null)
            return fieldresult;
        // The URI, the separator and the path are passed with size 0, unlike the fixed-width
        // fields, and form the tail that starts at RELATIVE_PATH_OFFSET.
        fieldresult = addCheckedField(sb, "Default URI", defaultURI, 0);
        if (fieldresult != null)
            return fieldresult;
        fieldresult = addCheckedField(sb, "Default URI Separator", ";", 0); // separate the uri name from the rest
        if (fieldresult != null)
            return fieldresult;
        fieldresult = addCheckedField(sb, "RelativePath", relpath, 0);
        if (fieldresult != null)
            return fieldresult;
        // The digest covers only the fields. It must be taken before the hash is inserted at index
        // 0, which makes the final ticket the encrypted hash followed by these fields.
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
        // Affects this class only, and every ticket generated after the call.
        encryption = encryptImpl;
    }

    /**
     * Method to check if the ticket text is normalized for transport
     * 
     * @deprecated This method is deprecated
     * @return always false for F100 tickets
     */
    @Override
    @Deprecated
    public boolean isTextNormalizedForTransport() {
        return false;
    }

    /**
     * Checks if the file of this ticket may be overwritten in the volume.
     * 
     * @deprecated This method is deprecated
     * @param replaceFile The replace file flag, ignored
     * @return always true for F100 tickets
     */
    @Override
    @Deprecated
    public boolean isFileOverwritableInVolume(boolean replaceFile) {
        return true;
    }

    /**
     * Method to set the content types, the "*" entry becomes the default content type
     * 
     * @param types The content types to set
     * @deprecated This method is deprecated
     */
    @Deprecated
    public static void setContentTypes(HashMap<String, String> types) {
        // The map is kept by reference, but its "*" entry is read only here. Later changes to "*"
        // in the same map do not update defaultContentType, and a null map throws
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
        // genTicketAsString always uses SunMD5.genMD5 and does not read this value.
        ticketDigestType = digestVal;
    }

    /**
     * Method to return the content types being used by the ticket
     * 
     * @return The content types map of the ticket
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
     * @return The content type being defaulted to by the ticket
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
        // Exact, case-sensitive match against the trimmed volume id. A null argument gives false.
        return this.ticketFieldVolumeID.equals(filestoreId);
    }

    /**
     * Method to get all filestore IDs that the ticket has access to
     * 
     * @return A string array with one string of the filestore volume ID
     */
    @Override
    @Deprecated
    public String[] getFilestoreIds() {
        // A new one-element array on each call, so callers cannot change the ticket's volume id
        // through it.
        return new String[] {ticketFieldVolumeID};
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
     * This operation is not supported by the F100 ticket type
     * 
     * @deprecated This method is deprecated
     */
    @Override
    @Deprecated
    public InterfaceEncryption getAsymmetricEncryption(String alias) {
        throw new UnsupportedOperationException("This method is not supported for F100 ticket type");
    }

    /**
     * This operation is not supported by the F100 ticket type
     * 
     * @deprecated This method is deprecated
     */
    @Override
    @Deprecated
    public InterfaceEncryption getAdminEncryption(String alias) {
        throw new UnsupportedOperationException("This method is not supported for F100 ticket type");
    }

    /**
     * Method to get the ticket digest value to be computed
     * 
     * @return A static value representing the digest value
     */
    @Override
    public String getTicketDigestValue() {
        // Class-wide value, "MD5" unless setTicketDigestValue changed it for all tickets.
        return ticketDigestType;
    }

}
