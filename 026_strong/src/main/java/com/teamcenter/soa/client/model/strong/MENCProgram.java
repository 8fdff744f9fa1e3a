/*
 * Subclass of MEActivity adding only a constructor that forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

public class MENCProgram extends com.teamcenter.soa.client.model.strong.MEActivity
{
    public MENCProgram(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
}
