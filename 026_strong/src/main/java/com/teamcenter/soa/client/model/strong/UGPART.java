/*
 * Extends Dataset with reads of relation properties, each returned as an untyped ModelObject array
 * straight from the property lookup. It combines the getters of UGALTREP and UGMASTER, so it has
 * both dr_BVRSYNCINFO and dr_APPUID-OBJ along with the shared dr_UGPART and IMAN_ relations. The
 * getters keep no state, can be called in any order, and each one declares NotLoadedException for
 * a relation that has not been loaded.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

@SuppressWarnings("unused")
public class UGPART extends Dataset {
    public UGPART(Type type, String uid)
    {
        super(type, uid);
    }
    /** Part attribute data relation*/
    public ModelObject[] get_dr_UGPART_ATTR() throws NotLoadedException
    {
        // The string literal holds the real, hyphenated property name; the underscore exists only
        // in the Java method name.
        return getPropertyObject("dr_UGPART-ATTR").getModelObjectArrayValue();
    }
    /** Bounding box data relation*/
    public ModelObject[] get_dr_UGPART_BBOX() throws NotLoadedException
    {
        return getPropertyObject("dr_UGPART-BBOX").getModelObjectArrayValue();
    }
    /** Mass properties data relation*/
    public ModelObject[] get_dr_UGPART_MASSPR() throws NotLoadedException
    {
        return getPropertyObject("dr_UGPART-MASSPR").getModelObjectArrayValue();
    }
    /** Part attributes data relation*/
    public ModelObject[] get_dr_UGPART_ATTRIBUTES() throws NotLoadedException
    {
        return getPropertyObject("dr_UGPART-ATTRIBUTES").getModelObjectArrayValue();
    }
    /** BVR Sync Data*/
    public ModelObject[] get_dr_BVRSYNCINFO() throws NotLoadedException
    {
        // The name has no hyphen, so the literal and the method suffix are identical.
        return getPropertyObject("dr_BVRSYNCINFO").getModelObjectArrayValue();
    }
    /** Application UID object data relation*/
    public ModelObject[] get_dr_APPUID_OBJ() throws NotLoadedException
    {
        // The hyphen in APPUID-OBJ appears only in the literal, because a Java identifier cannot
        // contain one.
        return getPropertyObject("dr_APPUID-OBJ").getModelObjectArrayValue();
    }
    /** Promotion Data*/
    public ModelObject[] get_IMAN_UG_promotion() throws NotLoadedException
    {
        return getPropertyObject("IMAN_UG_promotion").getModelObjectArrayValue();
    }
    /** Capture Data*/
    public ModelObject[] get_IMAN_capture() throws NotLoadedException
    {
        return getPropertyObject("IMAN_capture").getModelObjectArrayValue();
    }
    /** WAVE geometry*/
    public ModelObject[] get_IMAN_UG_wave_geometry() throws NotLoadedException
    {
        return getPropertyObject("IMAN_UG_wave_geometry").getModelObjectArrayValue();
    }
    /** WAVE part links*/
    public ModelObject[] get_IMAN_UG_wave_part_link() throws NotLoadedException
    {
        return getPropertyObject("IMAN_UG_wave_part_link").getModelObjectArrayValue();
    }
    /** WAVE positions*/
    public ModelObject[] get_IMAN_UG_wave_position() throws NotLoadedException
    {
        return getPropertyObject("IMAN_UG_wave_position").getModelObjectArrayValue();
    }
    /** Expressions used by UG object*/
    public ModelObject[] get_IMAN_UG_expression() throws NotLoadedException
    {
        return getPropertyObject("IMAN_UG_expression").getModelObjectArrayValue();
    }
    /** Drawings*/
    public ModelObject[] get_IMAN_Drawing() throws NotLoadedException
    {
        return getPropertyObject("IMAN_Drawing").getModelObjectArrayValue();
    }
}
