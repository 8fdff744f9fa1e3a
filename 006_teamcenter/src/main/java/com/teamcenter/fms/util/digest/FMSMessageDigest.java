/*
 * Computes an MD5 or CRC-32 digest incrementally through a private Engine. The engine's running
 * state and the count of bytes fed in can be written to a properties file with toFile and read
 * back with fromFile, so a digest can go on after an interruption. Callers create a digest with
 * getInstance or fromFile, feed bytes with update, may save in between, and finish with close.
 * close completes the engine and writes the value as lower-case hex. The byte count lives in the
 * outer class and is handed to the engine on restore, for the MD5 partial-block check, and on
 * completion, for the MD5 length field.
 */
package com.teamcenter.fms.util.digest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Properties;

/**
 * A digest (MD5 or CRC, i.e. CRC-32) whose running state can be saved to a file and restored,
 * so that a digest over an interrupted transfer can go on where it stopped. close() completes
 * it and gives the value as lower-case hexadecimal text.
 */
public final class FMSMessageDigest
{
    /** The algorithm of getInstance(). */
    private static final String DEFAULT_ALGORITHM = "MD5";

    /**
     * The name is MD5 or CRC; it is written to the state file and must match when the state is
     * restored.
     */
    private final String algorithm;
    private final Engine engine;
    /**
     * Bytes fed so far. It is kept here, not in the engine, because MD5 needs it for its length
     * field and for its restore check.
     */
    private long count;

    private FMSMessageDigest(final String algorithm, final Engine engine)
    {
        this.algorithm = algorithm;
        this.engine = engine;
    }

    /**
     * @return A new MD5 digest.
     */
    public static FMSMessageDigest getInstance()
    {
        return new FMSMessageDigest(DEFAULT_ALGORITHM, new Md5());
    }

    /**
     * @param algorithm MD5 or CRC (any case).
     * @return A new digest.
     * @throws NoSuchAlgorithmException For any other algorithm.
     */
    public static FMSMessageDigest getInstance(final String algorithm) throws NoSuchAlgorithmException
    {
        // Names are compared trimmed and upper-cased, so "crc32" or " md5" are accepted; null is
        // rejected like any unknown name.
        final String name = algorithm == null ? "" : algorithm.trim().toUpperCase(Locale.ROOT);
        if (name.equals("MD5"))
        {
            return new FMSMessageDigest("MD5", new Md5());
        }
        if (name.equals("CRC") || name.equals("CRC32"))
        {
            // Both CRC spellings store the name "CRC", so a state saved under either one restores
            // under either.
            return new FMSMessageDigest("CRC", new Crc32());
        }
        throw new NoSuchAlgorithmException("Unsupported digest algorithm: " + algorithm);
    }

    /**
     * Restores a digest saved by toFile.
     * @throws IOException When the file cannot be read or holds another algorithm's state.
     * @throws NoSuchAlgorithmException For an unsupported algorithm.
     */
    public static FMSMessageDigest fromFile(final String algorithm, final String fileName) throws IOException,
            NoSuchAlgorithmException
    {
        final FMSMessageDigest digest = getInstance(algorithm);
        final Properties p = new Properties();
        try (InputStream in = new FileInputStream(fileName))
        {
            p.load(in);
        }
        // A file saved by the other algorithm is refused here rather than misread.
        if (!digest.algorithm.equals(p.getProperty("algorithm")))
        {
            throw new IOException("'" + fileName + "' holds no " + digest.algorithm + " digest state.");
        }
        // A missing or malformed count or state (absent key, non-hex text, too few comma fields)
        // surfaces as a RuntimeException and is reported as an IOException.
        try
        {
            digest.count = Long.parseLong(p.getProperty("count"));
            digest.engine.restore(p.getProperty("state"), digest.count);
        }
        catch (final RuntimeException e)
        {
            throw new IOException("Bad digest state in '" + fileName + "': " + e, e);
        }
        return digest;
    }

    /**
     * Saves the running state of the digest.
     */
    public void toFile(final String fileName) throws IOException
    {
        final Properties p = new Properties();
        p.setProperty("algorithm", algorithm);
        p.setProperty("count", Long.toString(count));
        p.setProperty("state", engine.save());
        final File file = new File(fileName);
        // The file is overwritten on each save; it holds only the algorithm name, the count and
        // the engine's text state.
        try (OutputStream out = new FileOutputStream(file))
        {
            p.store(out, "FMS partial digest");
        }
    }

    public String getAlgorithm()
    {
        return algorithm;
    }

    /**
     * @return The number of bytes digested.
     */
    public long getDigestedByteCount()
    {
        return count;
    }

    public void update(final byte b)
    {
        engine.update(new byte[] { b }, 0, 1);
        count++;
    }

    public void update(final byte[] b, final int off, final int len)
    {
        engine.update(b, off, len);
        count += len;
    }

    /**
     * Completes the digest.
     * @return Its value as lower-case hexadecimal text.
     */
    public String close()
    {
        final byte[] value = engine.complete(count);
        final StringBuilder sb = new StringBuilder(value.length * 2);
        for (final byte b : value)
        {
            // Each byte becomes two lower-case hex digits, high nibble first: 0x0f gives "0f" and
            // 0xab gives "ab".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /** A digest algorithm with a state that can be written out as text. */
    private interface Engine
    {
        void update(byte[] b, int off, int len);

        byte[] complete(long count);

        String save();

        void restore(String state, long count);
    }

    /** CRC-32 (as java.util.zip.CRC32), state = the running value. */
    private static final class Crc32 implements Engine
    {
        /**
         * Lookup table for the byte-wise CRC update, one entry per byte value, built once with
         * eight shift-and-xor steps per entry.
         */
        private static final int[] TABLE = new int[256];
        static
        {
            for (int n = 0; n < 256; n++)
            {
                int c = n;
                for (int k = 0; k < 8; k++)
                {
                    c = (c & 1) != 0 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
                }
                TABLE[n] = c;
            }
        }

        /**
         * The running value starts with all bits set and is inverted only in complete.
         */
        private int crc = 0xffffffff;

        @Override
        public void update(final byte[] b, final int off, final int len)
        {
            int c = crc;
            for (int i = off; i < off + len; i++)
            {
                // The low byte of the running value, xor the input byte, picks the table entry;
                // the value itself shifts right by eight.
                c = TABLE[(c ^ b[i]) & 0xff] ^ (c >>> 8);
            }
            crc = c;
        }

        @Override
        public byte[] complete(final long count)
        {
            // The inverted value is returned high byte first, so the value 0x1234abcd gives the
            // text "1234abcd"; count is not needed.
            final int v = ~crc;
            return new byte[] { (byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v };
        }

        @Override
        public String save()
        {
            // toHexString writes the bits as unsigned hex without leading zeros; restore reads
            // them back as a long and cuts that to an int, so "ffffffff" (4294967295) becomes -1,
            // the same bits, where Integer.parseInt would overflow.
            return Integer.toHexString(crc);
        }

        @Override
        public void restore(final String state, final long count)
        {
            crc = (int) Long.parseLong(state, 16);
        }
    }

    /** MD5 (RFC 1321), state = the four words and the bytes of the unfinished block. */
    private static final class Md5 implements Engine
    {
        /**
         * Left-rotation amounts for the 64 steps: each of the four rounds repeats its own four
         * amounts four times.
         */
        private static final int[] S = { 7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22, 5, 9, 14, 20, 5, 9,
                14, 20, 5, 9, 14, 20, 5, 9, 14, 20, 4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23, 6, 10, 15,
                21, 6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21 };
        private static final int[] K = new int[64];
        static
        {
            for (int i = 0; i < 64; i++)
            {
                // Each step constant is the integer part of |sin(i+1)| times 2^32; going through
                // long keeps values above Integer.MAX_VALUE before they are cut to 32 bits.
                K[i] = (int) (long) Math.floor(Math.abs(Math.sin(i + 1)) * 4294967296.0);
            }
        }

        private final int[] h = { 0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476 };
        private final byte[] block = new byte[64];
        /**
         * Bytes waiting in block for a full 64; between calls this equals count mod 64, which
         * restore checks.
         */
        private int blockLength;

        @Override
        public void update(final byte[] b, final int off, final int len)
        {
            for (int i = off; i < off + len; i++)
            {
                block[blockLength++] = b[i];
                if (blockLength == 64)
                {
                    // A full block is folded into h at once, so block never holds 64 bytes after
                    // update returns.
                    transform(block);
                    blockLength = 0;
                }
            }
        }

        private void transform(final byte[] chunk)
        {
            final int[] m = new int[16];
            for (int i = 0; i < 16; i++)
            {
                // Each message word is read low byte first: bytes 01 02 03 04 give 0x04030201.
                m[i] = (chunk[4 * i] & 0xff) | ((chunk[4 * i + 1] & 0xff) << 8) | ((chunk[4 * i + 2] & 0xff) << 16)
                        | ((chunk[4 * i + 3] & 0xff) << 24);
            }
            int a = h[0];
            int bb = h[1];
            int c = h[2];
            int d = h[3];
            for (int i = 0; i < 64; i++)
            {
                final int f;
                final int g;
                // Each of the four rounds of 16 steps uses its own mixing function and its own
                // order g of message words.
                if (i < 16)
                {
                    f = (bb & c) | (~bb & d);
                    g = i;
                }
                else if (i < 32)
                {
                    f = (d & bb) | (~d & c);
                    g = (5 * i + 1) % 16;
                }
                else if (i < 48)
                {
                    f = bb ^ c ^ d;
                    g = (3 * i + 5) % 16;
                }
                else
                {
                    f = c ^ (bb | ~d);
                    g = (7 * i) % 16;
                }
                // The four working values rotate one place; the new bb adds the rotated sum to the
                // old bb.
                final int t = d;
                d = c;
                c = bb;
                bb = bb + Integer.rotateLeft(a + f + K[i] + m[g], S[i]);
                a = t;
            }
            // The block's result is added to the running words with 32-bit wraparound.
            h[0] += a;
            h[1] += bb;
            h[2] += c;
            h[3] += d;
        }

        @Override
        public byte[] complete(final long count)
        {
            // The length in bits is taken before padding, from the outer count; the engine's own
            // update calls below leave that count unchanged.
            final long bits = count * 8;
            update(new byte[] { (byte) 0x80 }, 0, 1);
            // After the 0x80 byte, zeros fill up to 56 of 64 bytes so that the 8-byte length ends
            // a block. With count 3, 52 zeros follow. With count 60, the 0x80 makes 61 bytes,
            // zeros run to 64 (one transform), and then 56 more zeros follow.
            while (blockLength != 56)
            {
                update(new byte[] { 0 }, 0, 1);
            }
            final byte[] length = new byte[8];
            for (int i = 0; i < 8; i++)
            {
                // The bit length is appended low byte first.
                length[i] = (byte) (bits >>> (8 * i));
            }
            update(length, 0, 8);
            final byte[] out = new byte[16];
            for (int i = 0; i < 4; i++)
            {
                for (int j = 0; j < 4; j++)
                {
                    // Each state word is output low byte first.
                    out[4 * i + j] = (byte) (h[i] >>> (8 * j));
                }
            }
            return out;
        }

        @Override
        public String save()
        {
            final StringBuilder sb = new StringBuilder();
            for (final int w : h)
            {
                // Words are written as 8-digit hex, each with a trailing comma, then the pending
                // bytes as two hex digits each; with 2 pending bytes the fifth field has 4 digits.
                sb.append(String.format("%08x", w)).append(',');
            }
            for (int i = 0; i < blockLength; i++)
            {
                sb.append(String.format("%02x", block[i]));
            }
            return sb.toString();
        }

        @Override
        public void restore(final String state, final long count)
        {
            // The limit -1 keeps the trailing empty field, so parts[4] exists, empty, when no
            // bytes were pending.
            final String[] parts = state.split(",", -1);
            for (int i = 0; i < 4; i++)
            {
                h[i] = (int) Long.parseLong(parts[i], 16);
            }
            final String rest = parts[4];
            blockLength = rest.length() / 2;
            // The pending byte count must equal count mod 64: for 130 bytes that is 2 bytes, or 4
            // hex digits.
            if (blockLength != (int) (count % 64))
            {
                throw new IllegalArgumentException("partial block of " + blockLength + " bytes for " + count + " bytes");
            }
            for (int i = 0; i < blockLength; i++)
            {
                block[i] = (byte) Integer.parseInt(rest.substring(2 * i, 2 * i + 2), 16);
            }
        }
    }
}
