/*
 * Subclass of MEOP that adds nothing beyond a forwarding constructor.
 */
package com.teamcenter.soa.client.model.strong;

public class MEEDM extends com.teamcenter.soa.client.model.strong.MEOP
{
    public MEEDM(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
}
