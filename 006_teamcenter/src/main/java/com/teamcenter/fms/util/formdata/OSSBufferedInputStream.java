package com.teamcenter.fms.util.formdata;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * A buffered stream that reads text lines ended by a line feed.
 */
public class OSSBufferedInputStream extends BufferedInputStream
{
    public OSSBufferedInputStream(final InputStream in)
    {
        super(in);
    }

    /**
     * Reads up to and including the next line feed, as text of the platform's encoding.
     * @return The line with its line end (a last line may have none), or null at the end.
     */
    public String readLineLF() throws IOException
    {
        final ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        // Reads byte by byte from the buffer. A carriage return before the line feed stays in the
        // line.
        while ((b = read()) != -1)
        {
            line.write(b);
            if (b == '\n')
            {
                break;
            }
        }
        // Only an exhausted stream gives null. A last line without a line feed is still returned.
        if (b == -1 && line.size() == 0)
        {
            return null;
        }
        return new String(line.toByteArray(), Charset.defaultCharset());
    }
}
