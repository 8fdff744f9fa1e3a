package com.teamcenter.fms.servercache.proxy;

/**
 * Sample Progress Indicator for FSCClientAgent
 */
public class ConsoleProgressIndicator implements InterfaceFSCWholeFileIOProgress {

    /**
     * one hundred percent
     */
    private static final int ONE_HUNDRED = 100;

    // msg to display to the console
    private String msg;

    // the last percent reported for comparison to not issue duplicate updates
    private long lastpercent = -1l;


    /**
     * Constructor provides message prefix.
     */
    public ConsoleProgressIndicator(String message)
    {
        // A null message is printed as "null" in each line.
        msg = message;
    }


    /**
     * prevent zero arg construction
     */
    private ConsoleProgressIndicator() {
        // empty
    }


    /**
     * @see com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIOProgress#reportProgress(java.lang.Object, java.lang.String, long, long, long, long)
     */
    public boolean reportProgress(Object clientObject,
                                  String displayString,
                                  long numBytesDownloaded,
                                  long totalBytes,
                                  long currentFileIndex,
                                  long totalFiles) {

        // an empty file is reported as complete
        long newpercent = totalBytes == 0 ? ONE_HUNDRED: (numBytesDownloaded * ONE_HUNDRED) / totalBytes;

        // do nothing if same percentage as last time
        if (lastpercent == newpercent) {
            // Only a change in whole percent prints a line, so many small chunks within one
            // percent produce a single line. The instance keeps this state, so a new indicator is
            // needed per transfer.
            return true;
        }

        // save percentage as 'last'
        lastpercent = newpercent;

        // display the output to the console using standard out
        System.out.println(msg + " " + displayString + " (" + newpercent + "%) [" + (currentFileIndex + 1) + " of " + totalFiles + "]");
        // The file index is zero based, so it is shown plus one; index 0 of 3 prints "[1 of 3]".
        System.out.flush();

        // true means continue
        return true;
    }
}
