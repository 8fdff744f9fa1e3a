package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Stores recent used argument values for a function.
 *
 **/
public class Fnd0OARFunctionArgValue extends RuntimeBusinessObject
{
    /**
     * Runtime business object; the constructor only forwards type and uid.
     */
    public Fnd0OARFunctionArgValue(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * OAR argument values
     * @return String[]
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String[] get_fnd0OARArgumentValues() throws NotLoadedException
    {
        // Returns an array of strings; the order of the values is the one the server stores.
        return getPropertyObject("fnd0OARArgumentValues").getStringArrayValue();        
    }

}
