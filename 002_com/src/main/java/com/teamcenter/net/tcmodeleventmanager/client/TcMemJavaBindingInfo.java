package com.teamcenter.net.tcmodeleventmanager.client;

/**
 * Provides details about the version and build date of the Teamcenter Java_Bindings.jar file. Run this class as a executable JAR or as a <CODE>java</CODE> program from command line.  
 */
public final class TcMemJavaBindingInfo
{
	/** Version of the Teamcenter Java_Bindings.jar file. */
	private static final String	VERSION 		= "13.0";
    
    /** Date associated with the build of the Teamcenter Java_Bindings.jar file.*/
	private final static String	BUILD_DATE		= "20200515";
		
	/** Version of the Teamcenter Java_Bindings.jar file and the date of building the JAR file.*/
	private final static String	JAR_VERSION_STRING = "TcMemJavaBinding version: "+VERSION+", build date: "+BUILD_DATE;
	
	/** Private constructor to prevent instantiating object of this class.*/
    private TcMemJavaBindingInfo() { }

	/**
	 * The entry point for the executable JAR file.
	 * <p> 
	 * Invoke this class as a program from command line.  Prints information on the Teamcenter Java_Bindings.jar file version and build date to <CODE>System.out</CODE>.
	 *
	 * @param ignored
	 *   The command line options to the program are ignored since this program prints the version and build date unconditionally.
	 */
	public static void main (String[] ignored)
	{
		// Prints one line in the form "TcMemJavaBinding version: 13.0, build date: 20200515". The
		// text is assembled at class load from VERSION and BUILD_DATE, so editing either constant
		// changes this output too. Any arguments passed are never read.
		System.out.println(JAR_VERSION_STRING);
	}
	
	/**
	 * Provides the version of the Teamcenter Java_Bindings.jar library.
	 *
	 * @return A string containing the Teamcenter Java_Bindings.jar version number.
	 */
	public static String getVersion()
	{
		// Returns the bare version constant without the label prefix, so callers comparing
		// versions get only "13.0".
		return VERSION;
	}
	
	/**
	 * Provides the build date of the Teamcenter Java_Bindings.jar library.
	 *   
	 * @return A string containing the Teamcenter Java_Bindings.jar build date.
	 */
	public static String getBuildDate()
	{
		// Returns the date as an eight-digit string in year, month, day order, for example
		// "20200515". It is not parsed, so callers must convert it themselves.
		return BUILD_DATE;
	}
	
		
} // end of TcMemJavaBindingInfo class
