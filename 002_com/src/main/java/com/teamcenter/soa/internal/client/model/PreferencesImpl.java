/*
 * Stores preference values by name in a LinkedHashMap, so getPreferenceNames lists names in the
 * order they were first put. A repeated put replaces the values but keeps the name's position.
 * getPreferenceValues returns a clone, or null for an unknown name.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.Preferences;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Preference values by name.
 */
public class PreferencesImpl implements Preferences
{
    private final Map<String, String[]> mValues = new LinkedHashMap<String, String[]>();

    public void put(String name, String[] values)
    {
        mValues.put(name, values);
    }

    @Override
    public String[] getPreferenceNames()
    {
        return mValues.keySet().toArray(new String[mValues.size()]);
    }

    @Override
    public String[] getPreferenceValues(String name)
    {
        String[] values = mValues.get(name);
        return values == null ? null : values.clone();
    }
}
