/*
 * Reads and writes M050-version FMS tickets on top of TicketV1. concatenateApplicationTicketFields
 * appends the application fields in a fixed sequence with fixed sizes, and
 * extractApplicationTicketFields reads them back in that same sequence. Between the two calls the
 * values sit in the private fields below and in the inherited ones reached through getFileGUID,
 * getExpires and getRelativePath. The file-system list travels as a count followed by that many
 * entries, so the count and the list must agree. SHA-256 signing is refused.
 */
package com.teamcenter.fms.ticket;

import com.teamcenter.fms.ticket.internal.TicketUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A ticket implementation that extends TicketV1 to represent M050 version
 * FMS tickets.
 */
@Deprecated
public class FMSTicketM050 extends TicketV1 {

    /**
     * Each size pairs a field on both the write and the read side. Extraction reads each
     * file-system entry separately with FILE_SYSTEM_SIZE.
     */
    private static final int    FILE_GUID_SIZE = 36;
    private static final int    DO_NOT_CACHE_SIZE = 1;
    private static final int    UTC_CONSISTENCY_DATE_SIZE = 19;
    private static final int    SYSTEM_ID_SIZE = 36;
    private static final int    USER_ID_SIZE = 32;
    private static final int    UTC_EXPIRE_SIZE = 19;
    private static final int    NUM_FILE_SYSTEMS_SIZE = 4;
    private static final int    FILE_SYSTEM_SIZE = 24;

    private static final String DO_NOT_CACHE_FIELD_NAME = "Do Not Cache";
    private static final String CONSIST_DATE_FIELD_NAME = "Consistency Date";
    private static final String SYSTEM_ID_FIELD_NAME = "System ID";
    private static final String NUM_FILE_SYSTEMS_FIELD_NAME = "Num File Systems";
    private static final String FILE_SYSTEMS_FIELD_NAME = "File Systems";

    private static final String VERSION = "M050";

	// Application specific ticket data members:
    private boolean         ticketFieldDoNotCache;
    private Date            ticketFieldConsistencyDate;
    private String          ticketFieldSystemID;
    private String          ticketFieldUserID;
    private int             ticketFieldNumFileSystems;
    private List<String>  ticketFieldFileSystems;

	// Application specific ticket methods to override from TicketV1

	/**
	 * Constructor for FMS ticket builders:
	 */
	@Deprecated
	public FMSTicketM050()
	{
		// Set this ticket version
	    super();
		// Stamps the ticket as M050; the parsing constructor below does not call this.
		setApplicationVersion(VERSION);
	}

	/**
	 * Constructor for FMS ticket parsers:
	 */
	@Deprecated
    public FMSTicketM050(String ticketString)
		throws TicketException
	{
		super(ticketString);
	}

	// Fields that need to be concatenated to the fixed fields.
	@Override
	@Deprecated
	protected void concatenateApplicationTicketFields() throws TicketException {
		// extractApplicationTicketFields reads these fields back in exactly this order. Reordering
		// or resizing a field on one side only makes every later field read from the wrong place.
		addFixedField("File GUID", getFileGUID(), FILE_GUID_SIZE);
		addFixedField(DO_NOT_CACHE_FIELD_NAME, ticketFieldDoNotCache, DO_NOT_CACHE_SIZE);
		addFixedField(CONSIST_DATE_FIELD_NAME, ticketFieldConsistencyDate, UTC_CONSISTENCY_DATE_SIZE);
		addFixedField(SYSTEM_ID_FIELD_NAME, ticketFieldSystemID, SYSTEM_ID_SIZE);
		addFixedField("User ID", ticketFieldUserID, USER_ID_SIZE);
		addFixedField("Expiration Time", getExpires(), UTC_EXPIRE_SIZE);
		// The reader uses this count to know how many entries follow, so it must equal the list
		// length; setFileSystems keeps the two equal.
		addFixedField(NUM_FILE_SYSTEMS_FIELD_NAME, ticketFieldNumFileSystems, NUM_FILE_SYSTEMS_SIZE);
		addFixedField(FILE_SYSTEMS_FIELD_NAME, ticketFieldFileSystems, FILE_SYSTEM_SIZE);
		addFixedField("Relative Path", getRelativePath(), 0);
	}

	// Fields that need to be extracted from the ticket.
	@Override
	@Deprecated
	protected void extractApplicationTicketFields() throws TicketException {
		setFileGUID(extractFixedField("File GUID", FILE_GUID_SIZE));

		String dnc = extractFixedField(DO_NOT_CACHE_FIELD_NAME, DO_NOT_CACHE_SIZE);
		// Only an exact "T" gives true; "F", a blank or null all read as false.
		if ("T".equals(dnc))
		{
			ticketFieldDoNotCache = true;
		}
		else
		{
			ticketFieldDoNotCache = false;
		}

		String dateString = extractFixedField(CONSIST_DATE_FIELD_NAME, UTC_CONSISTENCY_DATE_SIZE);
		ticketFieldConsistencyDate = TicketUtil.convertStringToDate(dateString);

		ticketFieldSystemID = extractFixedField(SYSTEM_ID_FIELD_NAME, SYSTEM_ID_SIZE);
		ticketFieldUserID = extractFixedField("User ID", USER_ID_SIZE);

		// The expiry goes to the inherited setExpires, so getExpires returns it when the ticket is
		// rebuilt; the consistency date stays in this class.
		dateString = extractFixedField("Expiration Time", UTC_EXPIRE_SIZE);
		setExpires(TicketUtil.convertStringToDate(dateString));

		String nfs = extractFixedField(NUM_FILE_SYSTEMS_FIELD_NAME, NUM_FILE_SYSTEMS_SIZE);
		int tempint=0;
		try
		{
			// A count such as "0002" parses to 2.
			tempint = Integer.parseInt(nfs);
		}
		catch (NumberFormatException nfe)
		{
			// Text that is not an int gives a count of 0, so no entries are read and Relative Path
			// is read straight after the count.
			tempint = 0;
		}
		ticketFieldNumFileSystems = tempint;

		// A fresh list on each parse, so entries from an earlier parse never carry over.
		ticketFieldFileSystems = new ArrayList<>();
		for (int i = 0; i < ticketFieldNumFileSystems; i++)
		{
			String fs = extractFixedField(FILE_SYSTEMS_FIELD_NAME, FILE_SYSTEM_SIZE);
			ticketFieldFileSystems.add(fs);
		}
		setRelativePath(extractFixedField("Relative Path", 0));
	}

    @Deprecated
    public boolean getDoNotCache()
	{
		return ticketFieldDoNotCache;
	}

    @Deprecated
    public void setDoNotCache(boolean doNotCache)
	{
		this.ticketFieldDoNotCache = doNotCache;
	}

    @Deprecated
    public Date getConsistencyDate()
	{
		return ticketFieldConsistencyDate;
	}

    @Deprecated
    public void setConsistencyDate(int consistencyminutes)
	{
		// Takes a count of minutes and stores the Date that TicketUtil.computeExpiresTime returns
		// for it.
		Date dateExpires = TicketUtil.computeExpiresTime(consistencyminutes);
		this.ticketFieldConsistencyDate = dateExpires;
	}

    @Deprecated
    public void setConsistencyDate(Date consistencydate)
	{
		this.ticketFieldConsistencyDate = consistencydate;
	}

    @Deprecated
    public String getSystemID()
	{
		return ticketFieldSystemID;
	}

    @Deprecated
    public void setSystemID(String systemID)
	{
		this.ticketFieldSystemID = systemID;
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

    @Deprecated
    public int getNumFileSystems()
	{
		return ticketFieldNumFileSystems;
	}

    @Deprecated
    public void setNumFileSystems(int numFileSystems)
	{
		this.ticketFieldNumFileSystems = numFileSystems;
	}

    @Deprecated
    public List<String>  getFileSystems()
	{
		// Returns the stored list itself, not a copy.
		return ticketFieldFileSystems;
	}

    @Deprecated
    public void setFileSystems(List<String>  fileSystems)
	{
		// Copies the caller's list, so later changes to that list do not reach the ticket, and
		// sets the count to its size; a null list throws NullPointerException.
		this.ticketFieldFileSystems = new ArrayList<>(fileSystems);
		setNumFileSystems(fileSystems.size());
	}

	@Override
	protected void setSHA256SignatureOnTicket(StringBuilder sbTicket, String encryptedHash) throws TicketException {
		// M050 tickets cannot carry a SHA-256 signature, so any attempt to add one fails here.
		throw new TicketException("Ticket type M050 not supported for SHA-256 ticket");
	}
}
