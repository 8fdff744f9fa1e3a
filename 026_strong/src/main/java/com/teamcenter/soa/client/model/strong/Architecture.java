/*
 * Reads architecture attributes from the object built from the given type and uid. One getter
 * returns a string id, five return booleans through getBoolValue, and two return related model
 * objects cast down to Architecture and VariantExpressionBlock. Each value is fetched by its
 * literal property name through the inherited getPropertyObject on every call, and each getter
 * lets NotLoadedException through to the caller.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class models the business object <b>Architecture</b>.
 */
public class Architecture extends Item
{
    /**
     * Constructor to provide reference to the created object
     */
    public Architecture(Type type, String uid)
    {
        // Construction goes straight to Item; no field is set here.
        super(type, uid);
    }
    
    /**
     * Gets property <B>generic_component_id</B>.
     */
    public String get_generic_component_id()
        throws NotLoadedException
    {
        return getPropertyObject("generic_component_id").getStringValue();
    }
    
    /**
     * Gets property <B>has_shared_nves</B>.
     */
    public boolean get_has_shared_nves()
        throws NotLoadedException
    {
        // The value is returned as a primitive boolean taken from getBoolValue, with no conversion
        // in between.
        return getPropertyObject("has_shared_nves").getBoolValue();
    }
    
    /**
     * Gets property <B>has_consistent_nves</B>.
     */
    public boolean get_has_consistent_nves()
        throws NotLoadedException
    {
        return getPropertyObject("has_consistent_nves").getBoolValue();
    }
    
    /**
     * Gets property <B>is_partial_breakdown</B>.
     */
    public boolean get_is_partial_breakdown()
        throws NotLoadedException
    {
        return getPropertyObject("is_partial_breakdown").getBoolValue();
    }
    
    /**
     * Gets property <B>has_hierarchical_variabilty</B>.
     */
    public boolean get_has_hierarchical_variabilty()
        throws NotLoadedException
    {
        // The key must stay spelled exactly as written, since it is the only name the lookup
        // receives.
        return getPropertyObject("has_hierarchical_variabilty").getBoolValue();
    }
    
    /**
     * Gets property <B>has_basedon_preexist_elemnt</B>.
     */
    public boolean get_has_basedon_preexist_elemnt()
        throws NotLoadedException
    {
        return getPropertyObject("has_basedon_preexist_elemnt").getBoolValue();
    }
    
    /**
     * Gets property <B>instantiating_arch</B>.
     */
    public Architecture get_instantiating_arch()
        throws NotLoadedException
    {
        // A null value passes the cast unchanged, while a referenced object of another class makes
        // the cast throw ClassCastException; since the result is itself an Architecture, callers
        // can follow this property from object to object.
        return (Architecture) getPropertyObject("instantiating_arch").getModelObjectValue();
    }
    
    /**
     * Gets property <B>var_exp_block</B>.
     */
    public VariantExpressionBlock get_var_exp_block()
        throws NotLoadedException
    {
        // The same cast rule holds here: null passes through, and any object that is not a
        // VariantExpressionBlock throws ClassCastException.
        return (VariantExpressionBlock) getPropertyObject("var_exp_block").getModelObjectValue();
    }
}
