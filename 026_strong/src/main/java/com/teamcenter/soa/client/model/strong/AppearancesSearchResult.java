package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class represents the AppearancesSearchResult BusinessObject on the Teamcenter server and
 * provides convenience methods for accessing its properties.
 */
public class AppearancesSearchResult extends RuntimeBusinessObject
{
    /**
     * Create an appearancessearchresult object of the specified type with the specified unique id.
     */
    public AppearancesSearchResult(Type type, String uid)
    {
        // Adds no properties; it only binds this type to RuntimeBusinessObject.
        super(type, uid);
    }

}
