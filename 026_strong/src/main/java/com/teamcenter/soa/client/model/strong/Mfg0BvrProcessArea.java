package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Real Class for type Mfg0BvrProcessArea
 *
 */
public class Mfg0BvrProcessArea extends ImanItemBOPLine
{
    /**
     * Constructs an <code>Mfg0BvrProcessArea</code> object from the specified <code>type</code>
     * and <code>uid</code>.
     *
     * @param type The type information associated with the object.
     * @param uid The client's unique Id for the object.
     */
    public Mfg0BvrProcessArea(Type type, String uid)
    {
        // Extends ImanItemBOPLine directly. Mfg0BvrPlantBOP and Mfg0BvrProcessLine extend this
        // class and inherit every getter here. Keys shared with Mfg0BvrProcess are repeated, not
        // reused.
        super(type, uid);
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
        // Predecessors and successors are separate array properties, each fetched on its own.
        return (ModelObject[])getPropertyObject("Mfg0predecessors").getModelObjectArrayValue();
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
     * This API returns the property <b>Mfg0all_material</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0all_material() throws NotLoadedException
    {
        // Mfg0all_material is its own key. It is not assembled here from the consumed, other and
        // assigned getters below.
        return (ModelObject[])getPropertyObject("Mfg0all_material").getModelObjectArrayValue();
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
        // Distinct from Mfg0AllocatedTimeConverted further down; this getter reads only
        // Mfg0allocated_time.
        return getPropertyObject("Mfg0allocated_time").getDoubleValue();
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
     * This API returns the property <b>Mfg0calc_start_time</b>
     *
     * @return double
     *
     * @throws NotLoadedException
     */
    public double get_Mfg0calc_start_time() throws NotLoadedException
    {
        return getPropertyObject("Mfg0calc_start_time").getDoubleValue();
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
        return getPropertyObject("Mfg0calc_dur_start_time").getDoubleValue();
    }

    /**
     * This API returns the property <b>Mfg0allocated_ops</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0allocated_ops() throws NotLoadedException
    {
        // Allocated, plant-specific and none-plant-specific ops are three separate keys. Nothing
        // here checks that the latter two partition the first.
        return (ModelObject[])getPropertyObject("Mfg0allocated_ops").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0plant_specific_ops</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0plant_specific_ops() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0plant_specific_ops").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0none_plant_specific_ops</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0none_plant_specific_ops() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0none_plant_specific_ops").getModelObjectArrayValue();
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
     * This API returns the property <b>Mfg0other_material</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0other_material() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0other_material").getModelObjectArrayValue();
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
     * This API returns the property <b>Mfg0cycle_time</b>
     *
     * @return double
     *
     * @throws NotLoadedException
     */
    public double get_Mfg0cycle_time() throws NotLoadedException
    {
        // Cycle time, worker count, capacity and work content are each read on their own. No ratio
        // between them is computed in this class.
        return getPropertyObject("Mfg0cycle_time").getDoubleValue();
    }

    /**
     * This API returns the property <b>Mfg0worker_count</b>
     *
     * @return double
     *
     * @throws NotLoadedException
     */
    public double get_Mfg0worker_count() throws NotLoadedException
    {
        // Read as a double, not an int, so fractional values come through unchanged. Casting to
        // int truncates: 2.5 becomes 2.
        return getPropertyObject("Mfg0worker_count").getDoubleValue();
    }

    /**
     * This API returns the property <b>Mfg0capacity</b>
     *
     * @return double
     *
     * @throws NotLoadedException
     */
    public double get_Mfg0capacity() throws NotLoadedException
    {
        return getPropertyObject("Mfg0capacity").getDoubleValue();
    }

    /**
     * This API returns the property <b>Mfg0work_content</b>
     *
     * @return double
     *
     * @throws NotLoadedException
     */
    public double get_Mfg0work_content() throws NotLoadedException
    {
        return getPropertyObject("Mfg0work_content").getDoubleValue();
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
        return (ModelObject[])getPropertyObject("Mfg0assigned_workarea").getModelObjectArrayValue();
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
        // Single-valued, while Mfg0sub_elements returns an array.
        return (ModelObject)getPropertyObject("Mfg0container").getModelObjectValue();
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
        // Child processes, discrete ops and continuous ops are three separate keys.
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
        return (ModelObject)getPropertyObject("Mfg0assembled_IPA").getModelObjectValue();
    }

    /**
     * This API returns the property <b>Mfg0Carpet</b>
     *
     * @return class ModelObject
     *
     * @throws NotLoadedException
     */
    public ModelObject get_Mfg0Carpet() throws NotLoadedException
    {
        // Single ModelObject, read by its own key.
        return (ModelObject)getPropertyObject("Mfg0Carpet").getModelObjectValue();
    }

    /**
     * This API returns the property <b>Mfg0Direction</b>
     *
     * @return String
     *
     * @throws NotLoadedException
     */
    public String get_Mfg0Direction() throws NotLoadedException
    {
        // A String property. It is distinct from the Mfg0control_direction key read in Mfg0BvrPLP.
        return getPropertyObject("Mfg0Direction").getStringValue();
    }

    /**
     * This API returns the property <b>Mfg0PositionDiagram</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0PositionDiagram() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0PositionDiagram").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0processResources</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0processResources() throws NotLoadedException
    {
        // Plural key returning an array. Mfg0BvrProcess reads the singular Mfg0processResource as
        // one ModelObject instead.
        return (ModelObject[])getPropertyObject("Mfg0processResources").getModelObjectArrayValue();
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
        // The flag is a separate property from Mfg0project_origin. It is not derived here from
        // that value being null.
        return getPropertyObject("Mfg0has_project_origin").getBoolValue();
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
        return (ModelObject)getPropertyObject("Mfg0project_origin").getModelObjectValue();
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
        // Only the allocated time has a converted getter in this class. The estimated and
        // simulated converted getters exist only in Mfg0BvrProcess.
        return getPropertyObject("Mfg0AllocatedTimeConverted").getDoubleValue();
    }

    /**
     * This API returns the property <b>Mfg0linkedBOEObject</b>
     *
     * @return class ModelObject
     *
     * @throws NotLoadedException
     */
    public ModelObject get_Mfg0linkedBOEObject() throws NotLoadedException
    {
        // Single ModelObject, read by its own key.
        return (ModelObject)getPropertyObject("Mfg0linkedBOEObject").getModelObjectValue();
    }

    /**
     * This API returns the property <b>Mfg0DefaultStationSizeComp</b>
     *
     * @return int[]
     *
     * @throws NotLoadedException
     */
    public int[] get_Mfg0DefaultStationSizeComp() throws NotLoadedException
    {
        // Returns the int[] as is, so check its length before indexing. Mfg0BvrPlantBOP inherits
        // this and also reads the separate Mfg0StationSize key.
        return getPropertyObject("Mfg0DefaultStationSizeComp").getIntArrayValue();
    }

}
