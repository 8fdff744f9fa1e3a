package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * StrongObjects of the type ECO_Sample_Form are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 */
public class ECO_Sample_Form extends Form
{
    public ECO_Sample_Form( final Type objType, final String uid )
    {
        super( objType, uid );
    }

	/**
     * Charge number (string, single)
     *
     * Java Type: String
     */
    public String get_charge_number() throws NotLoadedException
    {
        // These are the same property names as ECOSample, but this class extends Form; changes
        // must be made in both classes.
        return getPropertyObject("charge_number").getStringValue();    
    }

	/**
     * A property to store affected model information. (string, single)
     *
     * Java Type: String
     */
    public String get_models_affected() throws NotLoadedException
    {
        // Affected models are held as a single string value.
        return getPropertyObject("models_affected").getStringValue();    
    }

	/**
     * Stability (string, single)
     *
     * Java Type: String
     */
    public String get_stability() throws NotLoadedException
    {
        return getPropertyObject("stability").getStringValue();    
    }

	/**
     * Durability (string, single)
     *
     * Java Type: String
     */
    public String get_durability() throws NotLoadedException
    {
        return getPropertyObject("durability").getStringValue();    
    }
}
