package com.teamcenter.fms.ticket.interfaces;

/** Legacy interface for v100 tickets. 
 * @deprecated */
@Deprecated
public interface InterfaceFMSTicketv100Creator extends InterfaceFMSTicketCreator
{

	/**
	 * Set the SiteID of the FMS file. Skipping this call will cause SiteID of '-1' to be used.
	 * @param siteID site ID
	 * @deprecated
	 */
	@Deprecated
	void setSiteID(String siteID);
	
	
    /**
     * Set the Volume ID of the volume where this file resides. 
     * @param volumeID volumeID of the containing volume
     * @deprecated
     */
	@Deprecated
	void setVolumeID(String volumeID);
	
}
