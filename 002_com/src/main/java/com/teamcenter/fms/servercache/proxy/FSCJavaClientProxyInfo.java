/*
 * Holds fixed version, build-date and product strings, exposes them through static getters and a
 * combined user-agent string, and prints a summary from main.
 */
package com.teamcenter.fms.servercache.proxy;

/**
 * This class exists solely to report version information.
 */
public final class FSCJavaClientProxyInfo
{

    private static final String VERSION = "13.0";
    private static final String BUILD_DATE = "20200515";

    private static final String PRODUCT = "FMS-FSCJavaClientProxy";
    /**
     * Built once in the form product/version (bd:build date).
     */
    private static final String USER_AGENT = PRODUCT + "/" + VERSION + " (bd:" + BUILD_DATE + ")";

    private final static String JAR_VERSION_STRING = "FSCJavaClientProxy version: " + VERSION + ", build date: " + BUILD_DATE;


    private FSCJavaClientProxyInfo()
    {
        //never instantiated
    }


    @SuppressWarnings("unused")
    public static void main(final String[] ignoredArgs)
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
