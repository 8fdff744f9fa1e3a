package com.teamcenter.fms.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The metadata of a file: "key=value" entries, one a line (UTF-8). In HTTP headers the entries
 * are separated by ';' instead; parseMap reads both. Metadata sent along an upload may carry the
 * digest of the file, which is only complete once the file has been sent: its size is known in
 * advance, its text is made when the metadata is sent.
 */
public class Metadata
{
    /** Metadata without entries. */
    public static final Metadata EMPTY_METADATA = new Metadata(new byte[0]);

    private final byte[] content;
    private final Map<String, String> entries;
    private final DigestFormat.Holder digestHolder;

    private Metadata(final byte[] content)
    {
        // Kept as received and returned unchanged by getSize and getContent; the entries are only
        // a parsed view of it.
        this.content = content;
        this.entries = parseMap(new String(content, StandardCharsets.UTF_8));
        this.digestHolder = null;
    }

    private Metadata(final DigestFormat.Holder digestHolder, final Map<String, String> entries)
    {
        this.content = null;
        // Copied, so the caller's map can change afterwards without altering the size already
        // reported.
        this.entries = new LinkedHashMap<String, String>(entries);
        // The digest is added when sent; an entry of the same key would change the size.
        this.entries.remove(digestHolder.getKey());
        this.digestHolder = digestHolder;
    }

    /**
     * @param content Metadata as received.
     * @return The metadata.
     */
    public static Metadata getInstance(final byte[] content)
    {
        // Copied so that later changes to the caller's array cannot alter the content or its size
        // after parsing.
        return new Metadata(content.clone());
    }

    /**
     * @param digestHolder The digest to add under its key when the metadata is sent.
     * @param entries The other entries.
     * @return The metadata.
     */
    public static Metadata getInstance(final DigestFormat.Holder digestHolder, final Map<String, String> entries)
    {
        return new Metadata(digestHolder, entries);
    }

    /**
     * @return The entries (without a digest still to be computed).
     */
    public Map<String, String> getMap()
    {
        return Collections.unmodifiableMap(entries);
    }

    /**
     * @return The size of the metadata in bytes.
     */
    public long getSize()
    {
        if (content != null)
        {
            return content.length;
        }
        // Counts the digest line without computing the digest. With key "k", the line "k=\n" is 3
        // bytes, plus the formatted digest length. This must match what getContent writes.
        return genContent(entries).length + line(digestHolder.getKey(), "").length + digestHolder.getFormattedLength();
    }

    /**
     * Writes the metadata; with a digest, completes that first.
     */
    public void sendData(final OutputStream out) throws IOException
    {
        out.write(getContent());
    }

    /**
     * @return The metadata as a stream; with a digest, completes that first.
     */
    public InputStream getInputStream()
    {
        return new ByteArrayInputStream(getContent());
    }

    private byte[] getContent()
    {
        if (content != null)
        {
            return content;
        }
        // The constructor removed the digest key, so put appends it as the last line and the
        // output holds exactly the lines getSize counted.
        final Map<String, String> all = new LinkedHashMap<String, String>(entries);
        all.put(digestHolder.getKey(), digestHolder.completeAndFormat());
        return genContent(all);
    }

    /**
     * @return The entries as metadata content: "key=value" lines.
     */
    public static byte[] genContent(final Map<String, String> entries)
    {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (final Map.Entry<String, String> e : entries.entrySet())
        {
            final byte[] l = line(e.getKey(), e.getValue());
            out.write(l, 0, l.length);
        }
        return out.toByteArray();
    }

    private static byte[] line(final String key, final String value)
    {
        return (key + "=" + value + "\n").getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Reads "key=value" entries separated by line ends or ';'. Blank entries and entries without
     * '=' are skipped; the value runs from the first '='.
     */
    public static Map<String, String> parseMap(final String text)
    {
        final Map<String, String> map = new LinkedHashMap<String, String>();
        // Line ends and ';' both separate entries. "\r\n" yields an empty piece, which has no '='
        // and is skipped. For duplicate keys, the last value wins.
        for (final String entry : text.split("[;\r\n]"))
        {
            final int eq = entry.indexOf('=');
            // eq > 0 also drops pieces that start with '='. "a=b=c" gives key "a" and value "b=c".
            if (eq > 0)
            {
                map.put(entry.substring(0, eq).trim(), entry.substring(eq + 1).trim());
            }
        }
        return map;
    }

    /**
     * Reads a metadata file.
     * @throws FileNotFoundException When there is no such file.
     * @throws IOException When it cannot be read.
     */
    public static Map<String, String> parseMap(final File file) throws IOException
    {
        try (InputStream in = new FileInputStream(file))
        {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0)
            {
                out.write(buf, 0, n);
            }
            // Decoded only after the whole file is read, so a UTF-8 character split across two
            // reads stays whole.
            return parseMap(new String(out.toByteArray(), StandardCharsets.UTF_8));
        }
    }
}
