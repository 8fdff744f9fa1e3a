/*
 * Prints a command-line argument and its encodeString result, prefixed "OBF-", using an
 * SSOObjectEncoder built from a fixed key string.
 */
package com.teamcenter._ss.util;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

	public class PasswordEncoder {
	public static void main(String[] args) throws UnsupportedEncodingException, GeneralSecurityException {
		SSOObjectEncoder enc = new SSOObjectEncoder("TcSSPasswordEncoder", true);
		System.out.println("Clear[" + args[0] + "], Encoded[OBF-" +  enc.encodeString(args[0]) + "]");
	}
}
