/*
 * Forwards each preference operation to the server through the connection's Sender and returns the
 * reply it gets back. Every method runs the same sequence: push a request id, mark a monitor
 * start, call invoke3 with a port name that selects the interface version, handle the result, mark
 * the monitor end, and pop the request id in a finally block. The four methods on the 2007-06,
 * 2008-06 and 2011-05 ports rethrow a returned ServiceException, while the 2012-09 methods cast
 * the reply straight to their response type. Unless the connection option OPT_CACHE_MODEL_OBJECTS
 * is "true", each completed call empties the client data model before returning.
 */
package com.teamcenter.services.loose.administration;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.loose.administration._2007_06.PreferenceManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 *		The PreferenceManagement service provides operations to read, write and delete preferences.
 *		This stub invokes them over the REST binding.
 * 
 */
public class PreferenceManagementRestBindingStub extends PreferenceManagementService
{
    /**
     * Taken once from the connection in the constructor; every invoke3 call and every push/pop of
     * a request id goes through this one instance.
     */
    private Sender restSender;
    /**
     * Kept to read the OPT_CACHE_MODEL_OBJECTS option and to reach the client data model after
     * each call.
     */
    private Connection localConnection;
    /**
     * Each port name is the first argument of invoke3 and is always paired with the interface
     * class of the same date, so the 2007-06 port goes with the _2007_06 PreferenceManagement
     * class.
     */
    static final String PREFERENCEMANAGEMENT_200706_PORT_NAME = "Administration-2007-06-PreferenceManagement";
    static final String PREFERENCEMANAGEMENT_200806_PORT_NAME = "Administration-2008-06-PreferenceManagement";
    static final String PREFERENCEMANAGEMENT_201105_PORT_NAME = "Administration-2011-05-PreferenceManagement";
    static final String PREFERENCEMANAGEMENT_201209_PORT_NAME = "Administration-2012-09-PreferenceManagement";
    
    /**
     * The sender is fetched here rather than per call, so the stub stays bound to the connection
     * it was built with.
     */
    public PreferenceManagementRestBindingStub(Connection connection)
    {
        localConnection = connection;
        restSender = connection.getSender();
    }
    
	/**
     * Sets a list of preferences.
     *
     * Note: Deprecated.
     */
    @Deprecated
    public ServiceData setPreferences(PreferencesSetInput[] input) throws ServiceException
    {
        // The try/finally matches pushRequestId with popRequestId, so the pop still runs when
        // invoke3 fails, a cast fails or the ServiceException below is thrown.
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.setPreferences");
            
            Object returnedObject;
            // The input array is wrapped as the single element of the argument array, and the
            // reply comes back as a plain Object that is either a ServiceException or the
            // ServiceData.
            returnedObject = this.restSender.invoke3(PREFERENCEMANAGEMENT_200706_PORT_NAME, "setPreferences", new Object[] { input }, PreferenceManagement.class);
            // invoke3 hands the server's exception back as a return value rather than throwing it,
            // so this check turns it into the declared checked exception.
            if (returnedObject instanceof ServiceException)
            {
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)returnedObject;
            }
            else
            {
                ServiceData serviceData = (ServiceData)returnedObject;
                // The option value is compared to "true" exactly, so any other value, such as
                // "TRUE" or "false", clears every object from the client data model once the reply
                // is in hand.
                if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                    localConnection.getClientDataModel().removeAllObjects();
                // Reached only on the path that returns a result; when the ServiceException is
                // thrown, this line is skipped, although the finally block still pops the request
                // id.
                Monitor.markEnd("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.setPreferences");
                return serviceData;
            }
        }
        finally
        {
            // Popping here keeps each request id scoped to this one call, whichever way the method
            // exits.
            this.restSender.popRequestId();
        }
    }
	


    /**
     * Lock Site level preferences file
     */
    public boolean lockSitePreferences() throws ServiceException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.lockSitePreferences");
            
            Object returnedObject;
            // An empty argument array is sent because the operation takes no inputs; the call goes
            // to the 2008-06 port with its matching interface class.
            returnedObject = this.restSender.invoke3(PREFERENCEMANAGEMENT_200806_PORT_NAME, "lockSitePreferences", new Object[] { }, com.teamcenter.services.loose.administration._2008_06.PreferenceManagement.class);
            if (returnedObject instanceof ServiceException)
            {
                // As in setPreferences, a ServiceException returned by invoke3 is rethrown rather
                // than cast.
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)returnedObject;
            }
            else
            {
                // The reply is unboxed from Boolean and passed on unchanged; what true or false
                // means is decided on the server.
                boolean booleanValue = ((Boolean)returnedObject).booleanValue();
                if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                    localConnection.getClientDataModel().removeAllObjects();
                Monitor.markEnd("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.lockSitePreferences");
                return booleanValue;
            }
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }
	


    /**
     * Unlock Site level preferences file
     */
    public boolean unlockSitePreferences() throws ServiceException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.unlockSitePreferences");
            
            Object returnedObject;
            // Same shape as lockSitePreferences, with only the operation name different, so lock
            // and unlock both travel over the 2008-06 port.
            returnedObject = this.restSender.invoke3(PREFERENCEMANAGEMENT_200806_PORT_NAME, "unlockSitePreferences", new Object[] { }, com.teamcenter.services.loose.administration._2008_06.PreferenceManagement.class);
            if (returnedObject instanceof ServiceException)
            {
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)returnedObject;
            }
            else
            {
                boolean booleanValue = ((Boolean)returnedObject).booleanValue();
                // The model is cleared before the boolean is returned, so by the time the caller
                // sees the result, the client data model is already empty unless caching is on.
                if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                    localConnection.getClientDataModel().removeAllObjects();
                Monitor.markEnd("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.unlockSitePreferences");
                return booleanValue;
            }
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }
	


    /**
     * Reloads the Site-level preferences on the server.
     */
    public boolean refreshPreferences() throws ServiceException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.refreshPreferences");
            
            Object returnedObject;
            // The only call on the 2011-05 port, with no arguments and the _2011_05 interface
            // class.
            returnedObject = this.restSender.invoke3(PREFERENCEMANAGEMENT_201105_PORT_NAME, "refreshPreferences", new Object[] { }, com.teamcenter.services.loose.administration._2011_05.PreferenceManagement.class);
            if (returnedObject instanceof ServiceException)
            {
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)returnedObject;
            }
            else
            {
                // Unboxed the same way as the lock and unlock results.
                boolean booleanValue = ((Boolean)returnedObject).booleanValue();
                if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                    localConnection.getClientDataModel().removeAllObjects();
                Monitor.markEnd("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.refreshPreferences");
                return booleanValue;
            }
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }
	


    /**
     * Deletes the preferences named in 'preferenceNames' together with their definitions.
     */
    public ServiceData deletePreferenceDefinitions(java.lang.String[] preferenceNames, boolean overwriteOOTB)
    {
        // The 2012-09 methods declare no checked exception and have no ServiceException branch;
        // the reply is cast directly to the expected type.
        ServiceData serviceData;
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.deletePreferenceDefinitions");
            
            // The flag is boxed with Boolean.valueOf because invoke3 takes its arguments as an
            // Object array; the names array goes first and the flag second.
            serviceData = (ServiceData)this.restSender.invoke3(PREFERENCEMANAGEMENT_201209_PORT_NAME, "deletePreferenceDefinitions", new Object[] { preferenceNames, Boolean.valueOf(overwriteOOTB)}, com.teamcenter.services.loose.administration._2012_09.PreferenceManagement.class);
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.deletePreferenceDefinitions");
            
            return serviceData;
        }
        finally
        {
            // The request id is popped even when the cast or the call above throws.
            this.restSender.popRequestId();
        }
    }
	


    /**
     * Deletes preference values at the given locations.
     */
    public ServiceData deletePreferencesAtLocations(PreferencesAtLocationIn[] input)
    {
        ServiceData serviceData;
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.deletePreferencesAtLocations");
            
            // The location array is sent as the single argument, and the reply is cast to
            // ServiceData.
            serviceData = (ServiceData)this.restSender.invoke3(PREFERENCEMANAGEMENT_201209_PORT_NAME, "deletePreferencesAtLocations", new Object[] { input }, com.teamcenter.services.loose.administration._2012_09.PreferenceManagement.class);
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.deletePreferencesAtLocations");
            
            return serviceData;
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }
	


    /**
     * Returns the preferences for the given names.
     */
    public GetPreferencesResponse getPreferences(java.lang.String[] prefNames, boolean getallPrefDefnsColvalues)
    {
        GetPreferencesResponse serviceData;
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.getPreferences");
            
            // Two arguments are sent, the name array and then the boxed flag, and the reply is
            // cast to GetPreferencesResponse rather than ServiceData.
            serviceData = (GetPreferencesResponse)this.restSender.invoke3(PREFERENCEMANAGEMENT_201209_PORT_NAME, "getPreferences", new Object[] { prefNames, Boolean.valueOf(getallPrefDefnsColvalues)}, com.teamcenter.services.loose.administration._2012_09.PreferenceManagement.class);
            // Even for this read-only lookup, the client data model is emptied unless
            // OPT_CACHE_MODEL_OBJECTS is "true".
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.getPreferences");
            
            return serviceData;
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }
	


    /**
     * Gets preference values for the given preference names and locations.
     */
    public GetPreferencesAtLocationsResponse getPreferencesAtLocations(PreferencesAtLocationIn[] prefLocationInput, boolean getallPrefDefnsColvalues)
    {
        GetPreferencesAtLocationsResponse serviceData;
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.getPreferencesAtLocations");
            
            // The argument order is the location array and then the boxed flag, and the reply is
            // cast to GetPreferencesAtLocationsResponse.
            serviceData = (GetPreferencesAtLocationsResponse)this.restSender.invoke3(PREFERENCEMANAGEMENT_201209_PORT_NAME, "getPreferencesAtLocations", new Object[] { prefLocationInput, Boolean.valueOf(getallPrefDefnsColvalues)}, com.teamcenter.services.loose.administration._2012_09.PreferenceManagement.class);
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.getPreferencesAtLocations");
            
            return serviceData;
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }
	


    /**
     * Performs a dry run of importing preferences at a location.
     */
    public ImportPreferencesAtLocationDryRunResponse importPreferencesAtLocationDryRun(ImportPreferencesAtLocationDryRunIn importFromServerInput)
    {
        ImportPreferencesAtLocationDryRunResponse serviceData;
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.importPreferencesAtLocationDryRun");
            
            // A single input object, not an array, is wrapped as the only argument, and the reply
            // is cast to ImportPreferencesAtLocationDryRunResponse.
            serviceData = (ImportPreferencesAtLocationDryRunResponse)this.restSender.invoke3(PREFERENCEMANAGEMENT_201209_PORT_NAME, "importPreferencesAtLocationDryRun", new Object[] { importFromServerInput }, com.teamcenter.services.loose.administration._2012_09.PreferenceManagement.class);
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.importPreferencesAtLocationDryRun");
            
            return serviceData;
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }
	


    /**
     * Imports preferences at the given locations; the response carries a file ticket.
     */
    public PreferenceResponseWithFileTicket importPreferencesAtLocations(ImportPreferencesAtLocationsIn importFromServerInput)
    {
        PreferenceResponseWithFileTicket preferenceResponseWithFT;
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.importPreferencesAtLocations");
            
            // The reply is cast to PreferenceResponseWithFileTicket and returned without the stub
            // reading any of its contents.
            preferenceResponseWithFT = (PreferenceResponseWithFileTicket)this.restSender.invoke3(PREFERENCEMANAGEMENT_201209_PORT_NAME, "importPreferencesAtLocations", new Object[] { importFromServerInput }, com.teamcenter.services.loose.administration._2012_09.PreferenceManagement.class);
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.importPreferencesAtLocations");
            
            return preferenceResponseWithFT;
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }
	


    /**
     * Removes stale preference values at the given locations.
     */
    public ServiceData removeStalePreferenceInstancesAtLocations(PreferenceLocation[] locations)
    {
        ServiceData serviceData;
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.removeStalePreferenceInstancesAtLocations");
            
            // The locations array is the only argument, and the ServiceData reply is returned as
            // is.
            serviceData = (ServiceData)this.restSender.invoke3(PREFERENCEMANAGEMENT_201209_PORT_NAME, "removeStalePreferenceInstancesAtLocations", new Object[] { locations }, com.teamcenter.services.loose.administration._2012_09.PreferenceManagement.class);
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.removeStalePreferenceInstancesAtLocations");
            
            return serviceData;
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }
	


    /**
     * Sets a list of preferences.
     */
    public ServiceData setPreferences2(SetPreferences2In[] prefInput)
    {
        ServiceData serviceData;
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.setPreferences2");
            
            // Goes to the 2012-09 port with the _2012_09 interface, unlike the deprecated
            // setPreferences, which uses the 2007-06 port and its ServiceException check.
            serviceData = (ServiceData)this.restSender.invoke3(PREFERENCEMANAGEMENT_201209_PORT_NAME, "setPreferences2", new Object[] { prefInput }, com.teamcenter.services.loose.administration._2012_09.PreferenceManagement.class);
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.setPreferences2");
            
            return serviceData;
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }
	


    /**
     * Sets preference values at the given locations.
     */
    public ServiceData setPreferencesAtLocations(SetPreferencesAtLocationsIn[] prefLocationInput)
    {
        ServiceData serviceData;
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.setPreferencesAtLocations");
            
            // The input array is the only argument, and the call uses the 2012-09 port like the
            // other location-based operations.
            serviceData = (ServiceData)this.restSender.invoke3(PREFERENCEMANAGEMENT_201209_PORT_NAME, "setPreferencesAtLocations", new Object[] { prefLocationInput }, com.teamcenter.services.loose.administration._2012_09.PreferenceManagement.class);
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.setPreferencesAtLocations");
            
            return serviceData;
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }
	


    /**
     * Sets preference definitions.
     */
    public ServiceData setPreferencesDefinition(SetPreferencesDefinitionIn[] prefLocationInput)
    {
        ServiceData serviceData;
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.setPreferencesDefinition");
            
            // The input array is the only argument, sent to the 2012-09 port, and the reply is
            // cast to ServiceData.
            serviceData = (ServiceData)this.restSender.invoke3(PREFERENCEMANAGEMENT_201209_PORT_NAME, "setPreferencesDefinition", new Object[] { prefLocationInput }, com.teamcenter.services.loose.administration._2012_09.PreferenceManagement.class);
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.administration.PreferenceManagementRestBindingStub.setPreferencesDefinition");
            
            return serviceData;
        }
        finally
        {
            // The pop in finally closes the request id pushed at the start of the try block.
            this.restSender.popRequestId();
        }
    }
	
	
}
