package com.teamcenter.net.proxy.internal;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A {@link FilenameFilter} that determines whether or not a file in the
 * configuration directory should be considered or not. It's pretty simple and
 * dumb -- an option file must end in '.default'.<BR>
 * 
 *          
 */
public class FileFilter implements FilenameFilter {
    /**
     * The check is case-sensitive, and dir is not used.
     */
    public boolean accept(File dir, String name) {
	return name.endsWith(".default");
    }
}
