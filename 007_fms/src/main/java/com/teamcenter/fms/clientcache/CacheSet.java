/*
 * An empty public class that declares no fields, methods or constructors of its own.
 */
package com.teamcenter.fms.clientcache;

public class CacheSet 
{
}
