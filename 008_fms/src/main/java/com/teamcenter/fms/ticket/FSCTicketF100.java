package com.teamcenter.fms.ticket;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;

/**
 * This class handles the format F100 file tickets.
 */
public class FSCTicketF100 extends FSCTicketCommon {

	/**
	 * F100 layout after the common 70 characters: file GUID 70-101, delete flag 102, expiration
	 * 103-121, site ID 122-153, user ID 154-185, volume ID 186-217, then default URI and relative
	 * path from 218. genTicketAsString writes the fields in this same order, so both must change
	 * together.
	 */
	public static final int FILE_GUID_OFFSET = COMMON_TICKET_LENGTH;
	public static final int FILE_GUID_SIZE = 32;

	public static final int DELETE_FLAG_OFFSET = FILE_GUID_OFFSET + FILE_GUID_SIZE;
	public static final int DELETE_FLAG_SIZE = 1;
	public static final int UTC_EXPIRE_OFFSET = DELETE_FLAG_OFFSET + DELETE_FLAG_SIZE;
	public static final int UTC_EXPIRE_SIZE = 19;
	public static final int SITE_ID_OFFSET = UTC_EXPIRE_OFFSET + UTC_EXPIRE_SIZE;
	public static final int SITE_ID_SIZE = 32;
	public static final int USER_ID_OFFSET = SITE_ID_OFFSET + SITE_ID_SIZE;
	public static final int USER_ID_SIZE = 32;

    public static final int VOLUME_ID_OFFSET = USER_ID_OFFSET + USER_ID_SIZE;
    public static final int VOLUME_ID_SIZE = 32;
	public static final int RELATIVE_PATH_OFFSET = VOLUME_ID_OFFSET + VOLUME_ID_SIZE;

	/** Min length for a valid F100 ticket. */
	private static final int F100_TICKET_LENGTH = RELATIVE_PATH_OFFSET + 1;

	public final static String VERSION = "F100";

    /**
     * Shared by all F100 tickets. setEncryption replaces it for tickets already built too, since
     * getEncryption and isValid read this field.
     */
    private static InterfaceEncryption encryption = new NoEncryptionImpl();
	
	private final String ticketFieldFileGUID;
	private final String ticketFieldSiteID;
	private final String ticketFieldExpires;
	private final String ticketFieldUserID;
	private final String ticketFieldVolumeID;
    private final String ticketFieldDefaultURI;
    private final String ticketFieldRelativePath;
    private final String metadataGUID;
	private final String ticketFieldDeleteFlag;
	private final boolean ticketDeleteFlag;
	private final Date expiresDate;
	
    /**
     * Shared by all F100 tickets and replaced as a whole by setContentTypes.
     */
    private static HashMap<String, String> contentTypes;
    private static String defaultContentType;
    
    static {
        // Set default types.
        setContentTypes(DefaultContentTypes.DEFAULT_TCENG_CONTENT_TYPES);
    }
    
    /**
     * Not supported; a ticket string is required.
     */
	protected FSCTicketF100() {
	    throw new UnsupportedOperationException();
	}
	
    /**
     * Parses an F100 ticket.
     * @param ticketStr The ticket string itself.
     * @param isEncoded Whether the ticket is already encoded.
     */
    public FSCTicketF100(String ticketStr, boolean isEncoded) {
        super(ticketStr, isEncoded);
        String unencodedTicketStr = this.getTicketStr();
        
		// As in the base class, short input is padded, here 25 characters per round, so the
		// substrings cannot throw. The fields then hold filler, and the problem is reported only
		// through getErrorMsg.
		if (unencodedTicketStr.length() < F100_TICKET_LENGTH) {
			addErrorMsg("F100 ticket too short");
			StringBuilder sb = new StringBuilder(unencodedTicketStr);
			String defaultPart = VERSION+"-";
			while (sb.length() < F100_TICKET_LENGTH) {
				sb.append(defaultPart+defaultPart+defaultPart+defaultPart+defaultPart);
			}
			unencodedTicketStr = sb.toString();
		}
        
		// Pull out the fields
		final String fileGUID = unencodedTicketStr.substring(
										FILE_GUID_OFFSET,
										FILE_GUID_OFFSET + FILE_GUID_SIZE);

		ticketFieldFileGUID = fileGUID;
		metadataGUID = FSCTicketv100.getMetadataGUIDForGUID(ticketFieldFileGUID);

		final String expires = unencodedTicketStr.substring(UTC_EXPIRE_OFFSET,UTC_EXPIRE_OFFSET + UTC_EXPIRE_SIZE);

		ticketFieldExpires = expires;

		// Site, user and volume IDs are trimmed of the space padding the generator adds; the GUID
		// and the expiration are kept untrimmed.
		final String siteID = unencodedTicketStr.substring(SITE_ID_OFFSET,
				SITE_ID_OFFSET + SITE_ID_SIZE).trim();
		ticketFieldSiteID = siteID;

		final String userID = unencodedTicketStr.substring(
				USER_ID_OFFSET, USER_ID_OFFSET + USER_ID_SIZE).trim();
		ticketFieldUserID = userID;
        
		final String volumeID = unencodedTicketStr.substring(VOLUME_ID_OFFSET,VOLUME_ID_OFFSET + VOLUME_ID_SIZE).trim();
        ticketFieldVolumeID = volumeID;

        // The delete flag.
        final String deleteFlag = unencodedTicketStr.substring(DELETE_FLAG_OFFSET,DELETE_FLAG_OFFSET + DELETE_FLAG_SIZE);
        ticketFieldDeleteFlag = deleteFlag;

        // The "default URI" is the part before the first ';', the relative path follows it.
        String temp = unencodedTicketStr.substring(RELATIVE_PATH_OFFSET);
        // A default URI that itself contains ';' would be cut at that point, with the rest taken
        // as the relative path.
        int scLoc = temp.indexOf(';');
        if (scLoc < 0) {
            ticketFieldDefaultURI = "";
            ticketFieldRelativePath = removeLeadingSlashes(temp);
        } else {
            ticketFieldDefaultURI = temp.substring(0, scLoc);
            ticketFieldRelativePath = removeLeadingSlashes(temp.substring(scLoc+1));
        }
        
		// Only "T" marks delete-after-read.
		ticketDeleteFlag = BINARY_FLAG_TRUE.equals(ticketFieldDeleteFlag);
        
        Date tempDate;
        try {
            // Either parse failure records an error and falls back to time 0, so the ticket is
            // never active.
            tempDate = parseTicketTime(ticketFieldExpires);
        } catch (NumberFormatException ex) {
            addErrorMsg("NumberFormatException parsing expiration date");
            tempDate = new Date(0L);
        } catch (ParseException e) {
            addErrorMsg("ParseException parsing expiration date");
            tempDate = new Date(0L);
        }
        expiresDate = tempDate;
    }
    
    @Override
	public String getFileGUID() {
		return ticketFieldFileGUID;
    }
    @Override
	public String getExpiresTime() {
		return ticketFieldExpires;
    }
    @Override
	public Date getExpiresDate() {
        return expiresDate;
    }
    @Override
	public String getSiteID() {
		return ticketFieldSiteID;
    }
    @Override
	public String getUserID() {
		return ticketFieldUserID;
    }
    
	/**
	 * @return The volume ID
	 */	
	public String getVolumeID() {
		return ticketFieldVolumeID;
	}
    
    /**
     * This returns the empty string if no default URI is present.
     * @return The default URI
     */	
    public String getDefaultURI() {
        return ticketFieldDefaultURI;
	}
    

    /**
     * Returns the delete flag as the string value from the ticket.
     * @return The delete flag from the ticket.
     */
    public String getDeleteFlag() {
        return ticketFieldDeleteFlag;
    }

    /**
     * Returns true if the ticket's delete flag is "T".
     * @return The delete flag from the ticket.
     * @see getDeleteFlag
     */
    @Override
    public boolean isDeleteAfterRead() {
        return ticketDeleteFlag;
    }

    @Override
    public String getRelativePath() {
    return ticketFieldRelativePath;
    }

    @Override
    public boolean isDataCacheable() {
    // F100 data is never cacheable, for any FSC.
    return false;
    }

    @Override
	public boolean isDataCacheable(String fscId) {
		return false;
	}



    /**
     * Generate a FMS ticket based on the parameters.
     * @param version Ticket version.
     * @param fileguid The file GUID, or MV guid.
     * @param siteid The site ID.
     * @param userid The user ID.
     * @param expiressMinutes The expiration in minutes from now.
     * @param mode The access type.
     * @param volumeid The volume ID to access.
     * @param defaultURI The default URI.
     * @return The ticket.
     */
    public static String
    genTicketAsString(final String version,
                      final String fileguid,
                      final String siteid,
                      final String userid, 
                      final long expiressMinutes, 
                      final String mode, 
                      final String binary,
                      final String volumeid,
                      final String defaultURI,
                      final String relpath,
                      final String delete) {
    // The expiration is computed from the current time at generation.
    Date expires = computeExpiresTime(expiressMinutes);
    String expiresStr = formatExpiresTime(expires);
        return genTicketAsString( version,
                                  fileguid,
                                  siteid,
                                  userid,
                                  expiresStr,
                                  mode,
                                  binary,
                                  volumeid,
                                  defaultURI,
                                  relpath,
                                  delete);
    }

    /**
     * Generate a FMS ticket.
     * @param version Ticket version.
     * @param fileguid The file GUID, or MV guid.
     * @param siteid The site ID.
     * @param userid The user ID.
     * @param expires The expiration time string.
     * @param mode The access type.
     * @param volumeid The volume ID to access.
     * @param defaultURI The default URI.
     * @param relpath The relative path.
     * @return The ticket, or an error message if a field is null or too large.
     */
    public static String
    genTicketAsString(final String version,
                            final String fileguid,
                            final String siteid,
                            final String userid, 
                            final String expires, 
                            final String mode, 
                            final String binary,
                            final String volumeid,
                            final String defaultURI,
                            final String relpath,
                            final String delete) {
        // Fields are padded to their fixed sizes; the encrypted hash is prepended last.
        final int stringBufferSize = 300;
        // This is only the initial capacity; the builder grows for long paths.
        StringBuilder sb = new StringBuilder(stringBufferSize);

        String fieldresult;
        fieldresult = addCheckedField(sb, "Version", version, FSCTicketCommon.VER_SIZE);
        // Each failure returns an error text in place of a ticket, so callers must tell the two
        // apart.
        if (fieldresult != null)
        return fieldresult;
        
        fieldresult = addCheckedField(sb, "AccessMethod", mode, FSCTicketCommon.ACCESS_METHOD_SIZE);
        if (fieldresult != null)
        return fieldresult;
        
        fieldresult = addCheckedField(sb, "Binary", binary, FSCTicketCommon.BINARY_FLAG_SIZE);
        if (fieldresult != null)
        return fieldresult;

        fieldresult = FSCTicketF100.addCheckedField(sb, "FileGUID", fileguid, FSCTicketF100.FILE_GUID_SIZE);
        if (fieldresult != null)
        return fieldresult;
        
        fieldresult = addCheckedField(sb, "Delete", delete, DELETE_FLAG_SIZE);
        if (fieldresult != null)
        return fieldresult;
        
        fieldresult = FSCTicketF100.addCheckedField(sb, "ExpirationTime", expires, FSCTicketF100.UTC_EXPIRE_SIZE);
        if (fieldresult != null)
        return fieldresult;
        
        fieldresult = FSCTicketF100.addCheckedField(sb, "SiteID", siteid, FSCTicketF100.SITE_ID_SIZE);
        if (fieldresult != null)
        return fieldresult;
        
        fieldresult = FSCTicketF100.addCheckedField(sb, "UserID", userid, FSCTicketF100.USER_ID_SIZE);
        if (fieldresult != null)
        return fieldresult;
        
        fieldresult = addCheckedField(sb, "VolumeID", volumeid, VOLUME_ID_SIZE);
        if (fieldresult != null)
        return fieldresult;

        // With padlen 0, the default URI and the relative path have no size limit. The ';'
        // separator is always written, even after an empty default URI.
        fieldresult = addCheckedField(sb, "Default URI", defaultURI, 0);
        if (fieldresult != null)
        return fieldresult;

        fieldresult = addCheckedField(sb, "Default URI Separator", ";", 0);
        if (fieldresult != null)
        return fieldresult;

        fieldresult = FSCTicketF100.addCheckedField(sb, "RelativePath", relpath, 0);
        if (fieldresult != null)
        return fieldresult;

        // Append the digital signature.

        final String rawTicket = sb.toString();
        final String hash = SunMD5.genMD5(rawTicket);
        // The hash covers the characters from the version field on, the same span the constructor
        // keeps as getDataForSigning. The encrypted hash must be exactly 64 characters, since
        // parsing reads the version at offset 64.
        final String encryptedHash = encryption.encrypt(hash);
        
        sb.insert(0, encryptedHash);
        final String finalTicket = sb.toString();
        return finalTicket;
    }
	
    @Override
    public InterfaceEncryption getEncryption() {
        return encryption;
    }
	
	/**
     * Globally sets the static encryption instance to use.
     * @param encryptImpl New Encryption class.
	 */
	public static void setEncryption(InterfaceEncryption encryptImpl) {
		FSCTicketF100.encryption = encryptImpl;
	}

	@Override
	public boolean isTextNormalizedForTransport() {
		return false;
	}

	@Override
	public boolean isFileOverwritableInVolume(boolean exists) {
		// Overwriting is allowed whether or not the file exists.
		return true;
	}

	/**
	 * Globally sets the Hashmap which contains the content types present in the system.
   * @param types New set of content types.
   */
  public static void setContentTypes(HashMap<String, String> types) {
    FSCTicketF100.contentTypes = types;
    // The "*" entry is the fallback type; without it the default content type is null. types must
    // not be null.
    FSCTicketF100.defaultContentType = types.get("*");
  }
    
    /**
     * Returns the content types HashMap.
     * @return The content types.
     */
    @Override
    public HashMap<String, String> getContentTypes() {
        return contentTypes;
    }
    
    @Override
    public String getDefaultContentType() {
        return defaultContentType;
    }

    @Override
    public boolean containsFilestoreId(String filestoreId) {
        // This compares against the trimmed volume ID, exactly and case-sensitively.
        return ticketFieldVolumeID.equals(filestoreId);
    }

    @Override
    public String[] getFilestoreIds() {
        return new String[]{ticketFieldVolumeID};
    }

    @Override
    public String getMetadataGUID() {
        return metadataGUID;
    }
	
}
