package com.teamcenter.ss.webtoolkit.util.collections;

/**
 * An ordered store of named string values, readable by name or by position.
 */
public interface StringStore
{
    /**
     * Positions follow the store's order, the same order getAttrName uses.
     */
    public String getAttrValue(int iIndex);

    public String getAttrValue(String sName);

    public int getAttrCount();

    public String getAttrName(int iIndex);

    public String[] getAttrNames();

    public void setAttrValue(String sName, String sValue);
}
