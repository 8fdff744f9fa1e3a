package com.teamcenter.fms.ticket;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The ticket library (015) works only with a registered license; without one it reads no ticket either
 * (making tickets is refused in FMSTicketCreatorFactoryTest).
 */
public class TicketLibraryLicenseTest
{
    @Test
    public void withoutAValidLicenseNoTicketIsRead()
    {
        try
        {
            // Any input is refused when no license is registered. Only the word "license" in the
            // message is checked.
            new FMSTicketV100("x");
            fail("a ticket was read without a license");
        }
        catch (TicketException e)
        {
            assertTrue(e.getMessage().contains("license"));
        }
    }
}
