package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Signal defines digital signal elements, which are physical or virtual individual wires or traces carrying
 * information from one place to another.
 */
public  class Signal extends PSSignal{

    /**
     * Passes type and uid to PSSignal. This class adds no getters.
     */
    public Signal(Type type, String uid) {super(type, uid);}

}
