package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * StrongObjects of the type EC_affected_item_rel are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 */
public class EC_affected_item_rel extends ImanRelation
{
    /**
     * An ImanRelation subtype with no properties of its own.
     */
    public EC_affected_item_rel( final Type objType, final String uid )
    {
        super( objType, uid );
    }
}
