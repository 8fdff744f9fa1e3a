package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Strongly typed view of this info object; getters need their properties loaded.
 */
public class SFRInfo extends POM_object
{
    /**
     * Constructor.
     * @param type the type for this model object
     * @param uid the UID for the model object on the server
     */
    public SFRInfo( Type type, String uid )
    {
        super( type, uid );
    }

    public String get_backup_label() throws NotLoadedException
    {
        return getPropertyObject( "backup_label" ).getStringValue();
    }

    public Calendar get_backup_time_stamp() throws NotLoadedException
    {
        // Returns the server's timestamp as a Calendar; time-zone handling is left to the property
        // layer.
        return getPropertyObject( "backup_time_stamp" ).getCalendarValue();
    }
}
