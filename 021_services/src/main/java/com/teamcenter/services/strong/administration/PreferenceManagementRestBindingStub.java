/*
 * Sends preference requests through the connection's sender. refreshPreferences goes to the
 * 2011-05 port and getPreferences goes to the 2012-09 port, and each is tagged with the release
 * interface whose types shape its reply. Both methods share the sender and connection set in the
 * constructor.
 */
package com.teamcenter.services.strong.administration;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * Client binding for the PreferenceManagement service. Every operation pushes a request id, marks the start in
 * Monitor, sends its arguments through invoke3 to the versioned port, casts the reply, clears the
 * client data model unless caching is on, marks the end, and pops the request id in a finally block.
 */
public class PreferenceManagementRestBindingStub extends PreferenceManagementService
{
    private Sender m_restSender;
    private Connection m_connection;

    /**
     * Each port constant is used by one method: the 2011-05 one by refreshPreferences and the
     * 2012-09 one by getPreferences.
     */
    static final String PREFERENCEMANAGEMENT_201105_PORT_NAME = "Administration-2011-05-PreferenceManagement";
    static final String PREFERENCEMANAGEMENT_201209_PORT_NAME = "Administration-2012-09-PreferenceManagement";

    public PreferenceManagementRestBindingStub(Connection connection)
    {
        m_connection = connection;
        m_restSender = connection.getSender();
        StrongObjectFactory.init();
    }

    @Override
    public boolean refreshPreferences()
        throws ServiceException
    {
        try
        {
            m_restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.administration.PreferenceManagementRestBindingStub.refreshPreferences");

            // refreshPreferences takes no arguments, so the array is empty.
            Object args[] = {};
            Object resp = m_restSender.invoke3(PREFERENCEMANAGEMENT_201105_PORT_NAME, "refreshPreferences", args, com.teamcenter.services.strong.administration._2011_05.PreferenceManagement.class);
            // A server fault returned as the reply is rethrown before the unboxing below; without
            // this check, the Boolean cast would fail with a ClassCastException instead.
            if(resp instanceof ServiceException)
            {
                throw (ServiceException)resp;
            }
            // The reply arrives as a boxed Boolean; booleanValue turns it into the primitive
            // result.
            boolean res = ((Boolean)resp).booleanValue();

            // Clearing runs after the result is read, and a primitive boolean does not depend on
            // the model; if the option is not exactly "true", every object in the client data
            // model is dropped.
            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.administration.PreferenceManagementRestBindingStub.refreshPreferences");
            return res;
        }
        finally
        {
            // Runs on success and on failure alike, so every push above is matched by a pop.
            m_restSender.popRequestId();
        }
    }

    @Override
    public com.teamcenter.services.strong.administration._2012_09.PreferenceManagement.GetPreferencesResponse getPreferences(String[] preferenceNames, boolean includePreferenceDescriptions)
    {
        try
        {
            m_restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.administration.PreferenceManagementRestBindingStub.getPreferences");

            // The primitive flag is boxed to Boolean to fit the Object array, and the argument
            // order follows the declared parameter names.
            Object args[] = {preferenceNames, includePreferenceDescriptions};
            Object resp = m_restSender.invoke3(PREFERENCEMANAGEMENT_201209_PORT_NAME, "getPreferences", args, com.teamcenter.services.strong.administration._2012_09.PreferenceManagement.class);
            // Cast directly with no ServiceException check, since getPreferences declares none.
            com.teamcenter.services.strong.administration._2012_09.PreferenceManagement.GetPreferencesResponse res = (com.teamcenter.services.strong.administration._2012_09.PreferenceManagement.GetPreferencesResponse)resp;

            if(!m_connection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                m_connection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.administration.PreferenceManagementRestBindingStub.getPreferences");
            return res;
        }
        finally
        {
            m_restSender.popRequestId();
        }
    }
}
