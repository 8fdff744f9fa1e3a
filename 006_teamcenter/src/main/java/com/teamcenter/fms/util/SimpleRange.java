package com.teamcenter.fms.util;

/**
 * One byte range, first and last byte included (HTTP/1.1, RFC 2616 sections 3.12, 14.16 and
 * 14.35). A range open at its end ("bytes=100-") has the maximum Long.MAX_VALUE until the file
 * length is known.
 */
public class SimpleRange
{
    private static final String BYTES_UNIT = "bytes";

    private long min;
    private long max;

    /**
     * @param min The first byte.
     * @param max The last byte.
     */
    public SimpleRange(final long min, final long max)
    {
        this.min = min;
        this.max = max;
    }

    public long getMin()
    {
        return min;
    }

    public void setMin(final long min)
    {
        this.min = min;
    }

    public long getMax()
    {
        return max;
    }

    public void setMax(final long max)
    {
        this.max = max;
    }

    /**
     * @return The number of bytes in the range.
     */
    public long size()
    {
        // Both ends are included: min 100 and max 199 give 100 bytes.
        return max - min + 1;
    }

    /**
     * @return The range as the value of a Range header: "bytes=min-max" ("bytes=min-" when open).
     */
    public String asRangeHeaderField()
    {
        // Long.MAX_VALUE marks an open end, so it is written back in the form "bytes=100-".
        if (max == Long.MAX_VALUE)
        {
            return BYTES_UNIT + "=" + min + "-";
        }
        return asRangeHeaderField(min, max);
    }

    /**
     * @return The value of a Range header for the bytes min to max: "bytes=min-max".
     */
    public static String asRangeHeaderField(final long min, final long max)
    {
        return BYTES_UNIT + "=" + min + "-" + max;
    }

    /**
     * @param fileLength The length of the whole file.
     * @return The range as the value of a Content-Range header: "bytes min-max/fileLength".
     */
    public String asContentRangeHeaderField(final long fileLength)
    {
        return BYTES_UNIT + " " + min + "-" + max + "/" + fileLength;
    }

    /**
     * Parses the value of a Range header that asks for one range: "bytes=first-last" or
     * "bytes=first-". Ranges counted from the end ("bytes=-500") and lists of ranges are not
     * taken.
     * @return The range, or null when the value is not such a range or last is before first.
     */
    public static SimpleRange parseSingleRange(final String value)
    {
        if (value == null)
        {
            return null;
        }
        final String v = value.trim();
        final int eq = v.indexOf('=');
        // The unit is matched ignoring case, and spaces are allowed around '='. "items=0-9" gives
        // null.
        if (eq < 0 || !v.substring(0, eq).trim().equalsIgnoreCase(BYTES_UNIT))
        {
            return null;
        }
        return parseMinMax(v.substring(eq + 1), true);
    }

    /**
     * Parses the value of a Content-Range header: "bytes first-last/length" (length may be "*").
     * @return The range, or null when the value is not such a range or last is before first.
     */
    public static SimpleRange parseSingleContentRange(final String value)
    {
        if (value == null)
        {
            return null;
        }
        final String v = value.trim();
        // The unit must be followed by whitespace, so "bytes0-9/10" is refused.
        if (v.length() <= BYTES_UNIT.length() || !v.regionMatches(true, 0, BYTES_UNIT, 0, BYTES_UNIT.length())
                || !Character.isWhitespace(v.charAt(BYTES_UNIT.length())))
        {
            return null;
        }
        final int slash = v.indexOf('/');
        if (slash < 0)
        {
            return null;
        }
        final String length = v.substring(slash + 1).trim();
        // The total length is checked but not kept; only first and last make up the range.
        if (!length.equals("*") && !isDigits(length))
        {
            return null;
        }
        // The piece starts right after the unit, so it begins with whitespace, which parseMinMax
        // trims.
        return parseMinMax(v.substring(BYTES_UNIT.length(), slash), false);
    }

    private static SimpleRange parseMinMax(final String spec, final boolean openEndAllowed)
    {
        final int dash = spec.indexOf('-');
        if (dash < 0)
        {
            return null;
        }
        final String first = spec.substring(0, dash).trim();
        final String last = spec.substring(dash + 1).trim();
        // An empty first refuses suffix ranges such as "-500". A list like "0-1,5-9" fails because
        // its last part contains ','. Only Range headers may leave last empty.
        if (!isDigits(first) || !(isDigits(last) || (openEndAllowed && last.length() == 0)))
        {
            return null;
        }
        try
        {
            final long min = Long.parseLong(first);
            final long max = last.length() == 0 ? Long.MAX_VALUE : Long.parseLong(last);
            if (max < min)
            {
                return null;
            }
            return new SimpleRange(min, max);
        }
        catch (final NumberFormatException e)
        {
            // More digits than a long holds.
            return null;
        }
    }

    /**
     * Accepts only ASCII '0' to '9', so no sign and no other kind of digit reaches Long.parseLong.
     */
    private static boolean isDigits(final String s)
    {
        if (s.length() == 0)
        {
            return false;
        }
        for (int i = 0; i < s.length(); i++)
        {
            if (s.charAt(i) < '0' || s.charAt(i) > '9')
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString()
    {
        return min + "-" + max;
    }
}
