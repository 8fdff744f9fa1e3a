/*
 * Counts client-cache events in eight long counters and renders them as localized text.
 * Synchronized methods bump one counter by one per event, and reset zeroes them all. getSummary
 * and getStatus look up each message through LocaleMessage, keyed by the service name. getSummary
 * reports only the server header and the downloaded-file count, while getStatus reports all eight
 * counters, grouped under client and server headers.
 */
package com.teamcenter.fms.clientcache;

import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.i18n.LocalizableMessage;

public class FCCStatisticsAccumulator {
	/**
	 * Each counter starts at zero and grows by exactly one per matching event call until reset.
	 */
	private long clientConnections  = 0;
	private long requestMessages    = 0;
	private long replyMessages      = 0;
	private long statusMessages     = 0;
	private long errorMessages      = 0;
	private long segmentsDownloaded = 0;
	private long filesDownloaded    = 0;
	private long filesUploaded      = 0;

	public FCCStatisticsAccumulator() {
		reset();
	}

	/**
	 * Zeroes all eight counters, so events recorded before this call no longer appear in
	 * getSummary or getStatus output.
	 */
	public void reset() {
		clientConnections  = 0;
		requestMessages    = 0;
		replyMessages      = 0;
		statusMessages     = 0;
		errorMessages      = 0;
		segmentsDownloaded = 0;
		filesDownloaded    = 0;
		filesUploaded      = 0;
	}

	/**
	 * Each event method increments a single counter while holding this object's lock, so
	 * concurrent callers do not lose increments.
	 */
	public synchronized void clientConnection() {
		++clientConnections;
	}

	public synchronized void requestMessage() {
		++requestMessages;
	}

	public synchronized void replyMessage() {
		++replyMessages;
	}

	public synchronized void statusMessage() {
		++statusMessages;
	}

	public synchronized void errorMessage() {
		++errorMessages;
	}

	public synchronized void segmentDownloaded() {
		++segmentsDownloaded;
	}

	public synchronized void fileDownloaded() {
		++filesDownloaded;
	}

	public synchronized void fileUploaded() {
		++filesUploaded;
	}

	/**
	 * Builds the short report by appending two localized messages in order: the server header,
	 * then the downloaded-file count.
	 */
	public String getSummary(String serviceName, LocaleMessage localeMessage) {
		StringBuffer result = new StringBuffer();
		// A tag with no braces carries no count, unlike the tags built below.
		String textTag = "FCCSTAT_STRING_SERVER_TAG";
		String textId = LocalizableMessage.getTextId(textTag);
		Object params[] = LocalizableMessage.getParams(textTag);
		result.append(localeMessage.getMessageFromTextId(serviceName,
				textId, params));
		// The count is embedded in braces after the tag. For example, 3 downloads give
		// FCCSTAT_STRING_FILES_DOWNLOADED{3}, and that one string is passed to both getTextId and
		// getParams.
		textTag = 
				"FCCSTAT_STRING_FILES_DOWNLOADED{" +
				filesDownloaded +
				"}";
		textId = LocalizableMessage.getTextId(textTag);
		params = LocalizableMessage.getParams(textTag);
		result.append(localeMessage.getMessageFromTextId(serviceName,
				textId, params));

		return result.toString();
	}

	/**
	 * Builds the full report by concatenating localized lines in a fixed order. The client header
	 * comes first, followed by connections, requests, replies, statuses and errors. The server
	 * header follows, then segments downloaded, files downloaded and files uploaded.
	 */
	public String getStatus(String serviceName, LocaleMessage localeMessage) {
		StringBuffer result = new StringBuffer();
		String textTag = "FCCSTAT_STRING_CLIENT_TAG";
		String textId = LocalizableMessage.getTextId(textTag);
		Object params[] = LocalizableMessage.getParams(textTag);
		result.append(localeMessage.getMessageFromTextId(serviceName,
				textId, params));

		textTag = 
				"FCCSTAT_STRING_CLIENT_CONNS{" +
				clientConnections +
				"}";
		textId = LocalizableMessage.getTextId(textTag);
		params = LocalizableMessage.getParams(textTag);
		result.append(localeMessage.getMessageFromTextId(serviceName,
				textId, params));
		textTag = 
				"FCCSTAT_STRING_CLIENT_REQUESTS{" +
				requestMessages +
				"}";
		textId = LocalizableMessage.getTextId(textTag);
		params = LocalizableMessage.getParams(textTag);
		result.append(localeMessage.getMessageFromTextId(serviceName,
				textId, params));
		textTag = 
				"FCCSTAT_STRING_CLIENT_REPLIES{" +
				replyMessages +
				"}";
		textId = LocalizableMessage.getTextId(textTag);
		params = LocalizableMessage.getParams(textTag);
		result.append(localeMessage.getMessageFromTextId(serviceName,
				textId, params));
		textTag = 
				"FCCSTAT_STRING_CLIENT_STATUSES{" +
				statusMessages +
				"}";
		textId = LocalizableMessage.getTextId(textTag);
		params = LocalizableMessage.getParams(textTag);
		result.append(localeMessage.getMessageFromTextId(serviceName,
				textId, params));
		textTag = 
				"FCCSTAT_STRING_CLIENT_ERRORS{" +
				errorMessages +
				"}";
		textId = LocalizableMessage.getTextId(textTag);
		params = LocalizableMessage.getParams(textTag);
		result.append(localeMessage.getMessageFromTextId(serviceName,
				textId, params));
		textTag = "FCCSTAT_STRING_SERVER_TAG{";
		textId = LocalizableMessage.getTextId(textTag);
		params = LocalizableMessage.getParams(textTag);
		result.append(localeMessage.getMessageFromTextId(serviceName,
				textId, params));
		// The server-side counts follow the server header. They use the same tag-with-braces form
		// as the client counts, with the current counter value inside the braces.
		textTag = 
				"FCCSTAT_STRING_SEGMENTS_DOWNLOADED{" +
				segmentsDownloaded +
				"}";
		textId = LocalizableMessage.getTextId(textTag);
		params = LocalizableMessage.getParams(textTag);
		result.append(localeMessage.getMessageFromTextId(serviceName,
				textId, params));
		textTag = 
				"FCCSTAT_STRING_FILES_DOWNLOADED{" +
				filesDownloaded +
				"}";
		textId = LocalizableMessage.getTextId(textTag);
		params = LocalizableMessage.getParams(textTag);
		result.append(localeMessage.getMessageFromTextId(serviceName,
				textId, params));
		textTag = 
				"FCCSTAT_STRING_FILES_UPLOADED{" +
				filesUploaded +
				"}";
		textId = LocalizableMessage.getTextId(textTag);
		params = LocalizableMessage.getParams(textTag);
		result.append(localeMessage.getMessageFromTextId(serviceName,
				textId, params));

		// Messages are joined exactly as LocaleMessage returns them; no separator is added between
		// them.
		return result.toString();
	}
}
