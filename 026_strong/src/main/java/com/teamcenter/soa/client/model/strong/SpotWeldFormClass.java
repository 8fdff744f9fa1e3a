package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * A VT spot weld form class
 */
public class SpotWeldFormClass extends com.teamcenter.soa.client.model.strong.POM_object
{
    /**
     * Type and uid go straight to POM_object; properties are fetched lazily through the getters
     * below.
     */
    public SpotWeldFormClass (com.teamcenter.soa.client.model.Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Estimated sheets welded.
     */
    public int get_Number_of_sheets_welded()
        throws NotLoadedException
    {
        // Read as int; the value is not checked for being positive.
        return getPropertyObject("Number_of_sheets_welded").getIntValue();
    }
    /**
     * Nugget x position.
     */
    public double get_X_pos()
        throws NotLoadedException
    {
        // X_pos, Y_pos and Z_pos together form one nugget position and should be read from the
        // same loaded object.
        return getPropertyObject("X_pos").getDoubleValue();
    }
    /**
     * Nugget y position.
     */
    public double get_Y_pos()
        throws NotLoadedException
    {
        return getPropertyObject("Y_pos").getDoubleValue();
    }
    /**
     * Nugget z position.
     */
    public double get_Z_pos()
        throws NotLoadedException
    {
        return getPropertyObject("Z_pos").getDoubleValue();
    }
    /**
     * Weld output type. Types: SpotWldOutTyp.
     */
    public String get_Output_type()
        throws NotLoadedException
    {
        // Returned as free text; the listed SpotWldOutTyp values are not checked here.
        return getPropertyObject("Output_type").getStringValue();
    }
    /**
     * Weld type: Types: SpotWldTyp.
     */
    public String get_Weld_type()
        throws NotLoadedException
    {
        return getPropertyObject("Weld_type").getStringValue();
    }
    /**
     * Weld class:Types: SpotWldCl.
     */
    public String get_Weld_class()
        throws NotLoadedException
    {
        return getPropertyObject("Weld_class").getStringValue();
    }
    /**
     * Tol value.
     */
    public int get_Tol()
        throws NotLoadedException
    {
        // Unlike most measurements here, Tol is read as an int, not a double.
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
     * Id.
     */
    public String get_Id()
        throws NotLoadedException
    {
        // Id and Group_id are strings, so numeric ordering or comparison is not applied.
        return getPropertyObject("Id").getStringValue();
    }
    /**
     * Group id.
     */
    public String get_Group_id()
        throws NotLoadedException
    {
        return getPropertyObject("Group_id").getStringValue();
    }
    /**
     * Number of welds in group.
     */
    public int get_Number_of_welds_in_group()
        throws NotLoadedException
    {
        // Nothing here checks this count against Weld_group_total.
        return getPropertyObject("Number_of_welds_in_group").getIntValue();
    }
    /**
     * Weld i vector.
     */
    public double get_Weld_i_value()
        throws NotLoadedException
    {
        // The i, j and k components form one weld direction vector; no normalisation is done.
        return getPropertyObject("Weld_i_value").getDoubleValue();
    }
    /**
     * Weld j vector.
     */
    public double get_Weld_j_value()
        throws NotLoadedException
    {
        return getPropertyObject("Weld_j_value").getDoubleValue();
    }
    /**
     * Weld k vector.
     */
    public double get_Weld_k_value()
        throws NotLoadedException
    {
        return getPropertyObject("Weld_k_value").getDoubleValue();
    }
    /**
     * Part number of connected part 1.
     */
    public String get_Connected_part_1()
        throws NotLoadedException
    {
        // Up to four connected parts, each in its own property; an unused slot is read like any
        // other.
        return getPropertyObject("Connected_part_1").getStringValue();
    }
    /**
     * Part number of connected part 2.
     */
    public String get_Connected_part_2()
        throws NotLoadedException
    {
        return getPropertyObject("Connected_part_2").getStringValue();
    }
    /**
     * Part number of connected part 3.
     */
    public String get_Connected_part_3()
        throws NotLoadedException
    {
        return getPropertyObject("Connected_part_3").getStringValue();
    }
    /**
     * Part number of connected part 4.
     */
    public String get_Connected_part_4()
        throws NotLoadedException
    {
        return getPropertyObject("Connected_part_4").getStringValue();
    }
    /**
     * Dimensional KPC controls that need to be used for the spot weld.Types: SpotDimKpcList.
     */
    public String get_Spot_dimensional_ctrl()
        throws NotLoadedException
    {
        // Returned as one string even when it names a list type such as SpotDimKpcList.
        return getPropertyObject("Spot_dimensional_ctrl").getStringValue();
    }
    /**
     * Process KPC controls that need to be used for the spot weld.Types: SpotPrcKpcList.
     */
    public String get_Spot_process_ctrl()
        throws NotLoadedException
    {
        return getPropertyObject("Spot_process_ctrl").getStringValue();
    }
    /**
     * Spot weld KPC. Enter the KPC code for the spot weld.Types: KpcSpotList,VQPartInstanceDe.
     */
    public String get_SPOT_KPC()
        throws NotLoadedException
    {
        return getPropertyObject("SPOT_KPC").getStringValue();
    }
    /**
     * KPC Justification. Justify the KPC designation for the spot weld.
     */
    public String get_Spot_kpc_justification()
        throws NotLoadedException
    {
        return getPropertyObject("Spot_kpc_justification").getStringValue();
    }
    /**
     * Weld designation. Designation of the spot weld.
     */
    public String get_Weld_designation()
        throws NotLoadedException
    {
        return getPropertyObject("Weld_designation").getStringValue();
    }
    /**
     * Cool time1, Cool time2: Cooling time parameters.
     */
    public double get_Cool_time1()
        throws NotLoadedException
    {
        // Cool_time1 and Cool_time2 are two separate properties, each read as a double.
        return getPropertyObject("Cool_time1").getDoubleValue();
    }
    /**
     * Cooling time parameter 2.
     */
    public double get_Cool_time2()
        throws NotLoadedException
    {
        return getPropertyObject("Cool_time2").getDoubleValue();
    }
    /**
     * Any comment regarding the spot weld.
     */
    public String get_Feat_comment()
        throws NotLoadedException
    {
        return getPropertyObject("Feat_comment").getStringValue();
    }
    /**
     * Govt Metal Thickness. Specifies the govt metal thickness parameters.
     */
    public String get_Gov_mtl_thk()
        throws NotLoadedException
    {
        // Thickness is stored as text, not as a number, so arithmetic needs parsing first.
        return getPropertyObject("Gov_mtl_thk").getStringValue();
    }
    /**
     * Hold time, unit is second.
     */
    public double get_Hold_time()
        throws NotLoadedException
    {
        // Stored in seconds; no unit conversion is done here.
        return getPropertyObject("Hold_time").getDoubleValue();
    }
    /**
     * Max current, unit is Ampere.
     */
    public double get_Max_current()
        throws NotLoadedException
    {
        // Stored in amperes, as are Min_current1 and Min_current2; nothing here checks min against
        // max.
        return getPropertyObject("Max_current").getDoubleValue();
    }
    /**
     * Metal combination.
     */
    public String get_Metal_comb()
        throws NotLoadedException
    {
        return getPropertyObject("Metal_comb").getStringValue();
    }
    /**
     * Min current 1: unit is Ampere. min current 2 :unit is ampere.
     */
    public double get_Min_current1()
        throws NotLoadedException
    {
        return getPropertyObject("Min_current1").getDoubleValue();
    }
    /**
     * Min current 1: unit is Ampere. min current 2 :unit is ampere.
     */
    public double get_Min_current2()
        throws NotLoadedException
    {
        return getPropertyObject("Min_current2").getDoubleValue();
    }
    /**
     * Nugget diameter, unit is mm.
     */
    public double get_Nugget_dia()
        throws NotLoadedException
    {
        // Stored in millimetres.
        return getPropertyObject("Nugget_dia").getDoubleValue();
    }
    /**
     * Pulse number1,Pulse number2. Pulse number1 is pulse number for weld1, Pulse number2 is pulse number for weld2.
     */
    public int get_Pulse_num1()
        throws NotLoadedException
    {
        // Pulse_num1 belongs to weld 1 and Pulse_num2 to weld 2; keep them paired.
        return getPropertyObject("Pulse_num1").getIntValue();
    }
    /**
     * Pulse number1,Pulse number2. Pulse number1 is pulse number for weld1, Pulse number2 is pulse number for weld2.
     */
    public int get_Pulse_num2()
        throws NotLoadedException
    {
        return getPropertyObject("Pulse_num2").getIntValue();
    }
    /**
     * Pulse time1,Pulse time2. Pulse time1 is pulse time for weld1, Pulse time2 is pulse time for weld2. Unit is second.
     */
    public double get_Pulse_time1()
        throws NotLoadedException
    {
        // Pulse times are in seconds, paired per weld like the pulse numbers.
        return getPropertyObject("Pulse_time1").getDoubleValue();
    }
    /**
     * Pulse time1,Pulse time2. Pulse time1 is pulse time for weld1, Pulse time2 is pulse time for weld2. Unit is second.
     */
    public double get_Pulse_time2()
        throws NotLoadedException
    {
        return getPropertyObject("Pulse_time2").getDoubleValue();
    }
    /**
     * Resistance value, unit is ohm.
     */
    public double get_Resistance()
        throws NotLoadedException
    {
        // Stored in ohms.
        return getPropertyObject("Resistance").getDoubleValue();
    }
    /**
     * Squeeze time, unit is second.
     */
    public double get_Squeeze_time()
        throws NotLoadedException
    {
        return getPropertyObject("Squeeze_time").getDoubleValue();
    }
    /**
     * Stackup.
     */
    public String get_Stackup()
        throws NotLoadedException
    {
        return getPropertyObject("Stackup").getStringValue();
    }
    /**
     * Weld force, unit is kN.
     */
    public double get_Weld_force()
        throws NotLoadedException
    {
        // Stored in kN, not newtons.
        return getPropertyObject("Weld_force").getDoubleValue();
    }
    /**
     * Minimal weld number of weld groups. Example 2 of 3 means at least 2 welds are needed out of a total of 3 to meet weld requirements.
     */
    public int get_Weld_group_min()
        throws NotLoadedException
    {
        // With 2 of 3, this returns 2 and Weld_group_total returns 3; the min is not checked to be
        // no greater than the total.
        return getPropertyObject("Weld_group_min").getIntValue();
    }
    /**
     * Total number of welds in a weld group. Example 2 of 3 means at least 2 welds are needed out of a total of 3 to meet weld requirements.
     */
    public int get_Weld_group_total()
        throws NotLoadedException
    {
        // The total counterpart of Weld_group_min; for 2 of 3 it returns 3.
        return getPropertyObject("Weld_group_total").getIntValue();
    }
    /**
     * Welding time, unit is second.
     */
    public double get_Weld_time()
        throws NotLoadedException
    {
        // Stored in seconds.
        return getPropertyObject("Weld_time").getDoubleValue();
    }
}
