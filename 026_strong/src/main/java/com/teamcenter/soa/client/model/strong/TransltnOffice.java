/*
 * Binds a type descriptor and uid to a Company subclass without extra accessors.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

@SuppressWarnings("unused")
public class TransltnOffice extends Company
{
    public TransltnOffice(Type type, String uid) {
        super(type, uid);
    }
}
