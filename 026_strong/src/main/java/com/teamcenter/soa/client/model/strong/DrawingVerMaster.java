package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * StrongObjects of the type DrawingVerMaster are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 */
public class DrawingVerMaster extends POM_object
{
    public DrawingVerMaster( final Type objType, final String uid )
    {
        super( objType, uid );
    }

	/**
     * Drawing type (string, single)
     *
     * Java Type: String
     */
    public String get_Drawing_Type() throws NotLoadedException
    {
        // The drawing type is a free string, and this class does not check it against any fixed
        // set of values.
        return getPropertyObject("Drawing_Type").getStringValue();    
    }
}
