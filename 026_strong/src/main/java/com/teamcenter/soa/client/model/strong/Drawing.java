package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * StrongObjects of the type Drawing are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 */
public class Drawing extends Item
{
    /**
     * An Item subtype with no properties of its own; all accessors are inherited.
     */
    public Drawing( final Type objType, final String uid )
    {
        super( objType, uid );
    }
}
