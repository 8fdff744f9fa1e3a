package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * StrongObjects of the type ECM_supercedure_to_form_reln are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 */
public class ECM_supercedure_to_form_reln extends ImanRelation
{
    /**
     * An ImanRelation subtype; the misspelled name in the type must be used exactly as it stands.
     */
    public ECM_supercedure_to_form_reln( final Type objType, final String uid )
    {
        super( objType, uid );
    }
}
