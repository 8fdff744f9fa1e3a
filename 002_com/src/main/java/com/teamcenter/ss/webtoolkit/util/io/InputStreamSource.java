package com.teamcenter.ss.webtoolkit.util.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the input stream of a location given with its prefix (for example "root:" or "resource:").
 */
public interface InputStreamSource
{
    /**
     * Fails with IOException when the location cannot be opened.
     */
    public InputStream getInputStream(String location) throws IOException;
}
