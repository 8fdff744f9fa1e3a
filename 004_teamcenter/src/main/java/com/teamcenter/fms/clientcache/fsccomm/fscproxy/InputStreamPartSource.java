package com.teamcenter.fms.clientcache.fsccomm.fscproxy;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.httpclient.methods.multipart.PartSource;

/**
* The Part source for a submitted attachment in a sent request.
* It represents a file and provides access to its content.
*/
public final class InputStreamPartSource implements PartSource
{
    /**
    * Private no-argument constructor. This class may not be instantiated in this way.
    * @throws UnsupportedOperationException if called
    */
    private InputStreamPartSource()
    {
        throw new UnsupportedOperationException();
    }

    /**
    * Constructs an InputStreamPartSource over the given input stream.
    * @param inputStream The input stream to create the part with.
    * @param fileName The file name reported for the part.
    * @param length The length of the stream content.
    */
     public InputStreamPartSource(InputStream inputStream, String fileName, long length)
    {
        // The stream is neither copied nor closed here; closing it stays with whoever opened it.
        stream = inputStream;
        this.fileName = fileName;
        // Stored as given and never checked against the stream; it is what getLength reports for
        // the part, so it must match the bytes the stream will yield.
        this.length = length;
    }

    /**
    * Return the length of the file
    * @return the length of the file
    * @see PartSource#getLength()
    */
    @Override
    public long getLength() {
        return length;
    }

    /**
    * Return the current filename
    *
    * @return the filename
    * @see PartSource#getFileName()
    */
    public String getFileName() {
        return fileName;
    }

    /**
    * Return the input stream given at construction. The same stream is
    * returned on every call, so it may already have been partly read.
    * @return the input stream given at construction
    * @throws IOException declared by the interface.
    *
    * @see PartSource#createInputStream()
    */
    @Override
    public InputStream createInputStream() throws IOException {
        // Returns the constructor's stream itself, not a fresh one, so only the first read sees
        // the full content and a retried or repeated send reads from wherever the stream was left.
        return stream;
    }

    /** File name. */
    private final String fileName;

    /** Stream to read from */
    private final InputStream stream;

    /** The length of the stream to read for */
    private final long length;
}
