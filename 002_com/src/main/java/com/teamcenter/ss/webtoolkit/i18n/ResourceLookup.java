package com.teamcenter.ss.webtoolkit.i18n;

import com.teamcenter.ss.webtoolkit.context.ApplicationContext;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up the localized texts of the application's resource bundles.
 */
public class ResourceLookup
{
    /**
     * @return the text of the key in the bundle for the locale (the application's system locale
     *         when none is given), or the key itself when the bundle or key is missing.
     */
    public static String getText(ApplicationContext app, String bundle, Locale locale, String key)
    {
        if (locale == null)
        {
            // Without an application, the JVM default locale is used.
            locale = (app != null) ? app.getSystemLocale() : Locale.getDefault();
        }
        try
        {
            // Bundles load through this class's loader, so they must be visible to it.
            return ResourceBundle.getBundle(bundle, locale, ResourceLookup.class.getClassLoader()).getString(key);
        }
        catch (MissingResourceException e)
        {
            // A missing bundle or key shows the key itself instead of failing.
            return key;
        }
    }

    /**
     * @return the text of the key with its {0} replaced by the argument.
     */
    public static String getText(ApplicationContext app, String bundle, Locale locale, String key, Object arg)
    {
        // MessageFormat treats single quotes specially, so texts must double them; a missing key
        // is formatted as well.
        return MessageFormat.format(getText(app, bundle, locale, key), arg);
    }
}
