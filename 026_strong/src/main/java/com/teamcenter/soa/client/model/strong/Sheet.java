package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Use an Sheet Dataset to store manufacturing set up information attached to the Process
 */
public  class Sheet extends Dataset{

    /**
     * Passes type and uid to Dataset. This class adds no getters.
     */
    public Sheet(Type type, String uid) {super(type, uid);}

}
