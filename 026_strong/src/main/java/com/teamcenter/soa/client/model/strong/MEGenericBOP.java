/*
 * Subclass of MEContext whose only member forwards type and uid upward.
 */
package com.teamcenter.soa.client.model.strong;

public class MEGenericBOP extends com.teamcenter.soa.client.model.strong.MEContext
{
    public MEGenericBOP(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
}
