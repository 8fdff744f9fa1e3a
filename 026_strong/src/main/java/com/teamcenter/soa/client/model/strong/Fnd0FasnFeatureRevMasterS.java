package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Master form for feature revisions; version parts are returned as strings.
 */
public class Fnd0FasnFeatureRevMasterS extends PSConnectionRevMaster
{




    
    public Fnd0FasnFeatureRevMasterS(Type type, String uid)
    {
        super(type,uid);
    }





    
    /**
     * Major version of an FeatureRevision. E.g. for FeatureRevision version 2.3 
     * MajorFeatureVersion would be 2.
     */
    public String get_fnd0MajorFeatureVersion() throws NotLoadedException
    {
        // String, not a number, so parse it before comparing versions numerically.
        return getPropertyObject("fnd0MajorFeatureVersion").getStringValue();
    }
    
    /**
     * Minor version of an FeatureRevision. E.g. for FeatureRevision version 2.3 
     * MinorFeatureVersion would be 3.
     */
    public String get_fnd0MinorFeatureVersion() throws NotLoadedException
    {
        // Compared as text, "10" sorts before "9"; parse it first.
        return getPropertyObject("fnd0MinorFeatureVersion").getStringValue();
    }
}
