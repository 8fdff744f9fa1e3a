package com.teamcenter.fms.servercache.proxy;

/**
 * Provides version information for the Java Client CacheProxy component.
 **/
public final class FSCJavaClientProxyInfo
{

// ******************************************************************************
// ******************************* MEMBER CONSTANTS *****************************
// ******************************************************************************

  /**
   * The version of this component.
   **/
  private static final String VERSION = "13.3";

  /**
   * The date this constituent was built.
   **/
  private static final String BUILD_DATE = "20220304";

  /**
   * The name of this component.
   **/
  private static final String PRODUCT = "FMS-FSCJavaClientProxy";

  /**
   * The user agent string to identify this component when it is the initiator of an HttpClient.
   **/
  private static final String USER_AGENT = PRODUCT + "/" + VERSION + " (bd:" + BUILD_DATE + ")";

  /**
   * The version information for this component.
   **/
  private static final String JAR_VERSION_STRING = "FSCJavaClientProxy version: " + VERSION + ", build date: " + BUILD_DATE;

// ******************************************************************************
// ***************************** CONSTRUCTOR FOR THE PURPOSE OF PREVENTING INSTANTIATION
// ******************************************************************************
  private FSCJavaClientProxyInfo(){};


// ******************************************************************************
// ******************************* STATIC METHODS *******************************
// ******************************************************************************

  /**
   * Allow the Main-Class in the Jar file manifest to be this class.
   * @param ignoredArgs command-line arguments.
   **/
  public static void main(String[] ignoredArgs)
  {
    // This is run as the jar's main class and prints the version and build date.
    System.out.println(JAR_VERSION_STRING);
  }
  
  /**
   * Return the version.
   * @return version string.
   **/
  public static String getVersion()
  {
    return VERSION;
  }

  /**
   * Return the build date.
   * @return build date string, in the form yyyymmdd.
   **/
  public static String getBuildDate()
  {
    return BUILD_DATE;
  }

  /**
   * Return the user agent.
   * @return user agent string.
   **/
  public static String getUserAgent()
  {
    // The user agent takes the form product/version (bd:builddate), built once when the class
    // loads.
    return USER_AGENT;
  }

} // FSCJavaClientProxyInfo
