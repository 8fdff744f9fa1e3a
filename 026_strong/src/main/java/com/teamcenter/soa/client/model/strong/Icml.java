/*
 * POM_object subtype reading four properties by name: one reference, one string, a string array
 * and an array of references.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Icml extends POM_object {

    public Icml(Type condition, String uid) {
        super(condition, uid);
    }
    /**
     * Returns the reference as a plain ModelObject with no cast, so the caller must check its
     * class before treating it as anything more specific.
     */
    public ModelObject get_id() throws NotLoadedException {
        return getPropertyObject("id").getModelObjectValue();
    }
    public String get_type() throws NotLoadedException {
        return getPropertyObject("type").getStringValue();
    }
    public String[] get_einfo() throws NotLoadedException {
        return getPropertyObject("einfo").getStringArrayValue();
    }
    /**
     * Reads the array directly with getModelObjectArrayValue, so no list-to-array copy and no
     * element typing take place here.
     */
    public ModelObject[] get_ref() throws NotLoadedException {
        return getPropertyObject("ref").getModelObjectArrayValue();
    }
}
