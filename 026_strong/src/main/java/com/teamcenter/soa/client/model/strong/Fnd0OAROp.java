package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * OAR operation instance stores name of underlying formula expression representing operation and description
 *
 **/
public class Fnd0OAROp extends RuntimeBusinessObject
{
    /**
     * Runtime object that only forwards type and uid; all fields are read lazily from properties.
     */
    public Fnd0OAROp(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Operation name
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0OAROpName() throws NotLoadedException
    {
        // The name of the formula expression that backs this operation.
        return getPropertyObject("fnd0OAROpName").getStringValue();        
    }

    /**
     * Operation description
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0OAROpDesc() throws NotLoadedException
    {
        // Read on each call; an unloaded property throws instead of returning null.
        return getPropertyObject("fnd0OAROpDesc").getStringValue();        
    }

    /**
     * Operation type
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0OAROpType() throws NotLoadedException
    {
        // The type is returned as a raw string.
        return getPropertyObject("fnd0OAROpType").getStringValue();        
    }

}
