/*
 * Gives typed read access to an identifier object's stored properties. Each getter looks up one
 * property by its fixed name with getPropertyObject, converts it with the matching value accessor,
 * and passes any NotLoadedException on to the caller.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Identifier extends WorkspaceObject
{
    public Identifier(Type _type, String _uid)
    {
        super(_type, _uid);
    }
    
    public String get_idfr_id() throws NotLoadedException
    {
        return getPropertyObject("idfr_id").getStringValue();
    }
    
    
    /**
     * model object reference of the parent 
     *
     */
    public POM_object get_altid_of() throws NotLoadedException 
    {
        // The reference is cast to POM_object, so a referenced object of any other class makes
        // this getter throw ClassCastException.
        return (POM_object)getPropertyObject("altid_of").getModelObjectValue();
    }
    
    
    /**
     * model object reference of the supplemental context of the object
     *
     */
    public POM_object get_suppl_context() throws NotLoadedException 
    {
        return (POM_object)getPropertyObject("suppl_context").getModelObjectValue();
    }
    
    
    public boolean get_disp_default() throws NotLoadedException
    {
        return getPropertyObject("disp_default").getBoolValue();
    }
    
    
    public IdContext get_idcontext() throws NotLoadedException 
    {
        // Narrows the reference straight to IdContext, with the same cast rule. The property name
        // is a plain string key, so a misspelt name is not caught at compile time.
        return (IdContext)getPropertyObject("idcontext").getModelObjectValue();
    }
    
    
    public String get_current_revision_id() throws NotLoadedException
    {
        return getPropertyObject("current_revision_id").getStringValue();
    }
    
    
    public String get_item_id() throws NotLoadedException
    {
        return getPropertyObject("item_id").getStringValue();
    }
    
    
    public String get_current_id() throws NotLoadedException
    {
        return getPropertyObject("current_id").getStringValue();
    }
    
    
    public String get_item_revision_id() throws NotLoadedException
    {
        return getPropertyObject("item_revision_id").getStringValue();
    }
    
    
}
