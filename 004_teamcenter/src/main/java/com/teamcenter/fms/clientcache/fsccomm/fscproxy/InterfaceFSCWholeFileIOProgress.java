package com.teamcenter.fms.clientcache.fsccomm.fscproxy;

/**
 * Callback for upload progress. Returning false cancels the transfer, and FMSFilePart then aborts
 * the request with a non-retryable exception. Current is the number of bytes sent so far and total
 * is the file length; for an empty file both are 0.
 */
public interface InterfaceFSCWholeFileIOProgress
{
    /**
     * just passthru params and return true. false wll cancel your task
     *
     * @param clientObj here you client can use to pass any data. eg your own private storage or a reference to a GUI.
     * @param msgString the string you passed into the upload
     * @param current current byte read. note its passed back to you. intending this from your callback function..
     * @param total total num possible bytes

     * @param progressCurrentFile
     * @param progressTotalFiles @return false if you wish to cancel.
     */
    public abstract boolean reportProgress(	Object clientObj,
                                        String msgString,
                                        long current,
                                        long total,
										long progressCurrentFile,
										long progressTotalFiles);
}
