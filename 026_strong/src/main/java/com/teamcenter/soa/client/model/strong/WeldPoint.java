/*
 * PSConnection subclass with no members of its own; the constructor forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class WeldPoint extends PSConnection 
{
    public WeldPoint( Type type, String uid ) {
        super( type, uid );
    }
}
