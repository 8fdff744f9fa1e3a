/*
 * Typed model object; everything beyond its constructor is inherited from POM_object.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Class Signal Master
 */
public  class SignalMaster extends POM_object{

    public SignalMaster(Type type, String uid) {super(type, uid);}

}
