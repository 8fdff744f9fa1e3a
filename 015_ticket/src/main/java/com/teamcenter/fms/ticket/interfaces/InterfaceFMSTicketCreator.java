package com.teamcenter.fms.ticket.interfaces;

import com.teamcenter.fms.ticket.TicketException;

import java.util.Date;

/**
 * Interface that needs to be implemented for Teamcenter fms Ticket Creator
 */
public interface InterfaceFMSTicketCreator
{
	/**
	 * Set expiry time for the ticket. Ticket can only used once on or before the expiration time.
	 * @param expires the expiry time
	 */
	void setExpires(Date expires);
	
	/**
	 * Set expiry time for the ticket. Ticket can only used once on or before the expiration time.
	 * @param minutesFromNow number of minutes from current time when the ticket will expire
	 */
	void setExpires(int minutesFromNow);
	
	/**
	 * Set the file GUID in FMS Dataset.
	 * @param fileGUID
	 */
	void setFileGUID(final String fileGUID);

	/**
	 * Set volume-relative path leading to FMS file.
	 * @param relativePath
	 * */
	void setRelativePath(String relativePath);
	
	/** Set the User ID to be used for limiting access to the file.
	 * 
	 * <b>Note:</b> Due to performance considerations, this does not imply that the userID has been verified or validated in this version of the library.
	 * @param userid
	 */
	void setUserID(String userid);
	
	/**
	 * Add binary flag to ticket.
	 * @param binary flag
	 */
	void setBinaryFlag(boolean binary);
	

	/**
	 * Set the Access method to be used for limiting access to the file.
     **/ 
	void setAccessMethod (String method); 
	
	/** Generate ticket. */
	String generateTicket() throws TicketException;
	
	/** Generate SHA256 ticket. */
	String generateSHA256Ticket() throws TicketException;
}
