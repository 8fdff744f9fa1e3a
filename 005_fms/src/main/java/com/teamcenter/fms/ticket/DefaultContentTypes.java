package com.teamcenter.fms.ticket;

import java.util.HashMap;

/**
 * The content types a ticket family answers with when the configuration gives none (mimemap):
 * file extension to content type, "*" for every other extension.
 */
public final class DefaultContentTypes
{
    /** Content types of the TcEng ticket family (v100, F100). */
    public static final HashMap<String, String> DEFAULT_TCENG_CONTENT_TYPES = newDefaultMap();

    /** Content types of the TcEnt ticket family (M050 and others). */
    public static final HashMap<String, String> DEFAULT_TCENT_CONTENT_TYPES = newDefaultMap();

    private DefaultContentTypes()
    {
    }

    /**
     * Each family gets its own map from this call, so changing one family's map leaves the other
     * alone. Keys are lowercase extensions without the dot; "*" is the fallback.
     */
    private static HashMap<String, String> newDefaultMap()
    {
        HashMap<String, String> types = new HashMap<String, String>();
        types.put("*", "application/octet-stream");
        types.put("txt", "text/plain");
        types.put("text", "text/plain");
        types.put("htm", "text/html");
        types.put("html", "text/html");
        types.put("xml", "application/xml");
        types.put("pdf", "application/pdf");
        types.put("doc", "application/msword");
        types.put("zip", "application/zip");
        types.put("gif", "image/gif");
        types.put("jpg", "image/jpeg");
        types.put("jpeg", "image/jpeg");
        types.put("png", "image/png");
        return types;
    }
}
