package com.teamcenter.services.strong.structuremanagement;

import com.teamcenter.services.strong.structuremanagement._2007_06.PublishByLink;
import com.teamcenter.soa.client.Connection;

/**
 * Service that maintains the publishing links between objects and finds those links.
 **/

public abstract class PublishByLinkService implements PublishByLink ,com.teamcenter.services.strong.structuremanagement._2012_09.PublishByLink ,com.teamcenter.services.strong.structuremanagement._2016_09.PublishByLink
{

    /**
     * Returns the REST binding stub; any other binding is rejected.
     **/
    public static PublishByLinkService getService( Connection connection )
    {
        // getBinding must not return null, or equalsIgnoreCase throws NullPointerException before
        // any binding check.
        String binding = connection.getBinding();
        // Case-insensitive, so "rest" and "Rest" also select the REST stub.
        if ( binding.equalsIgnoreCase( "REST" ) )
        {
            // A new stub is built on each call; no instance is cached per connection.
            return new PublishByLinkRestBindingStub( connection );
        }
        else
        {
            // Any binding other than REST fails at once rather than returning null.
            throw new IllegalArgumentException( "The " + connection.getBinding() + " binding is not supported." );
        }
    }
}
