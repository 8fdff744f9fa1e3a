package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
* 
* <br>
* <br>Type hierarchy:
* <br>ModelObject
* <br>&nbsp&nbsp&nbsp&nbspWorkspaceObject
* <br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbspItemRevision
**/
@SuppressWarnings("unused")
public class TemplateRevision extends ItemRevision
{
    /**
     * An ItemRevision subtype that adds no properties.
     */
    public TemplateRevision(Type type, String uid)
    {
        super(type, uid);
    }


}
