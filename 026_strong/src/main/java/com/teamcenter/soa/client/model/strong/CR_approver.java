/*
 * Typed POM_object base for CR_approver_group, CR_approver_rig and CR_approver_role, exposing the
 * accessor property as a POM_object.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class CR_approver extends POM_object {
    public CR_approver(Type type, String sUid) {
        super(type, sUid);
    }

    /**
     * Gets the accessor property.
     *
     * @return the property value
     */
    public POM_object get_accessor() throws NotLoadedException {
        // A null value casts to null; a non-POM_object value throws ClassCastException.
        return (POM_object) getPropertyObject("accessor").getModelObjectValue();
    }
}
