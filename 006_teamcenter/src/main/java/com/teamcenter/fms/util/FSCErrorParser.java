package com.teamcenter.fms.util;

import java.nio.charset.StandardCharsets;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;

/**
 * Reads the error an FSC put in a reply: its FSC error code (header X-FSC-ERROR-CODE) and its
 * message, which the FSC sends as the HTTP reason phrase with the UTF-8 bytes of the message
 * read as ISO-8859-1 characters.
 */
public final class FSCErrorParser
{
    private static final String FSC_ERROR_CODE_HEADER = "X-FSC-ERROR-CODE";

    private FSCErrorParser()
    {
    }

    /**
     * @param response A reply.
     * @return "FSC error CODE: MESSAGE" when the reply carries an FSC error code, otherwise the reason phrase.
     */
    public static String getFSCResponseErrorMessage(final HttpResponse response)
    {
        final StatusLine status = response.getStatusLine();
        String message = status == null ? null : status.getReasonPhrase();
        if (message != null)
        {
            // Undoes the transport encoding: the characters are turned back into the bytes that
            // were sent, then read as UTF-8. For example, "Ã©" becomes "é".
            message = new String(message.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        }
        // Only the first code header counts. Without one, the reply is not treated as an FSC error
        // and the bare reason phrase is returned.
        final Header code = response.getFirstHeader(FSC_ERROR_CODE_HEADER);
        if (code == null)
        {
            return message;
        }
        return "FSC error " + code.getValue() + ": " + message;
    }
}
