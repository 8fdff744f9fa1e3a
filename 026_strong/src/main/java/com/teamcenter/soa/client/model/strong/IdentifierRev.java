/*
 * Adds no members of its own and reads every property through Identifier's getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class IdentifierRev extends Identifier
{
    public IdentifierRev(Type _type, String _uid)
    {
        super(_type, _uid);
    }
    
}
