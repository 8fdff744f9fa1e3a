package com.teamcenter.fms.clientcache;

/**
 *  Purge idle cached entries and ensure cache sizes are in limits.
 *
 */
public interface InterfaceFCCPurgeProcess
{
  /**
   *  This method purges idle cached entries and ensures cache sizes are
   *  within limits.
   */
  void doPurgeCycle();
}
