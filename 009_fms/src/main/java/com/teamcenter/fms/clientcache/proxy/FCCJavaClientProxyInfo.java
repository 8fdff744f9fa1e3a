/*
 * Holds this library's version and build date, returns each through a getter, and prints both as
 * one line when run as a program.
 */
package com.teamcenter.fms.clientcache.proxy;

public final class FCCJavaClientProxyInfo 
{
    private static final  String VERSION = "10.1";
    private static final  String BUILD_DATE = "20141124";
    private static final String  JAR_VERSION_STRING = "FCCJavaClientProxy version: " + VERSION + ", build date: " + BUILD_DATE;
    private FCCJavaClientProxyInfo() { }
    
    public static void main(String[] args) 
    {
        System.out.println(JAR_VERSION_STRING);
    }
    
    public static String getVersion()
    {
        return VERSION;
    }
    
    public static String getBuildDate()
    {
        return BUILD_DATE;
    }
}
