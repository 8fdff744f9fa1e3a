package com.teamcenter.fms.servercache.proxy;

/**
 * Version identification for the FSC proxy.
 */
public final class FSCJavaClientProxyInfo
{
    /**
     * Hard-coded identity values; the user agent string repeats the version and build date and
     * must be kept in step with them.
     */
    private static final String VERSION = "12.2";
    private static final String BUILD_DATE = "20190515";
    private static final String PRODUCT = "FMS-FSCJavaClientProxy";
    private static final String USER_AGENT = "FMS-FSCJavaClientProxy/12.2 (bd:20190515)";
    private static final String JAR_VERSION_STRING = 
        "FSCJavaClientProxy version: "+VERSION+", build date: "+BUILD_DATE;

    private FSCJavaClientProxyInfo() { /* NOT Constructable! */ }

    
    
    /**
     * Identify the jar when invoked
     * @param ignoredArgs Ignored argument values
     */
    static public void main(String[] ignoredArgs)
    {
        System.out.println(JAR_VERSION_STRING);
    }

    /**
     * Get the proxy's version
     * @return The proxy's version
     */
    public static String getVersion() { return VERSION; }
    
    /**
     * Get the proxy's build date
     * @return The proxy's build date
     */
    public static String getBuildDate() { return BUILD_DATE; }
    
    /**
     * Get the proxy's version as the user agent
     * @return The proxy's version
     */
    public static String getUserAgent() { return USER_AGENT; }
}
