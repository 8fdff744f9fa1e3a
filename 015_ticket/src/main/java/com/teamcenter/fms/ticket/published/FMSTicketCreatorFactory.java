package com.teamcenter.fms.ticket.published;

import com.teamcenter.fms.ticket.FMSTicketF100;
import com.teamcenter.fms.ticket.FMSTicketM050;
import com.teamcenter.fms.ticket.FMSTicketN050;
import com.teamcenter.fms.ticket.FMSTicketT100;
import com.teamcenter.fms.ticket.FMSTicketV100;
import com.teamcenter.fms.ticket.FMSTicketZ100;
import com.teamcenter.fms.ticket.TicketException;
import com.teamcenter.fms.ticket.TicketV1;
import com.teamcenter.fms.ticket.interfaces.InterfaceFMSTicketF100Creator;
import com.teamcenter.fms.ticket.interfaces.InterfaceFMSTicketM050Creator;
import com.teamcenter.fms.ticket.interfaces.InterfaceFMSTicketN050Creator;
import com.teamcenter.fms.ticket.interfaces.InterfaceFMSTicketT100Creator;
import com.teamcenter.fms.ticket.interfaces.InterfaceFMSTicketZ100Creator;
import com.teamcenter.fms.ticket.interfaces.InterfaceFMSTicketv100Creator;

/**
 * The published entry point of the FMS ticket library: registers the library license and the
 * ticket encryption key, then hands out ticket creators of each version. The license is checked
 * by the library itself (TicketV1.registerLicense, and again whenever a creator generates a
 * ticket); with no valid license every creator refuses with the library's license error.
 */
public final class FMSTicketCreatorFactory
{
    private FMSTicketCreatorFactory()
    {
    }

    /**
     * Registers the license and, when a key file is named, the encryption key read from it.
     *
     * @param license the license key text
     * @param keyFileName the key file (KeyUtil format), or null to keep the current key
     * @throws TicketException if the license is not valid or the key file can not be read
     */
    public static synchronized void initialize(final String license, final String keyFileName) throws TicketException
    {
        // The license goes first, so an invalid license throws before the key is touched.
        // Synchronized so two initialize calls cannot interleave license and key; the getters
        // below are not synchronized.
        TicketV1.registerLicense(license);
        // Null keeps the key already set. If reading the key file fails, the new license stays
        // registered.
        if (keyFileName != null)
        {
            TicketV1.setEncryptionKey(keyFileName);
        }
    }

    /**
     * Every getter returns a new creator and does not need initialize first; the license is
     * checked when a ticket is generated.
     */
    public static InterfaceFMSTicketv100Creator getFMSTicketv100Creator()
    {
        return new V100Creator();
    }

    public static InterfaceFMSTicketF100Creator getFMSTicketF100Creator()
    {
        return new F100Creator();
    }

    public static InterfaceFMSTicketM050Creator getFMSTicketM050Creator()
    {
        return new M050Creator();
    }

    public static InterfaceFMSTicketN050Creator getFMSTicketN050Creator()
    {
        return new N050Creator();
    }

    public static InterfaceFMSTicketT100Creator getFMSTicketT100Creator()
    {
        return new T100Creator();
    }

    public static InterfaceFMSTicketZ100Creator getFMSTicketZ100Creator()
    {
        return new Z100Creator();
    }

    // The ticket classes of the library have every member of their creator interfaces; these
    // join each class to its interface.

    @SuppressWarnings("deprecation")
    private static final class V100Creator extends FMSTicketV100 implements InterfaceFMSTicketv100Creator
    {
    }

    /**
     * The empty bodies add no behavior; each creator is its ticket class seen through its
     * interface.
     */
    private static final class F100Creator extends FMSTicketF100 implements InterfaceFMSTicketF100Creator
    {
    }

    private static final class M050Creator extends FMSTicketM050 implements InterfaceFMSTicketM050Creator
    {
    }

    private static final class N050Creator extends FMSTicketN050 implements InterfaceFMSTicketN050Creator
    {
    }

    private static final class T100Creator extends FMSTicketT100 implements InterfaceFMSTicketT100Creator
    {
    }

    private static final class Z100Creator extends FMSTicketZ100 implements InterfaceFMSTicketZ100Creator
    {
    }
}
