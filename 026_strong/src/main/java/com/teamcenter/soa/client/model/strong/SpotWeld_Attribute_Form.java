package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Form holding the attributes of a spot weld.
 */
public class SpotWeld_Attribute_Form extends com.teamcenter.soa.client.model.strong.Form
{
    /**
     * Form version with the same property names and types as SpotWeldFormClass, so code reading
     * either class can use the same property names.
     */
    public SpotWeld_Attribute_Form (com.teamcenter.soa.client.model.Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Estimated number of sheets welded.
     */
    public int get_Number_of_sheets_welded()
        throws NotLoadedException
    {
        // Read as int; the value is not checked.
        return getPropertyObject("Number_of_sheets_welded").getIntValue();
    }
    /**
     * Nugget X position.
     */
    public double get_X_pos()
        throws NotLoadedException
    {
        // X, Y and Z together give one nugget position.
        return getPropertyObject("X_pos").getDoubleValue();
    }
    /**
     * Nugget Y position.
     */
    public double get_Y_pos()
        throws NotLoadedException
    {
        return getPropertyObject("Y_pos").getDoubleValue();
    }
    /**
     * Nugget Z position.
     */
    public double get_Z_pos()
        throws NotLoadedException
    {
        return getPropertyObject("Z_pos").getDoubleValue();
    }
    /**
     * Weld output type.Types: SpotWldOutTyp.
     */
    public String get_Output_type()
        throws NotLoadedException
    {
        return getPropertyObject("Output_type").getStringValue();
    }
    /**
     * Weld type.Types: SpotWldTyp.
     */
    public String get_Weld_type()
        throws NotLoadedException
    {
        return getPropertyObject("Weld_type").getStringValue();
    }
    /**
     * Weld class.Types: SpotWldCl.
     */
    public String get_Weld_class()
        throws NotLoadedException
    {
        return getPropertyObject("Weld_class").getStringValue();
    }
    /**
     * Weld nugget diameter tolerance.
     */
    public int get_Tol()
        throws NotLoadedException
    {
        // Tolerance is an int while the nugget diameter is a double in mm.
        return getPropertyObject("Tol").getIntValue();
    }
    /**
     * Standard.
     */
    public String get_Standard()
        throws NotLoadedException
    {
        return getPropertyObject("Standard").getStringValue();
    }
    /**
     * Nugget ID.
     */
    public String get_Id()
        throws NotLoadedException
    {
        // Nugget ID and Group ID are strings, not numbers.
        return getPropertyObject("Id").getStringValue();
    }
    /**
     * Group ID.
     */
    public String get_Group_id()
        throws NotLoadedException
    {
        return getPropertyObject("Group_id").getStringValue();
    }
    /**
     * Number of welds in this group.
     */
    public int get_Number_of_welds_in_group()
        throws NotLoadedException
    {
        // Not checked against Weld_group_total.
        return getPropertyObject("Number_of_welds_in_group").getIntValue();
    }
    /**
     * Weld axis vector direction (i).
     */
    public double get_Weld_i_value()
        throws NotLoadedException
    {
        // The i, j and k components form one axis direction; not normalised here.
        return getPropertyObject("Weld_i_value").getDoubleValue();
    }
    /**
     * Weld axis vector direction (j).
     */
    public double get_Weld_j_value()
        throws NotLoadedException
    {
        return getPropertyObject("Weld_j_value").getDoubleValue();
    }
    /**
     * Weld axis vector direction (k).
     */
    public double get_Weld_k_value()
        throws NotLoadedException
    {
        return getPropertyObject("Weld_k_value").getDoubleValue();
    }
    /**
     * Connected sheet met part 1 number.
     */
    public String get_Connected_part_1()
        throws NotLoadedException
    {
        // Four fixed part slots; an empty slot still reads as a string.
        return getPropertyObject("Connected_part_1").getStringValue();
    }
    /**
     * Connected sheet met part 2 number.
     */
    public String get_Connected_part_2()
        throws NotLoadedException
    {
        return getPropertyObject("Connected_part_2").getStringValue();
    }
    /**
     * Connected sheet met part 3 number.
     */
    public String get_Connected_part_3()
        throws NotLoadedException
    {
        return getPropertyObject("Connected_part_3").getStringValue();
    }
    /**
     * Connected sheet met part 4 number.
     */
    public String get_Connected_part_4()
        throws NotLoadedException
    {
        return getPropertyObject("Connected_part_4").getStringValue();
    }
    /**
     * KPC.
     */
    public String get_Spot_dimensional_ctrl()
        throws NotLoadedException
    {
        // Dimensional KPC control, returned as a single string.
        return getPropertyObject("Spot_dimensional_ctrl").getStringValue();
    }
    /**
     * Spotwld process kpc.Types: SpotPrcKpcList.
     */
    public String get_Spot_process_ctrl()
        throws NotLoadedException
    {
        return getPropertyObject("Spot_process_ctrl").getStringValue();
    }
    /**
     * Spotwld kpc code.Types: KpcSpotList, VQPartInstanceDe.
     */
    public String get_SPOT_KPC()
        throws NotLoadedException
    {
        // The code value is not checked against KpcSpotList or VQPartInstanceDe.
        return getPropertyObject("SPOT_KPC").getStringValue();
    }
    /**
     * KPC justification.
     */
    public String get_Spot_kpc_justification()
        throws NotLoadedException
    {
        return getPropertyObject("Spot_kpc_justification").getStringValue();
    }
    /**
     * Weld Specification Designation.
     */
    public String get_Weld_designation()
        throws NotLoadedException
    {
        return getPropertyObject("Weld_designation").getStringValue();
    }
    /**
     * Cool time 1 parameter (second).
     */
    public double get_Cool_time1()
        throws NotLoadedException
    {
        // Seconds, as for Cool_time2.
        return getPropertyObject("Cool_time1").getDoubleValue();
    }
    /**
     * Cool time 2 parameter (second).
     */
    public double get_Cool_time2()
        throws NotLoadedException
    {
        return getPropertyObject("Cool_time2").getDoubleValue();
    }
    /**
     * Comment.
     */
    public String get_Feat_comment()
        throws NotLoadedException
    {
        return getPropertyObject("Feat_comment").getStringValue();
    }
    /**
     * Gov Max Metal Thickness.
     */
    public String get_Gov_mtl_thk()
        throws NotLoadedException
    {
        // Stored as text, not a number.
        return getPropertyObject("Gov_mtl_thk").getStringValue();
    }
    /**
     *  Hold time parameter.
     */
    public double get_Hold_time()
        throws NotLoadedException
    {
        // No unit is given in this form; SpotWeldFormClass documents its hold time in seconds.
        return getPropertyObject("Hold_time").getDoubleValue();
    }
    /**
     *  Max current parameter (Amp).
     */
    public double get_Max_current()
        throws NotLoadedException
    {
        // Amperes, as are both minimum currents.
        return getPropertyObject("Max_current").getDoubleValue();
    }
    /**
     *  Metal combination.
     */
    public String get_Metal_comb()
        throws NotLoadedException
    {
        return getPropertyObject("Metal_comb").getStringValue();
    }
    /**
     *  Min current 1 parameter (Amp).
     */
    public double get_Min_current1()
        throws NotLoadedException
    {
        return getPropertyObject("Min_current1").getDoubleValue();
    }
    /**
     *  Min current 2 parameter (Amp).
     */
    public double get_Min_current2()
        throws NotLoadedException
    {
        return getPropertyObject("Min_current2").getDoubleValue();
    }
    /**
     *  Nugget diameter (mm).
     */
    public double get_Nugget_dia()
        throws NotLoadedException
    {
        // Millimetres.
        return getPropertyObject("Nugget_dia").getDoubleValue();
    }
    /**
     *  Number of pulses 1.
     */
    public int get_Pulse_num1()
        throws NotLoadedException
    {
        // Pulse count for weld 1; Pulse_num2 is for weld 2.
        return getPropertyObject("Pulse_num1").getIntValue();
    }
    /**
     *  Number of pulses 2.
     */
    public int get_Pulse_num2()
        throws NotLoadedException
    {
        return getPropertyObject("Pulse_num2").getIntValue();
    }
    /**
     *  Pulse time 1 parameter (second).
     */
    public double get_Pulse_time1()
        throws NotLoadedException
    {
        // Seconds; paired per weld with the pulse counts.
        return getPropertyObject("Pulse_time1").getDoubleValue();
    }
    /**
     *  Pulse time 2 parameter (second).
     */
    public double get_Pulse_time2()
        throws NotLoadedException
    {
        return getPropertyObject("Pulse_time2").getDoubleValue();
    }
    /**
     *  Resistance value (ohm).
     */
    public double get_Resistance()
        throws NotLoadedException
    {
        // Ohms.
        return getPropertyObject("Resistance").getDoubleValue();
    }
    /**
     *  Squeeze time parameter (second).
     */
    public double get_Squeeze_time()
        throws NotLoadedException
    {
        return getPropertyObject("Squeeze_time").getDoubleValue();
    }
    /**
     *  Stackup.
     */
    public String get_Stackup()
        throws NotLoadedException
    {
        return getPropertyObject("Stackup").getStringValue();
    }
    /**
     *  Weld force parameter (kN).
     */
    public double get_Weld_force()
        throws NotLoadedException
    {
        // Kilonewtons.
        return getPropertyObject("Weld_force").getDoubleValue();
    }
    /**
     *  Minimum number of welds required in the group.
     */
    public int get_Weld_group_min()
        throws NotLoadedException
    {
        // For 2 of 3 this returns 2; nothing here checks it against the total.
        return getPropertyObject("Weld_group_min").getIntValue();
    }
    /**
     *  Number of welds in the group.
     */
    public int get_Weld_group_total()
        throws NotLoadedException
    {
        // For 2 of 3 this returns 3.
        return getPropertyObject("Weld_group_total").getIntValue();
    }
    /**
     *  Weld time parameter (second).
     */
    public double get_Weld_time()
        throws NotLoadedException
    {
        return getPropertyObject("Weld_time").getDoubleValue();
    }
}
