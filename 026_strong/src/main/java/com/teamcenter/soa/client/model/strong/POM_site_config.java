package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
* This class is used to store miscellaneous configuration
* information for the site.
*/
public class POM_site_config extends POM_system_class
{
    /**
     * Each record pairs an int index with a string of data.
     */
    public POM_site_config(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The index is returned as stored, and no ordering or uniqueness is enforced here.
     */
    public int get_index() throws NotLoadedException
    {
        return getPropertyObject("index").getIntValue();
    }
    public String get_data() throws NotLoadedException
    {
        return getPropertyObject("data").getStringValue();
    }
}
