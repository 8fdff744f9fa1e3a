/*
 * Makes Level's protected constructor public, so custom named logging levels can be created.
 */
package com.teamcenter.fms.clientcache;

import java.util.logging.Level;

public class LogSubLevel extends Level
{
  static final long serialVersionUID = 1L;
  public LogSubLevel(String label, int value)
  {
    super(label, value);
  }
}
