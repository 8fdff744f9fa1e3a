/*
 * Gives typed access to a schedule member's properties. Each getter reads one named property
 * through the inherited getPropertyObject and converts it with a typed accessor. Single references
 * are cast to concrete classes such as Schedule and CostValue, and the audit logs come back as an
 * untyped ModelObject array. No state is kept here, and each getter propagates the declared
 * NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class ScheduleMember extends WorkspaceObject {
    public ScheduleMember(final Type type, final String uid) {
        super(type, uid);
    }

    /**
     * The cast is only to POM_object, so any resource class derived from it is accepted. A
     * non-POM_object reference throws ClassCastException.
     */
    public POM_object get_resource_tag() throws NotLoadedException {
        return (POM_object) getPropertyObject("resource_tag")
                .getModelObjectValue();
    }

    public int get_member_priv() throws NotLoadedException {
        return getPropertyObject("member_priv").getIntValue();
    }

    /**
     * Both this getter and get_fnd0ScheduleTag cast to Schedule but read different properties, so
     * they can return different objects.
     */
    public Schedule get_schedule_as_member() throws NotLoadedException {
        return (Schedule) getPropertyObject("schedule_as_member")
                .getModelObjectValue();
    }

    public CostValue get_costvalue_form_tag() throws NotLoadedException {
        return (CostValue) getPropertyObject("costvalue_form_tag")
                .getModelObjectValue();
    }

    public Schedule get_fnd0ScheduleTag() throws NotLoadedException {
        return (Schedule) getPropertyObject("fnd0ScheduleTag")
                .getModelObjectValue();
    }

    /**
     * Returned without copying or casting, unlike the typed single-object getters in this class.
     */
    public ModelObject[] get_fnd0ScheduleAuditLogs()
            throws NotLoadedException {
        return getPropertyObject("fnd0ScheduleAuditLogs")
                .getModelObjectArrayValue();
    }

    public String get_fnd0MemberTypeString() throws NotLoadedException {
        return getPropertyObject("fnd0MemberTypeString").getStringValue();
    }

    public String get_fnd0RoleInSchedule() throws NotLoadedException {
        return getPropertyObject("fnd0RoleInSchedule").getStringValue();
    }
}
