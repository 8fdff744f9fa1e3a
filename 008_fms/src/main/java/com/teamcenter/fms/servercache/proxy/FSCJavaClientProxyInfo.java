/*
 * Supplies fixed product, version and build-date strings for the client proxy through static
 * getters, and prints a one-line version banner when run as a program.
 */
package com.teamcenter.fms.servercache.proxy;

public final class FSCJavaClientProxyInfo 
{

   private static final String VERSION = "12.4";
   private static final String BUILD_DATE = "20210707";
   private static final String PRODUCT = "FMS-FSCJavaClientProxy";
   /**
    * Built once at class load as product/version followed by the build date in parentheses after a
    * bd: prefix.
    */
   private static final String USER_AGENT = FSCJavaClientProxyInfo.PRODUCT +
                   "/" + FSCJavaClientProxyInfo.VERSION + " (" +
                   "bd:" + FSCJavaClientProxyInfo.BUILD_DATE + ")";   


   private static final String JAR_VERSION_STRING = 
        "FSCJavaClientProxy version: " + VERSION + ", build date: "
            + BUILD_DATE;

    @SuppressWarnings("unused")
    private FSCJavaClientProxyInfo() 
    {
        // Never instantiate
    }




    /**
     * Arguments are ignored; only the banner is printed.
     */
    public static void main (String [] ignoredArgs) 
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
