package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Master form of a signal.
 */
public  class Signal_Master extends Form{

    /**
     * Passes type and uid to Form. This class adds no getters.
     */
    public Signal_Master(Type type, String uid) {super(type, uid);}

}
