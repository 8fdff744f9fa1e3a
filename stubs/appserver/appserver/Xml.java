/*
 * STAND-IN: part of a plain stand-in of the application server, a host that cannot be had here.
 * It answers the client's REST calls from a data file; it is not the real server.
 */
package appserver;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Small XML helpers: parsing, children by local name, escaping.
 */
public class Xml
{
    public static final String EXCEPTIONS_NS = "http://teamcenter.com/Schemas/Soa/2006-03/Exceptions";
    public static final String BASE_NS = "http://teamcenter.com/Schemas/Soa/2006-03/Base";

    public static Element parse(String xml) throws Exception
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
    }

    public static String name(Node node)
    {
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }

    public static List<Element> children(Element parent, String localName)
    {
        List<Element> list = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n.getNodeType() == Node.ELEMENT_NODE && (localName == null || name(n).equals(localName)))
                list.add((Element) n);
        }
        return list;
    }

    public static Element child(Element parent, String localName)
    {
        List<Element> list = children(parent, localName);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The texts of the child elements of the name (the values of a string array input). */
    public static List<String> texts(Element parent, String localName)
    {
        List<String> list = new ArrayList<String>();
        for (Element e : children(parent, localName))
            list.add(e.getTextContent());
        return list;
    }

    /** The attribute, or null when it is missing. */
    public static String attr(Element e, String name)
    {
        return e != null && e.hasAttribute(name) ? e.getAttribute(name) : null;
    }

    public static String escape(String s)
    {
        if (s == null)
            return "";
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray())
        {
            switch (c)
            {
            case '<': b.append("&lt;"); break;
            case '>': b.append("&gt;"); break;
            case '&': b.append("&amp;"); break;
            case '"': b.append("&quot;"); break;
            default: b.append(c);
            }
        }
        return b.toString();
    }

    /** An element with attributes given as name, value pairs; null values are left out. */
    public static String empty(String name, String... attrs)
    {
        return open(name, attrs).replaceFirst(">$", "/>");
    }

    public static String open(String name, String... attrs)
    {
        StringBuilder b = new StringBuilder("<").append(name);
        for (int i = 0; i + 1 < attrs.length; i += 2)
        {
            if (attrs[i + 1] != null)
                b.append(' ').append(attrs[i]).append("=\"").append(escape(attrs[i + 1])).append('"');
        }
        return b.append('>').toString();
    }
}
