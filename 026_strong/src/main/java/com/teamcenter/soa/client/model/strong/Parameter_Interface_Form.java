package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * This is property descriptor inteface object for Parameter_Interface_Form.
 */
public class Parameter_Interface_Form extends Form
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public Parameter_Interface_Form(Type objType,String uid)
    {
        // Extends Form but reads the same capitalised keys as ParaInterfaceStorageClass.
        super(objType,uid);
    }
    /**
     * Gets the Name property.
     *
     * @return The Name of this attribute.
     */
    public String get_Name()throws NotLoadedException
    {
        // Keys are case-sensitive, so "Name" here is a different key from "name".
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
        // Reads the string property "Type", which is separate from the object's Type passed to the
        // constructor.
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
     * @return The Unit of this attribute.
     */
    public String get_Unit()throws NotLoadedException
    {
        return getPropertyObject("Unit").getStringValue();
    }
    /**
     * Gets the Value property.
     *
     * @return The Value of this attribute.
     */
    public String get_Value()throws NotLoadedException
    {
        // Returned as a string, so numeric parsing is left to the caller.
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
        // Read with getCalendarValue. A change of property type on the server side would make this
        // read fail.
        return getPropertyObject("Modified_Date").getCalendarValue();
    }
    /**
     * Gets the fnd0sync checksums property.
     *
     * @return The fnd0sync checksums of this attribute.
     */
    public String[] get_fnd0sync_checksums()throws NotLoadedException
    {
        // Returns an array of strings, one per checksum entry as stored.
        return getPropertyObject("fnd0sync_checksums").getStringArrayValue();
    }
}
