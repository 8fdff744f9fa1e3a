/*
 * Form subclass with only a constructor that forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

public class MEGenericBOPMaster extends com.teamcenter.soa.client.model.strong.Form
{
    public MEGenericBOPMaster(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
}
