package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly type model object for <b>PSSignal</b> business objects.
 * 
 */
public class PSSignal extends Item 
{
    /**
     * Only forwards the type and uid to Item; this class adds no properties.
     */
    public PSSignal( Type type, String uid )
    {
        super( type, uid );
    }
}
