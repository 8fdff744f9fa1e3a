/*
 * Read-only typed view of a structure context object. Each method looks up one property by its
 * string key through getPropertyObject and converts it with the matching accessor: single
 * references come back as ModelObject, multi-valued ones as ModelObject[], and flags as boolean.
 * The class keeps no fields, so each call reads the property when it is made. Any
 * NotLoadedException from the lookup reaches the caller unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class StructureContext extends WorkspaceObject {

    /**
     * Passes type and uid to the WorkspaceObject constructor unchanged; there is no state of its
     * own to set up.
     */
    public StructureContext( Type type , String uid) {
        super(type, uid);
    }
    
    /**
     * The only getter here that narrows its result. The generic value is cast to
     * ConfigurationContext, so a property holding another model type fails with
     * ClassCastException, while a null value passes the cast and is returned as null.
     */
    public ConfigurationContext get_configuration_context() throws NotLoadedException
    {
        return (ConfigurationContext)getPropertyObject("configuration_context").getModelObjectValue();
    }
    
    /**
     * Returned as plain ModelObject without a cast, so callers check or cast the concrete type
     * themselves.
     */
    public ModelObject get_closure_rule() throws NotLoadedException
    {
        return getPropertyObject("closure_rule").getModelObjectValue();
    }
    
    public ModelObject get_self() throws NotLoadedException
    {
        return getPropertyObject("self").getModelObjectValue();
    }
    
    /**
     * Array-valued reference read with getModelObjectArrayValue, like the other IMAN_ keys below;
     * the key is matched by its exact mixed-case spelling.
     */
    public ModelObject[] get_IMAN_3D_snap_shot() throws NotLoadedException
    {
        return getPropertyObject("IMAN_3D_snap_shot").getModelObjectArrayValue();
    }
    
    /**
     * Read through getBoolValue and returned as a primitive, so the return type leaves no null
     * case for the caller.
     */
    public boolean get_single_enditem_only() throws NotLoadedException
    {
        return getPropertyObject("single_enditem_only").getBoolValue();
    }
    
    public ModelObject[] get_IMAN_specification() throws NotLoadedException
    {
        return getPropertyObject("IMAN_specification").getModelObjectArrayValue();
    }
    
    public ModelObject get_top_line() throws NotLoadedException
    {
        return getPropertyObject("top_line").getModelObjectValue();
    }
    
    public ModelObject[] get_contents() throws NotLoadedException
    {
        return getPropertyObject("contents").getModelObjectArrayValue();
    }
    
    public ModelObject get_default_workcontext() throws NotLoadedException
    {
        return getPropertyObject("default_workcontext").getModelObjectValue();
    }
    
    public boolean get_is_composition() throws NotLoadedException
    {
        return getPropertyObject("is_composition").getBoolValue();
    }
    
    public ModelObject get_variant_rule() throws NotLoadedException
    {
        return getPropertyObject("variant_rule").getModelObjectValue();
    }
    
    public ModelObject[] get_IMAN_manifestation() throws NotLoadedException
    {
        return getPropertyObject("IMAN_manifestation").getModelObjectArrayValue();
    }
    
    public ModelObject get_revision_rule() throws NotLoadedException
    {
        return getPropertyObject("revision_rule").getModelObjectValue();
    }
    
    public ModelObject[] get_IMAN_reference() throws NotLoadedException
    {
        return getPropertyObject("IMAN_reference").getModelObjectArrayValue();
    }
    
    public ModelObject[] get_IMAN_requirement() throws NotLoadedException
    {
        return getPropertyObject("IMAN_requirement").getModelObjectArrayValue();
    }
    
    public ModelObject[] get_ref_windows() throws NotLoadedException
    {
        return getPropertyObject("ref_windows").getModelObjectArrayValue();
    }
    
    public ModelObject[] get_activity_lines() throws NotLoadedException
    {
        return getPropertyObject("activity_lines").getModelObjectArrayValue();
    }
    
    /**
     * The last getter; adding a property means another method of the same shape with its own key
     * literal.
     */
    public ModelObject[] get_IMAN_StructureContent() throws NotLoadedException
    {
        return getPropertyObject("IMAN_StructureContent").getModelObjectArrayValue();
    }
}
