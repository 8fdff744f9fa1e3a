package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strong class for business object CAEGeom
 *
 */
public class CAEGeom extends Dataset
{
    /**
     * Constructor for the strong class CAEGeom
     *
     * @param type Teamcenter Business Object Type
     * @param uid Unique identifier for this ModelObject
     */
    public CAEGeom(final Type type, final String uid)
    {
        // The dataset's relation getters below all return arrays of model objects, not strings.
        super(type, uid);
    }

    /**
     * Get the property for dr_UGPART-ATTR of CAEGeom
     * 
     * @return ModelObject[]
     * @throws NotLoadedException
     */
    public ModelObject[] get_dr_UGPART_ATTR() throws NotLoadedException
    {
        // The property name contains a hyphen, which a Java method name cannot, so the method
        // swaps it for an underscore; the literal must keep the hyphen.
        return getPropertyObject("dr_UGPART-ATTR").getModelObjectArrayValue();
    }

    /**
     * Get the property for dr_UGPART-BBOX of CAEGeom
     * 
     * @return ModelObject[]
     * @throws NotLoadedException
     */
    public ModelObject[] get_dr_UGPART_BBOX() throws NotLoadedException
    {
        return getPropertyObject("dr_UGPART-BBOX").getModelObjectArrayValue();
    }

    /**
     * Get the property for dr_UGPART-MASSPR of CAEGeom
     * 
     * @return ModelObject[]
     * @throws NotLoadedException
     */
    public ModelObject[] get_dr_UGPART_MASSPR() throws NotLoadedException
    {
        return getPropertyObject("dr_UGPART-MASSPR").getModelObjectArrayValue();
    }

    /**
     * Get the property for dr_UGPART-ATTRIBUTES of CAEGeom
     * 
     * @return ModelObject[]
     * @throws NotLoadedException
     */
    public ModelObject[] get_dr_UGPART_ATTRIBUTES() throws NotLoadedException
    {
        // The ATTRIBUTES name is separate from the ATTR name above; each has its own getter and
        // its own literal.
        return getPropertyObject("dr_UGPART-ATTRIBUTES").getModelObjectArrayValue();
    }

    /**
     * Get the property for dr_BVRSYNCINFO of CAEGeom
     * 
     * @return ModelObject[]
     * @throws NotLoadedException
     */
    public ModelObject[] get_dr_BVRSYNCINFO() throws NotLoadedException
    {
        // Like the other dr_ getters, this returns the related objects as an array, which may need
        // loading before use.
        return getPropertyObject("dr_BVRSYNCINFO").getModelObjectArrayValue();
    }

    /**
     * Get the property for dr_APPUID-OBJ of CAEGeom
     * 
     * @return ModelObject[]
     * @throws NotLoadedException
     */
    public ModelObject[] get_dr_APPUID_OBJ() throws NotLoadedException
    {
        // Again the hyphen stays in the literal and becomes an underscore only in the method name.
        return getPropertyObject("dr_APPUID-OBJ").getModelObjectArrayValue();
    }

    /**
     * Get the property for IMAN_UG_promotion of CAEGeom
     * 
     * @return ModelObject[]
     * @throws NotLoadedException
     */
    public ModelObject[] get_IMAN_UG_promotion() throws NotLoadedException
    {
        // The IMAN_UG_ names have no hyphen, so the method name matches the property name after
        // the get_ prefix.
        return getPropertyObject("IMAN_UG_promotion").getModelObjectArrayValue();
    }

    /**
     * Get the property for IMAN_UG_wave_geometry of CAEGeom
     * 
     * @return ModelObject[]
     * @throws NotLoadedException
     */
    public ModelObject[] get_IMAN_UG_wave_geometry() throws NotLoadedException
    {
        return getPropertyObject("IMAN_UG_wave_geometry").getModelObjectArrayValue();
    }

    /**
     * Get the property for IMAN_UG_wave_part_link of CAEGeom
     * 
     * @return ModelObject[]
     * @throws NotLoadedException
     */
    public ModelObject[] get_IMAN_UG_wave_part_link() throws NotLoadedException
    {
        return getPropertyObject("IMAN_UG_wave_part_link").getModelObjectArrayValue();
    }

    /**
     * Get the property for IMAN_UG_wave_position of CAEGeom
     * 
     * @return ModelObject[]
     * @throws NotLoadedException
     */
    public ModelObject[] get_IMAN_UG_wave_position() throws NotLoadedException
    {
        return getPropertyObject("IMAN_UG_wave_position").getModelObjectArrayValue();
    }

    /**
     * Get the property for IMAN_UG_expression of CAEGeom
     * 
     * @return ModelObject[]
     * @throws NotLoadedException
     */
    public ModelObject[] get_IMAN_UG_expression() throws NotLoadedException
    {
        return getPropertyObject("IMAN_UG_expression").getModelObjectArrayValue();
    }

}
