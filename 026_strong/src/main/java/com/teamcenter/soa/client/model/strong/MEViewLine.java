package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Typed accessor class for one kind of model object: every getter reads a named property from the
 * object's property map and converts it to a Java type.
 */
public class MEViewLine extends MECfgLine
{
	/**
	 * Constructor for MEViewLine
	 */
	public MEViewLine(Type type, String uid)
	{
		// The type and uid go unchanged to MECfgLine, which fixes this object's identity. This
		// class adds no state of its own.
		super(type, uid);
	}

	/**
	 * @return the value of property <b>me_vl_jt_override_children</b>
	 * @throws NotLoadedException  
	 */
	public boolean get_me_vl_jt_override_children() throws NotLoadedException
	{
		// The only getter here that reads a boolean. Changing the call to getStringValue would
		// change its return type and break every caller that tests it as a condition.
		return getPropertyObject("me_vl_jt_override_children").getBoolValue();
	}

	/**
	 * @return the value of property <b>me_vl_xform_matrix</b>
	 * @throws NotLoadedException  
	 */
	public String get_me_vl_xform_matrix() throws NotLoadedException
	{
		// The matrix comes back as one raw string. Any parsing into numbers is left to the caller.
		return getPropertyObject("me_vl_xform_matrix").getStringValue();
	}

	/**
	 * @return the value of property <b>me_vl_jt_dataset_tag</b>
	 * @throws NotLoadedException  
	 */
	public ModelObject get_me_vl_jt_dataset_tag() throws NotLoadedException
	{
		// Returns a model object reference, not a string, so the caller can follow it to the
		// referenced object. The reference may itself need loading before its properties can be
		// read.
		return getPropertyObject("me_vl_jt_dataset_tag").getModelObjectValue();
	}

	/**
	 * @return the value of property <b>me_vl_jt_refset_name</b>
	 * @throws NotLoadedException  
	 */
	public String get_me_vl_jt_refset_name() throws NotLoadedException
	{
		return getPropertyObject("me_vl_jt_refset_name").getStringValue();
	}

	/**
	 * @return the value of property <b>me_vl_quantity</b>
	 * @throws NotLoadedException  
	 */
	public String get_me_vl_quantity() throws NotLoadedException
	{
		// Quantity is returned as a string. A caller that needs a number must parse it and deal
		// with empty or badly formed text.
		return getPropertyObject("me_vl_quantity").getStringValue();
	}

	/**
	 * @return the value of property <b>me_vl_item_rev</b>
	 * @throws NotLoadedException  
	 */
	public ModelObject get_me_vl_item_rev() throws NotLoadedException
	{
		// Like me_vl_jt_dataset_tag, this returns a model object reference rather than text.
		return getPropertyObject("me_vl_item_rev").getModelObjectValue();
	}

	/**
	 * @return the value of property <b>me_vl_bg_colour_int_as_str</b>
	 * @throws NotLoadedException  
	 */
	public String get_me_vl_bg_colour_int_as_str() throws NotLoadedException
	{
		// The name says an integer colour held as a string. This getter returns the string and
		// does no conversion.
		return getPropertyObject("me_vl_bg_colour_int_as_str").getStringValue();
	}

	/**
	 * @return the value of property <b>AIE_Exported</b>
	 * @throws NotLoadedException  
	 */
	public String get_AIE_Exported() throws NotLoadedException
	{
		return getPropertyObject("AIE_Exported").getStringValue();
	}

	/**
	 * @return the value of property <b>AIE_OCC_ID</b>
	 * @throws NotLoadedException  
	 */
	public String get_AIE_OCC_ID() throws NotLoadedException
	{
		return getPropertyObject("AIE_OCC_ID").getStringValue();
	}

	/**
	 * @return the value of property <b>AIE_OCC_NAME</b>
	 * @throws NotLoadedException  
	 */
	public String get_AIE_OCC_NAME() throws NotLoadedException
	{
		return getPropertyObject("AIE_OCC_NAME").getStringValue();
	}

	/**
	 * @return the value of property <b>Fnd0EndItem</b>
	 * @throws NotLoadedException  
	 */
	public String get_Fnd0EndItem() throws NotLoadedException
	{
		return getPropertyObject("Fnd0EndItem").getStringValue();
	}

	/**
	 * @return the value of property <b>GCS CP</b>
	 * @throws NotLoadedException  
	 */
	public String get_GCS_CP() throws NotLoadedException
	{
		// The property name contains a space, so the key must stay exactly "GCS CP". The
		// underscore appears only in the Java method name.
		return getPropertyObject("GCS CP").getStringValue();
	}

	/**
	 * @return the value of property <b>MENXNewResourceUid</b>
	 * @throws NotLoadedException  
	 */
	public String get_MENXNewResourceUid() throws NotLoadedException
	{
		return getPropertyObject("MENXNewResourceUid").getStringValue();
	}

	/**
	 * @return the value of property <b>MEResourceID</b>
	 * @throws NotLoadedException  
	 */
	public String get_MEResourceID() throws NotLoadedException
	{
		return getPropertyObject("MEResourceID").getStringValue();
	}

	/**
	 * @return the value of property <b>MEUILocation</b>
	 * @throws NotLoadedException  
	 */
	public String get_MEUILocation() throws NotLoadedException
	{
		return getPropertyObject("MEUILocation").getStringValue();
	}

	/**
	 * @return the value of property <b>MRM CompImportIndex</b>
	 * @throws NotLoadedException  
	 */
	public String get_MRM_CompImportIndex() throws NotLoadedException
	{
		// The key keeps its space as "MRM CompImportIndex". Only the method name uses an
		// underscore.
		return getPropertyObject("MRM CompImportIndex").getStringValue();
	}

	/**
	 * @return the value of property <b>MRM PSP</b>
	 * @throws NotLoadedException  
	 */
	public String get_MRM_PSP() throws NotLoadedException
	{
		// The key keeps its space as "MRM PSP". Only the method name uses an underscore.
		return getPropertyObject("MRM PSP").getStringValue();
	}

	/**
	 * @return the value of property <b>MajorFeatureVersion</b>
	 * @throws NotLoadedException  
	 */
	public String get_MajorFeatureVersion() throws NotLoadedException
	{
		return getPropertyObject("MajorFeatureVersion").getStringValue();
	}

	/**
	 * @return the value of property <b>Mfg0SensorDetRange</b>
	 * @throws NotLoadedException  
	 */
	public String get_Mfg0SensorDetRange() throws NotLoadedException
	{
		return getPropertyObject("Mfg0SensorDetRange").getStringValue();
	}

	/**
	 * @return the value of property <b>MinorFeatureVersion</b>
	 * @throws NotLoadedException  
	 */
	public String get_MinorFeatureVersion() throws NotLoadedException
	{
		return getPropertyObject("MinorFeatureVersion").getStringValue();
	}

	/**
	 * @return the value of property <b>TEMPLATE ACTION</b>
	 * @throws NotLoadedException  
	 */
	public String get_TEMPLATE_ACTION() throws NotLoadedException
	{
		// The key keeps its space as "TEMPLATE ACTION". Only the method name uses an underscore.
		return getPropertyObject("TEMPLATE ACTION").getStringValue();
	}

	/**
	 * @return the value of property <b>UG ALTREP</b>
	 * @throws NotLoadedException  
	 */
	public String get_UG_ALTREP() throws NotLoadedException
	{
		// The key keeps its space as "UG ALTREP". Only the method name uses an underscore.
		return getPropertyObject("UG ALTREP").getStringValue();
	}

	/**
	 * @return the value of property <b>UG ENTITY HANDLE</b>
	 * @throws NotLoadedException  
	 */
	public String get_UG_ENTITY_HANDLE() throws NotLoadedException
	{
		// The key keeps its space as "UG ENTITY HANDLE". Only the method name uses an underscore.
		return getPropertyObject("UG ENTITY HANDLE").getStringValue();
	}

	/**
	 * @return the value of property <b>UG GEOMETRY</b>
	 * @throws NotLoadedException  
	 */
	public String get_UG_GEOMETRY() throws NotLoadedException
	{
		// The key keeps its space as "UG GEOMETRY". Only the method name uses an underscore.
		return getPropertyObject("UG GEOMETRY").getStringValue();
	}

	/**
	 * @return the value of property <b>UG NAME</b>
	 * @throws NotLoadedException  
	 */
	public String get_UG_NAME() throws NotLoadedException
	{
		// The key keeps its space as "UG NAME". Only the method name uses an underscore.
		return getPropertyObject("UG NAME").getStringValue();
	}

	/**
	 * @return the value of property <b>UG REF SET</b>
	 * @throws NotLoadedException  
	 */
	public String get_UG_REF_SET() throws NotLoadedException
	{
		// The key keeps its space as "UG REF SET". Only the method name uses an underscore.
		return getPropertyObject("UG REF SET").getStringValue();
	}

	/**
	 * @return the value of property <b>Usage_ArchitectureId</b>
	 * @throws NotLoadedException  
	 */
	public String get_Usage_ArchitectureId() throws NotLoadedException
	{
		return getPropertyObject("Usage_ArchitectureId").getStringValue();
	}

	/**
	 * @return the value of property <b>Usage_PartNumber</b>
	 * @throws NotLoadedException  
	 */
	public String get_Usage_PartNumber() throws NotLoadedException
	{
		return getPropertyObject("Usage_PartNumber").getStringValue();
	}

	/**
	 * @return the value of property <b>Usage_Product</b>
	 * @throws NotLoadedException  
	 */
	public String get_Usage_Product() throws NotLoadedException
	{
		return getPropertyObject("Usage_Product").getStringValue();
	}

	/**
	 * @return the value of property <b>Usage_Quantity</b>
	 * @throws NotLoadedException  
	 */
	public String get_Usage_Quantity() throws NotLoadedException
	{
		return getPropertyObject("Usage_Quantity").getStringValue();
	}

	/**
	 * @return the value of property <b>Mfg0PLCOPCConnection</b>
	 * @throws NotLoadedException  
	 */
	public String get_Mfg0PLCOPCConnection() throws NotLoadedException
	{
		return getPropertyObject("Mfg0PLCOPCConnection").getStringValue();
	}

	/**
	 * @return the value of property <b>Mfg0ProductionRate</b>
	 * @throws NotLoadedException  
	 */
	public String get_Mfg0ProductionRate() throws NotLoadedException
	{
		return getPropertyObject("Mfg0ProductionRate").getStringValue();
	}

	/**
	 * @return the value of property <b>Mfg0ResourceColor</b>
	 * @throws NotLoadedException  
	 */
	public String get_Mfg0ResourceColor() throws NotLoadedException
	{
		return getPropertyObject("Mfg0ResourceColor").getStringValue();
	}

	/**
	 * @return the value of property <b>Fnd0IgnorePartialMat</b>
	 * @throws NotLoadedException  
	 */
	public String get_Fnd0IgnorePartialMat() throws NotLoadedException
	{
		return getPropertyObject("Fnd0IgnorePartialMat").getStringValue();
	}

	/**
	 * @return the value of property <b>Fnd0MEAsgnmtStateTy</b>
	 * @throws NotLoadedException  
	 */
	public String get_Fnd0MEAsgnmtStateTy() throws NotLoadedException
	{
		return getPropertyObject("Fnd0MEAsgnmtStateTy").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_Item Master_project_id</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_Item_Master_project_id() throws NotLoadedException
	{
		// The key contains a space after "bl_Item", as in "bl_Item Master_project_id". If it is
		// rewritten with an underscore, the lookup will no longer find the property.
		return getPropertyObject("bl_Item Master_project_id").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_Item Master_previous_item_id</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_Item_Master_previous_item_id() throws NotLoadedException
	{
		// The key keeps the space in "bl_Item Master". Only the method name replaces it with an
		// underscore.
		return getPropertyObject("bl_Item Master_previous_item_id").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_Item Master_serial_number</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_Item_Master_serial_number() throws NotLoadedException
	{
		// The key keeps the space in "bl_Item Master". Only the method name replaces it with an
		// underscore.
		return getPropertyObject("bl_Item Master_serial_number").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_Item Master_item_comment</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_Item_Master_item_comment() throws NotLoadedException
	{
		// The key keeps the space in "bl_Item Master". Only the method name replaces it with an
		// underscore.
		return getPropertyObject("bl_Item Master_item_comment").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_Item Master_user_data_1</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_Item_Master_user_data_1() throws NotLoadedException
	{
		// The key keeps the space in "bl_Item Master". Only the method name replaces it with an
		// underscore.
		return getPropertyObject("bl_Item Master_user_data_1").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_Item Master_user_data_2</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_Item_Master_user_data_2() throws NotLoadedException
	{
		// The key keeps the space in "bl_Item Master". Only the method name replaces it with an
		// underscore.
		return getPropertyObject("bl_Item Master_user_data_2").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_Item Master_user_data_3</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_Item_Master_user_data_3() throws NotLoadedException
	{
		// The key keeps the space in "bl_Item Master". Only the method name replaces it with an
		// underscore.
		return getPropertyObject("bl_Item Master_user_data_3").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_ItemRevision Master_project_id</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_ItemRevision_Master_project_id() throws NotLoadedException
	{
		// The key contains a space after "bl_ItemRevision". If it is changed to an underscore, the
		// lookup will no longer find the property.
		return getPropertyObject("bl_ItemRevision Master_project_id").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_ItemRevision Master_previous_version_id</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_ItemRevision_Master_previous_version_id() throws NotLoadedException
	{
		// The key keeps the space in "bl_ItemRevision Master". Only the method name uses an
		// underscore.
		return getPropertyObject("bl_ItemRevision Master_previous_version_id").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_ItemRevision Master_serial_number</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_ItemRevision_Master_serial_number() throws NotLoadedException
	{
		// The key keeps the space in "bl_ItemRevision Master". Only the method name uses an
		// underscore.
		return getPropertyObject("bl_ItemRevision Master_serial_number").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_ItemRevision Master_item_comment</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_ItemRevision_Master_item_comment() throws NotLoadedException
	{
		// The key keeps the space in "bl_ItemRevision Master". Only the method name uses an
		// underscore.
		return getPropertyObject("bl_ItemRevision Master_item_comment").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_ItemRevision Master_user_data_1</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_ItemRevision_Master_user_data_1() throws NotLoadedException
	{
		// The key keeps the space in "bl_ItemRevision Master". Only the method name uses an
		// underscore.
		return getPropertyObject("bl_ItemRevision Master_user_data_1").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_ItemRevision Master_user_data_2</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_ItemRevision_Master_user_data_2() throws NotLoadedException
	{
		// The key keeps the space in "bl_ItemRevision Master". Only the method name uses an
		// underscore.
		return getPropertyObject("bl_ItemRevision Master_user_data_2").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_ItemRevision Master_user_data_3</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_ItemRevision_Master_user_data_3() throws NotLoadedException
	{
		// The key keeps the space in "bl_ItemRevision Master". Only the method name uses an
		// underscore.
		return getPropertyObject("bl_ItemRevision Master_user_data_3").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_item_id</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_item_id() throws NotLoadedException
	{
		return getPropertyObject("bl_item_item_id").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_bom_view_tags</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_bom_view_tags() throws NotLoadedException
	{
		// The name suggests a list of tags, but the getter returns a single string. Any splitting
		// is left to the caller.
		return getPropertyObject("bl_item_bom_view_tags").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_item_master_tag</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_item_master_tag() throws NotLoadedException
	{
		return getPropertyObject("bl_item_item_master_tag").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0OriginalLocationCode</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0OriginalLocationCode() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0OriginalLocationCode").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_is_configuration_item</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_is_configuration_item() throws NotLoadedException
	{
		return getPropertyObject("bl_item_is_configuration_item").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_has_variant_module</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_has_variant_module() throws NotLoadedException
	{
		return getPropertyObject("bl_item_has_variant_module").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_is_vi</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_is_vi() throws NotLoadedException
	{
		return getPropertyObject("bl_item_is_vi").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_global_alt_list</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_global_alt_list() throws NotLoadedException
	{
		return getPropertyObject("bl_item_global_alt_list").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_preferred_global_alt</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_preferred_global_alt() throws NotLoadedException
	{
		return getPropertyObject("bl_item_preferred_global_alt").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0is_monolithic</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0is_monolithic() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0is_monolithic").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_configuration_object_tag</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_configuration_object_tag() throws NotLoadedException
	{
		return getPropertyObject("bl_item_configuration_object_tag").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_uom_tag</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_uom_tag() throws NotLoadedException
	{
		return getPropertyObject("bl_item_uom_tag").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_more_revisions</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_more_revisions() throws NotLoadedException
	{
		return getPropertyObject("bl_item_more_revisions").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_revision_list</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_revision_list() throws NotLoadedException
	{
		return getPropertyObject("bl_item_revision_list").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_IMAN_master_form</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_IMAN_master_form() throws NotLoadedException
	{
		return getPropertyObject("bl_item_IMAN_master_form").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_EC_addressed_by_rel</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_EC_addressed_by_rel() throws NotLoadedException
	{
		return getPropertyObject("bl_item_EC_addressed_by_rel").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_EC_solution_item_rel</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_EC_solution_item_rel() throws NotLoadedException
	{
		return getPropertyObject("bl_item_EC_solution_item_rel").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_id_dispdefault</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_id_dispdefault() throws NotLoadedException
	{
		return getPropertyObject("bl_item_id_dispdefault").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_generic_component_object_string</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_generic_component_object_string() throws NotLoadedException
	{
		return getPropertyObject("bl_item_generic_component_object_string").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_TC_Generic_Architecture</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_TC_Generic_Architecture() throws NotLoadedException
	{
		return getPropertyObject("bl_item_TC_Generic_Architecture").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_IMAN_MEView</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_IMAN_MEView() throws NotLoadedException
	{
		return getPropertyObject("bl_item_IMAN_MEView").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_IMAN_external_object_link</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_IMAN_external_object_link() throws NotLoadedException
	{
		return getPropertyObject("bl_item_IMAN_external_object_link").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_altid_list</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_altid_list() throws NotLoadedException
	{
		return getPropertyObject("bl_item_altid_list").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_has_module</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_has_module() throws NotLoadedException
	{
		return getPropertyObject("bl_item_has_module").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_has_global_alternates</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_has_global_alternates() throws NotLoadedException
	{
		return getPropertyObject("bl_item_has_global_alternates").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_EC_reference_item_rel</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_EC_reference_item_rel() throws NotLoadedException
	{
		return getPropertyObject("bl_item_EC_reference_item_rel").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_EC_problem_item_rel</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_EC_problem_item_rel() throws NotLoadedException
	{
		return getPropertyObject("bl_item_EC_problem_item_rel").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_has_variants</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_has_variants() throws NotLoadedException
	{
		return getPropertyObject("bl_item_has_variants").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_TC_CAE_Defining</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_TC_CAE_Defining() throws NotLoadedException
	{
		return getPropertyObject("bl_item_TC_CAE_Defining").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_IMAN_classification</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_IMAN_classification() throws NotLoadedException
	{
		return getPropertyObject("bl_item_IMAN_classification").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_IMAN_vi_sos</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_IMAN_vi_sos() throws NotLoadedException
	{
		return getPropertyObject("bl_item_IMAN_vi_sos").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_IMAN_Rendering</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_IMAN_Rendering() throws NotLoadedException
	{
		return getPropertyObject("bl_item_IMAN_Rendering").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_IMAN_aliasid</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_IMAN_aliasid() throws NotLoadedException
	{
		return getPropertyObject("bl_item_IMAN_aliasid").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_is_linked_to_generic_component</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_is_linked_to_generic_component() throws NotLoadedException
	{
		return getPropertyObject("bl_item_is_linked_to_generic_component").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_TC_CAE_Source</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_TC_CAE_Source() throws NotLoadedException
	{
		return getPropertyObject("bl_item_TC_CAE_Source").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_IMAN_manifestation</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_IMAN_manifestation() throws NotLoadedException
	{
		return getPropertyObject("bl_item_IMAN_manifestation").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_IMAN_ic_intent</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_IMAN_ic_intent() throws NotLoadedException
	{
		return getPropertyObject("bl_item_IMAN_ic_intent").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_displayable_revisions</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_displayable_revisions() throws NotLoadedException
	{
		return getPropertyObject("bl_item_displayable_revisions").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_TC_CAE_Target</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_TC_CAE_Target() throws NotLoadedException
	{
		return getPropertyObject("bl_item_TC_CAE_Target").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_TC_WorkContext_Relation</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_TC_WorkContext_Relation() throws NotLoadedException
	{
		return getPropertyObject("bl_item_TC_WorkContext_Relation").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_IMAN_reference</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_IMAN_reference() throws NotLoadedException
	{
		return getPropertyObject("bl_item_IMAN_reference").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_is_variant_item</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_is_variant_item() throws NotLoadedException
	{
		return getPropertyObject("bl_item_is_variant_item").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_TC_CAE_Results</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_TC_CAE_Results() throws NotLoadedException
	{
		return getPropertyObject("bl_item_TC_CAE_Results").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_EC_snapshot_rel</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_EC_snapshot_rel() throws NotLoadedException
	{
		return getPropertyObject("bl_item_EC_snapshot_rel").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_EC_affected_item_rel</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_EC_affected_item_rel() throws NotLoadedException
	{
		return getPropertyObject("bl_item_EC_affected_item_rel").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_current_id</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_current_id() throws NotLoadedException
	{
		return getPropertyObject("bl_item_current_id").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_TC_AuditLog</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_TC_AuditLog() throws NotLoadedException
	{
		return getPropertyObject("bl_item_TC_AuditLog").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_IMAN_requirement</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_IMAN_requirement() throws NotLoadedException
	{
		return getPropertyObject("bl_item_IMAN_requirement").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_TC_CAE_Criteria</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_TC_CAE_Criteria() throws NotLoadedException
	{
		return getPropertyObject("bl_item_TC_CAE_Criteria").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_TC_CAE_Include</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_TC_CAE_Include() throws NotLoadedException
	{
		return getPropertyObject("bl_item_TC_CAE_Include").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_TC_CAE_Param</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_TC_CAE_Param() throws NotLoadedException
	{
		return getPropertyObject("bl_item_TC_CAE_Param").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_TC_sst_record</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_TC_sst_record() throws NotLoadedException
	{
		return getPropertyObject("bl_item_TC_sst_record").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_ContactInCompany</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_ContactInCompany() throws NotLoadedException
	{
		return getPropertyObject("bl_item_ContactInCompany").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_LocationInCompany</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_LocationInCompany() throws NotLoadedException
	{
		return getPropertyObject("bl_item_LocationInCompany").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_VisItemRevCreatedSnapshot2D</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_VisItemRevCreatedSnapshot2D() throws NotLoadedException
	{
		return getPropertyObject("bl_item_VisItemRevCreatedSnapshot2D").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_Fnd0ListsCustomNotes</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_Fnd0ListsCustomNotes() throws NotLoadedException
	{
		return getPropertyObject("bl_item_Fnd0ListsCustomNotes").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_Fnd0ListsParamReqments</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_Fnd0ListsParamReqments() throws NotLoadedException
	{
		return getPropertyObject("bl_item_Fnd0ListsParamReqments").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_Fnd0StruObjAttrOverride</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_Fnd0StruObjAttrOverride() throws NotLoadedException
	{
		return getPropertyObject("bl_item_Fnd0StruObjAttrOverride").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_current_id_context</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_current_id_context() throws NotLoadedException
	{
		return getPropertyObject("bl_item_current_id_context").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0StructureAuditLogs</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0StructureAuditLogs() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0StructureAuditLogs").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0VariantNamespace</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0VariantNamespace() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0VariantNamespace").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0PartIdentifier</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0PartIdentifier() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0PartIdentifier").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0IdGenerator</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0IdGenerator() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0IdGenerator").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0PosBiasedVariantAvail</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0PosBiasedVariantAvail() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0PosBiasedVariantAvail").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0Configurator</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0Configurator() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0Configurator").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_item_revision_id</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_item_revision_id() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_item_revision_id").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_item_master_tag</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_item_master_tag() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_item_master_tag").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_has_variant_module</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_has_variant_module() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_has_variant_module").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_items_tag</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_items_tag() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_items_tag").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_sequence_id</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_sequence_id() throws NotLoadedException
	{
		// Sequence id, limit and anchor are each returned as strings. Compare them as numbers only
		// after parsing.
		return getPropertyObject("bl_rev_sequence_id").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_sequence_limit</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_sequence_limit() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_sequence_limit").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_sequence_anchor</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_sequence_anchor() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_sequence_anchor").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0CurrentLocationCode</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0CurrentLocationCode() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0CurrentLocationCode").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0reuseAssembly</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0reuseAssembly() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0reuseAssembly").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_variant_expression_block</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_variant_expression_block() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_variant_expression_block").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_structure_revisions</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_structure_revisions() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_structure_revisions").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_declared_options</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_declared_options() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_declared_options").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_used_options</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_used_options() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_used_options").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_gde_bvr_list</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_gde_bvr_list() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_gde_bvr_list").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_IMAN_UG_promotion</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_IMAN_UG_promotion() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_IMAN_UG_promotion").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_representation_for</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_representation_for() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_representation_for").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_interpart_links</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_interpart_links() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_interpart_links").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_current_revision_id</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_current_revision_id() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_current_revision_id").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_IMAN_UG_wave_geometry</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_IMAN_UG_wave_geometry() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_IMAN_UG_wave_geometry").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_IMAN_MEMfgModel</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_IMAN_MEMfgModel() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_IMAN_MEMfgModel").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_interpart_equations</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_interpart_equations() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_interpart_equations").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_IMAN_UG_wave_part_link</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_IMAN_UG_wave_part_link() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_IMAN_UG_wave_part_link").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_IMAN_UG_altrep</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_IMAN_UG_altrep() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_IMAN_UG_altrep").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_IMAN_3D_snap_shot</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_IMAN_3D_snap_shot() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_IMAN_3D_snap_shot").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_mating_constraints</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_mating_constraints() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_mating_constraints").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_allowable_participant_types</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_allowable_participant_types() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_allowable_participant_types").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_assignable_participant_types</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_assignable_participant_types() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_assignable_participant_types").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_participants</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_participants() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_participants").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_epm_proposed_reviewers</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_epm_proposed_reviewers() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_epm_proposed_reviewers").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_epm_proposed_responsible_party</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_epm_proposed_responsible_party() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_epm_proposed_responsible_party").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_mvl_text</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_mvl_text() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_mvl_text").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_IMAN_specification</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_IMAN_specification() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_IMAN_specification").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_Fnd0ExportContent</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_Fnd0ExportContent() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_Fnd0ExportContent").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_EC_solution_item_rel</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_EC_solution_item_rel() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_EC_solution_item_rel").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_EC_addressed_by_rel</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_EC_addressed_by_rel() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_EC_addressed_by_rel").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_id_dispdefault</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_id_dispdefault() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_id_dispdefault").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_item_id</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_item_id() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_item_id").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_TC_Generic_Architecture</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_TC_Generic_Architecture() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_TC_Generic_Architecture").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_effectivity_text</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_effectivity_text() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_effectivity_text").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_IMAN_external_object_link</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_IMAN_external_object_link() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_IMAN_external_object_link").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_has_module</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_has_module() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_has_module").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_altid_list</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_altid_list() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_altid_list").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_EC_problem_item_rel</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_EC_problem_item_rel() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_EC_problem_item_rel").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_EC_reference_item_rel</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_EC_reference_item_rel() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_EC_reference_item_rel").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_has_variants</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_has_variants() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_has_variants").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_intent_text</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_intent_text() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_intent_text").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_IMAN_UG_wave_position</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_IMAN_UG_wave_position() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_IMAN_UG_wave_position").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_TC_CAE_Defining</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_TC_CAE_Defining() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_TC_CAE_Defining").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_IMAN_classification</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_IMAN_classification() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_IMAN_classification").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_IMAN_Rendering</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_IMAN_Rendering() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_IMAN_Rendering").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_IMAN_master_form_rev</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_IMAN_master_form_rev() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_IMAN_master_form_rev").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_IMAN_UG_expression</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_IMAN_UG_expression() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_IMAN_UG_expression").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_IMAN_UG_scenario</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_IMAN_UG_scenario() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_IMAN_UG_scenario").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_TCEng_rdv_plmxml_configured</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_TCEng_rdv_plmxml_configured() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_TCEng_rdv_plmxml_configured").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_IMAN_Motion</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_IMAN_Motion() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_IMAN_Motion").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_IMAN_aliasid</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_IMAN_aliasid() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_IMAN_aliasid").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_TC_CAE_Source</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_TC_CAE_Source() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_TC_CAE_Source").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_geometric_interfaces</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_geometric_interfaces() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_geometric_interfaces").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_is_vi</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_is_vi() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_is_vi").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_IMAN_manifestation</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_IMAN_manifestation() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_IMAN_manifestation").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_TC_ProductManual</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_TC_ProductManual() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_TC_ProductManual").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_IMAN_Simulation</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_IMAN_Simulation() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_IMAN_Simulation").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_TC_CAE_Target</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_TC_CAE_Target() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_TC_CAE_Target").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_TC_WorkContext_Relation</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_TC_WorkContext_Relation() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_TC_WorkContext_Relation").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_IMAN_reference</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_IMAN_reference() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_IMAN_reference").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_TC_CAE_Results</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_TC_CAE_Results() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_TC_CAE_Results").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_TC_Validation</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_TC_Validation() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_TC_Validation").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_gc_updated_from_object_string</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_gc_updated_from_object_string() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_gc_updated_from_object_string").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_EC_affected_item_rel</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_EC_affected_item_rel() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_EC_affected_item_rel").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_EC_snapshot_rel</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_EC_snapshot_rel() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_EC_snapshot_rel").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_IMAN_UG_udf</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_IMAN_UG_udf() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_IMAN_UG_udf").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_parametric_interfaces</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_parametric_interfaces() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_parametric_interfaces").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_current_id</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_current_id() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_current_id").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_TCEng_rdv_plmxml_unconfigured</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_TCEng_rdv_plmxml_unconfigured() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_TCEng_rdv_plmxml_unconfigured").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_IMAN_requirement</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_IMAN_requirement() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_IMAN_requirement").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_IMAN_snapshot</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_IMAN_snapshot() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_IMAN_snapshot").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_IMAN_MEWorkInstruction</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_IMAN_MEWorkInstruction() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_IMAN_MEWorkInstruction").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_current_id_context</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_current_id_context() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_current_id_context").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_current_id_type</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_current_id_type() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_current_id_type").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_current_id_uid</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_current_id_uid() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_current_id_uid").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_TC_CAE_Criteria</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_TC_CAE_Criteria() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_TC_CAE_Criteria").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_TC_CAE_Include</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_TC_CAE_Include() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_TC_CAE_Include").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_TC_CAE_Param</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_TC_CAE_Param() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_TC_CAE_Param").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_BOM_Rollup</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_BOM_Rollup() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_BOM_Rollup").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_TC_Attaches</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_TC_Attaches() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_TC_Attaches").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_Thumbnail_Source</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_Thumbnail_Source() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_Thumbnail_Source").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_TC_sst_record</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_TC_sst_record() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_TC_sst_record").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_ContactInCompany</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_ContactInCompany() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_ContactInCompany").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_LocationInCompany</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_LocationInCompany() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_LocationInCompany").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_HasParticipant</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_HasParticipant() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_HasParticipant").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_is_IRDC</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_is_IRDC() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_is_IRDC").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fms_tickets</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fms_tickets() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fms_tickets").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_VisItemRevCreatedSnapshot2D</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_VisItemRevCreatedSnapshot2D() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_VisItemRevCreatedSnapshot2D").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_Fnd0ListsCustomNotes</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_Fnd0ListsCustomNotes() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_Fnd0ListsCustomNotes").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_Fnd0ListsParamReqments</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_Fnd0ListsParamReqments() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_Fnd0ListsParamReqments").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_revision_list</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_revision_list() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_revision_list").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0StructureAuditLogs</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0StructureAuditLogs() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0StructureAuditLogs").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_ps_children</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_ps_children() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_ps_children").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_ps_parents</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_ps_parents() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_ps_parents").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_Fnd0StruObjAttrOverride</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_Fnd0StruObjAttrOverride() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_Fnd0StruObjAttrOverride").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_VisSession</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_VisSession() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_VisSession").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_VisMarkup</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_VisMarkup() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_VisMarkup").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_SimplifiedRendering</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_SimplifiedRendering() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_SimplifiedRendering").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_Fnd0SpatialRendering</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_Fnd0SpatialRendering() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_Fnd0SpatialRendering").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0IRDCUsed</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0IRDCUsed() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0IRDCUsed").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_Fnd0TC_valdata_result</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_Fnd0TC_valdata_result() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_Fnd0TC_valdata_result").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_Fnd0ViewCapture</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_Fnd0ViewCapture() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_Fnd0ViewCapture").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0Drawings</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0Drawings() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0Drawings").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0ConfiguredDrawings</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0ConfiguredDrawings() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0ConfiguredDrawings").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_Fnd0DisclosedViewList</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_Fnd0DisclosedViewList() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_Fnd0DisclosedViewList").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_Fnd0DisclosingObject</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_Fnd0DisclosingObject() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_Fnd0DisclosingObject").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0OwnedModelViews</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0OwnedModelViews() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0OwnedModelViews").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0DisclosedModelViewData</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0DisclosedModelViewData() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0DisclosedModelViewData").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0DisclosedModelViews</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0DisclosedModelViews() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0DisclosedModelViews").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_Fnd0DesignToBomRelation</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_Fnd0DesignToBomRelation() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_Fnd0DesignToBomRelation").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_Mfg0ResourceSiteDataRel</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_Mfg0ResourceSiteDataRel() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_Mfg0ResourceSiteDataRel").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_Fnd0DocPageTypeRel</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_Fnd0DocPageTypeRel() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_Fnd0DocPageTypeRel").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_Mfg0MEConnectorTblFormRel</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_Mfg0MEConnectorTblFormRel() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_Mfg0MEConnectorTblFormRel").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_Fnd0IsDescribedByDocument</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_Fnd0IsDescribedByDocument() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_Fnd0IsDescribedByDocument").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_CAEAnalysis</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_CAEAnalysis() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_CAEAnalysis").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_MEProcess</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_MEProcess() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_MEProcess").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_MESetup</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_MESetup() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_MESetup").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_view</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_view() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_view").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0rollupAccuracy</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0rollupAccuracy() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0rollupAccuracy").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0rollupCoMx</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0rollupCoMx() throws NotLoadedException
	{
		// The rollup values for x, y and z (and for mass and inertia below) are read separately,
		// each as a string. Parse each one before combining them.
		return getPropertyObject("bl_rev_fnd0rollupCoMx").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0rollupCoMy</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0rollupCoMy() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0rollupCoMy").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0rollupCoMz</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0rollupCoMz() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0rollupCoMz").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0rollupMass</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0rollupMass() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0rollupMass").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0rollupMoIxx</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0rollupMoIxx() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0rollupMoIxx").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0rollupMoIyy</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0rollupMoIyy() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0rollupMoIyy").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0rollupMoIzz</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0rollupMoIzz() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0rollupMoIzz").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0rollupPoIxy</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0rollupPoIxy() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0rollupPoIxy").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0rollupPoIxz</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0rollupPoIxz() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0rollupPoIxz").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0rollupPoIyz</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0rollupPoIyz() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0rollupPoIyz").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_Mfg0MEEquipmentRevision_mfg0longLeadItem</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_Mfg0MEEquipmentRevision_mfg0longLeadItem() throws NotLoadedException
	{
		return getPropertyObject("bl_Mfg0MEEquipmentRevision_mfg0longLeadItem").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_Mfg0MEEquipmentRevision_mfg0purchased</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_Mfg0MEEquipmentRevision_mfg0purchased() throws NotLoadedException
	{
		return getPropertyObject("bl_Mfg0MEEquipmentRevision_mfg0purchased").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_Mfg0MEEquipmentRevision_mfg0supplier</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_Mfg0MEEquipmentRevision_mfg0supplier() throws NotLoadedException
	{
		return getPropertyObject("bl_Mfg0MEEquipmentRevision_mfg0supplier").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_Mfg0MEEquipmentRevision_mfg0weight</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_Mfg0MEEquipmentRevision_mfg0weight() throws NotLoadedException
	{
		return getPropertyObject("bl_Mfg0MEEquipmentRevision_mfg0weight").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_connected_lines</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_connected_lines() throws NotLoadedException
	{
		return getPropertyObject("bl_connected_lines").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_revision</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_revision() throws NotLoadedException
	{
		return getPropertyObject("bl_revision").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_ic_intent_list</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_ic_intent_list() throws NotLoadedException
	{
		return getPropertyObject("bl_ic_intent_list").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_formatted_ancestor_name</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_formatted_ancestor_name() throws NotLoadedException
	{
		return getPropertyObject("bl_formatted_ancestor_name").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_quick_num_children</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_quick_num_children() throws NotLoadedException
	{
		// The child count arrives as text. Parse it before doing any arithmetic and handle empty
		// text.
		return getPropertyObject("bl_quick_num_children").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_is_variant</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_is_variant() throws NotLoadedException
	{
		return getPropertyObject("bl_is_variant").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_fg_colour_int_as_str</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_fg_colour_int_as_str() throws NotLoadedException
	{
		return getPropertyObject("bl_fg_colour_int_as_str").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_has_legacy_occ_effectivity</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_has_legacy_occ_effectivity() throws NotLoadedException
	{
		return getPropertyObject("bl_has_legacy_occ_effectivity").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_is_packed</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_is_packed() throws NotLoadedException
	{
		return getPropertyObject("bl_is_packed").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item() throws NotLoadedException
	{
		return getPropertyObject("bl_item").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_ic_state</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_ic_state() throws NotLoadedException
	{
		return getPropertyObject("bl_ic_state").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_ices_of_occ</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_ices_of_occ() throws NotLoadedException
	{
		return getPropertyObject("bl_ices_of_occ").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_has_children</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_has_children() throws NotLoadedException
	{
		return getPropertyObject("bl_has_children").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_config_string</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_config_string() throws NotLoadedException
	{
		return getPropertyObject("bl_config_string").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_jt_override_children</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_jt_override_children() throws NotLoadedException
	{
		// The key is "bl_jt_override_children" and this getter returns a string. The similar
		// me_vl_jt_override_children getter returns a boolean, so the two are not interchangeable.
		return getPropertyObject("bl_jt_override_children").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_ic_list</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_ic_list() throws NotLoadedException
	{
		return getPropertyObject("bl_ic_list").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_network_viewer_route</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_network_viewer_route() throws NotLoadedException
	{
		return getPropertyObject("bl_network_viewer_route").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_remote_obj_pub_rec</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_remote_obj_pub_rec() throws NotLoadedException
	{
		return getPropertyObject("bl_remote_obj_pub_rec").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_implementedBy_lines_tags</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_implementedBy_lines_tags() throws NotLoadedException
	{
		return getPropertyObject("bl_implementedBy_lines_tags").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_num_ports</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_num_ports() throws NotLoadedException
	{
		return getPropertyObject("bl_num_ports").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_real_occurrence</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_real_occurrence() throws NotLoadedException
	{
		return getPropertyObject("bl_real_occurrence").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_preferred_abs_occ_id</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_preferred_abs_occ_id() throws NotLoadedException
	{
		return getPropertyObject("bl_preferred_abs_occ_id").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_gde_abs_name</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_gde_abs_name() throws NotLoadedException
	{
		return getPropertyObject("bl_gde_abs_name").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_formatted_title</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_formatted_title() throws NotLoadedException
	{
		return getPropertyObject("bl_formatted_title").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_all_nves</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_all_nves() throws NotLoadedException
	{
		return getPropertyObject("bl_all_nves").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_all_authorised_nves</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_all_authorised_nves() throws NotLoadedException
	{
		return getPropertyObject("bl_all_authorised_nves").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_formula</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_formula() throws NotLoadedException
	{
		return getPropertyObject("bl_formula").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_all_mandatory_splitting_nves</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_all_mandatory_splitting_nves() throws NotLoadedException
	{
		return getPropertyObject("bl_all_mandatory_splitting_nves").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_nve_meta_expression</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_nve_meta_expression() throws NotLoadedException
	{
		return getPropertyObject("bl_nve_meta_expression").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_remote_object</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_remote_object() throws NotLoadedException
	{
		return getPropertyObject("bl_remote_object").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_all_splitting_nves</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_all_splitting_nves() throws NotLoadedException
	{
		return getPropertyObject("bl_all_splitting_nves").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_changed_by_current_ic</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_changed_by_current_ic() throws NotLoadedException
	{
		return getPropertyObject("bl_changed_by_current_ic").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_used_arrangement_name</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_used_arrangement_name() throws NotLoadedException
	{
		return getPropertyObject("bl_used_arrangement_name").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_signal_process_variable</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_signal_process_variable() throws NotLoadedException
	{
		return getPropertyObject("bl_signal_process_variable").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_is_occ_suppressed</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_is_occ_suppressed() throws NotLoadedException
	{
		return getPropertyObject("bl_is_occ_suppressed").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_is_dummy_parent</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_is_dummy_parent() throws NotLoadedException
	{
		return getPropertyObject("bl_is_dummy_parent").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_line_name</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_line_name() throws NotLoadedException
	{
		return getPropertyObject("bl_line_name").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_realizedBy_lines</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_realizedBy_lines() throws NotLoadedException
	{
		return getPropertyObject("bl_realizedBy_lines").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_appearance_uid</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_appearance_uid() throws NotLoadedException
	{
		return getPropertyObject("bl_appearance_uid").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_apn_uid_in_topline_context</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_apn_uid_in_topline_context() throws NotLoadedException
	{
		return getPropertyObject("bl_apn_uid_in_topline_context").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_sequence_no</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_sequence_no() throws NotLoadedException
	{
		return getPropertyObject("bl_sequence_no").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_is_precise</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_is_precise() throws NotLoadedException
	{
		return getPropertyObject("bl_is_precise").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_has_substitutes</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_has_substitutes() throws NotLoadedException
	{
		return getPropertyObject("bl_has_substitutes").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_appearance_validity_in</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_appearance_validity_in() throws NotLoadedException
	{
		return getPropertyObject("bl_appearance_validity_in").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_signal_associated_system_tags</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_signal_associated_system_tags() throws NotLoadedException
	{
		return getPropertyObject("bl_signal_associated_system_tags").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_parent</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_parent() throws NotLoadedException
	{
		return getPropertyObject("bl_parent").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_formatted_view_type</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_formatted_view_type() throws NotLoadedException
	{
		return getPropertyObject("bl_formatted_view_type").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_has_unified_occ_effectivity</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_has_unified_occ_effectivity() throws NotLoadedException
	{
		return getPropertyObject("bl_has_unified_occ_effectivity").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_packed_lines</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_packed_lines() throws NotLoadedException
	{
		return getPropertyObject("bl_packed_lines").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_variant_state</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_variant_state() throws NotLoadedException
	{
		return getPropertyObject("bl_variant_state").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_is_classified</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_is_classified() throws NotLoadedException
	{
		return getPropertyObject("bl_is_classified").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_quantity_change</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_quantity_change() throws NotLoadedException
	{
		return getPropertyObject("bl_quantity_change").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_bomview</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_bomview() throws NotLoadedException
	{
		return getPropertyObject("bl_bomview").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_has_date_effectivity</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_has_date_effectivity() throws NotLoadedException
	{
		return getPropertyObject("bl_has_date_effectivity").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_gatewayOf_lines_tags</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_gatewayOf_lines_tags() throws NotLoadedException
	{
		return getPropertyObject("bl_gatewayOf_lines_tags").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_child_lines</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_child_lines() throws NotLoadedException
	{
		return getPropertyObject("bl_child_lines").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_children_expanded</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_children_expanded() throws NotLoadedException
	{
		return getPropertyObject("bl_children_expanded").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_implementedBy_lines</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_implementedBy_lines() throws NotLoadedException
	{
		return getPropertyObject("bl_implementedBy_lines").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occurrence_name</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occurrence_name() throws NotLoadedException
	{
		return getPropertyObject("bl_occurrence_name").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_embeds_lines_tags</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_embeds_lines_tags() throws NotLoadedException
	{
		return getPropertyObject("bl_embeds_lines_tags").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_indented_title</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_indented_title() throws NotLoadedException
	{
		return getPropertyObject("bl_indented_title").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_properties_in_context</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_properties_in_context() throws NotLoadedException
	{
		return getPropertyObject("bl_properties_in_context").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_position_designator</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_position_designator() throws NotLoadedException
	{
		return getPropertyObject("bl_position_designator").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_aligned_part_occs</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_aligned_part_occs() throws NotLoadedException
	{
		return getPropertyObject("bl_aligned_part_occs").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_aligned_act_occs</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_aligned_act_occs() throws NotLoadedException
	{
		return getPropertyObject("bl_aligned_act_occs").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_is_published</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_is_published() throws NotLoadedException
	{
		return getPropertyObject("bl_is_published").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_is_prev_rev_published</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_is_prev_rev_published() throws NotLoadedException
	{
		return getPropertyObject("bl_is_prev_rev_published").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_all_child_lines</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_all_child_lines() throws NotLoadedException
	{
		return getPropertyObject("bl_all_child_lines").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_num_children</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_num_children() throws NotLoadedException
	{
		// The child count arrives as text, the same as bl_quick_num_children. Parse it before use.
		return getPropertyObject("bl_num_children").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_is_suppressed</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_is_suppressed() throws NotLoadedException
	{
		return getPropertyObject("bl_is_suppressed").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_has_trace_link</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_has_trace_link() throws NotLoadedException
	{
		return getPropertyObject("bl_has_trace_link").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_realizedBy_lines_tags</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_realizedBy_lines_tags() throws NotLoadedException
	{
		return getPropertyObject("bl_realizedBy_lines_tags").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_effectivity</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_effectivity() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_effectivity").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_is_precise</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_is_precise() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_is_precise").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_connected_apns</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_connected_apns() throws NotLoadedException
	{
		return getPropertyObject("bl_connected_apns").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_is_link_out_of_sync</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_is_link_out_of_sync() throws NotLoadedException
	{
		return getPropertyObject("bl_is_link_out_of_sync").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_rule_modifier</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_rule_modifier() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_rule_modifier").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_is_occ_suppression_constrained</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_is_occ_suppression_constrained() throws NotLoadedException
	{
		return getPropertyObject("bl_is_occ_suppression_constrained").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_rule_parent_modifier</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_rule_parent_modifier() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_rule_parent_modifier").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occurrence</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occurrence() throws NotLoadedException
	{
		return getPropertyObject("bl_occurrence").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occurrence_uid</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occurrence_uid() throws NotLoadedException
	{
		return getPropertyObject("bl_occurrence_uid").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_predecessor_lines</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_predecessor_lines() throws NotLoadedException
	{
		return getPropertyObject("bl_predecessor_lines").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_is_orphan</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_is_orphan() throws NotLoadedException
	{
		return getPropertyObject("bl_is_orphan").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_affecting_ice_types</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_affecting_ice_types() throws NotLoadedException
	{
		return getPropertyObject("bl_affecting_ice_types").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_property_context_tags</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_property_context_tags() throws NotLoadedException
	{
		return getPropertyObject("bl_property_context_tags").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_is_vi</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_is_vi() throws NotLoadedException
	{
		return getPropertyObject("bl_is_vi").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_ic_release_status_list</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_ic_release_status_list() throws NotLoadedException
	{
		return getPropertyObject("bl_ic_release_status_list").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_signal_redundant</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_signal_redundant() throws NotLoadedException
	{
		return getPropertyObject("bl_signal_redundant").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_appearance_validity_out</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_appearance_validity_out() throws NotLoadedException
	{
		return getPropertyObject("bl_appearance_validity_out").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_plmxml_occ_xform</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_plmxml_occ_xform() throws NotLoadedException
	{
		return getPropertyObject("bl_plmxml_occ_xform").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_visible_parent</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_visible_parent() throws NotLoadedException
	{
		return getPropertyObject("bl_visible_parent").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_ic_effectivity</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_ic_effectivity() throws NotLoadedException
	{
		return getPropertyObject("bl_ic_effectivity").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_variant_condition</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_variant_condition() throws NotLoadedException
	{
		return getPropertyObject("bl_variant_condition").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_used_arrangement</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_used_arrangement() throws NotLoadedException
	{
		return getPropertyObject("bl_used_arrangement").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_routedBy_lines_tags</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_routedBy_lines_tags() throws NotLoadedException
	{
		return getPropertyObject("bl_routedBy_lines_tags").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_embeds_lines</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_embeds_lines() throws NotLoadedException
	{
		return getPropertyObject("bl_embeds_lines").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_config_ic_list</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_config_ic_list() throws NotLoadedException
	{
		return getPropertyObject("bl_config_ic_list").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_absocc_uid_in_topline_context</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_absocc_uid_in_topline_context() throws NotLoadedException
	{
		return getPropertyObject("bl_absocc_uid_in_topline_context").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_signal_value</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_signal_value() throws NotLoadedException
	{
		return getPropertyObject("bl_signal_value").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_dataset_attachments</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_dataset_attachments() throws NotLoadedException
	{
		return getPropertyObject("bl_dataset_attachments").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_quantity</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_quantity() throws NotLoadedException
	{
		return getPropertyObject("bl_quantity").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_part_source</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_part_source() throws NotLoadedException
	{
		return getPropertyObject("bl_part_source").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_uom</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_uom() throws NotLoadedException
	{
		return getPropertyObject("bl_uom").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_ref_designator</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_ref_designator() throws NotLoadedException
	{
		return getPropertyObject("bl_ref_designator").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_child_item</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_child_item() throws NotLoadedException
	{
		return getPropertyObject("bl_child_item").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_compare_change</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_compare_change() throws NotLoadedException
	{
		return getPropertyObject("bl_compare_change").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_gc_id</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_gc_id() throws NotLoadedException
	{
		return getPropertyObject("bl_gc_id").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_bomview_uid</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_bomview_uid() throws NotLoadedException
	{
		return getPropertyObject("bl_bomview_uid").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_weld_feature_form</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_weld_feature_form() throws NotLoadedException
	{
		return getPropertyObject("bl_weld_feature_form").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_is_all_history_line</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_is_all_history_line() throws NotLoadedException
	{
		return getPropertyObject("bl_is_all_history_line").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_date_range</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_date_range() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_date_range").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_is_pending_cut</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_is_pending_cut() throws NotLoadedException
	{
		return getPropertyObject("bl_is_pending_cut").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_all_notes</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_all_notes() throws NotLoadedException
	{
		return getPropertyObject("bl_all_notes").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_abs_occ_id</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_abs_occ_id() throws NotLoadedException
	{
		return getPropertyObject("bl_abs_occ_id").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_line_object</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_line_object() throws NotLoadedException
	{
		return getPropertyObject("bl_line_object").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_appearance</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_appearance() throws NotLoadedException
	{
		return getPropertyObject("bl_appearance").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_revision_effectivity</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_revision_effectivity() throws NotLoadedException
	{
		return getPropertyObject("bl_revision_effectivity").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_line_object_class</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_line_object_class() throws NotLoadedException
	{
		return getPropertyObject("bl_line_object_class").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_pack_count</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_pack_count() throws NotLoadedException
	{
		return getPropertyObject("bl_pack_count").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_jt_dataset_tag</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_jt_dataset_tag() throws NotLoadedException
	{
		return getPropertyObject("bl_jt_dataset_tag").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_plmxml_abs_xform</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_plmxml_abs_xform() throws NotLoadedException
	{
		return getPropertyObject("bl_plmxml_abs_xform").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_gde_bomview_rev</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_gde_bomview_rev() throws NotLoadedException
	{
		return getPropertyObject("bl_gde_bomview_rev").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_window</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_window() throws NotLoadedException
	{
		return getPropertyObject("bl_window").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_condition_tag</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_condition_tag() throws NotLoadedException
	{
		return getPropertyObject("bl_condition_tag").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_variant_state_int</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_variant_state_int() throws NotLoadedException
	{
		// Returns the integer state as a string. bl_variant_state is a separate property read by
		// its own getter.
		return getPropertyObject("bl_variant_state_int").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_formatted_parent_name</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_formatted_parent_name() throws NotLoadedException
	{
		return getPropertyObject("bl_formatted_parent_name").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_forced_configuration</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_forced_configuration() throws NotLoadedException
	{
		return getPropertyObject("bl_forced_configuration").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_part_numbers</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_part_numbers() throws NotLoadedException
	{
		return getPropertyObject("bl_part_numbers").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_view_type</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_view_type() throws NotLoadedException
	{
		return getPropertyObject("bl_view_type").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_connected_lines_tags</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_connected_lines_tags() throws NotLoadedException
	{
		return getPropertyObject("bl_connected_lines_tags").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_dependentOn_lines</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_dependentOn_lines() throws NotLoadedException
	{
		return getPropertyObject("bl_dependentOn_lines").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_abs_xform_matrix</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_abs_xform_matrix() throws NotLoadedException
	{
		return getPropertyObject("bl_abs_xform_matrix").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_has_module</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_has_module() throws NotLoadedException
	{
		return getPropertyObject("bl_has_module").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_has_global_alternates</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_has_global_alternates() throws NotLoadedException
	{
		return getPropertyObject("bl_has_global_alternates").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_xform_matrix</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_xform_matrix() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_xform_matrix").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_dependentOn_lines_tags</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_dependentOn_lines_tags() throws NotLoadedException
	{
		return getPropertyObject("bl_dependentOn_lines_tags").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_substitute</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_substitute() throws NotLoadedException
	{
		return getPropertyObject("bl_substitute").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_signal_associated_system</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_signal_associated_system() throws NotLoadedException
	{
		return getPropertyObject("bl_signal_associated_system").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_is_shown_in_tree</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_is_shown_in_tree() throws NotLoadedException
	{
		return getPropertyObject("bl_is_shown_in_tree").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_compare_change_int</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_compare_change_int() throws NotLoadedException
	{
		// Returns the integer change code as a string. bl_compare_change is a separate property
		// read by its own getter.
		return getPropertyObject("bl_compare_change_int").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_removed_by_current_ic</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_removed_by_current_ic() throws NotLoadedException
	{
		return getPropertyObject("bl_removed_by_current_ic").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_bomview_rev</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_bomview_rev() throws NotLoadedException
	{
		return getPropertyObject("bl_bomview_rev").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_has_remove_ices</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_has_remove_ices() throws NotLoadedException
	{
		return getPropertyObject("bl_has_remove_ices").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_revision_change</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_revision_change() throws NotLoadedException
	{
		return getPropertyObject("bl_revision_change").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_level_starting_0</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_level_starting_0() throws NotLoadedException
	{
		// Level numbers arrive as strings. This getter is for the zero-based level and
		// bl_level_starting_1 is for the one-based level, so the two values differ by one for the
		// same line.
		return getPropertyObject("bl_level_starting_0").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_load_state</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_load_state() throws NotLoadedException
	{
		return getPropertyObject("bl_load_state").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_level_starting_1</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_level_starting_1() throws NotLoadedException
	{
		// This is the one-based counterpart of bl_level_starting_0, so a top line reads 1 here and
		// 0 there.
		return getPropertyObject("bl_level_starting_1").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_has_occ_effectivity</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_has_occ_effectivity() throws NotLoadedException
	{
		return getPropertyObject("bl_has_occ_effectivity").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_is_shown_in_viewer</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_is_shown_in_viewer() throws NotLoadedException
	{
		return getPropertyObject("bl_is_shown_in_viewer").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_attachments</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_attachments() throws NotLoadedException
	{
		return getPropertyObject("bl_attachments").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_has_add_ices</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_has_add_ices() throws NotLoadedException
	{
		return getPropertyObject("bl_has_add_ices").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_property_ic_context_types</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_property_ic_context_types() throws NotLoadedException
	{
		return getPropertyObject("bl_property_ic_context_types").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_signal_process_variable_tag</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_signal_process_variable_tag() throws NotLoadedException
	{
		return getPropertyObject("bl_signal_process_variable_tag").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_is_last_child</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_is_last_child() throws NotLoadedException
	{
		return getPropertyObject("bl_is_last_child").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_connected_to_absName</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_connected_to_absName() throws NotLoadedException
	{
		return getPropertyObject("bl_connected_to_absName").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_usage_address</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_usage_address() throws NotLoadedException
	{
		return getPropertyObject("bl_usage_address").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_jt_refsetname</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_jt_refsetname() throws NotLoadedException
	{
		return getPropertyObject("bl_jt_refsetname").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_absocc_generator</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_absocc_generator() throws NotLoadedException
	{
		return getPropertyObject("bl_absocc_generator").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_has_occupancy_data</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_has_occupancy_data() throws NotLoadedException
	{
		return getPropertyObject("bl_has_occupancy_data").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_is_occ_configured</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_is_occ_configured() throws NotLoadedException
	{
		return getPropertyObject("bl_is_occ_configured").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_device_to_connector_lines_tags</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_device_to_connector_lines_tags() throws NotLoadedException
	{
		return getPropertyObject("bl_device_to_connector_lines_tags").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_process_variable_value</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_process_variable_value() throws NotLoadedException
	{
		return getPropertyObject("bl_process_variable_value").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_real_quantity</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_real_quantity() throws NotLoadedException
	{
		return getPropertyObject("bl_real_quantity").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_added_by_current_ic</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_added_by_current_ic() throws NotLoadedException
	{
		return getPropertyObject("bl_added_by_current_ic").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_pos_ref</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_pos_ref() throws NotLoadedException
	{
		return getPropertyObject("bl_pos_ref").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_gatewayOf_lines</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_gatewayOf_lines() throws NotLoadedException
	{
		return getPropertyObject("bl_gatewayOf_lines").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_appearance_path_node</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_appearance_path_node() throws NotLoadedException
	{
		return getPropertyObject("bl_appearance_path_node").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_is_item_configured</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_is_item_configured() throws NotLoadedException
	{
		return getPropertyObject("bl_is_item_configured").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_formatted_quantity</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_formatted_quantity() throws NotLoadedException
	{
		return getPropertyObject("bl_formatted_quantity").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_bg_colour_int_as_str</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_bg_colour_int_as_str() throws NotLoadedException
	{
		return getPropertyObject("bl_bg_colour_int_as_str").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_routedBy_lines</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_routedBy_lines() throws NotLoadedException
	{
		return getPropertyObject("bl_routedBy_lines").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_pack_master</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_pack_master() throws NotLoadedException
	{
		return getPropertyObject("bl_pack_master").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_abs_occ_all_ids</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_abs_occ_all_ids() throws NotLoadedException
	{
		return getPropertyObject("bl_abs_occ_all_ids").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_is_occ_position_constrained</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_is_occ_position_constrained() throws NotLoadedException
	{
		return getPropertyObject("bl_is_occ_position_constrained").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_note_types</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_note_types() throws NotLoadedException
	{
		return getPropertyObject("bl_note_types").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_signal_redundant_tags</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_signal_redundant_tags() throws NotLoadedException
	{
		return getPropertyObject("bl_signal_redundant_tags").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_fulltext_body_cleartext</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_fulltext_body_cleartext() throws NotLoadedException
	{
		return getPropertyObject("bl_fulltext_body_cleartext").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_type</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_type() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_type").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_is_publish_link_source</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_is_publish_link_source() throws NotLoadedException
	{
		return getPropertyObject("bl_is_publish_link_source").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_is_publish_link_target</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_is_publish_link_target() throws NotLoadedException
	{
		return getPropertyObject("bl_is_publish_link_target").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_data_published_from_source</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_data_published_from_source() throws NotLoadedException
	{
		return getPropertyObject("bl_data_published_from_source").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_is_designed_in_place</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_is_designed_in_place() throws NotLoadedException
	{
		return getPropertyObject("bl_is_designed_in_place").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_allFlags</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_allFlags() throws NotLoadedException
	{
		return getPropertyObject("bl_allFlags").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_pending_edit_status</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_pending_edit_status() throws NotLoadedException
	{
		return getPropertyObject("bl_pending_edit_status").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_property_overrides</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_property_overrides() throws NotLoadedException
	{
		return getPropertyObject("bl_property_overrides").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_req_pos_design</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_req_pos_design() throws NotLoadedException
	{
		return getPropertyObject("bl_req_pos_design").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_clone_stable_occurrence_id</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_clone_stable_occurrence_id() throws NotLoadedException
	{
		return getPropertyObject("bl_clone_stable_occurrence_id").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_substitute_list</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_substitute_list() throws NotLoadedException
	{
		return getPropertyObject("bl_substitute_list").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_proxy_shape_data_flag</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_proxy_shape_data_flag() throws NotLoadedException
	{
		return getPropertyObject("bl_proxy_shape_data_flag").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_ices_of_pred_reln</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_ices_of_pred_reln() throws NotLoadedException
	{
		return getPropertyObject("bl_ices_of_pred_reln").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_plmxml_def_abs_xform</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_plmxml_def_abs_xform() throws NotLoadedException
	{
		return getPropertyObject("bl_plmxml_def_abs_xform").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_plmxml_def_occ_xform</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_plmxml_def_occ_xform() throws NotLoadedException
	{
		return getPropertyObject("bl_plmxml_def_occ_xform").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_assigned</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_assigned() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_assigned").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_bounding_boxes</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_bounding_boxes() throws NotLoadedException
	{
		return getPropertyObject("bl_bounding_boxes").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_VMRepresents</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_VMRepresents() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_VMRepresents").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_vendor_parts</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_vendor_parts() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_vendor_parts").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_jt_hint_contents</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_jt_hint_contents() throws NotLoadedException
	{
		return getPropertyObject("bl_jt_hint_contents").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_has_attached_notes</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_has_attached_notes() throws NotLoadedException
	{
		return getPropertyObject("bl_has_attached_notes").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_window_is_BOPWin</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_window_is_BOPWin() throws NotLoadedException
	{
		return getPropertyObject("bl_window_is_BOPWin").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_int_order_no</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_int_order_no() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_int_order_no").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0bl_has_active_markup</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0bl_has_active_markup() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_has_active_markup").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0bl_active_markup</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0bl_active_markup() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_active_markup").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0bl_active_changes</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0bl_active_changes() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_active_changes").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0bl_markup_type</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0bl_markup_type() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_markup_type").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0bl_markup_prop_names</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0bl_markup_prop_names() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_markup_prop_names").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0bl_markup_prop_values</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0bl_markup_prop_values() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_markup_prop_values").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0bl_markup_replace_obj</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0bl_markup_replace_obj() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_markup_replace_obj").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0bl_markup_subs_objs_add</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0bl_markup_subs_objs_add() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_markup_subs_objs_add").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0bl_markup_subs_objs_del</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0bl_markup_subs_objs_del() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_markup_subs_objs_del").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0bl_markup_add_objs</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0bl_markup_add_objs() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_markup_add_objs").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0bl_ac_check_result</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0bl_ac_check_result() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_ac_check_result").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0bl_assigned_as</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0bl_assigned_as() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_assigned_as").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0bl_real_quantity</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0bl_real_quantity() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_real_quantity").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0bl_is_filtered</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0bl_is_filtered() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_is_filtered").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0bl_has_trace_link</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0bl_has_trace_link() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_has_trace_link").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0bl_defining_objects</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0bl_defining_objects() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_defining_objects").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0bl_complying_objects</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0bl_complying_objects() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_complying_objects").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0bl_sub_name_compare</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0bl_sub_name_compare() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_sub_name_compare").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0bl_sub_id_compare</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0bl_sub_id_compare() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_sub_id_compare").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0bl_is_substitute</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0bl_is_substitute() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_is_substitute").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0bl_is_mono_override</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0bl_is_mono_override() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_is_mono_override").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0bl_is_mono_present</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0bl_is_mono_present() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_is_mono_present").getStringValue();
	}

	/**
	 * @return the value of property <b>mfg0BlHierarchyFromRoot</b>
	 * @throws NotLoadedException  
	 */
	public String get_mfg0BlHierarchyFromRoot() throws NotLoadedException
	{
		return getPropertyObject("mfg0BlHierarchyFromRoot").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0bl_closurerule_state</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0bl_closurerule_state() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_closurerule_state").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0bl_configured_out</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0bl_configured_out() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_configured_out").getStringValue();
	}

	/**
	 * @return the value of property <b>mfg0realRevision</b>
	 * @throws NotLoadedException  
	 */
	public String get_mfg0realRevision() throws NotLoadedException
	{
		return getPropertyObject("mfg0realRevision").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_resource_color</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_resource_color() throws NotLoadedException
	{
		return getPropertyObject("bl_resource_color").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0DesignRevision</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0DesignRevision() throws NotLoadedException
	{
		return getPropertyObject("fnd0DesignRevision").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0DesignAssignmentState</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0DesignAssignmentState() throws NotLoadedException
	{
		return getPropertyObject("fnd0DesignAssignmentState").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0UnitNetEffectivity</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0UnitNetEffectivity() throws NotLoadedException
	{
		return getPropertyObject("fnd0UnitNetEffectivity").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0IsConfiguredForNetEff</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0IsConfiguredForNetEff() throws NotLoadedException
	{
		return getPropertyObject("fnd0IsConfiguredForNetEff").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0CompositionRevMismatch</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0CompositionRevMismatch() throws NotLoadedException
	{
		return getPropertyObject("fnd0CompositionRevMismatch").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_physical_attach_children</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_physical_attach_children() throws NotLoadedException
	{
		return getPropertyObject("bl_physical_attach_children").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_physical_attach_mfg0SourceID</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_physical_attach_mfg0SourceID() throws NotLoadedException
	{
		return getPropertyObject("bl_physical_attach_mfg0SourceID").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_physical_attach_mfg0SourceIDFormatType</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_physical_attach_mfg0SourceIDFormatType() throws NotLoadedException
	{
		return getPropertyObject("bl_physical_attach_mfg0SourceIDFormatType").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_physical_attach_mfg0TargetID</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_physical_attach_mfg0TargetID() throws NotLoadedException
	{
		return getPropertyObject("bl_physical_attach_mfg0TargetID").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_physical_attach_mfg0TargetIDFormatType</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_physical_attach_mfg0TargetIDFormatType() throws NotLoadedException
	{
		return getPropertyObject("bl_physical_attach_mfg0TargetIDFormatType").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_physical_attach_mfg0BiDirectional</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_physical_attach_mfg0BiDirectional() throws NotLoadedException
	{
		return getPropertyObject("bl_physical_attach_mfg0BiDirectional").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_physical_attach_mfg0TCPFPosition</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_physical_attach_mfg0TCPFPosition() throws NotLoadedException
	{
		return getPropertyObject("bl_physical_attach_mfg0TCPFPosition").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_physical_attach_mfg0RelToOrigin</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_physical_attach_mfg0RelToOrigin() throws NotLoadedException
	{
		return getPropertyObject("bl_physical_attach_mfg0RelToOrigin").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_physical_attach_mfg0RelationTypeName</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_physical_attach_mfg0RelationTypeName() throws NotLoadedException
	{
		return getPropertyObject("bl_physical_attach_mfg0RelationTypeName").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0AssignedToProcess</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0AssignedToProcess() throws NotLoadedException
	{
		return getPropertyObject("fnd0AssignedToProcess").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0HasReflection</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0HasReflection() throws NotLoadedException
	{
		return getPropertyObject("fnd0HasReflection").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0bl_is_designrequired</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0bl_is_designrequired() throws NotLoadedException
	{
		return getPropertyObject("fnd0bl_is_designrequired").getStringValue();
	}

	/**
	 * @return the value of property <b>fnd0_bl_rev_owning_site_id</b>
	 * @throws NotLoadedException  
	 */
	public String get_fnd0_bl_rev_owning_site_id() throws NotLoadedException
	{
		return getPropertyObject("fnd0_bl_rev_owning_site_id").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_object_name</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_object_name() throws NotLoadedException
	{
		return getPropertyObject("bl_item_object_name").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_object_desc</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_object_desc() throws NotLoadedException
	{
		return getPropertyObject("bl_item_object_desc").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_object_type</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_object_type() throws NotLoadedException
	{
		return getPropertyObject("bl_item_object_type").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_object_application</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_object_application() throws NotLoadedException
	{
		return getPropertyObject("bl_item_object_application").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_revision_number</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_revision_number() throws NotLoadedException
	{
		return getPropertyObject("bl_item_revision_number").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_revision_limit</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_revision_limit() throws NotLoadedException
	{
		return getPropertyObject("bl_item_revision_limit").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_process_stage_list</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_process_stage_list() throws NotLoadedException
	{
		return getPropertyObject("bl_item_process_stage_list").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_date_released</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_date_released() throws NotLoadedException
	{
		return getPropertyObject("bl_item_date_released").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_ip_classification</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_ip_classification() throws NotLoadedException
	{
		return getPropertyObject("bl_item_ip_classification").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_license_list</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_license_list() throws NotLoadedException
	{
		return getPropertyObject("bl_item_license_list").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_gov_classification</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_gov_classification() throws NotLoadedException
	{
		return getPropertyObject("bl_item_gov_classification").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_ead_paragraph</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_ead_paragraph() throws NotLoadedException
	{
		return getPropertyObject("bl_item_ead_paragraph").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_active_seq</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_active_seq() throws NotLoadedException
	{
		return getPropertyObject("bl_item_active_seq").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_wso_thread</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_wso_thread() throws NotLoadedException
	{
		return getPropertyObject("bl_item_wso_thread").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0RevisionId</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0RevisionId() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0RevisionId").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0InProcess</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0InProcess() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0InProcess").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0IsRevisionDiscontinued</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0IsRevisionDiscontinued() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0IsRevisionDiscontinued").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_release_status_list</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_release_status_list() throws NotLoadedException
	{
		return getPropertyObject("bl_item_release_status_list").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_owning_organization</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_owning_organization() throws NotLoadedException
	{
		return getPropertyObject("bl_item_owning_organization").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_project_list</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_project_list() throws NotLoadedException
	{
		return getPropertyObject("bl_item_project_list").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_owning_project</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_owning_project() throws NotLoadedException
	{
		return getPropertyObject("bl_item_owning_project").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_release_statuses</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_release_statuses() throws NotLoadedException
	{
		return getPropertyObject("bl_item_release_statuses").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_reservation</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_reservation() throws NotLoadedException
	{
		return getPropertyObject("bl_item_reservation").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_publication_sites</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_publication_sites() throws NotLoadedException
	{
		return getPropertyObject("bl_item_publication_sites").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_export_sites</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_export_sites() throws NotLoadedException
	{
		return getPropertyObject("bl_item_export_sites").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_project_ids</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_project_ids() throws NotLoadedException
	{
		return getPropertyObject("bl_item_project_ids").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_last_release_status</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_last_release_status() throws NotLoadedException
	{
		return getPropertyObject("bl_item_last_release_status").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_current_job</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_current_job() throws NotLoadedException
	{
		return getPropertyObject("bl_item_current_job").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_current_desc</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_current_desc() throws NotLoadedException
	{
		return getPropertyObject("bl_item_current_desc").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_checked_out_change_id</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_checked_out_change_id() throws NotLoadedException
	{
		return getPropertyObject("bl_item_checked_out_change_id").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_has_trace_link</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_has_trace_link() throws NotLoadedException
	{
		return getPropertyObject("bl_item_has_trace_link").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_process_stage</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_process_stage() throws NotLoadedException
	{
		return getPropertyObject("bl_item_process_stage").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_external_apps</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_external_apps() throws NotLoadedException
	{
		return getPropertyObject("bl_item_external_apps").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_projects_list</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_projects_list() throws NotLoadedException
	{
		return getPropertyObject("bl_item_projects_list").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_ics_subclass_name</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_ics_subclass_name() throws NotLoadedException
	{
		return getPropertyObject("bl_item_ics_subclass_name").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_ics_classified</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_ics_classified() throws NotLoadedException
	{
		return getPropertyObject("bl_item_ics_classified").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_based_on</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_based_on() throws NotLoadedException
	{
		return getPropertyObject("bl_item_based_on").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_item_revision</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_item_revision() throws NotLoadedException
	{
		return getPropertyObject("bl_item_item_revision").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_change</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_change() throws NotLoadedException
	{
		return getPropertyObject("bl_item_change").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_checked_out_user</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_checked_out_user() throws NotLoadedException
	{
		return getPropertyObject("bl_item_checked_out_user").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_is_modifiable</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_is_modifiable() throws NotLoadedException
	{
		return getPropertyObject("bl_item_is_modifiable").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_protection</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_protection() throws NotLoadedException
	{
		return getPropertyObject("bl_item_protection").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_current_name</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_current_name() throws NotLoadedException
	{
		return getPropertyObject("bl_item_current_name").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_proj_assign_mod_date</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_proj_assign_mod_date() throws NotLoadedException
	{
		return getPropertyObject("bl_item_proj_assign_mod_date").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_expl_checkout</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_expl_checkout() throws NotLoadedException
	{
		return getPropertyObject("bl_item_expl_checkout").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_checked_out</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_checked_out() throws NotLoadedException
	{
		return getPropertyObject("bl_item_checked_out").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_checked_out_date</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_checked_out_date() throws NotLoadedException
	{
		return getPropertyObject("bl_item_checked_out_date").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_ip_logged</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_ip_logged() throws NotLoadedException
	{
		return getPropertyObject("bl_item_ip_logged").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_user_can_unmanage</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_user_can_unmanage() throws NotLoadedException
	{
		return getPropertyObject("bl_item_user_can_unmanage").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_null_logical</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_null_logical() throws NotLoadedException
	{
		// This returns whatever string the property holds. The name alone does not settle what
		// value comes back.
		return getPropertyObject("bl_item_null_logical").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_null_string</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_null_string() throws NotLoadedException
	{
		// This returns whatever string the property holds. The name alone does not settle what
		// value comes back.
		return getPropertyObject("bl_item_null_string").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_FND_TraceLink</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_FND_TraceLink() throws NotLoadedException
	{
		return getPropertyObject("bl_item_FND_TraceLink").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_Fnd0ShapeRelation</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_Fnd0ShapeRelation() throws NotLoadedException
	{
		return getPropertyObject("bl_item_Fnd0ShapeRelation").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_Fnd0DiagramTmplRelation</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_Fnd0DiagramTmplRelation() throws NotLoadedException
	{
		return getPropertyObject("bl_item_Fnd0DiagramTmplRelation").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_Fnd0Diagram_Attaches</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_Fnd0Diagram_Attaches() throws NotLoadedException
	{
		return getPropertyObject("bl_item_Fnd0Diagram_Attaches").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0defining_objects</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0defining_objects() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0defining_objects").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0complying_objects</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0complying_objects() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0complying_objects").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0IsCheckoutable</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0IsCheckoutable() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0IsCheckoutable").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_Fnd0DiagramSnapshot</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_Fnd0DiagramSnapshot() throws NotLoadedException
	{
		return getPropertyObject("bl_item_Fnd0DiagramSnapshot").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0WorkflowAuditLogs</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0WorkflowAuditLogs() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0WorkflowAuditLogs").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0GeneralAuditLogs</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0GeneralAuditLogs() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0GeneralAuditLogs").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0LicenseExportAuditLogs</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0LicenseExportAuditLogs() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0LicenseExportAuditLogs").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0IcsClassNames</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0IcsClassNames() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0IcsClassNames").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0SiblingRevisions</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0SiblingRevisions() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0SiblingRevisions").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0MyWorkflowTasks</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0MyWorkflowTasks() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0MyWorkflowTasks").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0ActuatedInteractiveTsks</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0ActuatedInteractiveTsks() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0ActuatedInteractiveTsks").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0AllWorkflows</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0AllWorkflows() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0AllWorkflows").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0HasEditInContext</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0HasEditInContext() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0HasEditInContext").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0StartedWorkflowTasks</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0StartedWorkflowTasks() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0StartedWorkflowTasks").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0CurrentChangeContext</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0CurrentChangeContext() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0CurrentChangeContext").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_acl_bits</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_acl_bits() throws NotLoadedException
	{
		return getPropertyObject("bl_item_acl_bits").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_creation_date</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_creation_date() throws NotLoadedException
	{
		return getPropertyObject("bl_item_creation_date").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_archive_date</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_archive_date() throws NotLoadedException
	{
		return getPropertyObject("bl_item_archive_date").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_last_mod_date</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_last_mod_date() throws NotLoadedException
	{
		return getPropertyObject("bl_item_last_mod_date").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_backup_date</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_backup_date() throws NotLoadedException
	{
		return getPropertyObject("bl_item_backup_date").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_owning_group</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_owning_group() throws NotLoadedException
	{
		return getPropertyObject("bl_item_owning_group").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_last_mod_user</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_last_mod_user() throws NotLoadedException
	{
		return getPropertyObject("bl_item_last_mod_user").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_owning_user</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_owning_user() throws NotLoadedException
	{
		return getPropertyObject("bl_item_owning_user").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0DSState</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0DSState() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0DSState").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_Fnd0DigitalSignatureRel</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_Fnd0DigitalSignatureRel() throws NotLoadedException
	{
		return getPropertyObject("bl_item_Fnd0DigitalSignatureRel").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0DigitalSignAuditLogs</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0DigitalSignAuditLogs() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0DigitalSignAuditLogs").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_Fnd0DigitalSignObsoleteRel</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_Fnd0DigitalSignObsoleteRel() throws NotLoadedException
	{
		return getPropertyObject("bl_item_Fnd0DigitalSignObsoleteRel").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_timestamp</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_timestamp() throws NotLoadedException
	{
		return getPropertyObject("bl_item_timestamp").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_pid</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_pid() throws NotLoadedException
	{
		return getPropertyObject("bl_item_pid").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_object_properties</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_object_properties() throws NotLoadedException
	{
		return getPropertyObject("bl_item_object_properties").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_lsd</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_lsd() throws NotLoadedException
	{
		return getPropertyObject("bl_item_lsd").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_owning_site</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_owning_site() throws NotLoadedException
	{
		return getPropertyObject("bl_item_owning_site").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0objectId</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0objectId() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0objectId").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_IMAN_based_on</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_IMAN_based_on() throws NotLoadedException
	{
		return getPropertyObject("bl_item_IMAN_based_on").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0mfkinfo</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0mfkinfo() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0mfkinfo").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0ContextContrast</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0ContextContrast() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0ContextContrast").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_fnd0CurrentEditContext</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_fnd0CurrentEditContext() throws NotLoadedException
	{
		return getPropertyObject("bl_item_fnd0CurrentEditContext").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_item_object_string</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_item_object_string() throws NotLoadedException
	{
		return getPropertyObject("bl_item_object_string").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_object_name</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_object_name() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_object_name").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_object_desc</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_object_desc() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_object_desc").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_object_type</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_object_type() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_object_type").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_object_application</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_object_application() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_object_application").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_revision_number</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_revision_number() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_revision_number").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_revision_limit</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_revision_limit() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_revision_limit").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_process_stage_list</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_process_stage_list() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_process_stage_list").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_date_released</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_date_released() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_date_released").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_ip_classification</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_ip_classification() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_ip_classification").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_license_list</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_license_list() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_license_list").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_gov_classification</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_gov_classification() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_gov_classification").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_ead_paragraph</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_ead_paragraph() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_ead_paragraph").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_active_seq</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_active_seq() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_active_seq").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_wso_thread</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_wso_thread() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_wso_thread").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0RevisionId</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0RevisionId() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0RevisionId").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0InProcess</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0InProcess() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0InProcess").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0IsRevisionDiscontinued</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0IsRevisionDiscontinued() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0IsRevisionDiscontinued").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_release_status_list</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_release_status_list() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_release_status_list").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_owning_organization</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_owning_organization() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_owning_organization").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_project_list</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_project_list() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_project_list").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_owning_project</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_owning_project() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_owning_project").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_release_statuses</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_release_statuses() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_release_statuses").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_reservation</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_reservation() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_reservation").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_publication_sites</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_publication_sites() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_publication_sites").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_export_sites</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_export_sites() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_export_sites").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_project_ids</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_project_ids() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_project_ids").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_last_release_status</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_last_release_status() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_last_release_status").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_current_job</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_current_job() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_current_job").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_current_desc</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_current_desc() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_current_desc").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_checked_out_change_id</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_checked_out_change_id() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_checked_out_change_id").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_has_trace_link</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_has_trace_link() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_has_trace_link").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_process_stage</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_process_stage() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_process_stage").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_external_apps</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_external_apps() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_external_apps").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_projects_list</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_projects_list() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_projects_list").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_ics_subclass_name</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_ics_subclass_name() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_ics_subclass_name").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_ics_classified</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_ics_classified() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_ics_classified").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_based_on</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_based_on() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_based_on").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_item_revision</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_item_revision() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_item_revision").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_change</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_change() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_change").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_checked_out_user</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_checked_out_user() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_checked_out_user").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_is_modifiable</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_is_modifiable() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_is_modifiable").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_protection</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_protection() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_protection").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_current_name</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_current_name() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_current_name").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_proj_assign_mod_date</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_proj_assign_mod_date() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_proj_assign_mod_date").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_expl_checkout</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_expl_checkout() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_expl_checkout").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_checked_out</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_checked_out() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_checked_out").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_checked_out_date</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_checked_out_date() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_checked_out_date").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_ip_logged</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_ip_logged() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_ip_logged").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_user_can_unmanage</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_user_can_unmanage() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_user_can_unmanage").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_null_logical</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_null_logical() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_null_logical").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_null_string</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_null_string() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_null_string").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_FND_TraceLink</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_FND_TraceLink() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_FND_TraceLink").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_Fnd0ShapeRelation</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_Fnd0ShapeRelation() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_Fnd0ShapeRelation").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_Fnd0DiagramTmplRelation</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_Fnd0DiagramTmplRelation() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_Fnd0DiagramTmplRelation").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_Fnd0Diagram_Attaches</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_Fnd0Diagram_Attaches() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_Fnd0Diagram_Attaches").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0defining_objects</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0defining_objects() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0defining_objects").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0complying_objects</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0complying_objects() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0complying_objects").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0IsCheckoutable</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0IsCheckoutable() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0IsCheckoutable").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_Fnd0DiagramSnapshot</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_Fnd0DiagramSnapshot() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_Fnd0DiagramSnapshot").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0WorkflowAuditLogs</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0WorkflowAuditLogs() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0WorkflowAuditLogs").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0GeneralAuditLogs</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0GeneralAuditLogs() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0GeneralAuditLogs").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0LicenseExportAuditLogs</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0LicenseExportAuditLogs() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0LicenseExportAuditLogs").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0IcsClassNames</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0IcsClassNames() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0IcsClassNames").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0SiblingRevisions</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0SiblingRevisions() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0SiblingRevisions").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0MyWorkflowTasks</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0MyWorkflowTasks() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0MyWorkflowTasks").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0ActuatedInteractiveTsks</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0ActuatedInteractiveTsks() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0ActuatedInteractiveTsks").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0AllWorkflows</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0AllWorkflows() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0AllWorkflows").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0HasEditInContext</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0HasEditInContext() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0HasEditInContext").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0StartedWorkflowTasks</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0StartedWorkflowTasks() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0StartedWorkflowTasks").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0CurrentChangeContext</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0CurrentChangeContext() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0CurrentChangeContext").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_acl_bits</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_acl_bits() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_acl_bits").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_creation_date</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_creation_date() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_creation_date").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_archive_date</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_archive_date() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_archive_date").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_last_mod_date</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_last_mod_date() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_last_mod_date").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_backup_date</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_backup_date() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_backup_date").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_owning_group</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_owning_group() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_owning_group").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_last_mod_user</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_last_mod_user() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_last_mod_user").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_owning_user</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_owning_user() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_owning_user").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0DSState</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0DSState() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0DSState").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_Fnd0DigitalSignatureRel</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_Fnd0DigitalSignatureRel() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_Fnd0DigitalSignatureRel").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0DigitalSignAuditLogs</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0DigitalSignAuditLogs() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0DigitalSignAuditLogs").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_Fnd0DigitalSignObsoleteRel</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_Fnd0DigitalSignObsoleteRel() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_Fnd0DigitalSignObsoleteRel").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_timestamp</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_timestamp() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_timestamp").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_pid</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_pid() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_pid").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_object_properties</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_object_properties() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_object_properties").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_lsd</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_lsd() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_lsd").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_owning_site</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_owning_site() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_owning_site").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0objectId</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0objectId() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0objectId").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_IMAN_based_on</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_IMAN_based_on() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_IMAN_based_on").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0mfkinfo</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0mfkinfo() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0mfkinfo").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0ContextContrast</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0ContextContrast() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0ContextContrast").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_fnd0CurrentEditContext</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_fnd0CurrentEditContext() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_fnd0CurrentEditContext").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_rev_object_string</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_rev_object_string() throws NotLoadedException
	{
		return getPropertyObject("bl_rev_object_string").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_child_item</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_child_item() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_child_item").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_alternate_etc_ref</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_alternate_etc_ref() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_alternate_etc_ref").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_variant_condition</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_variant_condition() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_variant_condition").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_occ_type</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_occ_type() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_occ_type").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_used_options</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_used_options() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_used_options").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_effectivities</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_effectivities() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_effectivities").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_seq_no</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_seq_no() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_seq_no").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_occurrence_type</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_occurrence_type() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_occurrence_type").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_order_no</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_order_no() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_order_no").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_occ_flags</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_occ_flags() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_occ_flags").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_qty_value</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_qty_value() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_qty_value").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_cd_indexes</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_cd_indexes() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_cd_indexes").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_cd_tags</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_cd_tags() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_cd_tags").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_ext_transform_rot00</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_ext_transform_rot00() throws NotLoadedException
	{
		// The twelve rot, per and tra values of the transform are separate properties, each read
		// as a string. A caller building a matrix must read all of them and place each by the
		// digits in its name.
		return getPropertyObject("bl_occ_ext_transform_rot00").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_ext_transform_rot10</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_ext_transform_rot10() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_ext_transform_rot10").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_ext_transform_rot20</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_ext_transform_rot20() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_ext_transform_rot20").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_ext_transform_per0</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_ext_transform_per0() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_ext_transform_per0").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_ext_transform_rot01</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_ext_transform_rot01() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_ext_transform_rot01").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_ext_transform_rot11</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_ext_transform_rot11() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_ext_transform_rot11").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_ext_transform_rot21</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_ext_transform_rot21() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_ext_transform_rot21").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_ext_transform_per1</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_ext_transform_per1() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_ext_transform_per1").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_ext_transform_rot02</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_ext_transform_rot02() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_ext_transform_rot02").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_ext_transform_rot12</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_ext_transform_rot12() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_ext_transform_rot12").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_ext_transform_rot22</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_ext_transform_rot22() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_ext_transform_rot22").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_ext_transform_per2</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_ext_transform_per2() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_ext_transform_per2").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_ext_transform_tra0</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_ext_transform_tra0() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_ext_transform_tra0").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_ext_transform_tra1</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_ext_transform_tra1() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_ext_transform_tra1").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_ext_transform_tra2</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_ext_transform_tra2() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_ext_transform_tra2").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_ext_transform_invscale</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_ext_transform_invscale() throws NotLoadedException
	{
		// The scale is kept as its own property, apart from the rotation and translation values.
		// It is returned as a string like the rest.
		return getPropertyObject("bl_occ_ext_transform_invscale").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_pred_list</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_pred_list() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_pred_list").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_occurrence_name</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_occurrence_name() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_occurrence_name").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_child_bv</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_child_bv() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_child_bv").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_parent_bvr</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_parent_bvr() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_parent_bvr").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_uom_tag</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_uom_tag() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_uom_tag").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_ref_designator</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_ref_designator() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_ref_designator").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_occ_thread</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_occ_thread() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_occ_thread").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_xform</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_xform() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_xform").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_notes_ref</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_notes_ref() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_notes_ref").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_timestamp</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_timestamp() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_timestamp").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_pid</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_pid() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_pid").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_object_properties</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_object_properties() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_object_properties").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_lsd</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_lsd() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_lsd").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_owning_site</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_owning_site() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_owning_site").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_fnd0objectId</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_fnd0objectId() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_fnd0objectId").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_IMAN_based_on</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_IMAN_based_on() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_IMAN_based_on").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_fnd0mfkinfo</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_fnd0mfkinfo() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_fnd0mfkinfo").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_fnd0ContextContrast</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_fnd0ContextContrast() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_fnd0ContextContrast").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_fnd0CurrentEditContext</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_fnd0CurrentEditContext() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_fnd0CurrentEditContext").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_object_string</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_object_string() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_object_string").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_IMAN_MEAppearance</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_IMAN_MEAppearance() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_IMAN_MEAppearance").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_IMAN_MEProductLocation</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_IMAN_MEProductLocation() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_IMAN_MEProductLocation").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_TC_ProductManual</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_TC_ProductManual() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_TC_ProductManual").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_IMAN_MERequiredAppr</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_IMAN_MERequiredAppr() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_IMAN_MERequiredAppr").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_IMAN_MEProductAppearance</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_IMAN_MEProductAppearance() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_IMAN_MEProductAppearance").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_IMAN_MEWorkInstruction</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_IMAN_MEWorkInstruction() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_IMAN_MEWorkInstruction").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_occ_mvl_condition</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_occ_mvl_condition() throws NotLoadedException
	{
		return getPropertyObject("bl_occ_mvl_condition").getStringValue();
	}

	/**
	 * @return the value of property <b>bl_arch_hint_GPA</b>
	 * @throws NotLoadedException  
	 */
	public String get_bl_arch_hint_GPA() throws NotLoadedException
	{
		return getPropertyObject("bl_arch_hint_GPA").getStringValue();
	}

}
