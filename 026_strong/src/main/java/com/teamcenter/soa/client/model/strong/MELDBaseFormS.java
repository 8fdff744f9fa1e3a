/*
 * POM_object subclass that MELDDefaultFormS extends; it adds no members.
 */
package com.teamcenter.soa.client.model.strong;

public class MELDBaseFormS extends com.teamcenter.soa.client.model.strong.POM_object
{
    public MELDBaseFormS(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
}
