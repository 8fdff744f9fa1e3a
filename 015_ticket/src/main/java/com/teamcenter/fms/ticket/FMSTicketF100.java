package com.teamcenter.fms.ticket;

import com.teamcenter.fms.ticket.internal.TicketUtil;

/**
 * A ticket implementation that extends TicketV1 to represent
 * F100 version FMS tickets.
 */
@Deprecated
public class FMSTicketF100 extends TicketV1 {

    private static final int    FILE_GUID_SIZE = 32;
    private static final int    DELETE_FLAG_SIZE = 1;
    private static final int    UTC_EXPIRE_SIZE = 19;
    private static final int    SITE_ID_SIZE = 32;
    private static final int    USER_ID_SIZE = 32;
    private static final int    VOLUME_ID_SIZE = 32;

    private static final String DELETE_FLAG_FIELD_NAME = "Delete Flag";
    private static final String SITE_ID_FIELD_NAME = "Site ID";
    private static final String VOLUME_ID_FIELD_NAME = "Volume ID";
    private static final String DEFAULT_URI_FIELD_NAME = "Default URI";
    private static final String DEFAULT_URI_SEP_FIELD_NAME = "Default URI Separator";
    private static final char DEFAULT_URI_FIELD_SEP_CHAR = ';';

    private static final String VERSION = "F100";

	// Application specific ticket data members:
    private boolean ticketFieldDeleteFlag;
    private String  ticketFieldSiteID;
    private String  ticketFieldUserID;
    private String  ticketFieldVolumeID;
    private String  ticketFieldDefaultURI;

	// Application specific ticket methods to override from TicketV1

	/**
	 * Constructor for FMS ticket builders:
	 */
	@Deprecated
	public FMSTicketF100()
	{
		// Set this ticket version
	    super();
		setApplicationVersion(VERSION);
	}

	/**
	 * Constructor for FMS ticket parsers:
	 */
	@Deprecated
    public FMSTicketF100(String ticketString)
		throws TicketException
	{
		super(ticketString);
	}

	// Fields that need to be concatenated to the fixed fields.
	@Override
	protected void concatenateApplicationTicketFields()
		throws TicketException
	{
		// Order here is the wire order: GUID 32, delete flag 1, expiry 19, site 32, user 32,
		// volume 32, then the variable-length default URI, separator and relative path.
		addFixedField("File GUID", getFileGUID(), FILE_GUID_SIZE);
		addFixedField(DELETE_FLAG_FIELD_NAME, ticketFieldDeleteFlag, DELETE_FLAG_SIZE);
		addFixedField("Expiration Time", getExpires(), UTC_EXPIRE_SIZE);
		addFixedField(SITE_ID_FIELD_NAME, ticketFieldSiteID, SITE_ID_SIZE);
		addFixedField("User ID", ticketFieldUserID, USER_ID_SIZE);
		addFixedField(VOLUME_ID_FIELD_NAME, ticketFieldVolumeID, VOLUME_ID_SIZE);

		// If Default URI is present, then separator *will* be present as well.
		if (ticketFieldDefaultURI != null)
		{
			// Width 0 writes the value at its own length; the ";" that follows marks where it
			// ends.
			addFixedField(DEFAULT_URI_FIELD_NAME, ticketFieldDefaultURI, 0);
		}
		// The separator is written even when no default URI is set, so a parser always finds an
		// end to the URI field, empty or not.
		addFixedField(DEFAULT_URI_SEP_FIELD_NAME, ";", 0);
		addFixedField("Relative Path", getRelativePath(), 0);
	}

	// Fields that need to be extracted from the ticket.
	@Override
	protected void extractApplicationTicketFields()
		throws TicketException
	{
		// Extraction mirrors concatenateApplicationTicketFields field for field; changing one side
		// alone breaks round-tripping.
		setFileGUID(extractFixedField("File GUID", FILE_GUID_SIZE));
		String df = extractFixedField(DELETE_FLAG_FIELD_NAME, DELETE_FLAG_SIZE);
		// Only an exact "T" counts as set; any other character, including a blank, reads as false.
		if ("T".equals(df))
		{
			ticketFieldDeleteFlag = true;
		}
		else
		{
			ticketFieldDeleteFlag = false;
		}

		String dateString = extractFixedField("Expiration Time", UTC_EXPIRE_SIZE);
		setExpires(TicketUtil.convertStringToDate(dateString));

		ticketFieldSiteID = extractFixedField(SITE_ID_FIELD_NAME, SITE_ID_SIZE);
		ticketFieldUserID = extractFixedField("User ID", USER_ID_SIZE);
		ticketFieldVolumeID = extractFixedField(VOLUME_ID_FIELD_NAME, VOLUME_ID_SIZE);
		// The default URI is read up to the ';' separator rather than by width, so its length may
		// vary.
		ticketFieldDefaultURI = extractFixedField(DEFAULT_URI_FIELD_NAME, DEFAULT_URI_FIELD_SEP_CHAR);
		// Width 0 takes whatever remains, so the relative path must stay the last field.
		setRelativePath(extractFixedField("Relative Path", 0));
	}

    @Deprecated
    public boolean getDeleteFlag()
	{
		return ticketFieldDeleteFlag;
	}

    @Deprecated
    public void setDeleteFlag(boolean deleteFlag)
	{
		this.ticketFieldDeleteFlag = deleteFlag;
	}

    @Deprecated
    public String getSiteID()
	{
		return ticketFieldSiteID;
	}

    @Deprecated
    public void setSiteID(String siteID)
	{
		this.ticketFieldSiteID = siteID;
	}

	/**
     * Gets the User ID from the FMSTicket.
     */
    @Deprecated
    @Override
	public String getUserID()
	{
		return ticketFieldUserID;
	}

	/**
     * Sets the User ID in the FMSTicket.
     */
    @Deprecated
    @Override
	public void setUserID(String userID)
	{
		this.ticketFieldUserID = userID;
	}

	/**
	 * @return Returns the volumeID as a String type.
     */
    @Deprecated
    public String getVolumeID()
	{
		return ticketFieldVolumeID;
	}

	/**
	 * @param volumeID Sets the volumeID field of the ticket.
     */
    @Deprecated
    public void setVolumeID(String volumeID)
	{
		this.ticketFieldVolumeID = volumeID;
	}

    @Deprecated
    public String getDefaultURI()
	{
		return ticketFieldDefaultURI;
	}

    @Deprecated
    public void setDefaultURI(String defaultURI)
	{
		this.ticketFieldDefaultURI = defaultURI;
	}

	@Override
	protected void setSHA256SignatureOnTicket(StringBuilder sbTicket, String encryptedHash) throws TicketException {
		// F100 has no place for a SHA-256 signature, so signing this type always fails.
		throw new TicketException("Ticket type F100 not supported for SHA-256 ticket");
	}
}
