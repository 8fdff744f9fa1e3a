/*
 * Builds a server response and writes it to a buffered output stream in one step. Status code,
 * reason phrase and version are held in fields, while headers and body are handed to an internal
 * message object. Each mutator refuses to run once send has set the committed flag. The caller
 * must supply the output stream, version, status code and reason phrase before send, because send
 * builds the start line from them and writes the message to that stream.
 */
package com.teamcenter.tctp.server;

import com.teamcenter.io.TcPipeException;
import com.teamcenter.tctp.TctpHeader;
import com.teamcenter.tctp.TctpMessageInternal;
import com.teamcenter.tctp.TctpParams;
import com.teamcenter.tctp.TctpServerParamNames;
import com.teamcenter.tctp.TctpStatus;
import com.teamcenter.tctp.TctpVersion;

import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.util.List;

import org.apache.commons.io.IOUtils;

final class TctpServerResponseImpl implements TctpServerResponse
{
	private boolean isCommitted;
	private TctpVersion version;
	private int statusCode;
	private String reasonPhrase;

	private final TctpMessageInternal message;
	private BufferedOutputStream bos;
	private final TctpParams params;

	TctpServerResponseImpl(final TctpParams params)
	{
		this.params = params;
		this.message = new TctpMessageInternal();
	}

	@Override
	public boolean isCommitted()
	{
		return isCommitted;
	}

	/** Rejects any modification once the response has been sent. */
	private void checkNotCommitted()
	{
		if (isCommitted())
		{
			throw new IllegalStateException("No modification allowed in committed response.");
		}
	}

	@Override
	public void setBodyBytes(final byte[] bodyBytes)
	{
		checkNotCommitted();
		message.setBodyBytes(bodyBytes);
	}

	@Override
	public void setBodyStream(final InputStream bodyStream)
	{
		checkNotCommitted();
		message.setBodyStream(bodyStream);
	}

	@Override
	public String getStartLine()
	{
		// The result reads as version, space, code, space, reason, for example "<version> 404 Not
		// Found". The version must be set first, since it is dereferenced here.
		final StringBuilder sb = new StringBuilder();
		sb.append(version.toString());
		sb.append(' ');
		sb.append(Integer.toString(statusCode));
		sb.append(' ');
		sb.append(reasonPhrase);
		return sb.toString();
	}

	@Override
	public TctpHeader getHeader(final String name)
	{
		return message.getHeader(name);
	}

	@Override
	public List<TctpHeader> getHeaders()
	{
		return message.getHeaders();
	}

	@Override
	public void addHeader(final String name, final String value)
	{
		checkNotCommitted();
		message.addHeader(name, value);
	}

	@Override
	public void setHeader(final String name, final String value)
	{
		checkNotCommitted();
		message.setHeader(name, value);
	}

	@Override
	public void removeHeader(final String name)
	{
		checkNotCommitted();
		message.removeHeader(name);
	}

	@Override
	public void setTctpVersion(final TctpVersion version)
	{
		checkNotCommitted();
		if (version == null)
		{
			throw new IllegalArgumentException("TCTP Version may not be null.");
		}
		this.version = version;
	}

	@Override
	public void setStatusCode(final int code)
	{
		checkNotCommitted();
		// Only codes 200 to 599 are accepted: 404 passes, while 199 and 600 are rejected.
		if (code < 200 || code >= 600)
		{
			throw new IllegalArgumentException("Unknown category for status code: " + code + ".");
		}
		statusCode = code;
	}

	@Override
	public void setReasonPhrase(final String statusText)
	{
		checkNotCommitted();
		// A blank phrase such as "   " trims to length 0 and is rejected like null.
		if (statusText == null || statusText.trim().length() == 0)
		{
			throw new IllegalArgumentException("Reason Phrase name may not be null.");
		}
		reasonPhrase = statusText;
	}

	@Override
	public void sendError(final int statusCode) throws TcPipeException
	{
		// The code and reason from the status lookup go through the same checks as the setters, so
		// a committed response throws here before anything is written.
		final TctpStatus status = TctpStatus.getTctpStatus(statusCode);
		setStatusCode(status.getCode());
		setReasonPhrase(status.getReason());
		send();
	}

	public void setOutputStream(final BufferedOutputStream bos)
	{
		checkNotCommitted();
		this.bos = bos;
	}

	@Override
	public void send() throws TcPipeException
	{
		// The flag is set before writing, so the response stays committed and refuses changes even
		// if the write below fails.
		isCommitted = true;
		// The Server header is set on the message directly, so it is added after commitment and is
		// not blocked by checkNotCommitted.
		message.setHeader("Server", TctpServerParamNames.getServerName(params));
		message.setStartLine(getStartLine());
		message.write(bos);
		// IOUtils.closeQuietly ignores a null stream and swallows close errors, so a byte-array
		// body or a failed close does not affect the send.
		IOUtils.closeQuietly(message.getBodyStream());
	}
}
