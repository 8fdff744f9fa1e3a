package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly type model object for <b>PSSignalRevision Master</b> business objects.
 * 
 */
public class PSSignalRevision_Master extends Form 
{
    /**
     * Only forwards the type and uid to Form; this class adds no accessors.
     */
    public PSSignalRevision_Master( Type type, String uid )
    {
        super( type, uid );
    }
}
