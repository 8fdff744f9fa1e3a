/*
 * Wraps a task deliverable object with typed getters read by property name. Its
 * schedule_deliverable getter returns a SchDeliverable, whose getters then give that deliverable's
 * own data. Several fnd0 getters here read the same property names that SchDeliverable reads, such
 * as the audit logs, instance date, owning user and release statuses.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

public class SchTaskDeliverable extends WorkspaceObject
{
    /**
     * Constructor.
     * @param type the type for this model object
     * @param uid the UID for the model object on the server
     */
    public SchTaskDeliverable( Type type, String uid )
    {
        super( type, uid );
    }

    /**
     * Returns the raw int stored on the server. This class gives no meaning to its values, and
     * fnd0SubmitTypeString is read separately, with no link made between the two here.
     */
    public int get_submit_type() throws NotLoadedException
    {
        return getPropertyObject( "submit_type" ).getIntValue();
    }

    public SchDeliverable get_schedule_deliverable() throws NotLoadedException
    {
        // Casting to SchDeliverable fails with ClassCastException for other referent types; a null
        // reference is returned unchanged.
        return (SchDeliverable) getPropertyObject( "schedule_deliverable" ).getModelObjectValue();
    }

    public ModelObject get_schedule_task() throws NotLoadedException
    {
        return getPropertyObject( "schedule_task" ).getModelObjectValue();
    }

    public ModelObject[] get_fnd0ScheduleAuditLogs() throws NotLoadedException
    {
        return getPropertyObject( "fnd0ScheduleAuditLogs" ).getModelObjectArrayValue();
    }

    public String get_fnd0SubmitTypeString() throws NotLoadedException
    {
        return getPropertyObject( "fnd0SubmitTypeString" ).getStringValue();
    }

    public WorkspaceObject get_fnd0DeliverableInstance() throws NotLoadedException
    {
        return (WorkspaceObject) getPropertyObject( "fnd0DeliverableInstance" ).getModelObjectValue();
    }

    public String get_fnd0DeliverableType() throws NotLoadedException
    {
        return getPropertyObject( "fnd0DeliverableType" ).getStringValue();
    }

    public Calendar get_fnd0InstanceLastModfiedDate() throws NotLoadedException
    {
        return getPropertyObject( "fnd0InstanceLastModfiedDate" ).getCalendarValue();
    }

    public POM_system_class get_fnd0InstanceOwningUser() throws NotLoadedException
    {
        return (POM_system_class) getPropertyObject( "fnd0InstanceOwningUser" ).getModelObjectValue();
    }

    public ReleaseStatus[] get_fnd0InstanceReleaseStatus() throws NotLoadedException
    {
        List list = getPropertyObject( "fnd0InstanceReleaseStatus" ).getModelObjectListValue();
        // An empty list gives a zero-length array, and an element that is not a ReleaseStatus
        // raises ArrayStoreException.
        return (ReleaseStatus[]) list.toArray(new ReleaseStatus[list.size()]);
    }
}
