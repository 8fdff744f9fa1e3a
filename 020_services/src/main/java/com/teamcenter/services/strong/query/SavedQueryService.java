package com.teamcenter.services.strong.query;

import com.teamcenter.soa.client.Connection;

/**
 * The SavedQuery service: finding, describing and running saved queries.
 */
public abstract class SavedQueryService implements
    com.teamcenter.services.strong.query._2006_03.SavedQuery,
    com.teamcenter.services.strong.query._2007_06.SavedQuery
{
    /**
     * Gets the SavedQuery service.
     *
     * @param connection  Connection to the server.
     *
     * @return  The service stub reference.
     */
    public static SavedQueryService getService(Connection connection)
    {
        // Matches ignoring case, so only a binding named REST, in any letter case, gets a stub.
        if (connection.getBinding().equalsIgnoreCase("REST"))
        {
            return new SavedQueryRestBindingStub(connection);
        }
        // Only the REST binding is supported
        else
        {
            // Any other binding throws an IllegalArgumentException whose message names the
            // binding.
            String errMsg = "The " + connection.getBinding()  + " binding is not supported.";
            throw new IllegalArgumentException(errMsg);
        }
    }
}
