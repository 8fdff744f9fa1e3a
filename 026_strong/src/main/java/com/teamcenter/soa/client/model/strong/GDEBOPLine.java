package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Line subtype with many read-only accessors. Each reads one named property and throws
 * NotLoadedException if that property was not loaded with the object.
 */
public class GDEBOPLine extends GDELine
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public GDEBOPLine(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * @return the reference value for the get_bl_me_activity_lines property
     * 
     * @throws NotLoadedException
     */
    public ModelObject get_bl_me_activity_lines() throws NotLoadedException
    {
        // The name is plural, but the getter returns a single reference, not an array.
        return getPropertyObject("bl_me_activity_lines").getModelObjectValue();
    }

    /**
     * @return the reference value for the get_bl_me_refwindow property
     * 
     * @throws NotLoadedException
     */
    public ModelObject get_bl_me_refwindow() throws NotLoadedException
    {
        return getPropertyObject("bl_me_refwindow").getModelObjectValue();
    }

    /**
     * @return the reference value for the get_bl_me_appgroup property
     * 
     * @throws NotLoadedException
     */
    public ModelObject get_bl_me_appgroup() throws NotLoadedException
    {
        return getPropertyObject("bl_me_appgroup").getModelObjectValue();
    }

    /**
     * @return the individual value for the get_bl_me_occ_grp_in_base_mode
     *         property
     * 
     * @throws NotLoadedException
     */
    public boolean get_bl_me_occ_grp_in_base_mode() throws NotLoadedException
    {
        // Reads a boolean flag; false means the server value is false, not that the property was
        // missing.
        return getPropertyObject("bl_me_occ_grp_in_base_mode").getBoolValue();
    }

    /**
     * @return the reference value for the get_bl_me_refobj property
     * 
     * @throws NotLoadedException
     */
    public ModelObject get_bl_me_refobj() throws NotLoadedException
    {
        return getPropertyObject("bl_me_refobj").getModelObjectValue();
    }

    /**
     * @return the individual value for the get_bl_me_has_loop_predecessor
     *         property
     * 
     * @throws NotLoadedException
     */
    public boolean get_bl_me_has_loop_predecessor() throws NotLoadedException
    {
        return getPropertyObject("bl_me_has_loop_predecessor").getBoolValue();
    }

    /**
     * @return the reference value for the get_bl_me_refline property
     * 
     * @throws NotLoadedException
     */
    public ModelObject get_bl_me_refline() throws NotLoadedException
    {
        return getPropertyObject("bl_me_refline").getModelObjectValue();
    }

    /**
     * @return the individual value for the get_bl_me_refline_abs_occ_id
     *         property
     * 
     * @throws NotLoadedException
     */
    public String get_bl_me_refline_abs_occ_id() throws NotLoadedException
    {
        // The identifier is a string, separate from the bl_me_refline object reference.
        return getPropertyObject("bl_me_refline_abs_occ_id").getStringValue();
    }

    /**
     * @return the individual value for the get_bl_me_has_occ_group property
     * 
     * @throws NotLoadedException
     */
    public boolean get_bl_me_has_occ_group() throws NotLoadedException
    {
        return getPropertyObject("bl_me_has_occ_group").getBoolValue();
    }

    /**
     * @return the individual value for the get_bl_me_time property
     * 
     * @throws NotLoadedException
     */
    public String get_bl_me_time() throws NotLoadedException
    {
        // Time is read as a string here, while the duration and work times below are doubles.
        return getPropertyObject("bl_me_time").getStringValue();
    }

    /**
     * @return the individual value for the get_bl_me_op_has_useditems property
     * 
     * @throws NotLoadedException
     */
    public boolean get_bl_me_op_has_useditems() throws NotLoadedException
    {
        return getPropertyObject("bl_me_op_has_useditems").getBoolValue();
    }

    /**
     * @return the individual value for the get_bl_me_duration_time property
     * 
     * @throws NotLoadedException
     */
    public double get_bl_me_duration_time() throws NotLoadedException
    {
        // Read as a double with no unit conversion in this class.
        return getPropertyObject("bl_me_duration_time").getDoubleValue();
    }

    /**
     * @return the individual value for the get_bl_me_work_time property
     * 
     * @throws NotLoadedException
     */
    public double get_bl_me_work_time() throws NotLoadedException
    {
        // Read as a double with no unit conversion in this class.
        return getPropertyObject("bl_me_work_time").getDoubleValue();
    }

    /**
     * @return the reference value for the get_bl_me_ref_time_analysis property
     * 
     * @throws NotLoadedException
     */
    public ModelObject get_bl_me_ref_time_analysis() throws NotLoadedException
    {
        return getPropertyObject("bl_me_ref_time_analysis").getModelObjectValue();
    }

    /**
     * @return the individual value for the get_Mfg0LinkState property
     * 
     * @throws NotLoadedException
     */
    public int get_Mfg0LinkState() throws NotLoadedException
    {
        // Raw int state whose codes are not interpreted here.
        return getPropertyObject("Mfg0LinkState").getIntValue();
    }
}
