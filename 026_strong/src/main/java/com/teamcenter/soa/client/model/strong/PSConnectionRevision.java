package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly type model object for <b>PSConnectionRevision</b> business objects.
 *
 * 
 */
public class PSConnectionRevision extends ItemRevision 
{
    /**
     * Only forwards the type and uid to ItemRevision; this class adds no properties.
     */
    public PSConnectionRevision( Type type, String uid )
    {
        super( type, uid );
    }
}
