package com.teamcenter.fms.clientcache;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Filter;
import java.util.logging.LogRecord;

/**
 * Log filter built from the FCC_TraceLevel value: a list of trace categories (ADMIN, CACHE,
 * CLIENT, FSC, PERF), separated by commas, spaces or '|'. Trace messages begin with their
 * category ("CACHE: ..."); at the TRACE level and below only those of a listed category are
 * logged. Messages of a higher level, and messages without a category, always pass.
 */
public class FCCTraceFilter implements Filter
{
    private final Set<String> categories = new HashSet<String>();

    public FCCTraceFilter(String traceLevel)
    {
        // Separators are ',', ';', '|' or whitespace. A leading separator yields an empty first
        // item, which is skipped: " cache;fsc" gives CACHE and FSC. traceLevel must not be null.
        for (String category : traceLevel.split("[,;|\\s]+"))
        {
            if (category.length() > 0)
            {
                // Locale.ENGLISH keeps "admin" mapping to "ADMIN" whatever the default locale is.
                categories.add(category.toUpperCase(Locale.ENGLISH));
            }
        }
    }

    public boolean isLoggable(LogRecord record)
    {
        if (record.getLevel().intValue() > FCCLogger.LOG_LEVEL_TRACE_INT)
        {
            return true;
        }
        String message = record.getMessage();
        if (message == null)
        {
            return true;
        }
        int colon = message.indexOf(':');
        if (colon <= 0)
        {
            return true;
        }
        String category = message.substring(0, colon);
        for (int i = 0; i < category.length(); i++)
        {
            // A lowercase letter, digit or other non-uppercase character means the prefix is no
            // category, so the message passes.
            if (!Character.isUpperCase(category.charAt(i)))
            {
                return true;
            }
        }
        return categories.contains(category);
    }
}
