/*
 * Downloads every registered file one at a time with DownloadFileFromPLM, pauses, then fetches
 * them all in one DownloadFilesFromPLM call, and repeats until the inherited shutdown flag is set.
 * A pass counts as an iteration only once the batch call has returned.
 */
package com.teamcenter.fms.clientcache.proxy;

import com.teamcenter.fms.util.FMSException;

/**
 * <pre>
 * WholeFileDownloadExerciser.java
 * 
 * Class used to download whole files from the Client Cache.
 * </pre>
 * 
 */
class WholeFileDownloadExerciser extends DownloadExerciser
{
    /**
     * Pause passed to FCCFileAccessConflictTest.pause after the single-file loop and after each
     * batch download.
     */
    private static final long WHOLE_WAIT_TIME = 50L;

    /**
     * Default constructor is private and not supported; use the constructor with thread ID as argument.
     */
    private WholeFileDownloadExerciser()
    {
        super();

        throw new UnsupportedOperationException("Cannot instantiate a WholeFileDownloadExerciser without an ID.");
    }

    protected WholeFileDownloadExerciser(int threadID)
    {
        super(threadID);
    }

    /*
     * (non-Javadoc)
     * @see com.teamcenter.fms.clientcache.proxy.DownloadExerciser#runInternal(java.lang.String[])
     */
    @Override
    public void runInternal(String[] uids) throws FMSException
    {
        long iterations = 0L;

        // Loop until we are told to stop...
        while (!this.shutdown)
        {
            String filename = null;

            // The loop condition and the check inside both test shutdown, so a stop request ends
            // the loop after the current download.
            for (int i = 0; i < uids.length && !this.shutdown; ++i)
            {
                filename = FCCFileAccessConflictTest.getProxy().DownloadFileFromPLM("TST", null, null, uids[i]);

                if (this.shutdown)
                {
                    System.out.println("WholeFileTestThread " + this.id + " completed " + iterations
                            + " iterations and " + i + " files...");

                    // Returning skips the final summary line; i is the index of the file just
                    // downloaded.
                    return;
                }
            }

            FCCFileAccessConflictTest.pause(WHOLE_WAIT_TIME);

            // Stopping here reports every single-file download done but does not count the pass,
            // because the batch call did not run.
            if (this.shutdown)
            {
                System.out.println("WholeFileTestThread " + this.id + " completed " + iterations
                        + " iterations and " + uids.length + " files...");

                return;
            }

            // Repeats the same downloads as one batch call.
            FCCFileAccessConflictTest.getProxy().DownloadFilesFromPLM("TST", null, null, uids);

            ++iterations;

            if (this.shutdown)
            {
                break;
            }

            FCCFileAccessConflictTest.pause(WHOLE_WAIT_TIME);
        }

        System.out.println("WholeFileTestThread " + this.id + " completed " + iterations + " iterations...");
    }
}
