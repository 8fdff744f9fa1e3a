package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Stores recent used accessor values for a accessor type.
 *
 **/
public class Fnd0OARRuleAccessor extends RuntimeBusinessObject
{
    /**
     * Runtime object that only forwards type and uid.
     */
    public Fnd0OARRuleAccessor(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * OAR Rule Accessor description
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0AccessorDesc() throws NotLoadedException
    {
        // Description and name are separate properties, so each must be loaded on its own.
        return getPropertyObject("fnd0AccessorDesc").getStringValue();        
    }

    /**
     * OAR Rule Accessor name
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0AccessorName() throws NotLoadedException
    {
        // Read by the exact property string "fnd0AccessorName".
        return getPropertyObject("fnd0AccessorName").getStringValue();        
    }

}
