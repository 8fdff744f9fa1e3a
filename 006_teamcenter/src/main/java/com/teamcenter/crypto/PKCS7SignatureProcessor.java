package com.teamcenter.crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.apache.commons.codec.binary.Base64;


/**
 * PKCS#7/CMS Signature Client Request Processor, providing easy processing of client requests to support PKCS#7/CMS signature
 * creation services in a unified way.
 */
public class PKCS7SignatureProcessor
{
	/**
	 * Parses a Base64 encoded signing request, signs its messages and returns the Base64 encoded response.
	 * @param is The request stream.
	 * @param locale The locale for error messages.
	 * @return The Base64 encoded response.
	 * @throws IOException
	 */
	public static byte[] processRequest(InputStream is, Locale locale) throws IOException
	{
		Object[] objects = null;
		try
		{
			byte[][] messages = parseRequest(is);
			PKCS7Signature engine = PKCS7Signature.getInstance();
			engine.setLocale(locale);
			// The locale is set on the shared instance, so concurrent requests may see each
			// other's locale.
			objects = engine.sign(messages);
		}
		catch (Exception e)
		{
			// A failure outside individual message signing voids the entire set of messages.
			objects = new Object[1];
			objects[0] = e;
		}
		// After an overall failure the response holds one error entry, whatever the number of
		// messages requested.
		return prepareResponse(objects);
	}

	/**
	 * Encodes signatures and errors into the Base64 encoded response.
	 * @param objects Signatures (byte arrays) or exceptions.
	 * @return The Base64 encoded response.
	 * @throws IOException
	 */
	private static byte[] prepareResponse(Object[] objects) throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream os = new DataOutputStream(baos);
		// Layout is a big-endian int count, then per entry a boolean flag, an int length and the
		// bytes. The whole buffer is then Base64 encoded.
		os.writeInt(objects == null ? 0 : objects.length); // Write Number of Objects

		if (objects == null || objects.length == 0)
		{
			// An empty set encodes only the zero count.
			return new Base64().encode(baos.toByteArray());
		}
		else
		{
			for (int i = 0; i < objects.length; i++)
			{
				if (objects[i] instanceof byte[])
				{
					byte[] b = (byte[]) objects[i];
					os.writeBoolean(true); 		// Valid Signature
					os.writeInt(b.length); 		// Content Length
					os.write(b); 				// Signature
				}
				else
				{
					// Any entry that is not a byte array is handled as an exception.
					Throwable e = (Throwable) objects[i];
					os.writeBoolean(false); 	// Invalid Signature
					// Falls back to toString when the exception has no message, so the text is
					// never null.
					String text = e.getMessage() != null ? e.getMessage() : e.toString();
					byte[] b = text.getBytes("UTF-8");
					os.writeInt(b.length); 		// Content Length
					os.write(b); 				// Error message
				}
			}
		}

		os.flush();

		return new Base64().encode(baos.toByteArray());
	}

	/**
	 * Decodes a Base64 encoded request into its messages.
	 * @param stream The request stream.
	 * @return The messages to be signed.
	 * @throws IOException
	 */
	private static byte[][] parseRequest(InputStream stream) throws IOException
	{
		// The whole request is decoded into memory before parsing.
		DataInputStream is = new DataInputStream(new ByteArrayInputStream(java.util.Base64.getMimeDecoder().decode(stream.readAllBytes())));
		try
		{
			// Message count header
			int msgCount = is.readInt(); 
			if (msgCount == -1)
				throw new IOException("Premature end of Message: Messages Count missing.");
			// Each message needs at least a 4-byte length, so the count is limited by the
			// remaining bytes / 4. For example, 20 remaining bytes allow at most 5 messages. This
			// check runs before the array is allocated.
			if (msgCount < 0 || msgCount > is.available() / 4)
				throw new IOException("Invalid Message: Messages Count out of range.");

			byte[][] messages = new byte[msgCount][];
			int msgSize = -1;
			for (int i = 0; i < msgCount; i++)
			{
				msgSize = is.readInt(); 		// Read Message Size
				// The size is checked against the remaining bytes before allocating, so a corrupt
				// length cannot force a large allocation.
				if (msgSize < 0 || msgSize > is.available())
					throw new IOException("Invalid Message: Message Size out of range.");
				byte[] message = new byte[msgSize];
				is.readFully(message);
				messages[i] = message;
			}

			return messages;
		}
		finally
		{
			try
			{
				is.close();
			}
			catch (IOException e)
			{
			}
		}
	}
}
