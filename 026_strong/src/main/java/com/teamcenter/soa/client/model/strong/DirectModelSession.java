package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * StrongObjects of the type Teamcenter::DirectModelSession are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 * Subclass of Dataset,
 */
public class DirectModelSession extends Dataset
{
    /**
     * Built by the strong object factory from a type and uid; it adds no accessors, so every
     * property comes from Dataset and its supertypes.
     */
    public DirectModelSession( final Type objType, final String uid )
    {
        super( objType, uid );
    }
}
