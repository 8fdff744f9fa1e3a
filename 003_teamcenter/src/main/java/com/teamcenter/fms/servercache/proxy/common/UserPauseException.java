package com.teamcenter.fms.servercache.proxy.common;

/**
 * The progress indicator of a resumable download asked to pause it: what was downloaded is kept
 * for a later resume.
 */
public class UserPauseException extends Exception
{
    /**
     * Checked, so every caller of a resumable download must handle the pause; fileNum names the
     * file the transfer stopped at.
     */
    static final long serialVersionUID = 1L;

    private final int fileNum;

    /** @param fileNum the number of the file the transfer was at */
    public UserPauseException(final int fileNum)
    {
        super("Transfer paused by the user at file " + fileNum + ".");
        this.fileNum = fileNum;
    }

    public int getFileNum()
    {
        return fileNum;
    }
}
