package com.teamcenter.fms.external.hook;

import com.teamcenter.fms.ticket.FSCTicketCommon;

import java.io.File;

/**
 * What a transaction hook is called with.
 */
public class HookInput
{
    /**
     * The fields are final and set once, so an input can be handed to the hook's thread as it is.
     */
    private final File sourceFile;
    private final File destFile;
    private final String guid;

    /**
     * @param sourceFile The uploaded file, under its temporary name.
     * @param destFile Where the file is to end up.
     * @param guid The file's GUID.
     * @param fscId The id of the FSC calling the hook (the hooks' invoke does not take it).
     * @param ticket The ticket of the upload (the hooks' invoke does not take it).
     */
    public HookInput(final File sourceFile, final File destFile, final String guid, final String fscId,
            final FSCTicketCommon ticket)
    {
        // Only the three values that invoke takes are kept.
        this.sourceFile = sourceFile;
        this.destFile = destFile;
        this.guid = guid;
    }

    public File getSourceFile()
    {
        return sourceFile;
    }

    public File getDestFile()
    {
        return destFile;
    }

    public String getGuid()
    {
        return guid;
    }
}
