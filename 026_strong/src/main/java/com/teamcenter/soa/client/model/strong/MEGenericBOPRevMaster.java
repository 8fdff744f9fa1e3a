/*
 * Form subclass with no getters; its constructor only forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

public class MEGenericBOPRevMaster extends com.teamcenter.soa.client.model.strong.Form
{
    public MEGenericBOPRevMaster(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
}
