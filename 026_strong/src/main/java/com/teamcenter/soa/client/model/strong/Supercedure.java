/*
 * Read-only typed view of a POM_object subtype whose getters return single references, reference
 * arrays, Strings and a boolean, each fetched by key on every call. The two BOM list getters
 * differ from the rest: they read a List<ModelObject> and copy it into a BomChange[].
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class Supercedure extends POM_object {

    public Supercedure( Type type , String uid) {
        super(type, uid);
    }
    
    public boolean get_is_transfer() throws NotLoadedException
    {
        return getPropertyObject("is_transfer").getBoolValue();
    }
    
    public ModelObject get_affected_bvr() throws NotLoadedException
    {
        return getPropertyObject("affected_bvr").getModelObjectValue();
    }
    
    /**
     * toArray fills the array presized to value.size() and returns it, so an empty list gives a
     * zero-length BomChange[]. Each element must be a BomChange, or Java raises
     * ArrayStoreException during the copy.
     */
    public BomChange[] get_bom_add_list() throws NotLoadedException
    {
        List<ModelObject> value = getPropertyObject("bom_add_list").getModelObjectListValue();
        return value.toArray(new BomChange[value.size()]);
    }

    /**
     * Same list-to-BomChange[] copy as the add list, with the same rule that each element is a
     * BomChange.
     */
    public BomChange[] get_bom_cancel_list() throws NotLoadedException
    {
        List<ModelObject> value = getPropertyObject("bom_cancel_list").getModelObjectListValue();
        return value.toArray(new BomChange[value.size()]);
    }
    
    /**
     * Unlike the two BOM lists, this getter and get_Adds return untyped ModelObject[] straight
     * from getModelObjectArrayValue; their keys start with a capital letter and are matched as
     * written.
     */
    public ModelObject[] get_Cancels() throws NotLoadedException
    {
        return getPropertyObject("Cancels").getModelObjectArrayValue();
    }
    
    public ModelObject get_ec_rev_tag() throws NotLoadedException
    {
        return getPropertyObject("ec_rev_tag").getModelObjectValue();
    }
    
    public String get_object_name() throws NotLoadedException
    {
        return getPropertyObject("object_name").getStringValue();
    }
    
    public ModelObject get_custom_form_tag() throws NotLoadedException
    {
        return getPropertyObject("custom_form_tag").getModelObjectValue();
    }
    
    public String get_object_type() throws NotLoadedException
    {
        return getPropertyObject("object_type").getStringValue();
    }
    
    public ModelObject[] get_Adds() throws NotLoadedException
    {
        return getPropertyObject("Adds").getModelObjectArrayValue();
    }
    
    public ModelObject get_problem_bvr() throws NotLoadedException
    {
        return getPropertyObject("problem_bvr").getModelObjectValue();
    }
    
    public String get_object_full_name() throws NotLoadedException
    {
        return getPropertyObject("object_full_name").getStringValue();
    }
}
