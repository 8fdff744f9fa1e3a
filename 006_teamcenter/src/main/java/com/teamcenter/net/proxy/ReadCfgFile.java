/*
 * Command-line check of ProxyConfigurator: it loads the file named by the first argument, prints
 * every property, reads two of them with defaults, overwrites both with random values, writes the
 * file back and prints the result again.
 */
package com.teamcenter.net.proxy;

import com.teamcenter.net.proxy.internal.ProxyConfigurator;

import java.io.File;
import java.util.Random;
import java.util.UUID;

/**
 *
 * Simple test for reading and writing cfg file.
 * 
 * 
 */

public final class ReadCfgFile {

    private ReadCfgFile () {}

    public static void main(String[] args) {

        // With no argument it prints the usage line and exits with status 0.
        if (args.length == 0) {
            System.out.println( "Usage: java ReadCfgFile filePathName" );
            System.exit( 0 );
        }
        String filePathName = args[0];

        try {
            File configFile = new File( filePathName );
            ProxyConfigurator cfg = new ProxyConfigurator( configFile );

            System.out.println( "\nHere is the dump of all properties:\n"
                       + cfg.dump() );

            System.out.println( "\nLet's read a few properties:\n" );
            System.out.print( "  tcproxy.connection.type=" );
            // The second argument is the fallback returned when the key is absent, here "browser"
            // and port 80.
            System.out.println( cfg.get( "tcproxy.connection.type", "browser" ) );
            System.out.print( "  tcproxy.connection.manual.all.port=" );
            System.out.println( cfg.getInt( "tcproxy.connection.manual.all.port", 80 ) );

            System.out.println( "\nLet's write a few properties (UUID string or random integer)"
                                                + " and write back to the same file:\n" );
            cfg.set( "tcproxy.connection.type", UUID.randomUUID ().toString () );
            Random rnd = new Random();
            cfg.setInt( "tcproxy.connection.manual.all.port", 1000 + rnd.nextInt() );
            // According to the message printed above, write() goes back to the file the
            // configurator was built from, so running this changes the input file.
            cfg.write();
            System.out.println( "    Write completed.\n" );

            System.out.println( "\nHere is the *new* dump of all properties:\n"
                       + cfg.dump() );

            System.out.println( "\nDone with Unit testing!\n" );
        } catch (Exception e) {
            e.printStackTrace();
        } // try

    } // main
}
