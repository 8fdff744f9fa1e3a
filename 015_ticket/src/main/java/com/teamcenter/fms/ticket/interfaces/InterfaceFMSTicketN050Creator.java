package com.teamcenter.fms.ticket.interfaces;

import com.teamcenter.fms.ticket.TicketException;

import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * Interface to be used for N050 tickets
 */
public interface InterfaceFMSTicketN050Creator extends InterfaceFMSTicketCreator
{	
	
	/**
	 * Set the do-not-cache flag of the ticket.
	 * @param doNotCache
	 */
	void setDoNotCache(boolean doNotCache);
	
	/**
	 * Set consistencyDate to the value for "ms" from modified file time.
	 * @param toms filemodtime update ms
	 */
	void setConsistencyDate(int toms);
	
	/**
	 * Set consistencyDate to the specified date.
	 * @param consistencyDate consistency date
	 */
	void setConsistencyDate(Date consistencyDate);
	
	/**
	 * Set the File System ID to be used for the volume referenced from the ticket.
	 * @param systemID file system ID
	 */
	void setSystemID(String systemID);
	
	/**
	 * Set a chain of File Systems that may contain the file described by this ticket. This is in dotted notation, e.g.,
	 * "PrimaryLocation.SecondaryLocation.TertiaryLocation".
	 * @param fileSystems list of file systems to set
	 */
	void setFileSystems(List<String> fileSystems);
	
	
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
