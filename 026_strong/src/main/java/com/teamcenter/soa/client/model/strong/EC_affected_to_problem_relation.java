package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * StrongObjects of the type EC_affected_to_problem_relation are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 */
public class EC_affected_to_problem_relation extends ImanRelation
{
    /**
     * An ImanRelation subtype; it only passes the type and uid to the superclass.
     */
    public EC_affected_to_problem_relation( final Type objType, final String uid )
    {
        super( objType, uid );
    }
}
