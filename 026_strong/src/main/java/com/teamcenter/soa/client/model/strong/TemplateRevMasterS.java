package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
* 
* <br>
* <br>Type hierarchy:
* <br>ModelObject
* <br>&nbsp&nbsp&nbsp&nbspWorkspaceObject
* <br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbspPOM_object
**/
@SuppressWarnings("unused")
public class TemplateRevMasterS extends POM_object
{
    /**
     * A POM_object subtype that adds no properties.
     */
    public TemplateRevMasterS(Type type, String uid)
    {
        super(type, uid);
    }


}
