package com.teamcenter.fms.util;

import com.teamcenter.fms.files.FmsFilePermission;

import java.io.File;

/**
 * A working folder of a test: the given path when it is absolute, otherwise a folder of that
 * name in the temporary folder (java.io.tmpdir). It is made when missing.
 */
public class TestDir
{
    private final File dir;

    /**
     * @param name A test (class) name, or an absolute path.
     */
    public TestDir(final String name)
    {
        final File f = new File(name);
        // A relative name goes under java.io.tmpdir; for example, "MyTest" gives tmpdir/MyTest.
        dir = f.isAbsolute() ? f : new File(System.getProperty("java.io.tmpdir"), name);
        dir.mkdirs();
    }

    /**
     * @return The path of the folder, ending with the file separator.
     */
    public String getDirName()
    {
        // Ends with the separator so callers can append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Deletes everything in the folder; the folder stays.
     */
    public void cleanDir()
    {
        FmsFilePermission.cleanDirectory(dir, false, true);
    }
}
