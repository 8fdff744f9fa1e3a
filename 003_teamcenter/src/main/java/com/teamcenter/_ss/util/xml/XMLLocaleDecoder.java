package com.teamcenter._ss.util.xml;

import java.util.Hashtable;
import java.util.Locale;

/**
 * Decodes one "locale" element whose text is language_country[_variant] into a java.util.Locale;
 * any other tag is rejected.
 */
public class XMLLocaleDecoder extends AbstractXMLDecoder
{
    private String mReceivedText = null;
    private Object mDecodedObject = null;

    public static final String LOCALE_TAG = "locale";

    /**
     * Handle start element
     * 
     * @param aTagName The name of the tag.
     * 
     * @param aAttributes The attributes of the tag.
     * 
     * @exception XMLDecodeException
     */
    protected void doStartElement(String aTagName, Hashtable<Object, Object> aAttributes) throws XMLDecodeException
    {
        if (LOCALE_TAG.equals(aTagName))
        {
            // do nothing
        }
        else
        {
            throw new XMLDecodeException("unknown tag: " + aTagName);
        }
    }

    /**
     * Handle end element. If text was received for "locale", decode it
     * as language_country[_variant].
     * 
     * @param aTagName The name of the tag.
     * 
     * @exception XMLDecodeException
     */
    protected void doEndElement(String aTagName) throws XMLDecodeException
    {
        // With no text received there is nothing to decode and the decoded object stays unchanged.
        if (this.mReceivedText == null)
        {
            return;
        }
        String language = null, country = "", variant = "";

        // An underscore is required, so a bare language such as "en" is rejected rather than
        // decoded.
        int index = this.mReceivedText.indexOf('_');
        if (index < 0)
        {
            throw new XMLDecodeException("decode error: " + aTagName);
        }
        language = this.mReceivedText.substring(0, index);
        country = this.mReceivedText.substring(index + 1);

        // Only the first underscore after the country splits off the variant, so "de_DE_EURO_X"
        // gives country "DE" and variant "EURO_X".
        index = country.indexOf('_');
        if (index >= 0)
        {
            variant = country.substring(index + 1);
            country = country.substring(0, index);
        }
        this.mDecodedObject = new Locale(language, country, variant);
    }

    /**
     * Handle text element. If \a aTagName is "locale", save the text.
     * 
     * @param aTagName The name of the tag.
     * 
     * @param aText The text of the tag.
     * 
     * @exception XMLDecodeException
     */
    protected void doText(String aTagName, String aText) throws XMLDecodeException
    {
        if (LOCALE_TAG.equals(aTagName))
        {
            // Only the last text for "locale" is kept; earlier text is overwritten.
            this.mReceivedText = aText;
        }
    }

    /**
     * Get the decode object
     * 
     * @return return a Object
     */
    public Object getDecodedObject() throws XMLDecodeException
    {
        return this.mDecodedObject;
    }
}
