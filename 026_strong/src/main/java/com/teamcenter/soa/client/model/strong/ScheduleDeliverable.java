/*
 * Exposes a deliverable's type and name as strings plus one reference cast to WorkspaceObject,
 * each fetched by property name through getPropertyObject.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class ScheduleDeliverable extends POM_object {
    public ScheduleDeliverable(final Type type, final String uid) {
        super(type, uid);
    }

    public String get_deliverable_type() throws NotLoadedException {
        return getPropertyObject("deliverable_type").getStringValue();
    }

    public String get_deliverable_name() throws NotLoadedException {
        return getPropertyObject("deliverable_name").getStringValue();
    }

    /**
     * The cast throws ClassCastException if the referenced object is not a WorkspaceObject. A null
     * reference passes through unchanged.
     */
    public WorkspaceObject get_deliverable_inst() throws NotLoadedException {
        return (WorkspaceObject) getPropertyObject("deliverable_inst")
                .getModelObjectValue();
    }
}
