/*
 * Presents a saved query criteria object as typed values read by property name: a class string, a
 * boolean, a reference cast to ImanQuery and three string arrays.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class SavedQueryCriteria extends POM_application_object
{
    /**
     * Constructor.
     * @param type the type for this model object
     * @param uid the UID for the model object on the server
     */
    public SavedQueryCriteria( Type type, String uid )
    {
        super( type, uid );
    }

    public String get_adhoc_query_class() throws NotLoadedException
    {
        return getPropertyObject( "adhoc_query_class" ).getStringValue();
    }

    public boolean get_hierarchical_results() throws NotLoadedException
    {
        return getPropertyObject( "hierarchical_results" ).getBoolValue();
    }

    public ImanQuery get_saved_query() throws NotLoadedException
    {
        // A referent that is not an ImanQuery fails the cast with ClassCastException.
        return (ImanQuery) getPropertyObject( "saved_query" ).getModelObjectValue();
    }

    /**
     * The names and values arrays come from separate properties, and nothing here checks that they
     * have equal length, so callers that pair them by index must check this themselves.
     */
    public String[] get_attribute_names() throws NotLoadedException
    {
        return getPropertyObject( "attribute_names" ).getStringArrayValue();
    }

    public String[] get_attribute_values() throws NotLoadedException
    {
        return getPropertyObject( "attribute_values" ).getStringArrayValue();
    }

    public String[] get_fnd0AttributeDisplayValues() throws NotLoadedException
    {
        return getPropertyObject( "fnd0AttributeDisplayValues" ).getStringArrayValue();
    }
}
