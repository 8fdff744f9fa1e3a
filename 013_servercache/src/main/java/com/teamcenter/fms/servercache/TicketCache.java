/*
 * Checks ticket strings and keeps recently validated ones in a bounded LRU map, so repeated
 * requests skip parsing and validation. A cached ticket is still checked with isActive on every
 * use, and it is removed once it has expired. Each outcome increments a named counter on the
 * caller's transaction: hit, miss, invalid, valid, expired, or time-parse error. A failure is
 * signalled by one of three exceptions, never by a null return.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.fms.config.ConfigValueParser;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketConsumerFactory;
import com.teamcenter.mld.jmx.TransactionTag;
import com.teamcenter.mld.logging.Log;

import java.util.Collections;
import java.util.Map;

import org.apache.commons.collections.map.LRUMap;

public class TicketCache
	{
	private static final Log LOGGER = Log4JHelper.getLogger(TicketCache.class);
	private static final int DEFAULT_TICKET_CACHE_SIZE = 500;
	private int maxCachedTickets = DEFAULT_TICKET_CACHE_SIZE;
	private final Map validTicketMap;
	private final boolean validateTickets;
	
	/**
	 * No no - you must use the other constructor.
	 */
	@SuppressWarnings("unused")
	private TicketCache()
	{
	throw new UnsupportedOperationException();
	}
	
	public TicketCache(final FSCConfiguration config)
		{
		// A configured value of zero or less disables caching entirely; validTicketMap is then
		// null and every lookup goes through full validation.
		maxCachedTickets = ConfigValueParser.parseInt(config
				.getDefaultsValue("FSC_MaximumCachedTickets"));
		if(maxCachedTickets > 0)
			{
			// LRUMap evicts the least recently used entry once maxCachedTickets is reached, and
			// the synchronized wrapper lets concurrent request threads share it.
			validTicketMap = Collections.synchronizedMap(
					new LRUMap(maxCachedTickets));
			}
		else
			{
			validTicketMap = null;
			}
		validateTickets = true;
		System.out.println("validateTickets=" + validateTickets);
		}
	
	/**
	 * Returns the parsed ticket only when it is valid and active, and throws otherwise. fscReq is
	 * read only on the invalid and expired paths, to log the remote address.
	 */
	public FSCTicketCommon isTicketValid(final String ticketStr,
			final boolean isUrlEncoded, final TransactionTag myTransaction, final FSCRequestContext fscReq)
			throws FSCUnknownTicketException, FSCInvalidTicketException,
			FSCExpiredTicketException
		{
		FSCTicketCommon ticket;
		boolean isvalid;

		if (ticketStr == null)
			{
			throw new FSCUnknownTicketException("-null ticket-");
			}
		final FSCTicketCommon cachedTicket;
		if (validTicketMap != null)
			cachedTicket = (FSCTicketCommon)validTicketMap.get(ticketStr);
		else
			cachedTicket = null;

		// A cache hit skips isValid, because only tickets that passed it are ever stored.
		if (cachedTicket != null)
			{
			myTransaction.addAdHocCounter("TicketCacheHitCount", "Transactions", 1);
			isvalid = true;
			ticket = cachedTicket;
			}
		else
			{
			myTransaction.addAdHocCounter("TicketCacheMissCount", "Transactions", 1);
			// A null result means the string could not be parsed at all; it is reported as
			// unknown, along with its version.
			ticket = FSCTicketConsumerFactory.getTicket(ticketStr, isUrlEncoded);
			if (ticket == null)
				{
				throw new FSCUnknownTicketException(
                                        FSCTicketCommon.getVersion(ticketStr));
				}
			boolean temp = false;
			try
				{
				temp = ticket.isValid();
				}
			catch (IllegalArgumentException e1)
				{
				if (LOGGER.isError())
					LOGGER.error("IllegalArgumentException during validation. (bogus encrypted hash)" + " " +
						"Ticket: " + ticket);
				}
			isvalid = temp;
			}

		if (!isvalid)
			{
			myTransaction.addAdHocCounter("InvalidTicketCount", "Transactions", 1);
			if (LOGGER.isWarn())
				{
				LOGGER.warn("Ticket failed isValid() check. Ticket: " + ticket);
				LOGGER.warn("Invalid Ticket was originated at remote IP address "
						+ fscReq.getRequest().getRemoteAddr());
				}
			throw new FSCInvalidTicketException();
			}
		else
			{
			myTransaction.addAdHocCounter("ValidTicketCount", "Transactions", 1);
			if (ticket.isActive())
				{
				// Cache a newly validated, cacheable ticket. A ticket
				// that came from the cache is already there.
				if ((cachedTicket == null) && (validTicketMap != null))
					{
					// Only tickets that report themselves cacheable are stored; all others are
					// revalidated on every request.
					if (ticket.isTicketCacheable())
						{
						validTicketMap.put(ticketStr, ticket);
						}
					}
				}
			else
				{
				// A non-null error message marks an inactive ticket whose time fields could not be
				// parsed. It is counted separately, but the ticket still ends up on the expired
				// path.
				if (ticket.getErrorMsg() != null)
                                         {
                                         myTransaction.addAdHocCounter("TicketTimeParseErrorCount", "Transactions", 1);
                                         if (LOGGER.isError())
                                                 {
                                                 LOGGER.error(ticket.getErrorMsg()
                                                                 + ", Ticket: " + ticket);
                                                 }
                                         }
				myTransaction.addAdHocCounter("ExpiredTicketCount", "Transactions", 1);
				// The expired ticket should be removed from the valid
				// ticket cache.
				if (cachedTicket != null)
					{
					validTicketMap.remove(ticketStr);
					}
				if (LOGGER.isWarn())
					{
					LOGGER.warn("Encountered expired ticket. Ticket: " + ticket);
					LOGGER.warn("Expired Ticket was originated at remote IP "
							+ "address " + fscReq.getRequest()
							.getRemoteAddr());
					}
				throw new FSCExpiredTicketException();
				}
			}
		return ticket;
		}
	
}
