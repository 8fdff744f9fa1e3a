package com.teamcenter._ss.webtoolkit.util.collections;

import com.teamcenter.ss.webtoolkit.util.collections.StringStore;

/**
 * <p>
 * Title: BasicStringStore.java
 * </p>
 * 
 * <p>
 * Description: Basic ordered map based implementation for {@link StringStore}.
 * </p>
 * 
 */
public class BasicStringStore implements StringStore
{
    /**
     * The attribute map
     */
    private OrderedMap mMap;

    /**
     * Default constructor.
     */
    public BasicStringStore()
    {
    }

    /**
     * Constructor that specifies the default size of the hash table.
     * @param iSize the default size of the hash table.
     */
    public BasicStringStore(int iSize)
    {
        // A negative size leaves the map unallocated; it is then created lazily by the first
        // setAttrValue.
        init(iSize);
    }

    /**
     * Get the string value of the attribute at the given index.
     * @param iIndex the attribute index.
     * @return the string value.
     * 
     * @see com.teamcenter.ss.webtoolkit.util.collections.StringStore#getAttrValue(int)
     */
    @Override
    public String getAttrValue(int iIndex)
    {
        if (mMap == null)
        {
            return null;
        }
        // The cast relies on only strings being stored, which setAttrValue guarantees for this
        // class.
        return (String) mMap.getValue(iIndex);
    }

    /**
     * Get the string value of an attribute.
     * @param sName the attribute name.
     * @return the string value.
     */
    @Override
    public String getAttrValue(String sName)
    {
        if (mMap == null)
        {
            return null;
        }
        return (String) mMap.getValue(sName);
    }

    /**
     * Get the number of attributes.
     * @return the attribute count.
     */
    @Override
    public int getAttrCount()
    {
        if (mMap == null)
        {
            return 0;
        }
        return mMap.size();
    }

    /**
     * Get the name of an attribute at the given index
     * @param iIndex
     * @return the name of the attribute.
     */
    @Override
    public String getAttrName(int iIndex)
    {
        if (mMap == null)
        {
            return null;
        }
        return mMap.getName(iIndex);
    }

    /**
     * Get the attribute names.
     * @return the attribute names
     */
    @Override
    public String[] getAttrNames()
    {
        if (mMap == null)
        {
            // When nothing has been set, the result is null rather than an empty array.
            return null;
        }
        return mMap.getNames();
    }

    /**
     * Sets an attribute value.
     * @param sName the attribute name
     * @param sValue the string value.
     */
    @Override
    public void setAttrValue(String sName, String sValue)
    {
        if (mMap == null)
        {
            mMap = new OrderedMap();
        }
        mMap.set(sName, sValue);
    }

    /**
     * @param iSize the default size of the hash table.
     */
    protected void init(int iSize)
    {
        // Allocate the buffer
        if (mMap == null)
        {
            if (iSize >= 0)
            {
                mMap = new OrderedMap(iSize);
            }
        }
    }

    /**
     * Get a query string representation.
     * @return the query string rep.
     */
    @Override
    public String toString()
    {
        // Names and values are not URL-encoded, and a null value is written as "null", e.g.
        // a=1&b=null.
        StringBuffer aBuff = new StringBuffer(4097);
        int iLength = getAttrCount();
        for (int i = 0; i < iLength; i++)
        {
            if (i > 0)
            {
                aBuff.append("&");
            }
            aBuff.append(getAttrName(i));
            aBuff.append("=");
            aBuff.append(getAttrValue(i));
        }
        return aBuff.toString();
    }

}
