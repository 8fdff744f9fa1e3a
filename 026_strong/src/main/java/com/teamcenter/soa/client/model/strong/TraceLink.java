package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
* 
* <br>
* <br>Type hierarchy:
* <br>ModelObject
* <br>&nbsp&nbsp&nbsp&nbspWorkspaceObject
* <br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbspManagedRelation
**/
@SuppressWarnings("unused")
public class TraceLink extends ManagedRelation
{
    /**
     * A ManagedRelation subtype that adds no properties.
     */
    public TraceLink(Type type, String uid)
    {
        super(type, uid);
    }


}
