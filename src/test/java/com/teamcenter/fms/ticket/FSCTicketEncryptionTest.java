/*
 * Tests that v100 read tickets made under a Rijndael key are accepted by
 * FSCTicketConsumerFactory.getTicket only when the key and the content match. The encryption
 * installed with FSCTicketv100.setEncryption is static shared state. Each test therefore installs
 * a key through makeReadTicket or useKey before it generates or parses a ticket. resetEncryption
 * then puts a NoEncryptionImpl back after every test, so no key carries over into the next one.
 * Validity and activity are checked separately: an expired ticket still passes isValid but fails
 * isActive.
 */
package com.teamcenter.fms.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.teamcenter.fms.servercache.ticket.RijndaelEncryptionImpl;

import org.junit.After;
import org.junit.Test;

/**
 * v100 FSC tickets made and checked with a Rijndael key, as the FSC and its ticket tools do
 * (no ticket library license is involved on this path).
 */
public class FSCTicketEncryptionTest
{
    /**
     * Each key is 32 hex digits, so KeyBytes.of turns it into 16 bytes; OTHER_KEY differs from
     * KEY, which is all the refusal test needs.
     */
    private static final byte[] KEY = KeyBytes.of("00112233445566778899aabbccddeeff");
    private static final byte[] OTHER_KEY = KeyBytes.of("ffeeddccbbaa99887766554433221100");
    private static final String GUID = "0123456789abcdef0123456789abcdef";

    @After
    public void resetEncryption()
    {
        FSCTicketv100.setEncryption(new NoEncryptionImpl());
    }

    private static String makeReadTicket(byte[] key, long minutes, String path)
    {
        RijndaelEncryptionImpl enc = new RijndaelEncryptionImpl();
        enc.setKey(key);
        FSCTicketv100.setEncryption(enc);
        // The key is installed as a side effect here, so a test that parses right after generating
        // uses this same key unless it calls useKey in between.
        return FSCTicketv100.genTicketAsString("v100", GUID, "123456789", "user1", minutes,
                FSCTicketCommon.TICKET_TYPE_READ, FSCTicketCommon.BINARY_FLAG_TRUE, "vol1", path);
    }

    private static void useKey(byte[] key)
    {
        RijndaelEncryptionImpl enc = new RijndaelEncryptionImpl();
        enc.setKey(key);
        FSCTicketv100.setEncryption(enc);
    }

    @Test
    public void ticketMadeWithTheKeyIsValidAfterUrlEncoding()
    {
        String ticket = makeReadTicket(KEY, 10, "dir/a file.txt");
        // The path contains a space, so URL encoding really changes the string; the assertion on
        // getRelativePath shows that the original path comes back after parsing.
        FSCTicketCommon parsed = FSCTicketConsumerFactory.getTicket(URLUTF8Encoder.encode(ticket), true);
        assertNotNull(parsed);
        assertTrue(parsed.isValid());
        assertTrue(parsed.isActive());
        assertEquals("dir/a file.txt", parsed.getRelativePath());
        assertEquals("vol1", ((FSCTicketv100) parsed).getVolumeID());
        assertTrue(parsed.isBinary());
    }

    @Test
    public void tamperedTicketIsRefused()
    {
        String ticket = makeReadTicket(KEY, 10, "dir/file.txt");
        // The path is found as plain text in the generated ticket, so replace yields a ticket with
        // a different path but the old check data, which must fail isValid.
        String tampered = ticket.replace("dir/file.txt", "dir/other.txt");
        assertFalse(FSCTicketConsumerFactory.getTicket(tampered, false).isValid());
    }

    @Test
    public void ticketOfAnotherKeyIsRefused()
    {
        String ticket = makeReadTicket(OTHER_KEY, 10, "dir/file.txt");
        // Installing KEY after generation means the ticket made with OTHER_KEY is parsed with a
        // different key.
        useKey(KEY);
        assertFalse(FSCTicketConsumerFactory.getTicket(ticket, false).isValid());
    }

    @Test
    public void expiredTicketIsNotActive()
    {
        // A negative lifetime of -5 minutes gives an expiry already in the past; the ticket must
        // still validate but not be active.
        String ticket = makeReadTicket(KEY, -5, "dir/file.txt");
        FSCTicketCommon parsed = FSCTicketConsumerFactory.getTicket(ticket, false);
        assertTrue(parsed.isValid());
        assertFalse(parsed.isActive());
    }

    @Test
    public void pathTraversalMakesATicketInvalid()
    {
        // The path climbs out of its directory with "..", and the ticket must be refused although
        // it was made with the right key.
        String ticket = makeReadTicket(KEY, 10, "dir/../../etc/passwd");
        assertFalse(FSCTicketConsumerFactory.getTicket(ticket, false).isValid());
    }

    /** Test keys from hex. */
    private static final class KeyBytes
    {
        /**
         * Each pair of hex digits becomes one byte, for example "ff" parses to 255 and the cast
         * stores -1; an odd last digit is dropped because the length is halved with integer
         * division, and a non-hex pair throws NumberFormatException.
         */
        static byte[] of(String hex)
        {
            byte[] b = new byte[hex.length() / 2];
            for (int i = 0; i < b.length; i++)
            {
                b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return b;
        }
    }
}
