/*
 * MEWorkarea subclass whose constructor only forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

public class MELine extends com.teamcenter.soa.client.model.strong.MEWorkarea
{
    public MELine(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
}
