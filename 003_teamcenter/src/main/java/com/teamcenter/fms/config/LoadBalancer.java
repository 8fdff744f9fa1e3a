package com.teamcenter.fms.config;

import com.teamcenter.fms.i18n.LocalizableMessage;

import java.util.Iterator;
import java.util.TreeSet;

import org.jdom.Document;
import org.jdom.Element;

/**
 * This class contains the data from the "loadbalancer" element in an FMS Server Cache Configuration XML file.
 * Since it is a subclass of FSC, all FSC methods are available to access elements derived from FSC.
 *
 */
public class LoadBalancer extends FSC
{
    /** Name of the XML configuration element for this object */
    public static final String ELEMENT_NAME = "loadbalancer";


    /**
     * Instantiates a new <code>LoadBalancer</code> object.
     *
     * @param aFscGroup Group that the LoadBalancer belongs to.
     * @param aId FSC identifier.
     * @param aAddress FSC address, as a name or IP address, optionally followed by :port.
     * @param aLoadBalancerId Specifies id within list of possible Load Balancer configurations for this FSC.
     *                        This allows a node on a site to be accessible by one of several Load Balancers.
     *                        This value (if not null) will specify the LoadBalancer for this FSC.
     * @param aIsMaster True if this FSC is master within associated Group.
     * @throws ConfigurationAttributeValueException if a required value (id or address in this case) is not set.
     */
    public LoadBalancer(FSCGroup aFscGroup, String aId, String aAddress, String aLoadBalancerId, boolean aIsMaster)
            throws ConfigurationAttributeValueException
    {
        // The null passed as the fourth FSC argument is fixed for every load balancer; only id,
        // address, load balancer id and master flag come from the caller.
        super(aFscGroup, aId, aAddress, null, aLoadBalancerId, aIsMaster);
    }

    /**
     * Performs check for proper FSC configuration.
     * Cannot inherit LoadBalancer config, so calling this should always result in an Exception.
     * @see FSC#inheritLoadBalancerConfig
     *
     */
    @Override
    public void inheritLoadBalancerConfig(FSCConfiguration localConfig) throws ConfigurationAttributeValueException
    {
        // Always throws, so a load balancer can never take its configuration from another load
        // balancer entry; callers must expect this exception rather than a silent no-op.
        throw new ConfigurationAttributeValueException("fsc", "id", id, null);
    }

    /**
     * Process the data in the given JDOM element into a new data object.
     *
     * @param elem The "loadbalancer" element.
     * @param parent The parent element.
     * @param fscGroup The group the load balancer belongs to.
     * @return A new <code>LoadBalancer</code> instance based on configuration information.
     * @throws ConfigurationException if there is a problem with the configuration information
     */
    protected static LoadBalancer processElement(Element elem, Element parent, FSCGroup fscGroup) throws ConfigurationException
    {
        String aId = elem.getAttributeValue("id");
        String aAddress = elem.getAttributeValue("address");
        String aLoadBalancer = elem.getAttributeValue("loadbalancerid");
        String aMaster = elem.getAttributeValue("ismaster");
        ChildFileStoreInfoProcessor<Volume> volProcessor = new ChildFileStoreInfoProcessor<Volume>();
        ChildFileStoreInfoProcessor<CloudVolume> cloudVolProcessor = new ChildFileStoreInfoProcessor<CloudVolume>();
        ChildFileStoreInfoProcessor<TransientVolume> transVolProcessor = new ChildFileStoreInfoProcessor<TransientVolume>();
        ChildFileStoreInfoProcessor<LogVolume> logVolProcessor = new ChildFileStoreInfoProcessor<LogVolume>();
        ChildFileStoreInfoProcessor<AccessOn> accessOnProcessor = new ChildFileStoreInfoProcessor<AccessOn>();

        // Any value other than exactly "false" counts as master, including a missing attribute,
        // "False" or "no"; only the lowercase literal turns mastership off.
        boolean aIsMaster = !"false".equals(aMaster);

        // Check for parent element name, not a valid element in local FSC configurations
        if ("fscconfig".equals(parent.getName()))
        {
            // A load balancer belongs only in the shared enterprise file, so finding it under
            // "fscconfig" is rejected before any attribute checks run.
            String errorMsg = "Element Type '" + ELEMENT_NAME + "' is not valid for a local FSC configuration file.";
            throw new ConfigurationException(LocalizableMessage.placeMsgParams(
                    "FSC_ADDRESS_SPECIFIED_FSC_CONFIG_2", ELEMENT_NAME, "fscconfig"),
                    errorMsg, -4006);
        }

        // Address is checked here even though the FSC constructor may also check it, so an empty
        // address fails with the "loadbalancer" element name in the error.
        if (aAddress == null || aAddress.length() == 0)
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, "address", null);
        }
        LoadBalancer loadBalancer = new LoadBalancer(fscGroup, aId, aAddress, aLoadBalancer, aIsMaster);

        // Children are handled in document order; for the single-valued children below, a later
        // element overwrites an earlier one instead of failing as a duplicate.
        Iterator<Element> childIterator = ElementHelper.getChildren(elem).iterator();
        while (childIterator.hasNext())
        {
            Element nestedElem = childIterator.next();
            String nestedElemName = nestedElem.getName();
            if ("filestore".equals(nestedElemName))
            {
                FileStore fileStore = FileStore.processElement(nestedElem, elem);
                String fsId = fileStore.getGroupId();
                // Filestores are keyed by group id, so two filestores with the same group id are
                // rejected rather than one replacing the other.
                if (loadBalancer.filestores.containsKey(fsId))
                {
                    throw new DuplicateConfigurationElementException("filestore", "groupid", fsId, null);
                }
                // The live map and the "original" map get the same object; the original maps are
                // what generateElement writes back, so both must be filled together.
                loadBalancer.filestores.put(fsId, fileStore);
                loadBalancer.originalfilestores.put(fsId, fileStore);
            }
            else if ("volume".equals(nestedElemName))
            {
                Volume volume = Volume.processElement(nestedElem, elem, fscGroup.getParent());
                volProcessor.processChildFileStoreInfo(loadBalancer.resources, loadBalancer.volumes, loadBalancer.originalvolumes, volume);
            }
            else if ("cloudvolume".equals(nestedElemName))
            {
                CloudVolume cloudVolume = CloudVolume.processElement(nestedElem, elem, fscGroup.getParent());
                cloudVolProcessor.processChildFileStoreInfo(loadBalancer.resources, loadBalancer.cloudvolumes, loadBalancer.originalcloudvolumes, cloudVolume);
            }
            else if ("transientvolume".equals(nestedElemName))
            {
                TransientVolume trVolume = TransientVolume.processElement(nestedElem, elem, fscGroup.getParent());
                transVolProcessor.processChildFileStoreInfo(loadBalancer.resources, loadBalancer.transientvolumes, loadBalancer.originaltransientvolumes, trVolume);
            }
            else if ("quarantinevolume".equals(nestedElemName))
            {
                QuarantineVolume quarVolume = QuarantineVolume.processElement(nestedElem, elem, fscGroup.getParent());
                // Only one quarantine volume is kept; a second "quarantinevolume" child silently
                // replaces the first.
                loadBalancer.quarantinevolume = quarVolume;
                loadBalancer.originalquarantinevolume = quarVolume;
            }
            else if (LogVolume.ELEMENT_NAME.equals(nestedElemName))
            {
                LogVolume logVolume = LogVolume.processElement(nestedElem, elem, fscGroup.getParent());
                logVolProcessor.processChildFileStoreInfo(loadBalancer.resources, loadBalancer.logvolumes, loadBalancer.originallogvolumes, logVolume);
            }
            else if ("accesson".equals(nestedElemName))
            {
                AccessOn fsInfo = AccessOn.processElement(nestedElem, elem, fscGroup.getParent());
                accessOnProcessor.processChildFileStoreInfo(loadBalancer.resources, loadBalancer.accessons, loadBalancer.originalaccessons, fsInfo);
            }
            else if ("fscdefaults".equals(nestedElem.getName()))
            {
                FSCDefaults fscDefaults = FSCDefaults.processElement(nestedElem, elem);
                loadBalancer.fscdefaults = fscDefaults;
                loadBalancer.originalfscdefaults = fscDefaults;
            }
            else if ("fccdefaults".equals(nestedElem.getName()))
            {
                FCCDefaults fccDefaults = FCCDefaults.processElement(nestedElem, elem);
                loadBalancer.fccdefaults = fccDefaults;
                loadBalancer.originalfccdefaults = fccDefaults;
            }
            else if ("connection".equals(nestedElem.getName()))
            {
                Connection connection = Connection.processElement(nestedElem, elem, loadBalancer);
                // Duplicate connections are checked before the put so the map never holds two
                // entries for one logical connection.
                loadBalancer.checkForDuplicateConnections(connection);
                loadBalancer.connections.put(connection.getId(), connection);
            }
            else
            {
                // Any child name not listed above ends parsing with an exception, so a new child
                // type must get its own branch here.
                FMSConfigParser.throwUnknownElementException(nestedElem.getName(), elem.getName());
            }
        }
        return loadBalancer;
    }

    /**
     * Creates a JDOM element representing this object.
     *
     * @param document The Document this Element will be a part of.
     */
    @Override
    protected Element generateElement(Document document)
    {
        Element childElem = null;

        String address = getRawAddress();
        String loadBalancerId = getLoadBalancerID();

        Element newElem = new Element(LoadBalancer.ELEMENT_NAME);
        newElem.setAttribute("id", id);
        newElem.setAttribute("address", address);
        newElem.setAttribute("ismaster", String.valueOf(isMaster()));
        if (loadBalancerId != null)
        {
            newElem.setAttribute("loadbalancerid", loadBalancerId);
        }

        // Connections are copied into a TreeSet so they are written in sorted id order, giving
        // stable output regardless of map iteration order.
        TreeSet<String> tree = new TreeSet<String>(connections.keySet());
        Iterator<String> iterator = tree.iterator();
        while (iterator.hasNext())
        {
            String key = iterator.next();
            // avoid connecting to self
            if (!key.equals(id))
            {
                Connection connection = connections.get(key);
                childElem = connection.generateElement(document);
                newElem.addContent(childElem);
            }
        }

        // Avoid writing inherited defaults for FSC, FCC
        if (originalfscdefaults != null)
        {
            childElem = originalfscdefaults.generateElement(document);
            newElem.addContent(childElem);
        }

        if (originalfccdefaults != null)
        {
            childElem = originalfccdefaults.generateElement(document);
            newElem.addContent(childElem);
        }

        // Child types are written in this fixed order, which differs from parse order; reparsing
        // accepts any order, so it only affects output layout.
        addChildElements(document, newElem, originalfilestores.values());
        addChildElements(document, newElem, originalvolumes.values());
        addChildElements(document, newElem, originaltransientvolumes.values());
        addChildElements(document, newElem, originalaccessons.values());
        addChildElements(document, newElem, originallogvolumes.values());
        addChildElements(document, newElem, originalcloudvolumes.values());

        if (originalquarantinevolume != null)
        {
            newElem.addContent(originalquarantinevolume.generateElement(document));
        }

        return newElem;
    }
}
