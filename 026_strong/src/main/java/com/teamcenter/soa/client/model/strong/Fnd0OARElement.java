package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Stores element definition information like table name, alias name, join conditions with other elements of the OAR query etc
 *
 **/
public class Fnd0OARElement extends POM_object
{
    /**
     * The type and uid go unchanged to the superclass; this class adds no state of its own, so
     * every getter below reads from the property store it inherits.
     */
    public Fnd0OARElement(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Table name
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0TableName() throws NotLoadedException
    {
        // The string "fnd0TableName" must match the server property name exactly; a misspelling
        // fails only at runtime, not at compile time.
        return getPropertyObject("fnd0TableName").getStringValue();        
    }

    /**
     * Alias name
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0Alias() throws NotLoadedException
    {
        // Reads the alias by name each call; nothing is cached here, so a reload of the object is
        // seen on the next call.
        return getPropertyObject("fnd0Alias").getStringValue();        
    }

    /**
     * Indicates if its a target element
     * @return boolean
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public boolean get_fnd0IsTarget() throws NotLoadedException
    {
        // Returned as a primitive boolean, so callers cannot tell an unset flag apart from false
        // through this getter.
        return getPropertyObject("fnd0IsTarget").getBoolValue();        
    }

    /**
     * Base element join alias name
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0BaseElemJoinAliasName() throws NotLoadedException
    {
        // Together with the base element join field, this names the other side of the join
        // condition for this element.
        return getPropertyObject("fnd0BaseElemJoinAliasName").getStringValue();        
    }

    /**
     * Base element join field name
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0BaseElemJoinFieldName() throws NotLoadedException
    {
        // Paired with the alias above; each getter reads its own property, so both must be loaded
        // to build one join.
        return getPropertyObject("fnd0BaseElemJoinFieldName").getStringValue();        
    }

    /**
     * Join field name
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0MyJoinFieldName() throws NotLoadedException
    {
        // The field on this element's own table that joins to the base element field.
        return getPropertyObject("fnd0MyJoinFieldName").getStringValue();        
    }

}
