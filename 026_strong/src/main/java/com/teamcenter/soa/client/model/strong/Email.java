/*
 * Subclasses Document with only a constructor and adds no properties of its own.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Email extends Document {

    public Email(Type type, String uid)
    {
        super(type, uid);
    }
}
