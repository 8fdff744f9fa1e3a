/*
 * Subtype of MEProcessVersionMaster with a forwarding constructor and nothing else.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEDiscreteOPRevMasterS extends MEProcessVersionMaster
{
    public Mfg0MEDiscreteOPRevMasterS(Type type, String uid)
    {
        // Forwards type and uid unchanged to MEProcessVersionMaster.
        super(type, uid);
    }

}
