/*
 * MEOP subclass; its only member forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

public class MEMilling extends com.teamcenter.soa.client.model.strong.MEOP
{
    public MEMilling(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
}
