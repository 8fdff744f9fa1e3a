package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The relation between an Interface and a User.
 */
public  class Session extends ImanRelation{

    /**
     * Passes type and uid to ImanRelation. This class adds no getters.
     */
    public Session(Type type, String uid) {super(type, uid);}

}
