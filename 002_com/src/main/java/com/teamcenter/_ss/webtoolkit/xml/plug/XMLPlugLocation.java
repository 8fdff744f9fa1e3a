/*
 * A changeable holder of a document id and a line number, updated through set. toString gives
 * "id:line", for example "root:/app-config.xml:12", and the line is -1 until set.
 */
package com.teamcenter._ss.webtoolkit.xml.plug;

/**
 * Where in an XML document a parse event happened.
 */
public class XMLPlugLocation
{
    private String mSystemId = null;
    private int mLine = -1;

    public void set(String systemId, int line)
    {
        mSystemId = systemId;
        mLine = line;
    }

    public String getSystemId()
    {
        return mSystemId;
    }

    public int getLine()
    {
        return mLine;
    }

    public String toString()
    {
        return mSystemId + ":" + mLine;
    }
}
