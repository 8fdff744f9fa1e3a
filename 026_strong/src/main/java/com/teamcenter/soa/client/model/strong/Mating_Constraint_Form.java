package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * The class is used to represent the business object of type "Mating_Constraint_Form".
 */
public class Mating_Constraint_Form extends Form
{
    /**
     * Built from a type and uid. It holds the same property names as MatingConstrStorageClass but
     * extends Form. Each getter throws NotLoadedException unless its property was loaded.
     * Referenced_Entities and Referenced_Time_Stamps are read as separate arrays, and nothing here
     * checks that their lengths match.
     */
    public Mating_Constraint_Form(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Java Data Type: String<br>
     * Java Data Type for load, refresh or get operations: StringValue<br>
     */
    public String get_Name() throws NotLoadedException
    {
        // Implementation of getter method for property: Name
        return getPropertyObject("Name").getStringValue();
    }

    /**
     * Java Data Type: String<br>
     * Java Data Type for load, refresh or get operations: StringValue<br>
     */
    public String get_Description() throws NotLoadedException
    {
        // Implementation of getter method for property: Description
        return getPropertyObject("Description").getStringValue();
    }

    /**
     * Java Data Type: String<br>
     * Java Data Type for load, refresh or get operations: StringValue<br>
     */
    public String get_Type() throws NotLoadedException
    {
        // Implementation of getter method for property: Type
        return getPropertyObject("Type").getStringValue();
    }

    /**
     * Java Data Type: String<br>
     * Java Data Type for load, refresh or get operations: StringValue<br>
     */
    public String get_Parent_Part() throws NotLoadedException
    {
        // Implementation of getter method for property: Parent_Part
        return getPropertyObject("Parent_Part").getStringValue();
    }

    /**
     * Java Data Type: Calendar<br>
     * Java Data Type for load, refresh or get operations: CalendarValue<br>
     */
    public Calendar get_Modified_Date() throws NotLoadedException
    {
        // Implementation of getter method for property: Modified_Date
        return getPropertyObject("Modified_Date").getCalendarValue();
    }

    /**
     * Java Data Type: String<br>
     * Java Data Type for load, refresh or get operations: StringValue<br>
     */
    public String get_Assembly_Context() throws NotLoadedException
    {
        // Implementation of getter method for property: Assembly_Context
        return getPropertyObject("Assembly_Context").getStringValue();
    }

    /**
     * Java Data Type: Calendar<br>
     * Java Data Type for load, refresh or get operations: CalendarValue<br>
     */
    public Calendar get_Context_Time_Stamp() throws NotLoadedException
    {
        // Implementation of getter method for property: Context_Time_Stamp
        return getPropertyObject("Context_Time_Stamp").getCalendarValue();
    }

    /**
     * Java Data Type: String<br>
     * Java Data Type for load, refresh or get operations: StringValue<br>
     */
    public String get_Dimensional_Variable() throws NotLoadedException
    {
        // Implementation of getter method for property: Dimensional_Variable
        return getPropertyObject("Dimensional_Variable").getStringValue();
    }

    /**
     * Java Data Type: String[]<br>
     * Java Data Type for load, refresh or get operations: StringArrayValue<br>
     */
    public String[] get_Referenced_Entities() throws NotLoadedException
    {
        // Implementation of getter method for property: Referenced_Entities
        return getPropertyObject("Referenced_Entities").getStringArrayValue();
    }

    /**
     * Java Data Type: Calendar[]<br>
     * Java Data Type for load, refresh or get operations: CalendarArrayValue<br>
     */
    public Calendar[] get_Referenced_Time_Stamps() throws NotLoadedException
    {
        // Implementation of getter method for property: Referenced_Time_Stamps
        return getPropertyObject("Referenced_Time_Stamps").getCalendarArrayValue();
    }
}
