/*
 * DistributionList subclass with no members of its own; the constructor forwards type and uid
 * unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class WAIAAppDList extends DistributionList 
{
    public WAIAAppDList( Type type, String uid ) {
        super( type, uid );
    }
}
