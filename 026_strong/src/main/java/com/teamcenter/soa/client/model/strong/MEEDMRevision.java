/*
 * Subclass of MEOPRevision that adds nothing beyond a constructor forwarding type and uid.
 */
package com.teamcenter.soa.client.model.strong;

public class MEEDMRevision extends com.teamcenter.soa.client.model.strong.MEOPRevision
{
    public MEEDMRevision(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
}
