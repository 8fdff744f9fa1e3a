package com.teamcenter.net;

/**
 * <p>
 * This class is used to get the current version TcServerProxy and build date.
 * </p>
 * 
 * 
 */
public final class TcServerProxyInfo
{
    /** TcServerProxy version. */
    private static final String VERSION = "11.2.2";
    /** TcServerProxy Build date. */
    private static final String BUILD_DATE = "20160411";
    /** Product name. */
    private static final String PRODUCT = "TcServerProxy";
    /** User-Agent header */
    private static final String USER_AGENT = PRODUCT + "/" + VERSION + " (bd:" + BUILD_DATE + ")";
    /**
     * Version string printed by main.
     */
    private static final String JAR_VERSION_STRING = "TcServerProxy version: " + VERSION
            + ", build date: " + BUILD_DATE;

    /** Private constructor. */
    private TcServerProxyInfo()
    {
    }

    /**
     * 
     * Prints the version and build date.
     * <br>
     * 
     * @param args String[] (ignored)
     */
    public static void main(String[] args)
    {
        // The version and build date are fixed constants, so the output changes only when the
        // source is rebuilt.
        System.out.println(JAR_VERSION_STRING);
    }

    /** 
     * Return the current TcServerProxy version.
     * 
     * @return String 
     */
    public static String getVersion()
    {
        return VERSION;
    }

    /** 
     * Return the current TcServerProxy build date.
     * 
     * @return String 
     */
    public static String getBuildDate()
    {
        return BUILD_DATE;
    }

    /** 
     * Return the User-Agent value.
     * 
     * @return String 
     */
    public static String getUserAgent()
    {
        return USER_AGENT;
    }

}
