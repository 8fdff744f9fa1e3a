package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * OAR evaluation rules and condition stores accessor information, and condition information, etc.
 *
 **/
public class Fnd0OARRule extends POM_object
{
    /**
     * Only forwards type and uid; every rule field below is read lazily by property name.
     */
    public Fnd0OARRule(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * indicates a rule is active or not
     * @return boolean
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public boolean get_fnd0Active() throws NotLoadedException
    {
        // Primitive boolean, so an unset value reads the same as an inactive rule.
        return getPropertyObject("fnd0Active").getBoolValue();        
    }

    /**
     * Rule type
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0Type() throws NotLoadedException
    {
        // The rule type is free text with no enum check on the client.
        return getPropertyObject("fnd0Type").getStringValue();        
    }

    /**
     * Operation
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0Operation() throws NotLoadedException
    {
        // Unlike Fnd0OAROpHistory, this operation is a string value, not a reference to an
        // Fnd0OAROperation.
        return getPropertyObject("fnd0Operation").getStringValue();        
    }

    /**
     * Accessor
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0Accessor() throws NotLoadedException
    {
        // The accessor value is a string; how to read it depends on the accessor type below.
        return getPropertyObject("fnd0Accessor").getStringValue();        
    }

    /**
     * accessor type
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0AccessorType() throws NotLoadedException
    {
        // Gives meaning to the accessor string; read both together.
        return getPropertyObject("fnd0AccessorType").getStringValue();        
    }

    /**
     * Rule condition
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0Condition() throws NotLoadedException
    {
        // The condition is returned as raw text; the condition argument is a separate property.
        return getPropertyObject("fnd0Condition").getStringValue();        
    }

    /**
     * Description
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0Description() throws NotLoadedException
    {
        return getPropertyObject("fnd0Description").getStringValue();        
    }

    /**
     * Condition argument
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0ConditionArgument() throws NotLoadedException
    {
        // The argument used with the condition above.
        return getPropertyObject("fnd0ConditionArgument").getStringValue();        
    }

    /**
     * Rule category
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0Category() throws NotLoadedException
    {
        // Category is stored as free text.
        return getPropertyObject("fnd0Category").getStringValue();        
    }

}
