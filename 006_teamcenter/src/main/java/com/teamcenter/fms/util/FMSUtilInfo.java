package com.teamcenter.fms.util;

/**
 * Information related to FMS Util library
 * 
 */
public final class FMSUtilInfo
{
    private static final String VERSION = "13.2"; //$NON-NLS-1$
    
    private static final String BUILD_DATE = "20210311"; //$NON-NLS-1$
    
    /**
     * Built once from the constants above; it is the only text main prints.
     */
    private static final String JAR_VERSION_STRING = "FMSUtil version: " + VERSION + ", build date: " + BUILD_DATE ; //$NON-NLS-1$ //$NON-NLS-2$
           

    /**
     * Private so the class cannot be instantiated; it holds only static information.
     */
    private FMSUtilInfo()
    {
        // this is just an information class
    }

   /** 
     * Prints out jar file version.
     * 
     * @param args       ignored
     */
    public static void main(String[] args)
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
    
}
