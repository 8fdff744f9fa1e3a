package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Typed view over a window's properties: flags as boolean, levels and counts as int, related
 * objects as untyped ModelObject. The class has no fields, so each call reads through
 * getPropertyObject again and may throw NotLoadedException.
 */
@SuppressWarnings("unused")
public class BOMWindow extends RuntimeBusinessObject 
{
    public BOMWindow(Type type,String uid)
    {
        super(type, uid);
    }

    /**
     * An int level whose values this class does not define or check.
     */
    public int get_ove_message_error_level() throws NotLoadedException
    {
        return getPropertyObject("ove_message_error_level").getIntValue();
    }

    /**
     * Untyped, so callers cast to the class they expect and get a ClassCastException on a
     * mismatch. The same holds for the other ModelObject getters here.
     */
    public ModelObject get_appearance_root() throws NotLoadedException
    {
        return getPropertyObject("appearance_root").getModelObjectValue();
    }

    /**
     * Returns a primitive boolean, so a caller never sees null from this or the other flag
     * getters.
     */
    public boolean get_show_suppressed_occurrences() throws NotLoadedException
    {
        return getPropertyObject("show_suppressed_occurrences").getBoolValue();
    }

    public boolean get_reposition_all_arrangements() throws NotLoadedException
    {
        return getPropertyObject("reposition_all_arrangements").getBoolValue();
    }

    public boolean get_show_out_of_context_lines() throws NotLoadedException
    {
        return getPropertyObject("show_out_of_context_lines").getBoolValue();
    }

    public boolean get_has_visible_line() throws NotLoadedException
    {
        return getPropertyObject("has_visible_line").getBoolValue();
    }

    public boolean get_absocc_edit_for_itemrev() throws NotLoadedException
    {
        return getPropertyObject("absocc_edit_for_itemrev").getBoolValue();
    }

    public boolean get_has_occupancy_cache() throws NotLoadedException
    {
        return getPropertyObject("has_occupancy_cache").getBoolValue();
    }

    public boolean get_ove_ignore_errors() throws NotLoadedException
    {
        return getPropertyObject("ove_ignore_errors").getBoolValue();
    }

    /**
     * Holds a single object reference, not an array.
     */
    public ModelObject get_incr_change_rev() throws NotLoadedException
    {
        return getPropertyObject("incr_change_rev").getModelObjectValue();
    }

    public boolean get_icm_flag() throws NotLoadedException
    {
        return getPropertyObject("icm_flag").getBoolValue();
    }

    public boolean get_show_unconfigured_variants() throws NotLoadedException
    {
        return getPropertyObject("show_unconfigured_variants").getBoolValue();
    }

    public ModelObject get_engineering_change() throws NotLoadedException
    {
        return getPropertyObject("engineering_change").getModelObjectValue();
    }

    public ModelObject get_revision_rule() throws NotLoadedException
    {
        return getPropertyObject("revision_rule").getModelObjectValue();
    }

    public boolean get_is_tracking_appearances() throws NotLoadedException
    {
        return getPropertyObject("is_tracking_appearances").getBoolValue();
    }

    public ModelObject get_active_arrangement() throws NotLoadedException
    {
        return getPropertyObject("active_arrangement").getModelObjectValue();
    }

    public boolean get_absocc_specific_edit_mode() throws NotLoadedException
    {
        return getPropertyObject("absocc_specific_edit_mode").getBoolValue();
    }

    public boolean get_ec_flag() throws NotLoadedException
    {
        return getPropertyObject("ec_flag").getBoolValue();
    }

    public boolean get_show_unconfigured_changes() throws NotLoadedException
    {
        return getPropertyObject("show_unconfigured_changes").getBoolValue();
    }

    public boolean get_ignore_arrangements() throws NotLoadedException
    {
        return getPropertyObject("ignore_arrangements").getBoolValue();
    }

    public ModelObject get_top_line() throws NotLoadedException
    {
        return getPropertyObject("top_line").getModelObjectValue();
    }

    public ModelObject get_absocc_ctxtline() throws NotLoadedException
    {
        return getPropertyObject("absocc_ctxtline").getModelObjectValue();
    }

    public boolean get_is_packed_by_default() throws NotLoadedException
    {
        return getPropertyObject("is_packed_by_default").getBoolValue();
    }

    public boolean get_in_pending_edit_mode() throws NotLoadedException
    {
        return getPropertyObject("in_pending_edit_mode").getBoolValue();
    }

    public boolean get_fnd0bw_in_markup_mode() throws NotLoadedException
    {
        return getPropertyObject("fnd0bw_in_markup_mode").getBoolValue();
    }

    public boolean get_fnd0bw_in_cv_cfg_to_load_md() throws NotLoadedException
    {
        return getPropertyObject("fnd0bw_in_cv_cfg_to_load_md").getBoolValue();
    }

    public boolean get_fnd0show_gcs_cps() throws NotLoadedException
    {
        return getPropertyObject("fnd0show_gcs_cps").getBoolValue();
    }

    public boolean get_fnd0show_uncnf_occ_eff() throws NotLoadedException
    {
        return getPropertyObject("fnd0show_uncnf_occ_eff").getBoolValue();
    }

    public boolean get_fnd0IsOccTypeFilterApplied() throws NotLoadedException
    {
        return getPropertyObject("fnd0IsOccTypeFilterApplied").getBoolValue();
    }

    /**
     * Read as an int although named a mode. This class maps no values.
     */
    public int get_fnd0bwVariantRuleMode() throws NotLoadedException
    {
        return getPropertyObject("fnd0bwVariantRuleMode").getIntValue();
    }

    /**
     * A single untyped reference. Callers cast it.
     */
    public ModelObject get_fnd0appliedClosureRule() throws NotLoadedException
    {
        return getPropertyObject("fnd0appliedClosureRule").getModelObjectValue();
    }

    public boolean get_fnd0bw_is_mono_mode() throws NotLoadedException
    {
        return getPropertyObject("fnd0bw_is_mono_mode").getBoolValue();
    }

    /**
     * An int count, read again on every call rather than kept in this object.
     */
    public int get_fnd0ShareCount() throws NotLoadedException
    {
        return getPropertyObject("fnd0ShareCount").getIntValue();
    }
}
