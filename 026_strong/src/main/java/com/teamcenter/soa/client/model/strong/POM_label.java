package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
* This class is used to define a label which can be 
* attached to an object in the POM.
*/
public class POM_label extends POM_object
{
    /**
     * This is a label attached to POM objects; its name and type are both strings.
     */
    public POM_label(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }
    /**
     * Type is a string here, unlike the int type on the other POM classes.
     */
    public String get_type() throws NotLoadedException
    {
        return getPropertyObject("type").getStringValue();
    }
}
