package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class represents model object and its properties for business object <b>Mfg0BvrWeldPoint</b>.
 *
 */
public class Mfg0BvrWeldPoint extends Mfg0BvrManufacturingFeature
{
    /**
     * Represents object Mfg0BvrWeldPoint.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0BvrWeldPoint(Type type, String uid)
    {
        // Inherits from Mfg0BvrManufacturingFeature; every accessor below reads a property through
        // getPropertyObject and throws NotLoadedException if that property was not fetched first.
        super(type, uid);
    }

    /**
     * Returns the value of property <b>Mfg0number_of_sheets_welded</b>.
     */
    public int get_Mfg0number_of_sheets_welded() throws NotLoadedException
    {
        // Read as an int, so any fractional value stored on the property is not representable
        // here.
        return getPropertyObject("Mfg0number_of_sheets_welded").getIntValue();
    }

    /**
     * Returns the value of property <b>Mfg0output_type</b>.
     */
    public String get_Mfg0output_type() throws NotLoadedException
    {
        // Read as a string; no parsing or validation happens here.
        return getPropertyObject("Mfg0output_type").getStringValue();
    }

    /**
     * Returns the value of property <b>Mfg0weld_type</b>.
     */
    public String get_Mfg0weld_type() throws NotLoadedException
    {
        return getPropertyObject("Mfg0weld_type").getStringValue();
    }

    /**
     * Returns the value of property <b>Mfg0weld_class</b>.
     */
    public String get_Mfg0weld_class() throws NotLoadedException
    {
        return getPropertyObject("Mfg0weld_class").getStringValue();
    }

    /**
     * Returns the value of property <b>Mfg0tol</b>.
     */
    public int get_Mfg0tol() throws NotLoadedException
    {
        // Read as an int, unlike the double-valued properties elsewhere in this class.
        return getPropertyObject("Mfg0tol").getIntValue();
    }

    /**
     * Returns the value of property <b>Mfg0standard</b>.
     */
    public String get_Mfg0standard() throws NotLoadedException
    {
        return getPropertyObject("Mfg0standard").getStringValue();
    }

    /**
     * Returns the value of property <b>Mfg0id</b>.
     */
    public String get_Mfg0id() throws NotLoadedException
    {
        // Mfg0id is read as a string, like Mfg0group_id below; neither is converted to a number.
        return getPropertyObject("Mfg0id").getStringValue();
    }

    /**
     * Returns the value of property <b>Mfg0group_id</b>.
     */
    public String get_Mfg0group_id() throws NotLoadedException
    {
        return getPropertyObject("Mfg0group_id").getStringValue();
    }

    /**
     * Returns the value of property <b>Mfg0num_of_welds_in_group</b>.
     */
    public int get_Mfg0num_of_welds_in_group() throws NotLoadedException
    {
        // Read as an int; this count is not checked against the weld group accessors further down.
        return getPropertyObject("Mfg0num_of_welds_in_group").getIntValue();
    }

    /**
     * Returns the value of property <b>Mfg0weld_i_value</b>.
     */
    public double get_Mfg0weld_i_value() throws NotLoadedException
    {
        // The i, j and k values are three separate double properties, each loaded and read on its
        // own.
        return getPropertyObject("Mfg0weld_i_value").getDoubleValue();
    }

    /**
     * Returns the value of property <b>Mfg0weld_j_value</b>.
     */
    public double get_Mfg0weld_j_value() throws NotLoadedException
    {
        return getPropertyObject("Mfg0weld_j_value").getDoubleValue();
    }

    /**
     * Returns the value of property <b>Mfg0weld_k_value</b>.
     */
    public double get_Mfg0weld_k_value() throws NotLoadedException
    {
        return getPropertyObject("Mfg0weld_k_value").getDoubleValue();
    }

    /**
     * Returns the value of property <b>Mfg0spot_dimensional_ctrl</b>.
     */
    public String get_Mfg0spot_dimensional_ctrl() throws NotLoadedException
    {
        return getPropertyObject("Mfg0spot_dimensional_ctrl").getStringValue();
    }

    /**
     * Returns the value of property <b>Mfg0spot_process_ctrl</b>.
     */
    public String get_Mfg0spot_process_ctrl() throws NotLoadedException
    {
        return getPropertyObject("Mfg0spot_process_ctrl").getStringValue();
    }

    /**
     * Returns the value of property <b>Mfg0spot_kpc</b>.
     */
    public String get_Mfg0spot_kpc() throws NotLoadedException
    {
        // Read as a string; Mfg0spot_kpc_justification below is a separate property and also a
        // string.
        return getPropertyObject("Mfg0spot_kpc").getStringValue();
    }

    /**
     * Returns the value of property <b>Mfg0spot_kpc_justification</b>.
     */
    public String get_Mfg0spot_kpc_justification() throws NotLoadedException
    {
        return getPropertyObject("Mfg0spot_kpc_justification").getStringValue();
    }

    /**
     * Returns the value of property <b>Mfg0cool_time1</b>.
     */
    public double get_Mfg0cool_time1() throws NotLoadedException
    {
        // The 1 and 2 suffixes name distinct properties; reading one does not load the other.
        return getPropertyObject("Mfg0cool_time1").getDoubleValue();
    }

    /**
     * Returns the value of property <b>Mfg0cool_time2</b>.
     */
    public double get_Mfg0cool_time2() throws NotLoadedException
    {
        return getPropertyObject("Mfg0cool_time2").getDoubleValue();
    }

    /**
     * Returns the value of property <b>Mfg0feat_comment</b>.
     */
    public String get_Mfg0feat_comment() throws NotLoadedException
    {
        return getPropertyObject("Mfg0feat_comment").getStringValue();
    }

    /**
     * Returns the value of property <b>Mfg0gov_mtl_thk</b>.
     */
    public String get_Mfg0gov_mtl_thk() throws NotLoadedException
    {
        // Returned as a string rather than a number, so callers must parse it themselves.
        return getPropertyObject("Mfg0gov_mtl_thk").getStringValue();
    }

    /**
     * Returns the value of property <b>Mfg0hold_time</b>.
     */
    public double get_Mfg0hold_time() throws NotLoadedException
    {
        return getPropertyObject("Mfg0hold_time").getDoubleValue();
    }

    /**
     * Returns the value of property <b>Mfg0max_current</b>.
     */
    public double get_Mfg0max_current() throws NotLoadedException
    {
        return getPropertyObject("Mfg0max_current").getDoubleValue();
    }

    /**
     * Returns the value of property <b>Mfg0metal_comb</b>.
     */
    public String get_Mfg0metal_comb() throws NotLoadedException
    {
        return getPropertyObject("Mfg0metal_comb").getStringValue();
    }

    /**
     * Returns the value of property <b>Mfg0min_current1</b>.
     */
    public double get_Mfg0min_current1() throws NotLoadedException
    {
        // Mfg0min_current1 and Mfg0min_current2 are independent doubles; Mfg0max_current above is
        // also separate.
        return getPropertyObject("Mfg0min_current1").getDoubleValue();
    }

    /**
     * Returns the value of property <b>Mfg0min_current2</b>.
     */
    public double get_Mfg0min_current2() throws NotLoadedException
    {
        return getPropertyObject("Mfg0min_current2").getDoubleValue();
    }

    /**
     * Returns the value of property <b>Mfg0nugget_dia</b>.
     */
    public double get_Mfg0nugget_dia() throws NotLoadedException
    {
        return getPropertyObject("Mfg0nugget_dia").getDoubleValue();
    }

    /**
     * Returns the value of property <b>Mfg0pulse_num1</b>.
     */
    public int get_Mfg0pulse_num1() throws NotLoadedException
    {
        // The pulse counts are ints, while the pulse times below are doubles.
        return getPropertyObject("Mfg0pulse_num1").getIntValue();
    }

    /**
     * Returns the value of property <b>Mfg0pulse_num2</b>.
     */
    public int get_Mfg0pulse_num2() throws NotLoadedException
    {
        return getPropertyObject("Mfg0pulse_num2").getIntValue();
    }

    /**
     * Returns the value of property <b>Mfg0pulse_time1</b>.
     */
    public double get_Mfg0pulse_time1() throws NotLoadedException
    {
        return getPropertyObject("Mfg0pulse_time1").getDoubleValue();
    }

    /**
     * Returns the value of property <b>Mfg0pulse_time2</b>.
     */
    public double get_Mfg0pulse_time2() throws NotLoadedException
    {
        return getPropertyObject("Mfg0pulse_time2").getDoubleValue();
    }

    /**
     * Returns the value of property <b>Mfg0resistance</b>.
     */
    public double get_Mfg0resistance() throws NotLoadedException
    {
        return getPropertyObject("Mfg0resistance").getDoubleValue();
    }

    /**
     * Returns the value of property <b>Mfg0squeeze_time</b>.
     */
    public double get_Mfg0squeeze_time() throws NotLoadedException
    {
        return getPropertyObject("Mfg0squeeze_time").getDoubleValue();
    }

    /**
     * Returns the value of property <b>Mfg0stackup</b>.
     */
    public String get_Mfg0stackup() throws NotLoadedException
    {
        return getPropertyObject("Mfg0stackup").getStringValue();
    }

    /**
     * Returns the value of property <b>Mfg0weld_force</b>.
     */
    public double get_Mfg0weld_force() throws NotLoadedException
    {
        return getPropertyObject("Mfg0weld_force").getDoubleValue();
    }

    /**
     * Returns the value of property <b>Mfg0weld_group_min</b>.
     */
    public int get_Mfg0weld_group_min() throws NotLoadedException
    {
        // Read as an int; no check against Mfg0weld_group_total happens here.
        return getPropertyObject("Mfg0weld_group_min").getIntValue();
    }

    /**
     * Returns the value of property <b>Mfg0weld_group_total</b>.
     */
    public int get_Mfg0weld_group_total() throws NotLoadedException
    {
        // Read as an int; no check against Mfg0weld_group_min or Mfg0num_of_welds_in_group happens
        // here.
        return getPropertyObject("Mfg0weld_group_total").getIntValue();
    }

    /**
     * Returns the value of property <b>Mfg0weld_time</b>.
     */
    public double get_Mfg0weld_time() throws NotLoadedException
    {
        return getPropertyObject("Mfg0weld_time").getDoubleValue();
    }

    /**
     * Returns the value of property <b>Mfg0designation</b>.
     */
    public String get_Mfg0designation() throws NotLoadedException
    {
        return getPropertyObject("Mfg0designation").getStringValue();
    }

    /**
     * Returns the value of property <b>Mfg0symbol_name</b>.
     */
    public String get_Mfg0symbol_name() throws NotLoadedException
    {
        // Read as a string; no parsing or validation happens here.
        return getPropertyObject("Mfg0symbol_name").getStringValue();
    }
}
