package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * StrongObjects of the type ECSnapshot are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 * Subclass of Dataset,
 */
public class ECSnapshot extends Dataset
{
    /**
     * A Dataset subtype with no properties of its own.
     */
    public ECSnapshot( final Type objType, final String uid )
    {
        super( objType, uid );
    }
}
