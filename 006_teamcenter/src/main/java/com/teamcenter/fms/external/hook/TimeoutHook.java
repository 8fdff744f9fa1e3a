package com.teamcenter.fms.external.hook;

import java.io.File;

/*
 * Example code for a hook that runs longer than its timeout.
 * This plugin class does not check for file existence/validity or 
 * attempt, in any way, to actually affect the source/destination files.
 *
 * This plugin class takes no arguments and does not do anything in its shutdown() method.
 */
public class TimeoutHook implements InterfaceTransactionHook
{
    // Return type:
    // int invoke(File input, File output, String guid)
    // This hook attempts to sleep longer than its timeout
    public int invoke(File sourceFile, File destFile, String guid)
    {
        System.out.println("Hook: TimeoutHook");
        System.out.println("Input sourceFile: '" + sourceFile.toString() + "'");
        System.out.println("Input destFile: '" + destFile.toString() + "'");
        System.out.println("Input guid: '" + guid + "'");

        // Intentionally sleep for 15 seconds
        try
        {
            // Sleeps 15 seconds against a 10 second timeout, so the caller's timeout handling is
            // always triggered.
            Thread.sleep( 15000 );
        }
        catch (InterruptedException e)
        {
            // Restores the interrupt flag so the caller can still see the interruption; 0 is
            // returned regardless.
            Thread.currentThread().interrupt();
        }

        return 0;
    }

    public int getTimeout()
    {
        return 10; // 10 second timeout
    }

    public void shutdown()
    {
        // This code intentionally does nothing
    }
}
