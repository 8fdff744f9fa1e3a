package com.teamcenter.fms.ticket;

import com.teamcenter.fms.ticket.internal.SunMD5;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;

/**
 * Ticket whose fields sit at fixed offsets in the unencoded ticket string, with the relative path
 * taking everything from RELATIVE_PATH_OFFSET to the end. FSCTicketZ100 copies these offsets, so
 * changing one changes both formats.
 */
public class FSCTicketv100 extends FSCTicketCommon
{
    /**
     * Each offset is the previous offset plus its size, so changing a size moves every later
     * field.
     */
    public static final int FILE_GUID_OFFSET = 70;
    public static final int FILE_GUID_SIZE = 32;
    public static final int UTC_EXPIRE_OFFSET = FILE_GUID_OFFSET + FILE_GUID_SIZE; // 102
    public static final int UTC_EXPIRE_SIZE = 19;
    public static final int SITE_ID_OFFSET = UTC_EXPIRE_OFFSET + UTC_EXPIRE_SIZE; // 121
    public static final int SITE_ID_SIZE = 32;
    public static final int USER_ID_OFFSET = SITE_ID_OFFSET + SITE_ID_SIZE; // 153
    public static final int USER_ID_SIZE = 32;
    public static final int VOLUME_ID_OFFSET = USER_ID_OFFSET + USER_ID_SIZE; // 185
    public static final int VOLUME_ID_SIZE = 32;
    public static final int RELATIVE_PATH_OFFSET = VOLUME_ID_OFFSET + VOLUME_ID_SIZE; // 217

    /**
     * Shortest string that the fixed-offset substrings in the constructor can read without
     * throwing.
     */
    private static final int V100_TICKET_LENGTH = RELATIVE_PATH_OFFSET + 1; // 218

    public static final String VERSION = "v100";
    /**
     * Shared by every v100 ticket; setEncryption replaces it here and in FSCTicketZ100.
     */
    private static InterfaceEncryption encryption = new NoEncryptionImpl();

    private final String ticketFieldFileGUID;
    private final String ticketFieldSiteID;
    private final String ticketFieldExpires;
    private final String ticketFieldUserID;
    private final String ticketFieldVolumeID;
    private final String ticketFieldRelativePath;
    private final String metadataGUID;

    private static final char METADATA_MARKER_CHARACTER = 'M';

    private final Date expiresDate;
    private final boolean isDataCachable;

    private static HashMap<String,String> contentTypes;
    private static String defaultContentType;

    static
    {
        setContentTypes(DefaultContentTypes.DEFAULT_TCENG_CONTENT_TYPES);
    }

    protected FSCTicketv100()
    {
        throw new UnsupportedOperationException();
    }

    /** Unique constructor for FSCTicket that parses and extracts all of the file service cache ticket fields according to version v100 field locations.
     */
    public FSCTicketv100(String ticketStr, boolean isEncoded)
    {
        super(ticketStr, isEncoded);

        String unencodedTicketStr = getTicketStr();

        // A short ticket is recorded as an error and padded with filler so the substrings cannot
        // go out of range. The fields then hold filler text, and the path is whatever lies past
        // offset 217.
        if (unencodedTicketStr.length() < V100_TICKET_LENGTH)
        {
            addErrorMsg("v100 ticket too short");
            StringBuilder sb = new StringBuilder(unencodedTicketStr);
            while (sb.length() < V100_TICKET_LENGTH)
                sb.append("v100-v100-v100-v100-v100-");
            unencodedTicketStr = sb.toString();
        }

        ticketFieldFileGUID    = unencodedTicketStr.substring(FILE_GUID_OFFSET,    FILE_GUID_OFFSET  + FILE_GUID_SIZE);
        // Computed from the untrimmed GUID field.
        metadataGUID           = getMetadataGUIDForGUID(ticketFieldFileGUID);
        ticketFieldExpires     = unencodedTicketStr.substring(UTC_EXPIRE_OFFSET,   UTC_EXPIRE_OFFSET + UTC_EXPIRE_SIZE);
        // Site, user and volume IDs are trimmed, so surrounding spaces are not part of the value;
        // the file GUID and expiry are not trimmed.
        ticketFieldSiteID      = unencodedTicketStr.substring(SITE_ID_OFFSET,      SITE_ID_OFFSET    + SITE_ID_SIZE)     .trim();
        ticketFieldUserID      = unencodedTicketStr.substring(USER_ID_OFFSET,      USER_ID_OFFSET    + USER_ID_SIZE)     .trim();
        ticketFieldVolumeID    = unencodedTicketStr.substring(VOLUME_ID_OFFSET,    VOLUME_ID_OFFSET  + VOLUME_ID_SIZE)   .trim();
        ticketFieldRelativePath= removeLeadingSlashes(unencodedTicketStr.substring(RELATIVE_PATH_OFFSET));

        Date tempDate;
        try
        {
            tempDate = parseTicketTime(ticketFieldExpires);
        }
        catch (NumberFormatException e)
        {
            addErrorMsg("NumberFormatException parsing expiration date");
            // An unparseable expiry is recorded as an error and set to the epoch, a time long
            // past.
            tempDate = new Date(0);
        }
        catch (ParseException e)
        {
            addErrorMsg("ParseException parsing expiration date");
            tempDate = new Date(0);
        }

        expiresDate = tempDate;

        char  method = getAccessMethod().charAt(0);
        if (method == '9' || method == '8') // access methods 9 and 8 are never cacheable
        {
            isDataCachable = false;
        }
        else
        {
            isDataCachable = true;
        }
    }

    @Override
    public String getFileGUID()                 { return this.ticketFieldFileGUID; }
    @Override
    public String getMetadataGUID()             { return metadataGUID; }
    @Override
    public String getExpiresTime()              { return this.ticketFieldExpires; }
    @Override
    public Date   getExpiresDate()              { return expiresDate; }
    @Override
    public String getSiteID()                   { return this.ticketFieldSiteID; }
    @Override
    public String getUserID()                   { return this.ticketFieldUserID; }

    public String getVolumeID()                 { return this.ticketFieldVolumeID; }
    @Override
    public String getRelativePath()             { return this.ticketFieldRelativePath; }
    @Override
    public boolean isDataCacheable()            { return this.isDataCachable; }

    @Override
    public boolean isDataCacheable(String fscId)
    {
        return this.isDataCachable;
    }



    /** Generates a v100 FileServerCache ticket from the specified components.
     * @param version constant string &quot;"v100"&quot;
     * @param fileguid file unique ID. 32 character hex string without hyphens. lower case to be consistent
     * @param siteid site unique ID.  32 character hex string without hyphens.  lower case to be consistent
     * @param userid  32 character hex string without hyphens.  lower case to be consistent
     * @param expirationminutes expiration time (minutes from now) to insert into the generated ticket
     * @param mode file access mode - one of the ONEXXX constant strings
     * @param binary binary flag &quot;B&quot; for binary or &quot;T&quot; for text
     * @param volumeid volume unique ID. 32 character hex string without hyphens.  lower case to be consistent
     * @param relpath  relative path.
     * @return string representation of the file server cache ticket
     */
    public static String genTicketAsString(String version, String fileguid,
            String siteid, String userid, long expirationminutes, String mode,
            String binary, String volumeid, String relpath)
    {
        Date expires = FSCTicketCommon.computeExpiresTime(expirationminutes);
        String expiresStr = FSCTicketCommon.formatExpiresTime(expires);

        return genTicketAsString(version, fileguid, siteid, userid, expiresStr, mode,binary, volumeid, relpath);
    }

    /** Generates a v100 FileServerCache ticket from the specified components.
     * @param version constant string &quot;"v100"&quot;
     * @param fileguid file unique ID. 32 character hex string without hyphens. lower case to be consistent
     * @param siteid site unique ID.  32 character hex string without hyphens.  lower case to be consistent
     * @param userid  32 character hex string without hyphens.  lower case to be consistent
     * @param expires expiration time (localized) to insert into the generated ticket
     * @param mode file access mode - one of the ONEXXX constant strings
     * @param binary binary flag &quot;B&quot; for binary or &quot;T&quot; for text
     * @param volumeid volume unique ID. 32 character hex string without hyphens.  lower case to be consistent
     * @param relpath  relative path.
     * @return string representation of the file server cache ticket
     */
    public static String genTicketAsString(String version, String fileguid,
            String siteid, String userid, String expires, String mode,
            String binary, String volumeid, String relpath)
    {
        // Unlike Z100, no options field or ';' is written, so the path follows VolumeID directly.
        final int stringBufferSize = 300;
        StringBuilder sb = new StringBuilder(stringBufferSize);

        String fieldresult;

        fieldresult = FSCTicketCommon.addCheckedField(sb, "Version",          version,  4);                 if (fieldresult != null) return fieldresult;
        fieldresult = FSCTicketCommon.addCheckedField(sb, "AccessMethod",     mode,     1);                 if (fieldresult != null) return fieldresult;
        fieldresult = FSCTicketCommon.addCheckedField(sb, "Binary",           binary,   1);                 if (fieldresult != null) return fieldresult;
        fieldresult = FSCTicketCommon.addCheckedField(sb, "FileGUID",         fileguid, FILE_GUID_SIZE);    if (fieldresult != null) return fieldresult;
        fieldresult = FSCTicketCommon.addCheckedField(sb, "ExpirationTime",   expires,  UTC_EXPIRE_SIZE);   if (fieldresult != null) return fieldresult;
        fieldresult = FSCTicketCommon.addCheckedField(sb, "SiteID",           siteid,   SITE_ID_SIZE);      if (fieldresult != null) return fieldresult;
        fieldresult = FSCTicketCommon.addCheckedField(sb, "UserID",           userid,   USER_ID_SIZE);      if (fieldresult != null) return fieldresult;
        fieldresult = FSCTicketCommon.addCheckedField(sb, "VolumeID",         volumeid, VOLUME_ID_SIZE);    if (fieldresult != null) return fieldresult;

        fieldresult = FSCTicketCommon.addCheckedField(sb, "RelativePath",     relpath,  0);                 if (fieldresult != null) return fieldresult;

        String rawTicket    = sb.toString();
        // The MD5 covers the fields from Version through the path; its encrypted form is then
        // prepended ahead of Version.
        String hash         = SunMD5.genMD5(rawTicket);
        String encryptedHash= encryption.encrypt(hash);

        sb.insert(0, encryptedHash);
        String finalTicket   = sb.toString();

        return finalTicket;
    }

    @Override
    public InterfaceEncryption getEncryption()
    {
        return encryption;
    }

    public static void setEncryption(InterfaceEncryption encryptImpl)
    {
        encryption = encryptImpl;
        // Also sets the Z100 encryption, so both versions share one implementation;
        // FSCTicketZ100.setEncryption does not set this one.
        FSCTicketZ100.setEncryption(encryption);
    }

    @Override
    public boolean isTextNormalizedForTransport()
    {
        return false;
    }

    /** The file in the volume may be overwritten exactly when replaceFile is set.
     * @param replaceFile
     * @return the value of replaceFile
     */
    @Override
    public boolean isFileOverwritableInVolume( boolean replaceFile )
    {
        if( replaceFile == true )
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /** Tickets of this version never delete the file after it is read.
     * @return false
     */
    @Override
    public boolean isDeleteAfterRead()
    {
        return false;
    }

    /** Replace the known Fields content types with those specified in the map.
     *
     * Examples:
     * <pre>
     *
     * KEY       VALUE
     * -------------------------------------------
     * "*"       "application/binary"
     * "doc"     "application/msword"
     * "text"    "application/text"
     * "xml"     "application/xml"
     * "zip"     "application/octet-stream"
     * "jpg"     "image/jpeg"
     *
     * </pre>
     *
     * @param types
     */
    public static void setContentTypes(HashMap<String, String> types)
    {
        // Keeps the caller's map itself, shared by all v100 tickets. A map without "*" leaves the
        // default null, and a null map throws NullPointerException.
        contentTypes = types;
        defaultContentType = types.get("*");
    }


    /** Returns a hash map of content types where the key is the extension and the value is the content type
     */
    @Override
    public HashMap<String, String> getContentTypes()
    {
        return contentTypes;
    }

    /** Returns the content type registered for the &quot;*&quot; key
     * @return defaultContentType or null if there is none
     */
    @Override
    public String getDefaultContentType()
    {
        return defaultContentType;
    }

    @Override
    public boolean containsFilestoreId(String filestoreId)
    {
            // Exact match against the trimmed volume ID; a null filestoreId gives false.
            return ticketFieldVolumeID.equals(filestoreId);
    }

    @Override
    public String[] getFilestoreIds()
    {
        return new String[] {ticketFieldVolumeID};
    }

    /**
     * v100 tickets carry no asymmetric signature.
     */
    @Override
    public InterfaceEncryption getAsymmetricEncryption(String keyId)
    {
        throw new UnsupportedOperationException("This method is not supported for v100 ticket type");
    }

    /**
     * v100 tickets carry no asymmetric signature.
     */
    @Override
    public InterfaceEncryption getAdminEncryption(String keyId)
    {
        throw new UnsupportedOperationException("This method is not supported for v100 ticket type");
    }

    /**
     * v100 tickets are signed with the encrypted MD5 hash of the ticket.
     */
    @Override
    public String getTicketDigestValue()
    {
        return "MD5";
    }

    /**
     * Appends 'M' to the GUID, so a 32-character GUID gives a 33-character metadata GUID.
     * FSCTicketZ100 uses this too.
     */
    protected static String getMetadataGUIDForGUID(String guid)
    {
        return guid + METADATA_MARKER_CHARACTER;
    }
}
