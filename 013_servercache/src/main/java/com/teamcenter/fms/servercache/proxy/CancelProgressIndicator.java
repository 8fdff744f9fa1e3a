package com.teamcenter.fms.servercache.proxy;

/**
 * Sample Progress Indicator for FSCClientAgent
 */
public class CancelProgressIndicator implements InterfaceFSCWholeFileIOProgress {

    // the file index to cancel on
    private final long cancelFile;
    /**
     * Every report is forwarded here first, so the wrapped indicator still sees progress for the
     * file that triggers the cancel.
     */
    private InterfaceFSCWholeFileIOProgress delegate;


    /**
     * Constructor provides the file index to cancel on and the delegate indicator.
     */
    public CancelProgressIndicator(int cancelOnFile, InterfaceFSCWholeFileIOProgress delegateIndicator) {
        cancelFile = cancelOnFile;
        delegate = delegateIndicator;
    }


    /**
     * prevent zero arg construction
     */
    private CancelProgressIndicator() {
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIOProgress#reportProgress(java.lang.Object, java.lang.String, long, long, long, long)
     */
    public boolean reportProgress(Object clientObject, String displayString, long numBytesDownloaded, long totalBytes, long currentFileIndex, long totalFiles) {

        // pass through call to the delegate
        boolean result = delegate.reportProgress(clientObject, displayString, numBytesDownloaded, totalBytes, currentFileIndex, totalFiles);

        // specially handled file
        if (cancelFile == currentFileIndex) {
            // On the cancel file false is returned whatever the delegate answered; on every other
            // file the delegate's answer is passed back unchanged.
            System.out.println("Canceling...");
            System.out.flush();
            return false;
        }
        return result;
    }
}
