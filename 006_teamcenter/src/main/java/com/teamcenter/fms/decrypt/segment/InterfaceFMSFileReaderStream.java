package com.teamcenter.fms.decrypt.segment;

import java.nio.ByteBuffer;

/**
 * Raw file access that an InterfaceDecryptingInputStream reads from and clones onto.
 */
public interface InterfaceFMSFileReaderStream
{
    /**
     * @return the size of the source file
     * @throws Exception
     */
    public long fileSize() throws Exception;


    /**
     * reads a segment from the file
     *
     * @param filePos   where to start reading within the file
     * @param dest   where to store the read bytes
     * @throws Exception
     */
    public int read(long filePos, ByteBuffer dest, InterfaceBufferHandler eventHandler, int length) throws Exception;

    /**
     * close the FMSFileReaderStream
     * @throws Exception
     */
    public void close() throws Exception;

}
