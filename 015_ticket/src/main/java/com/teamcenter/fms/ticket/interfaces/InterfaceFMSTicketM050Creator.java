package com.teamcenter.fms.ticket.interfaces;

import java.util.Date;
import java.util.List;

/** Legacy interface for M050 tickets. 
 * @deprecated */
@Deprecated
public interface InterfaceFMSTicketM050Creator extends InterfaceFMSTicketCreator
{	
	
	/**
	 * Set the do-not-cache flag of the ticket.
	 * @param doNotCache
	 */
	@Deprecated
	void setDoNotCache(boolean doNotCache);
	
	/**
	 * Set consistencyDate to the value for "ms" from modified file time.
	 * @param toms filemodtime update ms
	 */
	@Deprecated
	void setConsistencyDate(int toms);
	
	/**
	 * Set consistencyDate to the specified date.
	 * @param consistencyDate consistency date
	 */
	@Deprecated
	void setConsistencyDate(Date consistencyDate);
	
	/**
	 * Set the File System ID to be used for the volume referenced from the ticket.
	 * @param systemID file system ID
	 * @deprecated
	 */
	@Deprecated
	void setSystemID(String systemID);
	
	/**
	 * Set a chain of File Systems that may contain the file described by this ticket. This is in dotted notation, e.g.,
	 * "PrimaryLocation.SecondaryLocation.TertiaryLocation".
	 * @deprecated
	 * @param fileSystems list of file systems to set
	 */
	@Deprecated
	void setFileSystems(List<String> fileSystems);

}
