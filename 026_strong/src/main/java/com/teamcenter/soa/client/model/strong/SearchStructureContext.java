package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * This class represents an instance of an SearchStructureContext object
 * @see ModelObject
 */
public class SearchStructureContext extends VisStructureContext
{
    
    public SearchStructureContext(Type type, String uid)
    {
        // Passes type and uid to VisStructureContext unchanged. Properties are fetched only on
        // request.
        super(type, uid);
    }

    /**
     * Retrieves the value of the fnd0isResultStored property.
     *
     * @return the fnd0isResultStored property value.
     *
     * @throws NotLoadedException
     *          if the property, fnd0isResultStored, is not loaded
     */
    public boolean get_fnd0isResultStored() throws NotLoadedException
    {
        return getPropertyObject("fnd0isResultStored").getBoolValue();
    }

    /**
     * Retrieves the value of the fnd0scopeNames property.
     *
     * @return the fnd0scopeNames property value.
     *
     * @throws NotLoadedException
     *          if the property, fnd0scopeNames, is not loaded
     */
    public String get_fnd0scopeNames() throws NotLoadedException
    {
        // Read with getStringValue, so callers receive one String rather than an array.
        return getPropertyObject("fnd0scopeNames").getStringValue();
    }

    /**
     * Retrieves the value of the fnd0shared property.
     *
     * @return the fnd0shared property value.
     *
     * @throws NotLoadedException
     *          if the property, fnd0shared, is not loaded
     */
    public boolean get_fnd0shared() throws NotLoadedException
    {
        return getPropertyObject("fnd0shared").getBoolValue();
    }

    /**
     * Retrieves the value of the fnd0topline property.
     *
     * @return the fnd0topline property value.
     *
     * @throws NotLoadedException
     *          if the property, fnd0topline, is not loaded
     */
    public ModelObject get_fnd0topline() throws NotLoadedException
    {
        // Returned untyped, with no cast. Callers must check the type before narrowing it.
        return getPropertyObject("fnd0topline").getModelObjectValue();
    }

    /**
     * Retrieves the value of the fnd0EffectvtyGrpList property.
     *
     * @return the fnd0EffectvtyGrpList property value.
     *
     * @throws NotLoadedException
     *          if the property, fnd0EffectvtyGrpList, is not loaded
     */
    public Fnd0EffectvtyGrpRevision [] get_fnd0EffectvtyGrpList() throws NotLoadedException
    {
        // The list is copied into a typed Fnd0EffectvtyGrpRevision array on the next line.
        List<ModelObject> temp =  getPropertyObject("fnd0EffectvtyGrpList").getModelObjectListValue();
        // A non-matching element makes toArray throw ArrayStoreException. An empty list yields a
        // zero-length array.
        return temp.toArray(new Fnd0EffectvtyGrpRevision[temp.size()]);
    }
}
