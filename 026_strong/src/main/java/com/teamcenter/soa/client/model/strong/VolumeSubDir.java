/*
 * POM_application_object subclass with six accessors. volume_tag is returned as an ImanVolume by a
 * cast, user_tag as an untyped ModelObject, sd_name as a String, current_sd and last_sd as ints,
 * and file_counts as an int array. Every call reads the named property through getPropertyObject
 * with no caching, and a NotLoadedException passes up uncaught.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class VolumeSubDir extends POM_application_object 
{
    public VolumeSubDir( Type type, String uid ) {
        super( type, uid );
    }

    /** Get the volume_tag property */
    public ImanVolume get_volume_tag() throws NotLoadedException
    {
        // The cast throws ClassCastException if volume_tag holds another model type; a null value
        // passes through the cast unchanged.
        return (ImanVolume)getPropertyObject("volume_tag").getModelObjectValue();    
    }

    /** Get the user_tag property */
    public ModelObject get_user_tag() throws NotLoadedException
    {
        return getPropertyObject("user_tag").getModelObjectValue();    
    }

    /** Get the sd_name property */
    public String get_sd_name() throws NotLoadedException
    {
        return getPropertyObject("sd_name").getStringValue();    
    }

    /** Get the current_sd property */
    public int get_current_sd() throws NotLoadedException
    {
        // Returns a primitive int, so there is no null case for the caller to test.
        return getPropertyObject("current_sd").getIntValue();    
    }

    /** Get the last_sd property */
    public int get_last_sd() throws NotLoadedException
    {
        return getPropertyObject("last_sd").getIntValue();    
    }

    /** Get the file_counts property */
    public int[] get_file_counts() throws NotLoadedException
    {
        return getPropertyObject("file_counts").getIntArrayValue();    
    }

}
