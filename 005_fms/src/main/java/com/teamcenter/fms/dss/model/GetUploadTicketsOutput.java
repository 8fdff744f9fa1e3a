/*
 * A reply read from JSON holding a list of Ticket entries, each carrying only a ticket id; unknown
 * properties on the outer object are ignored.
 */
package com.teamcenter.fms.dss.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetUploadTicketsOutput {
	/**
	 * Null when the reply has no tickets property.
	 */
	private List<Ticket> tickets;

	public List<Ticket> getTickets() {
		return tickets;
	}

	public void setTickets(List<Ticket> tickets) {
		this.tickets = tickets;
	}

	/**
	 * One upload ticket of the reply.
	 */
	public static class Ticket {
		private String ticketId;

		public String getTicketId() {
			return ticketId;
		}

		public void setTicketId(String ticketId) {
			this.ticketId = ticketId;
		}
	}
}
