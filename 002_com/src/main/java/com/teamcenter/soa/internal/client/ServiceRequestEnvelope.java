package com.teamcenter.soa.internal.client;

import com.teamcenter.net.tcmodeleventmanager.XmlMarshalException;
import com.teamcenter.schemas.soa._2006_09.clientcontext.NameBooleanValue;
import com.teamcenter.schemas.soa._2006_09.clientcontext.NameIntegerValue;
import com.teamcenter.schemas.soa._2006_09.clientcontext.NameStringValue;
import com.teamcenter.schemas.soa._2006_09.clientcontext.RequestBody;
import com.teamcenter.schemas.soa._2006_09.clientcontext.RequestEnvelope;
import com.teamcenter.schemas.soa._2006_09.clientcontext.RequestHeader;
import com.teamcenter.soa.common.utils.JaxBUtilities;

import java.math.BigInteger;

/**
 * The envelope around a request document: the session state of the client context as named
 * string, integer and boolean values in the header, and the request document as text in the
 * body.
 */
public class ServiceRequestEnvelope
{
    private static final String CONTEXT_PATH = "com.teamcenter.schemas.soa._2006_09.clientcontext";

    private final RequestEnvelope mEnvelope = new RequestEnvelope();
    private final RequestHeader mHeader = new RequestHeader();

    public ServiceRequestEnvelope()
    {
        mEnvelope.setHeader(mHeader);
    }

    public void addSessionHeader(String name, String value)
    {
        NameStringValue nv = new NameStringValue();
        nv.setName(name);
        nv.setValue(value);
        mHeader.getStringState().add(nv);
    }

    public void addSessionHeader(String name, int value)
    {
        NameIntegerValue nv = new NameIntegerValue();
        nv.setName(name);
        nv.setValue(BigInteger.valueOf(value));
        mHeader.getIntegerState().add(nv);
    }

    public void addSessionHeader(String name, boolean value)
    {
        NameBooleanValue nv = new NameBooleanValue();
        nv.setName(name);
        nv.setValue(value);
        mHeader.getBooleanState().add(nv);
    }

    public void addServiceRequest(String requestXml)
    {
        RequestBody body = new RequestBody();
        body.setBodystring(requestXml);
        mEnvelope.setBody(body);
    }

    public String toXMLString() throws XmlMarshalException
    {
        return JaxBUtilities.serialize(mEnvelope, CONTEXT_PATH);
    }
}
