package com.teamcenter.fms.servercache.util;

import com.teamcenter.fms.util.ExceptionCauseFinder;

/**
 * This makes it easy to display from anywhere a stack trace to trace the path that you took in code.
 * The trace is printed to standard error.
 */
public class StackTraceLogger
{
    /**
     * Prints the call path leading here without interrupting the caller.
     */
    public static final void stackTraceLogger( String why )
    {
        try {
            // Throwing and catching captures the current stack without needing a real error.
            throw new Throwable( why );
        }
        catch ( Throwable t )
        {
            System.err.println( ExceptionCauseFinder.getStackTraceAsString( t ) );
        }
    }
}
