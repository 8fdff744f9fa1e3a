/*
 * Returns a PublishByLink implementation for the connection: a binding equal to "REST" in any
 * letter case gets the REST stub, and any other binding raises IllegalArgumentException.
 */
package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.services.internal.strong.structuremanagement._2007_06.PublishByLink;
import com.teamcenter.soa.client.Connection;

public abstract class PublishByLinkService implements PublishByLink
{
    public static PublishByLinkService getService( Connection cc )
    {
        if ( cc.getBinding().equalsIgnoreCase( "REST" ) )
            return new PublishByLinkRestBindingStub( cc );
        throw new IllegalArgumentException( "The " + cc.getBinding() + " binding is not supported." );
    }
}
