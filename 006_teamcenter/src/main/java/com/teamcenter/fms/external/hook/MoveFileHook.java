package com.teamcenter.fms.external.hook;

import java.io.File;

// Example code for moving a local file to another specified path
//
// This executes the move directly in Java, as opposed to a command-line operation
//
// This plugin takes no arguments and does not do anything in its shutdown() method.

public class MoveFileHook implements InterfaceTransactionHook
{
    public int invoke(File sourceFile, File destFile, String guid)
    {
        System.out.println("Hook: MoveFileHook");
        System.out.println("Input sourceFile: '" + sourceFile + "'");
        System.out.println("Input destFile: '" + destFile + "'");
        System.out.println("Input guid: '" + guid + "'");
        
        // Checked before any file access; each failure stage returns its own negative code, -1
        // through -4.
        if (sourceFile == null || destFile == null)
        {
            return -1;
        }

        // Ensure source exists, just in case
        if ( ! sourceFile.exists() )
        {
            return -2;
        }

        // Try to delete the destination.  If NOT deleted, return an error
        if ( destFile.exists() )
        {
            // File.delete reports failure only by its return value, so existence is checked again
            // below.
            destFile.delete();

            if ( destFile.exists() )
            {
                return -3;
            }
        }

        // Finally, move the file.  Ensure outcome, or something went very wrong
        sourceFile.renameTo(destFile);

        // Success needs the source gone and the destination present; a partial copy that leaves
        // both gives -4.
        if ( sourceFile.exists() || ! destFile.exists() )
        {
            return -4;
        }
        
        return 0;
    }
    
    public int getTimeout()
    {
        return 20; // 20 second timeout
    }
    
    public void shutdown()
    {
        // This code intentionally does nothing
    }
}
