package com.teamcenter.fms.config;

/**
 * A special type of FileWriteInfo that reports whether an overwrite condition was encountered while writing.
 */
public interface OverwriteCheckingFileWriteInfo extends FileWriteInfo
{
    /**
     * Return true if the overwrite condition was actually encountered!
     *
     * @return  Whether overwrite condition was encountered
     */
    public boolean overwriteConditionEncountered();

    /**
     * Returns whether the condition is acceptable
     *
     * @return  Whether condition is acceptable
     */
    public boolean isOverwriteConditionAcceptable();
}
