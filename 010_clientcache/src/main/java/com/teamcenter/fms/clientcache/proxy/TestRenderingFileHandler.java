package com.teamcenter.fms.clientcache.proxy;

import com.teamcenter.fms.util.FMSException;

/**
 * Test IRenderingFileHandler that records the outcome of each file callback.
 * 
 */
public class TestRenderingFileHandler implements IRenderingFileHandler
{
    private int[] ifails;
    private String[] results;
    private boolean cancelOnFail;

    /**
     * Preset for every index so files with no callback still show up as failed.
     */
    private static final int ERROR_ID_FMSCP_NOT_EXECUTED = -3010;
    private static final String ERROR_STRING_FMSCP_NOT_EXECUTED = "ERR_FMSCP_NOT_EXECUTED";

    private TestRenderingFileHandler()
    {
        super();

        throw new UnsupportedOperationException("Do not use the default TestRenderingFileHandler constructor.");
    }

    public TestRenderingFileHandler(int numOfFiles)
    {
        this(numOfFiles, false);
    }

    public TestRenderingFileHandler(int numOfFiles, boolean cancelOnFailure)
    {
        super();

        this.ifails = new int[numOfFiles];
        this.results = new String[numOfFiles];
        this.cancelOnFail = cancelOnFailure;

        // Assume failure if not called back for some reason...
        for (int i = 0; i < numOfFiles; ++i)
        {
            this.ifails[i] = ERROR_ID_FMSCP_NOT_EXECUTED;
            this.results[i] = ERROR_STRING_FMSCP_NOT_EXECUTED;
        }
    }

    /**
     * Records the available file path for the given index.
     */
    @Override
    public int renderFileAvailable(int index, Object clientObject, String rFilePath)
    {
        // The index must lie within the count given to the constructor, or the array access
        // throws.
        this.ifails[index] = 0;
        this.results[index] = rFilePath;

        return 0;
    }

    /**
     * Records the failure for the given index; cancels if requested.
     */
    @Override
    public int renderFileFailure(int index, Object clientObject, FMSException fmse)
    {
        this.ifails[index] = fmse.getErrorCode();
        this.results[index] = fmse.getMessage();

        if (this.cancelOnFail)
        {
            // A nonzero return asks the caller to cancel the remaining files.
            return -1;
        }

        return 0;
    }

    public int[] getIFails()
    {
        // Returns the internal array itself, so later callbacks are visible to the holder.
        return this.ifails;
    }

    public String[] getResults()
    {
        return this.results;
    }
}
