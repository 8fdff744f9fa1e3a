/*
 * Checks whether a request targets a cloud volume with a ticket whose STORAGETYPE option matches
 * an expected type, and finds or builds the DssService for a volume id. isRequestValid first
 * checks that the request's primary local file store is a CloudVolume and then hands the ticket
 * check to isTicketValid. getDssService looks the volume up in fscReq.localFSC.cloudvolumes, and
 * when the volume has no service yet it builds one and stores it on the volume.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.fms.config.CloudVolume;
import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.dss.DssService;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketZ100;
import com.teamcenter.mld.logging.Log;

import java.util.Properties;

/**
 * Utility class for various Cloud Object Service instances
 * used by DSS Plugin.
 */
public final class FMSCloudServiceUtil {

    private static final Log LOGGER = Log4JHelper.getLogger(FMSCloudServiceUtil.class);
    public static final String DSS = "dss";
    
    /**
     * Checks if incoming request is valid or not
     * 
     * @param fscReq
     * @param ticket
     * @param type
     * @return
     * @throws FSCInvalidTicketException
     */
    public static boolean isRequestValid(FSCRequestContext fscReq, FSCTicketCommon ticket, String type)
            throws FSCInvalidTicketException {
        InterfaceFileStoreInfo fileStoreInfo = fscReq.primaryLocalFileStoreInfo;
        
        if (fileStoreInfo != null && fileStoreInfo instanceof CloudVolume) {
            boolean isValid = isTicketValid(ticket, type);
            
            // A cloud volume with a mismatched ticket throws instead of returning false, so false
            // comes back only when the store is not a cloud volume.
            if (!isValid) {
                throw new FSCInvalidTicketException();            
            }
            
            return isValid;            
        }
        
        return false;
    }

    /**
     * Checks if ticket is valid or not
     * 
     * @param ticket
     * @param type
     * @return true or false
     */
    public static boolean isTicketValid(FSCTicketCommon ticket, String type) {
        boolean bAnswer = false;
        
        // Only FSCTicketZ100 tickets are examined for options. Any other ticket type, or a missing
        // STORAGETYPE, yields false. The match ignores case, so a STORAGETYPE of "DSS" matches the
        // "dss" constant.
        if (ticket instanceof FSCTicketZ100) {
            Properties props = ((FSCTicketZ100) ticket).getTicketOptions();
            String storageType = props.getProperty("STORAGETYPE");
            if (storageType != null) {
               bAnswer = storageType.equalsIgnoreCase(type);
            }
            
        }
        return bAnswer;
    }	
	
	public static DssService getDssService(FSCRequestContext fscReq, String volid) throws ConfigurationException {
	    // Every failure inside this block, including a failed cast to DssService or an exception
	    // from its constructor, is rethrown as a ConfigurationException carrying the original
	    // message.
	    try {
	        CloudVolume cloudVolume = fscReq.localFSC.cloudvolumes.get(volid);
	        
	        if (cloudVolume != null) {	            
	            DssService dssService = (DssService) cloudVolume.getCloudServiceInstance();
	            
	            if (dssService != null) {
	                return dssService;
	            } else {
	                // cloud volume not previously initialized
                    LOGGER.warn(volid + " is expecting valid service.");
	                dssService = new DssService(fscReq.getFSCConfig(), cloudVolume.getCloudServiceElement());
                    
                    // Push cloud service to cloud volume
                    cloudVolume.cloudService = dssService;  
	                
	                return dssService;                      
	            }	            
	        } else {
	            // An unknown volid still yields a service, built with a null cloud service element
	            // and not stored anywhere.
	            return new DssService(fscReq.getFSCConfig(), null);	            
	        }	    
	    } catch (Exception ex) {	        
	        final String logmsg = "Unable to create service for volid '" + volid + "' ";
	        FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_REMOTE_EXCEPTION_1;
	        String localizableMsg = specificErrorInfo.getLocalizableMsg(ex.getMessage());
	        throw new ConfigurationException(localizableMsg, logmsg, 0);
	    }	    
	}
	
}
