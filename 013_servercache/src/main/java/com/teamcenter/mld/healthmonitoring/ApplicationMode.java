package com.teamcenter.mld.healthmonitoring;

/**
 * Whether an application's events are monitored.
 */
public enum ApplicationMode
{
    On, Off
}
