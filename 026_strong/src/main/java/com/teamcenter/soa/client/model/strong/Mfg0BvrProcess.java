package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Real Class for type Mfg0BvrProcess
 *
 */
public class Mfg0BvrProcess extends ImanItemBOPLine
{
    /**
     * Constructs an <code>Mfg0BvrProcess</code> object from the specified <code>type</code>
     * and <code>uid</code>.
     *
     * @param type The type information associated with the object.
     * @param uid The client's unique Id for the object.
     */
    public Mfg0BvrProcess(Type type, String uid)
    {
        // Extends ImanItemBOPLine directly, not Mfg0BvrProcessArea. Many getters here repeat
        // same-named keys found there, so renaming a key in one class leaves the other using the
        // old string.
        super(type, uid);
    }

    /**
     * This API returns the property <b>Mfg0container</b>
     *
     * @return class ModelObject
     *
     * @throws NotLoadedException
     */
    public ModelObject get_Mfg0container() throws NotLoadedException
    {
        // Single-valued container, while Mfg0sub_elements below returns an array.
        return (ModelObject)getPropertyObject("Mfg0container").getModelObjectValue();
    }

    /**
     * This API returns the property <b>Mfg0sub_elements</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0sub_elements() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0sub_elements").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0ld_representation</b>
     *
     * @return String
     *
     * @throws NotLoadedException
     */
    public String get_Mfg0ld_representation() throws NotLoadedException
    {
        return getPropertyObject("Mfg0ld_representation").getStringValue();
    }

    /**
     * This API returns the property <b>Mfg0successors</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0successors() throws NotLoadedException
    {
        // Mfg0successors and Mfg0predecessors are different keys from Mfg0prec_const_successors
        // and Mfg0prec_const_predecessors further down. Each pair is fetched independently.
        return (ModelObject[])getPropertyObject("Mfg0successors").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0input_flows</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0input_flows() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0input_flows").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0output_flows</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0output_flows() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0output_flows").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0calc_start_time</b>
     *
     * @return double
     *
     * @throws NotLoadedException
     */
    public double get_Mfg0calc_start_time() throws NotLoadedException
    {
        // Start time and duration are two separate properties read on their own. No end time is
        // computed in this class.
        return getPropertyObject("Mfg0calc_start_time").getDoubleValue();
    }

    /**
     * This API returns the property <b>Mfg0calc_duration</b>
     *
     * @return double
     *
     * @throws NotLoadedException
     */
    public double get_Mfg0calc_duration() throws NotLoadedException
    {
        return getPropertyObject("Mfg0calc_duration").getDoubleValue();
    }

    /**
     * This API returns the property <b>Mfg0implementations</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0implementations() throws NotLoadedException
    {
        // Returned as an array of related objects, fetched by its own key.
        return (ModelObject[])getPropertyObject("Mfg0implementations").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0predecessors</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0predecessors() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0predecessors").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0other_material</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0other_material() throws NotLoadedException
    {
        // The other, assigned and consumed material arrays are each a separate key.
        return (ModelObject[])getPropertyObject("Mfg0other_material").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0assigned_material</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0assigned_material() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0assigned_material").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0consumed_material</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0consumed_material() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0consumed_material").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0all_material</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0all_material() throws NotLoadedException
    {
        // Mfg0all_material is its own property. It is not built here from the other material
        // getters.
        return (ModelObject[])getPropertyObject("Mfg0all_material").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0allocated_feature</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0allocated_feature() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0allocated_feature").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0used_equipment</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0used_equipment() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0used_equipment").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0allocated_time</b>
     *
     * @return double
     *
     * @throws NotLoadedException
     */
    public double get_Mfg0allocated_time() throws NotLoadedException
    {
        // Mfg0allocated_time is a distinct key from Mfg0AllocatedTimeConverted below, and this
        // getter reads only the former.
        return getPropertyObject("Mfg0allocated_time").getDoubleValue();
    }

    /**
     * This API returns the property <b>Mfg0calc_dur_start_time</b>
     *
     * @return double
     *
     * @throws NotLoadedException
     */
    public double get_Mfg0calc_dur_start_time() throws NotLoadedException
    {
        // Distinct key from Mfg0calc_start_time above, though both return a double.
        return getPropertyObject("Mfg0calc_dur_start_time").getDoubleValue();
    }

    /**
     * This API returns the property <b>Mfg0prec_const_predecessors</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0prec_const_predecessors() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0prec_const_predecessors").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0prec_const_successors</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0prec_const_successors() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0prec_const_successors").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0has_origin</b>
     *
     * @return boolean
     *
     * @throws NotLoadedException
     */
    public boolean get_Mfg0has_origin() throws NotLoadedException
    {
        // The flag is its own property. It is not derived here from whether Mfg0origin is null.
        return getPropertyObject("Mfg0has_origin").getBoolValue();
    }

    /**
     * This API returns the property <b>Mfg0origin</b>
     *
     * @return class ModelObject
     *
     * @throws NotLoadedException
     */
    public ModelObject get_Mfg0origin() throws NotLoadedException
    {
        return (ModelObject)getPropertyObject("Mfg0origin").getModelObjectValue();
    }

    /**
     * This API returns the property <b>Mfg0assigned_workarea</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0assigned_workarea() throws NotLoadedException
    {
        // Returns an array, even though the key name is singular.
        return (ModelObject[])getPropertyObject("Mfg0assigned_workarea").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0child_processes</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0child_processes() throws NotLoadedException
    {
        // Child processes, discrete ops and continuous ops are three separate keys. Nothing here
        // checks that they overlap or cover each other.
        return (ModelObject[])getPropertyObject("Mfg0child_processes").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0child_discrete_ops</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0child_discrete_ops() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0child_discrete_ops").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0child_continuous_ops</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0child_continuous_ops() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0child_continuous_ops").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0assembled_IPA</b>
     *
     * @return class ModelObject
     *
     * @throws NotLoadedException
     */
    public ModelObject get_Mfg0assembled_IPA() throws NotLoadedException
    {
        // Single ModelObject, read by its own key.
        return (ModelObject)getPropertyObject("Mfg0assembled_IPA").getModelObjectValue();
    }

    /**
     * This API returns the property <b>Mfg0processResource</b>
     *
     * @return class ModelObject
     *
     * @throws NotLoadedException
     */
    public ModelObject get_Mfg0processResource() throws NotLoadedException
    {
        // Singular key returning one ModelObject. Mfg0BvrProcessArea instead reads
        // Mfg0processResources as an array.
        return (ModelObject)getPropertyObject("Mfg0processResource").getModelObjectValue();
    }

    /**
     * This API returns the property <b>Mfg0project_origin</b>
     *
     * @return class ModelObject
     *
     * @throws NotLoadedException
     */
    public ModelObject get_Mfg0project_origin() throws NotLoadedException
    {
        // Read independently of Mfg0has_project_origin below.
        return (ModelObject)getPropertyObject("Mfg0project_origin").getModelObjectValue();
    }

    /**
     * This API returns the property <b>Mfg0has_project_origin</b>
     *
     * @return boolean
     *
     * @throws NotLoadedException
     */
    public boolean get_Mfg0has_project_origin() throws NotLoadedException
    {
        // Spelled differently from mfg0HasProjectOrigin in Mfg0BvrPlantResource. The two literals
        // are not interchangeable.
        return getPropertyObject("Mfg0has_project_origin").getBoolValue();
    }

    /**
     * This API returns the property <b>Mfg0AllocatedTimeConverted</b>
     *
     * @return double
     *
     * @throws NotLoadedException
     */
    public double get_Mfg0AllocatedTimeConverted() throws NotLoadedException
    {
        // The three *Converted getters each read a stored property. No arithmetic or unit handling
        // happens in this class.
        return getPropertyObject("Mfg0AllocatedTimeConverted").getDoubleValue();
    }

    /**
     * This API returns the property <b>Mfg0EstimatedTimeConverted</b>
     *
     * @return double
     *
     * @throws NotLoadedException
     */
    public double get_Mfg0EstimatedTimeConverted() throws NotLoadedException
    {
        return getPropertyObject("Mfg0EstimatedTimeConverted").getDoubleValue();
    }

    /**
     * This API returns the property <b>Mfg0SimulatedTimeConverted</b>
     *
     * @return double
     *
     * @throws NotLoadedException
     */
    public double get_Mfg0SimulatedTimeConverted() throws NotLoadedException
    {
        return getPropertyObject("Mfg0SimulatedTimeConverted").getDoubleValue();
    }

    /**
     * This API returns the property <b>Mfg0EstimatedTime</b>
     *
     * @return double
     *
     * @throws NotLoadedException
     */
    public double get_Mfg0EstimatedTime() throws NotLoadedException
    {
        // Mfg0EstimatedTime and Mfg0SimulatedTime are separate keys from their *Converted
        // counterparts above.
        return getPropertyObject("Mfg0EstimatedTime").getDoubleValue();
    }

    /**
     * This API returns the property <b>Mfg0MELogicalDesignatorForm</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0MELogicalDesignatorForm() throws NotLoadedException
    {
        // Returns an array, even though the key name reads as a single form.
        return (ModelObject[])getPropertyObject("Mfg0MELogicalDesignatorForm").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0product_logical_assignments</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0product_logical_assignments() throws NotLoadedException
    {
        // Array of related objects read by its own key.
        return (ModelObject[])getPropertyObject("Mfg0product_logical_assignments").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0SimulatedTime</b>
     *
     * @return double
     *
     * @throws NotLoadedException
     */
    public double get_Mfg0SimulatedTime() throws NotLoadedException
    {
        return getPropertyObject("Mfg0SimulatedTime").getDoubleValue();
    }

    /**
     * This API returns the property <b>Mfg0tool_requirements</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0tool_requirements() throws NotLoadedException
    {
        // Array property, fetched separately from the material and equipment arrays.
        return (ModelObject[])getPropertyObject("Mfg0tool_requirements").getModelObjectArrayValue();
    }

}
