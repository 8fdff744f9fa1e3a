package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.servercache.proxy.javanet.JavaNetFSCWholeFileIOImpl;

/**
 * Hands out the FSC whole-file clients: the HttpClient one (CommonsFSCWholeFileIOImpl) or the
 * java.net one (JavaNetFSCWholeFileIOImpl, which the applet uses: it needs no library beyond the
 * JRE).
 */
public final class DefaultFSCWholeFileIOFactory
{
    public enum UPLOADER_TYPES { COMMONS, JAVANET }

    private DefaultFSCWholeFileIOFactory()
    {
        // Only the static getInstance methods are used. The constructor throws even when it is
        // called through reflection.
        throw new UnsupportedOperationException();
    }

    public static InterfaceFSCWholeFileIO getInstance(UPLOADER_TYPES type)
    {
        // A null type throws NullPointerException from the switch.
        switch (type)
        {
            case JAVANET:
                // The java.net client comes from its own getInstance, while every COMMONS request
                // builds a new CommonsFSCWholeFileIOImpl.
                return JavaNetFSCWholeFileIOImpl.getInstance();
            case COMMONS:
            default:
                return new CommonsFSCWholeFileIOImpl();
        }
    }

    public static InterfaceFSCWholeFileIO getInstanceForApplet()
    {
        return getInstance(UPLOADER_TYPES.JAVANET);
    }
}
