package com.teamcenter.fms.config;

import com.teamcenter.fms.util.FMSInternalRequestException;
import com.teamcenter.fms.util.FMSInternalVolumeIOException;

import java.io.File;
import java.io.IOException;

/**
 * A write into a file store in progress: the data goes into the write file and is moved to the
 * target file by finish, or thrown away by abort.
 */
public interface FileWriteInfo
{
    /**
     * Throws the written data away.
     */
    public void abort();

    /**
     * Moves the written data into place.
     * @param callback closes cached handles of the target first, may be null
     */
    public void finish(FileHandleCacheCallback callback)
        throws FMSInternalVolumeIOException,
               FMSInternalRequestException;

    /**
     * Moves the written data into place.
     * @param callback closes cached handles of the target first, may be null
     * @param append the meaning given by the implementation (append, or discard previous metadata)
     */
    public void finish(FileHandleCacheCallback callback, boolean append)
        throws FMSInternalVolumeIOException,
               FMSInternalRequestException;

    /**
     * @return the file the data is written to
     */
    public File getWriteFile();

    /**
     * @return the file the data ends up in
     */
    public File getTargetFile();

    /**
     * @return the exception that reports an IOException while writing this file
     */
    public FMSInternalVolumeIOException genFMSInternalVolumeIOException(IOException e);
}
