package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class models the business object <b>ArcWeldRevision_Master</b>.
 */
public class ArcWeldRevision_Master extends Form
{
    /**
     * Constructor to provide reference to the created object
     */
    public ArcWeldRevision_Master(Type type, String uid)
    {
        // Form subclass with the same two version properties as the master class above.
        super(type, uid);
    }
    
    /**
     * Gets property <B>MajorFeatureVersion</B>.
     */
    public String get_MajorFeatureVersion()
        throws NotLoadedException
    {
        // String value; throws NotLoadedException when the property was not loaded.
        return getPropertyObject("MajorFeatureVersion").getStringValue();
    }
    
    /**
     * Gets property <B>MinorFeatureVersion</B>.
     */
    public String get_MinorFeatureVersion()
        throws NotLoadedException
    {
        return getPropertyObject("MinorFeatureVersion").getStringValue();
    }
}
