package com.teamcenter.fms.servercache;

/**
 * A request could not be routed to the FSC that serves it. Carries the error to send to the
 * client, its localizable message and a message for the log.
 */
public class FSCRoutingException extends Exception
{
    private static final long serialVersionUID = 1L;

    private final FSCErrorInfo errorInfo;
    private final String localizableMsg;

    /**
     * @param errorInfo The error to send to the client.
     * @param localizableMsg The localizable message to send with it.
     * @param logMsg The message for the log.
     */
    public FSCRoutingException(final FSCErrorInfo errorInfo, final String localizableMsg, final String logMsg)
    {
        // The log text becomes the Exception message, so getMessage and getLogMsg give it, not the
        // client message.
        super(logMsg);
        this.errorInfo = errorInfo;
        // The client's localizable message is kept apart from the log text.
        this.localizableMsg = localizableMsg;
    }

    public FSCErrorInfo getErrorInfo()
    {
        return errorInfo;
    }

    public String getLocalizableMsg()
    {
        return localizableMsg;
    }

    public String getLogMsg()
    {
        return getMessage();
    }
}
