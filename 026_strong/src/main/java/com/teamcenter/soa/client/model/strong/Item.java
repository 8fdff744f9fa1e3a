package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This is a 'strongly typed' class for the Teamcenter object of type <Strong>Item</Strong>.
 * The Item type is a subclass of the <Strong>WorkspaceObject</Strong> class.
 *
 */
@SuppressWarnings("unused")
public class Item extends WorkspaceObject
{
    /**
    * The constructor for the <code>Item</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's 
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public Item(Type classType, String uid)
    {
        // Only the superclass constructor runs; this class adds typed getters over the
        // WorkspaceObject properties.
        super(classType, uid);
    }

    /**
    * Get the value of the 'item_id' property.
    *
    * @return The string property "item_id".
    *
    * @exception NotLoadedException The "item_id" was not loaded.
    */
    public String get_item_id() throws NotLoadedException
    {
        // Each getter throws NotLoadedException when its property was not loaded, rather than
        // returning null.
        return getPropertyObject("item_id").getStringValue();
    }

    /**
    * Get the value of the 'bom_view_tags' property.
    *
    * @return The array of object references property "bom_view_tags".
    *
    * @exception NotLoadedException The "bom_view_tags" was not loaded.
    */
    public ModelObject[] get_bom_view_tags() throws NotLoadedException
    {
        // Reference arrays come back as plain ModelObject[]; callers must cast the elements
        // themselves.
        return getPropertyObject("bom_view_tags").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'item_master_tag' property.
    *
    * @return The object_reference property "item_master_tag".
    *
    * @exception NotLoadedException The "item_master_tag" was not loaded.
    */
    public Form get_item_master_tag() throws NotLoadedException
    {
        // The reference is cast to Form; an object of any other type throws ClassCastException,
        // while a null reference passes the cast as null.
        return (Form) getPropertyObject("item_master_tag").getModelObjectValue();
    }

    /**
    * Get the value of the 'fnd0OriginalLocationCode' property.
    *
    * @return The string property "fnd0OriginalLocationCode".
    *
    * @exception NotLoadedException The "fnd0OriginalLocationCode" was not loaded.
    */
    public String get_fnd0OriginalLocationCode() throws NotLoadedException
    {
        return getPropertyObject("fnd0OriginalLocationCode").getStringValue();
    }

    /**
    * Get the value of the 'is_configuration_item' property.
    *
    * @return The logical property "is_configuration_item".
    *
    * @exception NotLoadedException The "is_configuration_item" was not loaded.
    */
    public boolean get_is_configuration_item() throws NotLoadedException
    {
        // Boolean getters return a primitive, so an unloaded property can only surface as the
        // exception, never as null.
        return getPropertyObject("is_configuration_item").getBoolValue();
    }

    /**
    * Get the value of the 'has_variant_module' property.
    *
    * @return The logical property "has_variant_module".
    *
    * @exception NotLoadedException The "has_variant_module" was not loaded.
    */
    public boolean get_has_variant_module() throws NotLoadedException
    {
        return getPropertyObject("has_variant_module").getBoolValue();
    }

    /**
    * Get the value of the 'is_vi' property.
    *
    * @return The logical property "is_vi".
    *
    * @exception NotLoadedException The "is_vi" was not loaded.
    */
    public boolean get_is_vi() throws NotLoadedException
    {
        return getPropertyObject("is_vi").getBoolValue();
    }

    /**
    * Get the value of the 'global_alt_list' property.
    *
    * @return The array of object references property "global_alt_list".
    *
    * @exception NotLoadedException The "global_alt_list" was not loaded.
    */
    public ModelObject[] get_global_alt_list() throws NotLoadedException
    {
        return getPropertyObject("global_alt_list").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'preferred_global_alt' property.
    *
    * @return The object_reference property "preferred_global_alt".
    *
    * @exception NotLoadedException The "preferred_global_alt" was not loaded.
    */
    public ModelObject get_preferred_global_alt() throws NotLoadedException
    {
        return getPropertyObject("preferred_global_alt").getModelObjectValue();
    }

    /**
    * Get the value of the 'fnd0is_monolithic' property.
    *
    * @return The logical property "fnd0is_monolithic".
    *
    * @exception NotLoadedException The "fnd0is_monolithic" was not loaded.
    */
    public boolean get_fnd0is_monolithic() throws NotLoadedException
    {
        return getPropertyObject("fnd0is_monolithic").getBoolValue();
    }

    /**
    * Get the value of the 'configuration_object_tag' property.
    *
    * @return The object_reference property "configuration_object_tag".
    *
    * @exception NotLoadedException The "configuration_object_tag" was not loaded.
    */
    public CFM_configuration_object get_configuration_object_tag() throws NotLoadedException
    {
        // The reference is cast to CFM_configuration_object; a mismatching type throws
        // ClassCastException.
        return (CFM_configuration_object) getPropertyObject("configuration_object_tag").getModelObjectValue();
    }

    /**
    * Get the value of the 'uom_tag' property.
    *
    * @return The object_reference property "uom_tag".
    *
    * @exception NotLoadedException The "uom_tag" was not loaded.
    */
    public UnitOfMeasure get_uom_tag() throws NotLoadedException
    {
        // The reference is cast to UnitOfMeasure; a null reference passes the cast unchanged.
        return (UnitOfMeasure) getPropertyObject("uom_tag").getModelObjectValue();
    }

    /**
    * Get the value of the 'more_revisions' property.
    *
    * @return The array of object references property "more_revisions".
    *
    * @exception NotLoadedException The "more_revisions" was not loaded.
    */
    public ModelObject[] get_more_revisions() throws NotLoadedException
    {
        return getPropertyObject("more_revisions").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'revision_list' property.
    *
    * @return The array of object references property "revision_list".
    *
    * @exception NotLoadedException The "revision_list" was not loaded.
    */
    public ModelObject[] get_revision_list() throws NotLoadedException
    {
        // The order of the returned array is whatever the property holds; no sorting is done here.
        return getPropertyObject("revision_list").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'IMAN_master_form' property.
    *
    * @return The array of object references property "IMAN_master_form".
    *
    * @exception NotLoadedException The "IMAN_master_form" was not loaded.
    */
    public ModelObject[] get_IMAN_master_form() throws NotLoadedException
    {
        return getPropertyObject("IMAN_master_form").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'EC_addressed_by_rel' property.
    *
    * @return The array of object references property "EC_addressed_by_rel".
    *
    * @exception NotLoadedException The "EC_addressed_by_rel" was not loaded.
    */
    public ModelObject[] get_EC_addressed_by_rel() throws NotLoadedException
    {
        return getPropertyObject("EC_addressed_by_rel").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'EC_solution_item_rel' property.
    *
    * @return The array of object references property "EC_solution_item_rel".
    *
    * @exception NotLoadedException The "EC_solution_item_rel" was not loaded.
    */
    public ModelObject[] get_EC_solution_item_rel() throws NotLoadedException
    {
        return getPropertyObject("EC_solution_item_rel").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'id_dispdefault' property.
    *
    * @return The object_reference property "id_dispdefault".
    *
    * @exception NotLoadedException The "id_dispdefault" was not loaded.
    */
    public ModelObject get_id_dispdefault() throws NotLoadedException
    {
        // This returns an untyped ModelObject, with no cast.
        return getPropertyObject("id_dispdefault").getModelObjectValue();
    }

    /**
    * Get the value of the 'generic_component_object_string' property.
    *
    * @return The string property "generic_component_object_string".
    *
    * @exception NotLoadedException The "generic_component_object_string" was not loaded.
    */
    public String get_generic_component_object_string() throws NotLoadedException
    {
        return getPropertyObject("generic_component_object_string").getStringValue();
    }

    /**
    * Get the value of the 'TC_Generic_Architecture' property.
    *
    * @return The array of object references property "TC_Generic_Architecture".
    *
    * @exception NotLoadedException The "TC_Generic_Architecture" was not loaded.
    */
    public ModelObject[] get_TC_Generic_Architecture() throws NotLoadedException
    {
        return getPropertyObject("TC_Generic_Architecture").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'IMAN_MEView' property.
    *
    * @return The array of object references property "IMAN_MEView".
    *
    * @exception NotLoadedException The "IMAN_MEView" was not loaded.
    */
    public ModelObject[] get_IMAN_MEView() throws NotLoadedException
    {
        return getPropertyObject("IMAN_MEView").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'IMAN_external_object_link' property.
    *
    * @return The array of object references property "IMAN_external_object_link".
    *
    * @exception NotLoadedException The "IMAN_external_object_link" was not loaded.
    */
    public ModelObject[] get_IMAN_external_object_link() throws NotLoadedException
    {
        return getPropertyObject("IMAN_external_object_link").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'altid_list' property.
    *
    * @return The array of object references property "altid_list".
    *
    * @exception NotLoadedException The "altid_list" was not loaded.
    */
    public ModelObject[] get_altid_list() throws NotLoadedException
    {
        return getPropertyObject("altid_list").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'has_module' property.
    *
    * @return The logical property "has_module".
    *
    * @exception NotLoadedException The "has_module" was not loaded.
    */
    public boolean get_has_module() throws NotLoadedException
    {
        return getPropertyObject("has_module").getBoolValue();
    }

    /**
    * Get the value of the 'has_global_alternates' property.
    *
    * @return The logical property "has_global_alternates".
    *
    * @exception NotLoadedException The "has_global_alternates" was not loaded.
    */
    public boolean get_has_global_alternates() throws NotLoadedException
    {
        return getPropertyObject("has_global_alternates").getBoolValue();
    }

    /**
    * Get the value of the 'EC_reference_item_rel' property.
    *
    * @return The array of object references property "EC_reference_item_rel".
    *
    * @exception NotLoadedException The "EC_reference_item_rel" was not loaded.
    */
    public ModelObject[] get_EC_reference_item_rel() throws NotLoadedException
    {
        return getPropertyObject("EC_reference_item_rel").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'EC_problem_item_rel' property.
    *
    * @return The array of object references property "EC_problem_item_rel".
    *
    * @exception NotLoadedException The "EC_problem_item_rel" was not loaded.
    */
    public ModelObject[] get_EC_problem_item_rel() throws NotLoadedException
    {
        return getPropertyObject("EC_problem_item_rel").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'has_variants' property.
    *
    * @return The logical property "has_variants".
    *
    * @exception NotLoadedException The "has_variants" was not loaded.
    */
    public boolean get_has_variants() throws NotLoadedException
    {
        return getPropertyObject("has_variants").getBoolValue();
    }

    /**
    * Get the value of the 'TC_CAE_Defining' property.
    *
    * @return The array of object references property "TC_CAE_Defining".
    *
    * @exception NotLoadedException The "TC_CAE_Defining" was not loaded.
    */
    public ModelObject[] get_TC_CAE_Defining() throws NotLoadedException
    {
        return getPropertyObject("TC_CAE_Defining").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'IMAN_classification' property.
    *
    * @return The array of object references property "IMAN_classification".
    *
    * @exception NotLoadedException The "IMAN_classification" was not loaded.
    */
    public ModelObject[] get_IMAN_classification() throws NotLoadedException
    {
        return getPropertyObject("IMAN_classification").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'IMAN_vi_sos' property.
    *
    * @return The array of object references property "IMAN_vi_sos".
    *
    * @exception NotLoadedException The "IMAN_vi_sos" was not loaded.
    */
    public ModelObject[] get_IMAN_vi_sos() throws NotLoadedException
    {
        return getPropertyObject("IMAN_vi_sos").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'IMAN_Rendering' property.
    *
    * @return The array of object references property "IMAN_Rendering".
    *
    * @exception NotLoadedException The "IMAN_Rendering" was not loaded.
    */
    public ModelObject[] get_IMAN_Rendering() throws NotLoadedException
    {
        return getPropertyObject("IMAN_Rendering").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'IMAN_aliasid' property.
    *
    * @return The array of object references property "IMAN_aliasid".
    *
    * @exception NotLoadedException The "IMAN_aliasid" was not loaded.
    */
    public ModelObject[] get_IMAN_aliasid() throws NotLoadedException
    {
        return getPropertyObject("IMAN_aliasid").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'is_linked_to_generic_component' property.
    *
    * @return The logical property "is_linked_to_generic_component".
    *
    * @exception NotLoadedException The "is_linked_to_generic_component" was not loaded.
    */
    public boolean get_is_linked_to_generic_component() throws NotLoadedException
    {
        return getPropertyObject("is_linked_to_generic_component").getBoolValue();
    }

    /**
    * Get the value of the 'TC_CAE_Source' property.
    *
    * @return The array of object references property "TC_CAE_Source".
    *
    * @exception NotLoadedException The "TC_CAE_Source" was not loaded.
    */
    public ModelObject[] get_TC_CAE_Source() throws NotLoadedException
    {
        return getPropertyObject("TC_CAE_Source").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'IMAN_manifestation' property.
    *
    * @return The array of object references property "IMAN_manifestation".
    *
    * @exception NotLoadedException The "IMAN_manifestation" was not loaded.
    */
    public ModelObject[] get_IMAN_manifestation() throws NotLoadedException
    {
        return getPropertyObject("IMAN_manifestation").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'IMAN_ic_intent' property.
    *
    * @return The array of object references property "IMAN_ic_intent".
    *
    * @exception NotLoadedException The "IMAN_ic_intent" was not loaded.
    */
    public ModelObject[] get_IMAN_ic_intent() throws NotLoadedException
    {
        return getPropertyObject("IMAN_ic_intent").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'displayable_revisions' property.
    *
    * @return The array of object references property "displayable_revisions".
    *
    * @exception NotLoadedException The "displayable_revisions" was not loaded.
    */
    public ModelObject[] get_displayable_revisions() throws NotLoadedException
    {
        return getPropertyObject("displayable_revisions").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'TC_CAE_Target' property.
    *
    * @return The array of object references property "TC_CAE_Target".
    *
    * @exception NotLoadedException The "TC_CAE_Target" was not loaded.
    */
    public ModelObject[] get_TC_CAE_Target() throws NotLoadedException
    {
        return getPropertyObject("TC_CAE_Target").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'TC_WorkContext_Relation' property.
    *
    * @return The array of object references property "TC_WorkContext_Relation".
    *
    * @exception NotLoadedException The "TC_WorkContext_Relation" was not loaded.
    */
    public ModelObject[] get_TC_WorkContext_Relation() throws NotLoadedException
    {
        return getPropertyObject("TC_WorkContext_Relation").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'IMAN_reference' property.
    *
    * @return The array of object references property "IMAN_reference".
    *
    * @exception NotLoadedException The "IMAN_reference" was not loaded.
    */
    public ModelObject[] get_IMAN_reference() throws NotLoadedException
    {
        return getPropertyObject("IMAN_reference").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'is_variant_item' property.
    *
    * @return The logical property "is_variant_item".
    *
    * @exception NotLoadedException The "is_variant_item" was not loaded.
    */
    public boolean get_is_variant_item() throws NotLoadedException
    {
        return getPropertyObject("is_variant_item").getBoolValue();
    }

    /**
    * Get the value of the 'TC_CAE_Results' property.
    *
    * @return The array of object references property "TC_CAE_Results".
    *
    * @exception NotLoadedException The "TC_CAE_Results" was not loaded.
    */
    public ModelObject[] get_TC_CAE_Results() throws NotLoadedException
    {
        return getPropertyObject("TC_CAE_Results").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'EC_snapshot_rel' property.
    *
    * @return The array of object references property "EC_snapshot_rel".
    *
    * @exception NotLoadedException The "EC_snapshot_rel" was not loaded.
    */
    public ModelObject[] get_EC_snapshot_rel() throws NotLoadedException
    {
        return getPropertyObject("EC_snapshot_rel").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'EC_affected_item_rel' property.
    *
    * @return The array of object references property "EC_affected_item_rel".
    *
    * @exception NotLoadedException The "EC_affected_item_rel" was not loaded.
    */
    public ModelObject[] get_EC_affected_item_rel() throws NotLoadedException
    {
        return getPropertyObject("EC_affected_item_rel").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'current_id' property.
    *
    * @return The string property "current_id".
    *
    * @exception NotLoadedException The "current_id" was not loaded.
    */
    public String get_current_id() throws NotLoadedException
    {
        // current_id and item_id are read as separate properties.
        return getPropertyObject("current_id").getStringValue();
    }

    /**
    * Get the value of the 'TC_AuditLog' property.
    *
    * @return The array of object references property "TC_AuditLog".
    *
    * @exception NotLoadedException The "TC_AuditLog" was not loaded.
    */
    public ModelObject[] get_TC_AuditLog() throws NotLoadedException
    {
        return getPropertyObject("TC_AuditLog").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'IMAN_requirement' property.
    *
    * @return The array of object references property "IMAN_requirement".
    *
    * @exception NotLoadedException The "IMAN_requirement" was not loaded.
    */
    public ModelObject[] get_IMAN_requirement() throws NotLoadedException
    {
        return getPropertyObject("IMAN_requirement").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'TC_CAE_Criteria' property.
    *
    * @return The array of object references property "TC_CAE_Criteria".
    *
    * @exception NotLoadedException The "TC_CAE_Criteria" was not loaded.
    */
    public ModelObject[] get_TC_CAE_Criteria() throws NotLoadedException
    {
        return getPropertyObject("TC_CAE_Criteria").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'TC_CAE_Include' property.
    *
    * @return The array of object references property "TC_CAE_Include".
    *
    * @exception NotLoadedException The "TC_CAE_Include" was not loaded.
    */
    public ModelObject[] get_TC_CAE_Include() throws NotLoadedException
    {
        return getPropertyObject("TC_CAE_Include").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'TC_CAE_Param' property.
    *
    * @return The array of object references property "TC_CAE_Param".
    *
    * @exception NotLoadedException The "TC_CAE_Param" was not loaded.
    */
    public ModelObject[] get_TC_CAE_Param() throws NotLoadedException
    {
        return getPropertyObject("TC_CAE_Param").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'TC_sst_record' property.
    *
    * @return The array of object references property "TC_sst_record".
    *
    * @exception NotLoadedException The "TC_sst_record" was not loaded.
    */
    public ModelObject[] get_TC_sst_record() throws NotLoadedException
    {
        return getPropertyObject("TC_sst_record").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'ContactInCompany' property.
    *
    * @return The array of object references property "ContactInCompany".
    *
    * @exception NotLoadedException The "ContactInCompany" was not loaded.
    */
    public ModelObject[] get_ContactInCompany() throws NotLoadedException
    {
        return getPropertyObject("ContactInCompany").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'LocationInCompany' property.
    *
    * @return The array of object references property "LocationInCompany".
    *
    * @exception NotLoadedException The "LocationInCompany" was not loaded.
    */
    public ModelObject[] get_LocationInCompany() throws NotLoadedException
    {
        return getPropertyObject("LocationInCompany").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'VisItemRevCreatedSnapshot2D' property.
    *
    * @return The array of object references property "VisItemRevCreatedSnapshot2D".
    *
    * @exception NotLoadedException The "VisItemRevCreatedSnapshot2D" was not loaded.
    */
    public ModelObject[] get_VisItemRevCreatedSnapshot2D() throws NotLoadedException
    {
        return getPropertyObject("VisItemRevCreatedSnapshot2D").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'Fnd0ListsCustomNotes' property.
    *
    * @return The array of object references property "Fnd0ListsCustomNotes".
    *
    * @exception NotLoadedException The "Fnd0ListsCustomNotes" was not loaded.
    */
    public ModelObject[] get_Fnd0ListsCustomNotes() throws NotLoadedException
    {
        return getPropertyObject("Fnd0ListsCustomNotes").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'Fnd0ListsParamReqments' property.
    *
    * @return The array of object references property "Fnd0ListsParamReqments".
    *
    * @exception NotLoadedException The "Fnd0ListsParamReqments" was not loaded.
    */
    public ModelObject[] get_Fnd0ListsParamReqments() throws NotLoadedException
    {
        return getPropertyObject("Fnd0ListsParamReqments").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'Fnd0StruObjAttrOverride' property.
    *
    * @return The array of object references property "Fnd0StruObjAttrOverride".
    *
    * @exception NotLoadedException The "Fnd0StruObjAttrOverride" was not loaded.
    */
    public ModelObject[] get_Fnd0StruObjAttrOverride() throws NotLoadedException
    {
        return getPropertyObject("Fnd0StruObjAttrOverride").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'current_id_context' property.
    *
    * @return The string property "current_id_context".
    *
    * @exception NotLoadedException The "current_id_context" was not loaded.
    */
    public String get_current_id_context() throws NotLoadedException
    {
        return getPropertyObject("current_id_context").getStringValue();
    }

    /**
    * Get the value of the 'fnd0StructureAuditLogs' property.
    *
    * @return The array of object references property "fnd0StructureAuditLogs".
    *
    * @exception NotLoadedException The "fnd0StructureAuditLogs" was not loaded.
    */
    public ModelObject[] get_fnd0StructureAuditLogs() throws NotLoadedException
    {
        return getPropertyObject("fnd0StructureAuditLogs").getModelObjectArrayValue();
    }

    /**
    * Get the value of the 'fnd0VariantNamespace' property.
    *
    * @return The string property "fnd0VariantNamespace".
    *
    * @exception NotLoadedException The "fnd0VariantNamespace" was not loaded.
    */
    public String get_fnd0VariantNamespace() throws NotLoadedException
    {
        return getPropertyObject("fnd0VariantNamespace").getStringValue();
    }

    /**
    * Get the value of the 'fnd0PartIdentifier' property.
    *
    * @return The string property "fnd0PartIdentifier".
    *
    * @exception NotLoadedException The "fnd0PartIdentifier" was not loaded.
    */
    public String get_fnd0PartIdentifier() throws NotLoadedException
    {
        return getPropertyObject("fnd0PartIdentifier").getStringValue();
    }

    /**
    * Get the value of the 'fnd0IdGenerator' property.
    *
    * @return The object_reference property "fnd0IdGenerator".
    *
    * @exception NotLoadedException The "fnd0IdGenerator" was not loaded.
    */
    public ModelObject get_fnd0IdGenerator() throws NotLoadedException
    {
        // This returns an untyped ModelObject; no cast is applied.
        return getPropertyObject("fnd0IdGenerator").getModelObjectValue();
    }

    /**
    * Get the value of the 'fnd0PosBiasedVariantAvail' property.
    *
    * @return The logical property "fnd0PosBiasedVariantAvail".
    *
    * @exception NotLoadedException The "fnd0PosBiasedVariantAvail" was not loaded.
    */
    public boolean get_fnd0PosBiasedVariantAvail() throws NotLoadedException
    {
        return getPropertyObject("fnd0PosBiasedVariantAvail").getBoolValue();
    }

    /**
    * Get the value of the 'fnd0Configurator' property.
    *
    * @return The object_reference property "fnd0Configurator".
    *
    * @exception NotLoadedException The "fnd0Configurator" was not loaded.
    */
    public ModelObject get_fnd0Configurator() throws NotLoadedException
    {
        return getPropertyObject("fnd0Configurator").getModelObjectValue();
    }

}
