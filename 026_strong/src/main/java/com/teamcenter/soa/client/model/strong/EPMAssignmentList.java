/*
 * Typed getters over a POM_application_object's properties: a name, a multi-line string
 * description, a shared flag, and two reference lists converted to typed arrays of task templates
 * and resource lists. Each getter reads one property by a fixed name and lets NotLoadedException
 * from the lookup propagate.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class EPMAssignmentList extends POM_application_object
{
    public EPMAssignmentList(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_list_name() throws NotLoadedException
    {
        return getPropertyObject("list_name").getStringValue();
    }

    public String[] get_list_desc() throws NotLoadedException
    {
        // The description is stored as a string array, so callers get separate entries rather than
        // one joined string.
        return getPropertyObject("list_desc").getStringArrayValue();
    }

    public boolean get_shared() throws NotLoadedException
    {
        return getPropertyObject("shared").getBoolValue();
    }

    public EPMTaskTemplate[] get_task_templates() throws NotLoadedException
    {
        List modelObjectList = getPropertyObject("task_templates").getModelObjectListValue();
        // toArray copies into the exactly sized EPMTaskTemplate array; the cast is required
        // because the raw List's toArray signature returns Object[].
        return (EPMTaskTemplate[]) modelObjectList.toArray(new EPMTaskTemplate[modelObjectList.size()]);
    }

    public EPMResourceList[] get_resources() throws NotLoadedException
    {
        List modelObjectList = getPropertyObject("resources").getModelObjectListValue();
        // Same list-to-array conversion; any element that is not an EPMResourceList raises
        // ArrayStoreException.
        return (EPMResourceList[]) modelObjectList.toArray(new EPMResourceList[modelObjectList.size()]);
    }

}
