package com.teamcenter.net;

/**
 *  Provides version information for the proxy client jar file
 *  and the USER_AGENT string for http connections.
 */
public final class TcProxyClientInfo {
	
    private static final String VERSION = "9.1";
    private static final String BUILD_DATE = "20130523";
    private static final String PRODUCT = "TcProxyClient";
    /**
     * Worked value with the constants above: "TcProxyClient/9.1 (bd:20130523)". Built once at
     * class load, so changing VERSION or BUILD_DATE changes every agent string.
     */
    private static final String USER_AGENT = (PRODUCT + "/" + VERSION + " (" + "bd:" + BUILD_DATE + ")");
    private static final String JAR_VERSION_STRING =
            "TcProxyClient version: " + VERSION + ", build date: " + BUILD_DATE;

    /**
     * Only static members; no instances are created.
     */
    private TcProxyClientInfo() {
    }

    /** Prints the version string.
     *  @param ignoredArgs String[]
     */
    public static void main(final String[] ignoredArgs) {
        System.out.println(JAR_VERSION_STRING);
    }
    
    /** Get version.
     *  @return String
     */
    public static String getVersion() {
    	return VERSION;
    }

    /** Get build date.
     *  @return String
     */
    public static String getBuildDate() {
    	return BUILD_DATE;
    }

    /** Get User Agent string.
     *  @return String
     */
    public static String getUserAgent() {
    	return USER_AGENT;
    }
}
