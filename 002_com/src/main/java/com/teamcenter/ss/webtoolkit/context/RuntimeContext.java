package com.teamcenter.ss.webtoolkit.context;

import java.util.Locale;

/**
 * A scope of named values. A context may have a parent scope; its locale, when not set, is the
 * locale of the parent.
 */
public interface RuntimeContext
{
    public Object getAttrValue(String sName);

    public void setAttrValue(String sName, Object oValue);

    public RuntimeContext getParent();

    /**
     * Changing the parent also changes the locale inherited when none is set here.
     */
    public void setParent(RuntimeContext pParent);

    public Locale getLocale();

    public void setLocale(Locale pLocale);
}
