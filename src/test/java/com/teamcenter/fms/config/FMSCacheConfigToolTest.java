package com.teamcenter.fms.config;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The cache sizing tool prints its tables; a 1 MB cache has 64 segments of 16 KB.
 */
public class FMSCacheConfigToolTest
{
    @Test
    public void printsTablesForEachPlatform()
    {
        // Standard output is captured and restored in finally, so a failing main does not leave it
        // redirected.
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try
        {
            FMSCacheConfigTool.main(new String[0]);
        }
        finally
        {
            System.setOut(out);
        }
        final String text = printed.toString();
        // The table of each platform must be printed.
        assertTrue(text.contains("HP-UX:") && text.contains("FCC:") && text.contains("32-bit FSC:") && text.contains("64-bit FSC:"));
        // Row of the 1 MB cache: size | hash pages | file pages | segments ...
        assertTrue(text, text.matches("(?s).*\\n\\|1  \\|  \\d+  \\|  \\d+  \\|  64  \\^.*"));
    }
}
