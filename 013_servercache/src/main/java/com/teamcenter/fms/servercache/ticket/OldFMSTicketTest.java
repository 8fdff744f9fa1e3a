/*
 * Exercises the static ticket API of OldFMSTicket as a JUnit 3 test case. genTicketAsString packs
 * nine fields into one ticket string, isValid checks that the string passes decryption, and the
 * getters read each field back for comparison with the inputs. The tests run this round trip on
 * the raw string and after a URLUTF8Encoder encode/decode pass. They also check isExpired against
 * past and future offsets and time 100000 repetitions of each step. Each test builds its own
 * tickets, so the tests share no state and can run in any order.
 */
package com.teamcenter.fms.servercache.ticket;

import com.teamcenter.fms.ticket.URLUTF8Encoder;

import java.text.ParseException;
import java.util.Date;

import junit.framework.TestCase;

/**
 * FMSTicketTest only tests and validates the FMSTicket Factory 
 *    functionality.
 */
public class OldFMSTicketTest extends TestCase
{
    /**
     * Constructor.
     *
     * @param aTestMethodName name of the test method to run
     */
    public OldFMSTicketTest(String aTestMethodName)
    {
        // JUnit 3 runs the named test method by reflection, so this name must match one of the
        // public test methods below.
        super(aTestMethodName);
    }
    
    /**
     * Create a new test ticket and validate:
     * - Encryption/decryption works
     * - Parsing works (no data corruption)
     */
    public void testTicketFactory()
    {
        System.out.println("******* testTicketFactory()");
        String versionIn = "v";
        String fileguidIn = "fguid";
        String siteidIn = "siteid";
        String useridIn = "userid";
        // The expiry is the moment of creation, so isExpired may return either value later in this
        // test; that is why its result is only printed and never asserted.
        String exptimeIn = OldFMSTicket.formatExpiresTime(new Date());
        String methodIn = "m";
        String binaryIn = "T";
        String volumeidIn = "volumeid";
        String relpathIn = "path/to/my/file";
        
        // Generate ticket and test basic validity
        String ticketStr =
            OldFMSTicket.genTicketAsString(versionIn,
                                        fileguidIn,
                                        siteidIn,
                                        useridIn,
                                        exptimeIn,
                                        methodIn,
                                        binaryIn,
                                        volumeidIn,
                                        relpathIn);
        System.out.println("ticket: \n" + ticketStr);
        
            // Validity is checked on the exact string produced, before any encoding, so a failure
            // here points at generation or decryption rather than URL handling.
            boolean valid = OldFMSTicket.isValid(ticketStr);
        System.out.println("isvalid: " + valid);
        assertTrue("Ticket is not valid (does not pass decryption)", valid);  
        
        // Validate all the fields
        String versionOut = OldFMSTicket.getVersion(ticketStr);
        // Each field gets its own assertion and message, so a failure names the one field that
        // parsing shifted or truncated.
        assertEquals("Version corrupted.", versionIn, versionOut);
        
        String fileguidOut = OldFMSTicket.getFileGUID(ticketStr);
        assertEquals("FileGUID corrupted.", fileguidIn, fileguidOut);
        
        String siteidOut = OldFMSTicket.getSiteID(ticketStr);
        assertEquals("SiteID corrupted.", siteidIn, siteidOut);
        
        String useridOut = OldFMSTicket.getUserID(ticketStr);
        assertEquals("UserID corrupted.", useridIn, useridOut);

        String exptimeOut = OldFMSTicket.getExpireTime(ticketStr);
        assertEquals("ExpirationTime corrupted.", exptimeIn, exptimeOut);

        String methodOut = OldFMSTicket.getAccessMethod(ticketStr);
        assertEquals("AccessMethod corrupted.", methodIn, methodOut);

        String binaryOut = OldFMSTicket.getBinaryFlag(ticketStr);
        assertEquals("BinaryFlag corrupted.", binaryIn, binaryOut);

        String volumeidOut = OldFMSTicket.getVolumeID(ticketStr);
        assertEquals("VolumeID corrupted.", volumeidIn, volumeidOut);
        
        // The length is checked apart from the text, which catches a stored length that disagrees
        // with the path; "path/to/my/file" must report 15.
        int relpathlenOut = OldFMSTicket.getRelativePathLength(ticketStr);
        assertEquals("RelativePathLength corrupted.", relpathIn.length(), relpathlenOut);
        
        String relpathOut = OldFMSTicket.getRelativePath(ticketStr);
        assertEquals("RelativePath corrupted.", relpathIn, relpathOut);
        
        // check that the expiration time can be parsed
        try
        {
            // isExpired declares ParseException; the catch turns a bad timestamp into a test
            // failure that prints the whole ticket.
            boolean expired = OldFMSTicket.isExpired(ticketStr);
            System.out.println("isexpired: " + expired);
        }
        catch (ParseException ex)
        {
            ex.printStackTrace();
            fail("Expiration time parse failure '" + ticketStr + "'");
        }
    }
    
    /**
     * Create a new test ticket, and test:
     * - basic validity works through a URL encoder/decode
     * - data corruption through encoding/decoding
     */
    public void testTicketFactoryEncoded()
    {
        System.out.println("******* testTicketFactoryEncoded()");
        String versionIn = "v";
        String fileguidIn = "fguid";
        String siteidIn = "siteid";
        String useridIn = "userid";
        String exptimeIn = OldFMSTicket.formatExpiresTime(new Date());
        String methodIn = "m";
        String binaryIn = "T";
        String volumeidIn = "volumeid";
        String relpathIn = "path/to/my/file";

        // Generate ticket, test basic validity (through a UTF8 encoding)
        String ticketStr =
            OldFMSTicket.genTicketAsString(versionIn,
                                        fileguidIn,
                                        siteidIn,
                                        useridIn,
                                        exptimeIn,
                                        methodIn,
                                        binaryIn,
                                        volumeidIn,
                                        relpathIn);
        // The ticket is URL/UTF8 encoded and decoded straight back, and every later check reads
        // the decoded copy, so the round trip must give back the exact characters that isValid and
        // the getters expect.
        String ticketStrEncoded = URLUTF8Encoder.encode(ticketStr);
        System.out.println("ticket(URL/UTF8): \n" + ticketStrEncoded);
        // If decoding is not the exact inverse of encoding, the decryption check below fails
        // first, before any field comparison.
        String ticketStrDecoded = URLUTF8Encoder.decode(ticketStrEncoded);

        // test for basic validity
        boolean valid = OldFMSTicket.isValid(ticketStrDecoded);
        System.out.println("isvalid: " + valid);
        assertTrue("Ticket is not valid (does not pass decryption)", valid);      

        // Validate all the fields
        String versionOut = OldFMSTicket.getVersion(ticketStrDecoded);
        // Same field-by-field comparison as the unencoded test, so a difference between the two
        // tests isolates corruption caused by encoding.
        assertEquals("Version corrupted.", versionIn, versionOut);
        
        String fileguidOut = OldFMSTicket.getFileGUID(ticketStrDecoded);
        assertEquals("FileGUID corrupted.", fileguidIn, fileguidOut);
        
        String siteidOut = OldFMSTicket.getSiteID(ticketStrDecoded);
        assertEquals("SiteID corrupted.", siteidIn, siteidOut);
        
        String useridOut = OldFMSTicket.getUserID(ticketStrDecoded);
        assertEquals("UserID corrupted.", useridIn, useridOut);

        String exptimeOut = OldFMSTicket.getExpireTime(ticketStrDecoded);
        assertEquals("ExpirationTime corrupted.", exptimeIn, exptimeOut);

        String methodOut = OldFMSTicket.getAccessMethod(ticketStrDecoded);
        assertEquals("AccessMethod corrupted.", methodIn, methodOut);

        String binaryOut = OldFMSTicket.getBinaryFlag(ticketStrDecoded);
        assertEquals("BinaryFlag corrupted.", binaryIn, binaryOut);

        String volumeidOut = OldFMSTicket.getVolumeID(ticketStrDecoded);
        assertEquals("VolumeID corrupted.", volumeidIn, volumeidOut);
        
        int relpathlenOut = OldFMSTicket.getRelativePathLength(ticketStrDecoded);
        assertEquals("RelativePathLength corrupted.", relpathIn.length(), relpathlenOut);
        
        String relpathOut = OldFMSTicket.getRelativePath(ticketStrDecoded);
        assertEquals("RelativePath corrupted.", relpathIn, relpathOut);

        // check that the expiration time can be parsed
        try
        {
            boolean expired = OldFMSTicket.isExpired(ticketStr);
            System.out.println("isexpired: " + expired);
        }
        catch (ParseException ex)
        {
            ex.printStackTrace();
            fail("Expiration time parse failure '" + ticketStr + "'");
        }
    }

    /**
     * Tests the ability of the isExpired() method to work correctly when 
     *   the current date is before or after any given ticket's expiration 
     *   timestamp.
     */
    public void testExpiration()
    {
        System.out.println("******* testExpiration()");
        // No expiry string is set up here; this test uses the long overload of genTicketAsString,
        // which takes a relative offset instead of a formatted time.
        String versionIn = "v";
        String fileguidIn = "fguid";
        String siteidIn = "siteid";
        String useridIn = "userid";
        String methodIn = "m";
        String binaryIn = "T";
        String volumeidIn = "volumeid";
        String relpathIn = "path/to/my/file";

        // Build a ticket whose expiration time is in the past, and make sure 
        // it is expired now.
        String ticketStr =
            OldFMSTicket.genTicketAsString(versionIn,
                                        fileguidIn,
                                        siteidIn,
                                        useridIn,
                                        -1L,
                                        methodIn,
                                        binaryIn,
                                        volumeidIn,
                                        relpathIn);
        // Validity is asserted even for an expired ticket, since decryption and expiry are checked
        // separately; an expired ticket must still pass isValid.
        String ticketStrEncoded = URLUTF8Encoder.encode(ticketStr);
        String ticketStrDecoded = URLUTF8Encoder.decode(ticketStrEncoded);
        boolean valid = OldFMSTicket.isValid(ticketStrDecoded);
        assertTrue("Ticket is not valid (does not pass decryption)", valid);        
    
        // test for expired (ticket expiration time is in the past)
        try
        {
            // An offset of -1 puts the expiry before the current time, so isExpired must report
            // true.
            boolean expired = OldFMSTicket.isExpired(ticketStr);
            assertTrue("Ticket should be expired", expired);
        }
        catch (ParseException ex)
        {
            ex.printStackTrace();
            fail("Expiration time parse failure '" + ticketStr + "'");
        }
        
       // Build a ticket whose expiration time is in the future, and make sure 
        // it is *not* expired
        ticketStr =
            OldFMSTicket.genTicketAsString(versionIn,
                                        fileguidIn,
                                        siteidIn,
                                        useridIn,
                                        1L,
                                        methodIn,
                                        binaryIn,
                                        volumeidIn,
                                        relpathIn);
        ticketStrEncoded = URLUTF8Encoder.encode(ticketStr);
        ticketStrDecoded = URLUTF8Encoder.decode(ticketStrEncoded);
        valid = OldFMSTicket.isValid(ticketStrDecoded);
        assertTrue("Ticket is not valid (does not pass decryption)", valid);        
    
        // test for not expired (ticket expiration time is in the future)
        try
        {
            // An offset of 1 puts the expiry after the current time, so the ticket must not yet
            // count as expired when checked right away.
            boolean expired = OldFMSTicket.isExpired(ticketStr);
            assertTrue("Ticket should not be expired", !expired);
        }
        catch (ParseException ex)
        {
            ex.printStackTrace();
            fail("Expiration time parse failure '" + ticketStr + "'");
        }
        
    }

    /**
     * Tests the ability to encode/decode, validate, and check expiration
     * on a large number of tickets.  This test provides timing information.
     */
    public void testTiming()
    {
        System.out.println("******* testTiming()");
        String versionIn = "v";
        String fileguidIn = "fguid";
        String siteidIn = "siteid";
        String useridIn = "userid";
        String methodIn = "m";
        String binaryIn = "T";
        String volumeidIn = "volumeid";
        String relpathIn = "path/to/my/file";
        // Each timing divides elapsed milliseconds by this count; for example 2500 ms over 100000
        // calls prints 0.025 ms/call.
        final int latencyLoop = 100000;
        // This offset is passed as the expiry for every timed ticket; it must stay far enough
        // ahead that the expiration loop below still sees a live ticket.
        final int defaultExpiresMin = 20;
        
        // time ticket factory (each ticket generated separately)
        String ticketStr = null;
        long start = System.currentTimeMillis();
        // Only the last ticket generated is kept, and the encode, validate and expiry loops all
        // reuse it.
        for(int i = 0; i< latencyLoop; i++)
        {
            ticketStr = OldFMSTicket.genTicketAsString(versionIn,
                    fileguidIn,
                    siteidIn,
                    useridIn,
                    (long) defaultExpiresMin,
                    methodIn,
                    binaryIn,
                    volumeidIn,
                    relpathIn);
        }
        long stop = System.currentTimeMillis();
        long delta = stop - start;
        // The float cast keeps the fractional ms/call; integer division would print 0 for any run
        // faster than one millisecond per call.
        System.out.println("Took " + delta + " ms to create " + latencyLoop + " tickets = " + (((float)delta)/latencyLoop) + " ms/call");
        
        // time URl encoder
        String ticketStrEncoded = null;
        start = System.currentTimeMillis();
        for(int i = 0; i< latencyLoop; i++)
        {
            // The same string is encoded on every pass, so this measures encoder cost alone; the
            // last result feeds the decode loop.
            ticketStrEncoded = URLUTF8Encoder.encode(ticketStr);
        }

        stop = System.currentTimeMillis();
        delta = stop - start;
        System.out.println("Took " + delta + " ms to URL/UTF8 encode a ticket " + latencyLoop + " times = " + (((float)delta)/latencyLoop) + " ms/call");
        
        // time URL decoder
        String ticketStrDecoded = null;
        start = System.currentTimeMillis();
        for(int i = 0; i< latencyLoop; i++)
        {
            // The decoded output feeds the validation loop, so validation is timed on a string
            // that has been through the encoder and decoder.
            ticketStrDecoded = URLUTF8Encoder.decode(ticketStrEncoded);
        }
        stop = System.currentTimeMillis();
        delta = stop - start;
        System.out.println("Took " + delta + " ms to URL/UTF8 decode a ticket " + latencyLoop + " times = " + (((float)delta)/latencyLoop) + " ms/call");

        // time ticket validation
        boolean valid = true;
        start = System.currentTimeMillis();
        for(int i = 0; i< latencyLoop; i++)
        {
            // The &= keeps the loop running to the end, so one invalid result anywhere still fails
            // the assertion, which runs after the stop time is taken.
            valid &= OldFMSTicket.isValid(ticketStrDecoded);
        }
        stop = System.currentTimeMillis();
        assertTrue("Valid loop test failed", valid);
        delta = stop - start;
        System.out.println("Took " + delta + " ms to validate a ticket " + latencyLoop + " times = " + (((float)delta)/latencyLoop) + " ms/call");
        
        // time ticket expiration check
        boolean expired = false;
        start = System.currentTimeMillis();
        try
        {
            for(int i = 0; i< latencyLoop; i++)
            {
                // The |= flags the whole run if any single call reports expired. A ParseException
                // only prints and leaves the loop early, keeping the flag as it stood.
                expired |= OldFMSTicket.isExpired(ticketStr);
            }
        } catch (ParseException ex)
        {
            ex.printStackTrace();
        }
        stop = System.currentTimeMillis();
        // The assertion comes after the stop time, so its cost stays out of the reported timing.
        assertTrue("Expire loop test failed", !expired);
        delta = stop - start;
        System.out.println("Took " + delta + " ms to check expiration of a ticket " + latencyLoop + " times = " + (((float)delta)/latencyLoop) + " ms/call");

    }
}
