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
public class Task_Form extends Form
{
    /**
     * A Form subtype with no extra properties.
     */
    public Task_Form(Type type, String uid)
    {
        super(type, uid);
    }


}
