package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
    Tape is a subclass of {@link StorageMedia}.
*/

public class Tape extends StorageMedia
{
    /**
    * Constructor
    */
    public Tape(Type type,String uid)
    {
        // Passes type and uid straight to the superclass; no properties are exposed here.
        super(type,uid);
    }

}
