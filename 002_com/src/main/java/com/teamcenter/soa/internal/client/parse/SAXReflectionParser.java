/*
 * Turns an XML response string into an object of an operation's return type. The constructor looks
 * up the operation by name on the service interface once and keeps its return type. Each
 * parseResponse call then runs a fresh SAX parse, without namespace awareness, through a new
 * SAXReflectionHandler that is given the model manager passed at construction, and returns the
 * handler's root object.
 */
package com.teamcenter.soa.internal.client.parse;

import com.teamcenter.net.tcmodeleventmanager.XmlMarshalException;
import com.teamcenter.soa.internal.client.model.ModelManagerImpl;
import com.teamcenter.soa.internal.client.model.PopulateModel;

import java.io.StringReader;
import java.lang.reflect.Method;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

/**
 * Parses the response document of an operation of a service interface into the operation's
 * return type, loading the model data it carries into the client model.
 */
public class SAXReflectionParser
{
    private final Class<?> mReturnType;
    private final PopulateModel mModelManager;

    public SAXReflectionParser(Class<?> serviceInterface, String operationName, PopulateModel modelManager)
            throws XmlMarshalException
    {
        Method operation = null;
        // The first public method with a matching name wins, so for overloaded operations the
        // return type comes from whichever overload getMethods lists first; getMethods also lists
        // inherited public methods.
        for (Method method : serviceInterface.getMethods())
        {
            if (method.getName().equals(operationName))
            {
                operation = method;
                break;
            }
        }
        if (operation == null)
            throw new XmlMarshalException("The operation " + operationName + " is not in " + serviceInterface.getName());
        mReturnType = operation.getReturnType();
        mModelManager = modelManager;
    }

    public Object parseResponse(String xml) throws XmlMarshalException
    {
        // A new handler per call holds all parse state, so one parser object can serve many
        // responses; the cast needs the model manager to be a ModelManagerImpl, or a
        // ClassCastException escapes before the try.
        SAXReflectionHandler handler = new SAXReflectionHandler(mReturnType, (ModelManagerImpl) mModelManager);
        try
        {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(false);
            // A response may carry no DTD, as JaxBUtilities refuses one in the same responses.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            SAXParser parser = factory.newSAXParser();
            parser.parse(new InputSource(new StringReader(xml)), handler);
        }
        catch (Exception e)
        {
            // Every failure in the try becomes an XmlMarshalException carrying only the cause's
            // text, whether it is factory setup, malformed XML or an exception from the handler.
            throw new XmlMarshalException("Failed to parse the response as " + mReturnType.getName() + ": " + e);
        }
        // Reached only after a complete parse without exception.
        return handler.getRootObject();
    }
}
