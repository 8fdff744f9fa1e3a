package com.teamcenter.fms.clientcache;

/**
 * A class to hold public constants used by FCC
 * 
 */

public class FCCConstants {

	// Minimum and maximum chunk size in bytes
	public static final int WAN_CHUNKSIZE_MIN_BYTES = 32768;
	/**
	 * Chunk sizes range from 32768 bytes (32 KiB) to 5242880 bytes (5 MiB).
	 */
	public static final int WAN_CHUNKSIZE_MAX_BYTES = 5242880;

	// Caller type value identifying the FCC
	public static final String WAN_FCC_CALLER_TYPE = "FCC";

	/**
	 * Holds only constants, so it is never instantiated.
	 */
	private FCCConstants() {
		// no construction
	}
}
