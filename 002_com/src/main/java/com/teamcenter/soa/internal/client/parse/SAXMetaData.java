package com.teamcenter.soa.internal.client.parse;

/**
 * What is shared by all elements of one path in a parsed document: the element's qualified name
 * and its local name (the name without a namespace prefix).
 */
public class SAXMetaData
{
    private final String mQualifiedName;
    private final String mLocalName;

    public SAXMetaData(String qualifiedName)
    {
        // The qualified name keeps the full string, including any map path.
        mQualifiedName = qualifiedName;
        String name = qualifiedName;
        // Map children are cached under "<map qname>/<qname>"
        int slash = name.lastIndexOf('/');
        if (slash >= 0)
            name = name.substring(slash + 1);
        // Only the first colon counts. For example "ns:Item" gives "Item", and "map/ns:key" gives
        // "key".
        int colon = name.indexOf(':');
        mLocalName = colon >= 0 ? name.substring(colon + 1) : name;
    }

    public String getQualifiedName()
    {
        return mQualifiedName;
    }

    public String getLocalName()
    {
        return mLocalName;
    }
}
