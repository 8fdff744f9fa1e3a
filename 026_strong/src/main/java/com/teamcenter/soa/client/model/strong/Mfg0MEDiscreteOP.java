/*
 * MEOP subtype with a forwarding constructor and no further members.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEDiscreteOP extends MEOP
{
    public Mfg0MEDiscreteOP(Type type, String uid)
    {
        // Forwards type and uid unchanged to MEOP.
        super(type, uid);
    }

}
