package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The strongly typed MECfgLine business object.
 */
public class MECfgLine extends RuntimeBusinessObject 
{

    /**
     * Constructs a MECfgLine using the specified Type and uid attributes.
     * @param type The MECfgLine Type.
     * @param uid The object's UID.
     */
	public MECfgLine(Type type, String uid)
	{
        // The type and UID are passed straight to the superclass unchanged, and this class adds no
        // state of its own.
        super(type, uid);
	}

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_key}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public ModelObject get_me_cl_key() throws NotLoadedException 
    {
        // The string key must match the server property name exactly, because it is looked up by
        // name. If that property was not fetched before the call, a NotLoadedException is thrown
        // rather than a default being returned.
        return getPropertyObject("me_cl_key").getModelObjectValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_child_count}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public int get_me_cl_child_count() throws NotLoadedException 
    {
        // The count comes from the server property, not from the length of me_cl_child_lines. The
        // two can therefore differ when only one of them has been loaded.
        return getPropertyObject("me_cl_child_count").getIntValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_has_children}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public boolean get_me_cl_has_children() throws NotLoadedException 
    {
        // This is a separate server property and is not derived from the child count here. Each
        // flag needs its own property loaded before it can be read.
        return getPropertyObject("me_cl_has_children").getBoolValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_child_lines}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public ModelObject[] get_me_cl_child_lines() throws NotLoadedException 
    {
        // This returns the array held for the property as a whole, and no filtering is done on the
        // client. Callers should handle an empty array.
        return getPropertyObject("me_cl_child_lines").getModelObjectArrayValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_is_orphan}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public boolean get_me_cl_is_orphan() throws NotLoadedException 
    {
        // This reads a boolean that is kept apart from me_cl_parent, so checking the parent does
        // not require loading this flag.
        return getPropertyObject("me_cl_is_orphan").getBoolValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_get_actual_parent}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public ModelObject get_me_cl_get_actual_parent() throws NotLoadedException 
    {
        // This is a different property from me_cl_parent, and the two getters are not
        // interchangeable.
        return getPropertyObject("me_cl_get_actual_parent").getModelObjectValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_relation}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public ModelObject get_me_cl_relation() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_relation").getModelObjectValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_window}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public ModelObject get_me_cl_window() throws NotLoadedException 
    {
        // This getter returns a plain ModelObject, so callers must cast it to reach MECfgWindow
        // accessors.
        return getPropertyObject("me_cl_window").getModelObjectValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_descendant_lines}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public ModelObject[] get_me_cl_descendant_lines() throws NotLoadedException 
    {
        // The descendant list is fetched as its own property, so loading me_cl_child_lines does
        // not make this available.
        return getPropertyObject("me_cl_descendant_lines").getModelObjectArrayValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_display_string}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_display_string() throws NotLoadedException 
    {
        // Returned as a String exactly as the server supplied it, with no formatting applied here.
        return getPropertyObject("me_cl_display_string").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_parent}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public ModelObject get_me_cl_parent() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_parent").getModelObjectValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_is_descendant}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public boolean get_me_cl_is_descendant() throws NotLoadedException 
    {
        // This is read as a boolean, while most later flag-like properties on this class are read
        // as strings.
        return getPropertyObject("me_cl_is_descendant").getBoolValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_wso}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public ModelObject get_me_cl_wso() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_wso").getModelObjectValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_source}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public ModelObject get_me_cl_source() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_source").getModelObjectValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_object_name}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_object_name() throws NotLoadedException 
    {
        // From here on, every property is read with getStringValue, including names that suggest
        // dates, lists or flags. Callers get text and must do any parsing themselves.
        return getPropertyObject("me_cl_object_name").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_object_desc}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_object_desc() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_object_desc").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_object_type}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_object_type() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_object_type").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_object_application}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_object_application() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_object_application").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_revision_number}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_revision_number() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_revision_number").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_revision_limit}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_revision_limit() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_revision_limit").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_process_stage_list}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_process_stage_list() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_process_stage_list").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_date_released}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_date_released() throws NotLoadedException 
    {
        // The value is a String, not a Calendar, so date handling is left to the caller.
        return getPropertyObject("me_cl_date_released").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_ip_classification}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_ip_classification() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_ip_classification").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_license_list}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_license_list() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_license_list").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_gov_classification}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_gov_classification() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_gov_classification").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_ead_paragraph}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_ead_paragraph() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_ead_paragraph").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_active_seq}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_active_seq() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_active_seq").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_wso_thread}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_wso_thread() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_wso_thread").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_fnd0RevisionId}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_fnd0RevisionId() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_fnd0RevisionId").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_fnd0InProcess}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_fnd0InProcess() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_fnd0InProcess").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_fnd0IsRevisionDiscontinued}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_fnd0IsRevisionDiscontinued() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_fnd0IsRevisionDiscontinued").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_release_status_list}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_release_status_list() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_release_status_list").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_owning_organization}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_owning_organization() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_owning_organization").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_project_list}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_project_list() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_project_list").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_owning_project}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_owning_project() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_owning_project").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_acl_bits}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_acl_bits() throws NotLoadedException 
    {
        // Returned as text, so any bit interpretation has to be done by the caller.
        return getPropertyObject("me_cl_acl_bits").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_creation_date}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_creation_date() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_creation_date").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_archive_date}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_archive_date() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_archive_date").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_last_mod_date}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_last_mod_date() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_last_mod_date").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_backup_date}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_backup_date() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_backup_date").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_owning_group}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_owning_group() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_owning_group").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_last_mod_user}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_last_mod_user() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_last_mod_user").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_owning_user}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_owning_user() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_owning_user").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_fnd0DSState}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_fnd0DSState() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_fnd0DSState").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_Fnd0DigitalSignatureRel}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_Fnd0DigitalSignatureRel() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_Fnd0DigitalSignatureRel").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_fnd0DigitalSignAuditLogs}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_fnd0DigitalSignAuditLogs() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_fnd0DigitalSignAuditLogs").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_Fnd0DigitalSignObsoleteRel}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_Fnd0DigitalSignObsoleteRel() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_Fnd0DigitalSignObsoleteRel").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_timestamp}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_timestamp() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_timestamp").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_pid}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_pid() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_pid").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_object_properties}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_object_properties() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_object_properties").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_lsd}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_lsd() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_lsd").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_owning_site}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_owning_site() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_owning_site").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_fnd0objectId}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_fnd0objectId() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_fnd0objectId").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_IMAN_based_on}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_IMAN_based_on() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_IMAN_based_on").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_fnd0mfkinfo}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_fnd0mfkinfo() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_fnd0mfkinfo").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_fnd0ContextContrast}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_fnd0ContextContrast() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_fnd0ContextContrast").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_fnd0CurrentEditContext}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_fnd0CurrentEditContext() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_fnd0CurrentEditContext").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_object_string}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_object_string() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_object_string").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_release_statuses}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_release_statuses() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_release_statuses").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_reservation}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_reservation() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_reservation").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_publication_sites}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_publication_sites() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_publication_sites").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_export_sites}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_export_sites() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_export_sites").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_project_ids}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_project_ids() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_project_ids").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_last_release_status}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_last_release_status() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_last_release_status").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_current_job}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_current_job() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_current_job").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_current_desc}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_current_desc() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_current_desc").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_checked_out_change_id}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_checked_out_change_id() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_checked_out_change_id").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_has_trace_link}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_has_trace_link() throws NotLoadedException 
    {
        // The value is a string even though the name reads as a yes/no flag. Compare it as text
        // rather than as a boolean.
        return getPropertyObject("me_cl_has_trace_link").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_process_stage}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_process_stage() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_process_stage").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_external_apps}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_external_apps() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_external_apps").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_projects_list}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_projects_list() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_projects_list").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_ics_subclass_name}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_ics_subclass_name() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_ics_subclass_name").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_ics_classified}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_ics_classified() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_ics_classified").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_based_on}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_based_on() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_based_on").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_item_revision}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_item_revision() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_item_revision").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_change}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_change() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_change").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_checked_out_user}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_checked_out_user() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_checked_out_user").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_is_modifiable}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_is_modifiable() throws NotLoadedException 
    {
        // The value is a String and is not converted to boolean here.
        return getPropertyObject("me_cl_is_modifiable").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_protection}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_protection() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_protection").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_current_name}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_current_name() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_current_name").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_proj_assign_mod_date}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_proj_assign_mod_date() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_proj_assign_mod_date").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_expl_checkout}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_expl_checkout() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_expl_checkout").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_checked_out}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_checked_out() throws NotLoadedException 
    {
        // The value is a string flag, while me_cl_checked_out_date holds the date as separate
        // text.
        return getPropertyObject("me_cl_checked_out").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_checked_out_date}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_checked_out_date() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_checked_out_date").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_ip_logged}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_ip_logged() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_ip_logged").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_user_can_unmanage}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_user_can_unmanage() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_user_can_unmanage").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_null_logical}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_null_logical() throws NotLoadedException 
    {
        // The name describes the property key only, and the value is still returned as a String.
        return getPropertyObject("me_cl_null_logical").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_null_string}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_null_string() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_null_string").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_FND_TraceLink}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_FND_TraceLink() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_FND_TraceLink").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_Fnd0ShapeRelation}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_Fnd0ShapeRelation() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_Fnd0ShapeRelation").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_Fnd0DiagramTmplRelation}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_Fnd0DiagramTmplRelation() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_Fnd0DiagramTmplRelation").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_Fnd0Diagram_Attaches}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_Fnd0Diagram_Attaches() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_Fnd0Diagram_Attaches").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_fnd0defining_objects}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_fnd0defining_objects() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_fnd0defining_objects").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_fnd0complying_objects}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_fnd0complying_objects() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_fnd0complying_objects").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_fnd0IsCheckoutable}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_fnd0IsCheckoutable() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_fnd0IsCheckoutable").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_Fnd0DiagramSnapshot}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_Fnd0DiagramSnapshot() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_Fnd0DiagramSnapshot").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_fnd0WorkflowAuditLogs}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_fnd0WorkflowAuditLogs() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_fnd0WorkflowAuditLogs").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_fnd0GeneralAuditLogs}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_fnd0GeneralAuditLogs() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_fnd0GeneralAuditLogs").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_fnd0LicenseExportAuditLogs}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_fnd0LicenseExportAuditLogs() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_fnd0LicenseExportAuditLogs").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_fnd0IcsClassNames}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_fnd0IcsClassNames() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_fnd0IcsClassNames").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_fnd0SiblingRevisions}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_fnd0SiblingRevisions() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_fnd0SiblingRevisions").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_fnd0MyWorkflowTasks}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_fnd0MyWorkflowTasks() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_fnd0MyWorkflowTasks").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_fnd0ActuatedInteractiveTsks}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_fnd0ActuatedInteractiveTsks() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_fnd0ActuatedInteractiveTsks").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_fnd0AllWorkflows}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_fnd0AllWorkflows() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_fnd0AllWorkflows").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_fnd0HasEditInContext}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_fnd0HasEditInContext() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_fnd0HasEditInContext").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_fnd0StartedWorkflowTasks}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_fnd0StartedWorkflowTasks() throws NotLoadedException 
    {
        return getPropertyObject("me_cl_fnd0StartedWorkflowTasks").getStringValue();
    }

	/**
     * @return The value of the {@code MECfgLine} property {@code me_cl_fnd0CurrentChangeContext}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public String get_me_cl_fnd0CurrentChangeContext() throws NotLoadedException 
    {
        // This is the last string accessor. Any new property needs its own getter that uses the
        // matching typed value call.
        return getPropertyObject("me_cl_fnd0CurrentChangeContext").getStringValue();
    }

}
