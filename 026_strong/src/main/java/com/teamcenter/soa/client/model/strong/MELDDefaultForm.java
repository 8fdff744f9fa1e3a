/*
 * Extends MELDBaseForm with one getter that reads Mfg0logical_designator as a String and declares
 * NotLoadedException. The property name is passed with its exact case.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

public class MELDDefaultForm extends com.teamcenter.soa.client.model.strong.MELDBaseForm
{
    public MELDDefaultForm(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
    public String get_Mfg0logical_designator() throws NotLoadedException { return getPropertyObject("Mfg0logical_designator").getStringValue(); } 
}
