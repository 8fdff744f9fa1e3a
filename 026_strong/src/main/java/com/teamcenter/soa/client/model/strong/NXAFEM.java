package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The stub class representing the NXAFEM business object.
 */
public class NXAFEM extends Dataset
{

    /**
     * The constructor for the NXAFEM class.
     * @param type The client data model type of the NXAFEM.
     * @param uid The UID of the NXAFEM.
     */
    public NXAFEM(final Type type, final String uid)
    {
        // Passes type and uid unchanged to Dataset; the rest of this class consists of getters for
        // reference arrays.
        super(type, uid);
    }

    /**
     * The property representing the <CODE>dr_UGPART-ATTR</CODE> property.
     * @return  dr_UGPART_ATTR
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public ModelObject[] get_dr_UGPART_ATTR() throws NotLoadedException
    {
        // The server key uses a hyphen, but a hyphen is not allowed in a Java name, so the method
        // name uses an underscore.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("dr_UGPART-ATTR");
        return temp.getModelObjectArrayValue();
    }

    /**
     * The property representing the <CODE>dr_UGPART-BBOX</CODE> property.
     * @return  dr_UGPART_BBOX
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public ModelObject[] get_dr_UGPART_BBOX() throws NotLoadedException
    {
        // The key keeps its hyphen, as in "dr_UGPART-BBOX"; changing it to an underscore to match
        // the method name would break the lookup.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("dr_UGPART-BBOX");
        return temp.getModelObjectArrayValue();
    }

    /**
     * The property representing the <CODE>dr_UGPART-MASSPR</CODE> property.
     * @return  dr_UGPART_MASSPR
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public ModelObject[] get_dr_UGPART_MASSPR() throws NotLoadedException
    {
        // The key keeps its hyphen; only the Java method name replaces it with an underscore.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("dr_UGPART-MASSPR");
        return temp.getModelObjectArrayValue();
    }

    /**
     * The property representing the <CODE>dr_UGPART-ATTRIBUTES</CODE> property.
     * @return  dr_UGPART_ATTRIBUTES
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public ModelObject[] get_dr_UGPART_ATTRIBUTES() throws NotLoadedException
    {
        // This key differs from "dr_UGPART-ATTR" only by its suffix, so the two must not be mixed
        // up when editing.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("dr_UGPART-ATTRIBUTES");
        return temp.getModelObjectArrayValue();
    }

    /**
     * The property representing the <CODE>dr_APPUID-OBJ</CODE> property.
     * @return  dr_APPUID_OBJ
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public ModelObject[] get_dr_APPUID_OBJ() throws NotLoadedException
    {
        // The key keeps its hyphen; only the Java method name replaces it with an underscore.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("dr_APPUID-OBJ");
        return temp.getModelObjectArrayValue();
    }

    /**
     * The property representing the <CODE>IMAN_UG_promotion</CODE> property.
     * @return  IMAN_UG_promotion
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public ModelObject[] get_IMAN_UG_promotion() throws NotLoadedException
    {
        // Elements are returned as plain ModelObject values without a cast, so the caller must
        // check each type itself.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("IMAN_UG_promotion");
        return temp.getModelObjectArrayValue();
    }

    /**
     * The property representing the <CODE>IMAN_UG_wave_geometry</CODE> property.
     * @return  IMAN_UG_wave_geometry
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public ModelObject[] get_IMAN_UG_wave_geometry() throws NotLoadedException
    {
        // The key has no hyphen, so the method name matches it exactly.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("IMAN_UG_wave_geometry");
        return temp.getModelObjectArrayValue();
    }

    /**
     * The property representing the <CODE>IMAN_UG_wave_part_link</CODE> property.
     * @return  IMAN_UG_wave_part_link
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public ModelObject[] get_IMAN_UG_wave_part_link() throws NotLoadedException
    {
        // Elements are returned as plain ModelObject values without a cast, so the caller must
        // check each type itself.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("IMAN_UG_wave_part_link");
        return temp.getModelObjectArrayValue();
    }

    /**
     * The property representing the <CODE>IMAN_UG_wave_position</CODE> property.
     * @return  IMAN_UG_wave_position
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public ModelObject[] get_IMAN_UG_wave_position() throws NotLoadedException
    {
        // Elements are returned as plain ModelObject values without a cast, so the caller must
        // check each type itself.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("IMAN_UG_wave_position");
        return temp.getModelObjectArrayValue();
    }

    /**
     * The property representing the <CODE>IMAN_UG_expression</CODE> property.
     * @return  IMAN_UG_expression
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public ModelObject[] get_IMAN_UG_expression() throws NotLoadedException
    {
        // Elements are returned as plain ModelObject values without a cast, so the caller must
        // check each type itself.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("IMAN_UG_expression");
        return temp.getModelObjectArrayValue();
    }
}
