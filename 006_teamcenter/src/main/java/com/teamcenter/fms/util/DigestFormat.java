package com.teamcenter.fms.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A file digest as FMS writes it into metadata. Version 1 form:
 * "v1,certainty,algorithm,hexvalue" (e.g. "v1,level1,MD5,9e107d9d372bb6826bd81d3542a419d6").
 * The plain form "algorithm=hexvalue" of the digest headers is read too.
 */
public class DigestFormat
{
    private static final String V1 = "v1";
    private static final char SEPARATOR = ',';

    /**
     * How sure FMS is that a digest belongs to the file: level1 computed by the client from the
     * source, level2 computed by the server from what it received, level3 computed later from the
     * stored file; unknown when not known.
     */
    public enum CERTAINTY
    {
        unknown, level1, level2, level3
    }

    private final String algorithm;
    private final byte[] digestData;

    private DigestFormat(final String algorithm, final byte[] digestData)
    {
        this.algorithm = algorithm;
        this.digestData = digestData;
    }

    /**
     * @param formatted A digest in version 1 form or as "algorithm=hexvalue".
     * @return The digest.
     * @throws IllegalArgumentException When the text is neither.
     */
    public static DigestFormat parseOne(final String formatted)
    {
        final String s = formatted.trim();
        // The limit -1 keeps empty trailing fields, so "v1,level1,MD5," has four parts and an
        // empty value. That empty value gives a zero-length digest.
        final String[] parts = s.split(",", -1);
        if (parts.length == 4 && parts[0].equals(V1))
        {
            // The certainty must be one of the known ones (valueOf throws otherwise).
            CERTAINTY.valueOf(parts[1]);
            return new DigestFormat(parts[2], AsciiHexUtil.fromAsciiHex(parts[3]));
        }
        final int eq = s.indexOf('=');
        // One part means there is no comma. eq > 0 requires a non-empty algorithm, as in
        // "MD5=9e10...".
        if (parts.length == 1 && eq > 0)
        {
            return new DigestFormat(s.substring(0, eq), AsciiHexUtil.fromAsciiHex(s.substring(eq + 1)));
        }
        throw new IllegalArgumentException("Not a digest: " + formatted);
    }

    /**
     * @param certainty How sure the digest is.
     * @param algorithm The digest algorithm (e.g. MD5).
     * @param hexValue The digest value as hexadecimal text.
     * @return The digest in version 1 form; "" when there is no value.
     */
    public static String getV1FormattedDigest(final CERTAINTY certainty, final String algorithm, final String hexValue)
    {
        // "" means no digest, and callers get text rather than null.
        if (algorithm == null || hexValue == null || hexValue.length() == 0)
        {
            return "";
        }
        // The enum is written by its name, e.g. "level2".
        return V1 + SEPARATOR + certainty + SEPARATOR + algorithm + SEPARATOR + hexValue;
    }

    public String getAlgorithm()
    {
        return algorithm;
    }

    public byte[] getDigestData()
    {
        // The copy keeps callers from changing the stored bytes.
        return digestData.clone();
    }

    /**
     * A digest being computed while data streams, with the metadata key it is to be sent under.
     */
    public static class Holder
    {
        private final String key;
        private final CERTAINTY certainty;
        private final MessageDigest messageDigest;

        /**
         * @param key The metadata key of the digest (e.g. "xport.digest").
         * @param certainty How sure the digest will be.
         * @param messageDigest The digest that the data passes through.
         */
        public Holder(final String key, final CERTAINTY certainty, final MessageDigest messageDigest)
        {
            this.key = key;
            this.certainty = certainty;
            this.messageDigest = messageDigest;
        }

        public String getKey()
        {
            return key;
        }

        public MessageDigest getMessageDigest()
        {
            return messageDigest;
        }

        /**
         * @return The length of the formatted digest, known before the data has passed.
         */
        int getFormattedLength()
        {
            return getV1FormattedDigest(certainty, messageDigest.getAlgorithm(),
                    new String(new char[2 * messageDigest.getDigestLength()])).getBytes(StandardCharsets.UTF_8).length;
        }

        /**
         * Completes the digest (which resets it) and formats it.
         * @return The digest in version 1 form.
         */
        String completeAndFormat()
        {
            // digest() resets the MessageDigest, so call this once, after all data has passed.
            return getV1FormattedDigest(certainty, messageDigest.getAlgorithm(),
                    new String(AsciiHexUtil.toAsciiHex(messageDigest.digest()), StandardCharsets.US_ASCII));
        }
    }
}
