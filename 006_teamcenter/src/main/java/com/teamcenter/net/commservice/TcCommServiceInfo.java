package com.teamcenter.net.commservice;

/**
 * Provides information about TcCommService version and build date, as well as an appropriate HTTP
 * `User-agent` string.
 */
public final class TcCommServiceInfo {

    private static final String VERSION = "10.1.7";
    private static final String BUILD_DATE = "20170131";

    private static final String PRODUCT = "TcCommService";

    /**
     * Built once from the constants in the form "TcCommService/<version> (bd:<build date>)", a
     * product token followed by a parenthesised comment, so it is never null.
     */
    private static final String USER_AGENT = PRODUCT + "/" + VERSION + " (bd:" + BUILD_DATE + ")";

    /**
     * Printed by main in the form "TcCommService version: <version>, build date: <build date>".
     */
    private static final String JAR_VERSION_STRING = PRODUCT + " version: " + VERSION + ", build date: " + BUILD_DATE;

    /**
     * Declared private in order to disallow instantiation.
     */
    private TcCommServiceInfo() {
    }

    /**
     * Can be invoked from the command line to see the version and build date of this library.
     * 
     * @param args <b>Not used</b>
     */
    public static void main(String[] args) {
        System.out.println(JAR_VERSION_STRING);
    }

    /**
     * @return TcCommService version. This method is guaranteed to not return {@code null}.
     */
    public static String getVersion() {
        return VERSION;
    }

    /**
     * @return TcCommService build date. This method is guaranteed to not return {@code null}.
     */
    public static String getBuildDate() {
        return BUILD_DATE;
    }

    /**
     * @return An appropriate value for the HTTP `User-agent` header. This method is guaranteed to not return
     *         {@code null}.
     */
    public static String getUserAgent() {
        return USER_AGENT;
    }
}
