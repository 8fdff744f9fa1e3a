package com.teamcenter.fms.ticket;

import java.nio.charset.StandardCharsets;

/**
 * The encryption a ticket class uses until a key is set: the text is only written as hex
 * (two characters per byte, like the cipher text of a real key), nothing is encrypted.
 */
public class NoEncryptionImpl implements InterfaceEncryption
{
    public String encrypt(String plainStr)
    {
        // Each UTF-8 byte becomes two hex digits: "ab" becomes "6162".
        return com.teamcenter.fms.ticket.internal.SunMD5.toAsciiHex(plainStr.getBytes(StandardCharsets.UTF_8));
    }

    public String decrypt(String encryptedStr)
    {
        // Null or an odd length cannot be hex pairs; the empty string is what the interface
        // promises for undecryptable text.
        if (encryptedStr == null || (encryptedStr.length() % 2) != 0)
        {
            return "";
        }
        byte[] bytes = new byte[encryptedStr.length() / 2];
        for (int i = 0; i < bytes.length; i++)
        {
            int hi = Character.digit(encryptedStr.charAt(2 * i), 16);
            int lo = Character.digit(encryptedStr.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0)
            {
                return "";
            }
            bytes[i] = (byte) ((hi << 4) + lo);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public boolean verify(String data, String signature)
    {
        // Case-insensitive, so hex in either case matches.
        return data != null && signature != null && signature.equalsIgnoreCase(encrypt(data));
    }
}
