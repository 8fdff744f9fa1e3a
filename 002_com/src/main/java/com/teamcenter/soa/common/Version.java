package com.teamcenter.soa.common;

import java.util.StringTokenizer;

/**
 * A comparable version object.
 *
 */
public class Version 
{

	/**
	 * The version and branch number of the client jar 
	 */
	 public static String TEAMCENTER_VERSION_LABLEL = "P13000.1.0.20200626.00";

	/**
	 * The version of the client jar without any additional jar specifiers.
	 */
	public static String TEAMCENTER_VERSION = "13000.1.0";
	
    final public int major;
    final public int minor;
    final public int maintenance;
    final public int phase;
        
        public Version(int maj, int min, int maint) {
            major = maj;
            minor = min;
            maintenance = maint;
            phase = 0;
        }
        
        public Version(String versionStr) {
            if (versionStr.length() > 0) {
                // 'P', 'V' and '.' are all delimiters, so "P13000.1.0.20200626.00" gives the
                // tokens 13000, 1, 0, 20200626, 00. Fewer than three tokens, or a non-numeric one,
                // throws.
                StringTokenizer tok = new StringTokenizer(versionStr,"PV.");

                major = Integer.parseInt(tok.nextToken());
                minor = Integer.parseInt(tok.nextToken());
                int maint = Integer.parseInt(tok.nextToken());
                int phase = 0;
                if (tok.hasMoreTokens()) {
                   String phaseToken = tok.nextToken();
                   // A fourth token counts only when it holds '_', so the label above parses with
                   // phase 0.
                   if (phaseToken.contains("_")) {
                   	    String phaseStr = phaseToken.split("_")[0];
                   	    // From 11000.2.4 on, the part before '_' is the phase: "11000.2.4.3_x"
                   	    // gives phase 3. Earlier versions take its first character as the
                   	    // maintenance number instead: "10000.1.0.52_x" gives maintenance 5.
                   	    if (major > 11000 || (major == 11000 && minor == 2 && maint >= 4))
                   	    {
                   	        phase = Integer.parseInt(phaseStr);
                   	    }
                   	    else
                   	    {
                   	    	maint = Integer.parseInt(phaseStr.substring(0, 1));
                   	    }
                	}
                }
                maintenance = maint;
                this.phase = phase;
            } else {
                // An empty string stands for 2005.1.0.
                major = 2005;
                minor = 1;
                maintenance = 0;
                phase = 0;
            }
        }
        
        @Override
           public boolean equals(Object obj) {
        	   if (obj instanceof Version == false)
        		   return false;
           Version ver = (Version)obj;
           if (compareTo(ver)==0)
                   return true;
           return false;
        }
        
        @Override
           public int hashCode() {
           return major + minor + maintenance + phase;
        }
        
        public int compareTo(Version ver) {
           // The size of the result marks the most significant differing field: ±4 major, ±3
           // minor, ±2 maintenance, ±1 phase.
           if (major > ver.major)
              return 4;
           else if (major < ver.major)
              return -4;
           else {
              if (minor > ver.minor)
                 return 3;
              else if (minor < ver.minor)
                 return -3;
              else {
                 if (maintenance > ver.maintenance)
                    return 2;
                 else if (maintenance < ver.maintenance)
                    return -2;
                 else {
                    if (phase > ver.phase)
                       return 1;
                    else if (phase < ver.phase)
                       return -1;
                 }
              }
           }
           return 0;
        }

        @Override
           public String toString() {
            // A zero phase is left out, so 13000.1.0 prints with three parts.
            if (phase > 0)
               return String.valueOf(major) + "." + String.valueOf(minor) + "." + String.valueOf(maintenance) + "." + String.valueOf(phase);
            return String.valueOf(major) + "." + String.valueOf(minor) + "." + String.valueOf(maintenance);
        }

     
}
