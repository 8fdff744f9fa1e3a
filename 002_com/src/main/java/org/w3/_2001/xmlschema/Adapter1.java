package org.w3._2001.xmlschema;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * The adapter the schema classes name for their string values; it hands each value to
 * SoaStringConverter.
 */
public class Adapter1 extends XmlAdapter<String, String>
{
    /**
     * JAXB calls this when reading XML. The schema field gets the string exactly as the converter
     * returns it.
     */
    public String unmarshal(String value)
    {
        return SoaStringConverter.unescape(value);
    }

    public String marshal(String value)
    {
        return SoaStringConverter.escape(value);
    }
}
