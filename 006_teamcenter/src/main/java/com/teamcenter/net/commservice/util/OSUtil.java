package com.teamcenter.net.commservice.util;

import java.util.Locale;

public final class OSUtil {

	public enum WinOSType {UnSupported, WinNT, WinVista, Win7, Windows, Win2008};
	
	private OSUtil() {
		// never construct
	}
	
	/**
	 * Checks run in order and the first match wins, so any name containing "nt" is classed as
	 * WinNT before later checks apply.
	 */
	public static WinOSType determineWinOS() {
		WinOSType type = WinOSType.UnSupported;
		
        // Lower-cased so every substring match below ignores case.
        String opSystem = System.getProperty("os.name").toLowerCase(Locale.getDefault());
    	if (opSystem.indexOf("nt") > -1 ||
    			opSystem.indexOf("windows 2000") > -1 || 
    			opSystem.indexOf("windows xp") > -1 ||
    			opSystem.indexOf("windows 2003") > -1) {
    		type = WinOSType.WinNT;
    	}
    	else if (opSystem.indexOf("vista") > -1) {
    		type = WinOSType.WinVista;
    	}
    	else if (opSystem.indexOf("windows 7") > -1) {
    		type = WinOSType.Win7;
    	}
    	else if (opSystem.indexOf("windows server 2008") > -1) {
    		type = WinOSType.Win2008;
    	}
    	
    	return type;
	}

	/**
	 * Determine if client OS is Windows or not
	 * @return true if Windows OS is detected
	 */
	public static boolean isWindowsOS() {
		String os = System.getProperty("os.name").toLowerCase(Locale.getDefault());

		if ((os != null) && (os.startsWith("windows"))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Determine if client OS is Mac OS X
	 *
	 * @return true if Mac OS X is detected
	 */
	public static boolean isMacOS() {
		String os = System.getProperty("os.name").toLowerCase(Locale.getDefault());

		if ((os != null) && (os.startsWith("mac"))) {
			return true;
		} else {
			return false;
		}
	}
}
