package com.teamcenter.fms.util;

/**
 * FMS Lib Tag - provides library suffixes for platforms.
 */
public final class FMSLibTag {
    private static final String LIBRARY_SUFFIX;
    /**
     * Not final because each static branch assigns it; it is null on every non-Windows platform.
     */
    private static String BACKWARD_COMPATIBILITY_SUFFIX;
    
    /**
     * Read during class initialization, so RuntimeChecker's static block runs first and may change
     * system properties.
     */
    private static final boolean isUnix =RuntimeChecker.isUnix();
    private static final boolean isWindows = RuntimeChecker.isWindows();
    
    /**
     * Private constructor to prevent instantiating this object outside of this
     * class.
     **/
    private FMSLibTag() {
        // Thrown even for reflective calls, so the class stays a holder of static values only.
        throw new Error("Cannot instatiate FMSLibTag() because it is a final class.");
    }
    
    static {
        // Determine which platform is used and set the appropriate tag suffix
        // for the lib name corresponding to its platform.
        // the runtime checker will do the same checks on the OS and bit size to determine if lib requires
        // a file suffix.
        boolean is64bit = RuntimeChecker.is64Bit();
        // The client.bits.suffix property, when set, replaces the computed library suffix, but not
        // the backward compatibility suffix.
        String bitSuffix = System.getProperty("client.bits.suffix");
        String localLibSuffix = null;//NOPMD
        
        // Set the Backward Compatibility Suffix
        // Defaults to null for non-Windows platforms
        if (isWindows) {
            if (!is64bit){
                localLibSuffix = "v150";
                BACKWARD_COMPATIBILITY_SUFFIX = "v150";
            }
            else {
                localLibSuffix = "v15064";
                BACKWARD_COMPATIBILITY_SUFFIX = "v15064";
            }
        } else if (isUnix && is64bit) {
            localLibSuffix = "64";
            BACKWARD_COMPATIBILITY_SUFFIX = null;
        } else {
            // 32-bit Unix gets an empty suffix, not null, so names can be concatenated safely.
            localLibSuffix = "";
            BACKWARD_COMPATIBILITY_SUFFIX = null;
        }
        
        if(bitSuffix != null){//to get client side suffix from system properties
            localLibSuffix = bitSuffix;
        }
        
        LIBRARY_SUFFIX = localLibSuffix;
    }

    /**
     * Get the platform specific suffix.
     *
     * @return The platform specific suffix.
     **/
    public static String getLibSuffix() {
        return LIBRARY_SUFFIX;
    }
    
    /**
     * Get the backward compatibility suffix.
     * This is only set on Windows.
     */
    public static String getBackwardCompatibilitySuffix() {
        return BACKWARD_COMPATIBILITY_SUFFIX;
    }

}
