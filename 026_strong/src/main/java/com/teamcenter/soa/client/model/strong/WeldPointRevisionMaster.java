/*
 * POM_object subclass exposing MajorFeatureVersion and MinorFeatureVersion as Strings, each read
 * by name on every call. The versions are text rather than numbers, so ordering them requires the
 * caller to parse them; WeldPointRevision_Master offers the same pair on a Form.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class WeldPointRevisionMaster extends POM_object 
{
    public WeldPointRevisionMaster( Type type, String uid ) {
        super( type, uid );
    }

    /** Get the MajorFeatureVersion property */
    public String get_MajorFeatureVersion() throws NotLoadedException
    {
        return getPropertyObject("MajorFeatureVersion").getStringValue();    
    }

    /** Get the MinorFeatureVersion property */
    public String get_MinorFeatureVersion() throws NotLoadedException
    {
        return getPropertyObject("MinorFeatureVersion").getStringValue();    
    }

}
