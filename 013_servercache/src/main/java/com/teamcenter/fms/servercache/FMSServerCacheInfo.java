package com.teamcenter.fms.servercache;

/**
 * Non-instantiable class
 * Represents a declaration of the version information
 * that may be accessed at runtime.
 */
public final class FMSServerCacheInfo
{
    /**
     * Current version of FMSServerCache
     */
    private static final String VERSION = "9.1";
    
    /**
     * Build date for current jar
     */
    private static final String BUILD_DATE = "20130523";
    
    /**
     * Name of this product.  
     * It is used in the user agent string.
     */
    private static final String PRODUCT = "FMS-FSC";

    /**
     * User-agent for HTTP(S) requests.  All GETS, PUTS, etc. will identify the user's agent. 
     * <pre>
     * The user-agent field contains information about the user agent originating the request. RBNF's for the used 
     * components are specified in section 3.8. Although this is not a standard field, servers often use this information 
     * as an identifier. The user-agent MAY include an addition comment fields (enclosed in parentheses) to identify 
     * information about the product and platform of the agent.
     *         User-Agent: CERN-LineMode/2.15 libwww/2.17b3
     *         User-Agent = "User-Agent" ":" 1*( product | comment )
     *         product = token ["/" product-version]
     *         product-version = token
     *</pre>
     */
    private static final String USER_AGENT = PRODUCT + '/'
            + VERSION + " (bd:" + BUILD_DATE
            + ')';


    /**
     * The http header server-agent identifies the HTTP server. 
     */
    private static final String SERVER_AGENT = PRODUCT + "/" + VERSION + " (bd:" + BUILD_DATE + ')';

    /**
     * String containing Jar version details
     */
    private static final String JAR_VERSION_STRING = "FMSServerCache version: "
            + VERSION + ", build date: " + BUILD_DATE;

    /**
     * Prevent construction.
     */
    private FMSServerCacheInfo()
    {
        // prevent construction
    }


    /**
     * Allows this class to be accessed via the java.exe command line so that
     * a user can determine the version being used.
     * @param ignoredArgs 
     */
    public static void main( String[] ignoredArgs )
    {
        // Prints only the jar version string and ignores any arguments.
        System.out.println(JAR_VERSION_STRING);
    }

    
    /**
     * Returns the version identifier of the current build.
     * 
     * @return the version of the current build
     */
    public static String getVersion()
    {
        // A fixed compile-time value. Changing VERSION also changes the user agent, the server
        // agent and the jar version string.
        return VERSION;
    }

    /**
     * Returns the date/time at which time the build was built.
     * 
     * @return date of build
     */
    public static String getBuildDate()
    {
        // Returned as the raw constant string, not parsed into a date.
        return BUILD_DATE;
    }

    /**
     * User-agent for HTTP(S) requests.  All GETS, PUTS, etc 
     * will identify the user's agent. 
     * @return the user agentString
     */
    public static String getUserAgent()
    {
        // Built as PRODUCT/VERSION followed by the build date in parentheses, so it fits the
        // product and comment form of an HTTP User-Agent header.
        return USER_AGENT;
    }


    /**
     * The server-agent identifies the HTTP server. 
     * @return the server agent String.
     */
    public static String getServerAgent()
    {
        // Uses exactly the same text as the user agent, so both headers carry the same product,
        // version and build date.
        return SERVER_AGENT;
    }
}
