/*
 * Combines the versioned CAD structure management interfaces into one abstract type, so one object
 * answers the operations of every listed release. getService picks the implementation from the
 * connection's binding name and creates a new stub on each call, so callers should keep the
 * returned object rather than call it repeatedly.
 */
package com.teamcenter.services.strong.cad;

import com.teamcenter.services.strong.cad._2007_01.StructureManagement;
import com.teamcenter.soa.client.Connection;

/**
 * This service provides operations for exploring the structure of an
 * item.
 */
public abstract class StructureManagementService implements StructureManagement, com.teamcenter.services.strong.cad._2007_06.StructureManagement, com.teamcenter.services.strong.cad._2007_09.StructureManagement, com.teamcenter.services.strong.cad._2007_12.StructureManagement, com.teamcenter.services.strong.cad._2008_03.StructureManagement, com.teamcenter.services.strong.cad._2008_06.StructureManagement, com.teamcenter.services.strong.cad._2009_04.StructureManagement, com.teamcenter.services.strong.cad._2013_05.StructureManagement, com.teamcenter.services.strong.cad._2016_03.StructureManagement, com.teamcenter.services.strong.cad._2016_09.StructureManagement, com.teamcenter.services.strong.cad._2018_06.StructureManagement
{
    public static StructureManagementService getService(Connection connection)
    {
        if( connection.getBinding().equalsIgnoreCase("REST"))
        {
            return new StructureManagementRestBindingStub( connection );
        }
        else
        {
            // Unsupported bindings throw instead of returning null, and the message names the
            // rejected binding.
            throw new IllegalArgumentException( "The " + connection.getBinding() + " binding is not supported." );
        }
    }
}
