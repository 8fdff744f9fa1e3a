package com.teamcenter.fms.clientcache.proxy;

/**
 * Information about the FCCJavaClientProxy Jar file.
 * 
 */
public final class FCCJavaClientProxyInfo {
	
	/**
	 * Holds only static constants, so no instance is ever needed.
	 */
	private FCCJavaClientProxyInfo() {
		// Block this
	}
	
	/** Prints the version string. */
	public static void main(final String[] argv) {
		System.out.println(JAR_VERSION_STRING);
	}
	
	private static final String VERSION = "11.2.2"; //$NON-NLS-1$
	private static final String BUILD_DATE = "20160411"; //$NON-NLS-1$
	/**
	 * Built once from the two constants above, so editing VERSION or BUILD_DATE also changes what
	 * main prints.
	 */
	private static final String JAR_VERSION_STRING = "FCCJavaClientProxy version: " + VERSION + ", build date: " + BUILD_DATE; //$NON-NLS-1$
	
	/**
	 * Get the version information.
	 * 
	 * @return the {@linkplain java.lang.String String} containing the version.
	 */
	public static String getVersion() {
		return VERSION;
	}
	
	/**
	 * Get the build date information.
	 * 
	 * @return the {@linkplain java.lang.String String} containing the build
	 *         date.
	 */
	public static String getBuildDate() {
		return BUILD_DATE;
	}
}
