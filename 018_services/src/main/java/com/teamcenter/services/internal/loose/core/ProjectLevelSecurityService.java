/*
 * Picks the ProjectLevelSecurity implementation covering the 2007-06, 2010-04 and 2013-05
 * interfaces: getService returns a new ProjectLevelSecurityRestBindingStub when the Connection's
 * binding equals "REST" ignoring case, and throws IllegalArgumentException with the binding name
 * otherwise.
 */
package com.teamcenter.services.internal.loose.core;

import com.teamcenter.services.internal.loose.core._2007_06.ProjectLevelSecurity;
import com.teamcenter.soa.client.Connection;

public abstract class ProjectLevelSecurityService implements ProjectLevelSecurity, com.teamcenter.services.internal.loose.core._2010_04.ProjectLevelSecurity, com.teamcenter.services.internal.loose.core._2013_05.ProjectLevelSecurity {
    
    /**
     * @param connection - Reference to a valid Connection object
     */
    public static ProjectLevelSecurityService getService(Connection connection) {
        String bindingStub = connection.getBinding();
        ProjectLevelSecurityService stub = null;

        // Case-insensitive, so "rest" and "Rest" both select the REST stub.
        if (bindingStub.equalsIgnoreCase("REST"))
            stub = new ProjectLevelSecurityRestBindingStub(connection);
        else
            throw new IllegalArgumentException("The " + bindingStub + " binding is not supported.");

        return stub;
    }
}
