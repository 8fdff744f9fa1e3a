/*
 * POM_object subclass exposing ten accessors: object_desc, object_type and a set of properties
 * prefixed ext_. Eight of them return single Strings, ext_obj_url returns a String array, and
 * ext_app_type returns an untyped ModelObject. Each call looks up its fixed property name through
 * getPropertyObject and applies the getter for that kind of value, with no state kept here. A
 * NotLoadedException from the lookup therefore surfaces at whichever accessor the caller uses.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class WolfObject extends POM_object 
{
    public WolfObject( Type type, String uid ) {
        super( type, uid );
    }

    /** Get the object_desc property */
    public String get_object_desc() throws NotLoadedException
    {
        return getPropertyObject("object_desc").getStringValue();    
    }

    /** Get the object_type property */
    public String get_object_type() throws NotLoadedException
    {
        return getPropertyObject("object_type").getStringValue();    
    }

    /** Get the ext_obj_url_1 property */
    public String get_ext_obj_url_1() throws NotLoadedException
    {
        // Reads ext_obj_url_1 as a single String. The ext_obj_url accessor further down returns a
        // String array and reads a different property name, so changing one does not affect the
        // other.
        return getPropertyObject("ext_obj_url_1").getStringValue();    
    }

    /** Get the ext_app_guid property */
    public String get_ext_app_guid() throws NotLoadedException
    {
        return getPropertyObject("ext_app_guid").getStringValue();    
    }

    /** Get the ext_obj_id property */
    public String get_ext_obj_id() throws NotLoadedException
    {
        return getPropertyObject("ext_obj_id").getStringValue();    
    }

    /** Get the ext_obj_url property */
    public String[] get_ext_obj_url() throws NotLoadedException
    {
        return getPropertyObject("ext_obj_url").getStringArrayValue();    
    }

    /** Get the ext_obj_name property */
    public String get_ext_obj_name() throws NotLoadedException
    {
        return getPropertyObject("ext_obj_name").getStringValue();    
    }

    /** Get the ext_obj_desc property */
    public String get_ext_obj_desc() throws NotLoadedException
    {
        return getPropertyObject("ext_obj_desc").getStringValue();    
    }

    /** Get the ext_obj_icon_url property */
    public String get_ext_obj_icon_url() throws NotLoadedException
    {
        return getPropertyObject("ext_obj_icon_url").getStringValue();    
    }

    /** Get the ext_app_type property */
    public ModelObject get_ext_app_type() throws NotLoadedException
    {
        // Unlike volume-style typed accessors, this returns a plain ModelObject with no cast, so
        // callers must check its concrete type themselves.
        return getPropertyObject("ext_app_type").getModelObjectValue();    
    }

}
