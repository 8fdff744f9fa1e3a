/*
 * Form subclass that MELDDefaultForm extends; it adds no members.
 */
package com.teamcenter.soa.client.model.strong;

public class MELDBaseForm extends com.teamcenter.soa.client.model.strong.Form
{
    public MELDBaseForm(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
}
