package com.teamcenter.fms.servercache.wholefilecache;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * BufferedIntOutStream
 *
 * This will fill up a buffer, so makes efficient use of resource and speed.
 *
 */
public class BufferedIntOutStream extends BufferedOutputStream
{
    /**
     * Writes ints least-significant byte first, the order BufferedIntStream.readInt32 reads back.
     */
    static final int BITS_PER_BYTE = 8;
    static final int BYTES_PER_INT32 = 4;
    static final int BYTE_MASK     = 255;

    public BufferedIntOutStream(OutputStream os)
    {
        super(os);
    }

    public void writeInt32(int value)
        throws IOException
    {
        // The arithmetic shift drags the sign bit down, but only the low byte of each step is
        // written. -1 gives FF FF FF FF.
        int localValue = value;
        for (int byteID = 0; byteID < BYTES_PER_INT32; ++byteID)
        {
            // write(int) keeps only the low 8 bits; the mask makes that explicit.
            write(localValue & BYTE_MASK);
            localValue = localValue >> BITS_PER_BYTE;
        }
    }
}
