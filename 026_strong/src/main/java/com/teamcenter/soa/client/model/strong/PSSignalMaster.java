package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly type model object for <b>PSSignalMaster</b> business objects.
 * 
 */
public class PSSignalMaster extends POM_object 
{
    /**
     * Only forwards the type and uid to POM_object; no accessors.
     */
    public PSSignalMaster( Type type, String uid )
    {
        super( type, uid );
    }
}
