/*
 * Gives typed read access to a dataset type object's properties, built from a Type and uid
 * forwarded to POM_application_object. Scalar and string-array getters read their property in one
 * step; the two tool getters instead fetch a list and copy it into a Tool array.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class DatasetType extends POM_application_object
{
    public DatasetType(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_datasettype_name()
        throws NotLoadedException
    {
        String propVal = getPropertyObject("datasettype_name").getStringValue();
        return propVal;
    }

    public DatasetType get_parent_type()
        throws NotLoadedException
    {
        // Cast to DatasetType itself; a reference of any other class raises ClassCastException,
        // and null passes through unchanged.
        com.teamcenter.soa.client.model.strong.DatasetType propVal =
            (com.teamcenter.soa.client.model.strong.DatasetType) getPropertyObject("parent_type").getModelObjectValue();
        return propVal;
    }

    public String get_description()
        throws NotLoadedException
    {
        String propVal = getPropertyObject("description").getStringValue();
        return propVal;
    }

    public int get_action_list()
        throws NotLoadedException
    {
        int propVal = getPropertyObject("action_list").getIntValue();
        return propVal;
    }

    public String[] get_named_ref_list()
        throws NotLoadedException
    {
        String[] propVals = getPropertyObject("named_ref_list").getStringArrayValue();
        return propVals;
    }

    public Tool[] get_list_of_tools()
        throws NotLoadedException
    {
        List<com.teamcenter.soa.client.model.strong.Tool> tempVals;
        tempVals = getPropertyObject("list_of_tools").getModelObjectListValue();
        com.teamcenter.soa.client.model.strong.Tool[] propVals =
            new com.teamcenter.soa.client.model.strong.Tool[tempVals.size()];
        // toArray fills and returns the presized array because its length equals the list size, so
        // a list of three tools yields that same three-slot array; an element that is not a Tool
        // would raise ArrayStoreException.
        propVals = tempVals.toArray(propVals);
        return propVals;
    }

    public Tool[] get_list_of_tools_view()
        throws NotLoadedException
    {
        List<com.teamcenter.soa.client.model.strong.Tool> tempVals;
        tempVals = getPropertyObject("list_of_tools_view").getModelObjectListValue();
        com.teamcenter.soa.client.model.strong.Tool[] propVals =
            new com.teamcenter.soa.client.model.strong.Tool[tempVals.size()];
        // Same list-to-array copy as get_list_of_tools, applied to the list_of_tools_view
        // property.
        propVals = tempVals.toArray(propVals);
        return propVals;
    }

}
