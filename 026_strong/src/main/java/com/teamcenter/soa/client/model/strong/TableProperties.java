package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
    TableProperties is a subclass of {@link POM_object}.
*/

public class TableProperties extends POM_object
{
    /**
    * Constructor
    */
    public TableProperties(Type type,String uid)
    {
        // Passes type and uid straight to the superclass; this class adds no state or accessors.
        super(type,uid);
    }

}
