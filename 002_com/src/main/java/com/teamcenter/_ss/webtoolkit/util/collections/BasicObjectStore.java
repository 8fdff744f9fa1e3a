package com.teamcenter._ss.webtoolkit.util.collections;

import com.teamcenter.ss.webtoolkit.util.collections.ObjectStore;

/**
 * <p>
 * Title: BasicObjectStore.java
 * </p>
 * 
 * <p>
 * Basic ordered map based implementation for {@link ObjectStore}.
 * </p>
 * 
 */
public class BasicObjectStore implements ObjectStore
{
    /**
     * The attribute map
     */
    private OrderedMap mMap;

    /**
     * Default constructor.
     */
    public BasicObjectStore()
    {
    }

    /**
     * Constructor that specifies the default size of the hash table.
     * @param iSize the default size of the hash table.
     */
    public BasicObjectStore(int iSize)
    {
        // A negative size leaves the map unallocated; it is then created lazily by the first
        // setAttrValue.
        init(iSize);
    }

    /**
     * Get the object by index.
     * @param iIndex the index of the object.
     * @return the object, or null if not present.
     */
    @Override
    public Object getAttrValue(int iIndex)
    {
        if (mMap == null)
        {
            return null;
        }
        return mMap.getValue(iIndex);
    }

    /**
     * Get the value of an attribute.
     * @param sName the object name.
     * @return the value.
     */
    @Override
    public Object getAttrValue(String sName)
    {
        if (mMap == null)
        {
            return null;
        }
        return mMap.getValue(sName);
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
     * Sets an object attribute.
     * @param sName the attribute name
     * @param oValue the value.
     */
    @Override
    public void setAttrValue(String sName, Object oValue)
    {
        if (mMap == null)
        {
            // The map is created lazily, so a store that was never written costs no map, and every
            // reader must handle a null map.
            mMap = new OrderedMap();
        }
        mMap.set(sName, oValue);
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

}
