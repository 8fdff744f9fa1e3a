package com.teamcenter.fms.ticket;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Turns the passwords kept in property files (the *.epassword properties) into a stored form
 * and back. The stored form is the AES encryption of the UTF-8 password under the tool's own
 * key, in base64; it keeps a password from being read at a glance, it is no protection against
 * someone who has this tool.
 */
public final class PasswordTool
{
    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    /**
     * AES needs a 16, 24 or 32 byte key; this one is 16 ASCII bytes, so AES-128. Changing it
     * leaves every stored password already written undecryptable.
     */
    private static final byte[] TOOL_KEY = "FMSPasswordTool1".getBytes(StandardCharsets.US_ASCII);

    private PasswordTool()
    {
    }

    /**
     * @param password the plain password
     * @return the stored form of the password
     */
    public static String encrypt(String password)
        throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException,
               IllegalBlockSizeException, BadPaddingException
    {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(TOOL_KEY, ALGORITHM));
        // PKCS5 pads to whole 16-byte blocks: a 5-byte password becomes 16 bytes, 24 base64
        // characters; a 16-byte one becomes 32 bytes, 44 characters.
        return Base64.getEncoder().encodeToString(cipher.doFinal(password.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * @param epassword the stored form of a password, as made by encrypt
     * @return the plain password
     */
    public static String decrypt(String epassword)
        throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException,
               IllegalBlockSizeException, BadPaddingException
    {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(TOOL_KEY, ALGORITHM));
        byte[] data;
        try
        {
            // trim drops whitespace left around the value in a property file.
            data = Base64.getDecoder().decode(epassword.trim());
        }
        catch (IllegalArgumentException e)
        {
            // Reported as IllegalBlockSizeException so callers handle bad input with the
            // exceptions already declared.
            throw new IllegalBlockSizeException("Not an encrypted password: " + e.getMessage());
        }
        // Cipher text that is not a multiple of 16 bytes throws IllegalBlockSizeException; a
        // different key or altered bytes usually end in BadPaddingException.
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }
}
