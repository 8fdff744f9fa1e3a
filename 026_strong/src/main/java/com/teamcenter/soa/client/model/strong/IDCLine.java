/*
 * Gives typed, read-only access to named server properties of an IDCLine runtime object. Each
 * getter passes a fixed property-name string to the inherited getPropertyObject. It then converts
 * the result with one of getIntValue, getStringValue, getModelObjectValue or getStringArrayValue
 * and returns it. The class keeps no state of its own, so the getters can be called in any order
 * and each one reads independently. NotLoadedException is declared but never caught here, so it
 * passes straight to the caller. A misspelled name string would only show up when the code runs,
 * not when it compiles.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents the IDCLine business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IDCLine extends RuntimeBusinessObject
{
    /**
     * Constructor for the IDCLine type.
     *
     * @param type The IDCLine type.
     * @param uid  The IDCLine uid.
     */
    public IDCLine(Type type, String uid)
    {
        // Passes type and uid straight to RuntimeBusinessObject unchanged; with no fields added
        // here, every getter below reads only state held by the inherited object.
        super(type, uid);
    }

    // Returns the reference as plain ModelObject with no cast, unlike getters elsewhere that cast
    // to a strong type. A caller that needs a subtype must test or cast it itself.
    public ModelObject get_idcline_parent() throws NotLoadedException
    {
        return getPropertyObject("idcline_parent").getModelObjectValue();
    }
    // Like idcline_parent, this is a reference property read through getModelObjectValue; the
    // class does no type checking on it.
    public ModelObject get_idcline_window() throws NotLoadedException
    {
        return getPropertyObject("idcline_window").getModelObjectValue();
    }
    // Reads the property through getIntValue. If the server property were ever not an integer, the
    // mismatch would appear only at run time, because the property name is just a string.
    public int get_idcline_quick_num_children() throws NotLoadedException
    {
        return getPropertyObject("idcline_quick_num_children").getIntValue();
    }
    // Although the name ends in int_as_str, the value is returned as a String; any parsing into a
    // number is left to the caller.
    public String get_idcline_bg_colour_int_as_str() throws NotLoadedException
    {
        return getPropertyObject("idcline_bg_colour_int_as_str").getStringValue();
    }
    public String get_bl_item_item_id() throws NotLoadedException
    {
        return getPropertyObject("bl_item_item_id").getStringValue();
    }
    public String get_bl_rev_object_name() throws NotLoadedException
    {
        return getPropertyObject("bl_rev_object_name").getStringValue();
    }
    public String get_bl_rev_object_type() throws NotLoadedException
    {
        return getPropertyObject("bl_rev_object_type").getStringValue();
    }
    public String get_bl_rev_item_revision_id() throws NotLoadedException
    {
        return getPropertyObject("bl_rev_item_revision_id").getStringValue();
    }
    public String get_bl_plmxml_abs_xform() throws NotLoadedException
    {
        return getPropertyObject("bl_plmxml_abs_xform").getStringValue();
    }
    public String get_bl_network_viewer_route() throws NotLoadedException
    {
        return getPropertyObject("bl_network_viewer_route").getStringValue();
    }
    // Read with getStringValue rather than getBoolValue, so callers get text back, not a flag, and
    // must compare it themselves.
    public String get_bl_has_children() throws NotLoadedException
    {
        return getPropertyObject("bl_has_children").getStringValue();
    }
    public String get_bl_clone_stable_occurrence_id() throws NotLoadedException
    {
        return getPropertyObject("bl_clone_stable_occurrence_id").getStringValue();
    }
    // The quantity comes back as text. Arithmetic on it needs the caller to parse it and to handle
    // text that is not a number.
    public String get_bl_quantity() throws NotLoadedException
    {
        return getPropertyObject("bl_quantity").getStringValue();
    }
    // Also a String, read the same way as bl_quantity; this class does no conversion or rounding.
    public String get_fnd0bl_real_quantity() throws NotLoadedException
    {
        return getPropertyObject("fnd0bl_real_quantity").getStringValue();
    }
    public String get_bl_part_source() throws NotLoadedException
    {
        return getPropertyObject("bl_part_source").getStringValue();
    }
    public String get_bl_uom() throws NotLoadedException
    {
        return getPropertyObject("bl_uom").getStringValue();
    }
    public String get_bl_ref_designator() throws NotLoadedException
    {
        return getPropertyObject("bl_ref_designator").getStringValue();
    }
    public String get_bl_sequence_no() throws NotLoadedException
    {
        return getPropertyObject("bl_sequence_no").getStringValue();
    }
    public String get_bl_abs_occ_id() throws NotLoadedException
    {
        return getPropertyObject("bl_abs_occ_id").getStringValue();
    }
    // Like the other reference getters in this class, returns ModelObject without a cast.
    public ModelObject get_bl_revision() throws NotLoadedException
    {
        return getPropertyObject("bl_revision").getModelObjectValue();
    }
    public ModelObject get_bl_jt_dataset_tag() throws NotLoadedException
    {
        return getPropertyObject("bl_jt_dataset_tag").getModelObjectValue();
    }
    public String get_bl_jt_refsetname() throws NotLoadedException
    {
        return getPropertyObject("bl_jt_refsetname").getStringValue();
    }
    public String get_bl_absocc_uid_in_topline_context() throws NotLoadedException
    {
        return getPropertyObject("bl_absocc_uid_in_topline_context").getStringValue();
    }
    public String get_bl_clone_stable_occurrence_id_chain() throws NotLoadedException
    {
        return getPropertyObject("bl_clone_stable_occurrence_id_chain").getStringValue();
    }
    // The single reference may be of more than one kind, since it is typed only as ModelObject;
    // callers should check its runtime type before using it.
    public ModelObject get_bl_absocc_or_occgroup() throws NotLoadedException
    {
        return getPropertyObject("bl_absocc_or_occgroup").getModelObjectValue();
    }
    public String get_bl_line_name() throws NotLoadedException
    {
        return getPropertyObject("bl_line_name").getStringValue();
    }
    public String get_bl_intended_title() throws NotLoadedException
    {
        return getPropertyObject("bl_intended_title").getStringValue();
    }
    public ModelObject get_bl_operation_tcpublishingpage_dataset() throws NotLoadedException
    {
        return getPropertyObject("bl_operation_tcpublishingpage_dataset").getModelObjectValue();
    }
    public ModelObject get_bl_activity_tcpublishingpage_dataset() throws NotLoadedException
    {
        return getPropertyObject("bl_activity_tcpublishingpage_dataset").getModelObjectValue();
    }
    public String get_me_cl_display_string() throws NotLoadedException
    {
        return getPropertyObject("me_cl_display_string").getStringValue();
    }
    public String get_me_cl_relation() throws NotLoadedException
    {
        return getPropertyObject("me_cl_relation").getStringValue();
    }
    public String get_me_cl_object_name() throws NotLoadedException
    {
        return getPropertyObject("me_cl_object_name").getStringValue();
    }
    public String get_me_cl_object_desc() throws NotLoadedException
    {
        return getPropertyObject("me_cl_object_desc").getStringValue();
    }
    public String get_me_cl_object_type() throws NotLoadedException
    {
        return getPropertyObject("me_cl_object_type").getStringValue();
    }
    // Returns the array exactly as getStringArrayValue yields it. Nothing in this class ties it to
    // get_idcline_form_title_values or checks that the two arrays have the same length.
    public String[] get_idcline_form_titles() throws NotLoadedException
    {
        return getPropertyObject("idcline_form_titles").getStringArrayValue();
    }
    // Any pairing with get_idcline_form_titles by index is up to the caller; a length mismatch is
    // not detected here.
    public String[] get_idcline_form_title_values() throws NotLoadedException
    {
        return getPropertyObject("idcline_form_title_values").getStringArrayValue();
    }
    // This and the three time getters after it return raw text; no date or duration parsing
    // happens in this class.
    public String get_start_time() throws NotLoadedException
    {
        return getPropertyObject("start_time").getStringValue();
    }
    public String get_time() throws NotLoadedException
    {
        return getPropertyObject("time").getStringValue();
    }
    public String get_calc_start_time() throws NotLoadedException
    {
        return getPropertyObject("calc_start_time").getStringValue();
    }
    public String get_calc_time() throws NotLoadedException
    {
        return getPropertyObject("calc_time").getStringValue();
    }
    public String get_object_name() throws NotLoadedException
    {
        return getPropertyObject("object_name").getStringValue();
    }
    public String get_object_type() throws NotLoadedException
    {
        return getPropertyObject("object_type").getStringValue();
    }
    // A single reference typed as ModelObject, returned unchanged from getModelObjectValue.
    public ModelObject get_imanfile() throws NotLoadedException
    {
        return getPropertyObject("imanfile").getModelObjectValue();
    }
    public String get_bl_plmxml_occ_xform() throws NotLoadedException
    {
        return getPropertyObject("bl_plmxml_occ_xform").getStringValue();
    }
    public String get_bl_bomview_uid() throws NotLoadedException
    {
        return getPropertyObject("bl_bomview_uid").getStringValue();
    }
    public String get_bl_occurrence_uid() throws NotLoadedException
    {
        return getPropertyObject("bl_occurrence_uid").getStringValue();
    }
    public String get_bl_jt_dataset_dakid() throws NotLoadedException
    {
        return getPropertyObject("bl_jt_dataset_dakid").getStringValue();
    }
    // Returned as a String, the same way as bl_has_children, rather than as a boolean.
    public String get_bl_jt_override_children() throws NotLoadedException
    {
        return getPropertyObject("bl_jt_override_children").getStringValue();
    }
}
