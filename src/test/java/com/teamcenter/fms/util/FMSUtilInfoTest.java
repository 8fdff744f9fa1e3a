/*
 * Captures what FMSUtilInfo.main prints by swapping System.out for an in-memory buffer, then
 * checks that the output is a dotted numeric version followed by an eight-digit build date.
 */
package com.teamcenter.fms.util;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The FMS util version printer.
 */
public class FMSUtilInfoTest
{
    @Test
    public void printsVersionAndBuildDate()
    {
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try
        {
            FMSUtilInfo.main(new String[0]);
        }
        finally
        {
            // Restoring in finally keeps an exception from main from leaving System.out redirected
            // for the tests that follow.
            System.setOut(out);
        }
        final String line = printed.toString().trim();
        // trim removes the trailing newline, and matches must cover the whole text, so the output
        // has to be exactly this one line.
        assertTrue(line, line.matches("FMSUtil version: \\d+(\\.\\d+)*, build date: \\d{8}"));
    }
}
