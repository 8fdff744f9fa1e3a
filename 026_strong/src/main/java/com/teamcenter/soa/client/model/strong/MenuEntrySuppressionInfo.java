package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class is used to represent the business object of type "MenuEntrySuppressionInfo".
 */
public class MenuEntrySuppressionInfo extends POM_object
{
    /**
     * Built from a type and uid. entries is a String array read apart from name. Each must be
     * loaded before it is read, or NotLoadedException is thrown.
     */
    public MenuEntrySuppressionInfo(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Java Data Type: String[]<br>
     * Java Data Type for load, refresh or get operations: StringArrayValue<br>
     */
    public String[] get_entries() throws NotLoadedException
    {
        // Implementation of getter method for property: entries
        return getPropertyObject("entries").getStringArrayValue();
    }

    /**
     * Java Data Type: String<br>
     * Java Data Type for load, refresh or get operations: StringValue<br>
     */
    public String get_name() throws NotLoadedException
    {
        // Implementation of getter method for property: name
        return getPropertyObject("name").getStringValue();
    }
}
