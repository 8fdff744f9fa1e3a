package com.teamcenter._ss.util;

import com.teamcenter.ss.SSOSystemException;

import java.util.Base64;

/**
 * Base64 (standard alphabet, padded) conversion of byte arrays.
 */
public class Base64Encoder
{
    public static String bytesToBase64(byte[] bytes)
    {
        // A null array fails with NullPointerException. The output has padding and no line breaks.
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static byte[] base64ToBytes(String base64) throws SSOSystemException
    {
        return base64ToBytes(base64, 0, base64.length());
    }

    /**
     * Decodes the len characters of the text that start at offset.
     */
    public static byte[] base64ToBytes(String base64, int offset, int len) throws SSOSystemException
    {
        try
        {
            // The MIME decoder skips line breaks and other characters outside the alphabet. An
            // offset or length outside the text is reported as SSOSystemException, the same as bad
            // data.
            return Base64.getMimeDecoder().decode(base64.substring(offset, offset + len));
        }
        catch (IllegalArgumentException | IndexOutOfBoundsException e)
        {
            throw new SSOSystemException("Invalid base64 data: " + e.getMessage(), e);
        }
    }
}
