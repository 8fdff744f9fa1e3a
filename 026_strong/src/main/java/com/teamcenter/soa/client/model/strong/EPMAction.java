/*
 * Read-only accessors over a POM_object's loaded properties: an integer action type, rule and
 * handler lists converted to typed arrays, and an untyped task template reference. Each getter
 * looks a property up by a fixed name; none catches anything, so NotLoadedException from the
 * lookup reaches the caller.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class EPMAction extends POM_object
{
    public EPMAction(Type type, String uid)
    {
        super(type, uid);
    }

    public int get_action_type() throws NotLoadedException
    {
        return getPropertyObject("action_type").getIntValue();
    }

    public EPMBusinessRule[] get_rules() throws NotLoadedException
    {
        List modelObjectList = getPropertyObject("rules").getModelObjectListValue();
        // toArray fills the exactly sized array and returns it; the cast is needed because a raw
        // List's toArray is declared to return Object[]. An empty list yields a zero-length array.
        return (EPMBusinessRule[]) modelObjectList.toArray(new EPMBusinessRule[modelObjectList.size()]);
    }

    public EPMHandler[] get_action_handlers() throws NotLoadedException
    {
        List modelObjectList = getPropertyObject("action_handlers").getModelObjectListValue();
        // Same conversion as get_rules; an element that is not an EPMHandler makes toArray throw
        // ArrayStoreException.
        return (EPMHandler[]) modelObjectList.toArray(new EPMHandler[modelObjectList.size()]);
    }

    public ModelObject get_tasktemplate() throws NotLoadedException
    {
        return getPropertyObject("tasktemplate").getModelObjectValue();
    }

}
