package com.teamcenter.fms.util.formdata;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the form data streams, from a resource bundle of the default locale.
 */
final class I18n
{
    private I18n()
    {
    }

    /**
     * @param key The text key.
     * @param bundle The bundle name.
     * @return The text; the key itself when the bundle has none.
     */
    static String getText(final String key, final String bundle)
    {
        try
        {
            // A missing bundle and a missing key both throw MissingResourceException, so either
            // one yields the key.
            return ResourceBundle.getBundle(bundle).getString(key);
        }
        catch (final MissingResourceException e)
        {
            return key;
        }
    }
}
