package com.teamcenter.services.strong.core;

import com.teamcenter.soa.client.Connection;

/**
 * The ProjectLevelSecurity service: assigning objects to projects.
 */
public abstract class ProjectLevelSecurityService implements
    com.teamcenter.services.strong.core._2007_09.ProjectLevelSecurity
{
    /**
     * Gets the ProjectLevelSecurity service.
     *
     * @param connection  Connection to the server.
     *
     * @return  The service stub reference.
     */
    public static ProjectLevelSecurityService getService(Connection connection)
    {
        // The binding name is compared ignoring case, so "rest" and "REST" both get the REST stub.
        if (connection.getBinding().equalsIgnoreCase("REST"))
        {
            return new ProjectLevelSecurityRestBindingStub(connection);
        }
        // Only the REST binding is supported
        else
        {
            // Any other binding fails at once with an IllegalArgumentException that names it, and
            // no stub is built.
            String errMsg = "The " + connection.getBinding()  + " binding is not supported.";
            throw new IllegalArgumentException(errMsg);
        }
    }
}
