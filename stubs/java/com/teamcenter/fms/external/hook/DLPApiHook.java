package com.teamcenter.fms.external.hook;

/**
 * Stand-in for the call into a data loss prevention (DLP) application that the FCC makes for a
 * classified file it has cached. No DLP application exists here, so nothing is handed over and
 * the call reports that nothing was done (0).
 */
public final class DLPApiHook
{
    private DLPApiHook()
    {
    }

    /**
     * @param fileName The cached file.
     * @param classificationCode The classification of the file.
     * @return The DLP application's result; 0 here, as there is none.
     */
    public static int invokeDLPApplicationHook(final String fileName, final char classificationCode)
    {
        return 0;
    }
}
