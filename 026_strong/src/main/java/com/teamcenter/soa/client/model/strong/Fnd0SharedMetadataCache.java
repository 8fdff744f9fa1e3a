/*
 * Dataset subtype that adds no members; its constructor only forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public  class Fnd0SharedMetadataCache extends Dataset 
{

    public Fnd0SharedMetadataCache( Type type, String uid )
    {
        super(type, uid );
    }

}
