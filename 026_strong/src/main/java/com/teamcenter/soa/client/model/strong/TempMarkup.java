package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
* 
* <br>
* <br>Type hierarchy:
* <br>ModelObject
* <br>&nbsp&nbsp&nbsp&nbspWorkspaceObject
* <br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbspDataset
**/
@SuppressWarnings("unused")
public class TempMarkup extends Dataset
{
    /**
     * A Dataset subtype that adds no properties.
     */
    public TempMarkup(Type type, String uid)
    {
        super(type, uid);
    }


}
