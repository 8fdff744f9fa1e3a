package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly type model object for <b>PSSignal Master</b> business objects.
 * 
 */
public class PSSignal_Master extends Form 
{
    /**
     * Only forwards the type and uid to Form; this class adds no properties.
     */
    public PSSignal_Master( Type type, String uid )
    {
        super( type, uid );
    }
}
