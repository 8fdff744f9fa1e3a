/*
 * Decodes 32-bit little-endian integers from a buffered byte stream, in the format
 * BufferedIntOutStream writes; BucketList reads its cache ID, count and entries this way.
 */
package com.teamcenter.fms.servercache.wholefilecache;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * BufferedIntStream
 *
 * Similar to BufferedReader, this will fill up a buffer, so makes efficient use of
 * resource and speed.
 *
 */
public class BufferedIntStream extends BufferedInputStream
{
    static final int BITS_PER_BYTE = 8;
    static final int BYTES_PER_INT32 = 4;
    static final int SHIFT_BITS = (BYTES_PER_INT32 - 1) * BITS_PER_BYTE;        // 24
    static final int BYTE_MASK     = 255;
    static final int SHIFT_MASK =  0x00FFFFFF;


    public BufferedIntStream(InputStream is)
    {
        super(is);
    }

    public int readInt32()
        throws IOException
    {
        int localValue = 0;
        for (int byteID = 0; byteID < BYTES_PER_INT32; ++byteID)
        {
            // Each new byte enters at bits 24-31 while earlier bytes move down 8, and the mask
            // clears sign bits the arithmetic shift copies in; bytes 01 00 00 00 yield 1.
            localValue = (localValue >> BITS_PER_BYTE) & SHIFT_MASK;
            localValue = localValue + ((read() & BYTE_MASK) << SHIFT_BITS);
        }
        return localValue;
    }
}
