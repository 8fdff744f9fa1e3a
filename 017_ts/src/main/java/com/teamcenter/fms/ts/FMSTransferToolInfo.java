package com.teamcenter.fms.ts;

/**
 * Version information for the FMS transfer tool.
 */
public final class FMSTransferToolInfo
{
	/** Version number, in x.y format. */
	private static final String VERSION =
		"12.2";

	/** ISO 8601 build date, no separators but otherwise YYYYMMDD */
	private static final String BUILD_DATE =
        "20190515";

	/** Name of the product to which this version is attached */
	private static final String PRODUCT =
		"FMS-SAF";

	/** User-Agent header value, 'product/version (bd:build_date)' */
	private static final String USER_AGENT =
		PRODUCT + "/" + VERSION + " (bd:" + BUILD_DATE + ")";

	/** Class/jar version string, suitable for logging. */
	private static final String JAR_VERSION_STRING =
		"FMSTransferTool v" + VERSION + " (bd:" + BUILD_DATE + ")";

	private FMSTransferToolInfo()
    {
    }

    /**
     * Command-line invocation of this operation prints
	 * the version string used.
	*/
	public static void main(
		String[] ignoredArgs)
    {
        // Printed on every tool run, before any property or task file is read.
        System.out.println(
        	JAR_VERSION_STRING);
    }

    /**
     * Allows dynamic examination of the version of this tool.
     */
    public static String getVersion()
    {
    	return VERSION;
    }

    /**
     * Allows dynamic examination of the build date of this tool.
     */
    public static String getBuildDate()
    {
    	return BUILD_DATE;
    }

    /**
     * Suitable value for the User-Agent HTTP header.
     */
    public static String getUserAgent()
    {
        // The value is fixed when the class loads, e.g. "FMS-SAF/12.2 (bd:20190515)".
        return USER_AGENT;
    }
}
