package com.teamcenter.fms.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Turns text ids into text of one locale. The texts are in the resource bundle "TextBundle" of
 * the package the caller names, given with dots or slashes (e.g. "com/teamcenter/fms/clientcache"
 * reads com/teamcenter/fms/clientcache/TextBundle*.properties). Parameters are placed by
 * {@link MessageFormat} ({0}, {1}, ...; a quote is written '').
 */
public class LocaleMessage
{
    private static final String BUNDLE_NAME = "TextBundle";

    private final Locale locale;

    /**
     * @param locale The locale of the texts; null for the default locale.
     */
    public LocaleMessage(final Locale locale)
    {
        this.locale = locale != null ? locale : Locale.getDefault();
    }

    /**
     * @return The locale of the texts.
     */
    public Locale getLocale()
    {
        return locale;
    }

    /**
     * @param localeString A locale as "language", "language_COUNTRY" or "language_COUNTRY_variant" (e.g. "en_US").
     * @return The locale, or null when the string is not of that form.
     */
    public static Locale getLocaleFromString(final String localeString)
    {
        if (localeString == null)
        {
            return null;
        }
        // The limit of 3 keeps the variant whole, so "en_US_POSIX_x" gives variant "POSIX_x". A
        // '-' separates parts as well as '_', so "en-US" is read too.
        final String[] parts = localeString.trim().split("[_-]", 3);
        // An empty or blank string splits into one empty part and gives null. The country must be
        // two letters or three digits, so "en_USA" gives null.
        if (parts[0].length() == 0 || !parts[0].matches("[A-Za-z]{2,8}")
                || (parts.length > 1 && !parts[1].matches("[A-Za-z]{2}|[0-9]{3}")))
        {
            return null;
        }
        switch (parts.length)
        {
            case 1:
                return new Locale(parts[0]);
            case 2:
                return new Locale(parts[0], parts[1]);
            default:
                return new Locale(parts[0], parts[1], parts[2]);
        }
    }

    /**
     * @param packageName The package of the text bundle.
     * @param textId The text id.
     * @return The text; the text id itself when the bundle has no such text.
     */
    public String getMessageFromTextId(final String packageName, final String textId)
    {
        return getMessageFromTextId(packageName, textId, null);
    }

    /**
     * @param packageName The package of the text bundle.
     * @param textId The text id.
     * @param params The parameters placed in the text.
     * @return The text with its parameters; when the bundle has no such text, the text id
     *         followed by the parameters.
     */
    public String getMessageFromTextId(final String packageName, final String textId, final Object[] params)
    {
        String pattern = null;
        try
        {
            // Slashes become dots, so "com/teamcenter/fms/clientcache" and
            // "com.teamcenter.fms.clientcache" name the same bundle. A missing bundle and a
            // missing text id both end in the catch below.
            final ResourceBundle bundle = ResourceBundle.getBundle(packageName.replace('/', '.') + "." + BUNDLE_NAME,
                    locale);
            pattern = bundle.getString(textId);
        }
        catch (final MissingResourceException e)
        {
            pattern = null;
        }
        if (pattern == null)
        {
            // With text id "NO_ROUTE_3" and parameters a and b, this gives "NO_ROUTE_3: a, b".
            final StringBuilder sb = new StringBuilder(textId);
            if (params != null)
            {
                for (int i = 0; i < params.length; i++)
                {
                    sb.append(i == 0 ? ": " : ", ").append(params[i]);
                }
            }
            return sb.toString();
        }
        // Texts always go through MessageFormat, so a quote in a text is written ''.
        final MessageFormat format = new MessageFormat(pattern, locale);
        // With no parameters, MessageFormat writes a placeholder such as {0} unchanged, so the
        // text still shows where a value belongs.
        return format.format(params != null ? params : new Object[0]);
    }
}
