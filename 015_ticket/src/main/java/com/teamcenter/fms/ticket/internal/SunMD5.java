package com.teamcenter.fms.ticket.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** @deprecated */
@Deprecated
public final class SunMD5
{
	/** Shared MD5 digest, cloned for each hash computed from a byte array. */
	private static final MessageDigest SUN_MD5_DIGEST;
	/**
	 * The final field is assigned once through this local; it stays null when the MD5 algorithm is
	 * unavailable.
	 */
	static
	{
		MessageDigest md = null;
		try
		{
			md = MessageDigest.getInstance("MD5");		
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		SUN_MD5_DIGEST = md;
	}
	
	/** Private constructor */
	@Deprecated
	private SunMD5()
	{
		
	}
	
	/** Generate MD5 hash of stream contents; the stream is always closed. */
	@Deprecated
	public static String genMD5(final InputStream is)
	{
		String md5hash = null;
		
		if (is == null)
		{
			throw new IllegalArgumentException("input stream can not be null");
		}
		
		final int buffSize = 16384;
		final byte[] buffer = new byte[buffSize];
		
		try
		{
			// A fresh digest per call keeps stream hashing apart from the shared instance.
			final MessageDigest digest = MessageDigest.getInstance("MD5");
			while(true)
			{
				final int bytesRead = is.read(buffer);
				// Reading stops at end of stream (-1) and also on a zero-byte read.
				if (bytesRead > 0)
				{
					digest.update(buffer, 0, bytesRead);
				}
				else
				{
					break;
				}
			}
			md5hash = toAsciiHex(digest.digest());
			
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				is.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}	

		// Null when reading fails; the stream has been closed either way.
		return md5hash;
	}
	
	/** Generate MD5 hash of string contents */
	@Deprecated
	public static String genMD5(String message)
	{
		String md5Message = null;
		try
		{
			// UTF-8 makes the hash independent of the platform default charset.
			md5Message = genMD5(message.getBytes("UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return md5Message;
	}
	
	/** Generate MD5 hash of byte[] using a clone of the shared digest.
	 * 
	 * @param dataToHash data to hash
	 * @return md5 hash
	 */
	@Deprecated
	public static String genMD5(final byte[] dataToHash)
	{
		try
		{
			// MessageDigest keeps state, so each call updates a clone and never the shared
			// instance, letting threads hash concurrently.
			final MessageDigest digest = (MessageDigest) SUN_MD5_DIGEST.clone();
			digest.update(dataToHash);
			return toAsciiHex(digest.digest());
		}
		catch (CloneNotSupportedException e)
		{
			e.printStackTrace();
			
			throw new RuntimeException("MessageDigest is not cloaneable");
		}
	}

	/**
	 * Returns a string of hexadecimal digits from a byte array. Each byte is converted to 2 hex symbols; zero(es) included.  The
	 * length of the returned string will be twice the length of the input array.
	 * @param ba
	 * The byte array to convert to a hex string representation.  Must not be <code>null</code>.
	 * @return hexadecimal digits representation of <code>ba</code>.
	 */
	public static String toAsciiHex (byte[] ba) {
		
		final char[] hdc = { '0', '1', '2', '3', '4', '5', '6', '7',
				'8', '9', 'a', 'b', 'c', 'd', 'e', 'f', };
		final int nibblewidth = 4;
		final int nibblemask = 0x0f;
		char[] c = new char[ba.length * 2];
		int i;
		
		for (i = 0; i < ba.length; i++) {
			// Masking after the shift drops sign extension: byte 0xA5 (-91) shifts to 0xFA, masked
			// to 0x0A, giving "a5".
			c[i * 2] = hdc[(ba[i] >> nibblewidth) & nibblemask];
			c[i * 2 + 1] = hdc[ba[i] & nibblemask];
		}
		return new String(c);
	}
}
