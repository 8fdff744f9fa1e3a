/*
 * The compare method returns zero for any two objects, ranking every pair as equal.
 */
package com.teamcenter.fms.clientcache;

public class AccessSorter
{
   public int compare(Object o1, Object o2)
   {
      return 0;
   }
}
