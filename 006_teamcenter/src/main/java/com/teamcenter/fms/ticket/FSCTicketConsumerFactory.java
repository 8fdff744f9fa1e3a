/*
 * Turns a raw ticket string into the ticket object for its version, using the version that
 * FSCTicketCommon.getVersion reads from it to pick one of six classes; null input, input shorter
 * than 70 characters or an unmatched version gives null.
 */
package com.teamcenter.fms.ticket;

public final class FSCTicketConsumerFactory
{

    private FSCTicketConsumerFactory()
    {
    }

    /**
     * isEncoded is passed unchanged to whichever constructor is chosen, so callers must check the
     * result for null.
     */
    public static FSCTicketCommon getTicket(final String unknownTicket, final boolean isEncoded)
    {
        //minimum ticket length
        if(unknownTicket != null && unknownTicket.length() >= 70)
        {
            final String version = FSCTicketCommon.getVersion(unknownTicket);

            // Calling equals on the literal means a null version matches nothing and falls through
            // to the null return; matching is case-sensitive, so "V100" is rejected.
            if("v100".equals(version))
                return new FSCTicketv100(unknownTicket, isEncoded);
            else if("Z100".equals(version))
                return new FSCTicketZ100(unknownTicket, isEncoded);
            else if("F100".equals(version))
                return new FSCTicketF100(unknownTicket, isEncoded);
            else if("M050".equals(version))
                return new FSCTicketM050(unknownTicket, isEncoded);
            else if("T100".equals(version))
                return new FSCTicketT100(unknownTicket, isEncoded);
            else if("N050".equals(version))
                return new FSCTicketN050(unknownTicket, isEncoded);
        }

        return null; //invalid ticket
    }


}
