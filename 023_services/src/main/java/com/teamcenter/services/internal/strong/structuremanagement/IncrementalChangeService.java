/*
 * Selects the IncrementalChange implementation from the connection's binding: "REST" in any letter
 * case yields the REST stub, while any other binding, such as "SOAP", raises
 * IllegalArgumentException naming it.
 */
package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.services.internal.strong.structuremanagement._2011_06.IncrementalChange;
import com.teamcenter.soa.client.Connection;

public abstract class IncrementalChangeService implements IncrementalChange
{
    public static IncrementalChangeService getService( Connection cc )
    {
        if ( cc.getBinding().equalsIgnoreCase( "REST" ) )
            return new IncrementalChangeRestBindingStub( cc );
        throw new IllegalArgumentException( "The " + cc.getBinding() + " binding is not supported." );
    }
}
