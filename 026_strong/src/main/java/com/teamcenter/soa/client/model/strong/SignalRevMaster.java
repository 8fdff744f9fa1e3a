/*
 * Adds nothing to POM_object except a constructor forwarding type and uid unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Class Signal Revision Master
 */
public  class SignalRevMaster extends POM_object{

    public SignalRevMaster(Type type, String uid) {super(type, uid);}

}
