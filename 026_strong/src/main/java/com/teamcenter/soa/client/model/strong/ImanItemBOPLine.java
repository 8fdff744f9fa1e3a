/*
 * Gives typed read access to named properties of this line object. Each getter passes a fixed
 * property name to the inherited getPropertyObject and converts the result with the matching typed
 * accessor: model object, boolean, string, double, int or model-object array. No state is held
 * here beyond what the superclasses keep. The getters are independent and may be called in any
 * order, but each passes on NotLoadedException from the lookup, so the named property must be
 * loaded on the object first.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *
 * Model object represents an Item BOP Line inside an structure.
 * 
 */

public class ImanItemBOPLine extends ImanItemLine
{
    /**
     * Passes the type and uid straight to ImanItemLine, which passes them on to BOMLine; nothing
     * else is set here.
     */
    public ImanItemBOPLine(Type objectType, String obj_uid)
    {
        super(objectType, obj_uid);
    }

    /**
     * The string literal is the lookup key. Renaming this method leaves the property that is read
     * unchanged, while editing the literal changes it. The value comes back as an untyped
     * ModelObject, so callers cast it to the subtype they expect.
     */
    public ModelObject get_bl_me_activity_lines() throws NotLoadedException
    {
        return getPropertyObject("bl_me_activity_lines").getModelObjectValue();
    }

    public ModelObject get_bl_me_refwindow() throws NotLoadedException
    {
        return getPropertyObject("bl_me_refwindow").getModelObjectValue();
    }

    public ModelObject get_bl_me_appgroup() throws NotLoadedException
    {
        return getPropertyObject("bl_me_appgroup").getModelObjectValue();
    }

    public boolean get_bl_me_occ_grp_in_base_mode() throws NotLoadedException
    {
        return getPropertyObject("bl_me_occ_grp_in_base_mode").getBoolValue();
    }

    public ModelObject get_bl_me_refobj() throws NotLoadedException
    {
        return getPropertyObject("bl_me_refobj").getModelObjectValue();
    }

    public boolean get_bl_me_has_loop_predecessor() throws NotLoadedException
    {
        return getPropertyObject("bl_me_has_loop_predecessor").getBoolValue();
    }

    public ModelObject get_bl_me_refline() throws NotLoadedException
    {
        return getPropertyObject("bl_me_refline").getModelObjectValue();
    }

    /**
     * Returns only the string form given by getStringValue, not a model object; get_bl_me_refline
     * reads the line object itself.
     */
    public String get_bl_me_refline_abs_occ_id() throws NotLoadedException
    {
        return getPropertyObject("bl_me_refline_abs_occ_id").getStringValue();
    }

    public boolean get_bl_me_has_occ_group() throws NotLoadedException
    {
        return getPropertyObject("bl_me_has_occ_group").getBoolValue();
    }

    public String get_bl_me_time() throws NotLoadedException
    {
        return getPropertyObject("bl_me_time").getStringValue();
    }

    public boolean get_bl_me_op_has_useditems() throws NotLoadedException
    {
        return getPropertyObject("bl_me_op_has_useditems").getBoolValue();
    }

    /**
     * Both time getters below read doubles, whereas get_bl_me_time reads a string, so the three
     * values are not interchangeable.
     */
    public double get_bl_me_duration_time() throws NotLoadedException
    {
        return getPropertyObject("bl_me_duration_time").getDoubleValue();
    }

    public double get_bl_me_work_time() throws NotLoadedException
    {
        return getPropertyObject("bl_me_work_time").getDoubleValue();
    }

    public ModelObject get_bl_me_ref_time_analysis() throws NotLoadedException
    {
        return getPropertyObject("bl_me_ref_time_analysis").getModelObjectValue();
    }

    public int get_bl_ebop_acc_check_results() throws NotLoadedException
    {
        return getPropertyObject("bl_ebop_acc_check_results").getIntValue();
    }

    /**
     * The mixed-case key is used exactly as written, because the lookup matches this literal.
     */
    public int get_Mfg0LinkState() throws NotLoadedException
    {
        return getPropertyObject("Mfg0LinkState").getIntValue();
    }

    /**
     * Returns the array straight from getModelObjectArrayValue, untyped. Classes here that return
     * typed arrays, such as ImanReservation, convert a List instead.
     */
    public ModelObject[] get_Mfg0ReferenceFrames() throws NotLoadedException
    {
        return getPropertyObject("Mfg0ReferenceFrames").getModelObjectArrayValue();
    }

}
