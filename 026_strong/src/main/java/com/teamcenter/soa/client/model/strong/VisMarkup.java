/*
 * Subclass of ImanRelation with no members of its own; the constructor forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class VisMarkup extends ImanRelation 
{
    public VisMarkup( Type type, String uid ) {
        super( type, uid );
    }
}
