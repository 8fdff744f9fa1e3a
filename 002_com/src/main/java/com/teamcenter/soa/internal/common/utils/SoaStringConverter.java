package com.teamcenter.soa.internal.common.utils;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * JAXB adapter for the strings of the SOA schemas. XML 1.0 cannot carry most control characters,
 * not even as character references, so on the way out each such character is written as the text
 * "&amp;#xNN;" and on the way in that text is turned back into the character. Other text passes
 * unchanged.
 */
public class SoaStringConverter extends XmlAdapter<String, String>
{
    private static final String PREFIX = "&#x";

    @Override
    public String unmarshal(String value)
    {
        return unescape(value);
    }

    @Override
    public String marshal(String value)
    {
        return escape(value);
    }

    public static String escape(String value)
    {
        if (value == null)
            return null;
        StringBuilder buf = null;
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if (isControl(c))
            {
                // The builder is created only at the first control character. A string without one
                // comes back as the same instance.
                if (buf == null)
                    buf = new StringBuilder(value.substring(0, i));
                // Hex is uppercase with no padding: 0x1B gives "&#x1B;" and 0x01 gives "&#x1;".
                buf.append(PREFIX).append(Integer.toHexString(c).toUpperCase()).append(';');
            }
            else if (buf != null)
            {
                buf.append(c);
            }
        }
        return buf == null ? value : buf.toString();
    }

    public static String unescape(String value)
    {
        if (value == null || value.indexOf(PREFIX) < 0)
            return value;
        StringBuilder buf = new StringBuilder();
        int i = 0;
        while (i < value.length())
        {
            int start = value.indexOf(PREFIX, i);
            int end = start < 0 ? -1 : value.indexOf(';', start);
            // With no prefix left, or no ';' after it, the rest is copied unchanged.
            if (start < 0 || end < 0)
            {
                buf.append(value.substring(i));
                break;
            }
            buf.append(value, i, start);
            char c = 0;
            // Only one or two hex digits are accepted, so "&#x;" and "&#x123;" stay as text.
            boolean ok = end - start - PREFIX.length() <= 2 && end > start + PREFIX.length();
            if (ok)
            {
                try
                {
                    c = (char) Integer.parseInt(value.substring(start + PREFIX.length(), end), 16);
                    // Only control characters are decoded, so "&#x41;" stays as text and is not
                    // turned into a letter.
                    ok = isControl(c);
                }
                catch (NumberFormatException e)
                {
                    ok = false;
                }
            }
            if (ok)
            {
                buf.append(c);
            }
            else
            {
                // An unrecognised sequence is copied unchanged, up to and including its ';'.
                buf.append(value, start, end + 1);
            }
            i = end + 1;
        }
        return buf.toString();
    }

    private static boolean isControl(char c)
    {
        // Tab, line feed and carriage return are allowed in XML 1.0, so they are never escaped.
        return c < 0x20 && c != '\t' && c != '\n' && c != '\r';
    }
}
