package com.teamcenter.services.strong.structuremanagement;

import com.teamcenter.services.strong.structuremanagement._2014_06.StructureFilterWithExpand;
import com.teamcenter.soa.client.Connection;

/**
 * Service that expands structures and applies search conditions to the expanded lines.
 **/

public abstract class StructureFilterWithExpandService implements StructureFilterWithExpand
{

    /**
     * Returns the REST binding stub; any other binding is rejected.
     **/
    public static StructureFilterWithExpandService getService( Connection connection )
    {
        // getBinding must not return null, or equalsIgnoreCase throws.
        String binding = connection.getBinding();
        // Case-insensitive match; only REST is accepted, and each call builds a new stub.
        if ( binding.equalsIgnoreCase( "REST" ) )
        {
            return new StructureFilterWithExpandRestBindingStub( connection );
        }
        else
        {
            // Any other binding is rejected with IllegalArgumentException instead of returning
            // null.
            throw new IllegalArgumentException( "The " + connection.getBinding() + " binding is not supported." );
        }
    }
}
