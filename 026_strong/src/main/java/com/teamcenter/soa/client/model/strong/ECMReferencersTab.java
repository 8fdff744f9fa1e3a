package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * StrongObjects of the type ECMReferencersTab are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 */
public class ECMReferencersTab extends Form
{
    /**
     * A Form subtype with no properties of its own.
     */
    public ECMReferencersTab( final Type objType, final String uid )
    {
        super( objType, uid );
    }
}
