package com.teamcenter.fms.ticket;

import com.teamcenter.fms.ticket.internal.TicketUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;

/**
 * A class for creating and parsing FMS Tickets of version <B>Z100</B>.
 */
public class FMSTicketZ100 extends TicketV1 {

	/**
	 * Field widths of the Z100 layout. Writing and reading must agree on them and on their order.
	 */
	private static final int FILE_GUID_SIZE = 32;
	private static final int UTC_EXPIRE_SIZE = 19;
	private static final int SITE_ID_SIZE = 32;
	private static final int USER_ID_SIZE = 32;
	private static final int VOLUME_ID_SIZE = 32;

	// field names
    private static final String SITE_ID_FIELD_NAME = "Site ID";
    private static final String VOLUME_ID_FIELD_NAME = "Volume ID";
    private static final String OPTIONS_FIELD_NAME = "Options";

    // ticket fields
    private String ticketFieldSiteID;
    private String ticketFieldUserID;
    private String ticketFieldVolumeID;
    
    /**
     * Option delimiters and escape characters. These must match the values used when parsing with
     * blankEscapes and unescapeString.
     */
    private static final char OPTIONS_FIELD_SEP_CHAR = ';';
    private static final String OPTIONS_FIELD_SEP_STRING = ";";
    private static final char OPTIONS_ESCAPE_CHAR = '\\';
    private static final char OPTIONS_SEP_CHAR = ',';
    private static final char OPTIONS_DEFINITION_CHAR = '=';
    private static final String OPTIONS_ESCAPED_CHARS = "\\;,=";

    // ticket version
    private static final String VERSION = "Z100";
    
    /**
     * Creates an empty version Z100 FMS Ticket.
     */
    public FMSTicketZ100() {
        super();
        setApplicationVersion(VERSION);
    }

    /**
     * Constructs an FMS ticket object of version Z100 from an
     * existing ticket string.
     * @param ticketString  An existing FMS Ticket string.
     * @exception TicketException Thrown if a problem occurs parsing the FMS Ticket.
     */
    public FMSTicketZ100(String ticketString) throws TicketException {
        super(ticketString);
        firstOption = getTicketOptions().isEmpty();
    }
    
    /**
     * Same order as T100 without the delete flag and default URI fields. It must mirror
     * extractApplicationTicketFields.
     */
    protected void concatenateApplicationTicketFields() throws TicketException {

		  addFixedField("File GUID", getFileGUID(), FILE_GUID_SIZE);

          addFixedField("Expiration Time", getExpires(), UTC_EXPIRE_SIZE);

          addFixedField(SITE_ID_FIELD_NAME, ticketFieldSiteID, SITE_ID_SIZE);

          addFixedField("User ID", ticketFieldUserID, USER_ID_SIZE);

          addFixedField(VOLUME_ID_FIELD_NAME, ticketFieldVolumeID, VOLUME_ID_SIZE);

          // Strips any existing signature option so setSHA256SignatureOnTicket can insert a new
          // one. An empty result writes no options field.
          if (ticketFieldOptions != null) {
        	  ticketFieldOptions = sanitizeTicketOptions(ticketFieldOptions.toString());
              if (ticketFieldOptions != null && !ticketFieldOptions.isEmpty()) {
                addFixedField(OPTIONS_FIELD_NAME, ticketFieldOptions, 0);
              }
          }
          
              // add the rest of the fields until the data:
          addTicketSeparatorField(OPTIONS_FIELD_NAME,
                                      OPTIONS_FIELD_SEP_STRING, 0);

          // Relative path is last and has no separator after it.
          addFixedField("Relative Path", getRelativePath(), 0);

    }
    
    @Override
    protected boolean supportsOptions() {
        return true;
    }

	/**
	 * Reads fields in the order concatenateApplicationTicketFields writes them.
	 */
	protected void extractApplicationTicketFields() throws TicketException {

		setFileGUID(extractFixedField("File GUID", FILE_GUID_SIZE));

		String dateString = extractFixedField("Expiration Time", UTC_EXPIRE_SIZE);
		setExpires(TicketUtil.convertStringToDate(dateString));

		ticketFieldSiteID = extractFixedField(SITE_ID_FIELD_NAME, SITE_ID_SIZE);

		ticketFieldUserID = extractFixedField("User ID", USER_ID_SIZE);

		ticketFieldVolumeID = extractFixedField(VOLUME_ID_FIELD_NAME, VOLUME_ID_SIZE);

        // Options end at the first unescaped ';'.
        ticketFieldOptions = extractFixedField(OPTIONS_FIELD_NAME,
            OPTIONS_FIELD_SEP_CHAR, OPTIONS_ESCAPE_CHAR);
        setTicketOptions(ticketFieldOptions);

		setRelativePath(extractFixedField("Relative Path", 0));
	}

	/**
	 * Gets the site ID represented by this ticket.
	 * @return  The site ID string.
	 */
	public String getSiteID() {
		return ticketFieldSiteID;
	}

	/**
	 * Sets the site ID represented by this ticket.
	 * @param siteID The site ID string.
	 */
	public void setSiteID(String siteID) {
		ticketFieldSiteID = siteID;
	}
	
/**
 * Gets the user ID represented by this ticket.
 * @return  The user ID string.
 */
public String getUserID() {
    return ticketFieldUserID;
}

/**
 * Sets the user ID represented by this ticket.
 * @param userID The user ID string.
 */
public void setUserID(String userID) {
    ticketFieldUserID = userID;
}
	

	/**
	 * Gets the volume ID represented by this ticket.
	 * @return  The volume ID string.
	 */
	public String getVolumeID() {
		return ticketFieldVolumeID;
	}

	/**
	 * Sets the volume ID represented by this ticket.
	 * @param volumeID The volume ID string.
	 */
	public void setVolumeID(String volumeID) {
		ticketFieldVolumeID = volumeID;
	}
	
	/**
	 * Set options from an escaped string.
	 *
	 * @param optionString
	 *   This string should be a comma-separated list of name=value strings.
	 */
	  public void setTicketOptions(String optionString) throws TicketException {

	    String temp = optionString;
	    ticketFieldOptions = optionString;
	    // Indexes found in the masked copy are applied to temp, so both strings must stay the same
	    // length.
	    String blanked = blankEscapes(optionString, OPTIONS_FIELD_SEP_CHAR, OPTIONS_ESCAPE_CHAR);
	    Properties ticketOptions = getTicketOptions();

	    // get an array of comma-separated elements, each a name=value
	    ArrayList<String> defList = new ArrayList<String>();
	    int commaLoc = blanked.indexOf(OPTIONS_SEP_CHAR);
	    while (commaLoc >= 0) {
	      String tempOption = temp.substring(0, commaLoc);
	      defList.add(tempOption);
	      temp = temp.substring(commaLoc+1);
	      blanked = blanked.substring(commaLoc+1);
	      commaLoc = blanked.indexOf(OPTIONS_SEP_CHAR);
	    }
	    defList.add(temp);

	    ticketOptions.clear();

	    for (String def : defList) {

	      blanked = blankEscapes(def, OPTIONS_FIELD_SEP_CHAR, OPTIONS_ESCAPE_CHAR);

	      int equalsLoc = blanked.indexOf(OPTIONS_DEFINITION_CHAR);
	      // Skips entries with no '=' and entries whose name is empty.
	      if (equalsLoc <= 0) {
	        continue;
	      }
	      String optionName = def.substring(0, equalsLoc);
	      String optionValue = unescapeString(def.substring(equalsLoc+1), OPTIONS_ESCAPE_CHAR);
	      ticketOptions.put(optionName, optionValue);
	      // Records that at least one option exists, so the signature is inserted after a ','.
	      firstOption = false;
	    }

	  }

	  /**
	   * Set options from a specified properties list.
	   *
	   * @param ticketFieldProperties
	   *   A properties list.
	   */
	  public void setTicketOptions(Properties ticketFieldProperties) throws TicketException {

	    Properties ticketOptions = getTicketOptions();
	    StringBuilder ticketFieldOptionsBuilder = new StringBuilder();

	    for (Map.Entry<Object,Object> entry : ticketFieldProperties.entrySet()) {

	      String name = escapeString((String)entry.getKey(),
	        OPTIONS_ESCAPE_CHAR, OPTIONS_ESCAPED_CHARS);
	      String value = escapeString((String)entry.getValue(),
	        OPTIONS_ESCAPE_CHAR, OPTIONS_ESCAPED_CHARS);

	      if (ticketFieldOptionsBuilder.length() > 0) {
	        ticketFieldOptionsBuilder.append(OPTIONS_SEP_CHAR);
	      }
	      ticketFieldOptionsBuilder.append(name);
	      ticketFieldOptionsBuilder.append(OPTIONS_DEFINITION_CHAR);
	      ticketFieldOptionsBuilder.append(value);
	      firstOption = false;
	    }

	    // Avoids clearing the source when addTicketOption passes the ticket's own Properties.
	    if (ticketOptions != ticketFieldProperties) {
	      ticketOptions.clear();
	      ticketOptions.putAll(ticketFieldProperties);
	    }

	    ticketFieldOptions = ticketFieldOptionsBuilder.toString();
	  }

	  /**
	   * Add an option and value to the FMS ticket.<p>
	   *
	   * The value may be <code>null</code> if the option has no defined value.
	   *
	   * @param optionName            The name of the ticket option to add
	   * @param optionValue           The value for this ticket option,
	   *                               or <code>null</code> if none.
	   */

	  public void addTicketOption(String optionName,
	    String optionValue) throws TicketException {

	    Properties prop = getTicketOptions();
	    prop.put(optionName, optionValue == null ? "" : optionValue);
	    setTicketOptions(prop);
	  }

	  /**
	   * Extract an option and value from the FMS ticket.
	   *
	   * @param optionName            The name of the ticket option
	   *
	   * @return   The value for this ticket option, or <code>null</code> if none.
	   */
	  public String getTicketOption(String optionName) {
	    return (String)getTicketOptions().get(optionName);
	  }

	  protected void setSHA256SignatureOnTicket(
	    StringBuilder sbTicket,
	    String encryptedHash) throws TicketException {

	    // Each insert advances optionsIndex so the separator, key, '=' and value are contiguous.
	    int optionsIndex = endOfTicketOptions;
	    if (!firstOption) {
	      sbTicket.insert(optionsIndex, OPTIONS_SEP_CHAR);
	      ++optionsIndex;
	    }

	    String signatureOptionKey = escapeString("FMS_SHA256_SIGNATURE",
	      OPTIONS_ESCAPE_CHAR, OPTIONS_ESCAPED_CHARS);

	    sbTicket.insert(optionsIndex, signatureOptionKey);
	    optionsIndex += signatureOptionKey.length();

	    sbTicket.insert(optionsIndex, OPTIONS_DEFINITION_CHAR);
	    ++optionsIndex;

	    String signatureOptionValue = escapeString(encryptedHash,
	      OPTIONS_ESCAPE_CHAR, OPTIONS_ESCAPED_CHARS);
	    sbTicket.insert(optionsIndex, signatureOptionValue);
	  }

	  /**
	   * Removes the first signature entry, with its leading ',' when it is not first. Example:
	   * "a=1,FMS_SHA256_SIGNATURE=x" becomes "a=1".
	   */
	  private String sanitizeTicketOptions(String options) throws TicketException {
		    if (options.contains("FMS_SHA256_SIGNATURE")) {
			      int firstIndex = options.indexOf("FMS_SHA256_SIGNATURE");
			      if (firstIndex != 0) {
			        firstIndex--;
			      }
			      else {
			        firstOption = options.indexOf(OPTIONS_SEP_CHAR) == -1;
			      }
			      int lastIndex = options.indexOf(OPTIONS_SEP_CHAR, firstIndex+1);
			      if (lastIndex == -1) {
			        lastIndex = options.length();
			      }
			      else if (firstIndex == 0) {
			        lastIndex++;
			      }
			      String signature = options.substring(firstIndex, lastIndex);
			      return options.replace(signature, "");
			    }   
		    return options;
	  }
	  
	  /**
	   * Starts true and becomes false once any option is parsed or built.
	   */
	  private boolean firstOption = true;

}
