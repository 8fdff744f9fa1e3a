package com.teamcenter.fms.ticket.interfaces;

/** Legacy interface for F100 tickets. 
 * @deprecated */
@Deprecated
public interface InterfaceFMSTicketF100Creator extends InterfaceFMSTicketCreator {


	/**
	 * Set the SiteID of the FMS file. Skipping this call will cause SiteID of '-1' to be used.
	 * @param siteID site ID
	 * @deprecated
	 */
	@Deprecated
	void setSiteID(String siteID);
	
	
    /**
     * Set the Volume ID of the volume where this file resides, to be set only for legacy tickets Volume(v0) tickets
     * @param volumeID volumeID of the containing volume
     * @deprecated
     */
	@Deprecated
	void setVolumeID(String volumeID);
	
	
	/**
	 * Add delete flag to streaming ticket. This should always be false (or not set) for Teamcenter installations
	 * @param deleteFlag Should the ticket be deleted. "T" or "F"
	 * @deprecated
	 */
	@Deprecated
	void setDeleteFlag(boolean deleteFlag);
	
	

	/**
	 * Add a default URI at end of ticket for use if the file is not on any File System mentioned in the ticket.
	 * @param defaultURI
	 * @deprecated
	 */
	@Deprecated
	void setDefaultURI(String defaultURI);
	
}
