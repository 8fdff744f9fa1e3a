package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly type model object for <b>PSConnectionRevMaster</b> business objects.
 * 
 */
public class PSConnectionRevMaster extends POM_object 
{
    /**
     * Only forwards the type and uid to POM_object; this class defines no accessors.
     */
    public PSConnectionRevMaster( Type type, String uid )
    {
        super( type, uid );
    }
}
