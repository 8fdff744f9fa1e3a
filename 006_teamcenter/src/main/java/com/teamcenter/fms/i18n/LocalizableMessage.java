package com.teamcenter.fms.i18n;

import java.util.ArrayList;
import java.util.List;

/**
 * A localizable message is a text id followed by its parameters, each in braces:
 * "NO_ROUTE_3{fsc1}{fsc2}{vol}". It travels as a plain string (in HTTP status texts, logs and
 * exceptions) and is turned into text by {@link LocaleMessage}. Inside a parameter the
 * characters '{', '}' and '\' are written with a '\' in front.
 */
public final class LocalizableMessage
{
    private static final char OPEN = '{';
    private static final char CLOSE = '}';
    private static final char ESCAPE = '\\';

    private LocalizableMessage()
    {
    }

    /**
     * @param textId The text id of the message.
     * @param params The parameters, in order.
     * @return The localizable message.
     */
    public static String placeMsgParams(final String textId, final String... params)
    {
        // The text id must hold no '{', because getTextId cuts at the first brace.
        final StringBuilder sb = new StringBuilder(textId);
        for (final String param : params)
        {
            sb.append(OPEN);
            // A null parameter travels as the text "null".
            final String p = String.valueOf(param);
            for (int i = 0; i < p.length(); i++)
            {
                final char c = p.charAt(i);
                // Escaping lets getParams give back the exact parameter, so "a}b" is written
                // "{a\}b}".
                if (c == OPEN || c == CLOSE || c == ESCAPE)
                {
                    sb.append(ESCAPE);
                }
                sb.append(c);
            }
            sb.append(CLOSE);
        }
        return sb.toString();
    }

    /**
     * @param localizable A localizable message.
     * @return Its text id: everything before the first parameter.
     */
    public static String getTextId(final String localizable)
    {
        final int open = localizable.indexOf(OPEN);
        // A string with no brace is a text id of its own, so plain text passes through unchanged.
        return open < 0 ? localizable : localizable.substring(0, open);
    }

    /**
     * @param localizable A localizable message.
     * @return Its parameters, in order (none when it has none).
     */
    public static Object[] getParams(final String localizable)
    {
        final List<String> params = new ArrayList<String>();
        int i = localizable.indexOf(OPEN);
        if (i < 0)
        {
            return params.toArray();
        }
        // While this is null the scan is outside a parameter, and characters there are skipped.
        StringBuilder current = null;
        for (; i < localizable.length(); i++)
        {
            final char c = localizable.charAt(i);
            if (current == null)
            {
                // Between parameters only an opening brace counts.
                if (c == OPEN)
                {
                    current = new StringBuilder();
                }
            }
            else if (c == ESCAPE && i + 1 < localizable.length())
            {
                current.append(localizable.charAt(++i));
            }
            else if (c == CLOSE)
            {
                params.add(current.toString());
                current = null;
            }
            else
            {
                current.append(c);
            }
        }
        // A parameter with no closing brace is never added, so it is dropped.
        return params.toArray();
    }
}
