package com.teamcenter.fms.servercache.proxy.common;

/**
 * The progress indicator of a transfer asked to cancel it.
 */
public class UserCancelException extends RuntimeException
{
    /**
     * Unchecked, unlike UserPauseException, so it can pass out of progress callbacks that declare
     * no exceptions.
     */
    static final long serialVersionUID = 1L;

    private final int fileNum;

    /** @param fileNum the number of the file the transfer was at */
    public UserCancelException(final int fileNum)
    {
        super("Transfer canceled by the user at file " + fileNum + ".");
        this.fileNum = fileNum;
    }

    public int getFileNum()
    {
        return fileNum;
    }
}
