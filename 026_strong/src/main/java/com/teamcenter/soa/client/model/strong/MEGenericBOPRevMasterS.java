/*
 * Extends POM_object directly rather than Form, adding only a forwarding constructor.
 */
package com.teamcenter.soa.client.model.strong;

public class MEGenericBOPRevMasterS extends com.teamcenter.soa.client.model.strong.POM_object
{
    public MEGenericBOPRevMasterS(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
}
