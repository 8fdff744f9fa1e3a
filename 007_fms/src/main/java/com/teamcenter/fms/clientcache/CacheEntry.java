/*
 * The private constructor throws an Error whenever it runs, so construction through it always
 * fails.
 */
package com.teamcenter.fms.clientcache;

public final class CacheEntry 
{
   private CacheEntry() 
   {
        throw new Error ( "Cannot instatiate CacheEntry() without required parameters");
   }
}
