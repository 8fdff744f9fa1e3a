package com.teamcenter._ss.webtoolkit.context;

import com.teamcenter._ss.webtoolkit.util.collections.OrderedMap;
import com.teamcenter.ss.webtoolkit.context.RuntimeContext;

import java.io.Serializable;
import java.util.Locale;

/**
 * A scope of named values with an optional parent scope.
 */
public class BasicRuntimeContext implements RuntimeContext, Serializable
{
    private static final long serialVersionUID = 1L;

    private OrderedMap mAttrs = new OrderedMap();
    private RuntimeContext mParent = null;
    private Locale mLocale = null;

    public Object getAttrValue(String sName)
    {
        // Looks only in this scope, never in the parent, unlike getLocale.
        return mAttrs.getValue(sName);
    }

    public void setAttrValue(String sName, Object oValue)
    {
        mAttrs.set(sName, oValue);
    }

    /**
     * @return the names of the values, in the order they were first set.
     */
    public String[] getAttrNames()
    {
        return mAttrs.getNames();
    }

    public RuntimeContext getParent()
    {
        return mParent;
    }

    public void setParent(RuntimeContext pParent)
    {
        // A null parent makes this a root scope: its locale then falls back to the JVM default.
        mParent = pParent;
    }

    /**
     * @return the locale set here, else the parent's, else the JVM default.
     */
    public Locale getLocale()
    {
        if (mLocale != null)
            return mLocale;
        if (mParent != null)
            return mParent.getLocale();
        return Locale.getDefault();
    }

    public void setLocale(Locale pLocale)
    {
        mLocale = pLocale;
    }

    /**
     * Drops all values.
     */
    protected void clear()
    {
        // The parent and the locale are kept.
        mAttrs.clear();
    }
}
