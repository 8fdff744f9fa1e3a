package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class is used to represent the business object of type "MediaTOC".
 */
public class MediaTOC extends POM_object
{
    /**
     * Built from a type and uid. file_list comes back as a String array, and device_or_label and
     * media_type as single strings. Each must be loaded before it is read, or NotLoadedException
     * is thrown.
     */
    public MediaTOC(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Java Data Type: String<br>
     * Java Data Type for load, refresh or get operations: StringValue<br>
     */
    public String get_device_or_label() throws NotLoadedException
    {
        // Implementation of getter method for property: device_or_label
        return getPropertyObject("device_or_label").getStringValue();
    }

    /**
     * Java Data Type: String<br>
     * Java Data Type for load, refresh or get operations: StringValue<br>
     */
    public String get_media_type() throws NotLoadedException
    {
        // Implementation of getter method for property: media_type
        return getPropertyObject("media_type").getStringValue();
    }

    /**
     * Java Data Type: String[]<br>
     * Java Data Type for load, refresh or get operations: StringArrayValue<br>
     */
    public String[] get_file_list() throws NotLoadedException
    {
        // Implementation of getter method for property: file_list
        return getPropertyObject("file_list").getStringArrayValue();
    }
}
