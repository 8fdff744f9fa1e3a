/*
 * Exposes the same two version strings as DatumPointRevisionMaster, but on a Form subclass;
 * neither getter parses, combines or compares the values, each just returns the string as read.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class DatumPointRevision_Master extends Form
{
    public DatumPointRevision_Master(Type type, String uid)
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
