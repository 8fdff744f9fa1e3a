package com.teamcenter.fms.external.hook;

import java.io.File;

/*
 * Example transaction hook that always fails.
 * This plugin class does not check for file existence/validity or 
 * attempt, in any way, to actually affect the source/destination files.
 *
 * This plugin takes no arguments and does not do anything in its shutdown() method.
 */
public class FailureHook implements InterfaceTransactionHook
{
    // Return type:
    // int invoke(File input, File output, String guid)
    // This doesn't do anything other than print debug output
    // It intentionally fails
    public int invoke(File sourceFile, File destFile, String guid)
    {
        // Nothing is checked or changed; only the fixed -1 result matters to the caller.
        System.out.println("Hook: FailureHook");
        System.out.println("Input sourceFile: '" + sourceFile.toString() + "'");
        System.out.println("Input destFile: '" + destFile.toString() + "'");
        System.out.println("Input guid: '" + guid + "'");
        
        // A negative return reports the hook as failed.
        return -1;
    }

    public int getTimeout()
    {
        // -1 means no timeout, unlike the positive second counts used by the other hooks.
        return -1; // No timeout
    }

    public void shutdown()
    {
        // This code intentionally does nothing
    }
}
