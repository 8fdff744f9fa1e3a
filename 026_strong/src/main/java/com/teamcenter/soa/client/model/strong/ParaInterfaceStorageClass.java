package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * This is property descriptor inteface object for ParaInterfaceStorageClass.
 */
public class ParaInterfaceStorageClass extends POM_object
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public ParaInterfaceStorageClass(Type objType,String uid)
    {
        // Only forwards to POM_object. Parameter_Interface_Form reads the same property names, but
        // the two classes share no code.
        super(objType,uid);
    }
    /**
     * Gets the Name property.
     *
     * @return The Name of this attribute.
     */
    public String get_Name()throws NotLoadedException
    {
        // Property keys here are capitalised ("Name", "Description") and must keep that exact
        // case.
        return getPropertyObject("Name").getStringValue();
    }
    /**
     * Gets the Description property.
     *
     * @return The Description of this attribute.
     */
    public String get_Description()throws NotLoadedException
    {
        return getPropertyObject("Description").getStringValue();
    }
    /**
     * Gets the Type property.
     *
     * @return The Type of this attribute.
     */
    public String get_Type()throws NotLoadedException
    {
        // Reads the property named "Type" as a plain string. This is not the Type object passed to
        // the constructor.
        return getPropertyObject("Type").getStringValue();
    }
    /**
     * Gets the Status property.
     *
     * @return The Status of this attribute.
     */
    public String get_Status()throws NotLoadedException
    {
        return getPropertyObject("Status").getStringValue();
    }
    /**
     * Gets the Unit property.
     *
     * @return The Unt of this attribute.
     */
    public String get_Unit()throws NotLoadedException
    {
        // Returned as a string like every field here; no unit conversion is done.
        return getPropertyObject("Unit").getStringValue();
    }
    /**
     * Gets the Value property.
     *
     * @return The Value of this attribute.
     */
    public String get_Value()throws NotLoadedException
    {
        // Value is read as a string even if it holds a number, so callers parse it themselves.
        return getPropertyObject("Value").getStringValue();
    }
    /**
     * Gets the Formula property.
     *
     * @return The Formula of this attribute.
     */
    public String get_Formula()throws NotLoadedException
    {
        return getPropertyObject("Formula").getStringValue();
    }
    /**
     * Gets the Parent_Part property.
     *
     * @return The Parent_Part of this attribute.
     */
    public String get_Parent_Part()throws NotLoadedException
    {
        return getPropertyObject("Parent_Part").getStringValue();
    }
    /**
     * Gets the Modified_Date property.
     *
     * @return The Modified_Date of this attribute.
     */
    public Calendar get_Modified_Date()throws NotLoadedException
    {
        // This is the only date field in the class and is read with getCalendarValue rather than
        // as a string.
        return getPropertyObject("Modified_Date").getCalendarValue();
    }
    /**
     * Gets the fnd0sync checksums property.
     *
     * @return The fnd0sync checksums of this attribute.
     */
    public String[] get_fnd0sync_checksums()throws NotLoadedException
    {
        // This is the only array field here; its lowercase key differs in style from the
        // capitalised keys above.
        return getPropertyObject("fnd0sync_checksums").getStringArrayValue();
    }
}
