package com.teamcenter.fms.ticket.interfaces;

import com.teamcenter.fms.ticket.TicketException;

import java.util.Properties;

/**
 * Interface needs to be used for T100 tickets.
 */
public interface InterfaceFMSTicketT100Creator extends InterfaceFMSTicketCreator
{	/**
	 * Set the SiteID of the FMS file. Skipping this call will cause SiteID of '-1' to be used.
	 * @param siteID site ID
	 */
	void setSiteID(String siteID);
	
	/**
     * Set the Volume ID of the volume where this file resides. 
     * @param volumeID volumeID of the containing volume
     */
	void setVolumeID(String volumeID);

	/**
	 * Add delete flag to streaming ticket. This should always be false (or not set) for Teamcenter installations
	 * @param deleteFlag Should the ticket be deleted. "T" or "F"
	 */
	void setDeleteFlag(boolean deleteFlag);
	
	/**
	 * Add a default URI at end of ticket for use if the file is not on any File System mentioned in the ticket.
	 * @param uri
	 */
	void setDefaultURI(String uri);
	
	/** Set contents of ticket Options field with extensions. <b>Note:</b> The contents must already be percent encoded. 
	 * Use this only when expecting non Teamcenter FMS to process the resulting ticket.
	 * @param optionsstring string of options (already encoded if necessary)
	 */
	void setTicketOptions(String optionsstring) throws TicketException;
	
	/** Set contents of ticket Options field with extensions based on a Properties list. Use this only when expecting non Teamcenter FMS to process the 
	 * resulting ticket.
	 * 
	 * @param props properties list
	 */
	void setTicketOptions(Properties props) throws TicketException;
	
	
	/** Add a name/value pair to be appended to Options. Name/value pair will be percent encoded. <b>Note:</b> Use this only when expecting non Teamcenter FMS 
	 * to process the resulting ticket.
	 * 
	 * @param name
	 * @param value
	 */
	void addTicketOption(String name, String value) throws TicketException;
}
