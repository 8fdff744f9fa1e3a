package com.teamcenter.fms.external.hook;

import java.io.File;

/*
 * Example transaction hook, similar to <code>MoveFileHook.java</code>,
 * that does not move the source file.  It only deletes an already
 * existing destination file.
 *
 * This plugin takes no arguments and does not do anything in its shutdown() method.
 */
public class DontMoveFileHook implements InterfaceTransactionHook
{
    // Return type:
    // int invoke(File input, File output, String guid)
    // The "guid" argument is only printed
    // If the destination file exists, it will be deleted
    // The source file is left untouched
    public int invoke(File sourceFile, File destFile, String guid)
    {
        // sourceFile and destFile are dereferenced here, so null arguments throw
        // NullPointerException.
        System.out.println("Hook: DontMoveFileHook");
        System.out.println("Input sourceFile: '" + sourceFile.toString() + "'");
        System.out.println("Input destFile: '" + destFile.toString() + "'");
        System.out.println("Input guid: '" + guid + "'");

        if ( destFile.exists() )
        {
            // The delete result is ignored and 0 is returned even if the destination still exists
            // afterwards.
            destFile.delete();
        }

        return 0;
    }

    public int getTimeout()
    {
        // Positive values are seconds; the failure and inputs hooks use -1 for no timeout.
        return 20; // 20 second timeout
    }

    public void shutdown()
    {
        // This code intentionally does nothing
    }
}
