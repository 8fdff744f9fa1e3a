package com.teamcenter.fms.servercache.util;

import java.io.OutputStream;

/**
 * An output stream that discards everything written to it; one shared instance.
 */
public final class DummyOutputStream extends OutputStream
{
    private static final DummyOutputStream INSTANCE = new DummyOutputStream();

    private DummyOutputStream()
    {
    }

    public static DummyOutputStream getInstance()
    {
        return INSTANCE;
    }

    public void write(int b)
    {
    }

    public void write(byte[] b, int off, int len)
    {
    }
}
