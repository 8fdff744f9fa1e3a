package com.teamcenter._ss.util;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * A utility wrapper for public key (PKI) encoding / decoding.
 * <p>
 * The ciphered message can only be decrypted by using the private key. In order to send a ciphered message, 
 * both parties shall have the public keys of the other party and own a private key for message decryption. 
 * These keys must be generated with the same algorithm.
 */
public class PKIUtil {
	public static final String ALGORITHM_NAME = "RSA";
	public static final int    KEY_SIZE =  2048;

	/**
	 * Encrypt and decrypt both pass this same explicit OAEP spec, so MGF1 also uses SHA-256
	 * instead of the provider's default. Any peer must use identical parameters or decryption
	 * fails.
	 */
	private static final String TRANSFORMATION = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";
	private static final String MESSAGE_DIGEST = "SHA-256";
	private static final String MASK_GEN_FUNCTION = "MGF1";

	/**
	 * Holds the pair from the most recent createKeyPair call by any caller. Every new
	 * PublicPrivateEncryptor also replaces it.
	 */
	private static KeyPair lastKeyPair = null;
	
	/**
	 * Construct a new unique asymmetric keys ("public/private key pair"). 	
	 */
	public synchronized static  KeyPair createKeyPair(String algorithmName, int keySize) {
		// Each call generates a fresh pair and overwrites lastKeyPair. An unknown algorithm
		// becomes an unchecked RuntimeException carrying only the message.
		try {
			KeyPairGenerator kpg = KeyPairGenerator.getInstance(algorithmName);
			kpg.initialize(keySize);
			lastKeyPair = kpg.genKeyPair();
			return lastKeyPair;
		}
		catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("PKIUtil failed to initialize the  key pair: " +e.getMessage());
		}
	}

	/**
	 * The first call creates a default RSA 2048 pair. Later calls return whichever pair was
	 * created last, which need not be the one an earlier caller saw.
	 */
	public static KeyPair getLastKeyPair() {
		if (lastKeyPair==null) {
			//	None yet created, then create one for future access. 
			createKeyPair(ALGORITHM_NAME, KEY_SIZE);			
		}
		return lastKeyPair;
	}

	/**
	 * Encrypt the data with a public key.
	 * 
	 * @param dataBytes data to encrypt (Unencrypted)
	 * @param key Public key to be used for the encryption.
	 * @return encrypted (ciphered) data (encrypted)
	 */
	public static byte[] encrypt(byte[] dataBytes, PublicKey key)  {
		// With a 2048-bit key and SHA-256 OAEP, input is limited to 256 - 2*32 - 2 = 190 bytes,
		// and the output is always 256 bytes. Longer input fails and is rethrown as
		// RuntimeException.
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key, new OAEPParameterSpec(MESSAGE_DIGEST, MASK_GEN_FUNCTION,  new MGF1ParameterSpec(MESSAGE_DIGEST), PSource.PSpecified.DEFAULT));	    
			return cipher.doFinal(dataBytes);
		}
		catch (Exception e) {
			throw new RuntimeException("PKIUtil failed to encrypt the data: " + e.getMessage());
		}		
	}

	/**
	 * Decrypt ciphered data with a private key (The same algorithm than in encryption).
	 * 
	 * @param encryptedDataBytes data to decrypt 
	 * @param key Private key to be used for the decryption.
	 * @return decrypted (revealed)  data
	 */
	public static byte[] decrypt(byte[] encryptedDataBytes, PrivateKey key)  {
		// A wrong private key, or ciphertext altered in any byte, fails the OAEP check and
		// surfaces as RuntimeException.
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, key, new OAEPParameterSpec(MESSAGE_DIGEST, MASK_GEN_FUNCTION,  new MGF1ParameterSpec(MESSAGE_DIGEST), PSource.PSpecified.DEFAULT));
			return cipher.doFinal(encryptedDataBytes);
		}
		catch (Exception e) {			
			throw new RuntimeException("PKIUtil failed to decrypt the data: " + e.getMessage());
		}		
	}

	/**
	 * Encodes the X.509 form of the key, then swaps '+' and '/' for '-' and '_'.
	 * base64URLDecodePublicKey reverses exactly this swap.
	 */
	public static String base64URLEncodePublicKey(PublicKey publicKey) {	
		String encoded = Base64Encoder.bytesToBase64(publicKey.getEncoded());
		return encoded.replace('+', '-').replace('/', '_');
	}

	/**
	 * Accepts only RSA keys in X.509 encoding. Any Base64 or key parsing failure is rethrown as
	 * RuntimeException.
	 */
	public static PublicKey base64URLDecodePublicKey(String encodedBase64URL) {	
		String encodedBase64 = encodedBase64URL.replace('-', '+').replace('_', '/');
		PublicKey publicKey = null;
		try {
			byte[] publicKeyEncoded = Base64Encoder.base64ToBytes(encodedBase64);
			X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyEncoded);
	        KeyFactory keyFact = KeyFactory.getInstance(ALGORITHM_NAME);
	        publicKey = keyFact.generatePublic(x509KeySpec);	
		}
		catch (Exception e) {			
			throw new RuntimeException("Failed to decrypt the data: " + e.getMessage());
		}		
		return publicKey;
	}

	/**
	 * Encrypt and decrypt the original plain text using the key pairs and displaying the results. 
	 * 
	 * @param originalPlainText The text to to used both for encrypt and reveal the original clear text.
	 * @param publicKey The key for used for encrypt the original "clear" data
	 * @param privateKey The private key to decrypt the data encrypt with the public key.  
	 * 			                                   
	 */
	public static void testPKIUtility(String originalPlainText, PublicKey publicKey, PrivateKey privateKey) {
		// A mismatch is only printed; nothing is thrown.
		System.out.println("\tOriginal Plain text: " + originalPlainText);		
		//	Both performing encrypt & decrypt in the same logic unit
		byte[] originalPlainTextBytes = originalPlainText.getBytes(StandardCharsets.UTF_8);
		byte[] encryptedDataBytes = PKIUtil.encrypt(originalPlainTextBytes, publicKey);
		System.out.println("\tEncrypted bytes: " + Arrays.toString(encryptedDataBytes));
		byte[] revealedBytes = PKIUtil.decrypt(encryptedDataBytes, privateKey);
		System.out.println("\tDecrypted bytes: " + Arrays.toString(revealedBytes));
		String revealedPlainText = new String(revealedBytes, StandardCharsets.UTF_8);
		System.out.println("\tRevealed (encrypted, then decrypted) text: " + revealedPlainText);
		if (revealedPlainText.equals(originalPlainText)) {
			System.out.println("!!!Test Succeeded.---");
		}
		else {
			System.out.println("!!!Test failed.---");
		}		
	}
	
	/**
	 * A simple self test for this example. Under this scenario, the sender and receiver shared the asymmetric keys. 
	 */
	public static void main(String[] args) {
		String originalPlainText = "TcSS is a crucial software system for Teamcenter!";	
		// Every getLastKeyPair call here returns the same pair, so both tests use one private key.
		System.out.println("Test using the last generated keyPair (" + getLastKeyPair().getPublic().toString() + "\n\t|\n" + getLastKeyPair().getPrivate().toString() + ")");
		testPKIUtility(originalPlainText, getLastKeyPair().getPublic(), getLastKeyPair().getPrivate());
		//	Test again with a public key restored from its Base64URL encoding
		System.out.println();
		String base64URLEncodedPK0 = base64URLEncodePublicKey(getLastKeyPair().getPublic());
		System.out.println("Base64URLEncoded last generated PublicKey: " + base64URLEncodedPK0);
		// The restored key must still match the original private key for the second test to pass.
		PublicKey publicKeyCreatedByDecryption = base64URLDecodePublicKey(base64URLEncodedPK0);		
		System.out.println("\n");
		System.out.println("Test using the restored Public Key (" + publicKeyCreatedByDecryption.toString() + ")");
		testPKIUtility(originalPlainText, publicKeyCreatedByDecryption, getLastKeyPair().getPrivate());
	}
}
