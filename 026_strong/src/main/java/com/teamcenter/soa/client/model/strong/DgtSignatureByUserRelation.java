/*
 * Reads two properties of a signature relation on top of ImanRelation: a validity flag as a
 * primitive boolean and a time as a plain String.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class DgtSignatureByUserRelation extends ImanRelation
{
    public DgtSignatureByUserRelation(Type type, String uid)
    {
        super(type, uid);
    }

    public boolean get_isSignatureValid()
        throws NotLoadedException
    {
        boolean propVal = getPropertyObject("isSignatureValid").getBoolValue();
        return propVal;
    }

    public String get_signatureTimeFromTool()
        throws NotLoadedException
    {
        // No parsing into a date happens; the string is returned as read.
        String propVal = getPropertyObject("signatureTimeFromTool").getStringValue();
        return propVal;
    }

}
