/*
 * Wraps a schedule deliverable object. Each getter fetches one named property and converts it,
 * returning strings, a calendar, single references (some cast to WorkspaceObject or
 * POM_system_class) and arrays. The audit logs arrive as an untyped array, while release statuses
 * are copied from a list into a typed array. SchTaskDeliverable reads its schedule_deliverable
 * property into this type.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

public class SchDeliverable extends WorkspaceObject
{
    /**
     * Constructor.
     * @param type the type for this model object
     * @param uid the UID for the model object on the server
     */
    public SchDeliverable( Type type, String uid )
    {
        super( type, uid );
    }

    public WorkspaceObject get_deliverable_inst() throws NotLoadedException
    {
        // The cast requires a WorkspaceObject referent; a referent of any other type throws
        // ClassCastException.
        return (WorkspaceObject) getPropertyObject( "deliverable_inst" ).getModelObjectValue();
    }

    public String get_deliverable_name() throws NotLoadedException
    {
        return getPropertyObject( "deliverable_name" ).getStringValue();
    }

    public String get_deliverable_type() throws NotLoadedException
    {
        return getPropertyObject( "deliverable_type" ).getStringValue();
    }

    public ModelObject get_schedule() throws NotLoadedException
    {
        return getPropertyObject( "schedule" ).getModelObjectValue();
    }

    public ModelObject[] get_fnd0ScheduleAuditLogs() throws NotLoadedException
    {
        return getPropertyObject( "fnd0ScheduleAuditLogs" ).getModelObjectArrayValue();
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
        // The array is sized from the list, so an empty list gives a zero-length array, and an
        // element that is not a ReleaseStatus throws ArrayStoreException.
        return (ReleaseStatus[]) list.toArray(new ReleaseStatus[list.size()]);
    }
}
