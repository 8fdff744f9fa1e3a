package com.teamcenter.fms.util.formdata;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Text conversion of the form data streams: UTF-8, or the platform's encoding ("local").
 * The verifying forms report text that is not valid in the encoding by an empty result.
 */
final class OSSEncoder
{
    private OSSEncoder()
    {
    }

    private static Charset charset(final boolean utf8)
    {
        return utf8 ? StandardCharsets.UTF_8 : Charset.defaultCharset();
    }

    /**
     * @return The bytes as text (invalid bytes replaced).
     */
    static String encode(final ByteArrayOutputStream bytes, final boolean utf8)
    {
        return new String(bytes.toByteArray(), charset(utf8));
    }

    /**
     * @return The bytes as text; with verify, "" when they are not valid in the encoding.
     */
    static String encode(final ByteArrayOutputStream bytes, final boolean utf8, final boolean verify)
    {
        if (!verify)
        {
            return encode(bytes, utf8);
        }
        try
        {
            // REPORT makes the decoder throw on bad bytes instead of replacing them. Valid empty
            // input also gives "", so "" alone cannot tell invalid input from empty input.
            return charset(utf8).newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes.toByteArray())).toString();
        }
        catch (final CharacterCodingException e)
        {
            return "";
        }
    }

    /**
     * @return The text as bytes (characters the encoding lacks replaced).
     */
    static byte[] encode(final String text, final boolean utf8)
    {
        return text.getBytes(charset(utf8));
    }

    /**
     * @return The text as bytes; with verify, no bytes when the encoding cannot hold the text.
     */
    static byte[] encode(final String text, final boolean utf8, final boolean verify)
    {
        if (!verify)
        {
            return encode(text, utf8);
        }
        try
        {
            // REPORT makes the encoder throw on unmappable text. An empty text also yields no
            // bytes.
            final ByteBuffer buf = charset(utf8).newEncoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).encode(CharBuffer.wrap(text));
            // The buffer may be larger than its content, so only the remaining bytes are copied.
            final byte[] out = new byte[buf.remaining()];
            buf.get(out);
            return out;
        }
        catch (final CharacterCodingException e)
        {
            return new byte[0];
        }
    }
}
