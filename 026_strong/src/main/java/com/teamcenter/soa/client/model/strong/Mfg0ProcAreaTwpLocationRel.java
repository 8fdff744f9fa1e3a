/*
 * Typed relation class under ImanRelation with one reader: it fetches the Mfg0ContextCarpetLine
 * Property and casts its model object to Mfg0MEProcAreaRevision, so a null value stays null,
 * another class throws ClassCastException, and NotLoadedException goes to the caller.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Mfg0ProcAreaTwpLocationRel extends ImanRelation {
    public Mfg0ProcAreaTwpLocationRel(Type type, String uid) {
        super(type, uid);
    }

    public Mfg0MEProcAreaRevision get_Mfg0ContextCarpetLine() throws NotLoadedException {
        Property property = getPropertyObject("Mfg0ContextCarpetLine");
        return (Mfg0MEProcAreaRevision) property.getModelObjectValue();
    }
}
