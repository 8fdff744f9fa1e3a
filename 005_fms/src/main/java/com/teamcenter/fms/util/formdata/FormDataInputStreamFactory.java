package com.teamcenter.fms.util.formdata;

import java.io.InputStream;

/**
 * The {@code FormDataInputStreamFactory} class provides a way to construct an
 * instance of {@link FormDataInputStreamInterface} based on some configuration
 * context.
 * <p>
 * If the system property {@code useOSS} is "true", an
 * {@code OSSFormDataInputStreamAdapter} is created. Otherwise,
 * {@code FileUploadMultipartStreamAdapter} is the default implementation of
 * {@code FormDataInputStreamInterface}.
 */
public final class FormDataInputStreamFactory {
	/**
	 * Property key that we use to maybe change which implementation gets created.
	 */
	private static final String OSS_SERVLET_USE_OSS_FORM_DATA_INPUT_STREAM = "com.teamcenter.fms.util.formdata.FormDataInputStreamFactory.useOSS";
	
	private static boolean useOSSParser = false;
	
	static {
		// The choice is read once at class load; changing the property later has no effect.
		String envStr = System.getProperty(OSS_SERVLET_USE_OSS_FORM_DATA_INPUT_STREAM);
		if(envStr != null) {
			useOSSParser = "true".equalsIgnoreCase(envStr);
		}
	}

	/**
	 * Only static access is allowed.
	 */
	private FormDataInputStreamFactory() {
		throw new UnsupportedOperationException();
	}

	public static FormDataInputStreamInterface newInstance(InputStream content, String contentType) {
		if(useOSSParser) {
			return new OSSFormDataInputStreamAdapter(content, contentType);
		}
		else {
			return new FileUploadMultipartStreamAdapter(content, contentType);
		}
	}
}
