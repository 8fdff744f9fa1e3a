package com.teamcenter.fms.servercache;

import java.io.File;
import java.io.FileFilter;

/**
 * Matches regular files whose names begin with a certain prefix
 * and end with a certain suffix.
 */
public class PrefixSuffixFileFilter implements FileFilter {

	private final String initPrefix;
	private final String initSuffix;

	/**
	 * private default constructor
	 */
	private PrefixSuffixFileFilter()
	{
		throw new UnsupportedOperationException();
	}

	public PrefixSuffixFileFilter(String prefix, String suffix) {
		super();
		initPrefix = prefix;
		initSuffix = suffix;
	}

	/**
	 * Returns true if name matches prefix and suffix and is a regular file
	 */
	public boolean accept(File pathname) {
		// Directories and other non-regular entries are rejected. Both name checks are
		// case-sensitive, and a null prefix or suffix throws.
		if (pathname.isFile() &&
			pathname.getName().startsWith(initPrefix) &&
            pathname.getName().endsWith(initSuffix))
		{
			return true;
		}
		return false;
	}

}
