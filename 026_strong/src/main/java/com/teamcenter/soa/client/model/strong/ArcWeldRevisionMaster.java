package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class models the business object <b>ArcWeldRevisionMaster</b>.
 */
public class ArcWeldRevisionMaster extends POM_object
{
    /**
     * Constructor to provide reference to the created object
     */
    public ArcWeldRevisionMaster(Type type, String uid)
    {
        // The type and UID pass straight to the superclass; two version getters follow.
        super(type, uid);
    }
    
    /**
     * Gets property <B>MajorFeatureVersion</B>.
     */
    public String get_MajorFeatureVersion()
        throws NotLoadedException
    {
        // Version is returned as a string, so comparing versions numerically needs parsing by the
        // caller.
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
