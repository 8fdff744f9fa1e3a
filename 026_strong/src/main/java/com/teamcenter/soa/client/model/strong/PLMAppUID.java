/*
 * Gives typed read access to an application-UID record: five getters return string properties and
 * one returns the referenced model object, each by looking up a fixed property name through the
 * inherited getPropertyObject. The class holds no fields of its own; the type and uid go straight
 * to the superclass constructor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
* PLM Application UID class.
*/
public class PLMAppUID extends POM_object
{
    public PLMAppUID(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_application() throws NotLoadedException
    {
        return getPropertyObject("application").getStringValue();
    }
    public String get_site() throws NotLoadedException
    {
        return getPropertyObject("site").getStringValue();
    }
    public String get_version() throws NotLoadedException
    {
        return getPropertyObject("version").getStringValue();
    }
    public String get_appUID() throws NotLoadedException
    {
        return getPropertyObject("appUID").getStringValue();
    }
    public String get_object_uid_str() throws NotLoadedException
    {
        return getPropertyObject("object_uid_str").getStringValue();
    }
    public ModelObject get_object() throws NotLoadedException
    {
        return getPropertyObject("object").getModelObjectValue();
    }
}
