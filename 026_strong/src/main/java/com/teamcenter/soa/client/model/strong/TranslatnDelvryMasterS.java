/*
 * Binds a type descriptor and uid to a POM_object subclass that exposes no extra properties.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

@SuppressWarnings("unused")
public class TranslatnDelvryMasterS extends POM_object {
    public TranslatnDelvryMasterS(Type type, String uid)
    {
        super(type, uid);
    }
}
