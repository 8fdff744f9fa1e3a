package com.teamcenter._ss.webtoolkit.servlet;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * Title: URLEncodedFormParamReader.java
 * </p>
 * 
 * <p>
 * Implements the reader for parameters available in a "application/x-www-form-urlencoded" type HTTP
 * request. This, in turn uses the HttpServletRequest.getParameterValues(). When the request's
 * character encoding differs from the target encoding, the parameter values are re-encoded once
 * and cached.
 * </p>
 * <p>
 * For more information, refer to - {@link HttpServletRequest#getParameter(String name)} -
 * {@link HttpServletRequest#getParameterValues(String name)} -
 * {@link java.net.URLEncoder} - {@link java.net.URLDecoder}
 * </p>
 * 
 * 
 */
public class URLEncodedFormParamReader implements RequestParamReader
{

    /**
     * The underlying request.
     */
    private HttpServletRequest mRequest = null;

    /**
     * Map storing the re-aligned character encoding.
     */
    private Map<String, String[]> mConvertedParamValues = null;

    /**
     * Flag indicating whether character is handled.
     */
    private boolean mApplyCharacterConversion = false;

    /**
     * Default encoding for WebFrame.
     */
    private static String DEFAULT_CHAR_ENCODING_FOR_WEBFRAME__ = "UTF8";

    /**
     * Default encoding for application servers.
     */
    private static String DEFAULT_APPSERVER_CHARACTER_ENCODING__ = "8859_1";

    /**
     * Constructor.
     * @param pRequest the HTTP servlet request.
     */
    public URLEncodedFormParamReader(HttpServletRequest pRequest)
    {

        if (pRequest == null)
        {
            throw new IllegalArgumentException("null is disallowed for the constructor");
        }
        mRequest = pRequest;

        String sOriginalEncoding = null;
        // A missing content type is handled as a form post; only an explicitly different type
        // skips conversion.
        if (mRequest.getContentType() != null
                && !mRequest.getContentType().equalsIgnoreCase(
                        ("application/x-www-form-urlencoded"))) // XHR request
        {
            // Other content types are not converted.
            mApplyCharacterConversion = false;
        }
        else
        {
            // HTTP request (application/x-www-form-urlencoded)
            sOriginalEncoding = mRequest.getCharacterEncoding();
            if (sOriginalEncoding == null)
            {
                // With no declared request encoding, the values are taken to have been decoded as
                // ISO-8859-1.
                sOriginalEncoding = DEFAULT_APPSERVER_CHARACTER_ENCODING__;
            }

            // The comparison is on the name only, so "UTF-8" does not match "UTF8" and still goes
            // through the conversion, which then re-encodes UTF-8 to UTF-8 unchanged.
            if (sOriginalEncoding.equalsIgnoreCase(DEFAULT_CHAR_ENCODING_FOR_WEBFRAME__))
            {
                mApplyCharacterConversion = false;
            }
            else
            {
                // All parameters are converted eagerly in the constructor, so getParameterValues
                // only reads from the cache.
                mConvertedParamValues = alignCharacterEncoding(pRequest, sOriginalEncoding,
                        DEFAULT_CHAR_ENCODING_FOR_WEBFRAME__);
                // The flag is set only after the map exists, so getParameterValues never reads a
                // null map while the flag is true.
                mApplyCharacterConversion = true;
            }
        }
    }

    /**
     * Get the parameter names.
     * @return the enumeration.
     */
    @Override
    public Enumeration<String> getParameterNames()
    {
        return mRequest.getParameterNames();
    }

    /**
     * Get the parameter values for a name.
     * @param sName the parameter name.
     * @return the values.
     */
    @Override
    public String[] getParameterValues(String sName)
    {
        // Names missing from the cache fall back to the raw request values.
        if (mApplyCharacterConversion && mConvertedParamValues.containsKey(sName) == true)
        {
            // Return the array with character re-aligned.
            return mConvertedParamValues.get(sName);
        }
        else
        {
            // Without conversion, values are returned exactly as the container decoded them.
            return mRequest.getParameterValues(sName);
        }
    }

    /**
     * Get the first parm value.
     * @param sName the name.
     * @return the parameter value.
     */
    @Override
    public String getParameter(String sName)
    {
        // Both a null and an empty array give null, so callers cannot tell "absent" from "present
        // with no values".
        String[] aValues = getParameterValues(sName);
        if (aValues == null)
        {
            return null;
        }
        if (aValues.length == 0)
        {
            return null;
        }
        return aValues[0];
    }

    /**
     * Get the content type.
     * @return the content type.
     */
    @Override
    public String getContentType()
    {

        return mRequest.getContentType();
    }

    /**
     * Reads the request parameters and re-aligns their character encodings.
     * @param pRequest The HttpServletRequest.
     * @param sOriginalEncoding The original encoding.
     * @param sTargetEncoding The target encoding.
     * @return The mapping between a parameter name and re-aligned values.
     */
    private static Map<String, String[]> alignCharacterEncoding(HttpServletRequest pRequest,
            String sOriginalEncoding, String sTargetEncoding)
    {
        // check the argument
        if (pRequest.getContentType() != null
                && !pRequest.getContentType().equalsIgnoreCase(
                        ("application/x-www-form-urlencoded")))
        {
            // Same content-type rule as in the constructor; a null content type is accepted.
            throw new IllegalArgumentException("request type is not URLENCODED_FORM_TYPE");
        }

        Map<String, String[]> aMap = new HashMap<String, String[]>();

        // Get Http params and convert the encoding
        for (Enumeration<String> enumer = pRequest.getParameterNames(); enumer.hasMoreElements();)
        {
            // Get original String values
            String sParamName = enumer.nextElement();
            String[] aOriginalValues = pRequest.getParameterValues(sParamName);

            if (aOriginalValues != null)
            {
                String[] aValues = new String[aOriginalValues.length];
                for (int i = 0; i < aOriginalValues.length; i++)
                {
                    aValues[i] = convertEncoding(aOriginalValues[i], sOriginalEncoding,
                            sTargetEncoding);
                }
                aMap.put(sParamName, aValues);
            }
            else
            {
                // A null entry is cached on purpose, so containsKey is true and callers get null
                // rather than the raw request values.
                aMap.put(sParamName, null);
            }
        }
        return aMap;
    }

    /**
     * Converts the string encoding.
     * @param sOriginalValue the original string value.
     * @param sOriginalEncoding the original encoding.
     * @param sTargetEncoding the target encoding.
     * @return the converted string value, or null if an encoding is not supported.
     */
    private static String convertEncoding(String sOriginalValue, String sOriginalEncoding,
            String sTargetEncoding)
    {

        if (sOriginalEncoding.equalsIgnoreCase(sTargetEncoding))
        {
            return sOriginalValue;
        }

        String sTargetValue = null;

        try
        {
            // Re-decodes the same bytes: for example "Ã©" read as ISO-8859-1 gives the bytes C3
            // A9, which decode in UTF-8 to "é".
            sTargetValue = new String(sOriginalValue.getBytes(sOriginalEncoding), sTargetEncoding);
        }
        catch (UnsupportedEncodingException e)
        {
            // On an unknown encoding, the value becomes null instead of an exception reaching the
            // caller.
            e.printStackTrace();
        }
        return sTargetValue;
    }

}
