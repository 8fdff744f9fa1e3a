package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents an explicit executable action available to an end user.
 */
public class Fnd0Command extends Fnd0AbstractCommand
{
    /**
     * The constructor only forwards to Fnd0AbstractCommand.
     */
    public Fnd0Command(Type t, String uid)
    {
        super(t,uid);
    }

    /**
     * Client-scoped Unique identifier for the command.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0CommandId() throws NotLoadedException
    {
        // This id is unique only within a client scope, not globally.
        return getPropertyObject("fnd0CommandId").getStringValue();
    }

    /**
     * The command name as it appears to the end user.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0Name() throws NotLoadedException
    {
        return getPropertyObject("fnd0Name").getStringValue();
    }

    /**
     * The command description.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0Description() throws NotLoadedException
    {
        return getPropertyObject("fnd0Description").getStringValue();
    }

    /**
     * The command tool tip.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0ToolTip() throws NotLoadedException
    {
        return getPropertyObject("fnd0ToolTip").getStringValue();
    }

    /**
     * The command icon resource.
     * @return 
     * <br><br>Original Type Name: <b>ModelObject</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public ModelObject get_fnd0Icon() throws NotLoadedException
    {
        // The icon is returned as an uncast ModelObject.
        return getPropertyObject("fnd0Icon").getModelObjectValue();
    }

    /**
     * The command selection model (defined by a string).
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0SelectionModel() throws NotLoadedException
    {
        // The selection model is held as a plain string and is not interpreted here.
        return getPropertyObject("fnd0SelectionModel").getStringValue();
    }

    /**
     * Whether or not the command requires user input after being executed.
     * @return 
     * <br><br>Original Type Name: <b>LOGICAL</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public boolean get_fnd0RequiresUserInput() throws NotLoadedException
    {
        // This is a boolean read. It throws NotLoadedException rather than returning false when
        // the property is not loaded.
        return getPropertyObject("fnd0RequiresUserInput").getBoolValue();
    }

    /**
     * Specification of a mnemonic action for a given command.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0Mnemonic() throws NotLoadedException
    {
        // The mnemonic is returned as an unvalidated string.
        return getPropertyObject("fnd0Mnemonic").getStringValue();
    }
}
