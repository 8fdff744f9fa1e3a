package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Describes a storage medium through four string properties.
 */
public class StorageMedia extends com.teamcenter.soa.client.model.strong.POM_application_object
{
    public StorageMedia (com.teamcenter.soa.client.model.Type type, String uid)
    {
        super(type, uid);
    }

    public String get_media_name()
        throws NotLoadedException
    {
        // Media name, read as a plain string.
        return getPropertyObject("media_name").getStringValue();
    }
    public String get_logical_device()
        throws NotLoadedException
    {
        // The logical device is a name string, not a device object.
        return getPropertyObject("logical_device").getStringValue();
    }
    public String get_description()
        throws NotLoadedException
    {
        return getPropertyObject("description").getStringValue();
    }
    public String get_type()
        throws NotLoadedException
    {
        // This reads the "type" property, not the model Type passed to the constructor.
        return getPropertyObject("type").getStringValue();
    }
}
