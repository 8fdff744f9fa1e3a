/*
 * Trace-link subtype exposing parameter and value lists plus a sequence number, each read by
 * property name.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Fnd0ListsParamReqments extends FND_TraceLink
{
    public Fnd0ListsParamReqments(final Type type, final String uid)
    {
        super(type, uid);
    }

    /**
     * These two property keys are written with a capital F, unlike the sequence-number key.
     */
    public String[] get_Fnd0parameter() throws NotLoadedException
    {
        return getPropertyObject("Fnd0parameter").getStringArrayValue();
    }

    public String[] get_Fnd0value() throws NotLoadedException
    {
        return getPropertyObject("Fnd0value").getStringArrayValue();
    }

    /**
     * The sequence number is read as a String, not as a number.
     */
    public String get_fnd0SequenceNumber() throws NotLoadedException
    {
        return getPropertyObject("fnd0SequenceNumber").getStringValue();
    }


}
