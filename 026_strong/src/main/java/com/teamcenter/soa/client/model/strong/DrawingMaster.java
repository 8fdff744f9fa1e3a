package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * StrongObjects of the type DrawingMaster are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 */
public class DrawingMaster extends POM_object
{
    /**
     * Extends POM_object directly with no properties of its own, so it is not a Form.
     */
    public DrawingMaster( final Type objType, final String uid )
    {
        super( objType, uid );
    }
}
