package com.teamcenter.fms.clientcache.proxy;

/**
 * Simple utility class for retrieving product/version/build information.
 */
public final class FCCJavaClientProxyInfo
{
    /**
     * Reported by main and getVersion(); both values are fixed at compile time.
     */
    private static final String VERSION = "10.1.7";
    private static final String BUILD_DATE = "20161013";

    /**
     * Actual static JAR version string.
     */
    private static final String JAR_VERSION_STRING = "FCCJavaClientProxy version: " + VERSION + ", build date: " + BUILD_DATE;

    /**
     * Privatized default constructor.
     */
    private FCCJavaClientProxyInfo()
    {
        // Nothing to do.
    }

    /**
     * Main method - displays just version/build info.
     * 
     * @param args
     *            Command line arguments are ignored.
     */
    public static void main(String[] args)
    {
        System.out.println(JAR_VERSION_STRING);
    }

    /**
     * Gets the simple version number for this client proxy.
     * 
     * @return java.lang.String The version number.
     */
    public static String getVersion()
    {
        return VERSION;
    }

    /**
     * Gets the build date for this client proxy.
     * 
     * @return java.lang.String The build date.
     */
    public static String getBuildDate()
    {
        return BUILD_DATE;
    }
}
