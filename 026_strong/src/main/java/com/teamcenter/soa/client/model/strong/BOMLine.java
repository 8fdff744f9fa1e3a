package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Generated representation of the Teamcenter 'BOMLine' Business Object.
 * 
 * @generated
 */

public class BOMLine extends RuntimeBusinessObject
{
    /**
     * The constructor with the type and uid. 
     * @generated
     */
    public BOMLine(Type type, String uid)
    {
        super(type, uid);
    }
    

    /**
     * Generated method to get the 'bl_Item Master_project_id' runtime property.
     * @generated
     */ 
    public String get_bl_Item_Master_project_id()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_Item Master_project_id").getStringValue();
    }

    /**
     * Generated method to get the 'bl_Item Master_previous_item_id' runtime property.
     * @generated
     */ 
    public String get_bl_Item_Master_previous_item_id()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_Item Master_previous_item_id").getStringValue();
    }

    /**
     * Generated method to get the 'bl_Item Master_serial_number' runtime property.
     * @generated
     */ 
    public String get_bl_Item_Master_serial_number()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_Item Master_serial_number").getStringValue();
    }

    /**
     * Generated method to get the 'bl_Item Master_item_comment' runtime property.
     * @generated
     */ 
    public String get_bl_Item_Master_item_comment()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_Item Master_item_comment").getStringValue();
    }

    /**
     * Generated method to get the 'bl_Item Master_user_data_1' runtime property.
     * @generated
     */ 
    public String get_bl_Item_Master_user_data_1()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_Item Master_user_data_1").getStringValue();
    }

    /**
     * Generated method to get the 'bl_Item Master_user_data_2' runtime property.
     * @generated
     */ 
    public String get_bl_Item_Master_user_data_2()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_Item Master_user_data_2").getStringValue();
    }

    /**
     * Generated method to get the 'bl_Item Master_user_data_3' runtime property.
     * @generated
     */ 
    public String get_bl_Item_Master_user_data_3()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_Item Master_user_data_3").getStringValue();
    }

    /**
     * Generated method to get the 'bl_ItemRevision Master_project_id' runtime property.
     * @generated
     */ 
    public String get_bl_ItemRevision_Master_project_id()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_ItemRevision Master_project_id").getStringValue();
    }

    /**
     * Generated method to get the 'bl_ItemRevision Master_previous_version_id' runtime property.
     * @generated
     */ 
    public String get_bl_ItemRevision_Master_previous_version_id()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_ItemRevision Master_previous_version_id").getStringValue();
    }

    /**
     * Generated method to get the 'bl_ItemRevision Master_serial_number' runtime property.
     * @generated
     */ 
    public String get_bl_ItemRevision_Master_serial_number()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_ItemRevision Master_serial_number").getStringValue();
    }

    /**
     * Generated method to get the 'bl_ItemRevision Master_item_comment' runtime property.
     * @generated
     */ 
    public String get_bl_ItemRevision_Master_item_comment()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_ItemRevision Master_item_comment").getStringValue();
    }

    /**
     * Generated method to get the 'bl_ItemRevision Master_user_data_1' runtime property.
     * @generated
     */ 
    public String get_bl_ItemRevision_Master_user_data_1()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_ItemRevision Master_user_data_1").getStringValue();
    }

    /**
     * Generated method to get the 'bl_ItemRevision Master_user_data_2' runtime property.
     * @generated
     */ 
    public String get_bl_ItemRevision_Master_user_data_2()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_ItemRevision Master_user_data_2").getStringValue();
    }

    /**
     * Generated method to get the 'bl_ItemRevision Master_user_data_3' runtime property.
     * @generated
     */ 
    public String get_bl_ItemRevision_Master_user_data_3()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_ItemRevision Master_user_data_3").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_item_id' runtime property.
     * @generated
     */ 
    public String get_bl_item_item_id()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_item_id").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_bom_view_tags' runtime property.
     * @generated
     */ 
    public String get_bl_item_bom_view_tags()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_bom_view_tags").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_item_master_tag' runtime property.
     * @generated
     */ 
    public String get_bl_item_item_master_tag()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_item_master_tag").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0OriginalLocationCode' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0OriginalLocationCode()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0OriginalLocationCode").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_is_configuration_item' runtime property.
     * @generated
     */ 
    public String get_bl_item_is_configuration_item()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_is_configuration_item").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_has_variant_module' runtime property.
     * @generated
     */ 
    public String get_bl_item_has_variant_module()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_has_variant_module").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_is_vi' runtime property.
     * @generated
     */ 
    public String get_bl_item_is_vi()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_is_vi").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_global_alt_list' runtime property.
     * @generated
     */ 
    public String get_bl_item_global_alt_list()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_global_alt_list").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_preferred_global_alt' runtime property.
     * @generated
     */ 
    public String get_bl_item_preferred_global_alt()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_preferred_global_alt").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0is_monolithic' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0is_monolithic()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0is_monolithic").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_configuration_object_tag' runtime property.
     * @generated
     */ 
    public String get_bl_item_configuration_object_tag()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_configuration_object_tag").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_uom_tag' runtime property.
     * @generated
     */ 
    public String get_bl_item_uom_tag()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_uom_tag").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_more_revisions' runtime property.
     * @generated
     */ 
    public String get_bl_item_more_revisions()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_more_revisions").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_revision_list' runtime property.
     * @generated
     */ 
    public String get_bl_item_revision_list()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_revision_list").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_IMAN_master_form' runtime property.
     * @generated
     */ 
    public String get_bl_item_IMAN_master_form()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_IMAN_master_form").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_EC_addressed_by_rel' runtime property.
     * @generated
     */ 
    public String get_bl_item_EC_addressed_by_rel()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_EC_addressed_by_rel").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_EC_solution_item_rel' runtime property.
     * @generated
     */ 
    public String get_bl_item_EC_solution_item_rel()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_EC_solution_item_rel").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_id_dispdefault' runtime property.
     * @generated
     */ 
    public String get_bl_item_id_dispdefault()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_id_dispdefault").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_generic_component_object_string' runtime property.
     * @generated
     */ 
    public String get_bl_item_generic_component_object_string()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_generic_component_object_string").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_TC_Generic_Architecture' runtime property.
     * @generated
     */ 
    public String get_bl_item_TC_Generic_Architecture()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_TC_Generic_Architecture").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_IMAN_MEView' runtime property.
     * @generated
     */ 
    public String get_bl_item_IMAN_MEView()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_IMAN_MEView").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_IMAN_external_object_link' runtime property.
     * @generated
     */ 
    public String get_bl_item_IMAN_external_object_link()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_IMAN_external_object_link").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_altid_list' runtime property.
     * @generated
     */ 
    public String get_bl_item_altid_list()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_altid_list").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_has_module' runtime property.
     * @generated
     */ 
    public String get_bl_item_has_module()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_has_module").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_has_global_alternates' runtime property.
     * @generated
     */ 
    public String get_bl_item_has_global_alternates()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_has_global_alternates").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_EC_reference_item_rel' runtime property.
     * @generated
     */ 
    public String get_bl_item_EC_reference_item_rel()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_EC_reference_item_rel").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_EC_problem_item_rel' runtime property.
     * @generated
     */ 
    public String get_bl_item_EC_problem_item_rel()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_EC_problem_item_rel").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_has_variants' runtime property.
     * @generated
     */ 
    public String get_bl_item_has_variants()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_has_variants").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_TC_CAE_Defining' runtime property.
     * @generated
     */ 
    public String get_bl_item_TC_CAE_Defining()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_TC_CAE_Defining").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_IMAN_classification' runtime property.
     * @generated
     */ 
    public String get_bl_item_IMAN_classification()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_IMAN_classification").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_IMAN_vi_sos' runtime property.
     * @generated
     */ 
    public String get_bl_item_IMAN_vi_sos()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_IMAN_vi_sos").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_IMAN_Rendering' runtime property.
     * @generated
     */ 
    public String get_bl_item_IMAN_Rendering()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_IMAN_Rendering").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_IMAN_aliasid' runtime property.
     * @generated
     */ 
    public String get_bl_item_IMAN_aliasid()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_IMAN_aliasid").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_is_linked_to_generic_component' runtime property.
     * @generated
     */ 
    public String get_bl_item_is_linked_to_generic_component()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_is_linked_to_generic_component").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_TC_CAE_Source' runtime property.
     * @generated
     */ 
    public String get_bl_item_TC_CAE_Source()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_TC_CAE_Source").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_IMAN_manifestation' runtime property.
     * @generated
     */ 
    public String get_bl_item_IMAN_manifestation()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_IMAN_manifestation").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_IMAN_ic_intent' runtime property.
     * @generated
     */ 
    public String get_bl_item_IMAN_ic_intent()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_IMAN_ic_intent").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_displayable_revisions' runtime property.
     * @generated
     */ 
    public String get_bl_item_displayable_revisions()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_displayable_revisions").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_TC_CAE_Target' runtime property.
     * @generated
     */ 
    public String get_bl_item_TC_CAE_Target()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_TC_CAE_Target").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_TC_WorkContext_Relation' runtime property.
     * @generated
     */ 
    public String get_bl_item_TC_WorkContext_Relation()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_TC_WorkContext_Relation").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_IMAN_reference' runtime property.
     * @generated
     */ 
    public String get_bl_item_IMAN_reference()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_IMAN_reference").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_is_variant_item' runtime property.
     * @generated
     */ 
    public String get_bl_item_is_variant_item()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_is_variant_item").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_TC_CAE_Results' runtime property.
     * @generated
     */ 
    public String get_bl_item_TC_CAE_Results()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_TC_CAE_Results").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_EC_snapshot_rel' runtime property.
     * @generated
     */ 
    public String get_bl_item_EC_snapshot_rel()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_EC_snapshot_rel").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_EC_affected_item_rel' runtime property.
     * @generated
     */ 
    public String get_bl_item_EC_affected_item_rel()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_EC_affected_item_rel").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_current_id' runtime property.
     * @generated
     */ 
    public String get_bl_item_current_id()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_current_id").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_TC_AuditLog' runtime property.
     * @generated
     */ 
    public String get_bl_item_TC_AuditLog()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_TC_AuditLog").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_IMAN_requirement' runtime property.
     * @generated
     */ 
    public String get_bl_item_IMAN_requirement()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_IMAN_requirement").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_TC_CAE_Criteria' runtime property.
     * @generated
     */ 
    public String get_bl_item_TC_CAE_Criteria()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_TC_CAE_Criteria").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_TC_CAE_Include' runtime property.
     * @generated
     */ 
    public String get_bl_item_TC_CAE_Include()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_TC_CAE_Include").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_TC_CAE_Param' runtime property.
     * @generated
     */ 
    public String get_bl_item_TC_CAE_Param()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_TC_CAE_Param").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_TC_sst_record' runtime property.
     * @generated
     */ 
    public String get_bl_item_TC_sst_record()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_TC_sst_record").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_ContactInCompany' runtime property.
     * @generated
     */ 
    public String get_bl_item_ContactInCompany()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_ContactInCompany").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_LocationInCompany' runtime property.
     * @generated
     */ 
    public String get_bl_item_LocationInCompany()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_LocationInCompany").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_VisItemRevCreatedSnapshot2D' runtime property.
     * @generated
     */ 
    public String get_bl_item_VisItemRevCreatedSnapshot2D()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_VisItemRevCreatedSnapshot2D").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_Fnd0ListsCustomNotes' runtime property.
     * @generated
     */ 
    public String get_bl_item_Fnd0ListsCustomNotes()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_Fnd0ListsCustomNotes").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_Fnd0ListsParamReqments' runtime property.
     * @generated
     */ 
    public String get_bl_item_Fnd0ListsParamReqments()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_Fnd0ListsParamReqments").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_Fnd0StruObjAttrOverride' runtime property.
     * @generated
     */ 
    public String get_bl_item_Fnd0StruObjAttrOverride()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_Fnd0StruObjAttrOverride").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_current_id_context' runtime property.
     * @generated
     */ 
    public String get_bl_item_current_id_context()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_current_id_context").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0StructureAuditLogs' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0StructureAuditLogs()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0StructureAuditLogs").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0VariantNamespace' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0VariantNamespace()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0VariantNamespace").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0PartIdentifier' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0PartIdentifier()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0PartIdentifier").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0IdGenerator' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0IdGenerator()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0IdGenerator").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0PosBiasedVariantAvail' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0PosBiasedVariantAvail()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0PosBiasedVariantAvail").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0Configurator' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0Configurator()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0Configurator").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_item_revision_id' runtime property.
     * @generated
     */ 
    public String get_bl_rev_item_revision_id()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_item_revision_id").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_item_master_tag' runtime property.
     * @generated
     */ 
    public String get_bl_rev_item_master_tag()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_item_master_tag").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_has_variant_module' runtime property.
     * @generated
     */ 
    public String get_bl_rev_has_variant_module()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_has_variant_module").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_items_tag' runtime property.
     * @generated
     */ 
    public String get_bl_rev_items_tag()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_items_tag").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_sequence_id' runtime property.
     * @generated
     */ 
    public String get_bl_rev_sequence_id()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_sequence_id").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_sequence_limit' runtime property.
     * @generated
     */ 
    public String get_bl_rev_sequence_limit()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_sequence_limit").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_sequence_anchor' runtime property.
     * @generated
     */ 
    public String get_bl_rev_sequence_anchor()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_sequence_anchor").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0CurrentLocationCode' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0CurrentLocationCode()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0CurrentLocationCode").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0reuseAssembly' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0reuseAssembly()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0reuseAssembly").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_variant_expression_block' runtime property.
     * @generated
     */ 
    public String get_bl_rev_variant_expression_block()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_variant_expression_block").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_structure_revisions' runtime property.
     * @generated
     */ 
    public String get_bl_rev_structure_revisions()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_structure_revisions").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_declared_options' runtime property.
     * @generated
     */ 
    public String get_bl_rev_declared_options()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_declared_options").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_used_options' runtime property.
     * @generated
     */ 
    public String get_bl_rev_used_options()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_used_options").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_gde_bvr_list' runtime property.
     * @generated
     */ 
    public String get_bl_rev_gde_bvr_list()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_gde_bvr_list").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_IMAN_UG_promotion' runtime property.
     * @generated
     */ 
    public String get_bl_rev_IMAN_UG_promotion()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_IMAN_UG_promotion").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_representation_for' runtime property.
     * @generated
     */ 
    public String get_bl_rev_representation_for()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_representation_for").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_interpart_links' runtime property.
     * @generated
     */ 
    public String get_bl_rev_interpart_links()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_interpart_links").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_current_revision_id' runtime property.
     * @generated
     */ 
    public String get_bl_rev_current_revision_id()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_current_revision_id").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_IMAN_UG_wave_geometry' runtime property.
     * @generated
     */ 
    public String get_bl_rev_IMAN_UG_wave_geometry()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_IMAN_UG_wave_geometry").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_IMAN_MEMfgModel' runtime property.
     * @generated
     */ 
    public String get_bl_rev_IMAN_MEMfgModel()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_IMAN_MEMfgModel").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_interpart_equations' runtime property.
     * @generated
     */ 
    public String get_bl_rev_interpart_equations()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_interpart_equations").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_IMAN_UG_wave_part_link' runtime property.
     * @generated
     */ 
    public String get_bl_rev_IMAN_UG_wave_part_link()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_IMAN_UG_wave_part_link").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_IMAN_UG_altrep' runtime property.
     * @generated
     */ 
    public String get_bl_rev_IMAN_UG_altrep()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_IMAN_UG_altrep").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_IMAN_3D_snap_shot' runtime property.
     * @generated
     */ 
    public String get_bl_rev_IMAN_3D_snap_shot()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_IMAN_3D_snap_shot").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_mating_constraints' runtime property.
     * @generated
     */ 
    public String get_bl_rev_mating_constraints()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_mating_constraints").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_allowable_participant_types' runtime property.
     * @generated
     */ 
    public String get_bl_rev_allowable_participant_types()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_allowable_participant_types").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_assignable_participant_types' runtime property.
     * @generated
     */ 
    public String get_bl_rev_assignable_participant_types()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_assignable_participant_types").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_participants' runtime property.
     * @generated
     */ 
    public String get_bl_rev_participants()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_participants").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_epm_proposed_reviewers' runtime property.
     * @generated
     */ 
    public String get_bl_rev_epm_proposed_reviewers()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_epm_proposed_reviewers").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_epm_proposed_responsible_party' runtime property.
     * @generated
     */ 
    public String get_bl_rev_epm_proposed_responsible_party()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_epm_proposed_responsible_party").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_mvl_text' runtime property.
     * @generated
     */ 
    public String get_bl_rev_mvl_text()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_mvl_text").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_IMAN_specification' runtime property.
     * @generated
     */ 
    public String get_bl_rev_IMAN_specification()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_IMAN_specification").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_Fnd0ExportContent' runtime property.
     * @generated
     */ 
    public String get_bl_rev_Fnd0ExportContent()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_Fnd0ExportContent").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_EC_solution_item_rel' runtime property.
     * @generated
     */ 
    public String get_bl_rev_EC_solution_item_rel()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_EC_solution_item_rel").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_EC_addressed_by_rel' runtime property.
     * @generated
     */ 
    public String get_bl_rev_EC_addressed_by_rel()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_EC_addressed_by_rel").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_id_dispdefault' runtime property.
     * @generated
     */ 
    public String get_bl_rev_id_dispdefault()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_id_dispdefault").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_item_id' runtime property.
     * @generated
     */ 
    public String get_bl_rev_item_id()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_item_id").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_TC_Generic_Architecture' runtime property.
     * @generated
     */ 
    public String get_bl_rev_TC_Generic_Architecture()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_TC_Generic_Architecture").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_effectivity_text' runtime property.
     * @generated
     */ 
    public String get_bl_rev_effectivity_text()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_effectivity_text").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_IMAN_external_object_link' runtime property.
     * @generated
     */ 
    public String get_bl_rev_IMAN_external_object_link()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_IMAN_external_object_link").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_has_module' runtime property.
     * @generated
     */ 
    public String get_bl_rev_has_module()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_has_module").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_altid_list' runtime property.
     * @generated
     */ 
    public String get_bl_rev_altid_list()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_altid_list").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_EC_problem_item_rel' runtime property.
     * @generated
     */ 
    public String get_bl_rev_EC_problem_item_rel()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_EC_problem_item_rel").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_EC_reference_item_rel' runtime property.
     * @generated
     */ 
    public String get_bl_rev_EC_reference_item_rel()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_EC_reference_item_rel").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_has_variants' runtime property.
     * @generated
     */ 
    public String get_bl_rev_has_variants()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_has_variants").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_intent_text' runtime property.
     * @generated
     */ 
    public String get_bl_rev_intent_text()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_intent_text").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_IMAN_UG_wave_position' runtime property.
     * @generated
     */ 
    public String get_bl_rev_IMAN_UG_wave_position()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_IMAN_UG_wave_position").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_TC_CAE_Defining' runtime property.
     * @generated
     */ 
    public String get_bl_rev_TC_CAE_Defining()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_TC_CAE_Defining").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_IMAN_classification' runtime property.
     * @generated
     */ 
    public String get_bl_rev_IMAN_classification()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_IMAN_classification").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_IMAN_Rendering' runtime property.
     * @generated
     */ 
    public String get_bl_rev_IMAN_Rendering()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_IMAN_Rendering").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_IMAN_master_form_rev' runtime property.
     * @generated
     */ 
    public String get_bl_rev_IMAN_master_form_rev()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_IMAN_master_form_rev").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_IMAN_UG_expression' runtime property.
     * @generated
     */ 
    public String get_bl_rev_IMAN_UG_expression()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_IMAN_UG_expression").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_IMAN_UG_scenario' runtime property.
     * @generated
     */ 
    public String get_bl_rev_IMAN_UG_scenario()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_IMAN_UG_scenario").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_TCEng_rdv_plmxml_configured' runtime property.
     * @generated
     */ 
    public String get_bl_rev_TCEng_rdv_plmxml_configured()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_TCEng_rdv_plmxml_configured").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_IMAN_Motion' runtime property.
     * @generated
     */ 
    public String get_bl_rev_IMAN_Motion()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_IMAN_Motion").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_IMAN_aliasid' runtime property.
     * @generated
     */ 
    public String get_bl_rev_IMAN_aliasid()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_IMAN_aliasid").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_TC_CAE_Source' runtime property.
     * @generated
     */ 
    public String get_bl_rev_TC_CAE_Source()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_TC_CAE_Source").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_geometric_interfaces' runtime property.
     * @generated
     */ 
    public String get_bl_rev_geometric_interfaces()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_geometric_interfaces").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_is_vi' runtime property.
     * @generated
     */ 
    public String get_bl_rev_is_vi()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_is_vi").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_IMAN_manifestation' runtime property.
     * @generated
     */ 
    public String get_bl_rev_IMAN_manifestation()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_IMAN_manifestation").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_TC_ProductManual' runtime property.
     * @generated
     */ 
    public String get_bl_rev_TC_ProductManual()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_TC_ProductManual").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_IMAN_Simulation' runtime property.
     * @generated
     */ 
    public String get_bl_rev_IMAN_Simulation()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_IMAN_Simulation").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_TC_CAE_Target' runtime property.
     * @generated
     */ 
    public String get_bl_rev_TC_CAE_Target()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_TC_CAE_Target").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_TC_WorkContext_Relation' runtime property.
     * @generated
     */ 
    public String get_bl_rev_TC_WorkContext_Relation()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_TC_WorkContext_Relation").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_IMAN_reference' runtime property.
     * @generated
     */ 
    public String get_bl_rev_IMAN_reference()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_IMAN_reference").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_TC_CAE_Results' runtime property.
     * @generated
     */ 
    public String get_bl_rev_TC_CAE_Results()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_TC_CAE_Results").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_TC_Validation' runtime property.
     * @generated
     */ 
    public String get_bl_rev_TC_Validation()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_TC_Validation").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_gc_updated_from_object_string' runtime property.
     * @generated
     */ 
    public String get_bl_rev_gc_updated_from_object_string()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_gc_updated_from_object_string").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_EC_affected_item_rel' runtime property.
     * @generated
     */ 
    public String get_bl_rev_EC_affected_item_rel()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_EC_affected_item_rel").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_EC_snapshot_rel' runtime property.
     * @generated
     */ 
    public String get_bl_rev_EC_snapshot_rel()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_EC_snapshot_rel").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_IMAN_UG_udf' runtime property.
     * @generated
     */ 
    public String get_bl_rev_IMAN_UG_udf()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_IMAN_UG_udf").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_parametric_interfaces' runtime property.
     * @generated
     */ 
    public String get_bl_rev_parametric_interfaces()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_parametric_interfaces").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_current_id' runtime property.
     * @generated
     */ 
    public String get_bl_rev_current_id()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_current_id").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_TCEng_rdv_plmxml_unconfigured' runtime property.
     * @generated
     */ 
    public String get_bl_rev_TCEng_rdv_plmxml_unconfigured()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_TCEng_rdv_plmxml_unconfigured").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_IMAN_requirement' runtime property.
     * @generated
     */ 
    public String get_bl_rev_IMAN_requirement()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_IMAN_requirement").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_IMAN_snapshot' runtime property.
     * @generated
     */ 
    public String get_bl_rev_IMAN_snapshot()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_IMAN_snapshot").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_IMAN_MEWorkInstruction' runtime property.
     * @generated
     */ 
    public String get_bl_rev_IMAN_MEWorkInstruction()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_IMAN_MEWorkInstruction").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_current_id_context' runtime property.
     * @generated
     */ 
    public String get_bl_rev_current_id_context()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_current_id_context").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_current_id_type' runtime property.
     * @generated
     */ 
    public String get_bl_rev_current_id_type()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_current_id_type").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_current_id_uid' runtime property.
     * @generated
     */ 
    public String get_bl_rev_current_id_uid()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_current_id_uid").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_TC_CAE_Criteria' runtime property.
     * @generated
     */ 
    public String get_bl_rev_TC_CAE_Criteria()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_TC_CAE_Criteria").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_TC_CAE_Include' runtime property.
     * @generated
     */ 
    public String get_bl_rev_TC_CAE_Include()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_TC_CAE_Include").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_TC_CAE_Param' runtime property.
     * @generated
     */ 
    public String get_bl_rev_TC_CAE_Param()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_TC_CAE_Param").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_BOM_Rollup' runtime property.
     * @generated
     */ 
    public String get_bl_rev_BOM_Rollup()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_BOM_Rollup").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_TC_Attaches' runtime property.
     * @generated
     */ 
    public String get_bl_rev_TC_Attaches()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_TC_Attaches").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_Thumbnail_Source' runtime property.
     * @generated
     */ 
    public String get_bl_rev_Thumbnail_Source()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_Thumbnail_Source").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_TC_sst_record' runtime property.
     * @generated
     */ 
    public String get_bl_rev_TC_sst_record()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_TC_sst_record").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_ContactInCompany' runtime property.
     * @generated
     */ 
    public String get_bl_rev_ContactInCompany()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_ContactInCompany").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_LocationInCompany' runtime property.
     * @generated
     */ 
    public String get_bl_rev_LocationInCompany()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_LocationInCompany").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_HasParticipant' runtime property.
     * @generated
     */ 
    public String get_bl_rev_HasParticipant()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_HasParticipant").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_is_IRDC' runtime property.
     * @generated
     */ 
    public String get_bl_rev_is_IRDC()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_is_IRDC").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fms_tickets' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fms_tickets()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fms_tickets").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_VisItemRevCreatedSnapshot2D' runtime property.
     * @generated
     */ 
    public String get_bl_rev_VisItemRevCreatedSnapshot2D()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_VisItemRevCreatedSnapshot2D").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_Fnd0ListsCustomNotes' runtime property.
     * @generated
     */ 
    public String get_bl_rev_Fnd0ListsCustomNotes()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_Fnd0ListsCustomNotes").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_Fnd0ListsParamReqments' runtime property.
     * @generated
     */ 
    public String get_bl_rev_Fnd0ListsParamReqments()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_Fnd0ListsParamReqments").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_revision_list' runtime property.
     * @generated
     */ 
    public String get_bl_rev_revision_list()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_revision_list").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0StructureAuditLogs' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0StructureAuditLogs()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0StructureAuditLogs").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_ps_children' runtime property.
     * @generated
     */ 
    public String get_bl_rev_ps_children()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_ps_children").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_ps_parents' runtime property.
     * @generated
     */ 
    public String get_bl_rev_ps_parents()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_ps_parents").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_Fnd0StruObjAttrOverride' runtime property.
     * @generated
     */ 
    public String get_bl_rev_Fnd0StruObjAttrOverride()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_Fnd0StruObjAttrOverride").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_VisSession' runtime property.
     * @generated
     */ 
    public String get_bl_rev_VisSession()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_VisSession").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_VisMarkup' runtime property.
     * @generated
     */ 
    public String get_bl_rev_VisMarkup()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_VisMarkup").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_SimplifiedRendering' runtime property.
     * @generated
     */ 
    public String get_bl_rev_SimplifiedRendering()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_SimplifiedRendering").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_Fnd0SpatialRendering' runtime property.
     * @generated
     */ 
    public String get_bl_rev_Fnd0SpatialRendering()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_Fnd0SpatialRendering").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0IRDCUsed' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0IRDCUsed()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0IRDCUsed").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_Fnd0TC_valdata_result' runtime property.
     * @generated
     */ 
    public String get_bl_rev_Fnd0TC_valdata_result()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_Fnd0TC_valdata_result").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_Fnd0ViewCapture' runtime property.
     * @generated
     */ 
    public String get_bl_rev_Fnd0ViewCapture()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_Fnd0ViewCapture").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0Drawings' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0Drawings()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0Drawings").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0ConfiguredDrawings' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0ConfiguredDrawings()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0ConfiguredDrawings").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_Fnd0DisclosedViewList' runtime property.
     * @generated
     */ 
    public String get_bl_rev_Fnd0DisclosedViewList()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_Fnd0DisclosedViewList").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_Fnd0DisclosingObject' runtime property.
     * @generated
     */ 
    public String get_bl_rev_Fnd0DisclosingObject()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_Fnd0DisclosingObject").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0OwnedModelViews' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0OwnedModelViews()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0OwnedModelViews").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0DisclosedModelViewData' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0DisclosedModelViewData()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0DisclosedModelViewData").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0DisclosedModelViews' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0DisclosedModelViews()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0DisclosedModelViews").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_Fnd0DesignToBomRelation' runtime property.
     * @generated
     */ 
    public String get_bl_rev_Fnd0DesignToBomRelation()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_Fnd0DesignToBomRelation").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_Mfg0ResourceSiteDataRel' runtime property.
     * @generated
     */ 
    public String get_bl_rev_Mfg0ResourceSiteDataRel()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_Mfg0ResourceSiteDataRel").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_Fnd0DocPageTypeRel' runtime property.
     * @generated
     */ 
    public String get_bl_rev_Fnd0DocPageTypeRel()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_Fnd0DocPageTypeRel").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_Mfg0MEConnectorTblFormRel' runtime property.
     * @generated
     */ 
    public String get_bl_rev_Mfg0MEConnectorTblFormRel()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_Mfg0MEConnectorTblFormRel").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_Fnd0IsDescribedByDocument' runtime property.
     * @generated
     */ 
    public String get_bl_rev_Fnd0IsDescribedByDocument()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_Fnd0IsDescribedByDocument").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_CAEAnalysis' runtime property.
     * @generated
     */ 
    public String get_bl_rev_CAEAnalysis()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_CAEAnalysis").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_MEProcess' runtime property.
     * @generated
     */ 
    public String get_bl_rev_MEProcess()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_MEProcess").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_MESetup' runtime property.
     * @generated
     */ 
    public String get_bl_rev_MESetup()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_MESetup").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_view' runtime property.
     * @generated
     */ 
    public String get_bl_rev_view()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_view").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0rollupAccuracy' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0rollupAccuracy()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0rollupAccuracy").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0rollupCoMx' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0rollupCoMx()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0rollupCoMx").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0rollupCoMy' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0rollupCoMy()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0rollupCoMy").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0rollupCoMz' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0rollupCoMz()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0rollupCoMz").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0rollupMass' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0rollupMass()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0rollupMass").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0rollupMoIxx' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0rollupMoIxx()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0rollupMoIxx").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0rollupMoIyy' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0rollupMoIyy()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0rollupMoIyy").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0rollupMoIzz' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0rollupMoIzz()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0rollupMoIzz").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0rollupPoIxy' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0rollupPoIxy()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0rollupPoIxy").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0rollupPoIxz' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0rollupPoIxz()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0rollupPoIxz").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0rollupPoIyz' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0rollupPoIyz()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0rollupPoIyz").getStringValue();
    }

    /**
     * Generated method to get the 'bl_Mfg0MEEquipmentRevision_mfg0longLeadItem' runtime property.
     * @generated
     */ 
    public String get_bl_Mfg0MEEquipmentRevision_mfg0longLeadItem()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_Mfg0MEEquipmentRevision_mfg0longLeadItem").getStringValue();
    }

    /**
     * Generated method to get the 'bl_Mfg0MEEquipmentRevision_mfg0purchased' runtime property.
     * @generated
     */ 
    public String get_bl_Mfg0MEEquipmentRevision_mfg0purchased()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_Mfg0MEEquipmentRevision_mfg0purchased").getStringValue();
    }

    /**
     * Generated method to get the 'bl_Mfg0MEEquipmentRevision_mfg0supplier' runtime property.
     * @generated
     */ 
    public String get_bl_Mfg0MEEquipmentRevision_mfg0supplier()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_Mfg0MEEquipmentRevision_mfg0supplier").getStringValue();
    }

    /**
     * Generated method to get the 'bl_Mfg0MEEquipmentRevision_mfg0weight' runtime property.
     * @generated
     */ 
    public String get_bl_Mfg0MEEquipmentRevision_mfg0weight()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_Mfg0MEEquipmentRevision_mfg0weight").getStringValue();
    }

    /**
     * Generated method to get the 'AIE_Exported' runtime property.
     * @generated
     */ 
    public String get_AIE_Exported()
        throws NotLoadedException 
    {
        return getPropertyObject("AIE_Exported").getStringValue();
    }

    /**
     * Generated method to get the 'AIE_OCC_ID' runtime property.
     * @generated
     */ 
    public String get_AIE_OCC_ID()
        throws NotLoadedException 
    {
        return getPropertyObject("AIE_OCC_ID").getStringValue();
    }

    /**
     * Generated method to get the 'AIE_OCC_NAME' runtime property.
     * @generated
     */ 
    public String get_AIE_OCC_NAME()
        throws NotLoadedException 
    {
        return getPropertyObject("AIE_OCC_NAME").getStringValue();
    }

    /**
     * Generated method to get the 'Fnd0EndItem' runtime property.
     * @generated
     */ 
    public String get_Fnd0EndItem()
        throws NotLoadedException 
    {
        return getPropertyObject("Fnd0EndItem").getStringValue();
    }

    /**
     * Generated method to get the 'GCS CP' runtime property.
     * @generated
     */ 
    public String get_GCS_CP()
        throws NotLoadedException 
    {
        return getPropertyObject("GCS CP").getStringValue();
    }

    /**
     * Generated method to get the 'MENXNewResourceUid' runtime property.
     * @generated
     */ 
    public String get_MENXNewResourceUid()
        throws NotLoadedException 
    {
        return getPropertyObject("MENXNewResourceUid").getStringValue();
    }

    /**
     * Generated method to get the 'MEResourceID' runtime property.
     * @generated
     */ 
    public String get_MEResourceID()
        throws NotLoadedException 
    {
        return getPropertyObject("MEResourceID").getStringValue();
    }

    /**
     * Generated method to get the 'MEUILocation' runtime property.
     * @generated
     */ 
    public String get_MEUILocation()
        throws NotLoadedException 
    {
        return getPropertyObject("MEUILocation").getStringValue();
    }

    /**
     * Generated method to get the 'MRM CompImportIndex' runtime property.
     * @generated
     */ 
    public String get_MRM_CompImportIndex()
        throws NotLoadedException 
    {
        return getPropertyObject("MRM CompImportIndex").getStringValue();
    }

    /**
     * Generated method to get the 'MRM PSP' runtime property.
     * @generated
     */ 
    public String get_MRM_PSP()
        throws NotLoadedException 
    {
        return getPropertyObject("MRM PSP").getStringValue();
    }

    /**
     * Generated method to get the 'MajorFeatureVersion' runtime property.
     * @generated
     */ 
    public String get_MajorFeatureVersion()
        throws NotLoadedException 
    {
        return getPropertyObject("MajorFeatureVersion").getStringValue();
    }

    /**
     * Generated method to get the 'Mfg0SensorDetRange' runtime property.
     * @generated
     */ 
    public String get_Mfg0SensorDetRange()
        throws NotLoadedException 
    {
        return getPropertyObject("Mfg0SensorDetRange").getStringValue();
    }

    /**
     * Generated method to get the 'MinorFeatureVersion' runtime property.
     * @generated
     */ 
    public String get_MinorFeatureVersion()
        throws NotLoadedException 
    {
        return getPropertyObject("MinorFeatureVersion").getStringValue();
    }

    /**
     * Generated method to get the 'TEMPLATE ACTION' runtime property.
     * @generated
     */ 
    public String get_TEMPLATE_ACTION()
        throws NotLoadedException 
    {
        return getPropertyObject("TEMPLATE ACTION").getStringValue();
    }

    /**
     * Generated method to get the 'UG ALTREP' runtime property.
     * @generated
     */ 
    public String get_UG_ALTREP()
        throws NotLoadedException 
    {
        return getPropertyObject("UG ALTREP").getStringValue();
    }

    /**
     * Generated method to get the 'UG ENTITY HANDLE' runtime property.
     * @generated
     */ 
    public String get_UG_ENTITY_HANDLE()
        throws NotLoadedException 
    {
        return getPropertyObject("UG ENTITY HANDLE").getStringValue();
    }

    /**
     * Generated method to get the 'UG GEOMETRY' runtime property.
     * @generated
     */ 
    public String get_UG_GEOMETRY()
        throws NotLoadedException 
    {
        return getPropertyObject("UG GEOMETRY").getStringValue();
    }

    /**
     * Generated method to get the 'UG NAME' runtime property.
     * @generated
     */ 
    public String get_UG_NAME()
        throws NotLoadedException 
    {
        return getPropertyObject("UG NAME").getStringValue();
    }

    /**
     * Generated method to get the 'UG REF SET' runtime property.
     * @generated
     */ 
    public String get_UG_REF_SET()
        throws NotLoadedException 
    {
        return getPropertyObject("UG REF SET").getStringValue();
    }

    /**
     * Generated method to get the 'Usage_ArchitectureId' runtime property.
     * @generated
     */ 
    public String get_Usage_ArchitectureId()
        throws NotLoadedException 
    {
        return getPropertyObject("Usage_ArchitectureId").getStringValue();
    }

    /**
     * Generated method to get the 'Usage_PartNumber' runtime property.
     * @generated
     */ 
    public String get_Usage_PartNumber()
        throws NotLoadedException 
    {
        return getPropertyObject("Usage_PartNumber").getStringValue();
    }

    /**
     * Generated method to get the 'Usage_Product' runtime property.
     * @generated
     */ 
    public String get_Usage_Product()
        throws NotLoadedException 
    {
        return getPropertyObject("Usage_Product").getStringValue();
    }

    /**
     * Generated method to get the 'Usage_Quantity' runtime property.
     * @generated
     */ 
    public String get_Usage_Quantity()
        throws NotLoadedException 
    {
        return getPropertyObject("Usage_Quantity").getStringValue();
    }

    /**
     * Generated method to get the 'Mfg0PLCOPCConnection' runtime property.
     * @generated
     */ 
    public String get_Mfg0PLCOPCConnection()
        throws NotLoadedException 
    {
        return getPropertyObject("Mfg0PLCOPCConnection").getStringValue();
    }

    /**
     * Generated method to get the 'Mfg0ProductionRate' runtime property.
     * @generated
     */ 
    public String get_Mfg0ProductionRate()
        throws NotLoadedException 
    {
        return getPropertyObject("Mfg0ProductionRate").getStringValue();
    }

    /**
     * Generated method to get the 'Mfg0ResourceColor' runtime property.
     * @generated
     */ 
    public String get_Mfg0ResourceColor()
        throws NotLoadedException 
    {
        return getPropertyObject("Mfg0ResourceColor").getStringValue();
    }

    /**
     * Generated method to get the 'Fnd0IgnorePartialMat' runtime property.
     * @generated
     */ 
    public String get_Fnd0IgnorePartialMat()
        throws NotLoadedException 
    {
        return getPropertyObject("Fnd0IgnorePartialMat").getStringValue();
    }

    /**
     * Generated method to get the 'Fnd0MEAsgnmtStateTy' runtime property.
     * @generated
     */ 
    public String get_Fnd0MEAsgnmtStateTy()
        throws NotLoadedException 
    {
        return getPropertyObject("Fnd0MEAsgnmtStateTy").getStringValue();
    }

    /**
     * Generated method to get the 'bl_connected_lines' runtime property.
     * @generated
     */ 
    public String get_bl_connected_lines()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_connected_lines").getStringValue();
    }

    /**
     * Generated method to get the 'bl_revision' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_revision()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_revision").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_ic_intent_list' runtime property.
     * @generated
     */ 
    public String get_bl_ic_intent_list()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_ic_intent_list").getStringValue();
    }

    /**
     * Generated method to get the 'bl_formatted_ancestor_name' runtime property.
     * @generated
     */ 
    public String get_bl_formatted_ancestor_name()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_formatted_ancestor_name").getStringValue();
    }

    /**
     * Generated method to get the 'bl_quick_num_children' runtime property.
     * @generated
     */ 
    public int get_bl_quick_num_children()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_quick_num_children").getIntValue();
    }

    /**
     * Generated method to get the 'bl_is_variant' runtime property.
     * @generated
     */ 
    public boolean get_bl_is_variant()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_is_variant").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_fg_colour_int_as_str' runtime property.
     * @generated
     */ 
    public String get_bl_fg_colour_int_as_str()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_fg_colour_int_as_str").getStringValue();
    }

    /**
     * Generated method to get the 'bl_has_legacy_occ_effectivity' runtime property.
     * @generated
     */ 
    public boolean get_bl_has_legacy_occ_effectivity()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_has_legacy_occ_effectivity").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_is_packed' runtime property.
     * @generated
     */ 
    public boolean get_bl_is_packed()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_is_packed").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_item' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_item()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_ic_state' runtime property.
     * @generated
     */ 
    public boolean get_bl_ic_state()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_ic_state").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_ices_of_occ' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_ices_of_occ()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_ices_of_occ").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_has_children' runtime property.
     * @generated
     */ 
    public boolean get_bl_has_children()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_has_children").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_config_string' runtime property.
     * @generated
     */ 
    public String get_bl_config_string()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_config_string").getStringValue();
    }

    /**
     * Generated method to get the 'bl_jt_override_children' runtime property.
     * @generated
     */ 
    public boolean get_bl_jt_override_children()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_jt_override_children").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_ic_list' runtime property.
     * @generated
     */ 
    public String get_bl_ic_list()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_ic_list").getStringValue();
    }

    /**
     * Generated method to get the 'bl_network_viewer_route' runtime property.
     * @generated
     */ 
    public String get_bl_network_viewer_route()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_network_viewer_route").getStringValue();
    }

    /**
     * Generated method to get the 'bl_remote_obj_pub_rec' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_remote_obj_pub_rec()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_remote_obj_pub_rec").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_implementedBy_lines_tags' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_implementedBy_lines_tags()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_implementedBy_lines_tags").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_num_ports' runtime property.
     * @generated
     */ 
    public int get_bl_num_ports()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_num_ports").getIntValue();
    }

    /**
     * Generated method to get the 'bl_real_occurrence' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_real_occurrence()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_real_occurrence").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_preferred_abs_occ_id' runtime property.
     * @generated
     */ 
    public String get_bl_preferred_abs_occ_id()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_preferred_abs_occ_id").getStringValue();
    }

    /**
     * Generated method to get the 'bl_gde_abs_name' runtime property.
     * @generated
     */ 
    public String get_bl_gde_abs_name()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_gde_abs_name").getStringValue();
    }

    /**
     * Generated method to get the 'bl_formatted_title' runtime property.
     * @generated
     */ 
    public String get_bl_formatted_title()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_formatted_title").getStringValue();
    }

    /**
     * Generated method to get the 'bl_all_nves' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_all_nves()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_all_nves").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_all_authorised_nves' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_all_authorised_nves()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_all_authorised_nves").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_formula' runtime property.
     * @generated
     */ 
    public String get_bl_formula()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_formula").getStringValue();
    }

    /**
     * Generated method to get the 'bl_all_mandatory_splitting_nves' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_all_mandatory_splitting_nves()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_all_mandatory_splitting_nves").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_nve_meta_expression' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_nve_meta_expression()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_nve_meta_expression").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_remote_object' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_remote_object()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_remote_object").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_all_splitting_nves' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_all_splitting_nves()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_all_splitting_nves").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_changed_by_current_ic' runtime property.
     * @generated
     */ 
    public boolean get_bl_changed_by_current_ic()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_changed_by_current_ic").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_used_arrangement_name' runtime property.
     * @generated
     */ 
    public String get_bl_used_arrangement_name()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_used_arrangement_name").getStringValue();
    }

    /**
     * Generated method to get the 'bl_signal_process_variable' runtime property.
     * @generated
     */ 
    public String get_bl_signal_process_variable()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_signal_process_variable").getStringValue();
    }

    /**
     * Generated method to get the 'bl_is_occ_suppressed' runtime property.
     * @generated
     */ 
    public boolean get_bl_is_occ_suppressed()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_is_occ_suppressed").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_is_dummy_parent' runtime property.
     * @generated
     */ 
    public boolean get_bl_is_dummy_parent()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_is_dummy_parent").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_line_name' runtime property.
     * @generated
     */ 
    public String get_bl_line_name()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_line_name").getStringValue();
    }

    /**
     * Generated method to get the 'bl_realizedBy_lines' runtime property.
     * @generated
     */ 
    public String get_bl_realizedBy_lines()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_realizedBy_lines").getStringValue();
    }

    /**
     * Generated method to get the 'bl_appearance_uid' runtime property.
     * @generated
     */ 
    public String get_bl_appearance_uid()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_appearance_uid").getStringValue();
    }

    /**
     * Generated method to get the 'bl_apn_uid_in_topline_context' runtime property.
     * @generated
     */ 
    public String get_bl_apn_uid_in_topline_context()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_apn_uid_in_topline_context").getStringValue();
    }

    /**
     * Generated method to get the 'bl_sequence_no' runtime property.
     * @generated
     */ 
    public String get_bl_sequence_no()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_sequence_no").getStringValue();
    }

    /**
     * Generated method to get the 'bl_is_precise' runtime property.
     * @generated
     */ 
    public boolean get_bl_is_precise()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_is_precise").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_has_substitutes' runtime property.
     * @generated
     */ 
    public boolean get_bl_has_substitutes()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_has_substitutes").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_appearance_validity_in' runtime property.
     * @generated
     */ 
    public String get_bl_appearance_validity_in()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_appearance_validity_in").getStringValue();
    }

    /**
     * Generated method to get the 'bl_signal_associated_system_tags' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_signal_associated_system_tags()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_signal_associated_system_tags").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_parent' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_parent()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_parent").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_formatted_view_type' runtime property.
     * @generated
     */ 
    public String get_bl_formatted_view_type()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_formatted_view_type").getStringValue();
    }

    /**
     * Generated method to get the 'bl_has_unified_occ_effectivity' runtime property.
     * @generated
     */ 
    public boolean get_bl_has_unified_occ_effectivity()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_has_unified_occ_effectivity").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_packed_lines' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_packed_lines()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_packed_lines").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_variant_state' runtime property.
     * @generated
     */ 
    public String get_bl_variant_state()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_variant_state").getStringValue();
    }

    /**
     * Generated method to get the 'bl_is_classified' runtime property.
     * @generated
     */ 
    public boolean get_bl_is_classified()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_is_classified").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_quantity_change' runtime property.
     * @generated
     */ 
    public String get_bl_quantity_change()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_quantity_change").getStringValue();
    }

    /**
     * Generated method to get the 'bl_bomview' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_bomview()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_bomview").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_has_date_effectivity' runtime property.
     * @generated
     */ 
    public String get_bl_has_date_effectivity()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_has_date_effectivity").getStringValue();
    }

    /**
     * Generated method to get the 'bl_gatewayOf_lines_tags' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_gatewayOf_lines_tags()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_gatewayOf_lines_tags").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_child_lines' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_child_lines()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_child_lines").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_children_expanded' runtime property.
     * @generated
     */ 
    public boolean get_bl_children_expanded()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_children_expanded").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_implementedBy_lines' runtime property.
     * @generated
     */ 
    public String get_bl_implementedBy_lines()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_implementedBy_lines").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occurrence_name' runtime property.
     * @generated
     */ 
    public String get_bl_occurrence_name()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occurrence_name").getStringValue();
    }

    /**
     * Generated method to get the 'bl_embeds_lines_tags' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_embeds_lines_tags()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_embeds_lines_tags").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_indented_title' runtime property.
     * @generated
     */ 
    public String get_bl_indented_title()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_indented_title").getStringValue();
    }

    /**
     * Generated method to get the 'bl_properties_in_context' runtime property.
     * @generated
     */ 
    public String get_bl_properties_in_context()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_properties_in_context").getStringValue();
    }

    /**
     * Generated method to get the 'bl_position_designator' runtime property.
     * @generated
     */ 
    public String get_bl_position_designator()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_position_designator").getStringValue();
    }

    /**
     * Generated method to get the 'bl_aligned_part_occs' runtime property.
     * @generated
     */ 
    public String get_bl_aligned_part_occs()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_aligned_part_occs").getStringValue();
    }

    /**
     * Generated method to get the 'bl_aligned_act_occs' runtime property.
     * @generated
     */ 
    public String get_bl_aligned_act_occs()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_aligned_act_occs").getStringValue();
    }

    /**
     * Generated method to get the 'bl_is_published' runtime property.
     * @generated
     */ 
    public String get_bl_is_published()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_is_published").getStringValue();
    }

    /**
     * Generated method to get the 'bl_is_prev_rev_published' runtime property.
     * @generated
     */ 
    public String get_bl_is_prev_rev_published()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_is_prev_rev_published").getStringValue();
    }

    /**
     * Generated method to get the 'bl_all_child_lines' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_all_child_lines()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_all_child_lines").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_num_children' runtime property.
     * @generated
     */ 
    public int get_bl_num_children()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_num_children").getIntValue();
    }

    /**
     * Generated method to get the 'bl_is_suppressed' runtime property.
     * @generated
     */ 
    public boolean get_bl_is_suppressed()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_is_suppressed").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_has_trace_link' runtime property.
     * @generated
     */ 
    public boolean get_bl_has_trace_link()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_has_trace_link").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_realizedBy_lines_tags' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_realizedBy_lines_tags()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_realizedBy_lines_tags").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_occ_effectivity' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_occ_effectivity()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_effectivity").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_occ_is_precise' runtime property.
     * @generated
     */ 
    public boolean get_bl_occ_is_precise()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_is_precise").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_connected_apns' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_connected_apns()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_connected_apns").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_is_link_out_of_sync' runtime property.
     * @generated
     */ 
    public boolean get_bl_is_link_out_of_sync()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_is_link_out_of_sync").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_rev_rule_modifier' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_rev_rule_modifier()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_rule_modifier").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_is_occ_suppression_constrained' runtime property.
     * @generated
     */ 
    public boolean get_bl_is_occ_suppression_constrained()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_is_occ_suppression_constrained").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_rev_rule_parent_modifier' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_rev_rule_parent_modifier()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_rule_parent_modifier").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_occurrence' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_occurrence()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occurrence").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_occurrence_uid' runtime property.
     * @generated
     */ 
    public String get_bl_occurrence_uid()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occurrence_uid").getStringValue();
    }

    /**
     * Generated method to get the 'bl_predecessor_lines' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_predecessor_lines()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_predecessor_lines").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_is_orphan' runtime property.
     * @generated
     */ 
    public boolean get_bl_is_orphan()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_is_orphan").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_affecting_ice_types' runtime property.
     * @generated
     */ 
    public int get_bl_affecting_ice_types()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_affecting_ice_types").getIntValue();
    }

    /**
     * Generated method to get the 'bl_property_context_tags' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_property_context_tags()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_property_context_tags").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_is_vi' runtime property.
     * @generated
     */ 
    public boolean get_bl_is_vi()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_is_vi").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_ic_release_status_list' runtime property.
     * @generated
     */ 
    public String get_bl_ic_release_status_list()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_ic_release_status_list").getStringValue();
    }

    /**
     * Generated method to get the 'bl_signal_redundant' runtime property.
     * @generated
     */ 
    public String get_bl_signal_redundant()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_signal_redundant").getStringValue();
    }

    /**
     * Generated method to get the 'bl_appearance_validity_out' runtime property.
     * @generated
     */ 
    public String get_bl_appearance_validity_out()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_appearance_validity_out").getStringValue();
    }

    /**
     * Generated method to get the 'bl_plmxml_occ_xform' runtime property.
     * @generated
     */ 
    public String get_bl_plmxml_occ_xform()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_plmxml_occ_xform").getStringValue();
    }

    /**
     * Generated method to get the 'bl_visible_parent' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_visible_parent()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_visible_parent").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_ic_effectivity' runtime property.
     * @generated
     */ 
    public String get_bl_ic_effectivity()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_ic_effectivity").getStringValue();
    }

    /**
     * Generated method to get the 'bl_variant_condition' runtime property.
     * @generated
     */ 
    public String get_bl_variant_condition()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_variant_condition").getStringValue();
    }

    /**
     * Generated method to get the 'bl_used_arrangement' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_used_arrangement()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_used_arrangement").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_routedBy_lines_tags' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_routedBy_lines_tags()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_routedBy_lines_tags").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_embeds_lines' runtime property.
     * @generated
     */ 
    public String get_bl_embeds_lines()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_embeds_lines").getStringValue();
    }

    /**
     * Generated method to get the 'bl_config_ic_list' runtime property.
     * @generated
     */ 
    public String get_bl_config_ic_list()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_config_ic_list").getStringValue();
    }

    /**
     * Generated method to get the 'bl_absocc_uid_in_topline_context' runtime property.
     * @generated
     */ 
    public String get_bl_absocc_uid_in_topline_context()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_absocc_uid_in_topline_context").getStringValue();
    }

    /**
     * Generated method to get the 'bl_signal_value' runtime property.
     * @generated
     */ 
    public double get_bl_signal_value()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_signal_value").getDoubleValue();
    }

    /**
     * Generated method to get the 'bl_dataset_attachments' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_dataset_attachments()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_dataset_attachments").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_quantity' runtime property.
     * @generated
     */ 
    public String get_bl_quantity()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_quantity").getStringValue();
    }

    /**
     * Generated method to get the 'bl_part_source' runtime property.
     * @generated
     */ 
    public String get_bl_part_source()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_part_source").getStringValue();
    }

    /**
     * Generated method to get the 'bl_uom' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_uom()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_uom").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_ref_designator' runtime property.
     * @generated
     */ 
    public String get_bl_ref_designator()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_ref_designator").getStringValue();
    }

    /**
     * Generated method to get the 'bl_child_item' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_child_item()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_child_item").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_compare_change' runtime property.
     * @generated
     */ 
    public String get_bl_compare_change()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_compare_change").getStringValue();
    }

    /**
     * Generated method to get the 'bl_gc_id' runtime property.
     * @generated
     */ 
    public String get_bl_gc_id()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_gc_id").getStringValue();
    }

    /**
     * Generated method to get the 'bl_bomview_uid' runtime property.
     * @generated
     */ 
    public String get_bl_bomview_uid()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_bomview_uid").getStringValue();
    }

    /**
     * Generated method to get the 'bl_weld_feature_form' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_weld_feature_form()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_weld_feature_form").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_is_all_history_line' runtime property.
     * @generated
     */ 
    public boolean get_bl_is_all_history_line()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_is_all_history_line").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_occ_date_range' runtime property.
     * @generated
     */ 
    public String get_bl_occ_date_range()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_date_range").getStringValue();
    }

    /**
     * Generated method to get the 'bl_is_pending_cut' runtime property.
     * @generated
     */ 
    public boolean get_bl_is_pending_cut()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_is_pending_cut").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_all_notes' runtime property.
     * @generated
     */ 
    public String get_bl_all_notes()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_all_notes").getStringValue();
    }

    /**
     * Generated method to get the 'bl_abs_occ_id' runtime property.
     * @generated
     */ 
    public String get_bl_abs_occ_id()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_abs_occ_id").getStringValue();
    }

    /**
     * Generated method to get the 'bl_line_object' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_line_object()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_line_object").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_appearance' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_appearance()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_appearance").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_revision_effectivity' runtime property.
     * @generated
     */ 
    public String get_bl_revision_effectivity()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_revision_effectivity").getStringValue();
    }

    /**
     * Generated method to get the 'bl_line_object_class' runtime property.
     * @generated
     */ 
    public String get_bl_line_object_class()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_line_object_class").getStringValue();
    }

    /**
     * Generated method to get the 'bl_pack_count' runtime property.
     * @generated
     */ 
    public int get_bl_pack_count()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_pack_count").getIntValue();
    }

    /**
     * Generated method to get the 'bl_jt_dataset_tag' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_jt_dataset_tag()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_jt_dataset_tag").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_plmxml_abs_xform' runtime property.
     * @generated
     */ 
    public String get_bl_plmxml_abs_xform()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_plmxml_abs_xform").getStringValue();
    }

    /**
     * Generated method to get the 'bl_gde_bomview_rev' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_gde_bomview_rev()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_gde_bomview_rev").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_window' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_window()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_window").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_condition_tag' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_condition_tag()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_condition_tag").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_variant_state_int' runtime property.
     * @generated
     */ 
    public int get_bl_variant_state_int()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_variant_state_int").getIntValue();
    }

    /**
     * Generated method to get the 'bl_formatted_parent_name' runtime property.
     * @generated
     */ 
    public String get_bl_formatted_parent_name()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_formatted_parent_name").getStringValue();
    }

    /**
     * Generated method to get the 'bl_forced_configuration' runtime property.
     * @generated
     */ 
    public int get_bl_forced_configuration()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_forced_configuration").getIntValue();
    }

    /**
     * Generated method to get the 'bl_part_numbers' runtime property.
     * @generated
     */ 
    public String get_bl_part_numbers()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_part_numbers").getStringValue();
    }

    /**
     * Generated method to get the 'bl_view_type' runtime property.
     * @generated
     */ 
    public String get_bl_view_type()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_view_type").getStringValue();
    }

    /**
     * Generated method to get the 'bl_connected_lines_tags' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_connected_lines_tags()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_connected_lines_tags").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_dependentOn_lines' runtime property.
     * @generated
     */ 
    public String get_bl_dependentOn_lines()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_dependentOn_lines").getStringValue();
    }

    /**
     * Generated method to get the 'bl_abs_xform_matrix' runtime property.
     * @generated
     */ 
    public String get_bl_abs_xform_matrix()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_abs_xform_matrix").getStringValue();
    }

    /**
     * Generated method to get the 'bl_has_module' runtime property.
     * @generated
     */ 
    public boolean get_bl_has_module()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_has_module").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_has_global_alternates' runtime property.
     * @generated
     */ 
    public boolean get_bl_has_global_alternates()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_has_global_alternates").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_occ_xform_matrix' runtime property.
     * @generated
     */ 
    public String get_bl_occ_xform_matrix()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_xform_matrix").getStringValue();
    }

    /**
     * Generated method to get the 'bl_dependentOn_lines_tags' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_dependentOn_lines_tags()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_dependentOn_lines_tags").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_substitute' runtime property.
     * @generated
     */ 
    public String get_bl_substitute()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_substitute").getStringValue();
    }

    /**
     * Generated method to get the 'bl_signal_associated_system' runtime property.
     * @generated
     */ 
    public String get_bl_signal_associated_system()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_signal_associated_system").getStringValue();
    }

    /**
     * Generated method to get the 'bl_is_shown_in_tree' runtime property.
     * @generated
     */ 
    public boolean get_bl_is_shown_in_tree()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_is_shown_in_tree").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_compare_change_int' runtime property.
     * @generated
     */ 
    public int get_bl_compare_change_int()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_compare_change_int").getIntValue();
    }

    /**
     * Generated method to get the 'bl_removed_by_current_ic' runtime property.
     * @generated
     */ 
    public boolean get_bl_removed_by_current_ic()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_removed_by_current_ic").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_bomview_rev' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_bomview_rev()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_bomview_rev").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_has_remove_ices' runtime property.
     * @generated
     */ 
    public boolean get_bl_has_remove_ices()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_has_remove_ices").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_revision_change' runtime property.
     * @generated
     */ 
    public String get_bl_revision_change()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_revision_change").getStringValue();
    }

    /**
     * Generated method to get the 'bl_level_starting_0' runtime property.
     * @generated
     */ 
    public int get_bl_level_starting_0()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_level_starting_0").getIntValue();
    }

    /**
     * Generated method to get the 'bl_load_state' runtime property.
     * @generated
     */ 
    public int get_bl_load_state()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_load_state").getIntValue();
    }

    /**
     * Generated method to get the 'bl_level_starting_1' runtime property.
     * @generated
     */ 
    public int get_bl_level_starting_1()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_level_starting_1").getIntValue();
    }

    /**
     * Generated method to get the 'bl_has_occ_effectivity' runtime property.
     * @generated
     */ 
    public boolean get_bl_has_occ_effectivity()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_has_occ_effectivity").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_is_shown_in_viewer' runtime property.
     * @generated
     */ 
    public boolean get_bl_is_shown_in_viewer()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_is_shown_in_viewer").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_attachments' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_attachments()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_attachments").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_has_add_ices' runtime property.
     * @generated
     */ 
    public boolean get_bl_has_add_ices()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_has_add_ices").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_property_ic_context_types' runtime property.
     * @generated
     */ 
    public int[] get_bl_property_ic_context_types()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_property_ic_context_types").getIntArrayValue();
    }

    /**
     * Generated method to get the 'bl_signal_process_variable_tag' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_signal_process_variable_tag()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_signal_process_variable_tag").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_is_last_child' runtime property.
     * @generated
     */ 
    public boolean get_bl_is_last_child()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_is_last_child").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_connected_to_absName' runtime property.
     * @generated
     */ 
    public String get_bl_connected_to_absName()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_connected_to_absName").getStringValue();
    }

    /**
     * Generated method to get the 'bl_usage_address' runtime property.
     * @generated
     */ 
    public String get_bl_usage_address()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_usage_address").getStringValue();
    }

    /**
     * Generated method to get the 'bl_jt_refsetname' runtime property.
     * @generated
     */ 
    public String get_bl_jt_refsetname()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_jt_refsetname").getStringValue();
    }

    /**
     * Generated method to get the 'bl_absocc_generator' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_absocc_generator()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_absocc_generator").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_has_occupancy_data' runtime property.
     * @generated
     */ 
    public boolean get_bl_has_occupancy_data()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_has_occupancy_data").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_is_occ_configured' runtime property.
     * @generated
     */ 
    public boolean get_bl_is_occ_configured()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_is_occ_configured").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_device_to_connector_lines_tags' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_device_to_connector_lines_tags()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_device_to_connector_lines_tags").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_process_variable_value' runtime property.
     * @generated
     */ 
    public double get_bl_process_variable_value()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_process_variable_value").getDoubleValue();
    }

    /**
     * Generated method to get the 'bl_real_quantity' runtime property.
     * @generated
     */ 
    public double get_bl_real_quantity()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_real_quantity").getDoubleValue();
    }

    /**
     * Generated method to get the 'bl_added_by_current_ic' runtime property.
     * @generated
     */ 
    public boolean get_bl_added_by_current_ic()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_added_by_current_ic").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_pos_ref' runtime property.
     * @generated
     */ 
    public String get_bl_pos_ref()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_pos_ref").getStringValue();
    }

    /**
     * Generated method to get the 'bl_gatewayOf_lines' runtime property.
     * @generated
     */ 
    public String get_bl_gatewayOf_lines()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_gatewayOf_lines").getStringValue();
    }

    /**
     * Generated method to get the 'bl_appearance_path_node' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_appearance_path_node()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_appearance_path_node").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_is_item_configured' runtime property.
     * @generated
     */ 
    public boolean get_bl_is_item_configured()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_is_item_configured").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_formatted_quantity' runtime property.
     * @generated
     */ 
    public String get_bl_formatted_quantity()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_formatted_quantity").getStringValue();
    }

    /**
     * Generated method to get the 'bl_bg_colour_int_as_str' runtime property.
     * @generated
     */ 
    public String get_bl_bg_colour_int_as_str()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_bg_colour_int_as_str").getStringValue();
    }

    /**
     * Generated method to get the 'bl_routedBy_lines' runtime property.
     * @generated
     */ 
    public String get_bl_routedBy_lines()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_routedBy_lines").getStringValue();
    }

    /**
     * Generated method to get the 'bl_pack_master' runtime property.
     * @generated
     */ 
    public ModelObject get_bl_pack_master()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_pack_master").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_abs_occ_all_ids' runtime property.
     * @generated
     */ 
    public String get_bl_abs_occ_all_ids()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_abs_occ_all_ids").getStringValue();
    }

    /**
     * Generated method to get the 'bl_is_occ_position_constrained' runtime property.
     * @generated
     */ 
    public boolean get_bl_is_occ_position_constrained()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_is_occ_position_constrained").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_note_types' runtime property.
     * @generated
     */ 
    public String[] get_bl_note_types()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_note_types").getStringArrayValue();
    }

    /**
     * Generated method to get the 'bl_signal_redundant_tags' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_signal_redundant_tags()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_signal_redundant_tags").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_fulltext_body_cleartext' runtime property.
     * @generated
     */ 
    public String get_bl_fulltext_body_cleartext()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_fulltext_body_cleartext").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_type' runtime property.
     * @generated
     */ 
    public String get_bl_occ_type()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_type").getStringValue();
    }

    /**
     * Generated method to get the 'bl_is_publish_link_source' runtime property.
     * @generated
     */ 
    public boolean get_bl_is_publish_link_source()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_is_publish_link_source").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_is_publish_link_target' runtime property.
     * @generated
     */ 
    public boolean get_bl_is_publish_link_target()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_is_publish_link_target").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_data_published_from_source' runtime property.
     * @generated
     */ 
    public String get_bl_data_published_from_source()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_data_published_from_source").getStringValue();
    }

    /**
     * Generated method to get the 'bl_is_designed_in_place' runtime property.
     * @generated
     */ 
    public boolean get_bl_is_designed_in_place()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_is_designed_in_place").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_allFlags' runtime property.
     * @generated
     */ 
    public String get_bl_allFlags()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_allFlags").getStringValue();
    }

    /**
     * Generated method to get the 'bl_pending_edit_status' runtime property.
     * @generated
     */ 
    public int get_bl_pending_edit_status()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_pending_edit_status").getIntValue();
    }

    /**
     * Generated method to get the 'bl_property_overrides' runtime property.
     * @generated
     */ 
    public String[] get_bl_property_overrides()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_property_overrides").getStringArrayValue();
    }

    /**
     * Generated method to get the 'bl_req_pos_design' runtime property.
     * @generated
     */ 
    public boolean get_bl_req_pos_design()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_req_pos_design").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_clone_stable_occurrence_id' runtime property.
     * @generated
     */ 
    public String get_bl_clone_stable_occurrence_id()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_clone_stable_occurrence_id").getStringValue();
    }

    /**
     * Generated method to get the 'bl_substitute_list' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_substitute_list()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_substitute_list").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_proxy_shape_data_flag' runtime property.
     * @generated
     */ 
    public int get_bl_proxy_shape_data_flag()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_proxy_shape_data_flag").getIntValue();
    }

    /**
     * Generated method to get the 'bl_ices_of_pred_reln' runtime property.
     * @generated
     */ 
    public ModelObject[] get_bl_ices_of_pred_reln()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_ices_of_pred_reln").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'bl_plmxml_def_abs_xform' runtime property.
     * @generated
     */ 
    public double[] get_bl_plmxml_def_abs_xform()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_plmxml_def_abs_xform").getDoubleArrayValue();
    }

    /**
     * Generated method to get the 'bl_plmxml_def_occ_xform' runtime property.
     * @generated
     */ 
    public double[] get_bl_plmxml_def_occ_xform()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_plmxml_def_occ_xform").getDoubleArrayValue();
    }

    /**
     * Generated method to get the 'bl_occ_assigned' runtime property.
     * @generated
     */ 
    public String get_bl_occ_assigned()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_assigned").getStringValue();
    }

    /**
     * Generated method to get the 'bl_bounding_boxes' runtime property.
     * @generated
     */ 
    public double[] get_bl_bounding_boxes()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_bounding_boxes").getDoubleArrayValue();
    }

    /**
     * Generated method to get the 'bl_rev_VMRepresents' runtime property.
     * @generated
     */ 
    public String get_bl_rev_VMRepresents()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_VMRepresents").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_vendor_parts' runtime property.
     * @generated
     */ 
    public String[] get_bl_rev_vendor_parts()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_vendor_parts").getStringArrayValue();
    }

    /**
     * Generated method to get the 'bl_jt_hint_contents' runtime property.
     * @generated
     */ 
    public String get_bl_jt_hint_contents()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_jt_hint_contents").getStringValue();
    }

    /**
     * Generated method to get the 'bl_has_attached_notes' runtime property.
     * @generated
     */ 
    public boolean get_bl_has_attached_notes()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_has_attached_notes").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_window_is_BOPWin' runtime property.
     * @generated
     */ 
    public boolean get_bl_window_is_BOPWin()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_window_is_BOPWin").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_occ_int_order_no' runtime property.
     * @generated
     */ 
    public int get_bl_occ_int_order_no()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_int_order_no").getIntValue();
    }

    /**
     * Generated method to get the 'fnd0bl_has_active_markup' runtime property.
     * @generated
     */ 
    public boolean get_fnd0bl_has_active_markup()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0bl_has_active_markup").getBoolValue();
    }

    /**
     * Generated method to get the 'fnd0bl_active_markup' runtime property.
     * @generated
     */ 
    public ModelObject get_fnd0bl_active_markup()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0bl_active_markup").getModelObjectValue();
    }

    /**
     * Generated method to get the 'fnd0bl_active_changes' runtime property.
     * @generated
     */ 
    public ModelObject[] get_fnd0bl_active_changes()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0bl_active_changes").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'fnd0bl_markup_type' runtime property.
     * @generated
     */ 
    public int get_fnd0bl_markup_type()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0bl_markup_type").getIntValue();
    }

    /**
     * Generated method to get the 'fnd0bl_markup_prop_names' runtime property.
     * @generated
     */ 
    public String[] get_fnd0bl_markup_prop_names()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0bl_markup_prop_names").getStringArrayValue();
    }

    /**
     * Generated method to get the 'fnd0bl_markup_prop_values' runtime property.
     * @generated
     */ 
    public String[] get_fnd0bl_markup_prop_values()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0bl_markup_prop_values").getStringArrayValue();
    }

    /**
     * Generated method to get the 'fnd0bl_markup_replace_obj' runtime property.
     * @generated
     */ 
    public ModelObject get_fnd0bl_markup_replace_obj()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0bl_markup_replace_obj").getModelObjectValue();
    }

    /**
     * Generated method to get the 'fnd0bl_markup_subs_objs_add' runtime property.
     * @generated
     */ 
    public ModelObject[] get_fnd0bl_markup_subs_objs_add()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0bl_markup_subs_objs_add").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'fnd0bl_markup_subs_objs_del' runtime property.
     * @generated
     */ 
    public ModelObject[] get_fnd0bl_markup_subs_objs_del()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0bl_markup_subs_objs_del").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'fnd0bl_markup_add_objs' runtime property.
     * @generated
     */ 
    public ModelObject[] get_fnd0bl_markup_add_objs()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0bl_markup_add_objs").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'fnd0bl_ac_check_result' runtime property.
     * @generated
     */ 
    public String get_fnd0bl_ac_check_result()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0bl_ac_check_result").getStringValue();
    }

    /**
     * Generated method to get the 'fnd0bl_assigned_as' runtime property.
     * @generated
     */ 
    public String[] get_fnd0bl_assigned_as()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0bl_assigned_as").getStringArrayValue();
    }

    /**
     * Generated method to get the 'fnd0bl_real_quantity' runtime property.
     * @generated
     */ 
    public String get_fnd0bl_real_quantity()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0bl_real_quantity").getStringValue();
    }

    /**
     * Generated method to get the 'fnd0bl_is_filtered' runtime property.
     * @generated
     */ 
    public int get_fnd0bl_is_filtered()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0bl_is_filtered").getIntValue();
    }

    /**
     * Generated method to get the 'fnd0bl_has_trace_link' runtime property.
     * @generated
     */ 
    public int get_fnd0bl_has_trace_link()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0bl_has_trace_link").getIntValue();
    }

    /**
     * Generated method to get the 'fnd0bl_defining_objects' runtime property.
     * @generated
     */ 
    public ModelObject[] get_fnd0bl_defining_objects()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0bl_defining_objects").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'fnd0bl_complying_objects' runtime property.
     * @generated
     */ 
    public ModelObject[] get_fnd0bl_complying_objects()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0bl_complying_objects").getModelObjectArrayValue();
    }

    /**
     * Generated method to get the 'fnd0bl_sub_name_compare' runtime property.
     * @generated
     */ 
    public String get_fnd0bl_sub_name_compare()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0bl_sub_name_compare").getStringValue();
    }

    /**
     * Generated method to get the 'fnd0bl_sub_id_compare' runtime property.
     * @generated
     */ 
    public String get_fnd0bl_sub_id_compare()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0bl_sub_id_compare").getStringValue();
    }

    /**
     * Generated method to get the 'fnd0bl_is_substitute' runtime property.
     * @generated
     */ 
    public boolean get_fnd0bl_is_substitute()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0bl_is_substitute").getBoolValue();
    }

    /**
     * Generated method to get the 'fnd0bl_is_mono_override' runtime property.
     * @generated
     */ 
    public int get_fnd0bl_is_mono_override()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0bl_is_mono_override").getIntValue();
    }

    /**
     * Generated method to get the 'fnd0bl_is_mono_present' runtime property.
     * @generated
     */ 
    public boolean get_fnd0bl_is_mono_present()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0bl_is_mono_present").getBoolValue();
    }

    /**
     * Generated method to get the 'mfg0BlHierarchyFromRoot' runtime property.
     * @generated
     */ 
    public String[] get_mfg0BlHierarchyFromRoot()
        throws NotLoadedException 
    {
        return getPropertyObject("mfg0BlHierarchyFromRoot").getStringArrayValue();
    }

    /**
     * Generated method to get the 'fnd0bl_closurerule_state' runtime property.
     * @generated
     */ 
    public int get_fnd0bl_closurerule_state()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0bl_closurerule_state").getIntValue();
    }

    /**
     * Generated method to get the 'fnd0bl_configured_out' runtime property.
     * @generated
     */ 
    public int get_fnd0bl_configured_out()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0bl_configured_out").getIntValue();
    }

    /**
     * Generated method to get the 'mfg0realRevision' runtime property.
     * @generated
     */ 
    public ModelObject get_mfg0realRevision()
        throws NotLoadedException 
    {
        return getPropertyObject("mfg0realRevision").getModelObjectValue();
    }

    /**
     * Generated method to get the 'bl_resource_color' runtime property.
     * @generated
     */ 
    public int[] get_bl_resource_color()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_resource_color").getIntArrayValue();
    }

    /**
     * Generated method to get the 'fnd0DesignRevision' runtime property.
     * @generated
     */ 
    public ModelObject get_fnd0DesignRevision()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0DesignRevision").getModelObjectValue();
    }

    /**
     * Generated method to get the 'fnd0DesignAssignmentState' runtime property.
     * @generated
     */ 
    public int get_fnd0DesignAssignmentState()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0DesignAssignmentState").getIntValue();
    }

    /**
     * Generated method to get the 'fnd0UnitNetEffectivity' runtime property.
     * @generated
     */ 
    public String get_fnd0UnitNetEffectivity()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0UnitNetEffectivity").getStringValue();
    }

    /**
     * Generated method to get the 'fnd0IsConfiguredForNetEff' runtime property.
     * @generated
     */ 
    public boolean get_fnd0IsConfiguredForNetEff()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0IsConfiguredForNetEff").getBoolValue();
    }

    /**
     * Generated method to get the 'fnd0CompositionRevMismatch' runtime property.
     * @generated
     */ 
    public boolean get_fnd0CompositionRevMismatch()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0CompositionRevMismatch").getBoolValue();
    }

    /**
     * Generated method to get the 'bl_physical_attach_children' runtime property.
     * @generated
     */ 
    public String[] get_bl_physical_attach_children()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_physical_attach_children").getStringArrayValue();
    }

    /**
     * Generated method to get the 'bl_physical_attach_mfg0SourceID' runtime property.
     * @generated
     */ 
    public String[] get_bl_physical_attach_mfg0SourceID()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_physical_attach_mfg0SourceID").getStringArrayValue();
    }

    /**
     * Generated method to get the 'bl_physical_attach_mfg0SourceIDFormatType' runtime property.
     * @generated
     */ 
    public String[] get_bl_physical_attach_mfg0SourceIDFormatType()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_physical_attach_mfg0SourceIDFormatType").getStringArrayValue();
    }

    /**
     * Generated method to get the 'bl_physical_attach_mfg0TargetID' runtime property.
     * @generated
     */ 
    public String[] get_bl_physical_attach_mfg0TargetID()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_physical_attach_mfg0TargetID").getStringArrayValue();
    }

    /**
     * Generated method to get the 'bl_physical_attach_mfg0TargetIDFormatType' runtime property.
     * @generated
     */ 
    public String[] get_bl_physical_attach_mfg0TargetIDFormatType()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_physical_attach_mfg0TargetIDFormatType").getStringArrayValue();
    }

    /**
     * Generated method to get the 'bl_physical_attach_mfg0BiDirectional' runtime property.
     * @generated
     */ 
    public String[] get_bl_physical_attach_mfg0BiDirectional()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_physical_attach_mfg0BiDirectional").getStringArrayValue();
    }

    /**
     * Generated method to get the 'bl_physical_attach_mfg0TCPFPosition' runtime property.
     * @generated
     */ 
    public String[] get_bl_physical_attach_mfg0TCPFPosition()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_physical_attach_mfg0TCPFPosition").getStringArrayValue();
    }

    /**
     * Generated method to get the 'bl_physical_attach_mfg0RelToOrigin' runtime property.
     * @generated
     */ 
    public String[] get_bl_physical_attach_mfg0RelToOrigin()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_physical_attach_mfg0RelToOrigin").getStringArrayValue();
    }

    /**
     * Generated method to get the 'bl_physical_attach_mfg0RelationTypeName' runtime property.
     * @generated
     */ 
    public String[] get_bl_physical_attach_mfg0RelationTypeName()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_physical_attach_mfg0RelationTypeName").getStringArrayValue();
    }

    /**
     * Generated method to get the 'fnd0AssignedToProcess' runtime property.
     * @generated
     */ 
    public String[] get_fnd0AssignedToProcess()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0AssignedToProcess").getStringArrayValue();
    }

    /**
     * Generated method to get the 'fnd0HasReflection' runtime property.
     * @generated
     */ 
    public boolean get_fnd0HasReflection()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0HasReflection").getBoolValue();
    }

    /**
     * Generated method to get the 'fnd0bl_is_designrequired' runtime property.
     * @generated
     */ 
    public boolean get_fnd0bl_is_designrequired()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0bl_is_designrequired").getBoolValue();
    }

    /**
     * Generated method to get the 'fnd0_bl_rev_owning_site_id' runtime property.
     * @generated
     */ 
    public int get_fnd0_bl_rev_owning_site_id()
        throws NotLoadedException 
    {
        return getPropertyObject("fnd0_bl_rev_owning_site_id").getIntValue();
    }

    /**
     * Generated method to get the 'bl_item_object_name' runtime property.
     * @generated
     */ 
    public String get_bl_item_object_name()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_object_name").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_object_desc' runtime property.
     * @generated
     */ 
    public String get_bl_item_object_desc()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_object_desc").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_object_type' runtime property.
     * @generated
     */ 
    public String get_bl_item_object_type()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_object_type").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_object_application' runtime property.
     * @generated
     */ 
    public String get_bl_item_object_application()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_object_application").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_revision_number' runtime property.
     * @generated
     */ 
    public String get_bl_item_revision_number()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_revision_number").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_revision_limit' runtime property.
     * @generated
     */ 
    public String get_bl_item_revision_limit()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_revision_limit").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_process_stage_list' runtime property.
     * @generated
     */ 
    public String get_bl_item_process_stage_list()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_process_stage_list").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_date_released' runtime property.
     * @generated
     */ 
    public String get_bl_item_date_released()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_date_released").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_ip_classification' runtime property.
     * @generated
     */ 
    public String get_bl_item_ip_classification()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_ip_classification").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_license_list' runtime property.
     * @generated
     */ 
    public String get_bl_item_license_list()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_license_list").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_gov_classification' runtime property.
     * @generated
     */ 
    public String get_bl_item_gov_classification()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_gov_classification").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_ead_paragraph' runtime property.
     * @generated
     */ 
    public String get_bl_item_ead_paragraph()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_ead_paragraph").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_active_seq' runtime property.
     * @generated
     */ 
    public String get_bl_item_active_seq()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_active_seq").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_wso_thread' runtime property.
     * @generated
     */ 
    public String get_bl_item_wso_thread()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_wso_thread").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0RevisionId' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0RevisionId()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0RevisionId").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0InProcess' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0InProcess()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0InProcess").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0IsRevisionDiscontinued' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0IsRevisionDiscontinued()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0IsRevisionDiscontinued").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_release_status_list' runtime property.
     * @generated
     */ 
    public String get_bl_item_release_status_list()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_release_status_list").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_owning_organization' runtime property.
     * @generated
     */ 
    public String get_bl_item_owning_organization()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_owning_organization").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_project_list' runtime property.
     * @generated
     */ 
    public String get_bl_item_project_list()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_project_list").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_owning_project' runtime property.
     * @generated
     */ 
    public String get_bl_item_owning_project()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_owning_project").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_release_statuses' runtime property.
     * @generated
     */ 
    public String get_bl_item_release_statuses()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_release_statuses").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_reservation' runtime property.
     * @generated
     */ 
    public String get_bl_item_reservation()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_reservation").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_publication_sites' runtime property.
     * @generated
     */ 
    public String get_bl_item_publication_sites()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_publication_sites").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_export_sites' runtime property.
     * @generated
     */ 
    public String get_bl_item_export_sites()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_export_sites").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_project_ids' runtime property.
     * @generated
     */ 
    public String get_bl_item_project_ids()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_project_ids").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_last_release_status' runtime property.
     * @generated
     */ 
    public String get_bl_item_last_release_status()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_last_release_status").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_current_job' runtime property.
     * @generated
     */ 
    public String get_bl_item_current_job()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_current_job").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_current_desc' runtime property.
     * @generated
     */ 
    public String get_bl_item_current_desc()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_current_desc").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_checked_out_change_id' runtime property.
     * @generated
     */ 
    public String get_bl_item_checked_out_change_id()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_checked_out_change_id").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_has_trace_link' runtime property.
     * @generated
     */ 
    public String get_bl_item_has_trace_link()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_has_trace_link").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_process_stage' runtime property.
     * @generated
     */ 
    public String get_bl_item_process_stage()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_process_stage").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_external_apps' runtime property.
     * @generated
     */ 
    public String get_bl_item_external_apps()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_external_apps").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_projects_list' runtime property.
     * @generated
     */ 
    public String get_bl_item_projects_list()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_projects_list").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_ics_subclass_name' runtime property.
     * @generated
     */ 
    public String get_bl_item_ics_subclass_name()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_ics_subclass_name").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_ics_classified' runtime property.
     * @generated
     */ 
    public String get_bl_item_ics_classified()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_ics_classified").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_based_on' runtime property.
     * @generated
     */ 
    public String get_bl_item_based_on()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_based_on").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_item_revision' runtime property.
     * @generated
     */ 
    public String get_bl_item_item_revision()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_item_revision").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_change' runtime property.
     * @generated
     */ 
    public String get_bl_item_change()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_change").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_checked_out_user' runtime property.
     * @generated
     */ 
    public String get_bl_item_checked_out_user()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_checked_out_user").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_is_modifiable' runtime property.
     * @generated
     */ 
    public String get_bl_item_is_modifiable()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_is_modifiable").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_protection' runtime property.
     * @generated
     */ 
    public String get_bl_item_protection()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_protection").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_current_name' runtime property.
     * @generated
     */ 
    public String get_bl_item_current_name()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_current_name").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_proj_assign_mod_date' runtime property.
     * @generated
     */ 
    public String get_bl_item_proj_assign_mod_date()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_proj_assign_mod_date").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_expl_checkout' runtime property.
     * @generated
     */ 
    public String get_bl_item_expl_checkout()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_expl_checkout").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_checked_out' runtime property.
     * @generated
     */ 
    public String get_bl_item_checked_out()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_checked_out").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_checked_out_date' runtime property.
     * @generated
     */ 
    public String get_bl_item_checked_out_date()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_checked_out_date").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_ip_logged' runtime property.
     * @generated
     */ 
    public String get_bl_item_ip_logged()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_ip_logged").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_user_can_unmanage' runtime property.
     * @generated
     */ 
    public String get_bl_item_user_can_unmanage()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_user_can_unmanage").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_null_logical' runtime property.
     * @generated
     */ 
    public String get_bl_item_null_logical()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_null_logical").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_null_string' runtime property.
     * @generated
     */ 
    public String get_bl_item_null_string()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_null_string").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_FND_TraceLink' runtime property.
     * @generated
     */ 
    public String get_bl_item_FND_TraceLink()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_FND_TraceLink").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_Fnd0ShapeRelation' runtime property.
     * @generated
     */ 
    public String get_bl_item_Fnd0ShapeRelation()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_Fnd0ShapeRelation").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_Fnd0DiagramTmplRelation' runtime property.
     * @generated
     */ 
    public String get_bl_item_Fnd0DiagramTmplRelation()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_Fnd0DiagramTmplRelation").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_Fnd0Diagram_Attaches' runtime property.
     * @generated
     */ 
    public String get_bl_item_Fnd0Diagram_Attaches()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_Fnd0Diagram_Attaches").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0defining_objects' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0defining_objects()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0defining_objects").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0complying_objects' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0complying_objects()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0complying_objects").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0IsCheckoutable' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0IsCheckoutable()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0IsCheckoutable").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_Fnd0DiagramSnapshot' runtime property.
     * @generated
     */ 
    public String get_bl_item_Fnd0DiagramSnapshot()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_Fnd0DiagramSnapshot").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0WorkflowAuditLogs' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0WorkflowAuditLogs()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0WorkflowAuditLogs").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0GeneralAuditLogs' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0GeneralAuditLogs()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0GeneralAuditLogs").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0LicenseExportAuditLogs' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0LicenseExportAuditLogs()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0LicenseExportAuditLogs").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0IcsClassNames' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0IcsClassNames()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0IcsClassNames").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0SiblingRevisions' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0SiblingRevisions()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0SiblingRevisions").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0MyWorkflowTasks' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0MyWorkflowTasks()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0MyWorkflowTasks").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0ActuatedInteractiveTsks' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0ActuatedInteractiveTsks()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0ActuatedInteractiveTsks").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0AllWorkflows' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0AllWorkflows()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0AllWorkflows").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0HasEditInContext' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0HasEditInContext()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0HasEditInContext").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0StartedWorkflowTasks' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0StartedWorkflowTasks()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0StartedWorkflowTasks").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0CurrentChangeContext' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0CurrentChangeContext()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0CurrentChangeContext").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_acl_bits' runtime property.
     * @generated
     */ 
    public String get_bl_item_acl_bits()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_acl_bits").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_creation_date' runtime property.
     * @generated
     */ 
    public String get_bl_item_creation_date()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_creation_date").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_archive_date' runtime property.
     * @generated
     */ 
    public String get_bl_item_archive_date()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_archive_date").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_last_mod_date' runtime property.
     * @generated
     */ 
    public String get_bl_item_last_mod_date()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_last_mod_date").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_backup_date' runtime property.
     * @generated
     */ 
    public String get_bl_item_backup_date()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_backup_date").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_owning_group' runtime property.
     * @generated
     */ 
    public String get_bl_item_owning_group()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_owning_group").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_last_mod_user' runtime property.
     * @generated
     */ 
    public String get_bl_item_last_mod_user()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_last_mod_user").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_owning_user' runtime property.
     * @generated
     */ 
    public String get_bl_item_owning_user()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_owning_user").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0DSState' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0DSState()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0DSState").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_Fnd0DigitalSignatureRel' runtime property.
     * @generated
     */ 
    public String get_bl_item_Fnd0DigitalSignatureRel()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_Fnd0DigitalSignatureRel").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0DigitalSignAuditLogs' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0DigitalSignAuditLogs()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0DigitalSignAuditLogs").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_Fnd0DigitalSignObsoleteRel' runtime property.
     * @generated
     */ 
    public String get_bl_item_Fnd0DigitalSignObsoleteRel()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_Fnd0DigitalSignObsoleteRel").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_timestamp' runtime property.
     * @generated
     */ 
    public String get_bl_item_timestamp()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_timestamp").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_pid' runtime property.
     * @generated
     */ 
    public String get_bl_item_pid()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_pid").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_object_properties' runtime property.
     * @generated
     */ 
    public String get_bl_item_object_properties()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_object_properties").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_lsd' runtime property.
     * @generated
     */ 
    public String get_bl_item_lsd()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_lsd").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_owning_site' runtime property.
     * @generated
     */ 
    public String get_bl_item_owning_site()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_owning_site").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0objectId' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0objectId()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0objectId").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_IMAN_based_on' runtime property.
     * @generated
     */ 
    public String get_bl_item_IMAN_based_on()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_IMAN_based_on").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0mfkinfo' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0mfkinfo()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0mfkinfo").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0ContextContrast' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0ContextContrast()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0ContextContrast").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_fnd0CurrentEditContext' runtime property.
     * @generated
     */ 
    public String get_bl_item_fnd0CurrentEditContext()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_fnd0CurrentEditContext").getStringValue();
    }

    /**
     * Generated method to get the 'bl_item_object_string' runtime property.
     * @generated
     */ 
    public String get_bl_item_object_string()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_item_object_string").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_object_name' runtime property.
     * @generated
     */ 
    public String get_bl_rev_object_name()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_object_name").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_object_desc' runtime property.
     * @generated
     */ 
    public String get_bl_rev_object_desc()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_object_desc").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_object_type' runtime property.
     * @generated
     */ 
    public String get_bl_rev_object_type()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_object_type").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_object_application' runtime property.
     * @generated
     */ 
    public String get_bl_rev_object_application()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_object_application").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_revision_number' runtime property.
     * @generated
     */ 
    public String get_bl_rev_revision_number()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_revision_number").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_revision_limit' runtime property.
     * @generated
     */ 
    public String get_bl_rev_revision_limit()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_revision_limit").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_process_stage_list' runtime property.
     * @generated
     */ 
    public String get_bl_rev_process_stage_list()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_process_stage_list").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_date_released' runtime property.
     * @generated
     */ 
    public String get_bl_rev_date_released()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_date_released").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_ip_classification' runtime property.
     * @generated
     */ 
    public String get_bl_rev_ip_classification()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_ip_classification").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_license_list' runtime property.
     * @generated
     */ 
    public String get_bl_rev_license_list()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_license_list").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_gov_classification' runtime property.
     * @generated
     */ 
    public String get_bl_rev_gov_classification()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_gov_classification").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_ead_paragraph' runtime property.
     * @generated
     */ 
    public String get_bl_rev_ead_paragraph()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_ead_paragraph").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_active_seq' runtime property.
     * @generated
     */ 
    public String get_bl_rev_active_seq()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_active_seq").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_wso_thread' runtime property.
     * @generated
     */ 
    public String get_bl_rev_wso_thread()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_wso_thread").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0RevisionId' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0RevisionId()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0RevisionId").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0InProcess' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0InProcess()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0InProcess").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0IsRevisionDiscontinued' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0IsRevisionDiscontinued()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0IsRevisionDiscontinued").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_release_status_list' runtime property.
     * @generated
     */ 
    public String get_bl_rev_release_status_list()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_release_status_list").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_owning_organization' runtime property.
     * @generated
     */ 
    public String get_bl_rev_owning_organization()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_owning_organization").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_project_list' runtime property.
     * @generated
     */ 
    public String get_bl_rev_project_list()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_project_list").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_owning_project' runtime property.
     * @generated
     */ 
    public String get_bl_rev_owning_project()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_owning_project").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_release_statuses' runtime property.
     * @generated
     */ 
    public String get_bl_rev_release_statuses()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_release_statuses").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_reservation' runtime property.
     * @generated
     */ 
    public String get_bl_rev_reservation()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_reservation").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_publication_sites' runtime property.
     * @generated
     */ 
    public String get_bl_rev_publication_sites()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_publication_sites").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_export_sites' runtime property.
     * @generated
     */ 
    public String get_bl_rev_export_sites()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_export_sites").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_project_ids' runtime property.
     * @generated
     */ 
    public String get_bl_rev_project_ids()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_project_ids").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_last_release_status' runtime property.
     * @generated
     */ 
    public String get_bl_rev_last_release_status()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_last_release_status").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_current_job' runtime property.
     * @generated
     */ 
    public String get_bl_rev_current_job()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_current_job").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_current_desc' runtime property.
     * @generated
     */ 
    public String get_bl_rev_current_desc()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_current_desc").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_checked_out_change_id' runtime property.
     * @generated
     */ 
    public String get_bl_rev_checked_out_change_id()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_checked_out_change_id").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_has_trace_link' runtime property.
     * @generated
     */ 
    public String get_bl_rev_has_trace_link()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_has_trace_link").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_process_stage' runtime property.
     * @generated
     */ 
    public String get_bl_rev_process_stage()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_process_stage").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_external_apps' runtime property.
     * @generated
     */ 
    public String get_bl_rev_external_apps()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_external_apps").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_projects_list' runtime property.
     * @generated
     */ 
    public String get_bl_rev_projects_list()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_projects_list").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_ics_subclass_name' runtime property.
     * @generated
     */ 
    public String get_bl_rev_ics_subclass_name()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_ics_subclass_name").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_ics_classified' runtime property.
     * @generated
     */ 
    public String get_bl_rev_ics_classified()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_ics_classified").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_based_on' runtime property.
     * @generated
     */ 
    public String get_bl_rev_based_on()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_based_on").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_item_revision' runtime property.
     * @generated
     */ 
    public String get_bl_rev_item_revision()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_item_revision").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_change' runtime property.
     * @generated
     */ 
    public String get_bl_rev_change()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_change").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_checked_out_user' runtime property.
     * @generated
     */ 
    public String get_bl_rev_checked_out_user()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_checked_out_user").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_is_modifiable' runtime property.
     * @generated
     */ 
    public String get_bl_rev_is_modifiable()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_is_modifiable").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_protection' runtime property.
     * @generated
     */ 
    public String get_bl_rev_protection()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_protection").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_current_name' runtime property.
     * @generated
     */ 
    public String get_bl_rev_current_name()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_current_name").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_proj_assign_mod_date' runtime property.
     * @generated
     */ 
    public String get_bl_rev_proj_assign_mod_date()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_proj_assign_mod_date").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_expl_checkout' runtime property.
     * @generated
     */ 
    public String get_bl_rev_expl_checkout()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_expl_checkout").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_checked_out' runtime property.
     * @generated
     */ 
    public String get_bl_rev_checked_out()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_checked_out").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_checked_out_date' runtime property.
     * @generated
     */ 
    public String get_bl_rev_checked_out_date()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_checked_out_date").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_ip_logged' runtime property.
     * @generated
     */ 
    public String get_bl_rev_ip_logged()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_ip_logged").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_user_can_unmanage' runtime property.
     * @generated
     */ 
    public String get_bl_rev_user_can_unmanage()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_user_can_unmanage").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_null_logical' runtime property.
     * @generated
     */ 
    public String get_bl_rev_null_logical()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_null_logical").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_null_string' runtime property.
     * @generated
     */ 
    public String get_bl_rev_null_string()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_null_string").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_FND_TraceLink' runtime property.
     * @generated
     */ 
    public String get_bl_rev_FND_TraceLink()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_FND_TraceLink").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_Fnd0ShapeRelation' runtime property.
     * @generated
     */ 
    public String get_bl_rev_Fnd0ShapeRelation()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_Fnd0ShapeRelation").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_Fnd0DiagramTmplRelation' runtime property.
     * @generated
     */ 
    public String get_bl_rev_Fnd0DiagramTmplRelation()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_Fnd0DiagramTmplRelation").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_Fnd0Diagram_Attaches' runtime property.
     * @generated
     */ 
    public String get_bl_rev_Fnd0Diagram_Attaches()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_Fnd0Diagram_Attaches").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0defining_objects' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0defining_objects()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0defining_objects").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0complying_objects' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0complying_objects()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0complying_objects").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0IsCheckoutable' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0IsCheckoutable()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0IsCheckoutable").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_Fnd0DiagramSnapshot' runtime property.
     * @generated
     */ 
    public String get_bl_rev_Fnd0DiagramSnapshot()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_Fnd0DiagramSnapshot").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0WorkflowAuditLogs' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0WorkflowAuditLogs()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0WorkflowAuditLogs").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0GeneralAuditLogs' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0GeneralAuditLogs()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0GeneralAuditLogs").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0LicenseExportAuditLogs' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0LicenseExportAuditLogs()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0LicenseExportAuditLogs").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0IcsClassNames' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0IcsClassNames()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0IcsClassNames").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0SiblingRevisions' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0SiblingRevisions()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0SiblingRevisions").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0MyWorkflowTasks' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0MyWorkflowTasks()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0MyWorkflowTasks").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0ActuatedInteractiveTsks' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0ActuatedInteractiveTsks()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0ActuatedInteractiveTsks").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0AllWorkflows' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0AllWorkflows()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0AllWorkflows").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0HasEditInContext' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0HasEditInContext()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0HasEditInContext").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0StartedWorkflowTasks' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0StartedWorkflowTasks()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0StartedWorkflowTasks").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0CurrentChangeContext' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0CurrentChangeContext()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0CurrentChangeContext").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_acl_bits' runtime property.
     * @generated
     */ 
    public String get_bl_rev_acl_bits()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_acl_bits").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_creation_date' runtime property.
     * @generated
     */ 
    public String get_bl_rev_creation_date()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_creation_date").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_archive_date' runtime property.
     * @generated
     */ 
    public String get_bl_rev_archive_date()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_archive_date").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_last_mod_date' runtime property.
     * @generated
     */ 
    public String get_bl_rev_last_mod_date()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_last_mod_date").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_backup_date' runtime property.
     * @generated
     */ 
    public String get_bl_rev_backup_date()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_backup_date").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_owning_group' runtime property.
     * @generated
     */ 
    public String get_bl_rev_owning_group()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_owning_group").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_last_mod_user' runtime property.
     * @generated
     */ 
    public String get_bl_rev_last_mod_user()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_last_mod_user").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_owning_user' runtime property.
     * @generated
     */ 
    public String get_bl_rev_owning_user()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_owning_user").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0DSState' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0DSState()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0DSState").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_Fnd0DigitalSignatureRel' runtime property.
     * @generated
     */ 
    public String get_bl_rev_Fnd0DigitalSignatureRel()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_Fnd0DigitalSignatureRel").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0DigitalSignAuditLogs' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0DigitalSignAuditLogs()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0DigitalSignAuditLogs").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_Fnd0DigitalSignObsoleteRel' runtime property.
     * @generated
     */ 
    public String get_bl_rev_Fnd0DigitalSignObsoleteRel()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_Fnd0DigitalSignObsoleteRel").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_timestamp' runtime property.
     * @generated
     */ 
    public String get_bl_rev_timestamp()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_timestamp").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_pid' runtime property.
     * @generated
     */ 
    public String get_bl_rev_pid()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_pid").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_object_properties' runtime property.
     * @generated
     */ 
    public String get_bl_rev_object_properties()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_object_properties").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_lsd' runtime property.
     * @generated
     */ 
    public String get_bl_rev_lsd()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_lsd").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_owning_site' runtime property.
     * @generated
     */ 
    public String get_bl_rev_owning_site()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_owning_site").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0objectId' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0objectId()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0objectId").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_IMAN_based_on' runtime property.
     * @generated
     */ 
    public String get_bl_rev_IMAN_based_on()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_IMAN_based_on").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0mfkinfo' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0mfkinfo()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0mfkinfo").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0ContextContrast' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0ContextContrast()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0ContextContrast").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_fnd0CurrentEditContext' runtime property.
     * @generated
     */ 
    public String get_bl_rev_fnd0CurrentEditContext()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_fnd0CurrentEditContext").getStringValue();
    }

    /**
     * Generated method to get the 'bl_rev_object_string' runtime property.
     * @generated
     */ 
    public String get_bl_rev_object_string()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_rev_object_string").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_child_item' runtime property.
     * @generated
     */ 
    public String get_bl_occ_child_item()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_child_item").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_alternate_etc_ref' runtime property.
     * @generated
     */ 
    public String get_bl_occ_alternate_etc_ref()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_alternate_etc_ref").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_variant_condition' runtime property.
     * @generated
     */ 
    public String get_bl_occ_variant_condition()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_variant_condition").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_occ_type' runtime property.
     * @generated
     */ 
    public String get_bl_occ_occ_type()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_occ_type").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_used_options' runtime property.
     * @generated
     */ 
    public String get_bl_occ_used_options()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_used_options").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_effectivities' runtime property.
     * @generated
     */ 
    public String get_bl_occ_effectivities()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_effectivities").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_seq_no' runtime property.
     * @generated
     */ 
    public String get_bl_occ_seq_no()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_seq_no").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_occurrence_type' runtime property.
     * @generated
     */ 
    public String get_bl_occ_occurrence_type()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_occurrence_type").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_order_no' runtime property.
     * @generated
     */ 
    public String get_bl_occ_order_no()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_order_no").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_occ_flags' runtime property.
     * @generated
     */ 
    public String get_bl_occ_occ_flags()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_occ_flags").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_qty_value' runtime property.
     * @generated
     */ 
    public String get_bl_occ_qty_value()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_qty_value").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_cd_indexes' runtime property.
     * @generated
     */ 
    public String get_bl_occ_cd_indexes()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_cd_indexes").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_cd_tags' runtime property.
     * @generated
     */ 
    public String get_bl_occ_cd_tags()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_cd_tags").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_ext_transform_rot00' runtime property.
     * @generated
     */ 
    public String get_bl_occ_ext_transform_rot00()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_ext_transform_rot00").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_ext_transform_rot10' runtime property.
     * @generated
     */ 
    public String get_bl_occ_ext_transform_rot10()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_ext_transform_rot10").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_ext_transform_rot20' runtime property.
     * @generated
     */ 
    public String get_bl_occ_ext_transform_rot20()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_ext_transform_rot20").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_ext_transform_per0' runtime property.
     * @generated
     */ 
    public String get_bl_occ_ext_transform_per0()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_ext_transform_per0").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_ext_transform_rot01' runtime property.
     * @generated
     */ 
    public String get_bl_occ_ext_transform_rot01()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_ext_transform_rot01").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_ext_transform_rot11' runtime property.
     * @generated
     */ 
    public String get_bl_occ_ext_transform_rot11()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_ext_transform_rot11").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_ext_transform_rot21' runtime property.
     * @generated
     */ 
    public String get_bl_occ_ext_transform_rot21()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_ext_transform_rot21").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_ext_transform_per1' runtime property.
     * @generated
     */ 
    public String get_bl_occ_ext_transform_per1()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_ext_transform_per1").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_ext_transform_rot02' runtime property.
     * @generated
     */ 
    public String get_bl_occ_ext_transform_rot02()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_ext_transform_rot02").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_ext_transform_rot12' runtime property.
     * @generated
     */ 
    public String get_bl_occ_ext_transform_rot12()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_ext_transform_rot12").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_ext_transform_rot22' runtime property.
     * @generated
     */ 
    public String get_bl_occ_ext_transform_rot22()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_ext_transform_rot22").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_ext_transform_per2' runtime property.
     * @generated
     */ 
    public String get_bl_occ_ext_transform_per2()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_ext_transform_per2").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_ext_transform_tra0' runtime property.
     * @generated
     */ 
    public String get_bl_occ_ext_transform_tra0()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_ext_transform_tra0").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_ext_transform_tra1' runtime property.
     * @generated
     */ 
    public String get_bl_occ_ext_transform_tra1()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_ext_transform_tra1").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_ext_transform_tra2' runtime property.
     * @generated
     */ 
    public String get_bl_occ_ext_transform_tra2()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_ext_transform_tra2").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_ext_transform_invscale' runtime property.
     * @generated
     */ 
    public String get_bl_occ_ext_transform_invscale()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_ext_transform_invscale").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_pred_list' runtime property.
     * @generated
     */ 
    public String get_bl_occ_pred_list()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_pred_list").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_occurrence_name' runtime property.
     * @generated
     */ 
    public String get_bl_occ_occurrence_name()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_occurrence_name").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_child_bv' runtime property.
     * @generated
     */ 
    public String get_bl_occ_child_bv()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_child_bv").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_parent_bvr' runtime property.
     * @generated
     */ 
    public String get_bl_occ_parent_bvr()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_parent_bvr").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_uom_tag' runtime property.
     * @generated
     */ 
    public String get_bl_occ_uom_tag()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_uom_tag").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_ref_designator' runtime property.
     * @generated
     */ 
    public String get_bl_occ_ref_designator()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_ref_designator").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_occ_thread' runtime property.
     * @generated
     */ 
    public String get_bl_occ_occ_thread()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_occ_thread").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_xform' runtime property.
     * @generated
     */ 
    public String get_bl_occ_xform()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_xform").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_notes_ref' runtime property.
     * @generated
     */ 
    public String get_bl_occ_notes_ref()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_notes_ref").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_timestamp' runtime property.
     * @generated
     */ 
    public String get_bl_occ_timestamp()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_timestamp").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_pid' runtime property.
     * @generated
     */ 
    public String get_bl_occ_pid()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_pid").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_object_properties' runtime property.
     * @generated
     */ 
    public String get_bl_occ_object_properties()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_object_properties").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_lsd' runtime property.
     * @generated
     */ 
    public String get_bl_occ_lsd()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_lsd").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_owning_site' runtime property.
     * @generated
     */ 
    public String get_bl_occ_owning_site()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_owning_site").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_fnd0objectId' runtime property.
     * @generated
     */ 
    public String get_bl_occ_fnd0objectId()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_fnd0objectId").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_IMAN_based_on' runtime property.
     * @generated
     */ 
    public String get_bl_occ_IMAN_based_on()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_IMAN_based_on").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_fnd0mfkinfo' runtime property.
     * @generated
     */ 
    public String get_bl_occ_fnd0mfkinfo()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_fnd0mfkinfo").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_fnd0ContextContrast' runtime property.
     * @generated
     */ 
    public String get_bl_occ_fnd0ContextContrast()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_fnd0ContextContrast").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_fnd0CurrentEditContext' runtime property.
     * @generated
     */ 
    public String get_bl_occ_fnd0CurrentEditContext()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_fnd0CurrentEditContext").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_object_string' runtime property.
     * @generated
     */ 
    public String get_bl_occ_object_string()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_object_string").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_IMAN_MEAppearance' runtime property.
     * @generated
     */ 
    public String get_bl_occ_IMAN_MEAppearance()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_IMAN_MEAppearance").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_IMAN_MEProductLocation' runtime property.
     * @generated
     */ 
    public String get_bl_occ_IMAN_MEProductLocation()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_IMAN_MEProductLocation").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_TC_ProductManual' runtime property.
     * @generated
     */ 
    public String get_bl_occ_TC_ProductManual()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_TC_ProductManual").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_IMAN_MERequiredAppr' runtime property.
     * @generated
     */ 
    public String get_bl_occ_IMAN_MERequiredAppr()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_IMAN_MERequiredAppr").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_IMAN_MEProductAppearance' runtime property.
     * @generated
     */ 
    public String get_bl_occ_IMAN_MEProductAppearance()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_IMAN_MEProductAppearance").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_IMAN_MEWorkInstruction' runtime property.
     * @generated
     */ 
    public String get_bl_occ_IMAN_MEWorkInstruction()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_IMAN_MEWorkInstruction").getStringValue();
    }

    /**
     * Generated method to get the 'bl_occ_mvl_condition' runtime property.
     * @generated
     */ 
    public String get_bl_occ_mvl_condition()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_occ_mvl_condition").getStringValue();
    }

    /**
     * Generated method to get the 'bl_arch_hint_GPA' runtime property.
     * @generated
     */ 
    public String get_bl_arch_hint_GPA()
        throws NotLoadedException 
    {
        return getPropertyObject("bl_arch_hint_GPA").getStringValue();
    }


}
