/*
 * Adds to DataType a single string property, declarationHeader, read by name through
 * getPropertyObject with NotLoadedException declared.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class ExternalDataType extends DataType
{
    /**
     * Constructor
     */
    public ExternalDataType(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_declarationHeader() throws NotLoadedException
    {
        return getPropertyObject("declarationHeader").getStringValue();
    }
}
