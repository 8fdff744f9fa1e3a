/*
 * Detects the operating system, JVM vendor and data model once, at class load, and serves the
 * results as cached flags through static accessors. Static initialisers run in textual order:
 * vmVendor and osName are read first, then the detection block derives and prints the flags. Next,
 * environment variables may rewrite java.io.tmpdir and java.library.path, and last the system
 * class loader's assertion settings are cleared. FMSLibTag reads isWindows, isUnix and is64Bit to
 * pick library suffixes.
 */
package com.teamcenter.fms.util;

public final class RuntimeChecker {
	
	private static final boolean       OS_UNIX;
	private static final boolean        OS_MAC;
	private static final boolean       OS_HPUX;
	private static final boolean        OS_AIX;
	private static final boolean    OS_WINDOWS;
	private static final boolean   OS_WINDOWS_XP;
	private static final boolean   OS_WINDOWS_98;

	private static final boolean IBM_JAVA;
	private static final boolean JAVA_64BIT;
	
	private static final String vmVendor = System.getProperty("java.vm.vendor");
	private static final String osName = System.getProperty("os.name");
	private static final String dataModel;

	
   
   
	static // Work out and check which OS we are running under.
	{
		// Windows is recognised by the ";" path separator, and every other platform, Mac included,
		// counts as Unix.
		OS_WINDOWS = java.io.File.pathSeparator.equals(";");
		
		OS_UNIX = ! OS_WINDOWS;

		System.out.println("OS name is " + osName);

		// Matches only when the text appears after the first character, as in "Windows XP", where
		// "XP" sits at index 8.
		OS_WINDOWS_XP = OS_WINDOWS && osName.indexOf("XP") > 0;

		OS_WINDOWS_98 = OS_WINDOWS && osName.indexOf("98") > 0;

		OS_HPUX = osName.indexOf("HP") >= 0;

		OS_AIX = osName.indexOf("AIX") >= 0;

		OS_MAC  = osName.indexOf("Mac") >= 0;
		
		System.out.println("JVM vendor is " + vmVendor);
		IBM_JAVA = vmVendor.indexOf("IBM") >= 0;
		
		final String odm     = System.getProperty("sun.arch.data.model");
		// A missing or empty sun.arch.data.model gives "64 assumed", which contains "64", so
		// JAVA_64BIT is then true.
		dataModel = (odm == null || odm.length() <= 0) ? "64 assumed" : odm;

		System.out.println("Data model is " + dataModel);
		
		JAVA_64BIT = dataModel.indexOf("64") >= 0;
	}
	static // Set up the temporary directory and shared library path for JL library.
	{
		String javaIoTmpDir = System.getProperty("java.io.tmpdir");
		String getEnvTmp    = System.getenv("TMP");
		
		if ((null != javaIoTmpDir) && (! javaIoTmpDir.endsWith(java.io.File.separator)))
		{
			javaIoTmpDir += java.io.File.separatorChar;
		}
		
		if ((null != getEnvTmp) && (! getEnvTmp.endsWith(java.io.File.separator)))
		{
			getEnvTmp += java.io.File.separatorChar;
		}
		
		// TMP, already given a trailing separator, replaces java.io.tmpdir whenever it is set and
		// differs from the normalised property.
		if ((null == javaIoTmpDir) && (! (null == getEnvTmp)))
		{
			System.setProperty("java.io.tmpdir", getEnvTmp);
		}
		else if ((null != getEnvTmp) && (0 != getEnvTmp.compareTo(javaIoTmpDir)))
		{
			System.setProperty("java.io.tmpdir", getEnvTmp);
		}
		
		String javaLibPath = System.getProperty("java.library.path");
		String getEnvLibPath = System.getenv("JL_PATH");
		
		// JL_PATH overrides java.library.path the same way, but neither value gets a trailing
		// separator first.
		if ((null == javaLibPath) && (! (null == getEnvLibPath)))
		{
			System.setProperty("java.library.path", getEnvLibPath);
		}
		else if ((null != getEnvLibPath) && (0 != getEnvLibPath.compareTo(javaLibPath)))
		{
			System.setProperty("java.library.path", getEnvLibPath);
		}
	}
	static // Turn off all assertion status
	{
		java.lang.ClassLoader.getSystemClassLoader().clearAssertionStatus();
	}
   
   public static String hexDump(String value) {
	   if (value==null) return("<null>");
	   
	   // Returns the text, two spaces, then each char as four hex digits and a space, so "AB"
	   // gives "AB  0041 0042 ".
	   StringBuilder sb = new StringBuilder(value);
	   sb.append("  ");
	   for (int i = 0; i < value.length(); i++) {
		   sb.append(String.format("%1$04x", (short)value.charAt(i)));
		   sb.append(" ");
	   }
	   	  
	   return(sb.toString());
   }
   
   public static boolean isWindows()
   {
      return OS_WINDOWS;
   }
   
   public static boolean isWindowsXP()
   {
      return OS_WINDOWS_XP;
   }
   
   public static boolean isWindows98()
   {
      return OS_WINDOWS_98;
   }
   
   public static boolean isUnix()
   {
      return OS_UNIX;
   }
   
   public static boolean isAIX()
   {
      return OS_AIX;
   }
   
   public static boolean isHP()
   {
      return OS_HPUX;
   }
   
   public static boolean isIBMJava()
   {
      return IBM_JAVA;
   }
   
   public static boolean isMacOS()
   {
      return OS_MAC;
   }
   
   public static boolean is64Bit()
   {
      return JAVA_64BIT;
   }
   
   
   public static String configSummary()
   {
      return vmVendor + " JVM for " + osName + "-" + dataModel + ".";
   }
}
