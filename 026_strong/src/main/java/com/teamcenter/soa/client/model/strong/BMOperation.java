package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

@SuppressWarnings("unused")
public class BMOperation extends BusinessRule 
{
    public BMOperation(Type type,String uid)
    {
        super(type, uid);
    }

    public String get_operation_name() throws NotLoadedException
    {
        return getPropertyObject("operation_name").getStringValue();
    }

    /**
     * Copies the list into a presized ExtensionPoint array. An element of another type raises
     * ArrayStoreException, and an empty list gives an empty array.
     */
    public ExtensionPoint[] get_extensionpoints() throws NotLoadedException
    {
        List<ModelObject> list = getPropertyObject("extensionpoints").getModelObjectListValue();
        return list.toArray(new ExtensionPoint [list.size()]);
    }
}
