package com.teamcenter.fms.servercache.wholefilecache;

import com.teamcenter.fms.servercache.FSCConstants;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Purpose: Extends BufferedInputStream to read a file from the whole file cache
 *          and remember its size.
 *
 */
public class WholeFileCacheInputStream extends BufferedInputStream
{

    private long fileSize;

    public WholeFileCacheInputStream(File file) throws FileNotFoundException
    {
        super(new FileInputStream(file), FSCConstants.getBuffSize());
        fileSize = file.length();
    }

    public long getFileSize()
    {
        return fileSize;
    }
}
