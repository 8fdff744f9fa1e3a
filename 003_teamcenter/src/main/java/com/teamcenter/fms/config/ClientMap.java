package com.teamcenter.fms.config;

import java.net.InetAddress;
import java.util.Iterator;

import org.jdom.Document;
import org.jdom.Element;

/**
 * A clientmap element of an FSC group: which clients (by address, address range, DNS name, or
 * as the default) are assigned to which FSCs (the assignedfsc children, in priority order).
 * The kind of map follows from the attributes of the element:
 * <code>subnet</code> and <code>mask</code> (an IPv4 subnet), <code>cidr</code> (an IPv4 or IPv6
 * CIDR block), <code>dnszone</code> or <code>dnshostname</code>, <code>default="true"</code> or
 * <code>dns_not_defined="true"</code>.
 */
public abstract class ClientMap
{
    public static final String ELEMENT_NAME = "clientmap";

    private String clientId;
    /**
     * getAssignedFscs returns this list itself, not a copy.
     */
    private final PriorityList<AssignedFSC> assignedFscs = new PriorityList<AssignedFSC>();

    protected ClientMap()
    {
    }

    /**
     * Reads a clientmap element with its assignedfsc children.
     */
    protected static ClientMap processElement(Element elem, Element parent) throws ConfigurationException
    {
        String aSubnet = elem.getAttributeValue(ClientMapIP.ATTR_SUBNET);
        String aMask = elem.getAttributeValue(ClientMapIP.ATTR_MASK);
        String aCidr = elem.getAttributeValue(ClientMapCidr.ATTR_CIDR);
        String aDnsZone = elem.getAttributeValue(ClientMapDN.ATTR_DNSZONE);
        String aDnsHostname = elem.getAttributeValue(ClientMapDN.ATTR_DNSHOSTNAME);
        String aDefault = elem.getAttributeValue(ClientMapDefault.ATTR_DEFAULT);
        String aDnsNotDefined = elem.getAttributeValue(ClientMapDefault.ATTR_DNSNOTDEFINED);

        ClientMap clientMap;
        // The first kind found wins. The order is cidr, then subnet/mask, then dnszone, then
        // dnshostname, then the two flags. Other map attributes on the same element are ignored.
        if (aCidr != null) {
            clientMap = new ClientMapCidr(aCidr);
        }
        else if (aSubnet != null || aMask != null) {
            clientMap = new ClientMapIP(aSubnet, aMask);
        }
        else if (aDnsZone != null) {
            clientMap = new ClientMapDN(aDnsZone);
        }
        else if (aDnsHostname != null) {
            clientMap = new ClientMapDN(aDnsHostname);
        }
        else if ("true".equals(aDefault)) {
            clientMap = new ClientMapDefault(ClientMapDefault.ATTR_DEFAULT);
        }
        else if ("true".equals(aDnsNotDefined)) {
            clientMap = new ClientMapDefault(ClientMapDefault.ATTR_DNSNOTDEFINED);
        }
        else {
            // No kind could be chosen, and the error names the subnet attribute.
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ClientMapIP.ATTR_SUBNET, null);
        }

        Iterator<Element> childIterator = ElementHelper.getChildren(elem).iterator();
        while (childIterator.hasNext()) {
            Element nestedElem = childIterator.next();
            if (AssignedFSC.ELEMENT_NAME.equals(nestedElem.getName())) {
                AssignedFSC assignedFSC = AssignedFSC.processElement(nestedElem, elem);
                // The list puts the entry in priority order, whatever order the document lists
                // them in.
                clientMap.assignedFscs.add(assignedFSC.getPriority(), assignedFSC);
            }
            else {
                // Any child other than assignedfsc is reported as an unknown element.
                FMSConfigParser.throwUnknownElementException(nestedElem.getName(), elem.getName());
            }
        }
        return clientMap;
    }

    /**
     * @return the element for this clientmap, with its assignedfsc children
     */
    protected abstract Element generateElement(Document document);

    /**
     * Adds the assignedfsc elements of this map to its element.
     */
    protected void generateAssignedFscElements(Document document, Element clientMapElem)
    {
        // Uses the original order, so equal priorities are written in the order they were read.
        Iterator<AssignedFSC> iter = getAssignedFscs().originalIterator();
        while (iter.hasNext()) {
            clientMapElem.addContent(iter.next().generateElement(document));
        }
    }

    /**
     * @return the name of the attribute that identifies this map (e.g. "cidr")
     */
    public abstract String getIdLabel();

    /**
     * @return true when the client address belongs to this map
     */
    public abstract boolean match(InetAddress clientAddress);

    /**
     * @return true when the other map covers the same clients
     */
    public abstract boolean isSameAs(ClientMap cmap);

    protected void setClientId(String aClientId)
    {
        this.clientId = aClientId;
    }

    /**
     * @return the value of the identifying attribute
     */
    public String getClientId()
    {
        return clientId;
    }

    /**
     * @return the value of the identifying attribute
     */
    public String getId()
    {
        return getClientId();
    }

    /**
     * @return the FSCs assigned to the clients of this map, by priority
     */
    public PriorityList<AssignedFSC> getAssignedFscs()
    {
        return assignedFscs;
    }

    /**
     * @return true when the FSC is one of the assigned FSCs; a null id asks whether any is
     */
    public boolean hasAssignedFsc(String fscID)
    {
        Iterator<AssignedFSC> iter = getAssignedFscs().originalIterator();
        while (iter.hasNext()) {
            // A null id answers true at the first entry. An empty list answers false even for a
            // null id.
            if (fscID == null || fscID.equals(iter.next().getFscId())) {
                return true;
            }
        }
        return false;
    }
}
