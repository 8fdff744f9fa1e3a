package com.teamcenter.fms.servercache.downloadmanager;

public class FileSizeHelper {

	/**
	 * Tries to parse the content range header to get the total size of the
	 * file.
	 * 
	 * @param range
	 *            the content-ranges
	 * @return the total size of the file or -1 if it can't be resolved
	 */
	public static long parseSingleContentRange(String range) {
		long ret  = -1;
		
		// A null range throws NullPointerException here rather than returning -1.
		int slashPos = range.indexOf('/');
		if(slashPos == -1) {
			//invalid content-range!
			return -1;
		}
		
		// Takes everything after the first '/', so "bytes 0-99/1234" gives 1234; a "*" total or
		// any other non-number text returns -1.
		String sizeStr = range.substring(slashPos+1);
		
		sizeStr = sizeStr.trim();
		
		try {
		    ret = Long.parseLong(sizeStr);
		} catch (NumberFormatException nfe) {
		    return -1;
		}
		
		return ret;
	}
	
}
