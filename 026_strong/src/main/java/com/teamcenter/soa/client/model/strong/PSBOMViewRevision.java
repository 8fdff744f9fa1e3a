package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Strongly type model object for <b>PSBOMViewRevision</b> business objects.
 * 
 */
public class PSBOMViewRevision extends WorkspaceObject 
{
    /**
     * Only forwards the type and uid to WorkspaceObject.
     */
    public PSBOMViewRevision( Type type, String uid )
    {
        super( type, uid );
    }
    
    /**
     * Gets the value of the <b>bom_view</b> property.
     * 
     * @return PSBOMView 
     * @throws NotLoadedException the property was not loaded.
     */
    public PSBOMView get_bom_view() throws NotLoadedException
    {
        // Cast to PSBOMView; an object of another class throws ClassCastException.
        return (PSBOMView)getPropertyObject("bom_view").getModelObjectValue();
    }
    
    /**
     * Gets the value of the <b>cd_indexes</b> property.
     * 
     * @return int[]
     * @throws NotLoadedException the property was not loaded.
     */
    public int[] get_cd_indexes() throws NotLoadedException
    {
        // Array of ints, read independently of cd_tags; no length check ties the two together.
        return getPropertyObject("cd_indexes").getIntArrayValue();
    }
    
    /**
     * Gets the value of the <b>is_precise</b> property.
     * 
     * @return int
     * @throws NotLoadedException the property was not loaded.
     */
    public int get_is_precise() throws NotLoadedException
    {
        // Returned as an int, not a boolean, even though struct_changed in this class is read as a
        // boolean.
        return getPropertyObject("is_precise").getIntValue();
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
     * Gets the value of the <b>occ_flags</b> property.
     * 
     * @return int
     * @throws NotLoadedException the property was not loaded.
     */
    public int get_occ_flags() throws NotLoadedException
    {
        // Raw int flags with no decoding in this class.
        return getPropertyObject("occ_flags").getIntValue();
    }
    
    /**
     * Gets the value of the <b>occs_vla</b> property.
     * 
     * @return ModelObject[]
     * @throws NotLoadedException the property was not loaded.
     */
    public ModelObject[] get_occs_vla() throws NotLoadedException
    {
        // Untyped array; elements are not narrowed to PSOccurrence.
        return getPropertyObject("occs_vla").getModelObjectArrayValue();
    }
    
    /**
     * Gets the value of the <b>threads_vla</b> property.
     * 
     * @return ModelObject[]
     * @throws NotLoadedException the property was not loaded.
     */
    public ModelObject[] get_threads_vla() throws NotLoadedException
    {
        return getPropertyObject("threads_vla").getModelObjectArrayValue();
    }
    
    /**
     * Gets the value of the <b>occs_to_destroy_vla</b> property.
     * 
     * @return ModelObject[]
     * @throws NotLoadedException the property was not loaded.
     */
    public ModelObject[] get_occs_to_destroy_vla() throws NotLoadedException
    {
        // Returned as loaded; this getter triggers no destroy or other change.
        return getPropertyObject("occs_to_destroy_vla").getModelObjectArrayValue();
    }
    
    /**
     * Gets the value of the <b>legacy_transform_factor</b> property.
     * 
     * @return double
     * @throws NotLoadedException the property was not loaded.
     */
    public double get_legacy_transform_factor() throws NotLoadedException
    {
        // A double passed through with no scaling applied here.
        return getPropertyObject("legacy_transform_factor").getDoubleValue();
    }
    
    /**
     * Gets the value of the <b>struct_last_mod_date</b> property.
     * 
     * @return Calendar
     * @throws NotLoadedException the property was not loaded.
     */
    public Calendar get_struct_last_mod_date() throws NotLoadedException
    {
        // The returned Calendar is the property's own value; this class makes no copy of it.
        return getPropertyObject("struct_last_mod_date").getCalendarValue();
    }
    
    /**
     * Gets the value of the <b>struct_changed</b> property.
     * 
     * @return boolean
     * @throws NotLoadedException the property was not loaded.
     */
    public boolean get_struct_changed() throws NotLoadedException
    {
        // Read with getBoolValue, so the property must be loaded as a logical value.
        return getPropertyObject("struct_changed").getBoolValue();
    }
    
    /**
     * Gets the value of the <b>assy_units</b> property.
     * 
     * @return double
     * @throws NotLoadedException the property was not loaded.
     */
    public double get_assy_units() throws NotLoadedException
    {
        // A double returned unchanged; this class does not convert units.
        return getPropertyObject("assy_units").getDoubleValue();
    }
    
    /**
     * Gets the value of the <b>bvr_occurrences</b> property.
     * 
     * @return ModelObject[]
     * @throws NotLoadedException the property was not loaded.
     */
    public ModelObject[] get_bvr_occurrences() throws NotLoadedException
    {
        // Untyped array; to get typed occurrences, cast each element.
        return getPropertyObject("bvr_occurrences").getModelObjectArrayValue();
    }
    
    /**
     * Gets the value of the <b>Fnd0PS_Markup</b> property.
     * 
     * @return ModelObject[]
     * @throws NotLoadedException the property was not loaded.
     */
    public ModelObject[] get_Fnd0PS_Markup() throws NotLoadedException
    {
        // Read by its exact case-sensitive property name.
        return getPropertyObject("Fnd0PS_Markup").getModelObjectArrayValue();
    }
}
