/*
 * Accepts a directory entry when its file name contains the configured tag anywhere as a
 * case-sensitive substring.
 */
package com.teamcenter.fms.clientcache.config;

import java.io.File;
import java.io.FilenameFilter;

class DLPLibraryFilter implements FilenameFilter 
{
	final String filenameTag;

	DLPLibraryFilter(String tag)
	{
		this.filenameTag = tag;
	}

	@Override
	public boolean accept(File dir, String name) {
		return name.contains(filenameTag);
	}
}
