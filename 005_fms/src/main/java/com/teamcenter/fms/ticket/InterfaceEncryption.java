package com.teamcenter.fms.ticket;

/**
 * Encrypts the hash (signature) of an FSC ticket and checks it again.
 */
public interface InterfaceEncryption
{
    /**
     * @param plainStr the text to encrypt (a hash in hex)
     * @return the encrypted text in hex
     */
    public String encrypt(String plainStr);

    /**
     * @param encryptedStr encrypted text in hex, as made by encrypt
     * @return the plain text, or an empty string when it cannot be decrypted
     */
    public String decrypt(String encryptedStr);

    /**
     * @param data the signed text
     * @param signature the signature made over data
     * @return true when the signature belongs to data
     */
    public boolean verify(String data, String signature);
}
