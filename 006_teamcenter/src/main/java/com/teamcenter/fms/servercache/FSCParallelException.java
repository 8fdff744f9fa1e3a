package com.teamcenter.fms.servercache;

import com.teamcenter.fms.i18n.LocaleMessage;

/**
 * Some items of a multi-item request (e.g. a transfer of several files) failed. Carries, per
 * item, the result of those that worked, the FSC error code (0 for success) and the localizable
 * message of those that failed.
 */
public class FSCParallelException extends FSCException
{
    private static final long serialVersionUID = 1L;

    /**
     * This is kept here because the superclass field is private. It is transient, so after
     * deserialization the messages come back raw.
     */
    private final transient LocaleMessage localizer;
    private final String[] resultvalues;
    private final int[] errorcodes;
    private final String[] messages;

    /**
     * @param localizer Turns the messages into text; may be null.
     * @param msg What failed.
     * @param server The server the request went to.
     * @param resultvalues The result per item.
     * @param errorcodes The FSC error code per item.
     * @param messages The localizable message per item.
     */
    public FSCParallelException(final LocaleMessage localizer, final String msg, final String server,
            final String[] resultvalues, final int[] errorcodes, final String[] messages)
    {
        // HTTP status 0 is used because the items have no single status between them.
        super(localizer, server, 0, msg);
        this.localizer = localizer;
        this.resultvalues = resultvalues;
        this.errorcodes = errorcodes;
        this.messages = messages;
        // The code of the first failed item: the server has answered, so the request is not
        // failed over to another server (which would repeat the items that worked).
        for (int i = 0; errorcodes != null && i < errorcodes.length; i++)
        {
            // When errorcodes is null or all 0, the error code stays 0.
            if (errorcodes[i] != 0)
            {
                setErrorCode(errorcodes[i]);
                break;
            }
        }
    }

    public String[] getResultvalues()
    {
        // This returns the caller's own array, not a copy.
        return resultvalues;
    }

    public int[] getErrorcodes()
    {
        return errorcodes;
    }

    /**
     * @return The message per item in the language of the localizer (null where an item has none).
     */
    public String[] getLocalizedMessages()
    {
        if (messages == null)
        {
            return null;
        }
        // Each index i still matches item i. A null message stays null.
        final String[] localized = new String[messages.length];
        for (int i = 0; i < messages.length; i++)
        {
            localized[i] = localize(localizer, messages[i]);
        }
        return localized;
    }
}
