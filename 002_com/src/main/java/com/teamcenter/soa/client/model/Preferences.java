package com.teamcenter.soa.client.model;

/**
 * Preference values an operation returned, by preference name.
 */
public interface Preferences
{
    /**
     * Pass each returned name to getPreferenceValues; an unknown name gives null.
     */
    String[] getPreferenceNames();

    /** The values of the named preference, or null. */
    String[] getPreferenceValues(String name);
}
