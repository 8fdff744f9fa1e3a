/*
 * Subclass of MEOPRevision that adds only a constructor forwarding type and uid.
 */
package com.teamcenter.soa.client.model.strong;

public class MEMilling_Revision extends com.teamcenter.soa.client.model.strong.MEOPRevision
{
    public MEMilling_Revision(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
}
