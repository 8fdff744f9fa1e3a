/*
 * Checks that LocalizableMessage packs a text id and its parameters into one string and unpacks
 * them again. It also checks that LocaleMessage fills bundle texts from the package below, or
 * falls back to the id and parameters.
 */
package com.teamcenter.fms.i18n;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

/**
 * Localizable messages: parameters placed into the message string, read back, and placed into
 * the text of the bundle.
 */
public class LocalizableMessageTest
{
    /**
     * Slash-separated package path of the bundle that getMessageFromTextId reads.
     */
    private static final String FMS_BUNDLE_PACKAGE = "com/teamcenter/fms/clientcache";

    @Test
    public void paramsAreReadBackUnchangedEvenWithBraces()
    {
        // The parameters include a placeholder-like "{1}" and a backslash, which the packed form
        // must keep intact on the way back.
        final String msg = LocalizableMessage.placeMsgParams("NO_ROUTE_3", "site{1}", "FSC\\a", "vol");
        assertEquals("NO_ROUTE_3", LocalizableMessage.getTextId(msg));
        assertArrayEquals(new Object[] { "site{1}", "FSC\\a", "vol" }, LocalizableMessage.getParams(msg));
    }

    @Test
    public void messageWithoutParamsIsItsTextId()
    {
        assertEquals("TICKET_EXPIRED_0", LocalizableMessage.getTextId("TICKET_EXPIRED_0"));
        assertEquals(0, LocalizableMessage.getParams("TICKET_EXPIRED_0").length);
    }

    @Test
    public void bundleTextGetsParamsInOrder()
    {
        final LocaleMessage localizer = new LocaleMessage(Locale.ENGLISH);
        final String msg = LocalizableMessage.placeMsgParams("NO_ROUTE_3", "site1", "FSC", "fsc2");
        assertEquals("No route: site1, FSC, fsc2", localizer.getMessageFromTextId(FMS_BUNDLE_PACKAGE,
                LocalizableMessage.getTextId(msg), LocalizableMessage.getParams(msg)));
    }

    @Test
    public void unknownTextIdIsShownWithItsParams()
    {
        final LocaleMessage localizer = new LocaleMessage(null);
        // A null locale is accepted. For an id missing from the bundle, the text is the id, a
        // colon, and the parameters joined by commas.
        assertEquals("NOT_A_TEXT_ID_2: a, b",
                localizer.getMessageFromTextId(FMS_BUNDLE_PACKAGE, "NOT_A_TEXT_ID_2", new Object[] { "a", "b" }));
    }

    @Test
    public void localeStrings()
    {
        assertEquals(new Locale("en", "US"), LocaleMessage.getLocaleFromString("en_US"));
        // An empty language part before the underscore yields no locale.
        assertEquals(null, LocaleMessage.getLocaleFromString("_US"));
    }
}
