package com.teamcenter._ss.webtoolkit.util.io;

import com.teamcenter.ss.webtoolkit.util.io.InputStreamSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Gets InputStreams which are based on the root location (i.e., BASE_DIR).
 * URLs must start with "root:" and then the path relative to that directory
 * For example, "root:/src/com/teamcenter/_ss/webtoolkit/util/Component.java".
 */
public class RootInputStreamSource implements InputStreamSource
{
    /**
     * Name of the system property that holds the base directory
     */
    public static final String BASE_DIR = "BASE_DIR";

    /**
     * Constructor. Get the BASE_DIR property from System properties.
     * Defaults to /.
     */
    public RootInputStreamSource()
    {
        mBaseDir = System.getProperty(BASE_DIR);
        // With no BASE_DIR property the file system root is used.
        if (mBaseDir == null) mBaseDir = "/";
    }

    /**
     * {@inheritDoc InputStreamSource}
     */
    public InputStream getInputStream(String location) throws IOException
    {
        // Strips root:, so for example root:/src/X.java with base /opt resolves to
        // /opt/src/X.java; File joins the parent and child path.
        String path  = location.substring(InputStreamFactory.ROOT.length());
        File root = new File(mBaseDir, path);
        // Directories and missing paths are rejected alike, with both the relative and resolved
        // paths in the message.
        if (!root.exists() || !root.isFile()) throw new IOException(
                "File " + path + " not found as [" + root.toString() + "]");
        return new FileInputStream(root);
    }

    private String mBaseDir = null;

}
