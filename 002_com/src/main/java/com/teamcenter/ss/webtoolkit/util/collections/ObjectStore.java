package com.teamcenter.ss.webtoolkit.util.collections;

/**
 * An ordered store of named object values, readable by name or by position.
 */
public interface ObjectStore
{
    /**
     * Positions follow the store's order, the same order getAttrName uses.
     */
    public Object getAttrValue(int iIndex);

    public Object getAttrValue(String sName);

    public int getAttrCount();

    public String getAttrName(int iIndex);

    public String[] getAttrNames();

    public void setAttrValue(String sName, Object oValue);
}
