/*
 * Serves as the base for the REST Restructure stub and implements the 2007-06, 2008-05 and 2014-12
 * Restructure interfaces at once, so a single object serves all three versions. getService returns
 * that stub when the binding equals "REST" in any case and throws IllegalArgumentException
 * otherwise.
 */
package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.services.internal.strong.structuremanagement._2007_06.Restructure;
import com.teamcenter.soa.client.Connection;

public abstract class RestructureService
        implements
            Restructure,
            com.teamcenter.services.internal.strong.structuremanagement._2008_05.Restructure,
            com.teamcenter.services.internal.strong.structuremanagement._2014_12.Restructure
{
    public static RestructureService getService( Connection cc )
    {
        if ( cc.getBinding().equalsIgnoreCase( "REST" ) )
            return new RestructureRestBindingStub( cc );
        throw new IllegalArgumentException( "The " + cc.getBinding() + " binding is not supported." );
    }
}
