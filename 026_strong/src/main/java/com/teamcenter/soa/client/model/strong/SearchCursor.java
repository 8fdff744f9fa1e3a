package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class represents an instance of an SearchCursor object
 * @see ModelObject
 */
public class SearchCursor extends RuntimeBusinessObject
{
    
    public SearchCursor(Type type, String uid)
    {
        // Passes type and uid to RuntimeBusinessObject. This class adds no getters.
        super(type, uid);
    }
}
