package com.teamcenter.fms.util;

/**
 * Bytes as lower-case hexadecimal ASCII text, two characters a byte.
 */
public final class AsciiHexUtil
{
    private static final byte[] DIGITS = "0123456789abcdef".getBytes(java.nio.charset.StandardCharsets.US_ASCII);

    private AsciiHexUtil()
    {
    }

    /**
     * @param data The bytes.
     * @return Their hexadecimal text as ASCII bytes.
     */
    public static byte[] toAsciiHex(final byte[] data)
    {
        // The output is two bytes for each input byte, and empty input gives an empty array.
        final byte[] hex = new byte[data.length * 2];
        for (int i = 0; i < data.length; i++)
        {
            // Shifting a byte extends its sign, and the mask keeps only the high nibble. The byte
            // 0xAB gives 'a' here and 'b' below.
            hex[2 * i] = DIGITS[(data[i] >> 4) & 0x0f];
            hex[2 * i + 1] = DIGITS[data[i] & 0x0f];
        }
        return hex;
    }

    /**
     * @param hex Hexadecimal text (upper or lower case), two characters a byte.
     * @return The bytes.
     * @throws IllegalArgumentException When the text is not hexadecimal or of odd length.
     */
    public static byte[] fromAsciiHex(final String hex)
    {
        // Odd length is checked first, so the loop below never reads past the end.
        if (hex.length() % 2 != 0)
        {
            throw new IllegalArgumentException("Odd length of hexadecimal text: " + hex);
        }
        final byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++)
        {
            // Character.digit takes either case and returns -1 for any non-hex character.
            final int hi = Character.digit(hex.charAt(2 * i), 16);
            final int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0)
            {
                throw new IllegalArgumentException("Not hexadecimal text: " + hex);
            }
            // "ff" gives (15 << 4) | 15 = 255, which is stored as the byte -1.
            data[i] = (byte) ((hi << 4) | lo);
        }
        return data;
    }
}
