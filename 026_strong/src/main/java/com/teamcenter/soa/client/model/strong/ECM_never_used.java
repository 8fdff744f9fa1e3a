package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * StrongObjects of the type ECM_never_used are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 */
public class ECM_never_used extends ImanRelation
{
    /**
     * An ImanRelation subtype with no properties of its own.
     */
    public ECM_never_used( final Type objType, final String uid )
    {
        super( objType, uid );
    }
}
