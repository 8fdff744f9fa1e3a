package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.ModelObject;
import com.teamcenter.schemas.soa._2006_03.base.RefId;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.client.model.ClientMetaModel;
import com.teamcenter.soa.client.model.Type;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the object references of one list of a ServiceData whose types match: a name keeps
 * objects of that type and its subtypes, "!name" drops them; later names override earlier ones.
 */
public class ListFilter
{
    private final String[] mTypes;
    private final boolean mIsDeleteList;

    /**
     * @param isDeleteList true for the deleted objects, which have no data in the response and are
     *            typed from the client data model
     */
    public ListFilter(String[] types, boolean isDeleteList)
    {
        // With no types every object is dropped, since passes keeps an object only on a match.
        mTypes = types == null ? new String[0] : types;
        mIsDeleteList = isDeleteList;
    }

    /**
     * Copies the references of the input list that pass the filter to the output list and records
     * their uids in referencedUids.
     */
    public void applyFilterToList(List<RefId> input, List<RefId> output, HashMap<String, String> referencedUids,
            Map<String, ModelObject> dataObjectMap, ClientMetaModel metaModel, ClientDataModel dataModel,
            Connection connection)
    {
        for (RefId ref : input)
        {
            // The type comes from the object data of the response. Deleted objects have none, so
            // their type is taken from the client data model. With neither, type stays null and
            // the reference is dropped.
            Type type = null;
            ModelObject data = dataObjectMap.get(ref.getUid());
            if (data != null)
            {
                type = metaModel.getType(data.getType(), connection);
            }
            else if (mIsDeleteList && dataModel != null && dataModel.getObject(ref.getUid()) != null)
            {
                type = dataModel.getObject(ref.getUid()).getTypeObject();
            }
            if (passes(type))
            {
                output.add(ref);
                // Keyed by uid, so a uid seen twice is recorded once here, though output gets
                // every reference.
                referencedUids.put(ref.getUid(), ref.getUid());
            }
        }
    }

    private boolean passes(Type type)
    {
        if (type == null)
            return false;
        boolean keep = false;
        // Every name is checked and the last match decides. E.g. with {"A", "!B"} and B a subtype
        // of A, B objects are dropped and other A objects kept. With {"!B", "A"} both are kept.
        for (String name : mTypes)
        {
            boolean exclude = name.startsWith("!");
            String typeName = exclude ? name.substring(1) : name;
            if (type.isInstanceOf(typeName))
                keep = !exclude;
        }
        return keep;
    }
}
