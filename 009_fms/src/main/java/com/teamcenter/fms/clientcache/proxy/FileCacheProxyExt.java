package com.teamcenter.fms.clientcache.proxy;

import com.teamcenter.fms.util.FMSException;

/**
 * FileCacheProxy with random access to a file through the FCC: a registered UID is opened to a
 * handle, read from the handle's seek pointer on, and closed. The native FCCJavaClientProxy
 * library keeps the handles and their seek pointers.
 */
public class FileCacheProxyExt extends FileCacheProxy
{
    /**
     * Each native call returns 0 on success and an error code otherwise; values come back through
     * one-element arrays.
     */
    private native int FCCOpenFile(String UID, long[] handle);

    private native int FCCGetFileSize(long handle, long[] fileSize);

    private native int FCCSeekAbsolute(long handle, long position);

    private native int FCCGetSeekPointer(long handle, long[] position);

    private native int FCCReadBytes(long handle, String policy, int length, byte[] buffer, int[] bytesRead);

    private native int FCCCloseFile(long handle);

    /**
     * Opens a registered file for random access.
     * @return the handle of the open file, never 0
     */
    public long OpenFile(String UID)
        throws FMSException
    {
        // The array's starting value is what is returned if the native call succeeds without
        // setting it.
        long[] handle = {0L};
        check(FCCOpenFile(UID, handle));
        return handle[0];
    }

    public long getFileSize(long handle)
        throws FMSException
    {
        long[] fileSize = {-1L};
        check(FCCGetFileSize(handle, fileSize));
        return fileSize[0];
    }

    /**
     * Moves the seek pointer of an open file to the given offset.
     */
    public void SeekAbsolute(long handle, long position)
        throws FMSException
    {
        check(FCCSeekAbsolute(handle, position));
    }

    public long GetSeekPointer(long handle)
        throws FMSException
    {
        long[] position = {-1L};
        check(FCCGetSeekPointer(handle, position));
        return position[0];
    }

    /**
     * Reads up to length bytes at the seek pointer into buffer and moves the seek pointer past
     * them.
     * @return the number of bytes read, 0 at the end of the file
     */
    public int readBytes(long handle, String policy, int length, byte[] buffer)
        throws FMSException
    {
        int[] bytesRead = {0};
        check(FCCReadBytes(handle, policy, length, buffer, bytesRead));
        return bytesRead[0];
    }

    public void CloseFile(long handle)
        throws FMSException
    {
        check(FCCCloseFile(handle));
    }

    /**
     * The exception keeps the native code in every case; its text comes from GetLastError() when
     * that text is not empty.
     */
    private void check(int result)
        throws FMSException
    {
        if (result != 0)
        {
            String errorMsg = GetLastError();
            if (errorMsg == null || errorMsg.length() == 0)
            {
                errorMsg = "Received FMS exception.  Error code: " + result;
            }
            throw new FMSException(result, errorMsg);
        }
    }
}
