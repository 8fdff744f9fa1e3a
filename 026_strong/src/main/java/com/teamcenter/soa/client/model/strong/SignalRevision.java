package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Signal Revision is a physical or virtual wire or trace carrying information from one place to another.
 * It supports work on electrical schematic diagrams. This is the revisable business object in the signal definition.
 */
public  class SignalRevision extends PSSignalRevision{

    /**
     * Passes type and uid to PSSignalRevision unchanged. This class adds no getters.
     */
    public SignalRevision(Type type, String uid) {super(type, uid);}

}
