/*
 * Binds a type descriptor and uid to a POM_object subclass that adds no property accessors.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

@SuppressWarnings("unused")
public class TranslationOrderRevMasterS extends POM_object {
    public TranslationOrderRevMasterS(Type type, String uid)
    {
        super(type, uid);
    }
}
