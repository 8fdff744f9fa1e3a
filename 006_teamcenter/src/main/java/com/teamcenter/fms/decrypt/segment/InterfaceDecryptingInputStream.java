package com.teamcenter.fms.decrypt.segment;

import java.nio.ByteBuffer;

/**
 * class to read input stream that CAN support decrypting
 */
public interface InterfaceDecryptingInputStream
{
    /**
     * Do not call in constructor.
     * @throws Exception
     */
    public void init() throws Exception;


    /**
     * @return the plaintext File size
     * @throws Exception
     */
    public long plaintextFileSize() throws Exception;


    /**
     * @return true if the stream is encrypted
     */
    public boolean isEncrypted();


    /**
     * read data starting at the given file position
     * @param event the handler that is notified with a buffer whenever data is processed.
     * @throws Exception
     * @return pos number of bytes read
     */
    public int read(long filePos, ByteBuffer remapBuffer, InterfaceBufferHandler event, int length) throws Exception;

    /**
     * clone the current instance
     * @param newInputStream  the inputstream to use for the clone
     * @return a clone instance
     * @throws Exception
     *
     */
    public InterfaceDecryptingInputStream clone(InterfaceFMSFileReaderStream newInputStream) throws Exception;

    /**
     * close this stream
     */
    public void close() throws Exception;
}
