package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Occurrence carrying quantity, instance number and transform values. Typed reference getters cast
 * the result, so a reference of the wrong type throws ClassCastException.
 */
public class GDEOccurrence extends POM_object
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public GDEOccurrence(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * @return the individual value for the get_occ_name property
     * 
     * @throws NotLoadedException
     */
    public String get_occ_name() throws NotLoadedException
    {
        return getPropertyObject("occ_name").getStringValue();
    }

    /**
     * @return the reference value for the get_occ_thread property
     * 
     * @throws NotLoadedException
     */
    public PSOccurrenceThread get_occ_thread() throws NotLoadedException
    {
        // A cast on a null reference still returns null; only a reference of the wrong type fails.
        return (PSOccurrenceThread) getPropertyObject("occ_thread").getModelObjectValue();
    }

    /**
     * @return the reference value for the get_parent_gde_bvr property
     * 
     * @throws NotLoadedException
     */
    public GDEbvr get_parent_gde_bvr() throws NotLoadedException
    {
        return (GDEbvr) getPropertyObject("parent_gde_bvr").getModelObjectValue();
    }

    /**
     * @return the reference value for the get_occ_type property
     * 
     * @throws NotLoadedException
     */
    public PSOccurrenceType get_occ_type() throws NotLoadedException
    {
        return (PSOccurrenceType) getPropertyObject("occ_type").getModelObjectValue();
    }

    /**
     * @return the individual value for the get_qty_value property
     * 
     * @throws NotLoadedException
     */
    public double get_qty_value() throws NotLoadedException
    {
        // Quantity is a double, so it can hold fractional amounts.
        return getPropertyObject("qty_value").getDoubleValue();
    }

    /**
     * @return the individual value for the get_instance_number property
     * 
     * @throws NotLoadedException
     */
    public int get_instance_number() throws NotLoadedException
    {
        return getPropertyObject("instance_number").getIntValue();
    }

    /**
     * @return the individual value for the get_ext_transform_rot00 property
     * 
     * @throws NotLoadedException
     */
    public double get_ext_transform_rot00() throws NotLoadedException
    {
        // Each transform entry is read as its own property; none is computed from the
        // ext_transform array.
        return getPropertyObject("ext_transform_rot00").getDoubleValue();
    }

    /**
     * @return the individual value for the get_ext_transform_rot10 property
     * 
     * @throws NotLoadedException
     */
    public double get_ext_transform_rot10() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot10").getDoubleValue();
    }

    /**
     * @return the individual value for the get_ext_transform_rot20 property
     * 
     * @throws NotLoadedException
     */
    public double get_ext_transform_rot20() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot20").getDoubleValue();
    }

    /**
     * @return the individual value for the get_ext_transform_per0 property
     * 
     * @throws NotLoadedException
     */
    public double get_ext_transform_per0() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_per0").getDoubleValue();
    }

    /**
     * @return the individual value for the get_ext_transform_rot01 property
     * 
     * @throws NotLoadedException
     */
    public double get_ext_transform_rot01() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot01").getDoubleValue();
    }

    /**
     * @return the individual value for the get_ext_transform_rot11 property
     * 
     * @throws NotLoadedException
     */
    public double get_ext_transform_rot11() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot11").getDoubleValue();
    }

    /**
     * @return the individual value for the get_ext_transform_rot21 property
     * 
     * @throws NotLoadedException
     */
    public double get_ext_transform_rot21() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot21").getDoubleValue();
    }

    /**
     * @return the individual value for the get_ext_transform_per1 property
     * 
     * @throws NotLoadedException
     */
    public double get_ext_transform_per1() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_per1").getDoubleValue();
    }

    /**
     * @return the individual value for the get_ext_transform_rot02 property
     * 
     * @throws NotLoadedException
     */
    public double get_ext_transform_rot02() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot02").getDoubleValue();
    }

    /**
     * @return the individual value for the get_ext_transform_rot12 property
     * 
     * @throws NotLoadedException
     */
    public double get_ext_transform_rot12() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot12").getDoubleValue();
    }

    /**
     * @return the individual value for the get_ext_transform_rot22 property
     * 
     * @throws NotLoadedException
     */
    public double get_ext_transform_rot22() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot22").getDoubleValue();
    }

    /**
     * @return the individual value for the get_ext_transform_per2 property
     * 
     * @throws NotLoadedException
     */
    public double get_ext_transform_per2() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_per2").getDoubleValue();
    }

    /**
     * @return the individual value for the get_ext_transform_tra0 property
     * 
     * @throws NotLoadedException
     */
    public double get_ext_transform_tra0() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_tra0").getDoubleValue();
    }

    /**
     * @return the individual value for the get_ext_transform_tra1 property
     * 
     * @throws NotLoadedException
     */
    public double get_ext_transform_tra1() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_tra1").getDoubleValue();
    }

    /**
     * @return the individual value for the get_ext_transform_tra2 property
     * 
     * @throws NotLoadedException
     */
    public double get_ext_transform_tra2() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_tra2").getDoubleValue();
    }

    /**
     * @return the individual value for the get_ext_transform_invscale property
     * 
     * @throws NotLoadedException
     */
    public double get_ext_transform_invscale() throws NotLoadedException
    {
        // Returned as stored; this code never divides by it, so a zero value causes no error here.
        return getPropertyObject("ext_transform_invscale").getDoubleValue();
    }

    /**
     * @return the reference value for the get_notes_ref property
     * 
     * @throws NotLoadedException
     */
    public PSOccurrenceNotes get_notes_ref() throws NotLoadedException
    {
        return (PSOccurrenceNotes) getPropertyObject("notes_ref").getModelObjectValue();
    }

    /**
     * @return the reference value for the get_gde_object property
     * 
     * @throws NotLoadedException
     */
    public GeneralDesignElement get_gde_object() throws NotLoadedException
    {
        return (GeneralDesignElement) getPropertyObject("gde_object").getModelObjectValue();
    }

    /**
     * @return the array value for the get_ext_transform property
     * 
     * @throws NotLoadedException
     */
    public double[] get_ext_transform() throws NotLoadedException
    {
        // Whole transform array with no length check; whether it matches the single-entry
        // properties is not checked here.
        return getPropertyObject("ext_transform").getDoubleArrayValue();
    }
}
