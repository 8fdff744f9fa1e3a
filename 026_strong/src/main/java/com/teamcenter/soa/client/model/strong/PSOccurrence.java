package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Strongly type model object for <b>PSOccurrence</b> business objects.
 * 
 */
public class PSOccurrence extends POM_object
{
    /**
     * All getters read only the locally loaded property set. Any property not fetched with this
     * object throws NotLoadedException, and none of them makes a server call.
     */
    public PSOccurrence( Type type, String uid )
    {
        super( type, uid );
    }
    
    /**
     * Gets the value of the <b>child_item</b> property.
     * 
     * @return ModelObject
     * @throws NotLoadedException the property was not loaded.
     */
    public ModelObject get_child_item() throws NotLoadedException
    {
        // No cast, so the child can be any model object type.
        return getPropertyObject("child_item").getModelObjectValue();
    }

    /**
     * Gets the value of the <b>alternate_etc_ref</b> property.
     * 
     * @return POM_object 
     * @throws NotLoadedException the property was not loaded.
     */
    public POM_object get_alternate_etc_ref() throws NotLoadedException
    {
        // Narrowed to POM_object; a non-POM_object value throws ClassCastException.
        return (POM_object) getPropertyObject("alternate_etc_ref").getModelObjectValue();
    }

    /**
     * Gets the value of the <b>variant_condition</b> property.
     * 
     * @return VariantExpressionBlock
     * @throws NotLoadedException the property was not loaded.
     */
    public VariantExpressionBlock get_variant_condition() throws NotLoadedException
    {
        // The cast requires a VariantExpressionBlock; another class throws ClassCastException. A
        // null reference passes the cast and is returned as null.
        return (VariantExpressionBlock) getPropertyObject("variant_condition").getModelObjectValue();
    }

    /**
     * Gets the value of the <b>occ_type</b> property.
     * 
     * @return PSOccurrenceType
     * @throws NotLoadedException the property was not loaded.
     */
    public PSOccurrenceType get_occ_type() throws NotLoadedException
    {
        // Typed reference, kept apart from the int occurrence_type read below.
        return (PSOccurrenceType) getPropertyObject("occ_type").getModelObjectValue();
    }

    /**
     * Gets the value of the <b>used_options</b> property.
     * 
     * @return PSOption[]
     * @throws NotLoadedException the property was not loaded.
     */
    public PSOption[] get_used_options() throws NotLoadedException
    {
        // Copied from the list into a PSOption array; an element of another type throws
        // ArrayStoreException.
        List<ModelObject> o = getPropertyObject("used_options").getModelObjectListValue();
        // The array is sized to the list, so an empty property gives a zero-length array.
        return (PSOption[])o.toArray(new PSOption[o.size()]);
    }

    /**
     * Gets the value of the <b>effectivities</b> property.
     * 
     * @return ModelObject[]
     * @throws NotLoadedException the property was not loaded.
     */
    public ModelObject[] get_effectivities() throws NotLoadedException
    {
        // Untyped array; elements are not narrowed.
        return getPropertyObject("effectivities").getModelObjectArrayValue();
    }

    /**
     * Gets the value of the <b>seq_no</b> property.
     * 
     * @return String 
     * @throws NotLoadedException the property was not loaded.
     */
    public String get_seq_no() throws NotLoadedException
    {
        // Sequence number is read as a String, so ordering by it is text ordering. For example,
        // "10" sorts before "9".
        return getPropertyObject("seq_no").getStringValue();
    }

    /**
     * Gets the value of the <b>occurrence_type</b> property.
     * 
     * @return int
     * @throws NotLoadedException the property was not loaded.
     */
    public int get_occurrence_type() throws NotLoadedException
    {
        // Int code, separate from the occ_type reference; the two are not cross-checked.
        return getPropertyObject("occurrence_type").getIntValue();
    }

    /**
     * Gets the value of the <b>order_no</b> property.
     * 
     * @return int
     * @throws NotLoadedException the property was not loaded.
     */
    public int get_order_no() throws NotLoadedException
    {
        // Int order value, with no link to the text seq_no.
        return getPropertyObject("order_no").getIntValue();
    }

    /**
     * Gets the value of the <b>occ_flags</b> property.
     * 
     * @return int
     * @throws NotLoadedException the property was not loaded.
     */
    public int get_occ_flags() throws NotLoadedException
    {
        // Raw flag bits returned unchanged.
        return getPropertyObject("occ_flags").getIntValue();
    }

    /**
     * Gets the value of the <b>qty_value</b> property.
     * 
     * @return double
     * @throws NotLoadedException the property was not loaded.
     */
    public double get_qty_value() throws NotLoadedException
    {
        // Quantity as a double; units are carried separately by uom_tag.
        return getPropertyObject("qty_value").getDoubleValue();
    }

    /**
     * Gets the value of the <b>cd_indexes</b> property.
     * 
     * @return int[]
     * @throws NotLoadedException the property was not loaded.
     */
    public int[] get_cd_indexes() throws NotLoadedException
    {
        // Read separately from cd_tags; matching the two lengths is left to the caller.
        return getPropertyObject("cd_indexes").getIntArrayValue();
    }

    /**
     * Gets the value of the <b>cd_tags</b> property.
     * 
     * @return ModelObject[]
     * @throws NotLoadedException the property was not loaded.
     */
    public ModelObject[] get_cd_tags() throws NotLoadedException
    {
        return getPropertyObject("cd_tags").getModelObjectArrayValue();
    }

    /**
     * Gets the value of the <b>ext_transform_rot00</b> property.
     * 
     * @return double
     * @throws NotLoadedException the property was not loaded.
     */
    public double get_ext_transform_rot00() throws NotLoadedException
    {
        // The ext_transform getters read sixteen doubles: rot00 through rot22, per0 through per2,
        // tra0 through tra2, and invscale. Each is read as its own property; nothing here
        // assembles them into a matrix or checks that they agree with each other.
        return getPropertyObject("ext_transform_rot00").getDoubleValue();
    }

    /**
     * Gets the value of the <b>ext_transform_rot10</b> property.
     * 
     * @return double
     * @throws NotLoadedException the property was not loaded.
     */
    public double get_ext_transform_rot10() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot10").getDoubleValue();
    }

    /**
     * Gets the value of the <b>ext_transform_rot20</b> property.
     * 
     * @return double 
     * @throws NotLoadedException the property was not loaded.
     */
    public double get_ext_transform_rot20() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot20").getDoubleValue();
    }

    /**
     * Gets the value of the <b>ext_transform_per0</b> property.
     * 
     * @return double
     * @throws NotLoadedException the property was not loaded.
     */
    public double get_ext_transform_per0() throws NotLoadedException
    {
        // The per values are separate properties, each read on its own.
        return getPropertyObject("ext_transform_per0").getDoubleValue();
    }

    /**
     * Gets the value of the <b>ext_transform_rot01</b> property.
     * 
     * @return double
     * @throws NotLoadedException the property was not loaded.
     */
    public double get_ext_transform_rot01() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot01").getDoubleValue();
    }

    /**
     * Gets the value of the <b>ext_transform_rot11</b> property.
     * 
     * @return double 
     * @throws NotLoadedException the property was not loaded.
     */
    public double get_ext_transform_rot11() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot11").getDoubleValue();
    }

    /**
     * Gets the value of the <b>ext_transform_rot21</b> property.
     * 
     * @return double
     * @throws NotLoadedException the property was not loaded.
     */
    public double get_ext_transform_rot21() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot21").getDoubleValue();
    }

    /**
     * Gets the value of the <b>ext_transform_per1</b> property.
     * 
     * @return double
     * @throws NotLoadedException the property was not loaded.
     */
    public double get_ext_transform_per1() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_per1").getDoubleValue();
    }

    /**
     * Gets the value of the <b>ext_transform_rot02</b> property.
     * 
     * @return double
     * @throws NotLoadedException the property was not loaded.
     */
    public double get_ext_transform_rot02() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot02").getDoubleValue();
    }

    /**
     * Gets the value of the <b>ext_transform_rot12</b> property.
     * 
     * @return double
     * @throws NotLoadedException the property was not loaded.
     */
    public double get_ext_transform_rot12() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot12").getDoubleValue();
    }

    /**
     * Gets the value of the <b>ext_transform_rot22</b> property.
     * 
     * @return double
     * @throws NotLoadedException the property was not loaded.
     */
    public double get_ext_transform_rot22() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot22").getDoubleValue();
    }

    /**
     * Gets the value of the <b>ext_transform_per2</b> property.
     * 
     * @return double
     * @throws NotLoadedException the property was not loaded.
     */
    public double get_ext_transform_per2() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_per2").getDoubleValue();
    }

    /**
     * Gets the value of the <b>ext_transform_tra0</b> property.
     * 
     * @return double
     * @throws NotLoadedException the property was not loaded.
     */
    public double get_ext_transform_tra0() throws NotLoadedException
    {
        // The tra values are read as separate properties; no units are applied.
        return getPropertyObject("ext_transform_tra0").getDoubleValue();
    }

    /**
     * Gets the value of the <b>ext_transform_tra1</b> property.
     * 
     * @return double
     * @throws NotLoadedException the property was not loaded.
     */
    public double get_ext_transform_tra1() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_tra1").getDoubleValue();
    }

    /**
     * Gets the value of the <b>ext_transform_tra2</b> property.
     * 
     * @return double
     * @throws NotLoadedException the property was not loaded.
     */
    public double get_ext_transform_tra2() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_tra2").getDoubleValue();
    }

    /**
     * Gets the value of the <b>ext_transform_invscale</b> property.
     * 
     * @return double
     * @throws NotLoadedException the property was not loaded.
     */
    public double get_ext_transform_invscale() throws NotLoadedException
    {
        // Returned as stored; this getter does not invert or check for zero.
        return getPropertyObject("ext_transform_invscale").getDoubleValue();
    }

    /**
     * Gets the value of the <b>pred_list</b> property.
     * 
     * @return ModelObject[]
     * @throws NotLoadedException the property was not loaded.
     */
    public ModelObject[] get_pred_list() throws NotLoadedException
    {
        // Untyped array of predecessors.
        return getPropertyObject("pred_list").getModelObjectArrayValue();
    }

    /**
     * Gets the value of the <b>occurrence_name</b> property.
     * 
     * @return String 
     * @throws NotLoadedException the property was not loaded.
     */
    public String get_occurrence_name() throws NotLoadedException
    {
        return getPropertyObject("occurrence_name").getStringValue();
    }

    /**
     * Gets the value of the <b>child_bv</b> property.
     * 
     * @return PSBOMView 
     * @throws NotLoadedException the property was not loaded.
     */
    public PSBOMView get_child_bv() throws NotLoadedException
    {
        // Cast to PSBOMView; an object of another class throws ClassCastException, and a null
        // reference is returned as null.
        return (PSBOMView) getPropertyObject("child_bv").getModelObjectValue();
    }

    /**
     * Gets the value of the <b>parent_bvr</b> property.
     * 
     * @return PSBOMViewRevision 
     * @throws NotLoadedException the property was not loaded.
     */
    public PSBOMViewRevision get_parent_bvr() throws NotLoadedException
    {
        // Cast to PSBOMViewRevision; an object of another class throws ClassCastException.
        return (PSBOMViewRevision) getPropertyObject("parent_bvr").getModelObjectValue();
    }

    /**
     * Gets the value of the <b>uom_tag</b> property.
     * 
     * @return UnitOfMeasure
     * @throws NotLoadedException the property was not loaded.
     */
    public UnitOfMeasure get_uom_tag() throws NotLoadedException
    {
        // Cast to UnitOfMeasure; an object of another class throws ClassCastException.
        return (UnitOfMeasure) getPropertyObject("uom_tag").getModelObjectValue();
    }

    /**
     * Gets the value of the <b>ref_designator</b> property.
     * 
     * @return String 
     * @throws NotLoadedException the property was not loaded.
     */
    public String get_ref_designator() throws NotLoadedException
    {
        return getPropertyObject("ref_designator").getStringValue();
    }

    /**
     * Gets the value of the <b>occ_thread</b> property.
     * 
     * @return PSOccurrenceThread 
     * @throws NotLoadedException the property was not loaded.
     */
    public PSOccurrenceThread get_occ_thread() throws NotLoadedException
    {
        // Cast to PSOccurrenceThread, the type that carries clone_stable_occ_uid.
        return (PSOccurrenceThread) getPropertyObject("occ_thread").getModelObjectValue();
    }

    /**
     * Gets the value of the <b>xform</b> property.
     * 
     * @return PSXform
     * @throws NotLoadedException the property was not loaded.
     */
    public PSXform get_xform() throws NotLoadedException
    {
        // Cast to PSXform; an object of another class throws ClassCastException.
        return (PSXform) getPropertyObject("xform").getModelObjectValue();
    }

    /**
     * Gets the value of the <b>notes_ref</b> property.
     * 
     * @return PSOccurrenceNotes
     * @throws NotLoadedException the property was not loaded.
     */
    public PSOccurrenceNotes get_notes_ref() throws NotLoadedException
    {
        // Cast to PSOccurrenceNotes, where note types and texts are kept in separate arrays.
        return (PSOccurrenceNotes) getPropertyObject("notes_ref").getModelObjectValue();
    }

    /**
     * Gets the value of the <b>IMAN_MEAppearance</b> property.
     * 
     * @return ModelObject[]
     * @throws NotLoadedException the property was not loaded.
     */
    public ModelObject[] get_IMAN_MEAppearance() throws NotLoadedException
    {
        // Property names with the IMAN_ and TC_ prefixes must keep their exact case, or the lookup
        // fails.
        return getPropertyObject("IMAN_MEAppearance").getModelObjectArrayValue();
    }
    
    /**
     * Gets the value of the <b>IMAN_MEProductLocation</b> property.
     * 
     * @return ModelObject[]
     * @throws NotLoadedException the property was not loaded.
     */
    public ModelObject[] get_IMAN_MEProductLocation() throws NotLoadedException
    {
    	return getPropertyObject("IMAN_MEProductLocation").getModelObjectArrayValue();
    }

    /**
     * Gets the value of the <b>TC_ProductManual</b> property.
     * 
     * @return ModelObject[]
     * @throws NotLoadedException the property was not loaded.
     */
    public ModelObject[] get_TC_ProductManual() throws NotLoadedException
    {
    	return getPropertyObject("TC_ProductManual").getModelObjectArrayValue();
    }

    /**
     * Gets the value of the <b>IMAN_MERequiredAppr</b> property.
     * 
     * @return ModelObject[]
     * @throws NotLoadedException the property was not loaded.
     */
    public ModelObject[] get_IMAN_MERequiredAppr() throws NotLoadedException
    {
    	return getPropertyObject("IMAN_MERequiredAppr").getModelObjectArrayValue();
    }

    /**
     * Gets the value of the <b>IMAN_MEProductAppearance</b> property.
     * 
     * @return ModelObject[]
     * @throws NotLoadedException the property was not loaded.
     */
    public ModelObject[] get_IMAN_MEProductAppearance() throws NotLoadedException
    {
    	return getPropertyObject("IMAN_MEProductAppearance").getModelObjectArrayValue();
    }

    /**
     * Gets the value of the <b>IMAN_MEWorkInstruction</b> property.
     * 
     * @return ModelObject[]
     * @throws NotLoadedException the property was not loaded.
     */
    public ModelObject[] get_IMAN_MEWorkInstruction() throws NotLoadedException
    {
    	return getPropertyObject("IMAN_MEWorkInstruction").getModelObjectArrayValue();
    }

    /**
     * Gets the value of the <b>mvl_condition</b> property.
     * 
     * @return String 
     * @throws NotLoadedException the property was not loaded.
     */
    public String get_mvl_condition() throws NotLoadedException
    {
        // The condition is returned as raw text; nothing here parses it.
        return getPropertyObject("mvl_condition").getStringValue();
    }

}
