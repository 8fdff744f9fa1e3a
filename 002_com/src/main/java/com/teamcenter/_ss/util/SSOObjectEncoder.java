/*
 * Encrypts strings and serialized objects with AES and returns Base64 text; object output also
 * carries an HMAC-SHA256 over the ciphertext. Both keys come from one SHA-256 hash of the
 * constructor's key string, so any instance built from the same string can decode another's
 * output. Object encoding serializes, optionally deflates, encrypts, then MACs, joining ciphertext
 * and MAC with ':' when compressed or ';' when not. decodeObject reverses this, checking the MAC
 * before decrypting and reading the separator to decide whether to inflate. String encoding skips
 * both compression and the MAC.
 */
package com.teamcenter._ss.util;

import com.teamcenter.ss.SSODecoderException;
import com.teamcenter.ss.SSOSystemException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Class to utilize and manage both object (serializable) and text
 * encode/decode operations.
 */
public class SSOObjectEncoder {
	private SecretKey aesKey;
	private SecretKey hmacKey;
	private boolean useCompression;
	private Logger log = null;

	public SSOObjectEncoder(final String key, final boolean compress)
			throws GeneralSecurityException, UnsupportedEncodingException {
		log = LogManager.getLogger();
		log.traceEntry();
		// Only encodeObject reads this flag; decodeObject reads the separator instead, so it
		// decodes either form regardless of this setting.
		useCompression = compress;
		MessageDigest hasher = MessageDigest.getInstance("SHA-256");
		byte[] hash = hasher.digest(key.getBytes("UTF8"));
		// AES gets the first 16 of the 32 hash bytes, giving a 128-bit key.
		aesKey = new SecretKeySpec(hash, 0, 16, "AES");
		// HMAC uses all 32 hash bytes, so its key overlaps the AES key's bytes.
		hmacKey = new SecretKeySpec(hash, "HmacSHA256");
		log.info("Compression is " + (useCompression ? "" : "not ") + "in use.");
	}

	/**
	 * Any failure, including a null argument, is logged and yields null rather than an exception,
	 * so callers must check for null.
	 */
	public String encodeString(final String strObj) throws GeneralSecurityException {
		// The clear text is not logged, it may be a password.
		log.debug("Input: strObj(" + (strObj == null ? "null" : "*****") + ")");
		String retVal = null;
		try {
			byte[] bObj = strObj.getBytes("UTF8");
			// The bare "AES" transformation takes the provider's default mode and padding;
			// decodeString uses the same string, and the two must stay identical.
			Cipher aesc = Cipher.getInstance("AES");
			aesc.init(Cipher.ENCRYPT_MODE, aesKey);
			byte[] cipherText = aesc.doFinal(bObj);
			// No MAC is added here, unlike encodeObject, so decodeString cannot detect altered
			// input beyond a padding or decryption failure.
			retVal = Base64Encoder.bytesToBase64(cipherText);
		} catch (Exception ex) {
			log.error("Exception: " + ex.getMessage());
		}
		return retVal;
	}

	/**
	 * Every exception is caught and logged, so despite the throws clause a failure returns null.
	 */
	public String encodeObject(final Object objToBeEncoded)
			throws NotSerializableException, GeneralSecurityException, IOException {
		log.debug("");
		Cipher aesc = null;
		ByteArrayOutputStream byteOut = null;
		ObjectOutputStream objecOutputStream = null;
		byte[] cipherText;
		String retVal = null;
		try {
			// Object to byte[]
			byteOut = new ByteArrayOutputStream();
			objecOutputStream = new ObjectOutputStream(byteOut);
			objecOutputStream.writeObject(objToBeEncoded);
			// The flush pushes the stream's buffered header and object bytes into byteOut; without
			// it toByteArray could return incomplete data.
			objecOutputStream.flush(); // Always flush before reading!
			// Serialize the data.
			byte[] objAsBytes = byteOut.toByteArray();
			if (useCompression) {
				// Compress the data.
				ByteArrayOutputStream byteOut2 = new ByteArrayOutputStream();
				DeflaterOutputStream compressStream = new DeflaterOutputStream(byteOut2);
				compressStream.write(objAsBytes, 0, objAsBytes.length);
				// finish writes the remaining deflate output and trailer into byteOut2, which must
				// happen before toByteArray reads it.
				compressStream.finish();
				objAsBytes = byteOut2.toByteArray();
				try {
					if (compressStream != null) {
						compressStream.close();
					}
				} catch (Exception ex) {
					// Do not log.
				}
			}
			// Encrypt the data.
			aesc = Cipher.getInstance("AES");
			aesc.init(Cipher.ENCRYPT_MODE, aesKey);
			cipherText = aesc.doFinal(objAsBytes);
			// Sign the data. 
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(hmacKey);
			// The MAC covers the ciphertext, which lets decodeObject reject altered data before
			// decrypting it.
			byte[] authCode = mac.doFinal(cipherText);
			retVal = Base64Encoder.bytesToBase64(cipherText)
					+ (useCompression ? ":" : ";") + Base64Encoder.bytesToBase64(authCode);
		} catch (NotSerializableException nse1) {
			log.error("NotSerializableException " + nse1.getMessage());
		} catch (GeneralSecurityException gse) {
			log.error("GeneralSecurityException " + gse.getMessage());
		} catch (IOException ex) {
			log.error("IOException " + ex.getMessage());
		} catch (Exception ex) {
			log.error("Exception " + ex.getMessage());
		} finally {
			if (objecOutputStream != null) {
				try {
					objecOutputStream.close();
				} catch (Exception ex) {
					log.error("Exception: attempting to close stream " + ex.getMessage());
				}
			}
		}
		return retVal;
	}

	/**
	 * Reverses encodeString with the same AES key; unlike encodeString, failures here are thrown
	 * instead of turned into null.
	 */
	public String decodeString(final String asymmetricEncodedStringData)
			throws GeneralSecurityException, ClassNotFoundException, Exception {
		log.debug("");
		byte[] cipherText;
		int offset = 0;
		// Offset 0 and the full length decode the whole input as one Base64 value.
		cipherText = Base64Encoder.base64ToBytes(asymmetricEncodedStringData, offset, asymmetricEncodedStringData.length());
		Cipher aesc = Cipher.getInstance("AES");
		aesc.init(Cipher.DECRYPT_MODE, aesKey);
		byte[] bObj = aesc.doFinal(cipherText);
		// encodeString encrypts the UTF-8 bytes of the text
		return new String(bObj, "UTF8");
	}

	public Object decodeObject(final String encodedObjectData) throws SSOSystemException, SSODecoderException,
			GeneralSecurityException, IOException, ClassNotFoundException {
		log.debug("");
		if (encodedObjectData == null) {
			log.debug("Object to decode is null.");
		} else if (encodedObjectData.trim().isEmpty()) {
			log.debug("Object to decode is empty.");
		}
		byte[] cipherText;
		byte[] authCode;

		boolean compressed = true;

		// ':' is looked for first; finding it means the payload was deflated, otherwise ';' marks
		// uncompressed data.
		int index = encodedObjectData.indexOf(':');
		if (index < 0) {
			compressed = false;
			index = encodedObjectData.indexOf(';');
			if (index < 0) {
				throw new SSODecoderException("Missing ':' or ';' in encoded object.");
			}
		}

		// For input "AbC=:XyZ=", index is 4, so the ciphertext comes from chars 0 to 3 and the MAC
		// from char 5, with length 9 - 4 - 1 = 4.
		cipherText = Base64Encoder.base64ToBytes(encodedObjectData, 0, index);
		authCode = Base64Encoder.base64ToBytes(encodedObjectData, index + 1, encodedObjectData.length() - index - 1);
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(hmacKey);
		byte[] actual = mac.doFinal(cipherText);
		// The check runs before decryption and deserialization, so data signed with another key
		// never reaches readObject.
		if (!Arrays.equals(authCode, actual)) {
			throw new SSOSystemException("Invalid encoded object signature.");
		}
		Cipher aesc = Cipher.getInstance("AES");
		aesc.init(Cipher.DECRYPT_MODE, aesKey);
		byte[] decrypted = aesc.doFinal(cipherText);
		if (compressed) {
			InflaterInputStream infIn = new InflaterInputStream(new ByteArrayInputStream(decrypted));
			// read the decompressed bytes
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Inflated bytes are copied one at a time until read returns -1 at the end of the
			// stream.
			int data = infIn.read();
			while (data != -1) {
				baos.write(data);
				data = infIn.read();
			}
			decrypted = baos.toByteArray();
			if (infIn != null) {
				try {
					infIn.close();
				} catch (Exception ex) {
					log.error("Exception: attempting to close stream " + ex.getMessage());
				}
			}
		}
		// Returns whatever type was serialized; the caller must cast, and a class missing at
		// runtime raises ClassNotFoundException.
		return new ObjectInputStream(new ByteArrayInputStream(decrypted)).readObject();
	}

	/**
	 * Splits str into lines of len characters joined by '\n', leaving the last line shorter;
	 * "abcdefg" with len 3 gives "abc\ndef\ng".
	 */
	public static String wrapString(final String str, final int len) {
		int length = str.length();
		if (length <= len)
			return str;
		StringBuilder sb = new StringBuilder(str.substring(0, len));
		int begin = len;
		while (begin < length) {
			int end = begin + len;
			if (end > length) {
				end = length;
			}
			sb.append('\n').append(str.substring(begin, end));
			begin += len;
		}
		return sb.toString();
	}

	/*
	 * Self test of the encode/decode operations.
	 */
	public static void main(final String[] args) throws Exception {
		String k1;
		String e1;
		String d1;
		SSOObjectEncoder o;
		k1 = "stateless secret key";
		// Self test: round-trips a string through encodeObject, then through encodeString and
		// decodeString, and finally round-trips an exception object.
		o = new SSOObjectEncoder(k1, true);
		String s1 = "Test string with a * character.";
		e1 = o.encodeObject(s1);
		System.out.println("Encoded string length: " + e1.length());
		System.out.println("Encoded string:");
		System.out.println(wrapString(e1, 64));
		d1 = (String) o.decodeObject(e1);
		System.out.println("String round trip verifies: " + s1.equals(d1));
		/*
		 * Test of the string encode/decode methods
		 */
		System.out.println("Testing new methods for async");
		System.out.println("Base string to test \n" + s1);
		String e2 = o.encodeString(s1);
		if (e2 != null) {
			System.out.println("Encoded Object \n" + e2);
			String d2 = o.decodeString(e2);
			System.out.println("Decoded string \n" + d2);
			if (s1.equals(d2)) {
				System.out.println("Test of new async method passed");
			}
		} else {
			System.out.println("EncodeString(s1) returned null!");
		}
		// An exception is used because any Serializable object can pass through encodeObject, not
		// just strings.
		SSOSystemException ex1 = new SSOSystemException("Test Exception.");
		e1 = o.encodeObject(ex1);
		if (e1 != null) {
			System.out.println("");
			System.out.println("Encoded exception length: " + e1.length());
			System.out.println("Encoded exception:");
			System.out.println(wrapString(e1, 64));
			SSOSystemException ex3 = ((SSOSystemException) o.decodeObject(e1));
			System.out.println("Exception after round trip:");
			System.out.println(ex3);
		}
	}
}
