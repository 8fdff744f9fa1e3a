/*
 * MEOPRevision subclass whose single member, the constructor, forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

public class MENCMachining_Revision extends com.teamcenter.soa.client.model.strong.MEOPRevision
{
    public MENCMachining_Revision(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
}
