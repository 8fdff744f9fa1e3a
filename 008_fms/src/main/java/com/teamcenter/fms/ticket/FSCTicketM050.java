package com.teamcenter.fms.ticket;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;

/**
 * FSCTicketM050 is used to create or read Teamcenter FSC tickets.
 * 
 */
@SuppressWarnings("nls")
public class FSCTicketM050 extends FSCTicketCommon
{
    // Field lengths
    public static final int FILE_GUID_OFFSET                = 70;
    public static final int FILE_GUID_SIZE                  = 36;
    public static final int DO_NOT_CACHE_OFFSET             = FILE_GUID_OFFSET + FILE_GUID_SIZE;
    public static final int DO_NOT_CACHE_SIZE               = 1;
    public static final int UTC_CONSISTENCY_DATE_OFFSET     = DO_NOT_CACHE_OFFSET + DO_NOT_CACHE_SIZE;
    public static final int UTC_CONSISTENCY_DATE_SIZE       = 19;
    public static final int SYSTEM_ID_OFFSET                = UTC_CONSISTENCY_DATE_OFFSET + UTC_CONSISTENCY_DATE_SIZE;
    public static final int SYSTEM_ID_SIZE                  = 36;
    public static final int USER_ID_OFFSET                  = SYSTEM_ID_OFFSET + SYSTEM_ID_SIZE;
    public static final int USER_ID_SIZE                    = 32;
    public static final int UTC_EXPIRE_OFFSET               = USER_ID_OFFSET + USER_ID_SIZE;
    public static final int UTC_EXPIRE_SIZE                 = 19;
    public static final int NUM_FILE_SYSTEMS_OFFSET         = UTC_EXPIRE_OFFSET + UTC_EXPIRE_SIZE;
    public static final int NUM_FILE_SYSTEMS_SIZE           = 4;
    public static final int FILE_SYSTEMS_OFFSET             = NUM_FILE_SYSTEMS_OFFSET + NUM_FILE_SYSTEMS_SIZE;
    public static final int FILE_SYSTEM_SIZE                = 24;
    /**
     * Equals FILE_SYSTEMS_OFFSET (217) plus one 24-character file system plus one character: 217 +
     * 24 + 1 = 242.
     */
    public static final int MIN_M050_TICKET_LENGTH          = 242;

    public static final String VERSION = "M050";

    // Declare fields
    private final String    ticketFieldFileGUID;
    private final String ticketFieldDoNotCache;
    private final String    ticketFieldConsistencyDate;
    private final String    ticketFieldSystemID;
    private final String    ticketFieldUserID;
    private final String    ticketFieldExpires;
    private final int ticketFieldNumFileSystems;
    private final String[]  ticketFieldFileSystems;
    private final String    ticketFieldRelativePath;

    private final String metadataGUID;
    
    // Calculated fields
    private final boolean ticketIsDataCachable;
    private final Date consistencyDate;
    private final Date expiresDate;

    // static settings
    @SuppressWarnings("hiding")
    private static InterfaceEncryption encryption = new NoEncryptionImpl();

    private static HashMap<String, String> contentTypes;

    private static String defaultContentType;

    // Metadata GUID marker: the character at this index of the file GUID is replaced
    private static final char ORIGINAL_MARKER_CHARACTER = '-';
    private static final char METADATA_MARKER_CHARACTER = 'M';
    private static final int METADATA_MARKER_INDEX = 8;

    static
    {
        // Sets the content types and default content type before any ticket is built. A later
        // setContentTypes call replaces them for all tickets.
        setContentTypes(DefaultContentTypes.DEFAULT_TCENT_CONTENT_TYPES);
    }

    /**
     * Constructor giving entirely blank textual ticket.
     */
    protected FSCTicketM050()
    {
        // throw -- should never be called
        throw new UnsupportedOperationException();
    }

    /**
     * Construct a ticket from a ticket string. Note that any errors in the ticket will be recorded as error messages.
     * 
     * @param ticketStr
     *        the string representing FSC-MVC ticket.
     * @param transportEncoded
     *        true iff the string has passed through a typical transport medium.
     */
    public FSCTicketM050( final String ticketStr, final boolean transportEncoded )
    {
        super(ticketStr, transportEncoded);

        // Must be at least the minimum length (and if not, some odd values will be formed).
        String unencodedTicketStr = getTicketStr();
        if( unencodedTicketStr.length() < MIN_M050_TICKET_LENGTH )
        {
            addErrorMsg( "M050 ticket too short" ); //$NON-NLS-1$

            // Pad to the minimum size
            final StringBuilder sb = new StringBuilder(unencodedTicketStr);
            // Padding keeps every fixed-offset substring below within bounds. The padded
            // characters still yield odd field values and further error messages.
            while( sb.length() < MIN_M050_TICKET_LENGTH )
            {
                sb.append("M050-M050-M050-M050-M050-");
            }
            unencodedTicketStr = sb.toString();
        }

        ticketFieldFileGUID = unencodedTicketStr.substring(FILE_GUID_OFFSET, FILE_GUID_OFFSET + FILE_GUID_SIZE);
        this.metadataGUID = generateMetadataGUID(ticketFieldFileGUID);
        ticketFieldDoNotCache = unencodedTicketStr.substring(DO_NOT_CACHE_OFFSET, DO_NOT_CACHE_OFFSET + DO_NOT_CACHE_SIZE);
        ticketFieldConsistencyDate = unencodedTicketStr.substring(UTC_CONSISTENCY_DATE_OFFSET, UTC_CONSISTENCY_DATE_OFFSET + UTC_CONSISTENCY_DATE_SIZE);
        
        // System ID, user ID and file systems are trimmed. The GUID, do-not-cache flag and both
        // dates are kept exactly as stored.
        ticketFieldSystemID = unencodedTicketStr.substring(SYSTEM_ID_OFFSET, SYSTEM_ID_OFFSET + SYSTEM_ID_SIZE).trim();
        ticketFieldUserID = unencodedTicketStr.substring(USER_ID_OFFSET, USER_ID_OFFSET + USER_ID_SIZE).trim();
        ticketFieldExpires = unencodedTicketStr.substring(UTC_EXPIRE_OFFSET, UTC_EXPIRE_OFFSET + UTC_EXPIRE_SIZE);

        int tempint;
        try
        {
            tempint = Integer.parseInt(unencodedTicketStr.substring(NUM_FILE_SYSTEMS_OFFSET, NUM_FILE_SYSTEMS_OFFSET
                    + NUM_FILE_SYSTEMS_SIZE));
        }
        catch( final NumberFormatException r )
        {
            // An unreadable count falls back to no file systems
            addErrorMsg( "NumberFormatException numbFileSystems" ); //$NON-NLS-1$
            tempint = 0;
        }
        // Caps the count at the whole 24-character slots present after offset 217. For example, a
        // 300-character ticket allows (300 - 217) / 24 = 3. This also keeps the file system loop
        // and the relative path substring in bounds.
        if( tempint < 0 || tempint > ( unencodedTicketStr.length() - FILE_SYSTEMS_OFFSET ) / FILE_SYSTEM_SIZE )
        {
            // A count that does not fit the ticket falls back to no file systems
            addErrorMsg( "Invalid numbFileSystems" ); //$NON-NLS-1$
            tempint = 0;
        }
        ticketFieldNumFileSystems = tempint;

        ticketFieldFileSystems = new String[ticketFieldNumFileSystems];

        // Parse the file systems, then the relative path that follows them.
        for( int i = 0; i < ticketFieldFileSystems.length; ++i )
        {
            ticketFieldFileSystems[i] = unencodedTicketStr.substring(FILE_SYSTEMS_OFFSET + i * FILE_SYSTEM_SIZE, FILE_SYSTEMS_OFFSET + i * FILE_SYSTEM_SIZE + FILE_SYSTEM_SIZE).trim();
        }
        // The relative path is everything after the last listed file system. It may be empty, and
        // its leading slashes are stripped.
        ticketFieldRelativePath = removeLeadingSlashes(unencodedTicketStr.substring(FILE_SYSTEMS_OFFSET + ticketFieldNumFileSystems * FILE_SYSTEM_SIZE));

        // Calculate derived values
        // Data cacheable or not. Access methods "9" and "8" are never cacheable.
        final char method = getAccessMethod().charAt(0);
        // Access methods '9' and '8' disable caching whatever the do-not-cache field holds.
        if( method == '9' || method == '8' )
        {
            ticketIsDataCachable = false;
        }
        else
        {
            // Only an exact "F" allows caching. Any other value, including padding or lower case,
            // disables it.
            ticketIsDataCachable = "F".equals(ticketFieldDoNotCache);  //$NON-NLS-1$
        }

        Date tempDate;
        try
        {
            tempDate = parseTicketTime(ticketFieldExpires);
        }
        catch( final NumberFormatException r )
        {
            // An unreadable date falls back to the epoch
            addErrorMsg( "NumberFormatException parsing expiration date" ); //$NON-NLS-1$
            // The epoch lies in the past, so a ticket with an unreadable expiry reads as long
            // expired.
            tempDate = new Date(0);
        }
        catch( final ParseException r )
        {
            // An unreadable date falls back to the epoch
            addErrorMsg( "ParseException parsing expiration date" ); //$NON-NLS-1$
            tempDate = new Date(0);
        }

        expiresDate = tempDate;
        try
        {
            tempDate = FSCTicketCommon.parseTicketTime(ticketFieldConsistencyDate);
            
        }
        catch( final NumberFormatException r )
        {
            // An unreadable date falls back to the epoch
            addErrorMsg( "NumberFormatException parsing consistency date" ); //$NON-NLS-1$
            // An unreadable consistency date also becomes the epoch, and only an error message
            // records the failure.
            tempDate = new Date( 0 );
        }
        catch( final ParseException r )
        {
            // An unreadable date falls back to the epoch
            addErrorMsg( "ParseException parsing consistency date" ); //$NON-NLS-1$
            tempDate = new Date( 0 );
        }
        
        consistencyDate = tempDate;
    }

    /**
     * Get the file GUID field of the ticket.
     * 
     * @return file GUID.
     */
    @Override
    public String getFileGUID()
    {
        return ticketFieldFileGUID;
    }

    /**
     * Get the do-not-cache field of the ticket. 'F' means *ok* to cache data (yes, it's double-negative).
     * 
     * @return The do-not-cache field.
     */
    public String getDoNotCache()
    {
        return ticketFieldDoNotCache;
    }

    /**
     * Get the consistency time field of the ticket.
     * 
     * @return consistency time as stored in the ticket.
     */
    public String getConsistencyTime()
    {
        return ticketFieldConsistencyDate;
    }

    /**
     * Get the site ID field of the ticket (another term for this is SystemID).
     * 
     * @return site ID, or empty string if not available.
     */
    @Override
    public String getSiteID()
    {
        return this.getSystemID();
    }

    /**
     * Get the system ID field of the ticket (another term for this is SiteID).
     * 
     * @return system ID, or empty string if not available.
     */
    public String getSystemID()
    {
        return ticketFieldSystemID;
    }

    /**
     * Get the user's ID field of the ticket.
     * 
     * @return user ID, or empty string if not available.
     */
    @Override
    public String getUserID()
    {
        return ticketFieldUserID;
    }

    /**
     * Get the expiration field of the ticket.
     * 
     * @return expiration time as stored in the ticket.
     */
    @Override
    public String getExpiresTime()
    {
        return ticketFieldExpires;
    }

    /**
     * Get the expiration date field of the ticket.
     * 
     * @return the date when the ticket expires.
     */
    @Override
    public Date getExpiresDate()
    {
        return expiresDate;
    }

    /**
     * Get the accessible number of filesystems on the ticket
     */
    public int getNumAccessOns()
    {
        return this.ticketFieldNumFileSystems;
    }

    public String[] getAccessOns()
    {
        // The same internal array as getFilestoreIds is returned here.
        return this.ticketFieldFileSystems;
    }

    /**
     * Return the relative path portion of the ticket.
     */
    @Override
    public String getRelativePath()
    {
        return this.ticketFieldRelativePath;
    }

    /**
     * Whether the data may be cached, based on the do-not-cache field and the access method.
     * 
     * @return true if it is acceptable to make temporary files, false otherwise.
     */
    @Override
    public boolean isDataCacheable()
    {
        return ticketIsDataCachable;
    }

    /**
     * Whether the data may be cached, based on the do-not-cache field and the access method.
     * 
     * @return true if it is acceptable to make temporary files, false otherwise.
     */
    @Override
    public boolean isDataCacheable( final String filestoreID )
    {
        // The filestore ID is ignored here, and the result is the same as the no-argument form.
        return ticketIsDataCachable;
    }

    /**
     * Generate an FSC-MVC ticket according to the input parameters.
     * 
     * @return the specified FSC ticket.
     */
    public static String genTicketAsString( final String version, final String mode, final String binary, final String fileguid,
            final String donotcache, final long consistencyminutes, final String systemid, final String userid, final long expiresminutes,
            final String[] filesystems, final String relpath )
    {
        final Date expires = computeExpiresTime(expiresminutes);
        final String expiresStr = formatExpiresTime(expires);
        // The consistency time is computed the same way as the expiry, as that many minutes from
        // now.
        final Date consistency = computeExpiresTime(consistencyminutes);
        final String consistencyStr = formatExpiresTime(consistency);
        return genTicketAsString(version, mode, binary, fileguid, donotcache, consistencyStr, systemid,
                userid, expiresStr, filesystems, relpath);
    }

    /**
     * Generate an FSC-MVC ticket according to the input parameters.
     * 
     * @return the specified FSC ticket.
     */
    public static String genTicketAsString( final String version, final String mode, final String binary, final String fileguid,
            final String donotcache, final String consistency, final String systemid, final String userid, final String expires,
            final String[] filesystems, final String relpath )
    {
        final int stringBufferSize = 300;
        final StringBuilder sb = new StringBuilder(stringBufferSize);

        // Check and write the version header into the MVC ticket
        // 4 bytes
        String fieldresult = addCheckedField(sb, "Version", version, 4);//$NON-NLS-1$
        // A non-null result from addCheckedField is returned in place of the ticket. Callers then
        // get that text rather than a ticket, and later fields are not written.
        if( fieldresult != null )
        {
            return fieldresult;
        }

        // Check and write the access method into the MVC ticket
        // 1 byte.
        fieldresult = addCheckedField(sb, "AccessMethod", mode, 1);//$NON-NLS-1$
        if( fieldresult != null )
        {
            return fieldresult;
        }

        // Check and write the binary field into the MVC ticket
        // 1 byte
        fieldresult = addCheckedField(sb, "Binary", binary, 1);//$NON-NLS-1$
        if( fieldresult != null )
        {
            return fieldresult;
        }

        // Check and write the file GUID into the MVC ticket
        // 36 bytes
        fieldresult = addCheckedField(sb, "FileGUID", fileguid, 36);//$NON-NLS-1$
        if( fieldresult != null )
        {
            return fieldresult;
        }

        // Check and write the do-not-cache into the MVC ticket
        // 1 byte
        fieldresult = addCheckedField(sb, "DoNotCache", donotcache, 1);//$NON-NLS-1$
        if( fieldresult != null )
        {
            return fieldresult;
        }

        // Check and write the consistency date
        // 19 bytes.
        fieldresult = addCheckedField(sb, "ConsistencyDate", consistency, 19);//$NON-NLS-1$
        if( fieldresult != null )
        {
            return fieldresult;
        }

        // Check and write the systemID
        // 36 bytes
        fieldresult = addCheckedField(sb, "SystemID", systemid, 36);//$NON-NLS-1$
        if( fieldresult != null )
        {
            return fieldresult;
        }

        // Check and write the user ID into the MVC ticket
        // 32 bytes.
        fieldresult = addCheckedField(sb, "UserID", userid, 32);//$NON-NLS-1$
        if( fieldresult != null )
        {
            return fieldresult;
        }

        // Check and write the expiration date into the MVC ticket
        // 19 bytes.
        fieldresult = addCheckedField(sb, "ExpirationTime", expires, 19);//$NON-NLS-1$
        if( fieldresult != null )
        {
            return fieldresult;
        }

        // A null filesystems array throws here. An empty array writes a count of zero and no file
        // system slots.
        final int numbFilesystems = filesystems.length;

        // Check and write the numb file systems into the MVC ticket
        // 4 bytes.
        fieldresult = addCheckedField(sb, "NumFileSystems", numbFilesystems, 4);//$NON-NLS-1$
        if( fieldresult != null )
        {
            return fieldresult;
        }

        // Check and write each of the file systems into the MVC ticket
        // 24 bytes each
        for( int i = 0; i < numbFilesystems; ++i )
        {
            fieldresult = addCheckedField(sb, "FileSystem" + i, filesystems[i], 24);//$NON-NLS-1$
            if( fieldresult != null )
            {
                return fieldresult;
            }
        }

        // add in the relative path to the MVC ticket.
        // 0 characters minimum
        fieldresult = addCheckedField(sb, "RelativePath", relpath, 0);//$NON-NLS-1$
        if( fieldresult != null )
        {
            return fieldresult;
        }

        final String rawTicket = sb.toString();
        // The hash covers only the fields before the prefix is added. It must be taken before the
        // insert, or it would cover its own text.
        final String hash = SunMD5.genMD5(rawTicket);
        final String encryptedHash = encryption.encrypt(hash);
        sb.insert(0, encryptedHash);
        final String finalTicket = sb.toString();
        return finalTicket;
    }

    /**
     * Get the encryption used for the ticket hash.
     * 
     * @return the encryption implementation.
     */
    @Override
    public InterfaceEncryption getEncryption()
    {
        return encryption;
    }

    /**
     * Set the encryption algorithm.
     * 
     * @param encryptImpl
     *        the new encryption implementation used for the ticket hash.
     */
    public static void setEncryption( final InterfaceEncryption encryptImpl )
    {
        // This field is static, so the change applies to every ticket in the process, including
        // the getEncryption result of tickets already built.
        encryption = encryptImpl;
    }

    /**
     * Get whether the text of the ticket is normalized for transport.
     * 
     * @return always returns true in MVC case!
     */
    @Override
    public boolean isTextNormalizedForTransport()
    {
        return true;
    }

    /**
     * Indicate whether these files are allowed to be overwritten in the volume.
     * 
     * @return false always for M050 files.
     */
    @Override
    public boolean isFileOverwritableInVolume( final boolean replaceFile )
    {
        // M050 files are never overwritten in the volume, whatever the value of replaceFile.
        return false;
    }

    /**
     * Delete after read. This file is an MVC file so it is not allowed to be deleted after it is read.
     * 
     * @return always false
     */
    @Override
    public boolean isDeleteAfterRead()
    {
        return false;
    }

    /**
     * Set the HashMap of the content types. The value of the key "*" becomes the default content type.
     */
    public static void setContentTypes( final HashMap<String, String> types )
    {
        // The map is kept by reference rather than copied. The "*" entry becomes the default,
        // which is null when that key is absent.
        contentTypes = types;
        defaultContentType = types.get("*"); //$NON-NLS-1$
    }

    /**
     * Get the HashMap of the content types. See setContentTypes for more details.
     */
    @Override
    public HashMap<String, String> getContentTypes()
    {
        return contentTypes;
    }

    /**
     * Get the default content type set in setContentTypes method.
     */
    @Override
    public String getDefaultContentType()
    {
        return defaultContentType;
    }

    /**
     * check the filestore ID to see if this ticket is valid on the FSC.
     * 
     * @param filestoreID
     *        the filestore ID to look for.
     * @return true if the ticket lists the filestore ID.
     */
    @Override
    public boolean containsFilestoreId( final String filestoreID )
    {
        // Entries are trimmed when parsed, so the comparison is exact and case-sensitive against
        // the trimmed IDs.
        for( int i = 0; i < this.ticketFieldNumFileSystems; ++i )
        {
            if( this.ticketFieldFileSystems[i].equals(filestoreID) )
            {
                return true;
            }
        }
        return false;
    }

    /**
     * get the filestore IDs listed in this ticket.
     * 
     * @return the filestore IDs
     */
    @Override
    public String[] getFilestoreIds()
    {
        // This returns the internal array itself, so changes made by a caller are visible to this
        // ticket and to containsFilestoreId.
        return ticketFieldFileSystems;
    }
    
    /**
     * get consistency date.
     * 
     * @return the consistencyDate
     */
    public Date getConsistencyDate()
    {
        return this.consistencyDate;
    }

    private static String generateMetadataGUID(final String guid)
    {
        // Index 8 of a 36-character GUID in the usual 8-4-4-4-12 form is the first hyphen. Only
        // that character changes to 'M'. Any other GUID gives null, so getMetadataGUID can return
        // null.
        if (guid.charAt(METADATA_MARKER_INDEX) == ORIGINAL_MARKER_CHARACTER)
        {
            final char[] guidchars = guid.toCharArray();
            guidchars[METADATA_MARKER_INDEX] = METADATA_MARKER_CHARACTER;
            return new String(guidchars);
        }
        return null;
    }

    /**
     * get the metadata file GUID associated with the file GUID
     * 
     * @return the metadata GUID
     */
    @Override
    public String getMetadataGUID()
    {
        return this.metadataGUID;
    }
}
