/*
 * Selects the StructureLiteConversion implementation for a connection.
 */
package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.services.internal.strong.structuremanagement._2017_05.StructureLiteConversion;
import com.teamcenter.soa.client.Connection;

public abstract class StructureLiteConversionService implements StructureLiteConversion
{
    /**
     * "REST" in any letter case returns a new REST stub on each call; any other binding throws
     * IllegalArgumentException.
     */
    public static StructureLiteConversionService getService ( Connection connection )
    {
        if( connection.getBinding().equalsIgnoreCase( "REST" ) ){
            return new StructureLiteConversionRestBindingStub( connection );
        }

        throw new IllegalArgumentException( "The " + connection.getBinding() + " binding is not supported." );
    }
}
