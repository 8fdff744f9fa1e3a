package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Used for DLF Attribute Form description
 */
public class DLF_Attribute_Form extends Form
{
    /**
     * Creates a modifiable instance of DLF_Attribute_Form
     * @param type   the type of this object.
     * @param uid    Teamcenter unique identifier.
     */
    public DLF_Attribute_Form(Type type, String uid)
    {
        // The property set below is the same as in DLFFormClass, but this class extends Form.
        super(type, uid);
    }

    /** gets the Dlf_i_value property */
    public double get_Dlf_i_value() throws NotLoadedException
    {
        // Each getter reads one named property and throws NotLoadedException if that property was
        // not loaded before the call.
        return getPropertyObject("Dlf_i_value").getDoubleValue();
    }

    /** gets the Dlf_j_value property */
    public double get_Dlf_j_value() throws NotLoadedException
    {
        return getPropertyObject("Dlf_j_value").getDoubleValue();
    }

    /** gets the Dlf_k_value property */
    public double get_Dlf_k_value() throws NotLoadedException
    {
        return getPropertyObject("Dlf_k_value").getDoubleValue();
    }

    /** gets the Type property */
    public String get_Type() throws NotLoadedException
    {
        // get_Type reads a string property named Type; it is separate from the Type object passed
        // to the constructor.
        return getPropertyObject("Type").getStringValue();
    }

    /** gets the Section_plane_name property */
    public String get_Section_plane_name() throws NotLoadedException
    {
        return getPropertyObject("Section_plane_name").getStringValue();
    }

    /** gets the Id property */
    public String get_Id() throws NotLoadedException
    {
        return getPropertyObject("Id").getStringValue();
    }

    /** gets the Control_direction property */
    public String get_Control_direction() throws NotLoadedException
    {
        return getPropertyObject("Control_direction").getStringValue();
    }

    /** gets the Fixed_location property */
    public boolean get_Fixed_location() throws NotLoadedException
    {
        // Boolean properties come back as primitives, so these getters cannot return null.
        return getPropertyObject("Fixed_location").getBoolValue();
    }

    /** gets the Mature property */
    public boolean get_Mature() throws NotLoadedException
    {
        return getPropertyObject("Mature").getBoolValue();
    }

    /** gets the Direction_of_check property */
    public String get_Direction_of_check() throws NotLoadedException
    {
        return getPropertyObject("Direction_of_check").getStringValue();
    }

    /** gets the Body_section_line property */
    public String get_Body_section_line() throws NotLoadedException
    {
        return getPropertyObject("Body_section_line").getStringValue();
    }

    /** gets the Connected_part_1 property */
    public String get_Connected_part_1() throws NotLoadedException
    {
        // The nine Connected_part properties are separate single strings, not one array, so each
        // has to be loaded on its own.
        return getPropertyObject("Connected_part_1").getStringValue();
    }

    /** gets the Connected_part_2 property */
    public String get_Connected_part_2() throws NotLoadedException
    {
        return getPropertyObject("Connected_part_2").getStringValue();
    }

    /** gets the Connected_part_3 property */
    public String get_Connected_part_3() throws NotLoadedException
    {
        return getPropertyObject("Connected_part_3").getStringValue();
    }

    /** gets the Connected_part_4 property */
    public String get_Connected_part_4() throws NotLoadedException
    {
        return getPropertyObject("Connected_part_4").getStringValue();
    }

    /** gets the Connected_part_5 property */
    public String get_Connected_part_5() throws NotLoadedException
    {
        return getPropertyObject("Connected_part_5").getStringValue();
    }

    /** gets the Connected_part_6 property */
    public String get_Connected_part_6() throws NotLoadedException
    {
        return getPropertyObject("Connected_part_6").getStringValue();
    }

    /** gets the Connected_part_7 property */
    public String get_Connected_part_7() throws NotLoadedException
    {
        return getPropertyObject("Connected_part_7").getStringValue();
    }

    /** gets the Connected_part_8 property */
    public String get_Connected_part_8() throws NotLoadedException
    {
        return getPropertyObject("Connected_part_8").getStringValue();
    }

    /** gets the Connected_part_9 property */
    public String get_Connected_part_9() throws NotLoadedException
    {
        return getPropertyObject("Connected_part_9").getStringValue();
    }

    /** gets the Mfg0CSYS_i_value property */
    public double get_Mfg0CSYS_i_value() throws NotLoadedException
    {
        // The Mfg0 prefixed properties are read the same way as the others; each one must also be
        // loaded before its getter is called.
        return getPropertyObject("Mfg0CSYS_i_value").getDoubleValue();
    }

    /** gets the Mfg0CSYS_j_value property */
    public double get_Mfg0CSYS_j_value() throws NotLoadedException
    {
        return getPropertyObject("Mfg0CSYS_j_value").getDoubleValue();
    }

    /** gets the Mfg0CSYS_k_value property */
    public double get_Mfg0CSYS_k_value() throws NotLoadedException
    {
        return getPropertyObject("Mfg0CSYS_k_value").getDoubleValue();
    }

    /** gets the Mfg0Datum_Type property */
    public String get_Mfg0Datum_Type() throws NotLoadedException
    {
        return getPropertyObject("Mfg0Datum_Type").getStringValue();
    }

    /** gets the Mfg0Major_cntl_coordinate property */
    public String get_Mfg0Major_cntl_coordinate() throws NotLoadedException
    {
        return getPropertyObject("Mfg0Major_cntl_coordinate").getStringValue();
    }

    /** gets the Mfg0x_pos property */
    public double get_Mfg0x_pos() throws NotLoadedException
    {
        // The x, y and z positions are returned as primitive doubles, so these getters cannot
        // return null.
        return getPropertyObject("Mfg0x_pos").getDoubleValue();
    }

    /** gets the Mfg0y_pos property */
    public double get_Mfg0y_pos() throws NotLoadedException
    {
        return getPropertyObject("Mfg0y_pos").getDoubleValue();
    }

    /** gets the Mfg0z_pos property */
    public double get_Mfg0z_pos() throws NotLoadedException
    {
        return getPropertyObject("Mfg0z_pos").getDoubleValue();
    }

    /** gets the Mfg0cntrl_i_direction property */
    public boolean get_Mfg0cntrl_i_direction() throws NotLoadedException
    {
        // The control direction flags for i, j and k are separate boolean properties read one at a
        // time.
        return getPropertyObject("Mfg0cntrl_i_direction").getBoolValue();
    }

    /** gets the Mfg0cntrl_j_direction property */
    public boolean get_Mfg0cntrl_j_direction() throws NotLoadedException
    {
        return getPropertyObject("Mfg0cntrl_j_direction").getBoolValue();
    }

    /** gets the Mfg0cntrl_k_direction property */
    public boolean get_Mfg0cntrl_k_direction() throws NotLoadedException
    {
        return getPropertyObject("Mfg0cntrl_k_direction").getBoolValue();
    }
}
