package com.teamcenter.fms.clientcache;

// Handles a change to the FSC master hash.
public interface InterfaceHashChangeHandler
{
  /**
   * Reports whether a hash change has been handled.
   */
  boolean wasTriggered();

  /**
   * Called with the new FSC master hash value.
   */
  boolean onHashChange(String strHash);
}
