package com.teamcenter.fms.ticket;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL (form) encoding of ticket strings and file names in UTF-8.
 */
public final class URLUTF8Encoder
{
    private static final String UTF8 = "UTF-8";

    private URLUTF8Encoder()
    {
    }

    /**
     * @param s the plain text, may be null
     * @return the URL-safe form of s in UTF-8, or null for null
     */
    public static String encode(String s)
    {
        if (s == null)
        {
            return null;
        }
        try
        {
            // Form encoding: a space becomes '+', and a literal '+' becomes %2B.
            return URLEncoder.encode(s, UTF8);
        }
        catch (UnsupportedEncodingException e)
        {
            // Every Java platform supports UTF-8, so this is not expected; it is wrapped unchecked
            // so callers need not declare it.
            throw new IllegalStateException(e);
        }
    }

    /**
     * @param s the plain text, may be null
     * @param spaceAsPercent20 true to write a space as %20 instead of '+' (a file name in a
     *        header or path, where '+' stays a plus)
     * @return the URL-safe form of s in UTF-8, or null for null
     */
    public static String encode(String s, boolean spaceAsPercent20)
    {
        String encoded = encode(s);
        if (encoded != null && spaceAsPercent20)
        {
            // Only spaces change here, because a literal '+' is already %2B: "a b+c" encodes to
            // "a+b%2Bc", then "a%20b%2Bc".
            encoded = encoded.replace("+", "%20");
        }
        return encoded;
    }

    /**
     * @param s the URL encoded text, may be null
     * @return the plain text, or null for null
     */
    public static String decode(String s)
    {
        if (s == null)
        {
            return null;
        }
        try
        {
            // Both '+' and %20 decode to a space; a malformed % escape makes URLDecoder throw
            // IllegalArgumentException.
            return URLDecoder.decode(s, UTF8);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
