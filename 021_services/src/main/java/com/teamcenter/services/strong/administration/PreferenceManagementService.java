package com.teamcenter.services.strong.administration;

import com.teamcenter.soa.client.Connection;

/**
 * The PreferenceManagement service: reading preferences.
 */
public abstract class PreferenceManagementService implements
    com.teamcenter.services.strong.administration._2011_05.PreferenceManagement,
    com.teamcenter.services.strong.administration._2012_09.PreferenceManagement
{
    /**
     * Gets the PreferenceManagement service.
     *
     * @param connection  Connection to the server.
     *
     * @return  The service stub reference.
     */
    public static PreferenceManagementService getService(Connection connection)
    {
        // The binding name is compared ignoring case, so "Rest" or "rest" also match. A new stub
        // is built on each call.
        if (connection.getBinding().equalsIgnoreCase("REST"))
        {
            return new PreferenceManagementRestBindingStub(connection);
        }
        // Only the REST binding is supported
        else
        {
            // Any binding other than REST ends here with an IllegalArgumentException that names
            // the binding.
            String errMsg = "The " + connection.getBinding()  + " binding is not supported.";
            throw new IllegalArgumentException(errMsg);
        }
    }
}
