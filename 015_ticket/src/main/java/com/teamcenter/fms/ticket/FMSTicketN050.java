/*
 * Reads and writes N050-version FMS tickets on top of TicketV1, adding to the M050 field set a
 * free-form options field of escaped name=value pairs. Building goes through
 * concatenateApplicationTicketFields, which strips any stored FMS_SHA256_SIGNATURE option before
 * writing the options. Parsing goes through extractApplicationTicketFields, which reads the same
 * fields in the same order and passes the options text to setTicketOptions. Options are held
 * twice, as the escaped string ticketFieldOptions and as the Properties from getTicketOptions, and
 * the setters keep both in step. The firstOption flag, updated by the parsing constructor, the
 * setters and the sanitizer, tells setSHA256SignatureOnTicket whether to put a ',' before the
 * signature option it splices in.
 */
package com.teamcenter.fms.ticket;

import com.teamcenter.fms.ticket.internal.TicketUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * A basic object to express an FMS ticket.
 * 
 */
public class FMSTicketN050 extends TicketV1 {

    private static final int    FILE_GUID_SIZE = 36;
    private static final int    DO_NOT_CACHE_SIZE = 1;
    private static final int    UTC_CONSISTENCY_DATE_SIZE = 19;
    private static final int    SYSTEM_ID_SIZE = 36;
    private static final int    USER_ID_SIZE = 32;
    private static final int    UTC_EXPIRE_SIZE = 19;
    private static final int    NUM_FILE_SYSTEMS_SIZE = 4;
    private static final int    FILE_SYSTEM_SIZE = 24;
    /**
     * ';' ends the options field, ',' separates pairs, '=' splits a name from its value, and '\\'
     * escapes any of these inside a name or value.
     */
    private static final char   OPTIONS_FIELD_SEP_CHAR = ';';
    private static final String OPTIONS_FIELD_SEP_STRING = ";";
    private static final char   OPTIONS_ESCAPE_CHAR = '\\';
    private static final char   OPTIONS_SEP_CHAR = ',';
    private static final char   OPTIONS_DEFINITION_CHAR = '=';
    /**
     * The empty strings force String concatenation, because adding the chars directly would give
     * an int sum. The result is the four-character set passed to escapeString: backslash,
     * semicolon, comma and equals.
     */
    private static final String OPTIONS_ESCAPED_CHARS =
    		OPTIONS_ESCAPE_CHAR
			+ "" +
			OPTIONS_FIELD_SEP_CHAR
			+ "" +
			OPTIONS_SEP_CHAR
			+ "" +
			OPTIONS_DEFINITION_CHAR
			;

    private static final String DO_NOT_CACHE_FIELD_NAME = "Do Not Cache";
    private static final String CONSIST_DATE_FIELD_NAME = "Consistency Date";
    private static final String SYSTEM_ID_FIELD_NAME = "System ID";
    private static final String NUM_FILE_SYSTEMS_FIELD_NAME = "Num File Systems";
    private static final String FILE_SYSTEMS_FIELD_NAME = "File Systems";

    private static final String OPTIONS_FIELD_NAME = "Options";

    private static final String VERSION = "N050";

	// Application specific ticket data members:
    private boolean             ticketFieldDoNotCache;
    private Date                ticketFieldConsistencyDate;
    private String              ticketFieldSystemID;
    private String              ticketFieldUserID;
    private int             	ticketFieldNumFileSystems;
    private List<String>        ticketFieldFileSystems;

    /**
     * True while no option comes before the signature insertion point. Starts true for a builder
     * ticket.
     */
    private boolean             firstOption = true;

	/**
	 * Constructor for FMS ticket builders:
	 */
	// Application specific ticket methods to override from TicketV1
	public FMSTicketN050()
	{
		// Set this ticket version
	    super();
		setApplicationVersion(VERSION);
	}

	/**
	 * Constructor for FMS ticket parsers:
	 */
	public FMSTicketN050(String ticketString)
		throws TicketException
	{
		super(ticketString);
		// Field initializers run after super returns, so any value set while super ran is reset to
		// true here. Recomputing it from the parsed options restores it.
		firstOption = getTicketOptions().isEmpty();
	}

	// Fields that need to be concatenated to the fixed fields.
	@Override
	protected void concatenateApplicationTicketFields()
		throws TicketException
	{
		addFixedField("File GUID", getFileGUID(), FILE_GUID_SIZE);
		addFixedField(DO_NOT_CACHE_FIELD_NAME, ticketFieldDoNotCache, DO_NOT_CACHE_SIZE);
		addFixedField(CONSIST_DATE_FIELD_NAME, ticketFieldConsistencyDate, UTC_CONSISTENCY_DATE_SIZE);
		addFixedField(SYSTEM_ID_FIELD_NAME, ticketFieldSystemID, SYSTEM_ID_SIZE);
		addFixedField("User ID", ticketFieldUserID, USER_ID_SIZE);
		addFixedField("Expiration Time", getExpires(), UTC_EXPIRE_SIZE);
		// Any FMS_SHA256_SIGNATURE entry already stored is cut out first, so a re-signed ticket
		// carries only the new signature. The stored string is replaced by the cut version.
		if (ticketFieldOptions != null)
		{
			ticketFieldOptions = sanitizeTicketOptions(ticketFieldOptions.toString());
			if (ticketFieldOptions != null && !ticketFieldOptions.isEmpty())
			{
				addFixedField(OPTIONS_FIELD_NAME, ticketFieldOptions, 0);
			}
		}
		// Written even when no options are, so the reader always finds the ';' that ends the
		// options field.
		addTicketSeparatorField(OPTIONS_FIELD_NAME, OPTIONS_FIELD_SEP_STRING, 0);
		addFixedField(NUM_FILE_SYSTEMS_FIELD_NAME, ticketFieldNumFileSystems, NUM_FILE_SYSTEMS_SIZE);
		addFixedField(FILE_SYSTEMS_FIELD_NAME, ticketFieldFileSystems, FILE_SYSTEM_SIZE);
		addFixedField("Relative Path", getRelativePath(), 0);
	}

	// Version supports options
	@Override
	protected boolean supportsOptions()
	{
		// Marks N050 as a version that carries options.
		return true;
	}

	// Fields that need to be extracted from the ticket.
	@Override
	protected void extractApplicationTicketFields()
		throws TicketException
	{
		setFileGUID(extractFixedField("File GUID", FILE_GUID_SIZE));

		String dnc = extractFixedField(DO_NOT_CACHE_FIELD_NAME, DO_NOT_CACHE_SIZE);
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

		dateString = extractFixedField("Expiration Time", UTC_EXPIRE_SIZE);
		setExpires(TicketUtil.convertStringToDate(dateString));

		// Reads up to the first unescaped ';', then setTicketOptions parses the text into
		// Properties and updates firstOption. It must come after Expiration Time and before Num
		// File Systems, matching concatenateApplicationTicketFields.
		ticketFieldOptions = extractFixedField(OPTIONS_FIELD_NAME, OPTIONS_FIELD_SEP_CHAR, OPTIONS_ESCAPE_CHAR);
		setTicketOptions(ticketFieldOptions);

		String nfs = extractFixedField(NUM_FILE_SYSTEMS_FIELD_NAME, NUM_FILE_SYSTEMS_SIZE);
		int tempint;
		try
		{
			tempint = Integer.parseInt(nfs);
		}
		catch (NumberFormatException nfe)
		{
			// A count that is not an int, for example an empty string, becomes 0, and then no
			// file-system entries are read.
			tempint = 0;
		}
		ticketFieldNumFileSystems = tempint;

		ticketFieldFileSystems = new ArrayList<>();
		// Each entry is read with the fixed FILE_SYSTEM_SIZE, so a count of 3 reads three entries
		// before Relative Path.
		for (int i = 0; i < ticketFieldNumFileSystems; i++)
		{
			String fs = extractFixedField(FILE_SYSTEMS_FIELD_NAME, FILE_SYSTEM_SIZE);
			ticketFieldFileSystems.add(fs);
		}
		setRelativePath(extractFixedField("Relative Path", 0));
	}

    public boolean getDoNotCache()
	{
		return ticketFieldDoNotCache;
	}

    public void setDoNotCache(boolean doNotCache)
	{
		this.ticketFieldDoNotCache = doNotCache;
	}

    public Date getConsistencyDate()
	{
		return ticketFieldConsistencyDate;
	}

    public void setConsistencyDate(int consistencyminutes)
	{
		Date dateExpires = TicketUtil.computeExpiresTime(consistencyminutes);
		this.ticketFieldConsistencyDate = dateExpires;
	}

    public void setConsistencyDate(Date consistencydate)
	{
		this.ticketFieldConsistencyDate = consistencydate;
	}

    public String getSystemID()
	{
		return ticketFieldSystemID;
	}

    public void setSystemID(String systemID)
	{
		this.ticketFieldSystemID = systemID;
	}

	/**
     * Gets the User ID from the FMSTicket.
     */
    @Override
	public String getUserID()
	{
		return ticketFieldUserID;
	}

	/**
     * Sets the User ID in the FMSTicket.
     */
    @Override
	public void setUserID(String userID)
	{
		this.ticketFieldUserID = userID;
	}

    public int getNumFileSystems()
	{
		return ticketFieldNumFileSystems;
	}

    public void setNumFileSystems(int numFileSystems)
	{
		this.ticketFieldNumFileSystems = numFileSystems;
	}

    public List<String>  getFileSystems()
	{
		return ticketFieldFileSystems;
	}

    public void setFileSystems(List<String>  fileSystems)
	{
		// Copies the list and sets the count from its size, keeping the two values that
		// concatenate writes in step; a null list throws NullPointerException.
		this.ticketFieldFileSystems = new ArrayList<>(fileSystems);
		setNumFileSystems(fileSystems.size());
	}


	@Override
	public void setTicketOptions(String ticketFieldOptions) throws TicketException
	{
		this.ticketFieldOptions = ticketFieldOptions;
		String temp = ticketFieldOptions;

		// Replace escaped values with spaces for convenience

		String blanked = blankEscapes(ticketFieldOptions, OPTIONS_FIELD_SEP_CHAR, OPTIONS_ESCAPE_CHAR);
		Properties ticketOptions = getTicketOptions();

		// Each key-value pairs is separated by ','
		ArrayList<String> defList = new ArrayList<>();
		int commaLoc;
		for (commaLoc = blanked.indexOf(OPTIONS_SEP_CHAR); commaLoc >= 0; commaLoc = blanked.indexOf(OPTIONS_SEP_CHAR))
		{
			String tempOption = temp.substring(0, commaLoc);
			defList.add(tempOption);
			temp = temp.substring(commaLoc + 1);
			blanked = blanked.substring(commaLoc + 1);
		}
		// The text after the last ',' is the final entry, so an empty string still gives one
		// entry; it has no '=' and is skipped.
		defList.add(temp);

		// Clear current properties list
		ticketOptions.clear();

		// Scan each entry for key-value pair
		for (String def : defList)
		{
			// Replace escaped values with spaces for convenience
			blanked = blankEscapes(def, OPTIONS_FIELD_SEP_CHAR, OPTIONS_ESCAPE_CHAR);
			// Key-value pairs are separated by '='
			int equalsLoc = blanked.indexOf(OPTIONS_DEFINITION_CHAR);
			// Entries with no unescaped '=' are dropped. Only the value goes through
			// unescapeString and the name is stored as written, so a=1\,2 gives name a and value
			// 1\,2 before unescaping.
			if (equalsLoc > 0) // If pair starts with '=' then name will be empty
			{
				String optionName  = def.substring(0, equalsLoc);
				String optionValue = def.substring(equalsLoc + 1);
				optionValue = unescapeString(optionValue, OPTIONS_ESCAPE_CHAR);
				ticketOptions.put(optionName, optionValue);
				// Once any pair is stored, a later signature needs a leading ','.
				firstOption = false;
			}
		}
	}

	public void setTicketOptions(Properties ticketFieldProperties) throws TicketException
	{
		Properties ticketOptions = getTicketOptions();
        StringBuilder ticketFieldOptionsBuilder = new StringBuilder();

		// Append each value to the end of list as 'name=value'
		for(Map.Entry<Object, Object> entry : ticketFieldProperties.entrySet()) {
            // Keys and values must be Strings, or these casts throw ClassCastException. Entries
            // follow the Properties iteration order, which is not insertion order.
            String name = escapeString((String)entry.getKey(), OPTIONS_ESCAPE_CHAR, OPTIONS_ESCAPED_CHARS);
            String value = escapeString((String)entry.getValue(), OPTIONS_ESCAPE_CHAR, OPTIONS_ESCAPED_CHARS);
			// The ',' goes only between pairs, so a/1 and b/2 become a=1,b=2 (in either order).
			if (ticketFieldOptionsBuilder.length() > 0)
			{
				ticketFieldOptionsBuilder.append(OPTIONS_SEP_CHAR);
			}
			ticketFieldOptionsBuilder.append(name);
			ticketFieldOptionsBuilder.append(OPTIONS_DEFINITION_CHAR);
			ticketFieldOptionsBuilder.append(value);
			firstOption = false;
		}
		// When given the very Properties the ticket holds, as addTicketOption does, clearing first
		// would empty the source before putAll, so the copy is skipped.
		if (ticketOptions != ticketFieldProperties) {
			ticketOptions.clear();
			ticketOptions.putAll(ticketFieldProperties);
		}
        // An empty Properties gives an empty string, which concatenateApplicationTicketFields then
        // leaves out.
        ticketFieldOptions = ticketFieldOptionsBuilder.toString();
	}

	@Override
	public void addTicketOption(String optionName, String optionValue) throws TicketException
	{
		// Adds or replaces one option, then rebuilds the escaped string from the whole set, which
		// escapes the new name and value.
		Properties prop = getTicketOptions();
		prop.put(optionName, optionValue);
		setTicketOptions(prop);
	}

	@Override
	public String getTicketOption(String optionName)
	{
		// Returns null when the option is absent.
		return (String) getTicketOptions().get(optionName);
	}

	@Override
	protected void setSHA256SignatureOnTicket(StringBuilder sbTicket, String encryptedHash) throws TicketException {
		// endOfTicketOptions marks where the options text ends in sbTicket. Each piece is inserted
		// there in turn and the index is advanced, so the pieces land in order. For example,
		// options a=1 become a=1,FMS_SHA256_SIGNATURE=<escaped hash>, and with no earlier option
		// the ',' is left out.
		int optionsIndex = endOfTicketOptions;
		if (!firstOption) {
			sbTicket.insert(optionsIndex, OPTIONS_SEP_CHAR);
			optionsIndex++;
		}
		String signatureOptionKey = escapeString("FMS_SHA256_SIGNATURE", OPTIONS_ESCAPE_CHAR, OPTIONS_ESCAPED_CHARS);
		sbTicket.insert(optionsIndex, signatureOptionKey);
		optionsIndex += signatureOptionKey.length();
		sbTicket.insert(optionsIndex, OPTIONS_DEFINITION_CHAR);
		optionsIndex++;
		String signatureOptionValue = escapeString(encryptedHash, OPTIONS_ESCAPE_CHAR, OPTIONS_ESCAPED_CHARS);
		sbTicket.insert(optionsIndex, signatureOptionValue);
	}

	private String sanitizeTicketOptions(String options) throws TicketException {
		// Only the first occurrence of the key sets the cut; replace then removes every copy of
		// that exact cut text.
		if (options.contains("FMS_SHA256_SIGNATURE")) {
			int firstIndex = options.indexOf("FMS_SHA256_SIGNATURE");
			// Stepping back one takes in the ',' before the key. For example, in
			// a=1,FMS_SHA256_SIGNATURE=xy,b=2 the key starts at 4, the cut runs from 3 to the ','
			// at 27, and a=1,b=2 is left.
			if (firstIndex != 0) {
				firstIndex -= 1;
			} else {
				// A signature at the front leaves no option before it, so unless options follow
				// it, the next inserted signature needs no leading ','.
				firstOption = true;
			}
			// The cut runs to the next ',' after the key, or to the end of the string; a signature
			// at the front also takes the ',' after it.
			int lastIndex = options.indexOf(OPTIONS_SEP_CHAR, firstIndex + 1);
			// For example, FMS_SHA256_SIGNATURE=xy,b=2 is cut from 0 to 24, leaving b=2 with
			// firstOption false. A lone FMS_SHA256_SIGNATURE=xy is cut to the end, leaving an
			// empty string with firstOption true.
			if (lastIndex == -1) {
				lastIndex = options.length();
			} else if (firstIndex == 0) {
				lastIndex++;
				firstOption = false;
			}
			String signature = options.substring(firstIndex, lastIndex);
			return options.replace(signature, "");
		}
		return options;
	}

}
