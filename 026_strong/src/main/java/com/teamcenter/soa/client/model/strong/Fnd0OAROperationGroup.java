package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * OAR expression operation groups
 *
 **/
public class Fnd0OAROperationGroup extends POM_object
{
    /**
     * Only forwards type and uid; the group carries just a name and a description.
     */
    public Fnd0OAROperationGroup(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Operation name
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0Name() throws NotLoadedException
    {
        // Reads the group's own name property, not the name of any operation inside the group.
        return getPropertyObject("fnd0Name").getStringValue();        
    }

    /**
     * Operation description
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0Description() throws NotLoadedException
    {
        return getPropertyObject("fnd0Description").getStringValue();        
    }

}
