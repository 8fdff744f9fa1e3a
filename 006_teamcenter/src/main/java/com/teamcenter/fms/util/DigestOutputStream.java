package com.teamcenter.fms.util;

import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * This class extends OutputStream to calculate the digest when bytes are written
 *
 */
public class DigestOutputStream extends OutputStream
{
    public static final String DEFAULT_ALGORITHM = "MD5";
    
    public static final int DEFAULT_BUFF_SIZE = 65536;

    private OutputStream outputStream;

    private MessageDigest digester;
    
    // reusable array to store single byte
    private final byte[] lilBuf = new byte[1];
    
    private String algorithm;
    
    /**
     * Creates a new DigestOutputStream that calculates digest if available or MD5 otherwise
     * @param algorithm Algorithm to use to calculate the digest; if it is not available
     * MD5 is used instead - see Java Cryptography Architecture
     * @param outputStream The OutputStream to talk to
     */
    public DigestOutputStream(String algorithm, OutputStream outputStream) 
    throws NoSuchAlgorithmException
    {
        // The try covers only getInstance; an unknown algorithm falls back to MD5, and only a
        // missing MD5 makes the constructor throw.
        try
        {
            this.algorithm = algorithm;
            this.outputStream = outputStream;
            digester = MessageDigest.getInstance(algorithm);
        }
        catch (NoSuchAlgorithmException nsae)
        {
            // The field is overwritten so getAlgorithm reports the algorithm actually used, not
            // the one requested.
            this.algorithm = DEFAULT_ALGORITHM;
            digester = MessageDigest.getInstance(this.algorithm);
        }
    }
    
    /* (non-Javadoc)
     * @see java.io.OutputStream#write(int)
     */
    @Override
    public void write(int b) throws IOException
    {
        // The shared one-byte array makes single-byte writes allocation-free, but it also means
        // concurrent writers of this instance would overwrite each other's byte.
        lilBuf[0] = (byte)b;
        write(lilBuf, 0, 1);
    }

    /* (non-Javadoc)
     * @see java.io.OutputStream#write(byte[])
     */
    @Override
    public void write(byte[] b) throws IOException
    {
        write(b, 0, b.length);
    }

    /* (non-Javadoc)
     * @see java.io.OutputStream#write(byte[], int, int)
     */
    @Override
    public void write(byte[] b, int off, int len) throws IOException
    {
        // With a null target stream nothing is written and the digest is not updated either, so
        // the digest covers only bytes that reached the target.
        if (outputStream != null)
        {
            // The target is written before the digest is updated, so if the write throws, the
            // failed bytes are not counted in the digest.
            outputStream.write(b, off, len); // first write to output
            digester.update(b, off, len); // update the digest with these bytes
        }
    }

    /* (non-Javadoc)
     * @see java.io.OutputStream#flush()
     */
    @Override
    public void flush() throws IOException
    {
        if (outputStream != null)
            outputStream.flush();
    }

    /* (non-Javadoc)
     * @see java.io.OutputStream#close()
     */
    @Override
    public void close() throws IOException
    {
        if (outputStream != null)
            outputStream.close();
    }

    /**
     * Get the digest as a String
     * @return digest as a string
     */
    public String getDigestString()
    {
        // digest() also resets the digester, so a second call without further writes returns the
        // digest of empty input.
        byte[] digestBytes = digester.digest();
        StringBuffer output = new StringBuffer();
        int i;
        for (i = 0; i< digestBytes.length; i++)
        {
            // Each byte becomes two uppercase hex digits, so a 16-byte MD5 digest gives 32
            // characters.
            output.append(String.format("%02X", digestBytes[i] ));
        }
        return output.toString();
    }
    
    /**
     * Get the algorithm used to calculate the digest.  This will always be available when using
     * {@link #getDigestString()} 
     */
    public String getAlgorithm()
    {
        return algorithm;
    }
    
}
