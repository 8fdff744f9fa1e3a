/*
 * Checks that FMSTicketCreatorFactory enforces its license. initialize with a malformed or a null
 * license must throw TicketException with LICENSE_ERROR. generateTicket on each of the six
 * creators the factory hands out must throw the same error, even on a v100 creator with every
 * field set. The getters and setters themselves work without a license, and only generation is
 * refused. A third test shows that storing options on T100 and Z100 creators also works
 * unlicensed, and that a null option value reads back as an empty string.
 */
package com.teamcenter.fms.ticket.published;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.teamcenter.fms.ticket.TicketException;
import com.teamcenter.fms.ticket.TicketV1;
import com.teamcenter.fms.ticket.interfaces.InterfaceFMSTicketCreator;
import com.teamcenter.fms.ticket.interfaces.InterfaceFMSTicketT100Creator;
import com.teamcenter.fms.ticket.interfaces.InterfaceFMSTicketZ100Creator;
import com.teamcenter.fms.ticket.interfaces.InterfaceFMSTicketv100Creator;

import org.junit.Test;

/**
 * The ticket library's license check stays in force: with no valid license registered, the
 * factory and every creator it hands out refuse with the library's own license error.
 */
public class FMSTicketCreatorFactoryTest
{
    /**
     * Messages are compared exactly, so any change to the library's error text breaks every
     * assertion that uses this constant.
     */
    private static final String LICENSE_ERROR = "The FMS ticket library license is invalid.";

    @Test
    public void initializeRefusesAnInvalidLicense()
    {
        try
        {
            // Each case has its own try block, so the null license at the second call is still
            // checked after the malformed one has thrown.
            FMSTicketCreatorFactory.initialize("not a license:0123456789abcdef0123456789abcdef", null);
            fail("an invalid license was accepted");
        }
        catch (TicketException e)
        {
            assertEquals(LICENSE_ERROR, e.getMessage());
        }
        try
        {
            FMSTicketCreatorFactory.initialize(null, null);
            fail("a missing license was accepted");
        }
        catch (TicketException e)
        {
            assertEquals(LICENSE_ERROR, e.getMessage());
        }
    }

    @Test
    public void everyCreatorRefusesWithoutLicense()
    {
        // Every field of the v100 creator is filled so that a refusal cannot come from missing
        // input; the other five creators are left empty and must still report the license error
        // rather than any other TicketException message.
        InterfaceFMSTicketv100Creator v100 = FMSTicketCreatorFactory.getFMSTicketv100Creator();
        v100.setAccessMethod("4");
        v100.setBinaryFlag(true);
        v100.setFileGUID("0123456789abcdef0123456789abcdef");
        v100.setExpires(60);
        v100.setSiteID("site");
        v100.setUserID("user");
        v100.setVolumeID("vol1");
        v100.setRelativePath("hello.txt");
        InterfaceFMSTicketCreator[] creators = { v100, FMSTicketCreatorFactory.getFMSTicketF100Creator(),
            FMSTicketCreatorFactory.getFMSTicketM050Creator(), FMSTicketCreatorFactory.getFMSTicketN050Creator(),
            FMSTicketCreatorFactory.getFMSTicketT100Creator(), FMSTicketCreatorFactory.getFMSTicketZ100Creator() };
        for (InterfaceFMSTicketCreator creator : creators)
        {
            try
            {
                creator.generateTicket();
                // fail throws an AssertionError, which is not a TicketException, so the catch
                // below does not swallow it.
                fail(creator.getClass().getName() + " made a ticket without a license");
            }
            catch (TicketException e)
            {
                assertEquals(LICENSE_ERROR, e.getMessage());
            }
        }
    }

    @Test
    public void anOptionWithoutValueIsKept() throws TicketException
    {
        // T100 and Z100 document a null value as an option without a value
        InterfaceFMSTicketT100Creator t100 = FMSTicketCreatorFactory.getFMSTicketT100Creator();
        InterfaceFMSTicketZ100Creator z100 = FMSTicketCreatorFactory.getFMSTicketZ100Creator();
        t100.addTicketOption("flag", null);
        z100.addTicketOption("flag", null);
        // The casts require the factory to return TicketV1 instances for T100 and Z100; any other
        // implementation would end the test with ClassCastException.
        assertEquals("", ((TicketV1) t100).getTicketOption("flag"));
        assertEquals("", ((TicketV1) z100).getTicketOption("flag"));
    }
}
