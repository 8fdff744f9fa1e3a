package com.teamcenter.fms.ticket;

import com.teamcenter.fms.ticket.internal.TicketUtil;

/**
 * A class for creating and parsing FMS Tickets of version <B>v100</B>.  See
 * {@link TicketV1} for details about versioning in FMS Tickets.
 *
 * @deprecated
 */
@Deprecated
public class FMSTicketV100 extends TicketV1 {

  // field lengths in version v100
  private static final int FILE_GUID_SIZE = 32;
  /**
   * Field widths of the v100 layout. Changing them breaks reading of existing v100 tickets.
   */
  private static final int UTC_EXPIRE_SIZE = 19;
  private static final int SITE_ID_SIZE = 32;
  private static final int USER_ID_SIZE = 32;
  private static final int VOLUME_ID_SIZE = 32;

  // field names
  private static final String SITE_ID_FIELD_NAME = "Site ID";
  private static final String VOLUME_ID_FIELD_NAME = "Volume ID";

  // ticket version
  private static final String VERSION = "v100";

  // ticket fields
  private String ticketFieldSiteID;
  private String ticketFieldVolumeID;

  /**
   * Creates an empty version v100 FMS Ticket.
   * @deprecated Use {@link FMSTicketZ100} to create ticket version Z100
   */
  @Deprecated
  public FMSTicketV100() {
    super();
    setApplicationVersion(VERSION);
  }

  /**
   * Constructs an FMS ticket object of version v100 from an
   * existing ticket string.
   * @param ticketString  An existing FMS Ticket string.
   * @exception TicketException Thrown if a problem occurs parsing the FMS Ticket.
   * @deprecated Use {@link FMSTicketZ100} to parse ticket version Z100
   */
  @Deprecated
  public FMSTicketV100(String ticketString) throws TicketException {
    super(ticketString);
  }

  /**
   * v100 has no options, delete flag or default URI. The order here must match
   * extractApplicationTicketFields.
   */
  @Deprecated
  protected void concatenateApplicationTicketFields() throws TicketException {

    addFixedField("File GUID", getFileGUID(), FILE_GUID_SIZE);

    addFixedField("Expiration Time", getExpires(), UTC_EXPIRE_SIZE);

    addFixedField(SITE_ID_FIELD_NAME, ticketFieldSiteID, SITE_ID_SIZE);

    // Uses the inherited user ID accessor, unlike T100 and Z100, which keep their own field.
    addFixedField("User ID", getUserID(), USER_ID_SIZE);

    addFixedField(VOLUME_ID_FIELD_NAME, ticketFieldVolumeID, VOLUME_ID_SIZE);

    // Relative path is last and takes the rest of the ticket.
    addFixedField("Relative Path", getRelativePath(), 0);

  }

  /**
   * Reads fields in the same order concatenateApplicationTicketFields writes them.
   */
  @Deprecated
  protected void extractApplicationTicketFields() throws TicketException {

    setFileGUID(extractFixedField("File GUID", FILE_GUID_SIZE));

    String dateString = extractFixedField("Expiration Time", UTC_EXPIRE_SIZE);
    setExpires(TicketUtil.convertStringToDate(dateString));

    ticketFieldSiteID = extractFixedField(SITE_ID_FIELD_NAME, SITE_ID_SIZE);

    setUserID(extractFixedField("User ID", USER_ID_SIZE));

    ticketFieldVolumeID = extractFixedField(VOLUME_ID_FIELD_NAME, VOLUME_ID_SIZE);

    setRelativePath(extractFixedField("Relative Path", 0));
  }

  /**
   * Gets the site ID represented by this ticket.
   * @return  The site ID string.
   * @deprecated Use {@link FMSTicketZ100} to get site id of ticket version Z100
   */
  @Deprecated
  public String getSiteID() {
    return ticketFieldSiteID;
  }

  /**
   * Sets the site ID represented by this ticket.
   * @param siteID The site ID string.
   * @deprecated Use {@link FMSTicketZ100} to set site id of ticket version Z100
   */
  @Deprecated
  public void setSiteID(String siteID) {
    ticketFieldSiteID = siteID;
  }

  /**
   * Gets the volume ID represented by this ticket.
   * @return  The volume ID string.
   * @deprecated Use {@link FMSTicketZ100} to get volume id of ticket version Z100
   */
  @Deprecated
  public String getVolumeID() {
    return ticketFieldVolumeID;
  }

  /**
   * Sets the volume ID represented by this ticket.
   * @param volumeID The volume ID string.
   * @deprecated Use {@link FMSTicketZ100} to set volume id of ticket version Z100
   */
  @Deprecated
  public void setVolumeID(String volumeID) {
    ticketFieldVolumeID = volumeID;
  }

  /**
   * v100 tickets have no options field to hold a signature.
   */
  @Override
  protected void setSHA256SignatureOnTicket(StringBuilder sbTicket,
    String encryptedHash) throws TicketException {
    // Always throws, so a v100 ticket can never carry a SHA-256 signature.
    throw new TicketException("Ticket type V100 not supported for SHA-256 ticket");
  }

}
