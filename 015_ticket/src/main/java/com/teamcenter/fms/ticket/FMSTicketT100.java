package com.teamcenter.fms.ticket;

import com.teamcenter.fms.ticket.internal.TicketUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;

/**
 * A class for creating and parsing FMS Tickets of version <B>T100</B>.  See
 * {@link TicketV1} for details about versioning in FMS Tickets.
 *
 */
public class FMSTicketT100 extends TicketV1 {

  // field lengths in version T100
  private static final int FILE_GUID_SIZE = 32;
  /**
   * Field widths are part of the T100 layout. Writing and reading must use the same sizes in the
   * same order, or every later field shifts.
   */
  private static final int DELETE_FLAG_SIZE = 1;
  private static final int UTC_EXPIRE_SIZE = 19;
  private static final int SITE_ID_SIZE = 32;
  private static final int USER_ID_SIZE = 32;
  private static final int VOLUME_ID_SIZE = 32;

  // field names
  private static final String DELETE_FLAG_FIELD_NAME = "Delete Flag";
  private static final String SITE_ID_FIELD_NAME = "Site ID";
  private static final String VOLUME_ID_FIELD_NAME = "Volume ID";
  private static final String OPTIONS_FIELD_NAME = "Options";
  private static final String DEFAULT_URI_FIELD_NAME = "Default URI";
  private static final String DEFAULT_URI_SEP_FIELD_NAME = "Default URI Separator";

  /**
   * When parsing, the default URI ends at this character. It matches the separator string written
   * right after the URI field.
   */
  private static final char DEFAULT_URI_FIELD_SEP_CHAR = ';';

  // Option character constants
  private static final char OPTIONS_FIELD_SEP_CHAR = ';';
  private static final String OPTIONS_FIELD_SEP_STRING = ";";
  private static final char OPTIONS_ESCAPE_CHAR = '\\';
  private static final char OPTIONS_SEP_CHAR = ',';
  private static final char OPTIONS_DEFINITION_CHAR = '=';
  /**
   * Characters escaped with the backslash in option names and values, so a literal ';', ',' or '='
   * is not read as a delimiter.
   */
  private static final String OPTIONS_ESCAPED_CHARS = "\\;,=";

  // ticket version
  private static final String VERSION = "T100";

  // ticket fields
  private boolean ticketFieldDeleteFlag;
  private String ticketFieldSiteID;
  private String ticketFieldUserID;
  private String ticketFieldVolumeID;
  private String ticketFieldDefaultURI;

  /**
   * Creates an empty version T100 FMS Ticket.
   */
  public FMSTicketT100() {
    super();
    setApplicationVersion(VERSION);
  }

  /**
   * Constructs an FMS ticket object of version T100 from an
   * existing ticket string.
   * @param ticketString  An existing FMS Ticket string.
   * @exception TicketException Thrown if a problem occurs parsing the FMS Ticket.
   */
  public FMSTicketT100(String ticketString) throws TicketException {
    super(ticketString);
    firstOption = getTicketOptions().isEmpty();
  }

  /**
   * Writes the fields in a fixed order that extractApplicationTicketFields reads back in the same
   * order. Reordering either method breaks parsing of existing tickets.
   */
  protected void concatenateApplicationTicketFields() throws TicketException {

    addFixedField("File GUID", getFileGUID(), FILE_GUID_SIZE);

    addFixedField(DELETE_FLAG_FIELD_NAME, ticketFieldDeleteFlag, DELETE_FLAG_SIZE);

    addFixedField("Expiration Time", getExpires(), UTC_EXPIRE_SIZE);

    addFixedField(SITE_ID_FIELD_NAME, ticketFieldSiteID, SITE_ID_SIZE);

    addFixedField("User ID", ticketFieldUserID, USER_ID_SIZE);

    addFixedField(VOLUME_ID_FIELD_NAME, ticketFieldVolumeID, VOLUME_ID_SIZE);

    // default URI, if set
    if (ticketFieldDefaultURI != null) {
      // A size of 0 is used for variable-length fields. The URI is ended by the separator field
      // written next.
      addFixedField(DEFAULT_URI_FIELD_NAME, ticketFieldDefaultURI, 0);
    }

    // default URI delimiter
    addFixedField(DEFAULT_URI_SEP_FIELD_NAME, OPTIONS_FIELD_SEP_STRING, 0);

    // Any signature option already in the string is stripped before writing, so
    // setSHA256SignatureOnTicket can insert a fresh one.
    if (ticketFieldOptions != null) {
      ticketFieldOptions = sanitizeTicketOptions(ticketFieldOptions.toString());
      // If the options string is empty after stripping, no options field is written, only the
      // separator that follows.
      if (ticketFieldOptions != null && !ticketFieldOptions.isEmpty()) {
        addFixedField(OPTIONS_FIELD_NAME, ticketFieldOptions, 0);
      }
    }

    // add the rest of the fields until the data:
    addTicketSeparatorField(OPTIONS_FIELD_NAME,
      OPTIONS_FIELD_SEP_STRING, 0);

    // Relative path is the last field and has no separator after it.
    addFixedField("Relative Path", getRelativePath(), 0);

  }

  protected boolean supportsOptions() {
    return true;
  }

  /**
   * Reads fields in the exact order concatenateApplicationTicketFields writes them; the delete
   * flag sits between the GUID and the expiration time.
   */
  protected void extractApplicationTicketFields() throws TicketException {

    setFileGUID(extractFixedField("File GUID", FILE_GUID_SIZE));

    String df = extractFixedField(DELETE_FLAG_FIELD_NAME, DELETE_FLAG_SIZE);
    // Only "T" sets the flag; any other character clears it.
    if ("T".equals(df))
      ticketFieldDeleteFlag = true;
    else
      ticketFieldDeleteFlag = false;

    String dateString = extractFixedField("Expiration Time", UTC_EXPIRE_SIZE);
    setExpires(TicketUtil.convertStringToDate(dateString));

    ticketFieldSiteID = extractFixedField(SITE_ID_FIELD_NAME, SITE_ID_SIZE);

    ticketFieldUserID = extractFixedField("User ID", USER_ID_SIZE);

    ticketFieldVolumeID = extractFixedField(VOLUME_ID_FIELD_NAME, VOLUME_ID_SIZE);

    // Reads up to the ';' written as the default URI separator.
    ticketFieldDefaultURI = extractFixedField(DEFAULT_URI_FIELD_NAME, DEFAULT_URI_FIELD_SEP_CHAR);

    // Options end at the first unescaped ';'. Escaped ones stay inside the value.
    ticketFieldOptions = extractFixedField(OPTIONS_FIELD_NAME,
      OPTIONS_FIELD_SEP_CHAR, OPTIONS_ESCAPE_CHAR);
    // Rebuilds the options Properties from the raw string, dropping any entries held before.
    setTicketOptions(ticketFieldOptions);

    setRelativePath(extractFixedField("Relative Path", 0));

  }

  /**
   * Returns the delete flag field of the T100 ticket.
   * @return  True if the delete flag is set; false if not.
   */
  public boolean getDeleteFlag() {
    return ticketFieldDeleteFlag;
  }

  /**
   * Sets the delete flag field of the T100 ticket.
   * @param deleteFlag The new value of the flag.
   */
  public void setDeleteFlag(boolean deleteFlag) {
    ticketFieldDeleteFlag = deleteFlag;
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
   * @return The default URI 
   */  
  public String getDefaultURI() {
    return ticketFieldDefaultURI;
  }

/**
 * Sets the default URI.
 * @param defaultURI The default URI string.
 */  
  public void setDefaultURI(String defaultURI) {
    ticketFieldDefaultURI = defaultURI;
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
    // blanked masks escaped characters so indexOf finds only real delimiters. Indexes found in
    // blanked are applied to temp, so both strings must stay the same length.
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
    // Adds the text after the last comma, or the whole string when there is no comma.
    defList.add(temp);

    ticketOptions.clear();

    for (String def : defList) {

      blanked = blankEscapes(def, OPTIONS_FIELD_SEP_CHAR, OPTIONS_ESCAPE_CHAR);

      int equalsLoc = blanked.indexOf(OPTIONS_DEFINITION_CHAR);
      // Skips entries with no '=' and entries with an empty name such as "=v".
      if (equalsLoc <= 0) {
        continue;
      }
      // The name is kept as written; only the value is unescaped.
      String optionName = def.substring(0, equalsLoc);
      String optionValue = unescapeString(def.substring(equalsLoc+1), OPTIONS_ESCAPE_CHAR);
      ticketOptions.put(optionName, optionValue);
      // Records that at least one option exists, so the signature is later inserted after a ','
      // separator.
      firstOption = false;
    }

  }

  /**
   * Builds the escaped option string from the Properties and copies the entries into this ticket's
   * options. Example: {a="1;b"} gives "a=1\;b".
   */
  public void setTicketOptions(Properties ticketFieldProperties) throws TicketException {

    Properties ticketOptions = getTicketOptions();
    StringBuilder ticketFieldOptionsBuilder = new StringBuilder();

    for (Map.Entry<Object,Object> entry : ticketFieldProperties.entrySet()) {

      // Keys and values are cast to String, so non-String entries throw ClassCastException.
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

    // addTicketOption passes the ticket's own Properties. Clearing them first would empty the
    // source before the copy.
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

    // Updates the live Properties, then regenerates the encoded string so the two stay in step.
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

    // Inserts go in sequence from this offset. Each one advances optionsIndex so the ',', key, '='
    // and value end up contiguous.
    int optionsIndex = endOfTicketOptions;
    // A ',' is needed only when other options come before the signature.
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
   * Removes the first FMS_SHA256_SIGNATURE entry, together with its leading ',' when it is not
   * first. Example: "a=1,FMS_SHA256_SIGNATURE=x,b=2" loses ",FMS_SHA256_SIGNATURE=x" and becomes
   * "a=1,b=2".
   */
  private String sanitizeTicketOptions(String options) throws TicketException {
    if (options.contains("FMS_SHA256_SIGNATURE")) {
      int firstIndex = options.indexOf("FMS_SHA256_SIGNATURE");
      boolean signatureFirst = firstIndex == 0;
      if (firstIndex != 0) {
        firstIndex--;
      }
      else {
        firstOption = true;
      }
      int lastIndex = options.indexOf(OPTIONS_SEP_CHAR, firstIndex+1);
      if (lastIndex == -1) {
        lastIndex = options.length();
      }
      else if (signatureFirst) {
        lastIndex++;
        firstOption = false;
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
