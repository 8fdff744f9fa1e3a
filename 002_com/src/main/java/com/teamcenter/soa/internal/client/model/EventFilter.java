/*
 * Filters a server response so that only the wanted objects are kept. Five list filters each copy
 * their part of the plain, created, updated, child-changed and deleted lists into a new
 * ServiceData, and all five share one map of referenced uids. The data objects are then pruned to
 * the uids in that map plus every object reachable from them through reference properties. The
 * order in applyFilter matters: the pruning reads the map only after all five passes have filled
 * it in.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.ModelObject;
import com.teamcenter.schemas.soa._2006_03.base.Property;
import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.schemas.soa._2006_03.base.ServiceData;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.client.model.ClientMetaModel;
import com.teamcenter.soa.client.model.Type;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventFilter
{
    private ListFilter mPlainFilter = null;
    private ListFilter mCreateFilter = null;
    private ListFilter mChangeFilter = null;
    private ListFilter mChildFilter = null;
    private ListFilter mDeleteFilter = null;

    public EventFilter(String[] plainTypes, String[] createTypes, String[] changeTypes, String[] childChangeTypes,
            String[] deleteTypes)
    {
        mPlainFilter = new ListFilter(plainTypes, false);
        mCreateFilter = new ListFilter(createTypes, false);
        mChangeFilter = new ListFilter(changeTypes, false);
        mChildFilter = new ListFilter(childChangeTypes, false);
        // Only the delete filter is built with true, and it is also the only pass later given the
        // client data model.
        mDeleteFilter = new ListFilter(deleteTypes, true);
    }

    public ServiceData applyFilter(ServiceData sData, ClientMetaModel metaModel, ClientDataModel dataModel,
            Connection connection)
    {
        // A null response yields null, not an empty ServiceData.
        if (sData == null)
            return null;

        ServiceData filteredServiceData = new ServiceData();
        Map<String, ModelObject> dataObjectMap = new HashMap<String, ModelObject>();

        List<ModelObject> allDataObjects = sData.getDataObjects();

        // Keyed by uid, so if the response repeats a uid the last object wins. The map lets the
        // reference walk look up a child object by uid.
        for (ModelObject modObj : allDataObjects)
            dataObjectMap.put(modObj.getUid(), modObj);

        // Save the uids of references that need to be kept
        HashMap<String, String> referencedUids = new HashMap<String, String>();

        // Iterate through all the lists processing the objects
        mPlainFilter.applyFilterToList(sData.getPlainObjs(), filteredServiceData.getPlainObjs(), referencedUids,
                dataObjectMap, metaModel, null, connection);
        mCreateFilter.applyFilterToList(sData.getCreatedObjs(), filteredServiceData.getCreatedObjs(), referencedUids,
                dataObjectMap, metaModel, null, connection);
        mChangeFilter.applyFilterToList(sData.getUpdatedObjs(), filteredServiceData.getUpdatedObjs(), referencedUids,
                dataObjectMap, metaModel, null, connection);
        mChildFilter.applyFilterToList(sData.getChildChangeObjs(), filteredServiceData.getChildChangeObjs(),
                referencedUids, dataObjectMap, metaModel, null, connection);
        // The other four passes get null in place of the data model.
        mDeleteFilter.applyFilterToList(sData.getDeletedObjs(), filteredServiceData.getDeletedObjs(), referencedUids,
                dataObjectMap, metaModel, dataModel, connection);

        // Remove references that are not used by the filtered Set
        removeUnreferencedObjects(allDataObjects, filteredServiceData.getDataObjects(), referencedUids, dataObjectMap,
                metaModel, connection);

        return filteredServiceData;
    }

    private static void removeUnreferencedObjects(List<ModelObject> allObjs, List<ModelObject> unReferencedObjs,
            HashMap<String, String> referencedUids, Map<String, ModelObject> dataObjectMap, ClientMetaModel metaModel,
            Connection connection)
    {
        // Clear the output list to avoid duplicate entries
        unReferencedObjs.clear();

        // With no data objects, or no uid recorded by the passes, the output data object list
        // stays empty.
        if (allObjs == null || allObjs.isEmpty() || referencedUids == null || referencedUids.isEmpty())
        {
            // No referenced objects
        }
        else
        {
            // Mark all the objects that are referenced by the kept objects
            for (ModelObject modObj : allObjs)
            {
                // This loop grows referencedUids while it runs. An object marked by an earlier
                // walk still matches when the loop reaches it and is walked again, which adds
                // nothing because its children are already marked.
                if (referencedUids.containsKey(modObj.getUid()))
                {
                    keepReferencedObject(modObj, referencedUids, dataObjectMap, metaModel, connection);
                }
            }

            // Keep only the referenced objects
            for (ModelObject modObj : allObjs)
            {
                // Kept objects are copied in the response's order, not in the order they were
                // discovered.
                if (referencedUids.containsKey(modObj.getUid()))
                {
                    unReferencedObjs.add(modObj);
                }
            }
        }
    }

    private static void keepReferencedObject(ModelObject currObjProps, HashMap<String, String> referencedUids,
            Map<String, ModelObject> dataObjectMap, ClientMetaModel metaModel, Connection connection)
    {
        List<Property> props = currObjProps.getProperties();

        Type clientObjType = metaModel.getType(currObjProps.getType(), connection);

        for (Property p : props)
        {
            // Codes 9, 10, 11, 13 and 14 are the same server types that parseLovValue resolves to
            // model objects, so only properties holding references are followed.
            int serverType = clientObjType.getPropDesc(p.getName()).getServerType();
            // Only properties that reference objects
            if (serverType == 9 || serverType == 10 || serverType == 11 || serverType == 13 || serverType == 14)
            {
                // Get all the values for the property, see if there are any child objects
                List<PropertyValue> propValues = p.getValues();
                for (PropertyValue value : propValues)
                {
                    String uid = value.getValue();
                    if (uid != null && uid.length() != 0)
                    {
                        // A referenced uid whose object is missing from the response's data
                        // objects is skipped, so it never enters referencedUids or the output.
                        ModelObject childObject = dataObjectMap.get(uid);
                        if (childObject == null || referencedUids.containsKey(uid))
                        {
                            // The object was not returned in the response, or it
                            // has been referenced previously, so skip processing
                            continue;
                        }

                        // Add the uid to the referenced uids
                        referencedUids.put(uid, uid);

                        // Recursively add all of the referenced objects
                        keepReferencedObject(childObject, referencedUids, dataObjectMap, metaModel, connection);
                    }
                }
            }
        }

    }

}
