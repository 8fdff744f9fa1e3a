package com.teamcenter.fms.ticket;

import com.teamcenter.fms.ticket.internal.RijndaelEncryptionImpl;
import com.teamcenter.fms.ticket.internal.TicketUtil;

import java.util.Arrays;

/**
 * The Ticket Encryption class contains the encryption routines for the File
 * Management System, using Rijndael encryption.
 * <p>
 * This class provides methods for creating and validating encrypted hashes
 * and for setting the encryption key for encoding FMS tickets.
 * 
 */
public class TicketEncryption
{
    /**
     * Instance of the Rijndael encryption algorithm
     */
	private final RijndaelEncryptionImpl encryption = new RijndaelEncryptionImpl();
	
	/**
	 * The MD5 hash of the default encryption key.
	 */
	private static final byte[] DEFAULT_KEY_HASH  = { 0x50, (byte) 0xe1, 0x47, (byte) 0xcd, 
	                                               (byte) 0xe0, 0x2e, (byte) 0x98, 
	                                               (byte) 0xb2, 0x15, 0x67, 
	                                               (byte) 0x9e, (byte) 0xDC, 
	                                               (byte) 0xe6, 0x4B, 
	                                               (byte) 0xfa, (byte) 0xfd };

    /**
     * The encryption key
     */
	private byte[] encryptionKey = new byte[] {0};
	
	/**
	 * The MD5 hash of this encryption key
	 */
	private byte[] hashKeyBytes = DEFAULT_KEY_HASH;

	/**
	 * True if encryption key is the default key
	 */
	private boolean keyIsDefault = true;
	
	/**
	 * Error message used when the default key is rejected.
	 */
	private static final String ERROR_DEFAULT_KEY = "The default encryption key does not work with this library.";

	/**
	 * This is the top-level encryption method. We use this method to create the
	 * encrypted hash of a string using the predetermined encryption key.
	 * 
	 * @param input The hash string to encrypt.
	 * @return The encrypted hash string
	 */
	String createEncryptedHash(String input) throws TicketException
	{
		// The general license check runs before the default-key check, so an unlicensed caller
		// gets the license failure rather than the default-key message.
		TicketUtil.checkLicense();
		
		//Reject the default encryption key unless strictly licensed
		checkDefaultKey();

		// Hashing uses the key last passed to encryption.setKey, which setEncryptionKey only calls
		// once the default-key check has passed.
		return encryption.createEncryptedHash(input);
	}

	/**
	 * This is the top-level validation method. In this method we check the
	 * stored hash from a ticket using the encryption key.
	 * 
	 * @param encryptedHash
	 *            An encrypted hash string (generated during ticket
	 *            production.)
	 * @return true if the encrypted hash is valid for the current key.
	 */
	boolean validateEncryptedHash(String encryptedHash) throws TicketException
	{
		TicketUtil.checkLicense();
		
		//Reject the default encryption key unless strictly licensed
		checkDefaultKey();
		
		return encryption.validateEncryptedHash(encryptedHash, encryptionKey);
	}

	/**
	 * Sets the encryption key for this class.
	 * 
	 * This method will not allow you to set the encryption key to the
	 * {@link TicketEncryption#DEFAULT_KEY_HASH default key} unless the
	 * strict license check passes.
	 * 
	 * @param   newKey
	 *            The key bytes to use for encryption.
	 * @exception  TicketException
	 *				Thrown when the license check fails or the key is the
	 *				default key and is not permitted.
	 */
	public void setEncryptionKey(byte[] newKey) throws TicketException
	{
		TicketUtil.checkLicense();
		
		// The copy keeps later changes to the caller's array from altering the stored key.
		encryptionKey = newKey.clone();
		hashKeyBytes = encryption.getHashKeyBytes(encryptionKey);
		// The key is compared by its MD5 hash, so the default key is recognised without this class
		// holding the key bytes.
		keyIsDefault = Arrays.equals(DEFAULT_KEY_HASH, hashKeyBytes);
			
		//Reject the default encryption key unless strictly licensed
		checkDefaultKey();
				
		// If checkDefaultKey threw above, this line is skipped, but the fields already hold the
		// new key with keyIsDefault true. Later create and validate calls then keep failing until
		// a non-default key is set.
		encryption.setKey(encryptionKey);
	}

	/**
	 * Throws an exception when the default encryption key is in use
	 * and the strict license check fails.
	 * 
	 * @exception TicketException
	 * 				Thrown when the default encryptionKey is
	 * 				not permitted.
	 * 
	 */
	public void checkDefaultKey() throws TicketException
	{
		//Reject the default encryption key unless strictly licensed
		if (keyIsDefault)
		{
			try
			{
				TicketUtil.checkLicenseStrict();
			}
			catch (TicketException te)
			{
				// The strict-check exception is replaced, so callers see only ERROR_DEFAULT_KEY
				// and not the license failure reason.
				throw new TicketException(ERROR_DEFAULT_KEY);
			}
		}
	}
	

	/**
	 * Tells whether the key is the default FMS key
	 * 
	 * @return      true if key is the default key, 
	 * 				false if key is not default
	 */
	public boolean isKeyDefault()
	{
		// This is true before any key has been set, because hashKeyBytes starts as
		// DEFAULT_KEY_HASH.
		return keyIsDefault;
	}

}
