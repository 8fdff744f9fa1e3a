/*
 * Binds a type descriptor and uid to an Item subclass with no extra accessors.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

@SuppressWarnings("unused")
public class TranslatnDelvry extends Item {
    public TranslatnDelvry(Type type, String uid)
    {
        super(type, uid);
    }
}
