/*
 * Answers a feature-check request by reading a feature number from the message and routing on it:
 * feature 1 goes to the decryption query, and any other number gets error 602.
 */
package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.clientcache.ReplyHandler;

public class FeatureCheckHandler {
	public static final int FMS_FEATURE_DECRYPTION = 1;

	private FeatureCheckHandler() {
		throw new Error("Cannot instatiate FeatureCheckHandler"); // this
																	// method should
																	// never be
																	// invoked
	}

	public static void processRequest(FCCMessage req, ReplyHandler iHand)
			throws Exception {
		int featureNumber = req.getInt();

		switch (featureNumber) {
		case 1:
			// Feature 1 is FMS_FEATURE_DECRYPTION, and GetDecryptionHandler sends the reply, not
			// this method.
			GetDecryptionHandler.processRequest(req, iHand);
			break;

		default:
			iHand.sendError(602,
					"ERROR_STRING_NOT_IMPLEMENTED");
			break;
		}
	}
}
