/*
 * Exposes a saved search object's properties as typed values, including a reference cast to
 * SavedQueryCriteria. A caller can go from a search to its criteria object and then use that
 * object's getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class SavedSearch extends WorkspaceObject
{
    /**
     * Constructor.
     * @param type the type for this model object
     * @param uid the UID for the model object on the server
     */
    public SavedSearch( Type type, String uid )
    {
        super( type, uid );
    }

    public boolean get_shared() throws NotLoadedException
    {
        return getPropertyObject( "shared" ).getBoolValue();
    }

    public String[] get_context_objects() throws NotLoadedException
    {
        return getPropertyObject( "context_objects" ).getStringArrayValue();
    }

    /**
     * The cast fails with ClassCastException for a referent of any other type; a null reference
     * passes through.
     */
    public SavedQueryCriteria get_saved_search_criteria() throws NotLoadedException
    {
        return (SavedQueryCriteria) getPropertyObject( "saved_search_criteria" ).getModelObjectValue();
    }

    /**
     * Names and values are read from two independent properties, and their lengths are not
     * compared here.
     */
    public String[] get_savedsearch_attr_names() throws NotLoadedException
    {
        return getPropertyObject( "savedsearch_attr_names" ).getStringArrayValue();
    }

    public String[] get_savedsearch_attr_values() throws NotLoadedException
    {
        return getPropertyObject( "savedsearch_attr_values" ).getStringArrayValue();
    }

    public boolean get_savedsearch_result_type() throws NotLoadedException
    {
        return getPropertyObject( "savedsearch_result_type" ).getBoolValue();
    }

    public String get_savedsearch_adhoc_class() throws NotLoadedException
    {
        return getPropertyObject( "savedsearch_adhoc_class" ).getStringValue();
    }

    /**
     * Unlike the criteria getter, this one returns an uncast ModelObject, so the caller chooses
     * any narrower type.
     */
    public ModelObject get_savedsearch_query() throws NotLoadedException
    {
        return getPropertyObject( "savedsearch_query" ).getModelObjectValue();
    }
}
