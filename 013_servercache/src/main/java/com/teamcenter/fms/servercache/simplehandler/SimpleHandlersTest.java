/*
 * Tests that send plain HTTP requests to an already running server cache and check the responses
 * or error codes. The address comes from fmstest.fsc.ipport, or a local default when that property
 * is unset. Each test first calls haveDirs, and returns without asserting when the temp directory
 * is missing. simpleGet returns the response body and fails the test on any I/O error.
 * sendMiscRequest sets the method and user agent and lets IOException propagate, so a caller can
 * tell FileNotFoundException, which HttpURLConnection throws for a not-found status, apart from
 * other failures. simpleFailingGet returns the server's error code header.
 */
package com.teamcenter.fms.servercache.simplehandler;

import com.teamcenter.fms.config.URIHelper;
import com.teamcenter.fms.servercache.FMSServerCacheInfo;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.ticket.TestTicketFactory;
import com.teamcenter.fms.ticket.URLUTF8Encoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import junit.framework.TestCase;

/**
 * Test handlers used during simple requests.
 */
public class SimpleHandlersTest extends TestCase {
	/**
	 * Both are derived from the same address by URIHelper; sendMiscRequest builds on the root
	 * form, and simpleGet and simpleFailingGet build on the full form.
	 */
	private final String fscAddrRoot;
	private final String fscAddrFull;

	private String tempDir = "d:/temp/";

	private static final String DEFAULT_ADDR = "http://127.0.0.1:4444/";

	/**
	 * Stays null until haveDirs first runs, then caches its answer for later tests on this
	 * instance.
	 */
	private Boolean haveDirResult = null;

	/**
	 * A filename that mixes decoded multibyte text with literal percent signs, plus signs, spaces
	 * and underscores, characters that URL encoding and decoding treat specially.
	 */
	public static final String MULTIBYTE_FILENAME;

	
	static {
		final String jchars = URLUTF8Encoder.decode("jp%e6%9c%ac%e7%94%b0jp");
		final String kchars = URLUTF8Encoder.decode("ko%ed%95%9c%ea%b8%80ko");
		// These characters are used as they are, not decoded, so the raw escapes reach the
		// filename.
		final String otherevilchars = "%+ _%%++  __";
		MULTIBYTE_FILENAME = jchars + kchars + otherevilchars; 
	}

	/**
	 * Keeps the "d:/temp/" default only when java.io.tmpdir is unset; otherwise it uses that value
	 * with a "/" appended if missing.
	 */
	public SimpleHandlersTest(final String name) {
		super(name);
		String envStr = null;
		envStr = System.getProperty("fmstest.fsc.ipport");
		if (envStr != null) {
			fscAddrRoot = URIHelper.getAddressRootUri(envStr);
			fscAddrFull = URIHelper.getAddressFullUri(envStr);
		} else {
			fscAddrRoot = URIHelper.getAddressRootUri(DEFAULT_ADDR);
			fscAddrFull = URIHelper.getAddressFullUri(DEFAULT_ADDR);
		}
		envStr = System.getProperty("java.io.tmpdir");
		if (envStr != null) {
			tempDir = envStr;
			if (!tempDir.endsWith("/"))
				tempDir += '/';
		}
	}

	private boolean haveDirs() {
		if (haveDirResult != null)
			return haveDirResult.booleanValue();
		final File tempdir = new File(tempDir);
		if (!tempdir.exists() || !tempdir.isDirectory()) {
			System.out
					.println("The required test directories do not exist so upload download tests can not be run...");
			haveDirResult = Boolean.FALSE;
		} else {
			haveDirResult = Boolean.TRUE;
		}
		return haveDirResult.booleanValue();
	}

	/**
	 * Passes only if the server reports file-not-found, which shows the ticket carrying the
	 * multibyte name was parsed without an earlier invalid-argument error.
	 */
	public void testMultiByteTicketOnUrl() {
		if (!haveDirs())
			return;

		// it doesn't matter whether the file exists, what matters is whether
		// the file not found error is returned before invalid argument
		String ticket = TestTicketFactory.getReadTicketForFile("v100", MULTIBYTE_FILENAME + ".bin", 52560000L, true);
		// The path name differs from the name in the ticket; as the comment above says, only the
		// order in which errors are reported matters.
		int result = simpleFailingGet("somefile.txt?ticket=" + ticket);
		assertEquals("Expected 'file not found' error code.",
				FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4.errorCode, result);
	}

	public void testAvailableFSCsRequest() {
		if (!haveDirs())
			return;
		// Tests of this kind assert nothing about the body; they pass as long as simpleGet
		// receives a response without an I/O error.
		final String result = simpleGet("configAvailableFSCsRequest");
		System.out.println("result = " + result);
	}

	public void testBootstrapRequest() {
		if (!haveDirs())
			return;
		final String result = simpleGet("mapClientIPToFSCs");
		System.out.println("result = " + result);
	}

	public void testFavIconRequest() {
		if (!haveDirs())
			return;
		final String result = simpleGet("favicon.ico");
		System.out.println("result = " + result);
	}

	public void testFCCConfigRequest() {
		if (!haveDirs())
			return;
		final String result = simpleGet("configFCCConfigRequest");
		System.out.println("result = " + result);
	}

	public void testMasterConfigFileRequest() {
		if (!haveDirs())
			return;
		final String result = simpleGet("FMSMasterConfigFileRequest");
		System.out.println("result = " + result);
	}

	public void testMasterConfifMD5Request() {
		if (!haveDirs())
			return;
		final String result = simpleGet("FMSMasterConfigMD5Request");
		System.out.println("result = " + result);
	}

	public void testMSFrontpageRequest() {
		if (!haveDirs())
			return;
		// Each probe must end in FileNotFoundException; a successful response or any other
		// IOException fails the test.
		final String[][] mixedRequests = {
				// user-agent method url
				{ "Mozilla/4.0 (compatible; MS FrontPage 6.0)", "GET", "/_vti_inf.html" },
				{ "MSFrontPage/6.0", "POST", "/_vti_bin/shtml.exe/_vti_rpc" }, };
		for (int i = 0; i < mixedRequests.length; i++) {
			try {
				sendMiscRequest(mixedRequests[i][0], mixedRequests[i][1],
						mixedRequests[i][2]);
				fail("Expected exception.");
			} catch (FileNotFoundException e) {
				// pass
			} catch (IOException e) {
				fail("Unexpected exception " + e.getMessage());
			}
		}
	}

	public void testUnhandledRequest() {
		if (!haveDirs())
			return;
		// This is the inverse of the probe test: each request must throw an IOException other than
		// FileNotFoundException, so a not-found reply counts as a failure here.
		final String[][] mixedRequests = {
				// user-agent method url
				{ FMSServerCacheInfo.getUserAgent(), "GET", "/xxx" },
				{ "MSFrontPage/6.0", "POST", "/xxx" }, };
		for (int i = 0; i < mixedRequests.length; i++) {
			try {
				sendMiscRequest(mixedRequests[i][0], mixedRequests[i][1],
						mixedRequests[i][2]);
				fail("Expected exception.");
			} catch (FileNotFoundException e) {
				fail("Unexpected exception " + e.getMessage());
			} catch (IOException e) {
				// pass
			}
		}
	}

	public void testOptionsRequest() {
		if (!haveDirs())
			return;
		// Every OPTIONS request must succeed. The two ticket variants carry the same ticket, once
		// with its slashes and colons escaped as %25 sequences and once with them unescaped.
		final String[][] mixedRequests = {
				// user-agent method url
				{ "Microsoft Data Access Internet Publishing Provider Protocol Discovery", "OPTIONS",
						"/" },
				{ "Microsoft Data Access Internet Publishing Provider Protocol Discovery", "OPTIONS",
						"/test.doc" },
				{
						"Microsoft Data Access Internet Publishing Provider Protocol Discovery",
						"OPTIONS",
						"/test.doc?ticket=cbf5d0ae9cd7916c8fdb9d4d01404d1f745f692d2121c2663ecf74f169d37063v1004T38bce87985b9992c70f328562329c7e42104%252f11%252f07%2B15%253a07%253a49ent.vendor.example%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2Bfmsuser%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2Bmyvol%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2Btesturl.doc" },
				{
						"Microsoft Data Access Internet Publishing Provider Protocol Discovery",
						"OPTIONS",
						"/test.doc?ticket=cbf5d0ae9cd7916c8fdb9d4d01404d1f745f692d2121c2663ecf74f169d37063v1004T38bce87985b9992c70f328562329c7e42104/11/07%2B15:07:49ent.vendor.example%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2Bfmsuser%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2Bmyvol%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2B%2Btesturl.doc" }, };
		for (int i = 0; i < mixedRequests.length; i++) {
			try {
				sendMiscRequest(mixedRequests[i][0], mixedRequests[i][1],
						mixedRequests[i][2]);
			} catch (IOException e) {
				fail("Unexpected exception " + e.getMessage());
			}
		}
	}

	/**
	 * Opens an HttpURLConnection with the given method and user agent and returns the body as
	 * UTF-8. Any IOException, including FileNotFoundException, goes to the caller.
	 */
	private String sendMiscRequest(String userAgent, String method, String docPath)
			throws IOException {
		final String urlStr = URIHelper.appendContext(fscAddrRoot, docPath);
		try {
			URL myURL = null;
			InputStream is = null;
			final HttpURLConnection myUC;
			myURL = new URL(urlStr);

			myUC = (HttpURLConnection) myURL.openConnection();
			myUC.setRequestMethod(method);
			myUC.setRequestProperty("user-agent", userAgent);
			myUC.connect();
			is = myUC.getInputStream();
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			assertNotNull("Invalid Stream", is);
			final byte[] buff = new byte[FSCConstants.getBuffSize()];
			int nBytes = 0;
			while ((nBytes = is.read(buff)) != -1) {
				baos.write(buff, 0, nBytes);
			}
			is.close();
			return baos.toString("UTF-8");
		} catch (MalformedURLException e) {
			e.printStackTrace();
			fail("Malformed URL '" + urlStr + "'");
		}
		// Reached only after fail, which throws, so in practice the method returns a body or
		// throws.
		return null;
	}

	private String simpleGet(String docPath) {
		// Uses the default GET, with no custom method or user agent; any I/O error fails the test
		// inside this method.
		final String urlStr = URIHelper.appendContext(fscAddrFull, docPath);
		try {
			URL myURL = null;
			InputStream is = null;
			final URLConnection myUC;
			myURL = new URL(urlStr);

			myUC = myURL.openConnection();

			myUC.connect();
			is = myUC.getInputStream();
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			assertNotNull("Invalid Stream", is);
			final byte[] buff = new byte[FSCConstants.getBuffSize()];
			int nBytes = 0;
			while ((nBytes = is.read(buff)) != -1) {
				baos.write(buff, 0, nBytes);
			}
			is.close();
			return baos.toString("UTF-8");
		} catch (MalformedURLException e) {
			e.printStackTrace();
			fail("Malformed URL '" + urlStr + "'");
		} catch (IOException e) {
			e.printStackTrace();
			fail("I/O Exception: " + e.getMessage());
		}
		return null;
	}

	/**
	 * 
	 * @param docPath
	 * @return -1 IF successful get. Otherwise, the error code.
	 */
	private int simpleFailingGet(String docPath) {
		final String urlStr = URIHelper.appendContext(fscAddrFull, docPath);
		HttpURLConnection myUC = null;
		try {
			URL myURL = null;
			InputStream is = null;
			myURL = new URL(urlStr);

			myUC = (HttpURLConnection) myURL.openConnection();

			myUC.connect();
			is = myUC.getInputStream();
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			assertNotNull("Invalid Stream", is);
			final byte[] buff = new byte[FSCConstants.getBuffSize()];
			int nBytes = 0;
			while ((nBytes = is.read(buff)) != -1) {
				baos.write(buff, 0, nBytes);
			}
			is.close();
			return -1;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// HttpURLConnection throws IOException from getInputStream for an error status, but
			// the response headers can still be read afterwards.
			String errorCodeHeader = myUC.getHeaderField("X-FSC-ERROR-CODE");
			if (errorCodeHeader != null) {
				try {
					return Integer.parseInt(errorCodeHeader);
				} catch (NumberFormatException e2) {
				}
			}
		}
		return -1;
	}
}
