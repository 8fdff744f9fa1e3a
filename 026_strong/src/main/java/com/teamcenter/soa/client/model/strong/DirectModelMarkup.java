/*
 * Extends Dataset with one getter that reads the Session property as a ModelObject array;
 * NotLoadedException is left to the caller.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class DirectModelMarkup extends Dataset
{
    public DirectModelMarkup(Type type, String uid)
    {
        super(type, uid);
    }

    public ModelObject[] get_Session()
        throws NotLoadedException
    {
        ModelObject[] propVals = getPropertyObject("Session").getModelObjectArrayValue();
        return propVals;
    }

}
