/*
 * MEOPRevision subclass with nothing beyond a constructor forwarding type and uid.
 */
package com.teamcenter.soa.client.model.strong;

public class MEMillTurnRevision extends com.teamcenter.soa.client.model.strong.MEOPRevision
{
    public MEMillTurnRevision(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
}
