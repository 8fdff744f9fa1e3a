/*
 * Builds a test string by placing two Base64-decoded fragments between a leading "X" and a
 * trailing "*", then writes it as UTF-8 into a file that must not already exist. createEICARFile
 * calls getEICARString and checks the result's length against EICAR_STRING_LENGTH before it
 * writes. Failures are reported as a false return rather than thrown.
 */
package com.teamcenter.fms.external.hook;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.Base64;

/**
 * Utility for building the EICAR anti-virus test string and writing it to a new file.
 */
public class VirusTestFileUtil
{
    /**
     * createEICARFile rejects a built string of any other length before it creates a file.
     */
    public static final int EICAR_STRING_LENGTH = 68;
    private static final String BASE64_EICAR_STRING_PART1 = "NU8hUCVAQVBbNFxQWlg1NChQXik3Q0MpN30kRUlDQVIt";
    private static final String BASE64_EICAR_STRING_PART2 = "U1RBTkRBUkQtQU5USVZJUlVTLVRFU1QtRklMRSEkSCtI";

    public static String getEICARString() throws UnsupportedEncodingException
    {
        Base64 base64coder = new Base64();

        // The two decoded fragments are joined in order between the fixed "X" and "*". The whole
        // string never appears in the source as one literal.
        String eicarString = "X" +
                new String( base64coder.decode( BASE64_EICAR_STRING_PART1.getBytes( "UTF-8" ) ), "UTF-8" ) +
                new String(base64coder.decode( BASE64_EICAR_STRING_PART2.getBytes( "UTF-8" ) ), "UTF-8") + "*";

        return  eicarString;
    }

    public static boolean createEICARFile( File eicarFile )
    {
        boolean success = false;

        // A null file, or one that already exists, yields false without writing anything.
        if( eicarFile != null && !eicarFile.exists() )
        {
            String eicarString;
            try
            {
                eicarString = getEICARString();
            }
            catch( UnsupportedEncodingException e )
            {
                return success;
            }

            // Guards against a decoded result of unexpected length, so only a string of exactly
            // EICAR_STRING_LENGTH characters is written.
            if( eicarString == null || eicarString.length() != EICAR_STRING_LENGTH )
            {
                return success;
            }

            BufferedWriter bw = null;

            try
            {
                // The return value is ignored. If the file appeared in the meantime, the
                // FileOutputStream below still truncates it and writes to it.
                eicarFile.createNewFile();

                bw = new BufferedWriter( new OutputStreamWriter( new FileOutputStream( eicarFile ), "UTF-8" ) );

                bw.write( eicarString );
                // Set once the text is handed to the buffer. A flush or close failure in finally
                // resets it to false, because the bytes may not reach the file until then.
                success = true;
            }
            catch( IOException ie )
            {

            }
            finally
            {
                // bw stays null when createNewFile or opening the stream threw, so nothing is
                // closed and false is returned.
                if( bw != null )
                {
                    try
                    {
                        bw.flush();
                        bw.close();
                    }
                    catch( IOException e )
                    {
                        success = false;
                    }
                }
            }
        }

        return success;
    }
}
