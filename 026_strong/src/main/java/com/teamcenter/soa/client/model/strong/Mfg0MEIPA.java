/*
 * AppearanceGroup subtype that adds no members of its own.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEIPA extends AppearanceGroup
{
    public Mfg0MEIPA(Type type, String uid)
    {
        // Forwards type and uid unchanged to AppearanceGroup.
        super(type, uid);
    }

}
