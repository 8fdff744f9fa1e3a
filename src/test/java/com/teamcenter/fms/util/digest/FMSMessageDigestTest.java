/*
 * Checks that FMSMessageDigest can save its running state to a file part way through the data, and
 * that an instance restored from that file and fed the rest gives the same result as digesting
 * everything at once, for MD5 and for CRC.
 */
package com.teamcenter.fms.util.digest;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.security.MessageDigest;
import java.util.Random;
import java.util.zip.CRC32;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A digest saved part way and restored gives the digest of the whole data.
 */
public class FMSMessageDigestTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static String hex(final byte[] b)
    {
        // %02x formats a negative byte as its unsigned value, so (byte) -1 gives "ff" and each
        // byte becomes exactly two lowercase digits.
        final StringBuilder sb = new StringBuilder();
        for (final byte x : b)
        {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private String resumed(final String algorithm, final byte[] data, final int cut) throws Exception
    {
        // The file name includes both the algorithm and the cut, so each call gets its own state
        // file in the temporary folder.
        final String state = new File(tmp.getRoot(), algorithm + cut + ".partmd5").getPath();
        final FMSMessageDigest first = FMSMessageDigest.getInstance(algorithm);
        first.update(data, 0, cut);
        first.toFile(state);
        final FMSMessageDigest second = FMSMessageDigest.fromFile(algorithm, state);
        // The restored instance must report the bytes already digested, equal to the cut; a cut of
        // 0 means an empty prefix.
        assertEquals(cut, second.getDigestedByteCount());
        second.update(data, cut, data.length - cut);
        // close returns the final value as a string, which is compared with the hex of a one-pass
        // digest.
        return second.close();
    }

    @Test
    public void resumedMd5IsTheMd5OfAllData() throws Exception
    {
        final byte[] data = new byte[1000];
        new Random(7).nextBytes(data);
        final String expected = hex(MessageDigest.getInstance("MD5").digest(data));
        // Cuts inside a block, at a block end and at the start.
        for (final int cut : new int[] { 0, 64, 100, 999 })
        {
            assertEquals("cut at " + cut, expected, resumed("MD5", data, cut));
        }
    }

    @Test
    public void resumedCrcIsTheCrc32OfAllData() throws Exception
    {
        final byte[] data = "The quick brown fox jumps over the lazy dog".getBytes("US-ASCII");
        final CRC32 crc = new CRC32();
        crc.update(data);
        // The CRC result must equal the zero-padded eight-digit lowercase hex of
        // java.util.zip.CRC32 over all 43 bytes, resumed after the first 10.
        assertEquals(String.format("%08x", crc.getValue()), resumed("CRC", data, 10));
    }
}
