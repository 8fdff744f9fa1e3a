/*
 * Dataset subclass with no members beyond a constructor forwarding type and uid.
 */
package com.teamcenter.soa.client.model.strong;

public class MEMachineDriver extends com.teamcenter.soa.client.model.strong.Dataset
{
    public MEMachineDriver(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
}
