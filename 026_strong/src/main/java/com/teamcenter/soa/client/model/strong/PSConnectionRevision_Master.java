package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly type model object for <b>PSConnectionRevision Master</b> business objects.
 * 
 */
public class PSConnectionRevision_Master extends Form
{
    /**
     * Only forwards the type and uid to Form; this class defines no accessors.
     */
    public PSConnectionRevision_Master( Type type, String uid )
    {
        super( type, uid );
    }
}
