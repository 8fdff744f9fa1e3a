package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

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
public class Thumbnail_Source extends ImanRelation
{
    /**
     * The constructor forwards to ImanRelation.
     */
    public Thumbnail_Source(Type type, String uid)
    {
        super(type, uid);
    }

    /**
    * Gets the value of the "autoselected" property.
    *
    * @return This property stores information if the item ibject was autoselected for the
    * 			thumbnail icon (default is false).
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public boolean get_autoselected()
        throws NotLoadedException
    {
        // The property doc gives false as the default; this getter returns whatever value was
        // loaded.
        return getPropertyObject("autoselected").getBoolValue();
    }


}
