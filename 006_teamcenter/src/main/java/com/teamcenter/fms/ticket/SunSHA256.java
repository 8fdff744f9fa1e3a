package com.teamcenter.fms.ticket;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Hex;

/**
 * Helper class to generate SHA256 by using the digest implementation in {@link MessageDigest}.
 *
 */
public class SunSHA256
{
    /**
     * This is shared by the byte[] overload and is used only under its class lock.
     */
    private static final MessageDigest SUN_SHA256_DIGEST;
    static
    {
        MessageDigest digest = null;
        try
        {
            digest = MessageDigest.getInstance("SHA-256");
        }
        catch(NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }

        // This stays null if SHA-256 is unavailable, and the byte[] overload would then throw
        // NullPointerException.
        SUN_SHA256_DIGEST = digest;
    }

    private SunSHA256()
    {
    }

    /**
     * Generates a SHA 256 digest from the input stream and then closes the stream.
     *
     * @param is the inputsream to read from.
     * @return the hex of the SHA 256 digest value.
     */
    public static String genSHA256(final InputStream is)
    {
        // On every later path, including failures that return null, the stream is closed in
        // finally.
        if(is == null)
            throw new IllegalArgumentException("input stream can not be null");

        final byte[] buffer = new byte[16 * 1024];
        try
        {
            // A fresh digest is created per call, so reading a slow stream does not hold the
            // shared digest or its lock.
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            int bytesRead;

            while((bytesRead = is.read(buffer)) > 0)
                digest.update(buffer, 0, bytesRead);

            // This gives 64 lowercase hex characters for the 32-byte digest.
            return new String(Hex.encodeHex(digest.digest()));
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        catch(NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                is.close();
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Generates a SHA 256 digest from the UTF8 string.
     *
     * @param utf8String the utf8 string to use the bytes for computing the digest.
     * @return the hex of the SHA 256 digest value.
     */
    public static String genSHA256(final String utf8String)
    {
        try
        {
            // A null string throws NullPointerException here. It is not mapped to a null return.
            return genSHA256(utf8String.getBytes(StandardCharsets.UTF_8.toString()));
        }
        catch(UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Generates a SHA 256 digest from the byte array.
     *
     * @param ba the byte array to read and calculate the digest from.
     * @return the hex of the SHA 256 digest value.
     */
    public static synchronized String genSHA256(final byte[] ba)
    {
        //this is thread safe via synchronized
        SUN_SHA256_DIGEST.reset();
        // The reset discards any state left in the shared digest before this array is hashed.
        SUN_SHA256_DIGEST.update(ba);

        // digest() also resets the shared instance, leaving it ready for the next caller.
        return new String(Hex.encodeHex(SUN_SHA256_DIGEST.digest()));
    }

}
