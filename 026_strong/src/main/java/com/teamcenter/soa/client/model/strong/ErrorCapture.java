/*
 * Reads one captured error record: session, cpu and traceback text plus three integer fields, each
 * fetched by property name through getPropertyObject.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class ErrorCapture extends POM_application_object
{
    /**
     * Constructor
     */
    public ErrorCapture(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_session() throws NotLoadedException
    {
        return getPropertyObject("session").getStringValue();
    }

    public int get_count() throws NotLoadedException
    {
        return getPropertyObject("count").getIntValue();
    }

    public String get_cpu() throws NotLoadedException
    {
        return getPropertyObject("cpu").getStringValue();
    }

    public int get_version() throws NotLoadedException
    {
        return getPropertyObject("version").getIntValue();
    }

    /**
     * ifail is returned as a raw int with no mapping to a message here, so callers must interpret
     * the code themselves.
     */
    public int get_ifail() throws NotLoadedException
    {
        return getPropertyObject("ifail").getIntValue();
    }

    public String get_traceback() throws NotLoadedException
    {
        return getPropertyObject("traceback").getStringValue();
    }
}
