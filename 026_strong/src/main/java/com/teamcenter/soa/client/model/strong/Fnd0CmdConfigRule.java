package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a generalized command rule used to drive the command actions.
 */
public class Fnd0CmdConfigRule extends BusinessRule
{
    /**
     * The constructor only forwards to BusinessRule.
     */
    public Fnd0CmdConfigRule(Type t, String uid)
    {
        super(t,uid);
    }

    /**
     * Command object model instance.
     * @return 
     * <br><br>Original Type Name: <b>ModelObject</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public ModelObject get_fnd0Command() throws NotLoadedException
    {
        // This is an uncast ModelObject, so the caller narrows it to the command type it expects.
        return getPropertyObject("fnd0Command").getModelObjectValue();
    }

    /**
     * Owning ImanType of the rule.
     * @return 
     * <br><br>Original Type Name: <b>ImanType</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public ImanType get_fnd0ApplicableType() throws NotLoadedException
    {
        // The cast throws ClassCastException unless the referenced object is an ImanType.
        return ((ImanType) getPropertyObject("fnd0ApplicableType").getModelObjectValue());
    }

    /**
     * Indicates that the rule can be configured at lower level ImanTypes using sub templates.
     * @return 
     * <br><br>Original Type Name: <b>LOGICAL</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public boolean get_fnd0AllowOverride() throws NotLoadedException
    {
        // When true, sub templates on lower-level ImanTypes may reconfigure this rule.
        return getPropertyObject("fnd0AllowOverride").getBoolValue();
    }
}
