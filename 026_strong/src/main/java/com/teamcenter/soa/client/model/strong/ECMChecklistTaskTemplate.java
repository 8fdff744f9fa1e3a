package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * StrongObjects of the type ECMChecklistTaskTemplate are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 */
public class ECMChecklistTaskTemplate extends EPMTaskTemplate
{
    /**
     * An EPMTaskTemplate subtype that adds no accessors of its own.
     */
    public ECMChecklistTaskTemplate( final Type objType, final String uid )
    {
        super( objType, uid );
    }
}
