/*
 * Gives typed, read-only access to the properties of a weld point model object, building on the
 * inherited manufacturing feature class. Each getter hands a fixed property name to the inherited
 * getPropertyObject and converts the result with the accessor that matches its return type:
 * getDoubleValue for double getters, getIntValue for int getters and getStringValue for String
 * getters. The class keeps no fields of its own, so every value comes from the inherited property
 * store. A NotLoadedException raised during the lookup passes straight to the caller.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Mfg0BvrBopWeldPoint extends Mfg0BvrBopManufacturingFeature
{
    /**
     * Forwards type and uid to the superclass unchanged and does nothing more, so a weld point
     * carries no state beyond what the superclass sets up.
     */
    public Mfg0BvrBopWeldPoint(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The string literal is the only link to the property: renaming this method leaves the lookup
     * alone, while editing the literal reads a different property.
     */
    public double get_Mfg0cool_time1() throws NotLoadedException
    {
        return getPropertyObject("Mfg0cool_time1").getDoubleValue();
    }

    /**
     * Mfg0cool_time2 is fetched by its own call, independent of Mfg0cool_time1, and either read
     * can throw NotLoadedException on its own.
     */
    public double get_Mfg0cool_time2() throws NotLoadedException
    {
        return getPropertyObject("Mfg0cool_time2").getDoubleValue();
    }

    public String get_Mfg0designation() throws NotLoadedException
    {
        return getPropertyObject("Mfg0designation").getStringValue();
    }

    public String get_Mfg0feat_comment() throws NotLoadedException
    {
        return getPropertyObject("Mfg0feat_comment").getStringValue();
    }

    /**
     * Returned as a String, not a number, so a caller that needs to compute with this value must
     * parse the text itself.
     */
    public String get_Mfg0gov_mtl_thk() throws NotLoadedException
    {
        return getPropertyObject("Mfg0gov_mtl_thk").getStringValue();
    }

    public String get_Mfg0group_id() throws NotLoadedException
    {
        return getPropertyObject("Mfg0group_id").getStringValue();
    }

    public double get_Mfg0hold_time() throws NotLoadedException
    {
        return getPropertyObject("Mfg0hold_time").getDoubleValue();
    }

    public String get_Mfg0id() throws NotLoadedException
    {
        return getPropertyObject("Mfg0id").getStringValue();
    }

    /**
     * Each current getter reads its own property, and nothing here checks that Mfg0max_current is
     * at least Mfg0min_current1 or Mfg0min_current2.
     */
    public double get_Mfg0max_current() throws NotLoadedException
    {
        return getPropertyObject("Mfg0max_current").getDoubleValue();
    }

    public String get_Mfg0metal_comb() throws NotLoadedException
    {
        return getPropertyObject("Mfg0metal_comb").getStringValue();
    }

    public double get_Mfg0min_current1() throws NotLoadedException
    {
        return getPropertyObject("Mfg0min_current1").getDoubleValue();
    }

    public double get_Mfg0min_current2() throws NotLoadedException
    {
        return getPropertyObject("Mfg0min_current2").getDoubleValue();
    }

    public double get_Mfg0nugget_dia() throws NotLoadedException
    {
        return getPropertyObject("Mfg0nugget_dia").getDoubleValue();
    }

    /**
     * Read with getIntValue, so the count arrives as a Java int, and no check ties it to the group
     * minimum or total read further down.
     */
    public int get_Mfg0num_of_welds_in_group() throws NotLoadedException
    {
        return getPropertyObject("Mfg0num_of_welds_in_group").getIntValue();
    }

    public int get_Mfg0number_of_sheets_welded() throws NotLoadedException
    {
        return getPropertyObject("Mfg0number_of_sheets_welded").getIntValue();
    }

    public String get_Mfg0output_type() throws NotLoadedException
    {
        return getPropertyObject("Mfg0output_type").getStringValue();
    }

    /**
     * Pulse numbers come back as int, while the matching pulse times below come back as double;
     * when editing, keep the accessor in step with the return type.
     */
    public int get_Mfg0pulse_num1() throws NotLoadedException
    {
        return getPropertyObject("Mfg0pulse_num1").getIntValue();
    }

    public int get_Mfg0pulse_num2() throws NotLoadedException
    {
        return getPropertyObject("Mfg0pulse_num2").getIntValue();
    }

    public double get_Mfg0pulse_time1() throws NotLoadedException
    {
        return getPropertyObject("Mfg0pulse_time1").getDoubleValue();
    }

    public double get_Mfg0pulse_time2() throws NotLoadedException
    {
        return getPropertyObject("Mfg0pulse_time2").getDoubleValue();
    }

    public double get_Mfg0resistance() throws NotLoadedException
    {
        return getPropertyObject("Mfg0resistance").getDoubleValue();
    }

    public String get_Mfg0spot_dimensional_ctrl() throws NotLoadedException
    {
        return getPropertyObject("Mfg0spot_dimensional_ctrl").getStringValue();
    }

    public String get_Mfg0spot_kpc() throws NotLoadedException
    {
        return getPropertyObject("Mfg0spot_kpc").getStringValue();
    }

    public String get_Mfg0spot_kpc_justification() throws NotLoadedException
    {
        return getPropertyObject("Mfg0spot_kpc_justification").getStringValue();
    }

    public String get_Mfg0spot_process_ctrl() throws NotLoadedException
    {
        return getPropertyObject("Mfg0spot_process_ctrl").getStringValue();
    }

    /**
     * Squeeze, hold and weld time are three independent double reads, so any sum or sequence of
     * them is left to the caller.
     */
    public double get_Mfg0squeeze_time() throws NotLoadedException
    {
        return getPropertyObject("Mfg0squeeze_time").getDoubleValue();
    }

    public String get_Mfg0stackup() throws NotLoadedException
    {
        return getPropertyObject("Mfg0stackup").getStringValue();
    }

    public String get_Mfg0standard() throws NotLoadedException
    {
        return getPropertyObject("Mfg0standard").getStringValue();
    }

    /**
     * Unlike most measured values here, this one is read as an int, so a caller always sees a
     * whole number.
     */
    public int get_Mfg0tol() throws NotLoadedException
    {
        return getPropertyObject("Mfg0tol").getIntValue();
    }

    public String get_Mfg0weld_class() throws NotLoadedException
    {
        return getPropertyObject("Mfg0weld_class").getStringValue();
    }

    public double get_Mfg0weld_force() throws NotLoadedException
    {
        return getPropertyObject("Mfg0weld_force").getDoubleValue();
    }

    public int get_Mfg0weld_group_min() throws NotLoadedException
    {
        return getPropertyObject("Mfg0weld_group_min").getIntValue();
    }

    public int get_Mfg0weld_group_total() throws NotLoadedException
    {
        return getPropertyObject("Mfg0weld_group_total").getIntValue();
    }

    /**
     * The i, j and k values are fetched one property at a time. A caller building a vector from
     * them needs all three loaded, since any single read can throw NotLoadedException.
     */
    public double get_Mfg0weld_i_value() throws NotLoadedException
    {
        return getPropertyObject("Mfg0weld_i_value").getDoubleValue();
    }

    public double get_Mfg0weld_j_value() throws NotLoadedException
    {
        return getPropertyObject("Mfg0weld_j_value").getDoubleValue();
    }

    public double get_Mfg0weld_k_value() throws NotLoadedException
    {
        return getPropertyObject("Mfg0weld_k_value").getDoubleValue();
    }

    public double get_Mfg0weld_time() throws NotLoadedException
    {
        return getPropertyObject("Mfg0weld_time").getDoubleValue();
    }

    public String get_Mfg0weld_type() throws NotLoadedException
    {
        return getPropertyObject("Mfg0weld_type").getStringValue();
    }
}
