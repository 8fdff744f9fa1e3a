/*
 * WorkspaceObject subtype exposing a job's loaded properties: untyped references (ACL, audit and
 * definition files, process template), a root task cast to EPMTask, two due dates as Calendars,
 * several reference arrays, a parallel-process flag and two participant lists converted to
 * ImanType arrays. Every getter reads one property by a fixed name and lets NotLoadedException
 * from the lookup propagate. Two retrieval styles are mixed: get_project_status and similar
 * methods return getModelObjectArrayValue directly as ModelObject[], while the participant getters
 * convert a List into a typed array, so the element type matters only in the latter.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

public class EPMJob extends WorkspaceObject
{
    public EPMJob(Type type, String uid)
    {
        super(type, uid);
    }

    public ModelObject get_current_acl() throws NotLoadedException
    {
        return getPropertyObject("current_acl").getModelObjectValue();
    }

    public ModelObject get_audit_file_tag() throws NotLoadedException
    {
        return getPropertyObject("audit_file_tag").getModelObjectValue();
    }

    public ModelObject get_process_template() throws NotLoadedException
    {
        return getPropertyObject("process_template").getModelObjectValue();
    }

    public EPMTask get_root_task() throws NotLoadedException
    {
        // The cast throws ClassCastException if the stored object is not an EPMTask; a null value
        // passes through the cast unchanged.
        return (EPMTask) getPropertyObject("root_task").getModelObjectValue();
    }

    public ModelObject get_def_file_tag() throws NotLoadedException
    {
        return getPropertyObject("def_file_tag").getModelObjectValue();
    }

    public Calendar get_process_due_date() throws NotLoadedException
    {
        // Returns the property's Calendar as the lookup provides it; no time zone or default is
        // applied here.
        return getPropertyObject("process_due_date").getCalendarValue();
    }

    public ModelObject[] get_project_status() throws NotLoadedException
    {
        return getPropertyObject("project_status").getModelObjectArrayValue();
    }

    public boolean get_is_parallel_process() throws NotLoadedException
    {
        return getPropertyObject("is_parallel_process").getBoolValue();
    }

    public ModelObject[] get_epm_parentprocess() throws NotLoadedException
    {
        return getPropertyObject("epm_parentprocess").getModelObjectArrayValue();
    }

    public ModelObject[] get_all_tasks() throws NotLoadedException
    {
        // Elements are typed only as ModelObject; callers needing EPMTask members must cast each
        // one.
        return getPropertyObject("all_tasks").getModelObjectArrayValue();
    }

    public Calendar get_due_date_project() throws NotLoadedException
    {
        return getPropertyObject("due_date_project").getCalendarValue();
    }

    public ModelObject[] get_TC_WorkContext_Relation() throws NotLoadedException
    {
        return getPropertyObject("TC_WorkContext_Relation").getModelObjectArrayValue();
    }

    public ModelObject[] get_process_status() throws NotLoadedException
    {
        return getPropertyObject("process_status").getModelObjectArrayValue();
    }

    public ImanType[] get_fnd0OptionalParticipants() throws NotLoadedException
    {
        List modelObjectList = getPropertyObject("fnd0OptionalParticipants").getModelObjectListValue();
        // toArray fills the exactly sized ImanType array and returns it; the cast is needed
        // because the raw List's toArray is declared to return Object[]. A non-ImanType element
        // raises ArrayStoreException.
        return (ImanType[]) modelObjectList.toArray(new ImanType[modelObjectList.size()]);
    }

    public ImanType[] get_fnd0RequiredParticipants() throws NotLoadedException
    {
        List modelObjectList = getPropertyObject("fnd0RequiredParticipants").getModelObjectListValue();
        // Same conversion as the optional participants, reading a different property.
        return (ImanType[]) modelObjectList.toArray(new ImanType[modelObjectList.size()]);
    }

}
