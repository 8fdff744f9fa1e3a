package com.teamcenter.net;

/**
 * This class provides information about the current version of the TcModelEventManager library.
 *
 *
 */
public final class TcModelEventManagerInfo {

	private static final String VERSION = "10.1.7";   
	private static final String BUILD_DATE = "20170131";
	private static final String PRODUCT = "TcModelEventManager";
	/**
	 * Gives "TcModelEventManager/10.1.7 (bd:20170131)".
	 */
	private static final String USER_AGENT = "TcModelEventManager/"+VERSION+" (bd:"+BUILD_DATE+")";
	/**
	 * Gives "TcModelEventManager version: 10.1.7, build date: 20170131", which is what main
	 * prints.
	 */
	private static final String JAR_VERSION_STRING = "TcModelEventManager version: "+VERSION+", build date: "+BUILD_DATE;

    /**
     * The Constructor.
     */
    private TcModelEventManagerInfo()
    {
    }
    
    /** 
     * Main function.  Prints the jar version information to System.out.
     */
    public static void main(String[] args)
    {
        
        System.out.println(JAR_VERSION_STRING);       
    }
    
    /**
     * Get the TcModelEventManager version number string.
     * @return the version
     */
    public static String getVersion() {
    	return VERSION;
    }
    
    /**
     * Get the build date.
     * @return the build date
     */
    public static String getBuildDate() {
    	return BUILD_DATE;
    }
    
    /**
     * Get the user agent.
     * @return the userAgent
     */
    public static String getUserAgent() {
        return USER_AGENT;
    }
}
