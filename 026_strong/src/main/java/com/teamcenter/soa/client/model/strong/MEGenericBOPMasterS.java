/*
 * Extends POM_object directly, not Form, and only forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

public class MEGenericBOPMasterS extends com.teamcenter.soa.client.model.strong.POM_object
{
    public MEGenericBOPMasterS(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
}
