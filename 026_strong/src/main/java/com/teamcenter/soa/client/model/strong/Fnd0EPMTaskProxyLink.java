/*
 * Proxy-link subtype that reads two strings, an int state and a due date, each by a fixed key.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

public class Fnd0EPMTaskProxyLink extends ProxyLink
{
    public Fnd0EPMTaskProxyLink(Type poType, String uid)
    {
        super(poType, uid);
    }
    public String get_fnd0Comments() throws NotLoadedException{
        return getPropertyObject("fnd0Comments").getStringValue();
    }
    public String get_fnd0Result() throws NotLoadedException{
        return getPropertyObject("fnd0Result").getStringValue();
    }
    /**
     * The state is returned as a raw int, and this class defines no constants for its values.
     */
    public int get_fnd0State() throws NotLoadedException{
        return getPropertyObject("fnd0State").getIntValue();
    }
    public Calendar get_fnd0DueDate() throws NotLoadedException{
        return getPropertyObject("fnd0DueDate").getCalendarValue();
    }
}
