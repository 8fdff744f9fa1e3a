/*
 * Typed model class under POM_object with three readers, each fetching a Property by name. The
 * first turns a model-object list into a typed array, the second returns a string array, and the
 * third casts a single model object to Mfg0MEChangeContext. None of them catches anything, so
 * NotLoadedException and any failed cast reach the caller.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class Mfg0MESummaryDetail extends POM_object {
    public Mfg0MESummaryDetail(Type type, String uid) {
        super(type, uid);
    }

    public MEAppearancePathNode[] get_mfg0summaryScopes() throws NotLoadedException {
        Property property = getPropertyObject("mfg0summaryScopes");
        List<ModelObject> modelObjectList = property.getModelObjectListValue();
        // toArray copies the elements in list order into a new array sized to the list, so a list
        // of 3 nodes yields a length-3 array and an empty list yields a length-0 one; an element
        // that is not an MEAppearancePathNode makes toArray throw ArrayStoreException.
        return (MEAppearancePathNode[]) modelObjectList.toArray(new MEAppearancePathNode[modelObjectList.size()]);
    }

    public String[] get_mfg0summaryStatuses() throws NotLoadedException {
        Property property = getPropertyObject("mfg0summaryStatuses");
        return property.getStringArrayValue();
    }

    public Mfg0MEChangeContext get_mfg0changeContext() throws NotLoadedException {
        Property property = getPropertyObject("mfg0changeContext");
        // A null value passes through the cast unchanged, but a value of any other class throws
        // ClassCastException here.
        return (Mfg0MEChangeContext) property.getModelObjectValue();
    }
}
