package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.services.internal.strong.structuremanagement._2012_02.StructureVerification;
import com.teamcenter.soa.client.Connection;

/**
 * Base for the StructureVerification proxies; it implements every release interface, so one
 * instance serves all of them.
 */
public abstract class StructureVerificationService implements
		 StructureVerification, com.teamcenter.services.internal.strong.structuremanagement._2012_09.StructureVerification,
															com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification,
															com.teamcenter.services.internal.strong.structuremanagement._2016_03.StructureVerification,
															com.teamcenter.services.internal.strong.structuremanagement._2017_05.StructureVerification

{

    /**
     * Get a handle to a StructureVerification service instance.  The service binding
     * used depends on the type of the connection.
     *
     * @param connection The <code>Connection</code> object to use.
     *
     * @return The handle to the StructureVerification service proxy instance.
     * @throws IllegalArgumentException if the binding is not supported.
     */
    public static StructureVerificationService getService(final Connection connection)
    {
        // The match ignores case, so "rest" and "Rest" select the REST stub as well.
        if (connection.getBinding().equalsIgnoreCase("REST"))
        {
            return new StructureVerificationRestBindingStub(connection);
        }
        else
        {
            // Any other binding fails here, so no stub is built for it.
            throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
        }
    }
}
