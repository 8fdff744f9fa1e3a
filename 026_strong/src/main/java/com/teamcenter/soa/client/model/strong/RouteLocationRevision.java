package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class RouteLocationRevision extends ItemRevision
{
    /**
     * Constructor.
     * @param type the type for this model object
     * @param uid the UID for the model object on the server
     */
    public RouteLocationRevision( Type type, String uid )
    {
        super( type, uid );
    }
}
