package com.teamcenter.fms.external.hook;

import java.io.File;

/**
 * A transaction hook: a class in a site's jar that the FSC calls when a file is uploaded. It gets
 * the uploaded file under a temporary name and is to put it (changed or not) at the destination.
 */
public interface InterfaceTransactionHook
{
    /**
     * @param sourceFile The uploaded file.
     * @param destFile Where the file is to end up.
     * @param guid The file's GUID.
     * @return 0 on success, any other value on failure.
     */
    int invoke(File sourceFile, File destFile, String guid);

    /**
     * @return How many seconds invoke may take; 0 or less for no limit.
     */
    int getTimeout();

    /**
     * Called when the hook is no longer used.
     */
    void shutdown();
}
