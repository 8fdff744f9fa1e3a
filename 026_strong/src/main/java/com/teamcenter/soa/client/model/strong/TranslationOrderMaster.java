package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
* 
* <br>
* <br>Type hierarchy:
* <br>ModelObject
* <br>&nbsp&nbsp&nbsp&nbspWorkspaceObject
* <br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbspForm
**/
@SuppressWarnings("unused")
public class TranslationOrderMaster extends Form
{
    /**
     * A Form subtype that adds no properties.
     */
    public TranslationOrderMaster(Type type, String uid)
    {
        super(type, uid);
    }


}
