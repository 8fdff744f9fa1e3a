/*
 * Forwards six preference operations to the server through the connection's REST sender, all under
 * the 2007-06 PreferenceManagement port. Every method pushes a request id and marks the monitor
 * start. It packs its arguments into an Object array in signature order and calls invoke3 with the
 * port, the operation name and the interface class. Unless OPT_CACHE_MODEL_OBJECTS is exactly
 * "true", it removes all client data model objects. It then marks the end and returns the cast
 * reply. The three methods that declare ServiceException first check whether invoke3 returned one
 * and throw it. The pop in finally runs on every exit, including that throw.
 */
package com.teamcenter.services.internal.loose.administration;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.internal.loose.administration._2007_06.PreferenceManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class PreferenceManagementRestBindingStub extends PreferenceManagementService
{
    /**
     * Obtained from the connection in the constructor and shared by all six operations of this
     * stub.
     */
    private Sender restSender = null;
    private Connection localConnection = null;

    /**
     * The only port in this stub, always paired with the _2007_06 PreferenceManagement class in
     * invoke3.
     */
    static final String PREFERENCEMANAGEMENT_200706_PORT_NAME =
            "Internal-Administration-2007-06-PreferenceManagement";



    public PreferenceManagementRestBindingStub(Connection connection)
    {
        localConnection = connection;
        restSender = localConnection.getSender();
    }
    
    /**
     * Sends the category names array as one parameter. The raw invoke3 result is kept as Object so
     * it can be tested for a ServiceException before it is cast.
     */
    public ServiceData createPreferenceCategories( String[] preferenceCategories ) throws ServiceException
    {
         try
         {
             restSender.pushRequestId();
             Monitor.markStart("com.teamcenter.services.internal.loose.administration.PreferenceManagementRestBindingStub.createPreferenceCategories");
             //Build Parameters
             Object[] parameters = 
             {
                preferenceCategories
             };
                              
            //Execute Service
            Object obj = restSender.invoke3( PREFERENCEMANAGEMENT_200706_PORT_NAME,
                                              "createPreferenceCategories",
                                              parameters,
                                              PreferenceManagement.class);
            // invoke3 can hand back a ServiceException as its value. Throwing it here delivers the
            // declared checked exception; without this check, the cast below would fail with a
            // ClassCastException instead.
            if (obj instanceof ServiceException)
            {
                throw (ServiceException)obj;
            }
            ServiceData value = (ServiceData)obj;
            // Reached only when no ServiceException was returned. On that path the cache clearing
            // and markEnd are skipped, and only the pop in finally runs.
            if( localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) == false )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.loose.administration.PreferenceManagementRestBindingStub.createPreferenceCategories");
            return value;
        }
        finally
        {
            restSender.popRequestId();
        }     
   }
   
    
    	 /**
    	  * Same shape as createPreferenceCategories: it sends the deleteInput array, rethrows a
    	  * returned ServiceException and casts anything else to ServiceData.
    	  */
    	 @Deprecated
	public ServiceData deletePreferences( PreferencesDeleteInput[] deleteInput ) throws ServiceException
     	{
         try
         {
             restSender.pushRequestId();
             Monitor.markStart("com.teamcenter.services.internal.loose.administration.PreferenceManagementRestBindingStub.deletePreferences");
             //Build Parameters
             Object[] parameters = 
             {
                deleteInput
             };
                              
            //Execute Service
            Object obj = restSender.invoke3( PREFERENCEMANAGEMENT_200706_PORT_NAME,
                                              "deletePreferences",
                                              parameters,
                                              PreferenceManagement.class);
            // This check must stay ahead of the cast to ServiceData for the declared exception to
            // reach the caller.
            if (obj instanceof ServiceException)
            {
                throw (ServiceException)obj;
            }
            ServiceData value = (ServiceData)obj;
            if( localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) == false )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.loose.administration.PreferenceManagementRestBindingStub.deletePreferences");
            return value;
        }
        finally
        {
            restSender.popRequestId();
        }     
   }
   
    
        /**
         * Declares no ServiceException, so the invoke3 result is cast straight to
         * PreferenceExportResponse without an instanceof check.
         */
        public PreferenceExportResponse exportPreferences( PreferencesExportInput exportInput )
    {
         try
         {
             restSender.pushRequestId();
             Monitor.markStart("com.teamcenter.services.internal.loose.administration.PreferenceManagementRestBindingStub.exportPreferences");
             //Build Parameters
             Object[] parameters = 
             {
                exportInput
             };
                              
            //Execute Service
            PreferenceExportResponse value = (PreferenceExportResponse)restSender.invoke3( PREFERENCEMANAGEMENT_200706_PORT_NAME,
                                              "exportPreferences",
                                              parameters,
                                              PreferenceManagement.class);
            // Any option value other than the exact string "true" removes all objects from the
            // client data model after the export reply.
            if( localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) == false )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.loose.administration.PreferenceManagementRestBindingStub.exportPreferences");
            return value;
        }
        finally
        {
            restSender.popRequestId();
        }     
   }
   
    
        /**
         * Takes no arguments, so invoke3 receives an empty parameters array. The result is still
         * checked for a ServiceException before the cast to PreferenceResponse.
         */
        public PreferenceResponse getModifiedSitePreferences() throws ServiceException
    {
         try
         {
             restSender.pushRequestId();
             Monitor.markStart("com.teamcenter.services.internal.loose.administration.PreferenceManagementRestBindingStub.getModifiedSitePreferences");
             //Build Parameters
             Object[] parameters = 
             {
                
             };
                              
            //Execute Service
            Object obj = restSender.invoke3( PREFERENCEMANAGEMENT_200706_PORT_NAME,
                                              "getModifiedSitePreferences",
                                              parameters,
                                              PreferenceManagement.class);
            // When a ServiceException is returned, it is thrown to the caller, and the
            // PreferenceResponse cast below is not attempted.
            if (obj instanceof ServiceException)
            {
                throw (ServiceException)obj;
            }
            PreferenceResponse value = (PreferenceResponse)obj;
            if( localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) == false )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.loose.administration.PreferenceManagementRestBindingStub.getModifiedSitePreferences");
            return value;
        }
        finally
        {
            restSender.popRequestId();
        }     
   }
   
    
    	 /**
    	  * Sends client and managed as two parameters in that order. It declares no checked
    	  * exception, so the reply is cast directly to PreferenceResponse.
    	  */
    	 @Deprecated
	public PreferenceResponse getNonSessionPreferences( String client, ModelObject managed )
     	{
         try
         {
             restSender.pushRequestId();
             Monitor.markStart("com.teamcenter.services.internal.loose.administration.PreferenceManagementRestBindingStub.getNonSessionPreferences");
             //Build Parameters
             Object[] parameters = 
             {
                client, managed
             };
                              
            //Execute Service
            PreferenceResponse value = (PreferenceResponse)restSender.invoke3( PREFERENCEMANAGEMENT_200706_PORT_NAME,
                                              "getNonSessionPreferences",
                                              parameters,
                                              PreferenceManagement.class);
            // Clears the client data model unless caching is set to exactly "true", as every other
            // method here does.
            if( localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) == false )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.loose.administration.PreferenceManagementRestBindingStub.getNonSessionPreferences");
            return value;
        }
        finally
        {
            restSender.popRequestId();
        }     
   }
   
    
    	 /**
    	  * Sends importInput as the only parameter and casts the reply straight to ServiceData,
    	  * with no ServiceException check.
    	  */
    	 @Deprecated
	public ServiceData importPreferences( PreferencesImportInput importInput )
     	{
         try
         {
             restSender.pushRequestId();
             Monitor.markStart("com.teamcenter.services.internal.loose.administration.PreferenceManagementRestBindingStub.importPreferences");
             //Build Parameters
             Object[] parameters = 
             {
                importInput
             };
                              
            //Execute Service
            ServiceData value = (ServiceData)restSender.invoke3( PREFERENCEMANAGEMENT_200706_PORT_NAME,
                                              "importPreferences",
                                              parameters,
                                              PreferenceManagement.class);
            if( localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) == false )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.loose.administration.PreferenceManagementRestBindingStub.importPreferences");
            return value;
        }
        finally
        {
            // Pops the request id pushed at the start of the call, whether the call returns or
            // throws.
            restSender.popRequestId();
        }     
   }
   

}
