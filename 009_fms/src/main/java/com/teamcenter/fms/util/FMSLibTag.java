package com.teamcenter.fms.util;

public final class FMSLibTag
{
   
   private static final String          LIBRARY_SUFFIX;
   private static       String          BACKWARD_COMPATIBILITY_SUFFIX;
   
   private static final boolean isUnix    = com.teamcenter.fms.util.RuntimeChecker.isUnix();
   private static final boolean isWindows = com.teamcenter.fms.util.RuntimeChecker.isWindows();
   
   private FMSLibTag()
   {
      throw new java.lang.Error("Cannot instatiate FMSLibTag() because it is a final class.");
   }
   
   /**
    * Runs once at class load and relies on RuntimeChecker having finished its own static
    * initialisation.
    */
   static // Set the value of LIBRARY_SUFFIX, and cater for a special case of backward compatibility.
   {
      final boolean is64bit = com.teamcenter.fms.util.RuntimeChecker.is64Bit();
      
      final String bitSuffix = java.lang.System.getProperty("client.bits.suffix");
      
      String localLibSuffix = null;
      
      // 32-bit Windows uses "v100", with "v90" as the alternate; 64-bit Windows appends "64" to
      // both.
      if ( isWindows && ! is64bit )
      {   
         localLibSuffix               = "v100";
         BACKWARD_COMPATIBILITY_SUFFIX = "v90";
      }
      else if ( isWindows && is64bit )
      {
         localLibSuffix               = "v10064";
         BACKWARD_COMPATIBILITY_SUFFIX = "v9064";
      }
      else if ( isUnix && is64bit )
      {
         localLibSuffix = "64";
         
         // No backward compatibility suffix on 64-bit Unix.
         BACKWARD_COMPATIBILITY_SUFFIX = null;
      }
      else
      {
         // Covers 32-bit Unix: an empty suffix and no alternate.
         localLibSuffix               = "";
         BACKWARD_COMPATIBILITY_SUFFIX = null;
      }
      
      // The property replaces only the main suffix; the backward compatibility suffix keeps its
      // platform value.
      if ( bitSuffix != null )
      {
         // An explicit client.bits.suffix property overrides the computed suffix
      	localLibSuffix = bitSuffix;
      }
      
      LIBRARY_SUFFIX = localLibSuffix;
   }
   
   public static String getLibSuffix()
   {
      return LIBRARY_SUFFIX;
   }
   
   /**
    * The backward compatibility suffix can be null.  If not null, it may be used
    * as an alternate to the main library suffix (LIBRARY_SUFFIX) when searching for
    * FMS library names.
    *
    * @return    Alternate backward compatible suffix for library file names, or null.
    */
   public static String getBackwardCompatibilitySuffix()
   {
      return BACKWARD_COMPATIBILITY_SUFFIX;
   }

}
