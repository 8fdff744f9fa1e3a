/*
 * Checks the numeric levels of Log, and that a message from a child logger is written once to the
 * file it shares with its parent. The log directory comes from the LOG_DIR_PROPERTY system
 * property while each Log is constructed. The test therefore points the property at a temporary
 * folder only around the two constructors, then restores the previous value or clears it.
 */
package com.teamcenter.mld.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Loggers of one log file: the numeric levels, and each message written once although a
 * parent logger writes to the same file.
 */
public class LogTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void levelsAndOneLinePerMessage() throws Exception
    {
        // The old value is kept so the finally block can restore it, or clear the property if it
        // was not set before.
        final String dir = System.getProperty(Log.LOG_DIR_PROPERTY);
        System.setProperty(Log.LOG_DIR_PROPERTY, tmp.getRoot().getPath());
        final Log parent;
        final Log child;
        try
        {
            parent = new Log("TEST", "logtest.log", "logtest.a");
            child = new Log("TEST", "logtest.log", "logtest.a.b");
        }
        finally
        {
            if (dir == null)
            {
                System.clearProperty(Log.LOG_DIR_PROPERTY);
            }
            else
            {
                System.setProperty(Log.LOG_DIR_PROPERTY, dir);
            }
        }
        parent.setLevel(5);
        child.setLevel(3);
        // As shown here, level 5 turns info off but leaves warn on, while level 3 turns debug on.
        assertFalse(parent.isInfo());
        assertTrue(parent.isWarn());
        assertTrue(child.isDebug());

        child.debug("child debug");
        // parent.info is below the parent's level and is not written, so the one expected line is
        // the child's debug message; a second copy through the parent logger would make two lines.
        parent.info("parent info");

        final File file = new File(child.getLocalFileFullPath());
        // The file still lies in the temporary folder although the property has already been
        // restored, so the directory is fixed when the Log is constructed.
        assertEquals(new File(tmp.getRoot(), "logtest.log").getAbsoluteFile(), file);
        final List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        assertEquals(1, lines.size());
        assertTrue(lines.get(0), lines.get(0).endsWith("logtest.a.b - child debug"));
    }
}
