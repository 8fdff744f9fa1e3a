package com.teamcenter._ss.webtoolkit.util.collections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * Title: OrderedMap.java
 * </p>
 * 
 * <p>
 * Description: This class is a map that preserves the insertion order of its names.
 * </p>
 * 
 * 
 */
public class OrderedMap implements Map<String, Object>, Serializable
{

    /**
     * Default serialization id
     */
    private static final long serialVersionUID = 1L;
    /**
     * Position -1 means "append at the end" for set.
     */
    public static final int DEFAULT_POSITION = -1;

    private ArrayList<String> list = null;
    private HashMap<String, Object> map = null;

    /**
     * Constructor.
     */
    public OrderedMap()
    {
        // Starts with room for 10 names.
        init(0x0A);
    }

    /**
     * Constructor.
     * @param iCapacity the capacity
     */
    public OrderedMap(int iCapacity)
    {
        init(iCapacity);
    }

    /**
     * Returns a shallow copy of the underlying map.
     * @return
     */
    public Map<String, Object> getMap()
    {
        // The clone has the same value references but no order: iterating it does not follow
        // insertion order.
        return (Map<String, Object>) map.clone();
    }

    /**
     * @return the size of the container
     */
    @Override
    public int size()
    {
        return list.size();
    }

    public Object getValue(int iIndex)
    {
        if (iIndex < size() && iIndex >= 0)
            return getValue(list.get(iIndex));
        else
            return null;
    }
    
    public String getName(int iIndex)
    {
        if (iIndex < size() && iIndex >= 0)
            return list.get(iIndex);
        else
            return null;
    }

    public Object getValue(String sKey)
    {
        return map.get(sKey);
    }

    /**
     * Modifies a mappings value (or adds a new mapping) and puts new mappings at the bottom of the
     * map.
     * @param sName the name to add or lookup.
     * @param oValue the value.
     */
    public void set(String sName, Object oValue)
    {
        // pass on default value of "-1" to denote last position in OrderedMap
        set(sName, oValue, DEFAULT_POSITION);
    }

    /**
     * Modifies a mappings value (or adds a new mapping).
     * 
     * @param sName
     *            the name to add or lookup.
     * @param oValue
     *            the value.
     * @param iPosition
     *            the zero-based position in the OrderedMap in which to place a new mapping; to append to the end, specify '-1'.
     */
    public void set(String sName, Object oValue, int iPosition)
    {
        // Replacing the value of an existing name keeps its position, and iPosition is ignored in
        // that case.
        if (map.containsKey(sName) == false)
        {
        	if (iPosition == DEFAULT_POSITION)
        		list.add(sName);
        	else
        		list.add(iPosition, sName);
            // list.add(iPosition, ...) throws when the position is out of range, before the map is
            // changed, so list and map stay consistent.
            map.put(sName, oValue);
        }
        else
        {
            map.put(sName, oValue);
        }
    }

    /** remove all elements from the list */
    public void unSetAll()
    {
        list.clear();
        map.clear();
    }
    
    /**
     * Removes a mapping if present.
     * @param sName
     *            name of mapping to remove
     */
    public void erase(String sName)
    {
        if (map.containsKey(sName) == true)
        {
            // indexOf searches linearly, so erase costs O(n).
            int iIndex = getIndex(sName);
            list.remove(iIndex);
            map.remove(sName);
        }
    }

    /**
     * Return the index of a given value (name) in the collection.
     * @param sName the name to lookup
     * @return the position (index) of the name.
     */
    public int getIndex(String sName)
    {
        return list.indexOf(sName);
    }

    /**
     * Returns the name of all the items in the list
     * @return the String array of all items in container
     */
    public String[] getNames()
    {
        String[] pNames = list.toArray(new String[list.size()]);
    	
        return pNames;
    }

    private void init(int iCapacity)
    {
        list = new ArrayList<String>(iCapacity);
        map = new HashMap<String, Object>(iCapacity);
    }
    
    // below here is Collections API compliance
    @Override
    public boolean isEmpty()
    {
        return (size() == 0);
    }
    
    @Override
    public void clear()
    {
        unSetAll();
    }

    @Override
    public boolean containsKey(Object key)
    {
        return map.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value)
    {
        return map.containsValue(value);
    }

    /**
     * entrySet and keySet come from the HashMap and do not follow insertion order; only values()
     * and getNames() do.
     */
    @Override
    public Set<Map.Entry<String, Object>> entrySet()
    {
        return map.entrySet();
    }

    @Override
    public Object get(Object key)
    {
        return map.get(key);
    }

    @Override
    public Set<String> keySet()
    {
        return map.keySet();
    }

    @Override
    public Object put(String key, Object value) throws UnsupportedOperationException
    {
        // Writes must go through set so the order list stays in step with the map; the standard
        // put and putAll are rejected.
        throw new UnsupportedOperationException();
    }

    @Override
    public void putAll(Map<? extends String, ? extends Object> t)
            throws UnsupportedOperationException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object remove(Object key)
    {
        Object ret = get(key);
        // The cast throws ClassCastException for a non-String key.
        erase((String)key);
        return ret;
    }

    @Override
    public Collection<Object> values()
    {
        int i = size();
        Collection<Object> coll = new ArrayList<Object>(i);
        for (int x=0; x<i; x++)
        {
            coll.add(map.get(list.get(x)));
        }
        
        return coll;
    }

}
