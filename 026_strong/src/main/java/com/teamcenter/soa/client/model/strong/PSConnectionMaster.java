package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly type model object for <b>PSConnectionMaster</b> business objects.
 *
 * 
 */
public class PSConnectionMaster extends POM_object 
{
    /**
     * Only forwards the type and uid to POM_object; this class adds no properties.
     */
    public PSConnectionMaster( Type type, String uid )
    {
        super( type, uid );
    }
}
