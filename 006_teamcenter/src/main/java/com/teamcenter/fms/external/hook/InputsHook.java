package com.teamcenter.fms.external.hook;

import java.io.File;

/*
 * Example code for what to expect from this API's arguments.
 * This plugin class does not check for file existence/validity or 
 * attempt, in any way, to actually affect the source/destination files.
 *
 * This plugin takes no arguments and does not do anything in its shutdown() method.
 */
public class InputsHook implements InterfaceTransactionHook
{
    // Return type:
    // int invoke(File input, File output, String guid)
    // The input and output arguments are only printed
    // The return value depends on the guid argument
    // For any other inputs, 0 is returned
    public int invoke(File sourceFile, File destFile, String guid)
    {
        // Null file arguments throw here before the guid is examined, and a null guid throws at
        // the first equals.
        System.out.println("Hook: InputsHook");
        System.out.println("Input sourceFile: '" + sourceFile.toString() + "'");
        System.out.println("Input destFile: '" + destFile.toString() + "'");
        System.out.println("Input guid: '" + guid + "'");

        // Return value depends on guid
        if ( guid.equals("Zero") )
        {
            return 0;
        }

        if ( guid.equals("One") )
        {
            return 1;
        }

        if ( guid.equals("Two") )
        {
            return 2;
        }

        if ( guid.equals("Negative") )
        {
            return -100;
        }

        // Two literal guids map to -1 and -2, so specific tickets can drive failure codes;
        // matching is exact and case sensitive.
        if ( guid.equals("ee000000000000540638cba72ef3f265") )
        {
            return -1;
        }

        if ( guid.equals("ee00000000000054ab3763016a2da24b") )
        {
            return -2;
        }

        // Any guid not listed falls through to success.
        return 0;
    }

    public int getTimeout()
    {
        return -1; // No timeout
    }

    public void shutdown()
    {
        // This code intentionally does nothing
    }
}
