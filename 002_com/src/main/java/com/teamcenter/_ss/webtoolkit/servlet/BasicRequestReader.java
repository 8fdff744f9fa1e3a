/*
 * Wraps an HttpServletRequest as a RequestReader. For untyped or URL-encoded requests whose
 * declared encoding is not UTF8, the constructor re-decodes every parameter value once and keeps
 * the results in a map. getParameterValues takes values from that map when conversion is on and
 * the name is present, and otherwise from the request. getParameter and getParameters build on
 * getParameterValues, so all three return the same text. The map is filled only at construction,
 * so it reflects the parameters the request held at that moment.
 */
package com.teamcenter._ss.webtoolkit.servlet;

import com.teamcenter._ss.webtoolkit.util.collections.BasicStringStore;
import com.teamcenter.ss.webtoolkit.servlet.RequestReader;
import com.teamcenter.ss.webtoolkit.util.collections.StringStore;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class BasicRequestReader
    implements RequestReader
{
    private HttpServletRequest mRequest = null;
    /**
     * Converted arrays keyed by parameter name; stays null unless the constructor turns conversion
     * on, so it is read only behind mApplyCharacterConversion.
     */
    private Map<String,String[]> mConvertedParamValues = null;
    private boolean mApplyCharacterConversion = false;

    /**
     * Encoding the parameter text is re-decoded into.
     */
    private static String DEFAULT_CHAR_ENCODING_FOR_WEBFRAME__ = "UTF8";
    /**
     * Encoding assumed for the request bytes when the request declares none.
     */
    private static String DEFAULT_APPSERVER_CHARACTER_ENCODING__ = "8859_1";

    public BasicRequestReader(HttpServletRequest request)
    {
        super();

        if(request==null){
            throw new IllegalArgumentException("null is disallowed for the constructor");
        }

        mRequest = request;

        // Only a missing content type or an exact, case-insensitive match on the URL-encoded type
        // qualifies; a type with a charset suffix goes to the else branch and gets no conversion.
        if( mRequest.getContentType() == null || mRequest.getContentType().equalsIgnoreCase( "application/x-www-form-urlencoded" ) )
        {
            String characterEncodingFromRequest = mRequest.getCharacterEncoding();

            // If there is no character encoding set on the request, default to the application server character encoding
            if( characterEncodingFromRequest == null )
            {
                characterEncodingFromRequest = DEFAULT_APPSERVER_CHARACTER_ENCODING__;
            }

            // Convert the parameters only if the request encoding differs from the one assumed by webframe
            if( characterEncodingFromRequest.equalsIgnoreCase( DEFAULT_CHAR_ENCODING_FOR_WEBFRAME__ ) == false )
            {
                // Example: with no declared encoding, fromEncoding is 8859_1, so a value the
                // container read as the two characters "Ã©" becomes bytes C3 A9 again and is
                // re-read as UTF8, giving "é".
                mConvertedParamValues = alignCharacterEncoding( mRequest, characterEncodingFromRequest, DEFAULT_CHAR_ENCODING_FOR_WEBFRAME__ );
                mApplyCharacterConversion = true;
            }
            else
            {
                // do not do anything - stick with what JavaEE supplies as its parameters
                mApplyCharacterConversion = false;
            }
        }
        else
        {
            mApplyCharacterConversion = false;
        }
    }

    public StringStore getParameters()
    {
        StringStore parmeters = new BasicStringStore();
        // Names come from the request and values through getParameter, so each entry is the first,
        // possibly converted, value; names whose lookup yields null are left out.
        for (Enumeration<String> names = getParameterNames(); names.hasMoreElements(); )
        {
            String name = names.nextElement();
            String value = getParameter(name);
            if( value != null )
            {
                parmeters.setAttrValue(name, value);
            }
        }
        return parmeters;
    }

    public HttpServletRequest getRequest()
    {
        return mRequest;
    }

    public Enumeration<String> getParameterNames()
    {
        return mRequest.getParameterNames();
    }

    public String[] getParameterValues(String name)
    {
        String[] values = null;

        // The && keeps the null map from being touched when conversion is off; a name absent from
        // the map falls back to the container's values.
        if( mApplyCharacterConversion && mConvertedParamValues.containsKey(name) )
        {
            values = mConvertedParamValues.get(name);
        }
        else
        {
            values = mRequest.getParameterValues(name);
        }

        return values;
    }

    public String getParameter(String name)
    {
        String[] values = getParameterValues(name);
        if (values == null) {
            return null;
        }
        // An empty array counts as a missing parameter instead of causing an index error.
        if (values.length == 0) {
            return null;
        }
        return values[0];
    }	

    public String getContentType()
    {
        return mRequest.getContentType();
    }

    /**
     * Re-decodes all parameter values of a URL-encoded request from one encoding to another.
     */
    private static Map<String,String[]> alignCharacterEncoding( HttpServletRequest request, String fromEncoding, String toEncoding )
    {
        // Repeats the constructor's content-type guard so the method cannot run on other request
        // kinds.
        if( request.getContentType() != null && request.getContentType().equalsIgnoreCase( "application/x-www-form-urlencoded" ) == false )
        {
            throw new IllegalArgumentException( "request type is not URLENCODED_FORM_TYPE" );
        }

        Map<String, String[]> convertedValues = new HashMap<>();

        for ( Enumeration<String> enuPName = request.getParameterNames(); enuPName.hasMoreElements(); )
        {
            String pName = enuPName.nextElement();
            String[] values = request.getParameterValues(pName);
            if(values!=null)
            {
                String[] updatedValues = new String[values.length];
                for(int ii=0;ii<values.length;ii++)
                {
                    updatedValues[ii] = convertEncoding(values[ii], fromEncoding, toEncoding );
                }
                convertedValues.put(pName, updatedValues);
            }else{
                // The null is stored, so getParameterValues returns null for this name without
                // asking the request again.
                convertedValues.put(pName, null);
            }
        }

        return convertedValues;
    }

    private static String convertEncoding( String input, String inEnc, String outEnc)
    {
        // If the characters do not require any processing, return immediately.
        if (inEnc.equalsIgnoreCase(outEnc)) {
            return input;
        }

        String output = null;
        try {
            // Encodes the already decoded string back to bytes with the encoding the container
            // used, then decodes those bytes with the intended one.
            output = new String(input.getBytes(inEnc), outEnc);
        }
        catch (UnsupportedEncodingException e) {
          // On an unknown encoding name the trace is printed and this value becomes null.
          e.printStackTrace();
        }

        return output;
    }

}
