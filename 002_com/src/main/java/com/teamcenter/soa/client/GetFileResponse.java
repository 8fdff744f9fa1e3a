package com.teamcenter.soa.client;

import java.io.File;

/**
 * The files FileManagementUtility.getFiles downloaded, in the order of the objects asked for.
 */
public class GetFileResponse
{
    private final File[] mFiles;

    /**
     * The array is kept as given; index i is the file of the i-th object.
     */
    public GetFileResponse(File[] files)
    {
        mFiles = files;
    }

    public File[] getFiles()
    {
        return mFiles;
    }
}
