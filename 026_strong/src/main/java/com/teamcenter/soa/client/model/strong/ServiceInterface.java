package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The service interface class is the class that owns a web service interface.
 */
public  class ServiceInterface extends MetaInterface{

    /**
     * Passes type and uid to MetaInterface. This class adds no getters.
     */
    public ServiceInterface(Type type, String uid) {super(type, uid);}

}
