/*
 * Holds this component's fixed version, build date and product name, and derives from them the
 * HTTP user agent set by setSystemProperties and a version line printed by main. checkJarVersions
 * compares the version and date against the other components' info classes.
 */
package com.teamcenter.fms.clientcache;

public final class FMSClientCacheInfo
{
    private static final String VERSION = "11.1";
    private static final String BUILD_DATE = "20150712";
    private static final String PRODUCT = "FMS-FCC";
    private static final String USER_AGENT = PRODUCT + "/" + VERSION + " (bd:" + BUILD_DATE + ")";
    private static final String JAR_VERSION_STRING = "FMSClientCache version: " + VERSION
        + ", build date: " + BUILD_DATE;

    private FMSClientCacheInfo()
    {
        /* Hidden constructor - do not instantiate this class. */
    }

    public static void main (String[] ignoredArgs)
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

    public static String getUserAgent()
    {
        return USER_AGENT;
    }
}
