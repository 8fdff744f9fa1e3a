package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly type model object for <b>PSSignalRevMaster</b> business objects.
 * 
 */
public class PSSignalRevMaster extends POM_object 
{
    /**
     * Only forwards the type and uid to POM_object; this class adds no accessors.
     */
    public PSSignalRevMaster( Type type, String uid )
    {
        super( type, uid );
    }
}
