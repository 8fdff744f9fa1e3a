package com.teamcenter.fms.servercache;

import java.io.OutputStream;

/**
 * An output stream that discards what is written to it and counts the bytes.
 */
public class BitBucketOutputStream extends OutputStream
{
    private long length = 0;

    public void write(int b)
    {
        length++;
    }

    /**
     * Adds len without reading b; the array, offset and length are not checked.
     */
    public void write(byte[] b, int off, int len)
    {
        length += len;
    }

    /**
     * @return the number of bytes written so far
     */
    public long getLength()
    {
        return length;
    }
}
