package com.teamcenter.fms.servercache;

import com.teamcenter.fms.i18n.LocalizableMessage;

/**
 * An FSC error of a transaction hook. It also carries the result code the hook returned (0 when
 * the hook succeeded); the localizable message takes that code as its parameter.
 */
public class FSCHookErrorInfo extends FSCErrorInfo
{
    private final int hookResultCode;

    public FSCHookErrorInfo(final int httpCode, final int errorCode, final String textid)
    {
        // The error kinds themselves carry hook result code 0.
        this(httpCode, errorCode, textid, 0);
    }

    /**
     * @param error The kind of hook error.
     * @param hookResultCode The result code the hook returned.
     */
    public FSCHookErrorInfo(final FSCHookErrorInfo error, final int hookResultCode)
    {
        // The kind's status, code and text id are copied into a new instance, so the shared kind
        // stays unchanged.
        this(error.httpCode, error.errorCode, error.textid, hookResultCode);
    }

    private FSCHookErrorInfo(final int httpCode, final int errorCode, final String textid, final int hookResultCode)
    {
        super(httpCode, errorCode, textid);
        this.hookResultCode = hookResultCode;
    }

    /**
     * @return The result code the hook returned.
     */
    public int getHookResultCode()
    {
        return hookResultCode;
    }

    /**
     * @return The localizable message, with the hook result code as parameter.
     */
    public String getLocalizableMsg()
    {
        // A hook result code of -3 gives textid + "{-3}".
        return LocalizableMessage.placeMsgParams(textid, String.valueOf(hookResultCode));
    }
}
