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
public class TaskScheduling_Form_RType extends ImanRelation
{
    /**
     * This relation type adds no properties of its own beyond ImanRelation.
     */
    public TaskScheduling_Form_RType(Type type, String uid)
    {
        super(type, uid);
    }

}
