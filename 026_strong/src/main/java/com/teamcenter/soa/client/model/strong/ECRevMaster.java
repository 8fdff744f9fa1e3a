package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * StrongObjects of the type ECRevMaster are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 */
public class ECRevMaster extends POM_object
{
    public ECRevMaster( final Type objType, final String uid )
    {
        super( objType, uid );
    }

	/**
     * EC type (string, single)
     *
     * Java Type: String
     */
    public String get_ec_type() throws NotLoadedException
    {
        // The EC type is a free string, and this class does not check it.
        return getPropertyObject("ec_type").getStringValue();    
    }
}
