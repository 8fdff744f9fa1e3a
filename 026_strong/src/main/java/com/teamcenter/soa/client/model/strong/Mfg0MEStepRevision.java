/*
 * Typed model class under MEOPRevision with one flag reader: it looks up the Mfg0IsMandatory
 * Property by name and returns it as a primitive boolean; NotLoadedException is not caught here.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Mfg0MEStepRevision extends MEOPRevision {
    public Mfg0MEStepRevision(Type type, String uid) {
        super(type, uid);
    }

    public boolean get_Mfg0IsMandatory() throws NotLoadedException {
        Property property = getPropertyObject("Mfg0IsMandatory");
        return property.getBoolValue();
    }
}
