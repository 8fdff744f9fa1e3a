/*
 * Returns the Redlining implementation for a connection: the REST stub when the binding is "REST"
 * in any case, otherwise an IllegalArgumentException naming the binding.
 */
package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.services.internal.strong.structuremanagement._2007_06.Redlining;
import com.teamcenter.soa.client.Connection;

public abstract class RedliningService implements Redlining
{
    public static RedliningService getService( Connection cc )
    {
        if ( cc.getBinding().equalsIgnoreCase( "REST" ) )
            return new RedliningRestBindingStub( cc );
        throw new IllegalArgumentException( "The " + cc.getBinding() + " binding is not supported." );
    }
}
