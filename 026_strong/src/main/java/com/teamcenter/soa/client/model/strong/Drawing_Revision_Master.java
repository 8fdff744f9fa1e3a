package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * StrongObjects of the type Drawing_Revision_Master are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 */
public class Drawing_Revision_Master extends Form
{
    public Drawing_Revision_Master( final Type objType, final String uid )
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
        // This reads the same Drawing_Type name as DrawingVerMaster, but on a Form subtype.
        return getPropertyObject("Drawing_Type").getStringValue();    
    }
}
