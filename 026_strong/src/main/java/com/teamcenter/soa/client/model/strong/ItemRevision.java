package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
* ItemRevision Business Object represents item revision.
*
*/
@SuppressWarnings({"unused"})
public class ItemRevision extends WorkspaceObject 
{
    // Instances are expected to be built by the client model layer from a type and a server uid.
    // Every getter below reads from the property cache held by the superclass, so nothing here
    // fetches data on demand.
    public ItemRevision(Type type, String uid) {super(type, uid);}

    /**
     * Gets the value of the item_revision_id property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public String get_item_revision_id()
           throws NotLoadedException
    {
        // Every getter in this class has this shape. getPropertyObject throws NotLoadedException
        // when the named property was not in the object's loaded property set. Callers must
        // request the property, for example through a property policy or a getProperties call,
        // before reading it. The string key must match the server property name exactly, including
        // case.
        return getPropertyObject("item_revision_id").getStringValue();
    }

    /**
     * Gets the value of the item_master_tag property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public Form get_item_master_tag()
           throws NotLoadedException
    {
        // The cast to Form assumes the server returns a Form or a subclass of it for this
        // reference. Any other type would raise ClassCastException here rather than
        // NotLoadedException. A reference the server leaves empty comes back as whatever
        // getModelObjectValue yields for no value, and the cast passes that through unchanged.
        return (Form)getPropertyObject("item_master_tag").getModelObjectValue();
    }

    /**
     * Gets the value of the has_variant_module property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public boolean get_has_variant_module()
           throws NotLoadedException
    {
        // A primitive boolean is returned, so an unset property cannot be told apart from false
        // here. Callers that need to detect "not set" must inspect the property object itself.
        return getPropertyObject("has_variant_module").getBoolValue();
    }

    /**
     * Gets the value of the items_tag property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public Item get_items_tag()
           throws NotLoadedException
    {
        // The cast assumes the referenced object is an Item or a subclass of it. A different model
        // type would fail with ClassCastException at this line.
        return (Item)getPropertyObject("items_tag").getModelObjectValue();
    }

    /**
     * Gets the value of the sequence_id property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public int get_sequence_id()
           throws NotLoadedException
    {
        // The int return type has no way to signal "no value". Whatever getIntValue produces for
        // an empty property is what callers see.
        return getPropertyObject("sequence_id").getIntValue();
    }

    /**
     * Gets the value of the sequence_limit property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public int get_sequence_limit()
           throws NotLoadedException
    {
        // This has the same int semantics as sequence_id. The two are read independently, so no
        // ordering between them is checked here.
        return getPropertyObject("sequence_limit").getIntValue();
    }
    
    /**
     * Gets the value of the sequence_anchor property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public Anchor get_sequence_anchor()
           throws NotLoadedException
    {
        // The cast to Anchor assumes the server maps this reference to that strong type. A
        // mismatch surfaces as ClassCastException.
        return (Anchor)getPropertyObject("sequence_anchor").getModelObjectValue();
    }
    
    /**
     * Gets the value of the fnd0CurrentLocationCode property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public String get_fnd0CurrentLocationCode()
           throws NotLoadedException
    {
        return getPropertyObject("fnd0CurrentLocationCode").getStringValue();
    }
    
    /**
     * Gets the value of the fnd0reuseAssembly property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public int get_fnd0reuseAssembly()
           throws NotLoadedException
    {
        // This property is returned as a raw int. Any meaning of particular values is defined by
        // the server, not by this class.
        return getPropertyObject("fnd0reuseAssembly").getIntValue();
    }

    /**
     * Gets the value of the variant_expression_block property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public VariantExpressionBlock get_variant_expression_block()
           throws NotLoadedException
    {
        // The cast assumes a VariantExpressionBlock or a subclass of it. A different type fails at
        // runtime here.
        return (VariantExpressionBlock)getPropertyObject("variant_expression_block").getModelObjectValue();
    }

    /**
     * Gets the list of values of the structure_revisions property.
     *
     * @return the list property values
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public PSBOMViewRevision[] get_structure_revisions()
           throws NotLoadedException
    {
        // The list is typed List<?> because the model layer returns plain model objects. The
        // narrowing to PSBOMViewRevision happens only in the toArray call below.
        List<?> v = getPropertyObject("structure_revisions").getModelObjectListValue();
        // toArray into a typed array throws ArrayStoreException if any element is not a
        // PSBOMViewRevision. An empty list yields a zero-length array. Presizing with v.size()
        // lets toArray fill this exact array instead of allocating another one.
        return v.toArray(new PSBOMViewRevision[v.size()]);
    }

    /**
     * Gets the list of values of the declared_options property.
     *
     * @return the list property values
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public PSOption[] get_declared_options()
           throws NotLoadedException
    {
        // This follows the same list-to-typed-array pattern. It raises ArrayStoreException if the
        // server returns an element that is not a PSOption.
        List<?> v = getPropertyObject("declared_options").getModelObjectListValue();
        return v.toArray(new PSOption[v.size()]);
    }

    /**
     * Gets the list of values of the used_options property.
     *
     * @return the list property values
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public PSOption[] get_used_options()
           throws NotLoadedException
    {
        // This mirrors declared_options. Every element must be a PSOption, or the toArray call
        // raises ArrayStoreException.
        List<?> v = getPropertyObject("used_options").getModelObjectListValue();
        return v.toArray(new PSOption[v.size()]);
    }

    /**
     * Gets the list of values of the gde_bvr_list property.
     *
     * @return the list property values
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public GDEbvr[] get_gde_bvr_list()
           throws NotLoadedException
    {
        // Every element must be a GDEbvr, or the typed toArray call throws ArrayStoreException. An
        // empty property yields an empty array.
        List<?> v = getPropertyObject("gde_bvr_list").getModelObjectListValue();
        return v.toArray(new GDEbvr[v.size()]);
    }

    /**
     * Gets the array of values of the IMAN_UG_promotion property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_IMAN_UG_promotion()
           throws NotLoadedException
    {
        // This is an array-valued reference returned untyped as ModelObject[]. Callers must check
        // or cast each element themselves. The same applies to every ModelObject[] getter below.
        return getPropertyObject("IMAN_UG_promotion").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the representation_for property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_representation_for()
           throws NotLoadedException
    {
        return getPropertyObject("representation_for").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the interpart_links property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_interpart_links()
           throws NotLoadedException
    {
        return getPropertyObject("interpart_links").getModelObjectArrayValue();
    }

    /**
     * Gets the value of the current_revision_id property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public String get_current_revision_id()
           throws NotLoadedException
    {
        // This is read as a plain string, independent of item_revision_id. The two values are not
        // compared or reconciled here.
        return getPropertyObject("current_revision_id").getStringValue();
    }

    /**
     * Gets the array of values of the IMAN_UG_wave_geometry property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_IMAN_UG_wave_geometry()
           throws NotLoadedException
    {
        return getPropertyObject("IMAN_UG_wave_geometry").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the IMAN_MEMfgModel property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_IMAN_MEMfgModel()
           throws NotLoadedException
    {
        return getPropertyObject("IMAN_MEMfgModel").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the interpart_equations property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_interpart_equations()
           throws NotLoadedException
    {
        return getPropertyObject("interpart_equations").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the IMAN_UG_wave_part_link property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_IMAN_UG_wave_part_link()
           throws NotLoadedException
    {
        return getPropertyObject("IMAN_UG_wave_part_link").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the IMAN_UG_altrep property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_IMAN_UG_altrep()
           throws NotLoadedException
    {
        return getPropertyObject("IMAN_UG_altrep").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the IMAN_3D_snap_shot property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_IMAN_3D_snap_shot()
           throws NotLoadedException
    {
        return getPropertyObject("IMAN_3D_snap_shot").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the mating_constraints property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_mating_constraints()
           throws NotLoadedException
    {
        return getPropertyObject("mating_constraints").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the allowable_participant_types property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_allowable_participant_types()
           throws NotLoadedException
    {
        return getPropertyObject("allowable_participant_types").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the assignable_participant_types property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_assignable_participant_types()
           throws NotLoadedException
    {
        return getPropertyObject("assignable_participant_types").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the participants property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_participants()
           throws NotLoadedException
    {
        return getPropertyObject("participants").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the epm_proposed_reviewers property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_epm_proposed_reviewers()
           throws NotLoadedException
    {
        return getPropertyObject("epm_proposed_reviewers").getModelObjectArrayValue();
    }

    /**
     * Gets the value of the epm_proposed_responsible_party property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject get_epm_proposed_responsible_party()
           throws NotLoadedException
    {
        // This is a single reference returned untyped, unlike the cast getters above. It therefore
        // cannot fail with ClassCastException.
        return getPropertyObject("epm_proposed_responsible_party").getModelObjectValue();
    }

    /**
     * Gets the value of the mvl_text property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public String get_mvl_text()
           throws NotLoadedException
    {
        return getPropertyObject("mvl_text").getStringValue();
    }

    /**
     * Gets the array of values of the IMAN_specification property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_IMAN_specification()
           throws NotLoadedException
    {
        return getPropertyObject("IMAN_specification").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the Fnd0ExportContent property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_Fnd0ExportContent()
           throws NotLoadedException
    {
        return getPropertyObject("Fnd0ExportContent").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the EC_solution_item_rel property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_EC_solution_item_rel()
           throws NotLoadedException
    {
        return getPropertyObject("EC_solution_item_rel").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the EC_addressed_by_rel property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_EC_addressed_by_rel()
           throws NotLoadedException
    {
        return getPropertyObject("EC_addressed_by_rel").getModelObjectArrayValue();
    }

    /**
     * Gets the value of the id_dispdefault property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject get_id_dispdefault()
           throws NotLoadedException
    {
        // This is returned untyped as a single ModelObject, so no cast is applied.
        return getPropertyObject("id_dispdefault").getModelObjectValue();
    }

    /**
     * Gets the value of the item_id property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public String get_item_id()
           throws NotLoadedException
    {
        return getPropertyObject("item_id").getStringValue();
    }

    /**
     * Gets the array of values of the TC_Generic_Architecture property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_TC_Generic_Architecture()
           throws NotLoadedException
    {
        return getPropertyObject("TC_Generic_Architecture").getModelObjectArrayValue();
    }

    /**
     * Gets the value of the effectivity_text property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public String get_effectivity_text()
           throws NotLoadedException
    {
        return getPropertyObject("effectivity_text").getStringValue();
    }

    /**
     * Gets the array of values of the IMAN_external_object_link property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_IMAN_external_object_link()
           throws NotLoadedException
    {
        return getPropertyObject("IMAN_external_object_link").getModelObjectArrayValue();
    }

    /**
     * Gets the value of the has_module property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public boolean get_has_module()
           throws NotLoadedException
    {
        return getPropertyObject("has_module").getBoolValue();
    }

    /**
     * Gets the array of values of the altid_list property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_altid_list()
           throws NotLoadedException
    {
        return getPropertyObject("altid_list").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the EC_problem_item_rel property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_EC_problem_item_rel()
           throws NotLoadedException
    {
        return getPropertyObject("EC_problem_item_rel").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the EC_reference_item_rel property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_EC_reference_item_rel()
           throws NotLoadedException
    {
        return getPropertyObject("EC_reference_item_rel").getModelObjectArrayValue();
    }

    /**
     * Gets the value of the has_variants property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public boolean get_has_variants()
           throws NotLoadedException
    {
        return getPropertyObject("has_variants").getBoolValue();
    }

    /**
     * Gets the value of the intent_text property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public String get_intent_text()
           throws NotLoadedException
    {
        return getPropertyObject("intent_text").getStringValue();
    }

    /**
     * Gets the array of values of the IMAN_UG_wave_position property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_IMAN_UG_wave_position()
           throws NotLoadedException
    {
        return getPropertyObject("IMAN_UG_wave_position").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the TC_CAE_Defining property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_TC_CAE_Defining()
           throws NotLoadedException
    {
        return getPropertyObject("TC_CAE_Defining").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the IMAN_classification property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_IMAN_classification()
           throws NotLoadedException
    {
        return getPropertyObject("IMAN_classification").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the IMAN_Rendering property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_IMAN_Rendering()
           throws NotLoadedException
    {
        return getPropertyObject("IMAN_Rendering").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the IMAN_master_form_rev property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_IMAN_master_form_rev()
           throws NotLoadedException
    {
        return getPropertyObject("IMAN_master_form_rev").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the IMAN_UG_expression property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_IMAN_UG_expression()
           throws NotLoadedException
    {
        return getPropertyObject("IMAN_UG_expression").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the IMAN_UG_scenario property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_IMAN_UG_scenario()
           throws NotLoadedException
    {
        return getPropertyObject("IMAN_UG_scenario").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the TCEng_rdv_plmxml_configured property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_TCEng_rdv_plmxml_configured()
           throws NotLoadedException
    {
        return getPropertyObject("TCEng_rdv_plmxml_configured").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the IMAN_Motion property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_IMAN_Motion()
           throws NotLoadedException
    {
        return getPropertyObject("IMAN_Motion").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the IMAN_aliasid property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_IMAN_aliasid()
           throws NotLoadedException
    {
        return getPropertyObject("IMAN_aliasid").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the TC_CAE_Source property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_TC_CAE_Source()
           throws NotLoadedException
    {
        return getPropertyObject("TC_CAE_Source").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the geometric_interfaces property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_geometric_interfaces()
           throws NotLoadedException
    {
        return getPropertyObject("geometric_interfaces").getModelObjectArrayValue();
    }

    /**
     * Gets the value of the is_vi property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public boolean get_is_vi()
           throws NotLoadedException
    {
        return getPropertyObject("is_vi").getBoolValue();
    }

    /**
     * Gets the array of values of the IMAN_manifestation property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_IMAN_manifestation()
           throws NotLoadedException
    {
        return getPropertyObject("IMAN_manifestation").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the TC_ProductManual property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_TC_ProductManual()
           throws NotLoadedException
    {
        return getPropertyObject("TC_ProductManual").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the IMAN_Simulation property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_IMAN_Simulation()
           throws NotLoadedException
    {
        return getPropertyObject("IMAN_Simulation").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the TC_CAE_Target property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_TC_CAE_Target()
           throws NotLoadedException
    {
        return getPropertyObject("TC_CAE_Target").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the TC_WorkContext_Relation property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_TC_WorkContext_Relation()
           throws NotLoadedException
    {
        return getPropertyObject("TC_WorkContext_Relation").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the IMAN_reference property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_IMAN_reference()
           throws NotLoadedException
    {
        return getPropertyObject("IMAN_reference").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the TC_CAE_Results property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_TC_CAE_Results()
           throws NotLoadedException
    {
        return getPropertyObject("TC_CAE_Results").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the TC_Validation property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_TC_Validation()
           throws NotLoadedException
    {
        return getPropertyObject("TC_Validation").getModelObjectArrayValue();
    }

    /**
     * Gets the value of the gc_updated_from_object_string property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public String get_gc_updated_from_object_string()
           throws NotLoadedException
    {
        return getPropertyObject("gc_updated_from_object_string").getStringValue();
    }

    /**
     * Gets the array of values of the EC_affected_item_rel property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_EC_affected_item_rel()
           throws NotLoadedException
    {
        return getPropertyObject("EC_affected_item_rel").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the EC_snapshot_rel property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_EC_snapshot_rel()
           throws NotLoadedException
    {
        return getPropertyObject("EC_snapshot_rel").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the IMAN_UG_udf property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_IMAN_UG_udf()
           throws NotLoadedException
    {
        return getPropertyObject("IMAN_UG_udf").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the parametric_interfaces property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_parametric_interfaces()
           throws NotLoadedException
    {
        return getPropertyObject("parametric_interfaces").getModelObjectArrayValue();
    }

    /**
     * Gets the value of the current_id property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public String get_current_id()
           throws NotLoadedException
    {
        return getPropertyObject("current_id").getStringValue();
    }

    /**
     * Gets the array of values of the TCEng_rdv_plmxml_unconfigured property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_TCEng_rdv_plmxml_unconfigured()
           throws NotLoadedException
    {
        return getPropertyObject("TCEng_rdv_plmxml_unconfigured").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the IMAN_requirement property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_IMAN_requirement()
           throws NotLoadedException
    {
        return getPropertyObject("IMAN_requirement").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the IMAN_snapshot property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_IMAN_snapshot()
           throws NotLoadedException
    {
        return getPropertyObject("IMAN_snapshot").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the IMAN_MEWorkInstruction property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_IMAN_MEWorkInstruction()
           throws NotLoadedException
    {
        return getPropertyObject("IMAN_MEWorkInstruction").getModelObjectArrayValue();
    }

    /**
     * Gets the value of the current_id_context property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public String get_current_id_context()
           throws NotLoadedException
    {
        return getPropertyObject("current_id_context").getStringValue();
    }

    /**
     * Gets the value of the current_id_type property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public String get_current_id_type()
           throws NotLoadedException
    {
        return getPropertyObject("current_id_type").getStringValue();
    }

    /**
     * Gets the value of the current_id_uid property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public String get_current_id_uid()
           throws NotLoadedException
    {
        return getPropertyObject("current_id_uid").getStringValue();
    }

    /**
     * Gets the array of values of the TC_CAE_Criteria property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_TC_CAE_Criteria()
           throws NotLoadedException
    {
        return getPropertyObject("TC_CAE_Criteria").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the TC_CAE_Include property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_TC_CAE_Include()
           throws NotLoadedException
    {
        return getPropertyObject("TC_CAE_Include").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the TC_CAE_Param property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_TC_CAE_Param()
           throws NotLoadedException
    {
        return getPropertyObject("TC_CAE_Param").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the BOM_Rollup property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_BOM_Rollup()
           throws NotLoadedException
    {
        return getPropertyObject("BOM_Rollup").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the TC_Attaches property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_TC_Attaches()
           throws NotLoadedException
    {
        return getPropertyObject("TC_Attaches").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the Thumbnail_Source property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_Thumbnail_Source()
           throws NotLoadedException
    {
        return getPropertyObject("Thumbnail_Source").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the TC_sst_record property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_TC_sst_record()
           throws NotLoadedException
    {
        return getPropertyObject("TC_sst_record").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the ContactInCompany property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_ContactInCompany()
           throws NotLoadedException
    {
        return getPropertyObject("ContactInCompany").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the LocationInCompany property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_LocationInCompany()
           throws NotLoadedException
    {
        return getPropertyObject("LocationInCompany").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the HasParticipant property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_HasParticipant()
           throws NotLoadedException
    {
        return getPropertyObject("HasParticipant").getModelObjectArrayValue();
    }

    /**
     * Gets the value of the is_IRDC property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public boolean get_is_IRDC()
           throws NotLoadedException
    {
        return getPropertyObject("is_IRDC").getBoolValue();
    }

    /**
     * Gets the array of values of the fms_tickets property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public String[] get_fms_tickets()
           throws NotLoadedException
    {
        // This returns strings rather than model objects, so no element type checks apply.
        return getPropertyObject("fms_tickets").getStringArrayValue();
    }

    /**
     * Gets the array of values of the VisItemRevCreatedSnapshot2D property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_VisItemRevCreatedSnapshot2D()
           throws NotLoadedException
    {
        return getPropertyObject("VisItemRevCreatedSnapshot2D").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the Fnd0ListsCustomNotes property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_Fnd0ListsCustomNotes()
           throws NotLoadedException
    {
        return getPropertyObject("Fnd0ListsCustomNotes").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the Fnd0ListsParamReqments property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_Fnd0ListsParamReqments()
           throws NotLoadedException
    {
        return getPropertyObject("Fnd0ListsParamReqments").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the revision_list property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_revision_list()
           throws NotLoadedException
    {
        return getPropertyObject("revision_list").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the fnd0StructureAuditLogs property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_fnd0StructureAuditLogs()
           throws NotLoadedException
    {
        return getPropertyObject("fnd0StructureAuditLogs").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the ps_children property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_ps_children()
           throws NotLoadedException
    {
        return getPropertyObject("ps_children").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the ps_parents property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_ps_parents()
           throws NotLoadedException
    {
        return getPropertyObject("ps_parents").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the Fnd0StruObjAttrOverride property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_Fnd0StruObjAttrOverride()
           throws NotLoadedException
    {
        return getPropertyObject("Fnd0StruObjAttrOverride").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the VisSession property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_VisSession()
           throws NotLoadedException
    {
        return getPropertyObject("VisSession").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the VisMarkup property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_VisMarkup()
           throws NotLoadedException
    {
        return getPropertyObject("VisMarkup").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the SimplifiedRendering property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_SimplifiedRendering()
           throws NotLoadedException
    {
        return getPropertyObject("SimplifiedRendering").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the Fnd0SpatialRendering property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_Fnd0SpatialRendering()
           throws NotLoadedException
    {
        return getPropertyObject("Fnd0SpatialRendering").getModelObjectArrayValue();
    }

    /**
     * Gets the value of the fnd0IRDCUsed property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public String get_fnd0IRDCUsed()
           throws NotLoadedException
    {
        return getPropertyObject("fnd0IRDCUsed").getStringValue();
    }

    /**
     * Gets the array of values of the Fnd0TC_valdata_result property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_Fnd0TC_valdata_result()
           throws NotLoadedException
    {
        return getPropertyObject("Fnd0TC_valdata_result").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the Fnd0ViewCapture property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_Fnd0ViewCapture()
           throws NotLoadedException
    {
        return getPropertyObject("Fnd0ViewCapture").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the fnd0Drawings property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_fnd0Drawings()
           throws NotLoadedException
    {
        return getPropertyObject("fnd0Drawings").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the fnd0ConfiguredDrawings property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_fnd0ConfiguredDrawings()
           throws NotLoadedException
    {
        return getPropertyObject("fnd0ConfiguredDrawings").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the Fnd0DisclosedViewList property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_Fnd0DisclosedViewList()
           throws NotLoadedException
    {
        return getPropertyObject("Fnd0DisclosedViewList").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the Fnd0DisclosingObject property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_Fnd0DisclosingObject()
           throws NotLoadedException
    {
        return getPropertyObject("Fnd0DisclosingObject").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the fnd0OwnedModelViews property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_fnd0OwnedModelViews()
           throws NotLoadedException
    {
        return getPropertyObject("fnd0OwnedModelViews").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the fnd0DisclosedModelViewData property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_fnd0DisclosedModelViewData()
           throws NotLoadedException
    {
        return getPropertyObject("fnd0DisclosedModelViewData").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the fnd0DisclosedModelViews property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_fnd0DisclosedModelViews()
           throws NotLoadedException
    {
        return getPropertyObject("fnd0DisclosedModelViews").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the Fnd0DesignToBomRelation property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_Fnd0DesignToBomRelation()
           throws NotLoadedException
    {
        return getPropertyObject("Fnd0DesignToBomRelation").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the Mfg0ResourceSiteDataRel property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_Mfg0ResourceSiteDataRel()
           throws NotLoadedException
    {
        return getPropertyObject("Mfg0ResourceSiteDataRel").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the Fnd0DocPageTypeRel property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_Fnd0DocPageTypeRel()
           throws NotLoadedException
    {
        return getPropertyObject("Fnd0DocPageTypeRel").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the Mfg0MEConnectorTblFormRel property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_Mfg0MEConnectorTblFormRel()
           throws NotLoadedException
    {
        return getPropertyObject("Mfg0MEConnectorTblFormRel").getModelObjectArrayValue();
    }

    /**
     * Gets the array of values of the Fnd0IsDescribedByDocument property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_Fnd0IsDescribedByDocument()
           throws NotLoadedException
    {
        return getPropertyObject("Fnd0IsDescribedByDocument").getModelObjectArrayValue();
    }
    
    /**
     * Gets the array of values of the CAEAnalysis property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_CAEAnalysis()
           throws NotLoadedException
    {
        return getPropertyObject("CAEAnalysis").getModelObjectArrayValue();
    }
    
    /**
     * Gets the array of values of the MEProcess property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_MEProcess()
           throws NotLoadedException
    {
        return getPropertyObject("MEProcess").getModelObjectArrayValue();
    }
    
    /**
     * Gets the array of values of the MESetup property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_MESetup()
           throws NotLoadedException
    {
        return getPropertyObject("MESetup").getModelObjectArrayValue();
    }
    
    /**
     * Gets the array of values of the view property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public ModelObject[] get_view()
           throws NotLoadedException
    {
        return getPropertyObject("view").getModelObjectArrayValue();
    }
    
    /**
     * Gets the value of the fnd0rollupAccuracy property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public double get_fnd0rollupAccuracy()
           throws NotLoadedException
    {
        // A primitive double is returned. An unset value cannot be distinguished from what
        // getDoubleValue yields by default. The other rollup getters below behave the same way.
        return getPropertyObject("fnd0rollupAccuracy").getDoubleValue();
    }
    
    /**
     * Gets the value of the fnd0rollupCoMx property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public double get_fnd0rollupCoMx()
           throws NotLoadedException
    {
        return getPropertyObject("fnd0rollupCoMx").getDoubleValue();
    }
    
    /**
     * Gets the value of the fnd0rollupCoMy property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public double get_fnd0rollupCoMy()
           throws NotLoadedException
    {
        return getPropertyObject("fnd0rollupCoMy").getDoubleValue();
    }
   
    /**
     * Gets the value of the fnd0rollupCoMz property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public double get_fnd0rollupCoMz()
           throws NotLoadedException
    {
        return getPropertyObject("fnd0rollupCoMz").getDoubleValue();
    }
    
    /**
     * Gets the value of the fnd0rollupMass property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public double get_fnd0rollupMass()
           throws NotLoadedException
    {
        return getPropertyObject("fnd0rollupMass").getDoubleValue();
    }
    
    /**
     * Gets the value of the fnd0rollupMoIxx property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public double get_fnd0rollupMoIxx()
           throws NotLoadedException
    {
        return getPropertyObject("fnd0rollupMoIxx").getDoubleValue();
    }
    
    /**
     * Gets the value of the fnd0rollupMoIyy property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public double get_fnd0rollupMoIyy()
           throws NotLoadedException
    {
        return getPropertyObject("fnd0rollupMoIyy").getDoubleValue();
    }
    
    /**
     * Gets the value of the fnd0rollupMoIzz property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public double get_fnd0rollupMoIzz()
           throws NotLoadedException
    {
        return getPropertyObject("fnd0rollupMoIzz").getDoubleValue();
    }
   
    /**
     * Gets the value of the fnd0rollupPoIxy property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public double get_fnd0rollupPoIxy()
           throws NotLoadedException
    {
        return getPropertyObject("fnd0rollupPoIxy").getDoubleValue();
    }
 
    /**
     * Gets the value of the fnd0rollupPoIxz property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public double get_fnd0rollupPoIxz()
           throws NotLoadedException
    {
        return getPropertyObject("fnd0rollupPoIxz").getDoubleValue();
    }
    
    /**
     * Gets the value of the fnd0rollupPoIyz property.
     *
     * @return property value
     * @throws NotLoadedException
     *             if the property value is not currently loaded.
     */
    public double get_fnd0rollupPoIyz()
           throws NotLoadedException
    {
        return getPropertyObject("fnd0rollupPoIyz").getDoubleValue();
    }

}
