/*
 * Captures what PasswordEncoder.main prints for a password and decodes it back with
 * SSOObjectEncoder. A second test shows that an object encoded under one key is refused under
 * another.
 */
package com.teamcenter._ss.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class PasswordEncoderTest
{
    @Test
    public void obfuscatedFormDecodesBackWithTheSameKey() throws Exception
    {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // UTF-8 is used both when printing and when reading the buffer, so the non-ASCII "ä"
        // survives the round trip.
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try
        {
            PasswordEncoder.main(new String[] { "pässword 1" });
        }
        finally
        {
            System.setOut(out);
        }
        // The output must contain "Encoded[OBF-...]"; group 1, the text inside, is what gets
        // decoded below.
        Matcher m = Pattern.compile("Encoded\\[OBF-(.*)\\]").matcher(buf.toString("UTF-8"));
        assertTrue(buf.toString("UTF-8"), m.find());
        assertEquals("pässword 1", new SSOObjectEncoder("TcSSPasswordEncoder", true).decodeString(m.group(1)));
    }

    @Test(expected = com.teamcenter.ss.SSOSystemException.class)
    public void objectWithWrongSignatureIsRefused() throws Exception
    {
        String encoded = new SSOObjectEncoder("key one", true).encodeObject("text");
        // Decoding with a different key name fails with SSOSystemException.
        new SSOObjectEncoder("key two", true).decodeObject(encoded);
    }
}
