package com.teamcenter.services.internal.loose.core._2014_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The namespace ties these structures to one schema version on the wire, so renaming fields or
 * moving a type to another package changes the message the server receives.
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/Internal/Core/2014-10/Licensing")
public interface Licensing
{
    
    /**
     * Updates license server(s)
     *         
     * @param
     *                licenseServerInputs  All the required input fields must be non-null and contain valid data                    
     * 
     * @return           status of the update, including partial errors
     * 
     * 
     */

    @InputParam(names = "inputObjects")
    ServiceData updateLicenseServer(
    LicenseServerInput[] licenseServerInputs
    );

	/**
	* This struct contains all the required data for update to the license server
    */ 
    public static class LicenseServerInput
    {

        public LicenseServerInput()
        {
        }
        /**
         * Left null by default, so a caller that fills only the name, host and port sends no
         * server reference at all.
         */
        public ModelObject licenseServer  = null;
        /**
         * Name of particular license server  <br/>
    	 */
        public String licenseServerName  = "";
        /**
         * failoverLicenseServers  <br/>
    	 */
        public ModelObject[] failoverLicenseServers = new ModelObject[0];
        /**
         * Host name of particular license server  <br/>
    	 */
        public String hostName  = "";
        /**
         * Port Number of the license server  <br/>
    	 */
        public int portNumber ;
        /**
         * Protocol of the license server  <br/>
    	 */
        public int protocol ;
    }

}
