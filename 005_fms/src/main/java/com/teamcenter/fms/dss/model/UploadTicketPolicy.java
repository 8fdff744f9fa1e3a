/*
 * Holds the limits attached to an upload ticket: an expiration kept as a string, a byte cap, an
 * optional content type and the owning account and user ids. Both constructors assign through the
 * setters and do no validation.
 */
package com.teamcenter.fms.dss.model;

public class UploadTicketPolicy {
	private String ticketExpiration;
	private long maxBytes;
	private String contentType;
	private String accountId;
	private String userId;
	
	/**
	 * Leaves contentType null; use the five-argument form to set it.
	 */
	public UploadTicketPolicy(String ticketExpiration, long maxBytes, String accountId, String userId) {
		setTicketExpiration(ticketExpiration);
		setMaxBytes(maxBytes);
		setAccountId(accountId);
		setUserId(userId);
	}
	
	/**
	 * The same as the four-argument form, plus contentType.
	 */
	public UploadTicketPolicy(String ticketExpiration, long maxBytes, String contentType, String accountId, String userId) {
		setTicketExpiration(ticketExpiration);
		setMaxBytes(maxBytes);
		setContentType(contentType);
		setAccountId(accountId);
		setUserId(userId);
	}

	public String getTicketExpiration() {
		return ticketExpiration;
	}
	public void setTicketExpiration(String ticketExpiration) {
		this.ticketExpiration = ticketExpiration;
	}
	public long getMaxBytes() {
		return maxBytes;
	}
	public void setMaxBytes(long maxBytes) {
		this.maxBytes = maxBytes;
	}
	public String getContentType() {
		return contentType;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
