package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Stores past created expressions for an operation
 *
 **/
public class Fnd0OAROpHistory extends POM_object
{
    /**
     * Only forwards type and uid to the persistent base object.
     */
    public Fnd0OAROpHistory(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Expression.
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0Expression() throws NotLoadedException
    {
        return getPropertyObject("fnd0Expression").getStringValue();        
    }

    /**
     * Operation
     * @return Fnd0OAROperation
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public Fnd0OAROperation get_fnd0Operation() throws NotLoadedException
    {
        // The cast assumes the referenced object is an Fnd0OAROperation; any other model type
        // throws ClassCastException.
        return (Fnd0OAROperation) getPropertyObject("fnd0Operation").getModelObjectValue();        
    }

    /**
     * Last used date
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0OperationTimestamp() throws NotLoadedException
    {
        // The timestamp comes back as a String, not a Calendar, so callers must parse it
        // themselves.
        return getPropertyObject("fnd0OperationTimestamp").getStringValue();        
    }

}
