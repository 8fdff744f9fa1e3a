package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
* 
* <br>
* <br>Type hierarchy:
* <br>ModelObject
* <br>&nbsp&nbsp&nbsp&nbspWorkspaceObject
* <br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbspItem
**/
@SuppressWarnings("unused")
public class Template extends Item
{
    /**
     * An Item subtype that adds no properties.
     */
    public Template(Type type, String uid)
    {
        super(type, uid);
    }


}
