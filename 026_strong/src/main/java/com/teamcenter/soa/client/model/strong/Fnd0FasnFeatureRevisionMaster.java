package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Revision master with the same version-part getters as the S variant.
 */
public class Fnd0FasnFeatureRevisionMaster extends PSConnectionRevision_Master
{




    
    public Fnd0FasnFeatureRevisionMaster(Type type, String uid)
    {
        super(type,uid);
    }





    
    /**
     * Major version of an FeatureRevision. E.g. for FeatureRevision version 2.3 
     * MajorFeatureVersion would be 2.
     */
    public String get_fnd0MajorFeatureVersion() throws NotLoadedException
    {
        // String value; parse before numeric comparison.
        return getPropertyObject("fnd0MajorFeatureVersion").getStringValue();
    }
    
    /**
     * Minor version of an FeatureRevision. E.g. for FeatureRevision version 2.3 
     * MinorFeatureVersion would be 3.
     */
    public String get_fnd0MinorFeatureVersion() throws NotLoadedException
    {
        // String value; parse before numeric comparison.
        return getPropertyObject("fnd0MinorFeatureVersion").getStringValue();
    }
}
