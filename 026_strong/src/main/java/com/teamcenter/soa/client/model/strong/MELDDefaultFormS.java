/*
 * Has the same single getter as MELDDefaultForm, reading Mfg0logical_designator as a String, but
 * it builds on MELDBaseFormS and so on POM_object.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

public class MELDDefaultFormS extends com.teamcenter.soa.client.model.strong.MELDBaseFormS
{
    public MELDDefaultFormS(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
    public String get_Mfg0logical_designator() throws NotLoadedException { return getPropertyObject("Mfg0logical_designator").getStringValue(); } 
}
