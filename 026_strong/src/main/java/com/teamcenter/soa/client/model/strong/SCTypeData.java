package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strongly typed view of this type-data object; each getter reads one property by server name.
 */
public class SCTypeData extends POM_application_object
{
    /**
     * Constructor.
     * @param type the type for this model object
     * @param uid the UID for the model object on the server
     */
    public SCTypeData( Type type, String uid )
    {
        super( type, uid );
    }

    /**
     * A boolean property that has not been loaded throws NotLoadedException; it does not default
     * to false.
     */
    public boolean get_is_composition() throws NotLoadedException
    {
        return getPropertyObject( "is_composition" ).getBoolValue();
    }

    public boolean get_single_end_item() throws NotLoadedException
    {
        return getPropertyObject( "single_end_item" ).getBoolValue();
    }

    public String get_type_name() throws NotLoadedException
    {
        return getPropertyObject( "type_name" ).getStringValue();
    }
}
