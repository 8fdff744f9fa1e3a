package com.teamcenter.fms.servercache;

/**
 * An FSC error: the HTTP status it is sent with, the FSC error code (-9000 .. -9999, sent in the
 * X-FSC-ERROR-CODE header) and the text id of its message. The subclasses FSCErrorInfo0 ..
 * FSCErrorInfo4 build the localizable message from 0 to 4 parameters.
 */
public class FSCErrorInfo
{
    /** The HTTP status code. */
    public final int httpCode;

    /** The FSC error code. */
    public final int errorCode;

    /** The text id, or a whole localizable message. */
    public final String textid;

    /**
     * @param httpCode The HTTP status code.
     * @param errorCode The FSC error code.
     * @param textid The text id, or a whole localizable message.
     */
    public FSCErrorInfo(final int httpCode, final int errorCode, final String textid)
    {
        this.httpCode = httpCode;
        this.errorCode = errorCode;
        // All fields are final, so the shared error constants cannot change.
        this.textid = textid;
    }

    /**
     * @param localizableMsg A localizable message.
     * @return The same error (status and code) with that message in place of the text id.
     */
    public FSCErrorInfo getWithNewMessage(final String localizableMsg)
    {
        // This makes a new instance, so the shared constant keeps its own text id. Status and code
        // carry over unchanged.
        return new FSCErrorInfo(httpCode, errorCode, localizableMsg);
    }

    @Override
    public String toString()
    {
        // The error code comes first, then the HTTP status, then the text id or message.
        return errorCode + " (HTTP " + httpCode + "): " + textid;
    }
}
