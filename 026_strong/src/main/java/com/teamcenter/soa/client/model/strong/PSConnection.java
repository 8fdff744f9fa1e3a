package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly type model object for <b>PSConnection</b> business objects.
 *
 * 
 */
public class PSConnection extends Item
{
    /**
     * Only forwards the type and uid to Item; this class adds no properties.
     */
    public PSConnection( Type type, String uid )
    {
        super( type, uid );
    }
}
