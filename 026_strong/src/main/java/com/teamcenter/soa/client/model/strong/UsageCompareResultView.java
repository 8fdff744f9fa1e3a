package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The UsageCompareResultView class represents the UsageCompareResultView Business Object
 * in the Teamcenter Data Model. 
 * 
 * 
 */
public class UsageCompareResultView extends AppearanceGroup
{
    /**
     * Constructor
     *
     * @param _type The type of the object
     * @param _uid The UID of the object
     */
    public UsageCompareResultView(Type _type, String _uid)
    {
        // No properties of its own; everything comes from AppearanceGroup.
        super(_type, _uid);
    }
    
}
