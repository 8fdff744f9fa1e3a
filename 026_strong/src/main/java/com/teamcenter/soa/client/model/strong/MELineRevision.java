/*
 * MEWorkareaRevision subclass whose only member forwards type and uid upward.
 */
package com.teamcenter.soa.client.model.strong;

public class MELineRevision extends com.teamcenter.soa.client.model.strong.MEWorkareaRevision
{
    public MELineRevision(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
}
