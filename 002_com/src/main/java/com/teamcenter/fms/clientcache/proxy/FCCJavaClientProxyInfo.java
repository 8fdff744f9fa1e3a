package com.teamcenter.fms.clientcache.proxy;

/**
 * This class holds version information of the FCCJAVACLIENT used to build the FCCJavaClientProxy jar and native
 * library.  Note that the FCCJAVACLIENT used to build the files may differ from the version
 * of the other FCC libraries such as fccclient.
 */
public final class FCCJavaClientProxyInfo {
    /** Version of FCCJAVACLIENT proxy used to build the FCCJavaClientProxy jar and DLL */
    private static final String VERSION = "13.0";
    /** Build date of the build which produced FCCJavaClientProxy jar and .dll */
    private static final String BUILD_DATE = "20200515";
    /** Version string in the form of "FCCJavaClientProxy version: <version>, build date: <build date as YYYYMMDD>" */
    private static final String JAR_VERSION_STRING = "FCCJavaClientProxy version: " + VERSION +
            ", build date: " + BUILD_DATE;

    /** Private constructor to prevent unwanted instantiations */
    private FCCJavaClientProxyInfo()
    {
    }

    /** Prints version information
     * @param ignoredArgs command line args are ignored for this class
     */

    public static void main(String[] ignoredArgs)
    {
        // Prints the combined version and build date string, so running this class shows which
        // proxy build is on the classpath.
        System.out.println(JAR_VERSION_STRING);
    }

    /** Returns the version of the FCCJAVACLIENT sources used to build the FCCJavaClientProxy jar and DLL.
     * Note that the FCCJAVACLIENT version may differ from the version of the other FCC
     * libraries such as fccclient.
     *
     * @return the version of the FCCJAVACLIENT source used to build the FCCJavaClientProxy jar and DLL.
     */
    public static String getVersion()
    {
        // This is the build version of this proxy only. It can differ from the version of other
        // FCC libraries loaded alongside it.
        return VERSION;
    }

    /** Returns the build date of the FCCJavaClientProxy jar and .dll libraries.
     *
     * @return the build date of the FCCJavaClientProxy jar and .dll
     */
    public static String getBuildDate()
    {
        // Returned as an eight-digit YYYYMMDD string, not a parsed date.
        return BUILD_DATE;
    }
}
