package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * StrongObjects of the type ECMChecklistTask are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 */
public class ECMChecklistTask extends EPMTask
{
    /**
     * An EPMTask subtype that adds no accessors of its own.
     */
    public ECMChecklistTask( final Type objType, final String uid )
    {
        super( objType, uid );
    }
}
