package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * OAR operation stores name of underlying formula expression representing operation and description
 *
 **/
public class Fnd0OAROperation extends POM_object
{
    /**
     * Persistent counterpart of Fnd0OAROp; the constructor only forwards type and uid.
     */
    public Fnd0OAROperation(Type type, String uid)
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
        // Read by the exact property name; the same name appears on other OAR classes, but each
        // value belongs to its own object.
        return getPropertyObject("fnd0Name").getStringValue();        
    }

    /**
     * Expression.
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0Expression() throws NotLoadedException
    {
        // The expression is returned unparsed.
        return getPropertyObject("fnd0Expression").getStringValue();        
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
