package com.teamcenter.crypto;

import com.teamcenter.net.tcserverproxy.client.TSPException;
import com.teamcenter.net.tcserverproxy.client.TSPSession;
import com.teamcenter.net.tcserverproxy.client.TcServerRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Locale;

/**
 * Sign given input strings.
 *
 */
public class PKCS7Signature {
    /** Locale sent to the server with each signing request. */
    private Locale locale;

    /** Default encoding for the input strings. */
    private static final String DEFAULT_ENCODING = "UTF-8";


    /**
     * Constructs the object. Uses the default locale.
     */
    public PKCS7Signature() {
        this(null);
    }

    /**
     * Constructs the object.
     *
     * @param   aLocale - locale.
     */
    public PKCS7Signature(final Locale aLocale) {
        if (aLocale == null) {
            // The default locale is captured once here, so later changes to the JVM default do not
            // affect this instance.
            locale = Locale.getDefault();
        } else {
            locale = aLocale;
        }
    }

    /**
     * Compute PKCS7 signature for the input. Uses the {@link java.nio.charset.StandardCharsets#UTF_8} encoding to
     * convert the input to a byte array.
     *
     * @param   aMessage - input string.
     *
     * @return  a string containing a base64 encoded PKCS7 signature.
     *
     * @throws  TSPException - if the Teamcenter server returned one on an error.
     * @throws  IOException - if the response is of invalid format.
     */
    public Object sign(final String aMessage) throws TSPException, IOException {
        byte[] byteMessage = aMessage.getBytes(DEFAULT_ENCODING);
        return sign(byteMessage);
    }

    /**
     * Compute PKCS7 signatures for the input messages. Uses the {@link java.nio.charset.StandardCharsets#UTF_8} encoding
     * to convert the input strings to byte arrays.
     *
     * @param   aMessages - input strings.
     *
     * @return  an array of strings containing base64 encoded PKCS7 signatures for the messages or a
     * {@link com.teamcenter.net.tcserverproxy.client.TSPException} instance.
     *
     * @throws  TSPException - if the Teamcenter server returned one on an error.
     * @throws  IOException - if the response is of invalid format.
     */
    public Object[] sign(final String ... aMessages) throws TSPException, IOException {
        if ((aMessages == null) || (aMessages.length == 0)) {
            return null;
        }

        byte[][] messages = new byte[aMessages.length][];
        for (int i = 0; i < aMessages.length; i++) {
            // A null element throws NullPointerException here, before any request is built.
            messages[i] = aMessages[i].getBytes(DEFAULT_ENCODING);
        }
        return sign(messages);
    }

    /**
     * Compute PKCS7 signature for the input message.
     *
     * @param   aMessage - input byte array.
     *
     * @return  a string containing a base64 encoded PKCS7 signature.
     *
     * @throws  TSPException - if the Teamcenter server returned one on an error.
     * @throws  IOException - if the response is of invalid format.
     */
    public Object sign(final byte... aMessage) throws TSPException, IOException {
        // Wraps the single message as a one-element batch and unwraps the first result. A failure
        // for that one message comes back as a thrown TSPException, never as a returned element.
        return sign(new byte[][] { aMessage })[0];
    }

    /**
     * Compute PKCS7 signatures for the input messages.
     *
     * @param   aMessages - input byte arrays.
     *
     * @return  an array containing a base64 encoded PKCS7 signatures for the messages or a
     * {@link com.teamcenter.net.tcserverproxy.client.TSPException} instance.
     *
     * @throws  TSPException - if the Teamcenter server returned one on an error.
     * @throws  IOException - if the response is of invalid format.
     */
    public Object[] sign(final byte[][] aMessages) throws TSPException, IOException {
        if ((aMessages == null) || (aMessages.length == 0)) {
            return null;
        }
        byte requestBody[] = prepareRequest(aMessages);
        final TcServerRequest request = new TcServerRequest(new TSPSession());
        // Static initialisation is called on every signing request, after the request object has
        // been created.
        TcServerRequest.init();
        request.setHeader("generatePKCS7Signatures", "");
        // Locale.toString() produces forms such as "en_US". When no locale was given, the one
        // captured at construction is sent, not the default in effect at send time.
        request.setHeader("Locale", this.locale.toString());
        request.setBody(new ByteArrayInputStream(requestBody));

        return parseResponse(request.execute().getBytes());
    }

    /**
     * Decodes the server response.
     *
     * @param   aResponse - Server response
     *
     * @return  an array containing a base64 encoded PKCS7 signatures for the messages or a
     * {@link com.teamcenter.net.tcserverproxy.client.TSPException} instance.
     *
     * @throws TSPException - if the response holds a single failure.
     * @throws IOException - if the response is of invalid format.
     */
    private static Object[] parseResponse(final byte aResponse[]) throws TSPException, IOException {
        // The response body is base64 text. After decoding it is laid out as an int count, then
        // for each entry a boolean status, an int length and that many bytes, all big-endian as
        // DataInputStream reads them.
        final DataInputStream is =
            new DataInputStream(new ByteArrayInputStream(
                    Base64.getDecoder().decode(aResponse)));
        final int size = is.readInt();
        final Object[] objects = new Object[size];
        for (int i = 0; i < size; i++) {
            // true for success and false for failure
            final boolean status = is.readBoolean();
            // read string's length
            final int length = is.readInt();

            // read the string
            final byte[] data = new byte[length];
            // A single read on an in-memory stream returns fewer bytes only when the decoded data
            // runs out, so a short count means the stated length overruns the response. A zero
            // length reads zero bytes and passes.
            final int len = is.read(data);
            if (len != data.length) {
                throw new IOException("Invalid Response: Message length mismatch.");
            }
            if (status) {
                // Successful entries are signatures in base64, so ASCII decoding suffices. Failure
                // entries carry server message text and are decoded as UTF-8 instead.
                objects[i] = new String(data, "ASCII");
            } else {
                objects[i] = new TSPException(new String(data, DEFAULT_ENCODING));
            }
        }

        // With exactly one entry, a failure is thrown rather than returned, so single-message
        // callers see an exception. In larger batches failures stay in place as TSPException
        // elements among the signature strings.
        if (objects.length == 1 && objects[0] instanceof TSPException) {
            throw (TSPException) objects[0];
        }

        return objects;
    }

    /**
     * Prepares a request.
     *
     * @param   aByteMessage - array of byte arrays
     *
     * @return the base64 encoded (with padding) request
     *
     * @throws IOException - in case of IO exceptions
     */
    private static byte[] prepareRequest(final byte aByteMessage[][]) throws IOException {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final DataOutputStream os = new DataOutputStream(baos);
        // Request layout mirrors the response: an int count, then an int length and the raw bytes
        // for each message. For example, one 3-byte message gives 4 + 4 + 3 = 11 bytes before
        // base64 encoding.
        os.writeInt(aByteMessage.length);
        for (int i = 0; i < aByteMessage.length; i++) {
            // Null or empty messages are rejected here with an unchecked exception, before
            // anything is sent. One bad element aborts the whole batch.
            if (aByteMessage[i] == null || aByteMessage[i].length == 0) {
                throw new IllegalArgumentException("Message may not be null or empty");
            }
            os.writeInt(aByteMessage[i].length);
            os.write(aByteMessage[i]);
        }
        os.flush();
        // The whole body is base64-encoded with padding. For example, the 11-byte body above
        // becomes 16 characters.
        return Base64.getEncoder().encode(baos.toByteArray());
    }
}
