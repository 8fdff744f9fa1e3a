package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * StrongObjects of the type ECOSample are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 */
public class ECOSample extends POM_object
{
    public ECOSample( final Type objType, final String uid )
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
        // Values are read by exact property name; this class extends POM_object, unlike the Form
        // variant.
        return getPropertyObject("charge_number").getStringValue();    
    }

	/**
     * A property to store affected model information. (string, single)
     *
     * Java Type: String
     */
    public String get_models_affected() throws NotLoadedException
    {
        // Affected models are held as one string, not a list.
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
