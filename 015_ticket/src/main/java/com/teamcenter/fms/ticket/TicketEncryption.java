package com.teamcenter.fms.ticket;

import com.teamcenter.fms.servercache.ticket.RijndaelEncryptionImpl;
import com.teamcenter.fms.ticket.internal.TicketUtil;

import java.util.Arrays;

/**
 * Ticket hash encryption backed by a Rijndael implementation.
 *
 */
public class TicketEncryption {

  /**
   * Creates an encrypted hash from an input string.
   */
  String createEncryptedHash(String plainStr) throws TicketException {
    // Every hash operation first checks the license, then rejects the default key unless the
    // strict check passes.
    TicketUtil.checkLicense();
    checkDefaultKey();
    return encryption.createEncryptedHash(plainStr);
  }

  /**
   * Validates an encrypted hash string against the current encryption key.
   */
  boolean validateEncryptedHash(String encryptedStr) throws TicketException {
    TicketUtil.checkLicense();
    checkDefaultKey();
    return encryption.validateEncryptedHash(encryptedStr, encryptionKey);
  }

  /**
   * Validates a ticket signature against an input SHA256 hash using the
   * current encryption key.
   */
  boolean validateEncryptedSignature(String SHA256Hash, String ticketSignature) throws TicketException {
    TicketUtil.checkLicense();
    checkDefaultKey();
    return encryption.validateEncryptedSignature(SHA256Hash, ticketSignature, encryptionKey);
  }

  /**
   * Sets the private key to be used in the Rijndael encryption.  You can
   * set your key to be different from the default key.
   * @param newKey the new binary key.
   */
  public void setEncryptionKey(byte[] newKey) throws TicketException {
    TicketUtil.checkLicense();
    // Cloned so later changes to the caller's array do not alter the key in use.
    encryptionKey = newKey.clone();
    hashKeyBytes = encryption.getHashKeyBytes(encryptionKey);
    // Default detection compares the hash of the key, not the key itself.
    keyIsDefault = Arrays.equals(DEFAULT_KEY_HASH, hashKeyBytes);
    // Runs before the key is handed to the Rijndael implementation, so a rejected default key is
    // not set there.
    checkDefaultKey();
    encryption.setKey(encryptionKey);
  }

  /**
   * When the default encryption key is in use, a strict license check
   * must pass; otherwise the default key is rejected.
   */
  public void checkDefaultKey() throws TicketException {
    // Only the default key needs the strict license check; any other key passes.
    if (keyIsDefault) {
      try {
        TicketUtil.checkLicenseStrict();
      } catch (TicketException te) {
        // Deny the use of the default key when the strict license check fails.
        throw new TicketException(ERROR_DEFAULT_KEY);
      }
    }
  }

  /**
   * Returns true if the private key is the default key.
   * @return true if the default key is being used.
   */
  public boolean isKeyDefault() {
    return keyIsDefault;
  }

  /**
   * One per instance, so each instance hashes with the key set on it.
   */
  private final RijndaelEncryptionImpl encryption;
  /**
   * Until setEncryptionKey is called, the instance counts as using the default key.
   */
  private byte[] encryptionKey = {0};
  private byte[] hashKeyBytes = DEFAULT_KEY_HASH;
  private boolean keyIsDefault = true;

  {
    encryption = new RijndaelEncryptionImpl();
  }

  private static final byte DEFAULT_KEY_HASH[] = {  (byte)0x13, (byte)0xEC, (byte)0x07, (byte)0xC1,
                                             (byte)0xFD, (byte)0x5A, (byte)0x92, (byte)0xF6,
                                             (byte)0x2B, (byte)0x78, (byte)0xED, (byte)0x90,
                                             (byte)0xD6, (byte)0x62, (byte)0xBF, (byte)0xFA
                                          };

  // error messages
  private static final String ERROR_DEFAULT_KEY =
        "The default encryption key does not work with this library.";
}
