/*
 * Gives typed access to the properties of an operation line. Links to other operations, flows,
 * materials, equipment and origins come back as single ModelObjects or arrays, and timing values
 * come back as doubles. Every getter passes a fixed name to the inherited getPropertyObject and
 * converts the result, so no value is cached or computed here, and the timing getters only read
 * stored values. Mfg0BvrContinuousJoinOperation and Mfg0BvrDiscreteJoinOperation subclass this
 * class, so a change to any getter reaches them too.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Mfg0BvrOperation extends ImanItemBOPLine
{
    /**
     * Forwards type and uid unchanged. The class holds no fields, so construction sets up nothing
     * beyond what the superclass does.
     */
    public Mfg0BvrOperation(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_Mfg0ld_representation() throws NotLoadedException
    {
        return getPropertyObject("Mfg0ld_representation").getStringValue();
    }

    /**
     * Successors and predecessors are two separate array reads, and nothing here checks that an
     * operation listed as a successor lists this one as a predecessor.
     */
    public ModelObject[] get_Mfg0successors() throws NotLoadedException
    {
        return getPropertyObject("Mfg0successors").getModelObjectArrayValue();
    }

    /**
     * Flow elements are typed only as ModelObject, so a caller wanting the Mfg0BvrFlow getters
     * must check the runtime type before casting.
     */
    public ModelObject[] get_Mfg0input_flows() throws NotLoadedException
    {
        return getPropertyObject("Mfg0input_flows").getModelObjectArrayValue();
    }

    public ModelObject[] get_Mfg0output_flows() throws NotLoadedException
    {
        return getPropertyObject("Mfg0output_flows").getModelObjectArrayValue();
    }

    /**
     * Start time and duration are read as stored doubles and this class adds nothing to them, so
     * an end time is the caller's sum; for example, 10.0 plus 2.5 gives 12.5.
     */
    public double get_Mfg0calc_start_time() throws NotLoadedException
    {
        return getPropertyObject("Mfg0calc_start_time").getDoubleValue();
    }

    public double get_Mfg0calc_duration() throws NotLoadedException
    {
        return getPropertyObject("Mfg0calc_duration").getDoubleValue();
    }

    public ModelObject get_Mfg0implements() throws NotLoadedException
    {
        return getPropertyObject("Mfg0implements").getModelObjectValue();
    }

    public ModelObject[] get_Mfg0implementations() throws NotLoadedException
    {
        return getPropertyObject("Mfg0implementations").getModelObjectArrayValue();
    }

    public ModelObject[] get_Mfg0predecessors() throws NotLoadedException
    {
        return getPropertyObject("Mfg0predecessors").getModelObjectArrayValue();
    }

    public ModelObject[] get_Mfg0other_material() throws NotLoadedException
    {
        return getPropertyObject("Mfg0other_material").getModelObjectArrayValue();
    }

    public ModelObject[] get_Mfg0consumed_material() throws NotLoadedException
    {
        return getPropertyObject("Mfg0consumed_material").getModelObjectArrayValue();
    }

    public ModelObject[] get_Mfg0handled_material() throws NotLoadedException
    {
        return getPropertyObject("Mfg0handled_material").getModelObjectArrayValue();
    }

    public ModelObject[] get_Mfg0assembled_material() throws NotLoadedException
    {
        return getPropertyObject("Mfg0assembled_material").getModelObjectArrayValue();
    }

    public ModelObject[] get_Mfg0disassembled_material() throws NotLoadedException
    {
        return getPropertyObject("Mfg0disassembled_material").getModelObjectArrayValue();
    }

    /**
     * Mfg0all_material is fetched as its own property and is not assembled here from the consumed,
     * handled, assembled, disassembled and other lists, so the two views agree only as far as the
     * stored data does.
     */
    public ModelObject[] get_Mfg0all_material() throws NotLoadedException
    {
        return getPropertyObject("Mfg0all_material").getModelObjectArrayValue();
    }

    public ModelObject[] get_Mfg0allocated_features() throws NotLoadedException
    {
        return getPropertyObject("Mfg0allocated_features").getModelObjectArrayValue();
    }

    public ModelObject[] get_Mfg0used_equipment() throws NotLoadedException
    {
        return getPropertyObject("Mfg0used_equipment").getModelObjectArrayValue();
    }

    public double get_Mfg0allocated_time() throws NotLoadedException
    {
        return getPropertyObject("Mfg0allocated_time").getDoubleValue();
    }

    public double get_Mfg0calc_dur_start_time() throws NotLoadedException
    {
        return getPropertyObject("Mfg0calc_dur_start_time").getDoubleValue();
    }

    /**
     * Mfg0prec_const_successors is a separate property from Mfg0successors. The two are not merged
     * here, so callers must pick the one they need.
     */
    public ModelObject[] get_Mfg0prec_const_successors() throws NotLoadedException
    {
        return getPropertyObject("Mfg0prec_const_successors").getModelObjectArrayValue();
    }

    public ModelObject[] get_Mfg0prec_const_predecessors() throws NotLoadedException
    {
        return getPropertyObject("Mfg0prec_const_predecessors").getModelObjectArrayValue();
    }

    /**
     * The flag and Mfg0origin below are independent reads with nothing here tying them together,
     * so a caller deciding on the flag still makes a second lookup for the origin.
     */
    public boolean get_Mfg0has_origin() throws NotLoadedException
    {
        return getPropertyObject("Mfg0has_origin").getBoolValue();
    }

    public ModelObject get_Mfg0origin() throws NotLoadedException
    {
        return getPropertyObject("Mfg0origin").getModelObjectValue();
    }

    public ModelObject[] get_Mfg0assigned_workarea() throws NotLoadedException
    {
        return getPropertyObject("Mfg0assigned_workarea").getModelObjectArrayValue();
    }

    public ModelObject get_Mfg0container() throws NotLoadedException
    {
        return getPropertyObject("Mfg0container").getModelObjectValue();
    }

    public double get_Mfg0probability() throws NotLoadedException
    {
        return getPropertyObject("Mfg0probability").getDoubleValue();
    }

    /**
     * Reads the same property name as the getter in Mfg0BvrCompOP.
     */
    public ModelObject[] get_Mfg0ExecPositions() throws NotLoadedException
    {
        return getPropertyObject("Mfg0ExecPositions").getModelObjectArrayValue();
    }

    public ModelObject get_Mfg0processResource() throws NotLoadedException
    {
        return getPropertyObject("Mfg0processResource").getModelObjectValue();
    }

    public boolean get_Mfg0has_project_origin() throws NotLoadedException
    {
        return getPropertyObject("Mfg0has_project_origin").getBoolValue();
    }

    public ModelObject get_Mfg0project_origin() throws NotLoadedException
    {
        return getPropertyObject("Mfg0project_origin").getModelObjectValue();
    }

    /**
     * The converted times are separate stored properties. No conversion happens in this class, so
     * a converted value is never recomputed here from Mfg0allocated_time.
     */
    public double get_Mfg0AllocatedTimeConverted() throws NotLoadedException
    {
        return getPropertyObject("Mfg0AllocatedTimeConverted").getDoubleValue();
    }

    public double get_Mfg0EstimatedTimeConverted() throws NotLoadedException
    {
        return getPropertyObject("Mfg0EstimatedTimeConverted").getDoubleValue();
    }

    public double get_Mfg0SimulatedTimeConverted() throws NotLoadedException
    {
        return getPropertyObject("Mfg0SimulatedTimeConverted").getDoubleValue();
    }

    public double get_Mfg0EstimatedTime() throws NotLoadedException
    {
        return getPropertyObject("Mfg0EstimatedTime").getDoubleValue();
    }

    public ModelObject[] get_Mfg0MELogicalDesignatorForm() throws NotLoadedException
    {
        return getPropertyObject("Mfg0MELogicalDesignatorForm").getModelObjectArrayValue();
    }

    public ModelObject[] get_Mfg0MERelatedProduct() throws NotLoadedException
    {
        return getPropertyObject("Mfg0MERelatedProduct").getModelObjectArrayValue();
    }

    public ModelObject[] get_Mfg0product_logical_assignments() throws NotLoadedException
    {
        return getPropertyObject("Mfg0product_logical_assignments").getModelObjectArrayValue();
    }

    public double get_Mfg0SimulatedTime() throws NotLoadedException
    {
        return getPropertyObject("Mfg0SimulatedTime").getDoubleValue();
    }

    public ModelObject[] get_Mfg0tool_requirements() throws NotLoadedException
    {
        return getPropertyObject("Mfg0tool_requirements").getModelObjectArrayValue();
    }
}
