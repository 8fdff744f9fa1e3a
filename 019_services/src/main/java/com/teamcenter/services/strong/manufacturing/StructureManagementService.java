package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.services.strong.manufacturing._2009_06.StructureManagement;
import com.teamcenter.soa.client.Connection;

/**
 * This type combines every release interface into one service type; getService hands out the
 * implementation that fits the connection's binding.
 */
public abstract class StructureManagementService implements StructureManagement,
														com.teamcenter.services.strong.manufacturing._2009_10.StructureManagement,
														com.teamcenter.services.strong.manufacturing._2011_06.StructureManagement,
														com.teamcenter.services.strong.manufacturing._2013_05.StructureManagement,
														com.teamcenter.services.strong.manufacturing._2015_03.StructureManagement,
														com.teamcenter.services.strong.manufacturing._2015_10.StructureManagement
{
    /**
     * Create a client implementation of the StructureManagement service.  The returned object can
     * be used for calling service operations.
     *
     * @param connection The Connection object.
     * @return The created StructureManagementService object
     */
    public static StructureManagementService getService(Connection connection)
    {
    	// The binding name is compared without regard to case; a null binding throws
    	// NullPointerException here.
    	String binding = connection.getBinding();
		// REST is the only binding handled here; any other value raises IllegalArgumentException
		// naming that binding.
		if(binding.equalsIgnoreCase("REST")) //$NON-NLS-1$
			return new StructureManagementRestBindingStub(connection);
		else
			throw new IllegalArgumentException("The " + binding + " binding is not supported."); //$NON-NLS-1$//$NON-NLS-2$
    }
}
