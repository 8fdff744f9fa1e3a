/*
 * Typed model class under Mfg0MEStudyRevision that adds one string reader: it fetches the
 * Mfg0rule_mode Property by name and returns its string value, letting NotLoadedException pass to
 * the caller uncaught.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Mfg0MESimStudyRevision extends Mfg0MEStudyRevision {
    public Mfg0MESimStudyRevision(Type type, String uid) {
        super(type, uid);
    }

    public String get_Mfg0rule_mode() throws NotLoadedException {
        Property property = getPropertyObject("Mfg0rule_mode");
        return property.getStringValue();
    }
}
