/*
 * Holds fixed identification strings: getters return the version, build date and a user agent
 * joining product, version and build date, while main prints a one-line version banner.
 */
package com.teamcenter.fms.servercache.proxy;

public final class FSCJavaClientProxyInfo
{
	private static final String VERSION = "11.2.2";
	private static final String BUILD_DATE = "20160411";
	private static final String PRODUCT = "FMS-FSCJavaClientProxy";
	private static final String USER_AGENT = PRODUCT + "/" + VERSION + " (bd:" + BUILD_DATE + ")";
	private static final String JAR_VERSION_STRING = "FSCJavaClientProxy version: " + VERSION + ", build date: " + BUILD_DATE;

	/**
	 * Private, so the class is used only through its static members.
	 */
	private FSCJavaClientProxyInfo()
	{
	}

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

	public static String getUserAgent()
	{
		return USER_AGENT;
	}
}
