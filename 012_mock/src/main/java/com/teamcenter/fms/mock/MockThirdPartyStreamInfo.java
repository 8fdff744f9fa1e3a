/*
 * Holds the mocked vendor version and build date. The getters feed MOCK_VERSION_STRING_BASE in the
 * stream base class, which joins the two values with a dot, and main prints a combined line.
 */
package com.teamcenter.fms.mock;

/**
 * Information about the Stream Class we're mocking.
 * Included so we can control them separately
 */
public final class MockThirdPartyStreamInfo
{
    private final static String VERSION = "12.2";

    private final static String BUILD_DATE = "20190515";

    /**
     * Built once from the two constants; only main prints it.
     */
    private final static String JAR_VERSION_STRING = "MockThirdPartyDecryptingInputStream"
                                                     + " version: " + VERSION
                                                     + ", build date: " + BUILD_DATE;

    private MockThirdPartyStreamInfo()
    {
        // prevent instantiation
    }

    public static void main(String[] ignoredArgs)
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
