/*
 * Form subclass with the same MajorFeatureVersion and MinorFeatureVersion string accessors as
 * WeldPointRevisionMaster, each read by name through getPropertyObject. Both values are text, so
 * numeric comparison is up to the caller.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class WeldPointRevision_Master extends Form 
{
    public WeldPointRevision_Master( Type type, String uid ) {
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
