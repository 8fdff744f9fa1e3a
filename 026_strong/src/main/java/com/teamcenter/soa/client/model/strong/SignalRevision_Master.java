package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Master form of a signal revision.
 */
public  class SignalRevision_Master extends Form{

    /**
     * Passes type and uid to Form. This class adds no getters.
     */
    public SignalRevision_Master(Type type, String uid) {super(type, uid);}

}
