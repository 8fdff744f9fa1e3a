/*
 * Holds one boolean property, is_v7_mode, read by name through the inherited getPropertyObject;
 * reading it can throw NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class EffectivityMode extends POM_object {

    public EffectivityMode(Type type, String uid)
    {
        super(type, uid);
    }

    public boolean get_is_v7_mode()
            throws NotLoadedException
    {
        return getPropertyObject("is_v7_mode").getBoolValue();
    }
}
