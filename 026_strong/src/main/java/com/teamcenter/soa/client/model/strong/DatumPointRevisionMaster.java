/*
 * Reads the major and minor feature version strings of a POM_object subclass, one named property
 * per getter; the two values are returned separately and never combined or compared here.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class DatumPointRevisionMaster extends POM_object
{
    public DatumPointRevisionMaster(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_MajorFeatureVersion()
        throws NotLoadedException
    {
        String propVal = getPropertyObject("MajorFeatureVersion").getStringValue();
        return propVal;
    }

    public String get_MinorFeatureVersion()
        throws NotLoadedException
    {
        String propVal = getPropertyObject("MinorFeatureVersion").getStringValue();
        return propVal;
    }

}
