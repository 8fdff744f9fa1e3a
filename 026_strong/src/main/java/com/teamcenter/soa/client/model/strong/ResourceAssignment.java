/*
 * Exposes the server properties of a resource assignment relation as typed Java values. Each
 * getter fetches one named property through getPropertyObject and converts it with the matching
 * value accessor: double, boolean, int, a single model object or a list. The getters keep no state
 * of their own, so they can be called in any order, but each one needs its property loaded first.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Represents a ResourceAssignment object on the server. 
 * 
 * This class contains all of the Property Accessor methods for the properties defined
 * by the ResourceAssignment object on the server.
 */
public class ResourceAssignment extends ImanRelation
{
    public ResourceAssignment(Type type, String uid)
    {
        super(type, uid);
    }

    //---------------------- Begin Property Accessor Methods ----------------------

    public double get_resource_level() throws NotLoadedException
    {
        return getPropertyObject("resource_level").getDoubleValue();
    }
    
    public boolean get_fnd0IsPlaceholder() throws NotLoadedException
    {
        return getPropertyObject("fnd0IsPlaceholder").getBoolValue();
    }
    
    public int get_fnd0WhatIfMode() throws NotLoadedException
    {
        return getPropertyObject("fnd0WhatIfMode").getIntValue();
    }
    
    public ResourcePool get_fnd0ResourcePool() throws NotLoadedException
    {
        // The cast raises ClassCastException if the property holds an object of another type, and
        // a null value passes through unchanged; the same holds for discipline below.
        return (ResourcePool)getPropertyObject("fnd0ResourcePool").getModelObjectValue();
    }
    
    public Discipline get_discipline() throws NotLoadedException
    {
        return (Discipline)getPropertyObject("discipline").getModelObjectValue();
    }
    
    public ModelObject get_fnd0AssignedDiscipline() throws NotLoadedException
    {
        return getPropertyObject("fnd0AssignedDiscipline").getModelObjectValue();
    }
    
    public ModelObject get_fnd0AssignedUser() throws NotLoadedException
    {
        return getPropertyObject("fnd0AssignedUser").getModelObjectValue();
    }
    
    public Fnd0NameValue[] get_fnd0WhatIfData() throws NotLoadedException
    {
        List list = getPropertyObject("fnd0WhatIfData").getModelObjectListValue();
        // Because the array is sized exactly to the list, toArray fills and returns that same
        // array, so the cast to Fnd0NameValue[] holds. An empty list yields a zero-length array,
        // and a list of 3 entries gives an array of 3 in list order.
        return (Fnd0NameValue[])list.toArray(new Fnd0NameValue[ list.size()]);
    }
    
    //---------------------- End Properties Accessor Methods ----------------------------- 
}
