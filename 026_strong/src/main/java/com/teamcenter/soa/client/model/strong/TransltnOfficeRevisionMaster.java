/*
 * Binds a type descriptor and uid to a Form subclass with no added properties.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

@SuppressWarnings("unused")
public class TransltnOfficeRevisionMaster extends Form
{
    public TransltnOfficeRevisionMaster(Type type, String uid) {
        super(type, uid);
    }
}
