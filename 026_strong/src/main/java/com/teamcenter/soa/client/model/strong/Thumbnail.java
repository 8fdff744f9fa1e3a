package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
* 
* <br>
* <br>Type hierarchy:
* <br>WorkspaceObject
* <br>&nbsp&nbsp&nbsp&nbspImanRelation
* <br>
* <br>Override property HashSet:
* <br>&nbsp&nbsppseudo_folder_tag
**/
@SuppressWarnings("unused")
public class Thumbnail extends ImanRelation
{
    /**
     * An ImanRelation subtype that adds no properties.
     */
    public Thumbnail(Type type, String uid)
    {
        super(type, uid);
    }


}
