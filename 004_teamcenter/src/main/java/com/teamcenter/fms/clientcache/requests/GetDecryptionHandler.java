/*
 * Replies to a decryption-feature query with a single integer: 1 when the stream factory reports
 * segment decryption enabled, otherwise 0.
 */
package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.decrypt.segment.DecryptingInputStreamFactory;

public class GetDecryptionHandler {
	private static final int DECRYPTION_INSTALLED = 1;

	private static final int NO_DECRYPTION_INSTALLED = 0;

	private GetDecryptionHandler() {
		throw new Error("Cannot instatiate GetDecryptionHandler"); // this
																	// method should
																	// never be
																	// invoked
	}

	public static void processRequest(FCCMessage req, ReplyHandler iHand)
			throws Exception {
		// Starts at 0, the NO_DECRYPTION_INSTALLED value, so a disabled factory yields 0.
		int decryptionFeatures = 0;

		if (DecryptingInputStreamFactory.isSegmentDecryptionEnabled()) {
			decryptionFeatures = 1;
		}

		// Exactly one integer reply is sent, and exceptions from the factory check or the send go
		// up to the caller.
		iHand.sendIntReply(decryptionFeatures);
	}
}
