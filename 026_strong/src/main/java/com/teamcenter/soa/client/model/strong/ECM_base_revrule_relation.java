package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * StrongObjects of the type ECM_base_revrule_relation are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 */
public class ECM_base_revrule_relation extends ImanRelation
{
    /**
     * An ImanRelation subtype; it only forwards the type and uid.
     */
    public ECM_base_revrule_relation( final Type objType, final String uid )
    {
        super( objType, uid );
    }
}
