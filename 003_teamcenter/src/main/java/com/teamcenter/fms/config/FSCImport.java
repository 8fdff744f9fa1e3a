/*
 * Turns an fscimport configuration element into an object that describes an FSC at another site,
 * and writes it back out. processElement reads the fscid and fscaddress attributes and takes the
 * site id from the enclosing MultiSiteImport. It builds the instance and then sorts each nested
 * import element into one of four id-keyed maps that the superclass provides. The constructor
 * resolves the address and builds the Connection at once, so a parsed instance already carries
 * ready connection data. generateElementAttributes writes the address back in the raw form in
 * which it was read.
 */
package com.teamcenter.fms.config;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Defines a remote FSC.
 * @Immutable
 */
public final class FSCImport extends MultiSiteFSCDefinition
{
    public static final String ELEMENT_NAME = "fscimport";
    public static final String ATTR_FSCADDRESS = "fscaddress";
    
    /**
     * The remote FSC address.
     */
    private final String fscaddress;
    
    /**
     * The remote FSC connection information.
     */
    private final Connection connection;

    /**
     * Any call to this constructor fails, so instances can only come from the argument
     * constructor, which processElement uses.
     */
    private FSCImport()
    {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Creates a new instance of FSCImport
     */
    private FSCImport(String aFSCId, String aFSCAddress, String aSiteID) throws ConfigurationAttributeValueException
    {
        // The superclass gets the id before the address check runs. A missing or empty fscaddress
        // fails with a null value in the exception.
        super(aFSCId, ELEMENT_NAME);
        if (aFSCAddress == null || aFSCAddress.length() == 0)
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_FSCADDRESS, null);
        }
        // The unresolved text is kept so that generateElementAttributes writes back exactly what
        // the configuration held, not the platform-resolved form.
        this.fscaddress = aFSCAddress;

        // The resolved copy is used only to build the connection below and is not stored.
        String resolvedAddress = ConfigValueParser.parsePlatformString(aFSCAddress);
        // The connection is built once from the protocol, host and port parsed out of the resolved
        // address, plus the site id. Because the field is final, it keeps those values for the
        // life of the object.
        this.connection = Connection.createSiteContextConnection(aFSCId,
                                                        URIHelper.getAddressProtocol(resolvedAddress),
                                                        URIHelper.getAddressHost(resolvedAddress),
                                                        URIHelper.getAddressPort(resolvedAddress),
                                                        aSiteID);
    }

    @Override
    protected String getElementName()
    {
        return ELEMENT_NAME;
    }

    /**
     * The element must be an fscimport. Its nested elements are handled in document order, and any
     * unknown child name goes to throwUnknownElementException.
     */
    protected static FSCImport processElement(Element elem, Element parent, MultiSiteImport aImport) throws ConfigurationException
    {
        String aFSCId = elem.getAttributeValue("fscid");
        String aFSCAddress = elem.getAttributeValue(ATTR_FSCADDRESS);
        // Every FSC import under one MultiSiteImport gets that import's site id for its
        // connection.
        String siteid = aImport.getSiteId();

        FSCImport fscImport = new FSCImport(aFSCId, aFSCAddress, siteid);

        for (Element nestedElem : ElementHelper.getChildren(elem))
        {
            if ("volumeimport".equals(nestedElem.getName()))
            {
                VolumeImport volumeImport = VolumeImport.processElement(nestedElem, elem);

                // Duplicates are checked per map only. A volumeimport with id "v1" and a
                // logvolumeimport with id "v1" land in different maps and do not clash.
                if (fscImport.getVolumes().containsKey(volumeImport.getId()))
                {
                    volumeImport.duplicateElementError();
                }

                fscImport.getVolumes().put(volumeImport.getId(), volumeImport);
            }
            else if ("transientvolumeimport".equals(nestedElem.getName()))
            {
                TransientVolumeImport volumeImport = TransientVolumeImport.processElement(nestedElem,elem);

                if (fscImport.getTransientVolumes().containsKey(volumeImport.getId()))
                {
                    volumeImport.duplicateElementError();
                }

                fscImport.getTransientVolumes().put(volumeImport.getId(), volumeImport);
            }
            else if ("accessonimport".equals(nestedElem.getName()))
            {
                AccessOnImport aoi = AccessOnImport.processElement(nestedElem,elem);

                if (fscImport.getAccessons().containsKey(aoi.getId()))
                {
                    aoi.duplicateElementError();
                }

                fscImport.getAccessons().put(aoi.getId(), aoi);
            }
            else if ("logvolumeimport".equals(nestedElem.getName()))
            {
                LogVolumeImport lvi = LogVolumeImport.processElement(nestedElem,elem);

                if (fscImport.getLogVolumes().containsKey(lvi.getId()))
                {
                    lvi.duplicateElementError();
                }

                fscImport.getLogVolumes().put(lvi.getId(), lvi);
            }
            else
            {
                FMSConfigParser.throwUnknownElementException(nestedElem.getName(),elem.getName());
            }
        }
        return fscImport;
    }

    @Override
    protected Element generateElementAttributes(Document document)
    {
        // Only the fscid and fscaddress attributes are set here. This method adds no nested import
        // elements.
        Element newElem = new Element(getElementName());
        newElem.setAttribute("fscid", getFSCID());
        newElem.setAttribute(ATTR_FSCADDRESS, fscaddress);

        return newElem;
    }
    
    /**
     * Returns this FSC Import's connection.
     * @return The connection.
     */
    public Connection getConnection()
    {
        return connection;
    }
}
