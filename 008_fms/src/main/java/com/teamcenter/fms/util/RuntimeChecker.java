package com.teamcenter.fms.util;

import java.io.File;

/**
 * This class provides some shared utilities for identifying capabilities of the Running OS
 * and JVM 
 */
public final class RuntimeChecker 
{
    private static final boolean OS_UNIX;
    private static final boolean OS_MAC;
    private static final boolean OS_HPUX;
    private static final boolean OS_AIX;
    private static final boolean OS_WINDOWS;
    private static final boolean OS_WINDOWS_XP;

    private static final boolean OS_WINDOWS_98;
    
    private static final boolean IBM_JAVA;
    private static final boolean JAVA_64BIT;
    private static final String vmVendor = System.getProperty("java.vm.vendor");
    private static final String osName = System.getProperty("os.name");
    private static final String dataModel;

    /**
     * The user's home directory: <code>USERPROFILE</code> on Windows,
     * otherwise the <code>user.home</code> property.
     */
    private static final String userHome;

    static {
        /**
         * pathSeparator is ; only on Windows.
         */
        OS_WINDOWS = File.pathSeparator.equals(";");

        /**
         * Anything that is not Windows is treated as Unix.
         */
        OS_UNIX = !OS_WINDOWS;


        System.out.println("OS name is " +osName);

        // str.indexOf(String) returns -1 if not found.

        OS_WINDOWS_XP  = OS_WINDOWS  && (osName.indexOf("XP") > 0);
        OS_WINDOWS_98  = OS_WINDOWS  && (osName.indexOf("98") > 0);
        
        OS_HPUX = (osName.indexOf("HP") >= 0);
        OS_AIX = (osName.indexOf("AIX") >= 0);
        OS_MAC = (osName.indexOf("Mac") >= 0);
        System.out.println("JVM vendor is " +vmVendor);
        IBM_JAVA = (vmVendor.indexOf("IBM") >= 0);

        String tempDataModel = System.getProperty("sun.arch.data.model");
        
        // A JVM without this property is taken as 64-bit; the text "64 assumed" still contains
        // "64" and so sets JAVA_64BIT.
        if (tempDataModel == null || tempDataModel.length() <= 0) {
            // sun.arch.data.model property is missing; assume 64 bit.
            tempDataModel = "64 assumed";
        }
        
        dataModel = tempDataModel;
        
        System.out.println("Data model is " + dataModel);

        // JAVA_64BIT holds true if the JVM data model is 64 bit.
        JAVA_64BIT = (dataModel.indexOf("64") >= 0);
        
        String javaIoTmpDir = System.getProperty("java.io.tmpdir");
        String getEnvTmp = System.getenv("TMP");
        if (javaIoTmpDir != null && !javaIoTmpDir.endsWith(File.separator))
        {
            javaIoTmpDir = javaIoTmpDir + File.separatorChar;
        }
        
        if (getEnvTmp != null &&  !getEnvTmp.endsWith(File.separator))
        {
            getEnvTmp = getEnvTmp + File.separatorChar;
        }
        // The TMP environment variable overrides java.io.tmpdir when set.
        if(javaIoTmpDir == null && getEnvTmp != null)
        {
            System.setProperty("java.io.tmpdir", getEnvTmp);
        }
        else if (getEnvTmp != null && (getEnvTmp.compareTo(javaIoTmpDir) != 0) )
        {
            System.setProperty("java.io.tmpdir", getEnvTmp);
        }

        // And now fix the library path
        String javaLibPath = System.getProperty("java.library.path");
        String getEnvLibPath = System.getenv("JL_PATH");
    
        if (javaLibPath == null && getEnvLibPath != null)
        {
            System.setProperty("java.library.path", getEnvLibPath);
        }
        else if (getEnvLibPath != null && (getEnvLibPath.compareTo(javaLibPath) != 0) )
        {
            System.setProperty("java.library.path", getEnvLibPath);
        }
        
       //clear any assertion status that any libraries turned on.
       ClassLoader.getSystemClassLoader().clearAssertionStatus();
              
        // determine the user's home directory
        String tempUserHome = null;
        if(OS_WINDOWS) {
            tempUserHome = System.getenv("USERPROFILE");
        }
        // Falls back to user.home when USERPROFILE is unset or the platform is not Windows.
        if(tempUserHome == null) {
            tempUserHome = System.getProperty("user.home");
        }
        userHome = tempUserHome;
        
    }
    
    /**
     * simple hex dump of an 8 bit String
     * @param value the 8 bit String
     * @return a human readable hex digest
     */
    public static String hexDump(final String value) {
        String retval = "<null>";
        if(value != null) {
            final StringBuilder sb = new StringBuilder(value);
            sb.append("  ");
            for(int i = 0; i < value.length(); i++) {
                // Each char prints as four hex digits, e.g. "A" gives "0041", after the original
                // text and two spaces.
                sb.append(String.format("%1$04x", (short) value.charAt(i)));
                sb.append(" ");
            }
            retval = sb.toString();
        }
        return retval;
    }
    
    /**
     * Exported function to determine
     * if the the running process is running
     * under Windows or not.
     */
    public static boolean isWindows() {
        return OS_WINDOWS;
    }
    
    /**
     * Exported function to determine
     * if the the running process is running
     * under Windows XP or not.
     */
     public static boolean isWindowsXP() {
        return OS_WINDOWS_XP;
    }
    
     /**
      * Exported function to determine
      * if the the running process is running
      * under Windows 98 or not.
      */
     public static boolean isWindows98(){
        return OS_WINDOWS_98;
     }
    
    /**
     * Exported function to determine
     * if the the running process is running
     * under Unix ar Unix like OS. 
     */
     public static boolean isUnix() {
        return OS_UNIX;
     }

     /**
     * Exported function to determine
     * if the the running process is running
     * under AIX or not.
     */
    	public static boolean isAIX()
	{
    	  return OS_AIX;
    	}

     /**
     * Exported function to determine
     * if the the running process is running
     * under HPUX or not.
     */
	 public static boolean isHP()
	{
    	  return OS_HPUX;
    	}

     /**
      * Export function to determine if the JVM runnung
      * is an IBM JVM or not.
      */ 
     public static boolean isIBMJava() {
        return IBM_JAVA;
    }
    
    /**
     * Exported function to determine 
     * if the Operating System is Mac.
     */
    public static boolean isMacOS() {
        return OS_MAC;
    }

     /**
      * Exported function to determine 
      * if the the running OS is 64bit
      */
     public static boolean is64Bit(){
        return JAVA_64BIT;
     }

    /**
     * Summary of the runtime, usable as a logging String.
     * @return human readable description of the vendor, OS
     */
    public static String configSummary(){
        // Example: vendor, " JVM for ", OS name, "-", then the data model text, ending in a
        // period.
        return vmVendor + " JVM for " + osName + "-" + dataModel + '.';
    }

    //Exported method used to determine the Root
    //of the OS user's home directory.
    public static String getUserHome(){
      return userHome;
    }
}
