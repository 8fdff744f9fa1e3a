package com.teamcenter._ss.util;

import com.teamcenter.ss.SSOSystemException;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.PublicKey;

/**
 * This object is used to decrypt encrypted data from another party using PublicPrivateKey
 */
public class PublicPrivateEncryptor {
	/**
	 * Each instance gets its own fresh pair. Creating one also replaces PKIUtil's last key pair.
	 */
	private KeyPair keyPair = PKIUtil.createKeyPair(PKIUtil.ALGORITHM_NAME, PKIUtil.KEY_SIZE);

	public PublicPrivateEncryptor() {
	}
	/**
	 * 
	 * @return the Base64URLEncoded PublicKey associated to the current object's KeyPair
	 */
	public String getPublicKey() {
		return PKIUtil.base64URLEncodePublicKey(keyPair.getPublic());
	}

	/**
	 * Decrypt a Base64Encoded and encrypted data using the Private Key generated in this object's key pair. 
	 * 
	 * @param dataToDecrypt the data to decrypt. 
	 *           Encoded using the public key of this keyPair (this.getPublicKey). 
	 * @return the decrypted data. 
	 */
	public String decrypt(String dataToDecrypt) {
		String decryptedData = null;
		byte[] encryptedDataBytes = null;
		try {
			encryptedDataBytes = Base64Encoder.base64ToBytes(dataToDecrypt);
		} catch (SSOSystemException sse) {
			throw new RuntimeException("PublicPrivateEncryptor decrypt the data: " + sse.getMessage());
		}
		if (encryptedDataBytes != null) {
			byte[] decryptedBytes = PKIUtil.decrypt(encryptedDataBytes, keyPair.getPrivate() );
			decryptedData =  new String(decryptedBytes, StandardCharsets.UTF_8);
		}
		return decryptedData;
	}

	/**
	 * Encrypt a clear text using a public key.
	 * 
	 * @param clearData The data to Encrypt (Clear text plain text)
	 * @param base64EncodedPublicKey Base64URLEncoded PublicKey used for the encryption
	 * 
	 * @return The Base64 encoded encrypted data.
	 */
	public static String encrypt(String clearData, String base64EncodedPublicKey) {	
		// The key must be in the URL-safe form from getPublicKey. The UTF-8 bytes of clearData are
		// limited to 190.
		PublicKey publicKey   = PKIUtil.base64URLDecodePublicKey(base64EncodedPublicKey);	
		byte[] clearDataBytes = clearData.getBytes(StandardCharsets.UTF_8);
		byte[] encryptedData  = PKIUtil.encrypt(clearDataBytes, publicKey);
		return Base64Encoder.bytesToBase64(encryptedData);
	}
}
