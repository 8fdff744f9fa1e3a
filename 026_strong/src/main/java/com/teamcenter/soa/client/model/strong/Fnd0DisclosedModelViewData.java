/*
 * Reads a runtime object's properties as typed values by fixed keys. Calendar getters return dates
 * unchanged, while reference getters either cast the ModelObject to a narrower class or copy a
 * reference list into a typed array.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

public class Fnd0DisclosedModelViewData extends RuntimeBusinessObject
{
    public Fnd0DisclosedModelViewData(Type poType, String uid)
    {
        super(poType, uid);
    }
    public ModelObject get_fnd0DisclosedModelView() throws NotLoadedException{
        return getPropertyObject("fnd0DisclosedModelView").getModelObjectValue();
    }
    public ModelObject get_fnd0ModelViewPalette() throws NotLoadedException{
        return getPropertyObject("fnd0ModelViewPalette").getModelObjectValue();
    }
    public ModelObject get_fnd0ModelViewGroup() throws NotLoadedException{
        return getPropertyObject("fnd0ModelViewGroup").getModelObjectValue();
    }
    public Calendar get_fnd0LastModifiedDateCAD() throws NotLoadedException{
        return getPropertyObject("fnd0LastModifiedDateCAD").getCalendarValue();
    }
    /**
     * The cast throws ClassCastException if the stored object is not a POM_system_class; a null
     * reference passes the cast and is returned as null.
     */
    public POM_system_class get_fnd0OwningGroup() throws NotLoadedException{
        return (POM_system_class)getPropertyObject("fnd0OwningGroup").getModelObjectValue();
    }
    public WorkspaceObject get_fnd0OwningModel() throws NotLoadedException{
        return (WorkspaceObject)getPropertyObject("fnd0OwningModel").getModelObjectValue();
    }
    public Calendar get_fnd0OwningModelLastModDate() throws NotLoadedException{
        return getPropertyObject("fnd0OwningModelLastModDate").getCalendarValue();
    }
    public POM_system_class get_fnd0OwningUser() throws NotLoadedException{
        return (POM_system_class)getPropertyObject("fnd0OwningUser").getModelObjectValue();
    }
    /**
     * Copies the list into an array sized to it, keeping order: three statuses give a length-3
     * array and an empty list a length-0 array. toArray throws ArrayStoreException if any element
     * is not a ReleaseStatus.
     */
    public ReleaseStatus[] get_fnd0ReleaseStatus() throws NotLoadedException{
        List<ModelObject> _modelObjs = getPropertyObject("fnd0ReleaseStatus").getModelObjectListValue();
        return _modelObjs.toArray(new ReleaseStatus[_modelObjs.size()]);
    }
}
