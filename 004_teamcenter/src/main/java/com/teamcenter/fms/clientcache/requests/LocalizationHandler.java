/*
 * Serves client requests that set the locale and translate encoded message strings. processLocale
 * reads a locale string from the request and replaces the shared static LocaleMessage when the
 * locale differs from the current one. It replies success unless an exception escapes first. The
 * two localize entry points both decode a message into a text ID and parameters and look it up
 * through the current LocaleMessage. They differ only in how the resulting string is sent back.
 * Because the LocaleMessage is static, a locale change applies to every later call to
 * localizeMessage, not just to the caller's.
 */
package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.i18n.LocalizableMessage;

import java.util.Locale;

public class LocalizationHandler
{
    /**
     * Shared by all callers; processLocale replaces it with a new object rather than changing it,
     * and localizeMessage reads it on each lookup.
     */
    private static LocaleMessage locMsg = new LocaleMessage(null);

    /**
     * Passed as the package argument of every message lookup in localizeMessage.
     */
    public static final String LOCALE_PACKAGE = "com.teamcenter.fms.clientcache";

    static final char LOCALE_DIVIDER = '-';

    private LocalizationHandler()
    {
        throw new Error("Cannot instatiate LocalizationHandler"); // never
        // called
    }

    public static void processLocale(FCCMessage req, ReplyHandler iHand) throws Exception
    {
        final String sLocale = req.getNulTermString(); // Get Locale String

        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
            FCCLogger.trace("PERF: LOCALE " + sLocale);

        // A null result means no locale could be built from the string; that case keeps the
        // current LocaleMessage instead of failing the request.
        final Locale newLoc = LocaleMessage.getLocaleFromString(sLocale);
        if (sLocale == null && FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
        {
            FCCLogger.warning("Null locale description, will try default.");
        }
        if (newLoc == null)
        {
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
            {
                FCCLogger.warning("Could not construct locale '" + sLocale
                        + "', maintaining previous locale.");
            }
        }
        else if (!newLoc.equals(locMsg.getLocale()))
        {
            // The new LocaleMessage is fully built before being assigned, so the field goes
            // straight from the old object to a complete new one; an equal locale skips this and
            // only logs.
            final LocaleMessage newLocMsg = new LocaleMessage(newLoc);
            locMsg = newLocMsg;
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
            {
                FCCLogger.info("Locale is now '" + locMsg.getLocale().toString() + "'");
            }
        }
        else if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
        {
            FCCLogger.info("Locale '" + sLocale + "' already set!");
        }

        // Reached on all three branches, including an unusable locale, so the client sees success
        // even when the previous locale is kept.
        iHand.sendSuccess();
    }

    public static void processLocalize(FCCMessage req, ReplyHandler iHand) throws Exception
    {
        FCCLogger
                .info("processLocalize is deprecated, use processLocalizeUTF.\n This is probably due to a legacy client application using the FCC API.");

        // Decoding and lookup are shared with processLocalizeUTF; only the reply encoding differs.
        final String localizedText = processLocalizeCommon(req);
        iHand.sendStringResult(localizedText);
    }

    public static void processLocalizeUTF(FCCMessage req, ReplyHandler iHand) throws Exception
    {
        final String localizedText = processLocalizeCommon(req);
        iHand.sendStringResultUTF(localizedText);
    }

    public static String processLocalizeCommon(FCCMessage req)
    {
        // The text is read as UTF and carries a text ID plus its parameters in the form
        // LocalizableMessage parses.
        final String sMessage = req.getNulTermStringUTF(); // Get message, unlocalized

        // Localize the message
        final String strLocalMessage = localizeMessage(sMessage);

        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
        {
            FCCLogger.trace("PERF: LOCALIZE " + sMessage);
            FCCLogger.trace("CLIENT: Localized: " + strLocalMessage);
        }

        return strLocalMessage;
    }

    public static String localizeMessage(String sMessage)
    {
        // Splits the encoded message into ID and argument array, then delegates to the
        // two-argument overload so both paths use the same current locale.
        final String strTextID = LocalizableMessage.getTextId(sMessage);
        final Object[] objParms = LocalizableMessage.getParams(sMessage);

        return localizeMessage(strTextID, objParms);
    }

    public static String localizeMessage(String strTextID, Object[] objParms)
    {
        return locMsg.getMessageFromTextId(LOCALE_PACKAGE, strTextID, objParms);
    }
}
