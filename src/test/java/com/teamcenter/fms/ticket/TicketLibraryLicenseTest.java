package com.teamcenter.fms.ticket;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.teamcenter.fms.ticket.internal.TicketUtil;

import org.junit.Test;

/**
 * The ticket library (015) works only with a registered license; without one it refuses.
 */
public class TicketLibraryLicenseTest
{
    @Test
    public void withoutAValidLicenseNoTicketIsMadeOrRead()
    {
        try
        {
            TicketUtil.registerLicense("Not a license:0123456789abcdef0123456789abcdef");
            fail("a made-up license was accepted");
        }
        catch (TicketException e)
        {
            assertTrue(e.getMessage().contains("license"));
        }

        FMSTicketV100 ticket = new FMSTicketV100();
        ticket.setFileGUID("0123456789abcdef0123456789abcdef");
        ticket.setRelativePath("a.txt");
        try
        {
            ticket.generateTicket();
            fail("a ticket was made without a license");
        }
        catch (TicketException e)
        {
            assertTrue(e.getMessage().contains("license"));
        }

        try
        {
            new FMSTicketV100("x");
            fail("a ticket was read without a license");
        }
        catch (TicketException e)
        {
            assertTrue(e.getMessage().contains("license"));
        }
    }
}
