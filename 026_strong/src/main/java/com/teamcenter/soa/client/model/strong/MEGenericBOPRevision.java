/*
 * Subclass of MEContextRevision whose only member passes type and uid to the parent.
 */
package com.teamcenter.soa.client.model.strong;

public class MEGenericBOPRevision extends com.teamcenter.soa.client.model.strong.MEContextRevision
{
    public MEGenericBOPRevision(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
}
