package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Stores function information like function name,Arguments and their expression, processing expression etc.
 *
 **/
public class Fnd0OARFunction extends POM_object
{
    /**
     * Only passes type and uid on; all data comes from properties loaded into the inherited store.
     */
    public Fnd0OARFunction(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Function name
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0Name() throws NotLoadedException
    {
        // Property names here are matched by exact string against the server model.
        return getPropertyObject("fnd0Name").getStringValue();        
    }

    /**
     * Argument count
     * @return int
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public int get_fnd0ArgumentCount() throws NotLoadedException
    {
        // Returned as a primitive int, so an unset count cannot be told apart from zero through
        // this getter.
        return getPropertyObject("fnd0ArgumentCount").getIntValue();        
    }

    /**
     * Function expression
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0Expression() throws NotLoadedException
    {
        // The expression text is returned as stored, with no parsing or checking on the client
        // side.
        return getPropertyObject("fnd0Expression").getStringValue();        
    }

    /**
     * Function description
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0Description() throws NotLoadedException
    {
        return getPropertyObject("fnd0Description").getStringValue();        
    }

    /**
     * function type
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0FunctionType() throws NotLoadedException
    {
        // The type is plain text, so the client does no checking against a fixed set of values.
        return getPropertyObject("fnd0FunctionType").getStringValue();        
    }

    /**
     * Target object type
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0TargetObjectType() throws NotLoadedException
    {
        // Returned as a type name string, not a type object.
        return getPropertyObject("fnd0TargetObjectType").getStringValue();        
    }

    /**
     * Argument LOV name
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0ArgumentValueLOVName() throws NotLoadedException
    {
        // Names the list of values that holds recent argument values for this function.
        return getPropertyObject("fnd0ArgumentValueLOVName").getStringValue();        
    }

}
