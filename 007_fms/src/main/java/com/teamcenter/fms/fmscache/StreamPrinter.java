package com.teamcenter.fms.fmscache;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;

/*
 * Thread to print 'source' stream into 'sink' stream.
 */
class StreamPrinter implements Runnable {

    final FMSCacheCrashCorruptionTest owner;
    final InputStream stream;
    final String name;

    /*
     * Constructor
     * 
     * @param test	FMSCache utility calling printer.
     * @param inputStream	'Source' InputStream to write to 'sink' stream.
     * @param shortName	Identifier for Stream in logs.
     */
    StreamPrinter( FMSCacheCrashCorruptionTest test,
                   InputStream inputStream,
                   String shortName ) {
        owner = test;
        stream = inputStream;
        name = shortName;
    }


    @Override
    public void run() {
        String line;
        LineNumberReader inputReader = null;
        try {
            // If UTF-8 were unsupported the reader would stay null and the loop below would throw
            // NullPointerException; every Java platform must support UTF-8.
            inputReader = new LineNumberReader( new InputStreamReader( stream, "UTF-8" ) );
        } catch ( UnsupportedEncodingException use ) {
            // do nothing.
        }

        // Print each line read from the stream.
        try {
            // Blocks until the child process closes the stream, so this thread ends only when the
            // stream hits end of input.
            while ( ( line = inputReader.readLine() ) != null ) {
                System.out.println( name + " *** " + line );
            }
        } catch ( IOException ioe ) {
            ioe.printStackTrace();
        }
        System.out.println( name + " *** sink stream closed." );
    }

}
