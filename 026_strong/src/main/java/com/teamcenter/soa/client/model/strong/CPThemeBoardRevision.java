/*
 * Typed DocumentRevision subclass that adds one accessor, which reads the CP_marketing_briefs
 * property by name and returns it as a ModelObject array.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class CPThemeBoardRevision extends DocumentRevision {
    public CPThemeBoardRevision(Type type, String sUid) {
        super(type, sUid);
    }

    /**
     * Gets the CP_marketing_briefs property.
     *
     * @return the property value
     */
    public ModelObject[] get_CP_marketing_briefs() throws NotLoadedException {
        // The lookup key must match the property name exactly, including case, or the wrong
        // property is read.
        return getPropertyObject("CP_marketing_briefs").getModelObjectArrayValue();
    }
}
