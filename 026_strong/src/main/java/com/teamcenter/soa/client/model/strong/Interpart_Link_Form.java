package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * This is a 'strongly typed' class for the Teamcenter object of type <Strong>Interpart_Link_Form</Strong>.
 * The Interpart_Link_Form type is a subclass of the <Strong>Form</Strong> class.
 *
 */
@SuppressWarnings("unused")
public class Interpart_Link_Form extends Form
{
    /**
    * The constructor for the <code>Interpart_Link_Form</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's 
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public Interpart_Link_Form(Type classType, String uid)
    {
        // Only the superclass Form constructor runs; the getters read capitalised property names.
        super(classType, uid);
    }

    /**
    * Get the value of the 'Name' property.
    *
    * @return The string property "Name".
    *
    * @exception NotLoadedException The "Name" was not loaded.
    */
    public String get_Name() throws NotLoadedException
    {
        return getPropertyObject("Name").getStringValue();
    }

    /**
    * Get the value of the 'Description' property.
    *
    * @return The string property "Description".
    *
    * @exception NotLoadedException The "Description" was not loaded.
    */
    public String get_Description() throws NotLoadedException
    {
        return getPropertyObject("Description").getStringValue();
    }

    /**
    * Get the value of the 'Type' property.
    *
    * @return The string property "Type".
    *
    * @exception NotLoadedException The "Type" was not loaded.
    */
    public String get_Type() throws NotLoadedException
    {
        // This reads the string property "Type" and is independent of the classType argument.
        return getPropertyObject("Type").getStringValue();
    }

    /**
    * Get the value of the 'Interpart_Link_Type' property.
    *
    * @return The string property "Interpart_Link_Type".
    *
    * @exception NotLoadedException The "Interpart_Link_Type" was not loaded.
    */
    public String get_Interpart_Link_Type() throws NotLoadedException
    {
        return getPropertyObject("Interpart_Link_Type").getStringValue();
    }

    /**
    * Get the value of the 'Status' property.
    *
    * @return The string property "Status".
    *
    * @exception NotLoadedException The "Status" was not loaded.
    */
    public String get_Status() throws NotLoadedException
    {
        return getPropertyObject("Status").getStringValue();
    }

    /**
    * Get the value of the 'Parent_Part' property.
    *
    * @return The string property "Parent_Part".
    *
    * @exception NotLoadedException The "Parent_Part" was not loaded.
    */
    public String get_Parent_Part() throws NotLoadedException
    {
        return getPropertyObject("Parent_Part").getStringValue();
    }

    /**
    * Get the value of the 'Modified_Date' property.
    *
    * @return The date property "Modified_Date".
    *
    * @exception NotLoadedException The "Modified_Date" was not loaded.
    */
    public Calendar get_Modified_Date() throws NotLoadedException
    {
        return getPropertyObject("Modified_Date").getCalendarValue();
    }

    /**
    * Get the value of the 'Assembly_Context' property.
    *
    * @return The string property "Assembly_Context".
    *
    * @exception NotLoadedException The "Assembly_Context" was not loaded.
    */
    public String get_Assembly_Context() throws NotLoadedException
    {
        return getPropertyObject("Assembly_Context").getStringValue();
    }

    /**
    * Get the value of the 'Context_Time_Stamp' property.
    *
    * @return The date property "Context_Time_Stamp".
    *
    * @exception NotLoadedException The "Context_Time_Stamp" was not loaded.
    */
    public Calendar get_Context_Time_Stamp() throws NotLoadedException
    {
        // The date property is read as a Calendar; the other context field is a string.
        return getPropertyObject("Context_Time_Stamp").getCalendarValue();
    }

    /**
    * Get the value of the 'Arrangement' property.
    *
    * @return The string property "Arrangement".
    *
    * @exception NotLoadedException The "Arrangement" was not loaded.
    */
    public String get_Arrangement() throws NotLoadedException
    {
        return getPropertyObject("Arrangement").getStringValue();
    }

    /**
    * Get the value of the 'Referenced_Entities' property.
    *
    * @return The array of strings property "Referenced_Entities".
    *
    * @exception NotLoadedException The "Referenced_Entities" was not loaded.
    */
    public String[] get_Referenced_Entities() throws NotLoadedException
    {
        // Nothing here ties this array to Referenced_Time_Stamps by length.
        return getPropertyObject("Referenced_Entities").getStringArrayValue();
    }

    /**
    * Get the value of the 'Referenced_Time_Stamps' property.
    *
    * @return The array of dates property "Referenced_Time_Stamps".
    *
    * @exception NotLoadedException The "Referenced_Time_Stamps" was not loaded.
    */
    public Calendar[] get_Referenced_Time_Stamps() throws NotLoadedException
    {
        return getPropertyObject("Referenced_Time_Stamps").getCalendarArrayValue();
    }

}
