package com.teamcenter.soa.internal.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.ConnectionException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidUserException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ProtocolException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.internal.common.XmlUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Turns an exception document of the server into the exception it stands for, and throws it.
 * The root element names the exception (ServiceException, InvalidCredentialsException,
 * InvalidUserException, InternalServerException, ProtocolException, ConnectionException) in the
 * Exceptions namespace; each child element carries one error as code, level and message
 * attributes. A TcResponse/TcError document, or one that cannot be read, is an internal server
 * error.
 */
public class ExceptionMapper
{
    public void parseExceptionString(String xml) throws ServiceException
    {
        Element root;
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
            root = doc.getDocumentElement();
        }
        catch (Exception e)
        {
            throw new InternalServerException("The server's response could not be read: " + e.getMessage()
                    + "\n" + xml);
        }

        String name = root.getLocalName() != null ? root.getLocalName() : root.getNodeName();
        if (name.equals("TcResponse"))
        {
            Element error = XmlUtils.getFirstChildElement(root);
            String text = error == null ? xml : error.getTextContent();
            throw new InternalServerException(text);
        }

        List<ServiceException.ErrorValue> errors = new ArrayList<ServiceException.ErrorValue>();
        for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child.getNodeType() != Node.ELEMENT_NODE)
                continue;
            Element e = (Element) child;
            errors.add(new ServiceException.ErrorValue(toInt(e.getAttribute("code")), toInt(e.getAttribute("level")),
                    e.getAttribute("message")));
        }
        if (errors.isEmpty())
            errors.add(new ServiceException.ErrorValue(0, 0, root.getAttribute("message")));
        ServiceException.ErrorValue[] values = errors.toArray(new ServiceException.ErrorValue[errors.size()]);

        if (name.equals("InvalidCredentialsException"))
            throw new InvalidCredentialsException(values);
        if (name.equals("InvalidUserException"))
            throw new InvalidUserException(values);
        if (name.equals("ProtocolException"))
            throw new ProtocolException(values);
        if (name.equals("ConnectionException"))
            throw new ConnectionException(values);
        if (name.equals("InternalServerException"))
            throw new InternalServerException(values);
        throw new ServiceException(values);
    }

    private static int toInt(String value)
    {
        try
        {
            return value == null || value.length() == 0 ? 0 : Integer.parseInt(value.trim());
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }
}
