package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * StrongObjects of the type Disk are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 */
public class Disk extends StorageMedia
{
    /**
     * A thin subclass of StorageMedia that passes the type and uid straight through and declares
     * no properties of its own.
     */
    public Disk( final Type objType, final String uid )
    {
        super( objType, uid );
    }
}
