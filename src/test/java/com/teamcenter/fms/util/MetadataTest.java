/*
 * Checks the Metadata round trip. An instance built from a DigestFormat.Holder and ordered entries
 * reports its size before any data is digested. sendData then writes exactly that many bytes, and
 * parsing them gives back the entries together with the MD5 of the data fed in afterwards. A
 * second test reads the semicolon-separated header form.
 */
package com.teamcenter.fms.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Metadata sent after an upload: its size is announced before the file's digest is known, and
 * the digest it then carries is that of the data sent.
 */
public class MetadataTest
{
    @Test
    public void announcedSizeAndDigestMatchWhatIsSent() throws Exception
    {
        final MessageDigest md = MessageDigest.getInstance("MD5");
        // The holder wraps md itself, so the data passed to md later decides the digest that
        // sendData writes under the key "xport.digest".
        final DigestFormat.Holder holder = new DigestFormat.Holder("xport.digest", DigestFormat.CERTAINTY.level1, md);
        final Map<String, String> entries = new LinkedHashMap<String, String>();
        entries.put("ticket.guid", "0123456789abcdef");
        entries.put("xport.size", "5");
        final Metadata metadata = Metadata.getInstance(holder, entries);
        // The size is read before md has seen any data, so it cannot depend on the final digest
        // bytes; the size comparison after sendData checks this.
        final long announced = metadata.getSize();

        final byte[] file = "hello".getBytes("US-ASCII");
        md.update(file);
        final ByteArrayOutputStream sent = new ByteArrayOutputStream();
        metadata.sendData(sent);

        assertEquals(announced, sent.size());
        // The bytes are parsed back with the byte-array factory, so this tests the exact wire form
        // and not just the map held in memory.
        final Map<String, String> received = Metadata.getInstance(sent.toByteArray()).getMap();
        assertEquals("0123456789abcdef", received.get("ticket.guid"));
        final DigestFormat digest = DigestFormat.parseOne(received.get("xport.digest"));
        assertEquals("MD5", digest.getAlgorithm());
        assertArrayEquals(MessageDigest.getInstance("MD5").digest(file), digest.getDigestData());
    }

    @Test
    public void headerFormIsReadToo()
    {
        // Each entry is split only at its first "=", so the value "MD5=00ff" stays whole.
        final Map<String, String> map = Metadata.parseMap("xport.digest=MD5=00ff;ticket.guid=g1;");
        assertEquals("MD5=00ff", map.get("xport.digest"));
        assertEquals("g1", map.get("ticket.guid"));
        // The digest data is hex, so "00ff" decodes to the two bytes 0 and 255.
        assertArrayEquals(new byte[] { 0, (byte) 0xff }, DigestFormat.parseOne(map.get("xport.digest")).getDigestData());
    }
}
