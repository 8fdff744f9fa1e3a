/*
 * Typed model class under Mfg0MEProcAreaRevision with two readers, each fetching a Property by
 * name: capacity comes back as a primitive double and position as a String. The getters are
 * independent of each other and catch nothing, so NotLoadedException reaches the caller.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Mfg0ProcResourceRevision extends Mfg0MEProcAreaRevision {
    public Mfg0ProcResourceRevision(Type type, String uid) {
        super(type, uid);
    }

    public double get_capacity() throws NotLoadedException {
        Property property = getPropertyObject("capacity");
        return property.getDoubleValue();
    }

    public String get_position() throws NotLoadedException {
        Property property = getPropertyObject("position");
        return property.getStringValue();
    }
}
