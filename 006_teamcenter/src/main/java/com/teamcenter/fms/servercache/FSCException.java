package com.teamcenter.fms.servercache;

import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.i18n.LocalizableMessage;

/**
 * A failed request to an FSC, as the client side sees it: the server, the HTTP status, the FSC
 * error code, the index of the failed item of a multi-item request and the localizable message
 * the FSC sent. getMessage gives the message in the language of the given localizer.
 */
public class FSCException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * This is transient, so a deserialized exception has no localizer. Its getMessage then gives
     * the raw localizable message.
     */
    private final transient LocaleMessage localizer;
    private final String server;
    private final int httpCode;
    private final String rawMessage;
    /**
     * This stays 0 until setErrorCode is called.
     */
    private int errorCode;
    private int errorIndex = -1;
    private String localizedMessage;

    /**
     * @param localizer Turns the localizable message into text; may be null.
     * @param server The server (or servers) the request went to.
     * @param httpCode The HTTP status of the reply.
     * @param localizableMsg The localizable message (or plain text) of the failure.
     */
    public FSCException(final LocaleMessage localizer, final String server, final int httpCode, final String localizableMsg)
    {
        this(localizer, null, server, httpCode, localizableMsg);
    }

    /**
     * @param localizer Turns the localizable message into text; may be null.
     * @param cause The cause of the failure.
     * @param server The server (or servers) the request went to.
     * @param httpCode The HTTP status of the reply.
     * @param localizableMsg The localizable message (or plain text) of the failure.
     */
    public FSCException(final LocaleMessage localizer, final Throwable cause, final String server, final int httpCode,
            final String localizableMsg)
    {
        // The raw message also goes to Throwable, but getMessage below overrides what callers see.
        super(localizableMsg, cause);
        this.localizer = localizer;
        this.server = server;
        this.httpCode = httpCode;
        this.rawMessage = localizableMsg;
    }

    /**
     * @return The message in the language of the localizer (or as set by setLocalizedMessage).
     */
    @Override
    public String getMessage()
    {
        // Text set by setLocalizedMessage wins over localizing.
        if (localizedMessage != null)
        {
            return localizedMessage;
        }
        // The message is localized on every call and never cached, so each call looks the bundle
        // up again.
        return localize(localizer, rawMessage);
    }

    @Override
    public String getLocalizedMessage()
    {
        // Both methods give the localizer's text, so callers of either get the same language.
        return getMessage();
    }

    /**
     * This is package-visible so FSCParallelException localizes its per-item messages by the same
     * rule. A null localizer or message gives the input back unchanged.
     */
    static String localize(final LocaleMessage localizer, final String localizable)
    {
        if (localizer == null || localizable == null)
        {
            return localizable;
        }
        // Plain text with no braces acts as its own text id. When no bundle key matches, it comes
        // back unchanged.
        return localizer.getMessageFromTextId(FSCConstants.FSC_TEXTBUNDLE_PACKAGE,
                LocalizableMessage.getTextId(localizable), LocalizableMessage.getParams(localizable));
    }

    /**
     * @param localizedMessage The text getMessage is to give.
     */
    public void setLocalizedMessage(final String localizedMessage)
    {
        this.localizedMessage = localizedMessage;
    }

    /**
     * @return The localizable message as the FSC sent it.
     */
    public String getRawMessage()
    {
        return rawMessage;
    }

    public int getHttpCode()
    {
        return httpCode;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public void setErrorCode(final int errorCode)
    {
        this.errorCode = errorCode;
    }

    /**
     * @return The index of the failed item, -1 when unknown.
     */
    public int getErrorIndex()
    {
        return errorIndex;
    }

    public void setErrorIndex(final int errorIndex)
    {
        this.errorIndex = errorIndex;
    }

    @Override
    public String toString()
    {
        // This goes through getMessage, so the text here is localized too.
        return getClass().getName() + ": " + getMessage() + " (server " + server + ", HTTP " + httpCode
                + ", FSC error " + errorCode + ", index " + errorIndex + ")";
    }
}
