package com.teamcenter.fms.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Contains information about FSCs, LoadBalancers, and connection mappings between these elements.
 */
public class FSCGroup {
    public static final String ELEMENT_NAME = "fscgroup";
    public static final String ATTR_ID      = "id";
    private String id;
    private HashMap<String, FileStoreGroup> filestoregroups = new HashMap<>();
    private HashMap<String, FSC>       fscs                 = new HashMap<>();
    public  HashMap<String, LoadBalancer>               loadbalancers                 = new HashMap<>();
    public  HashMap<String, FSC>       fscswhicharenotloadbalancers                 = new HashMap<>();
    private ArrayList<ClientMap>                        clientmaps           = new ArrayList<>();
    private PriorityList<ExitFSC>                       exitfscs             = new PriorityList<>();
    private PriorityList<EntryFSC>                      entryfscs            = new PriorityList<>();
    private HashMap<String, GroupRoute>                 grouproutes          = new HashMap<>();
    private FSCDefaults      fscdefaults  = null;
    private FCCDefaults      fccdefaults  = null;
    private final FMSEnterprise fmsEnterprise;

    // Caches of computed priority lists, keyed by group id or resource key.
    private HashMap<String, PriorityList<String>> getExitFSCIDs  = new HashMap<>();
    private HashMap<String, PriorityList<ExitFSC>> getExitFSCs  = new HashMap<>();
    private HashMap<String, PriorityList<String>> getEntryFSCIDs = new HashMap<>();
    private HashMap<String, PriorityList<String>> getAllFSCIDs = new HashMap<>();

    /**
     * The default constructor is disallowed.
     */
    private FSCGroup() {
        throw new UnsupportedOperationException();
    }

    /**
     * Required attribute is "id".
     *
     * @param aEnterprise Reference to the parent FMS Enterprise object.
     * @param aId Provides the value for the "id" attribute. It must not be null or empty.
     * @throws ConfigurationAttributeValueException if the above requirement is not met.
     */
    public FSCGroup(FMSEnterprise aEnterprise, String aId) throws ConfigurationAttributeValueException {
        // Enforce the requirement that this attribute should not be null or an empty string.
        if ((aId == null) || (aId.length() == 0)) {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ID, null);
        }

        id = aId;
        fmsEnterprise = aEnterprise;
    }

    /**
     * Processes the given element.
     *
     * @param elem   - The element to process.
     * @param parent - This element's parent.
     * @param enterprise - Reference to the parent FMS Enterprise object.
     *
     * @return FSCGroup - So the builder can further process this FSCGroup.
     *
     * @throws ConfigurationException if the element or one of its children is invalid.
     */
    @SuppressWarnings("unchecked")
    protected static FSCGroup processElement(final Element elem,
                                             final Element parent,
                                             final FMSEnterprise enterprise) throws ConfigurationException {
        Element nestedElem = null;
        Iterator<Element> i;

        // Get the attribute values.
        final String aId = elem.getAttributeValue(ATTR_ID);

        // Create the new FSCGroup object. If any of its required attributes are missing,
        // an exception of type ConfigurationAttributeValueException will be thrown.
        FSCGroup fscGroup = new FSCGroup(enterprise, aId);

        // Process the child elements of this element.
        i = ElementHelper.getChildren(elem).iterator();
        while (i.hasNext()) {
            nestedElem = i.next();

            // Process each type of child element by (recursively) calling its processElement method, then
            // adding the new child object to this new object's array of children.
            if ("filestoregroup".equals(nestedElem.getName())) {
                FileStoreGroup fsg;
                fsg = FileStoreGroup.processElement(nestedElem, elem, fscGroup);

                if (fscGroup.filestoregroups.containsKey(fsg.getId())) {
                    throw new DuplicateConfigurationElementException("filestoregroup",
                                                                     "id",
                                                                     fsg.getId(),
                                                                     null);
                }

                fscGroup.filestoregroups.put(fsg.getId(), fsg);
            } else if("loadbalancer".equals(nestedElem.getName())) {
                LoadBalancer lb;
                lb = LoadBalancer.processElement(nestedElem, elem, fscGroup);
                // Load balancer ids share the FSC id space, so a load balancer may not reuse the
                // id of an FSC or of another load balancer.
                if (fscGroup.fscs.containsKey(lb.id)) {
                    throw new DuplicateConfigurationElementException("fsc",
                                                                     "id",
                                                                     lb.id,
                                                                     null);
                }
                
                // Ensure the load balancer's addresses are unique across the FSCs of this group.
            	TreeSet<String> tree = new TreeSet<String>(fscGroup.fscs.keySet());
            	Iterator<String> iterator = tree.iterator();
                String key;
            	FSC tempFSC;
        		String addrHostAndPort;
            	while (iterator.hasNext()) {
            		key = iterator.next();
            		tempFSC = fscGroup.fscs.get(key);
            		
            		Iterator<Map.Entry<String, Connection>> connIterator = lb.connections.entrySet().iterator();
            		while (connIterator.hasNext()) {
            			Map.Entry<String, Connection> entry = connIterator.next();
            			Connection conn = entry.getValue();
            			addrHostAndPort = conn.getHostAndPort();
            			
                    	if (tempFSC.getRawAddress().equals(addrHostAndPort)) {
                            throw new DuplicateConfigurationElementException("fsc",
                                                                             "address",
                                                                             addrHostAndPort,
                                                                             null);
            			}
            		}
            	}

                // A load balancer is kept in both fscs and loadbalancers, but never in
                // fscswhicharenotloadbalancers. generateElement and the volume searches rely on
                // that split so no element is written or searched twice.
                fscGroup.fscs.put(lb.id, lb);
                fscGroup.loadbalancers.put(lb.id, lb);
            } else if("fsc".equals(nestedElem.getName())) {
                FSC fsc;
                fsc = FSC.processElement(nestedElem, elem, fscGroup);
                if (fscGroup.fscs.containsKey(fsc.id)) {
                    throw new DuplicateConfigurationElementException("fsc",
                                                                     "id",
                                                                     fsc.id,
                                                                     null);
                }
                
                // Ensure the FSC's addresses are unique across the FSCs of this group.
            	processFsc(fscGroup, fsc);

                // A plain FSC goes into fscs and fscswhicharenotloadbalancers, but not into
                // loadbalancers. fscs therefore holds every FSC id in the group, load balancers
                // included.
                fscGroup.fscs.put(fsc.id, fsc);
                fscGroup.fscswhicharenotloadbalancers.put(fsc.id, fsc);
            } else if("fscdefaults".equals(nestedElem.getName())) {
                FSCDefaults fscDefaults;
                fscDefaults = FSCDefaults.processElement(nestedElem, elem);

                // If more than one fscdefaults element is given, the last one wins and no error is
                // raised. The same holds for fccdefaults below.
                fscGroup.fscdefaults = fscDefaults;
           } else if("fccdefaults".equals(nestedElem.getName())) {
               FCCDefaults fccDefaults;
               fccDefaults = FCCDefaults.processElement(nestedElem, elem);

               fscGroup.fccdefaults = fccDefaults;
           } else if("clientmap".equals(nestedElem.getName())) {
                ClientMap clientMap;
                clientMap = ClientMap.processElement(nestedElem, elem);
                ClientMap tempClientMap;
                for (int j = 0; j < fscGroup.clientmaps.size(); j++) {
                    tempClientMap = fscGroup.clientmaps.get(j);
                    // Clientmaps are compared through isSameAs. A duplicate is reported under the
                    // map's own identifying attribute, so the attribute name differs from one
                    // clientmap kind to another.
                    if (clientMap.isSameAs(tempClientMap)) {
                        // The label is the attribute name, and the id is the attribute value.
                        throw new DuplicateConfigurationElementException("clientmap", clientMap.getIdLabel(),
                                clientMap.getId(), null);
                    }
                }
                fscGroup.clientmaps.add(clientMap);
            } else if("exitfsc".equals(nestedElem.getName())) {
                ExitFSC exitFSC;
                exitFSC = ExitFSC.processElement(nestedElem, elem);
                ExitFSC aExitFSC;

                // Scan for duplicates.
                Iterator<ExitFSC> exitIter = fscGroup.exitfscs.originalIterator();
                while (exitIter.hasNext()) {
                    aExitFSC = exitIter.next();
                    if (aExitFSC.fscid.equals(exitFSC.fscid)) {
                        throw new DuplicateConfigurationElementException("exitfsc", "fscid",
                                exitFSC.fscid, null);
                    }
                }

                // Exits are stored under their configured priority. originalIterator keeps
                // document order, which is used for duplicate scans and for writing the element
                // back out.
                fscGroup.exitfscs.add(exitFSC.priority, exitFSC);
            } else if("entryfsc".equals(nestedElem.getName())) {
                EntryFSC entryFSC;
                entryFSC = EntryFSC.processElement(nestedElem, elem);
                EntryFSC aEntryFSC;

                // Scan for duplicates.
                Iterator<EntryFSC> enterIter = fscGroup.entryfscs.originalIterator();
                while (enterIter.hasNext()) {
                    aEntryFSC = enterIter.next();
                    if (aEntryFSC.fscid.equals(entryFSC.fscid)) {
                        throw new DuplicateConfigurationElementException("entryfsc", "fscid",
                                entryFSC.fscid, null);
                    }
                }

                fscGroup.entryfscs.add(entryFSC.priority, entryFSC);
            } else if ("grouproute".equals(nestedElem.getName())) {
                GroupRoute groupRoute;
                groupRoute = GroupRoute.processElement(nestedElem, elem);
                if (fscGroup.grouproutes.containsKey(groupRoute.destination)) {
                    throw new DuplicateConfigurationElementException("grouproute",
                            "destination", groupRoute.destination, null);
                }

                fscGroup.grouproutes.put(groupRoute.destination, groupRoute);
            } else {
                FMSConfigParser.throwUnknownElementException(nestedElem.getName(),
                        elem.getName());
            }
        }

        // Validate the whole object, at group level.
        fscGroup.validateFileStoreGroups();
        fscGroup.validateLoadBalancedFileStores();
        fscGroup.validateLoadBalancedResources();
        fscGroup.validateEntryFSCs();
        fscGroup.validateExitFSCs();
        fscGroup.validateAssignedFSCs();

        // File store references are resolved only after the group-level checks have passed, and
        // for load balancers as well as plain FSCs, since both are in fscs.
        Iterator<FSC> childFSCs = fscGroup.fscs.values().iterator();
        FSC fsc;
        while (childFSCs.hasNext()) {
            fsc = childFSCs.next();
            fsc.resolveFileStoreReferences(fscGroup.filestoregroups);
        }

        // This runs after reference resolution, because a load balancer's resources are consulted
        // here to decide whether it must be referenced.
        fscGroup.validateLoadBalancerReferences();

        return fscGroup;
    }

	/**
	 * Rejects the FSC if any of its connection host:port values equals the raw address of an FSC
	 * or load balancer already in this group. Only earlier siblings are checked, so the order of
	 * child elements decides which one of a clashing pair is reported. The caller must run this
	 * before putting the FSC into fscs, or the FSC would be compared with itself.
	 */
	private static void processFsc(FSCGroup fscGroup, FSC fsc) throws DuplicateConfigurationElementException {
		Iterator<FSC> iterator = fscGroup.fscs.values().iterator();
		FSC tempFSC;
		String tempFscAddress;
		Iterator<Connection> connIterator;
		Connection conn;
		String addrHostAndPort;
		while (iterator.hasNext()) {
			tempFSC = iterator.next();
			tempFscAddress = tempFSC.getRawAddress();

			connIterator = fsc.connections.values().iterator();
			while (connIterator.hasNext()) {
				conn = connIterator.next();
				addrHostAndPort = conn.getHostAndPort();

				// Search for duplicates across all FSCs in this group
				if (tempFscAddress.equals(addrHostAndPort)) {
					throw new DuplicateConfigurationElementException("fsc", "address", addrHostAndPort, null);
				}
			}
		}
	}

    /**
     * Verifies that the file store infos of all FileStoreGroups within this group are uniquely identified, and that
     * every FileStoreGroup is referenced by a filestore of some FSC.
     *
     * @throws DuplicateConfigurationElementException if more than one file store info in this group has the same id
     * @throws UnreferencedConfigurationElementException if a FileStoreGroup is not referenced by any FSC
     */
    void validateFileStoreGroups() throws DuplicateConfigurationElementException, UnreferencedConfigurationElementException {
    	// A single TreeMap spans all FileStoreGroups, so a file store info id must be unique
    	// across the whole group, not just within one FileStoreGroup.
    	InterfaceFileStoreInfo fsi;
    	String fsgid, fsiKey;
    	Map<String, InterfaceFileStoreInfo> fsInfoMap = new TreeMap<>();

        Iterator<FileStoreGroup> fsgs = this.filestoregroups.values().iterator();
        Iterator<InterfaceFileStoreInfo> fsgFileStoreInfos;

        FileStoreGroup fsg;
        while (fsgs.hasNext()) {
            fsg = fsgs.next();
            fsgid =  fsg.getId();

            fsgFileStoreInfos = fsg.getFileStoreInfos().iterator();
            while (fsgFileStoreInfos.hasNext()) {
                fsi = fsgFileStoreInfos.next();
                fsiKey = fsi.getId();

                if (fsInfoMap.containsKey(fsiKey)) {
                    throw new DuplicateConfigurationElementException(fsi.getElementName(), fsi.getAttributeId(), fsiKey,
                            null);
                }

                fsInfoMap.put(fsiKey, fsi);
            }

            // Verify that fsg is referenced.
            // A fsg is referenced if it is inside an fsc's filestores.
            HashMap<String, FSC> allFSCs = getAllFSCs();
            Iterator<FSC> it = allFSCs.values().iterator();
            boolean foundAnFsgReference = false;
            while(it.hasNext()){
                FSC anFSC = it.next();
                if(anFSC.filestores.containsKey(fsgid)){
                    foundAnFsgReference = true;
                    break;
                }
            }
            if(foundAnFsgReference==false){
                throw new UnreferencedConfigurationElementException("filestoregroup", fsgid, "filestore", null);
            }

        }
    }

    /**
     * Verifies that all FileStores within this group are uniquely identified. Verification is done across
     * all Load Balancing elements as defined in this group. That is, verify that a FileStore is not used
     * more than once by the load balancers of this group.
     *
     * @throws DuplicateConfigurationElementException if more than one FileStore in this group has the same id
     */
    void validateLoadBalancedFileStores() throws DuplicateConfigurationElementException {
        // These are keyed by the filestore group id, so two load balancers may not serve the same
        // filestore group.
        Map<String, FileStore> balancedFileStores = new TreeMap<>();

        Iterator<LoadBalancer> lbIter = loadbalancers.values().iterator();
        LoadBalancer aLB;
        Iterator<FileStore> fscFileStores;
        FileStore fs;
        String fsKey;

        while (lbIter.hasNext()) {
            aLB = lbIter.next();

            fscFileStores = aLB.filestores.values().iterator();
            while (fscFileStores.hasNext()) {
                fs = fscFileStores.next();
                fsKey = fs.getGroupId();

                if (balancedFileStores.containsKey(fsKey)) {
                    throw new DuplicateConfigurationElementException("filestore", "groupid", fsKey, null);
                }

                balancedFileStores.put(fsKey, fs);
            }
        }
    }

    /**
     * Verifies that no resource id is served by more than one load balancer in this group.
     * Resources of plain FSCs are not checked here.
     */
    void validateLoadBalancedResources() throws DuplicateConfigurationElementException {
        Map<String, InterfaceFileStoreInfo> balancedResources = new TreeMap<>();

        Iterator<LoadBalancer> lbIter = loadbalancers.values().iterator();
        LoadBalancer aLB;
        Iterator<InterfaceFileStoreInfo> fscResources;
        InterfaceFileStoreInfo fscResource;
        String fsiKey;

        while (lbIter.hasNext()) {
            aLB = lbIter.next();

            fscResources = aLB.resources.values().iterator();
            while (fscResources.hasNext()) {
                fscResource = fscResources.next();
                fsiKey = fscResource.getId();

                if (balancedResources.containsKey(fsiKey)) {
                    throw new DuplicateConfigurationElementException(fscResource.getElementName(),
                            fscResource.getAttributeId(), fsiKey,
                            null);
                }

                balancedResources.put(fsiKey, fscResource);
            }
        }
    }

    /**
     * Verifies if the EntryFSCs are already defined as FSCs.
     *
     * @throws MissingConfigurationElementException if an EntryFSC ID does not correspond to an existing FSC.
     */
    void validateEntryFSCs() throws MissingConfigurationElementException {
        // Check that each entry refers to a known FSC.
        Iterator<EntryFSC> enterIter = this.entryfscs.originalIterator();
        EntryFSC aEntryFSC;
        String entryFSCName;

        while (enterIter.hasNext()) {
            aEntryFSC = enterIter.next();
            entryFSCName = aEntryFSC.fscid;

            // An entry may name a load balancer, since fscs contains load balancers as well as
            // plain FSCs.
            FSC referencedFSC = fscs.get(entryFSCName);
            if (referencedFSC == null) {
                throw new MissingConfigurationElementException("entryfsc", "fsc", entryFSCName, null);
            }
        }
    }

    /**
     * Verifies if the ExitFSCs are already defined as FSCs.
     *
     * @throws MissingConfigurationElementException if an ExitFSC ID does not correspond to an existing FSC.
     */
    void validateExitFSCs() throws MissingConfigurationElementException {
        // Check that each exit refers to a known FSC.
        Iterator<ExitFSC> exitIter = this.exitfscs.originalIterator();
        ExitFSC aExitFSC;
        String exitFSCName;

        while (exitIter.hasNext()) {
            aExitFSC = exitIter.next();
            exitFSCName = aExitFSC.fscid;

            FSC referencedFSC = fscs.get(exitFSCName);
            if (referencedFSC == null) {
                throw new MissingConfigurationElementException("exitfsc", "fsc", exitFSCName, null);
            }
        }
    }

    /**
     * Placeholder for verifying assigned FSCs; currently performs no checks.
     *
     * @throws MissingConfigurationElementException never thrown at present.
     */
    void validateAssignedFSCs() throws MissingConfigurationElementException {
    }

    /**
     * Verifies that all FSCs that refer to load balancers are actually referring to existing LoadBalancers, and
     * that every LoadBalancer with resources is referenced by a FSC.
     *
     * @throws MissingConfigurationElementException       if an FSCs refers to a non-existent load balancer.
     * @throws UnreferencedConfigurationElementException if some load balancer is not referenced
     */
    void validateLoadBalancerReferences() throws MissingConfigurationElementException, UnreferencedConfigurationElementException {
        // Verify that all FSCs with a Load Balancer reference a LB.
        Iterator<FSC> fscIter = fscs.values().iterator();
        while (fscIter.hasNext()) {
            FSC aFSC = fscIter.next();
            String lbName = aFSC.getLoadBalancerID();

            // A null load balancer id means the FSC is not behind a load balancer and needs no
            // check.
            if (lbName != null) {
                LoadBalancer referencedLB = loadbalancers.get(lbName);
                if (referencedLB == null) {
                    throw new MissingConfigurationElementException("fsc", "loadbalancer", lbName, null);
                }
            }
        }

        // Verify that all LBs are referenced.
        Iterator<LoadBalancer> lbIter = loadbalancers.values().iterator();
        LoadBalancer aLB;
        String lbName;
        boolean referenced = false;

        while (lbIter.hasNext()) {
            aLB = lbIter.next();
            lbName = aLB.id;
            referenced = false;

            // If no resources then referencing is irrelevant.
            if(aLB.resources.isEmpty()){
                continue;
            }

            // If there are resources, then ensure that the LB has been referenced.
            Iterator<FSC> referencerIter = fscs.values().iterator();
            FSC referencerFSC;

            while (referencerIter.hasNext()) {
                referencerFSC = referencerIter.next();
                if (lbName.equals(referencerFSC.getLoadBalancerID())) {
                    referenced = true;
                    break;
                }
            }

            if (!referenced) {
                throw new UnreferencedConfigurationElementException("loadbalancer", lbName, "fsc", null);
            }
        }
    }

    /**
     * Generates a JDOM Element corresponding to this object.
     *
     * @param document This document is not modified, but an inconsistency would result if the returned Element were
     *                 added to a JDOM Document object for this one. Thus this same Document object should be used in
     *                 this method as is used in the consuming code.
     *
     * @return The JDOM Element representing this type of configuration element.
     */
    @SuppressWarnings("unchecked")
    protected Element generateElement(Document document) {
        FSC fsc = null;
        FileStoreGroup fsg = null;
        ClientMap clientMap = null;
        ExitFSC exitFSC = null;
        EntryFSC entryFSC = null;
        GroupRoute groupRoute = null;
        Element childElem = null;

        Element newElem = new Element(ELEMENT_NAME);
        newElem.setAttribute(ATTR_ID, id);

        if (this.fscdefaults != null) {
            childElem = this.fscdefaults.generateElement(document);
            newElem.addContent(childElem);
        }
        
        if (this.fccdefaults != null) {
            childElem = this.fccdefaults.generateElement(document);
            newElem.addContent(childElem);
        }

        // Children are emitted in sorted id order so that the output is deterministic. The order
        // is defaults, filestore groups, load balancers, plain FSCs, clientmaps, exits, entries,
        // and group routes.
        TreeSet<String> tree = new TreeSet<String>(filestoregroups.keySet());
        Iterator<String> iterator = tree.iterator();
        String key;
        while (iterator.hasNext()) {
        	key = iterator.next();
        	fsg = filestoregroups.get(key);
            childElem = fsg.generateElement(document);
            newElem.addContent(childElem);
        }

        tree = new TreeSet<String>(loadbalancers.keySet());
        iterator = tree.iterator();        
        while (iterator.hasNext()) {
        	key = iterator.next();
        	fsc = loadbalancers.get(key);
            childElem = fsc.generateElement(document);
            newElem.addContent(childElem);
        }

        tree = new TreeSet<String>(fscswhicharenotloadbalancers.keySet());
        iterator = tree.iterator();        
        while (iterator.hasNext()) {
        	key = iterator.next();
        	fsc = fscswhicharenotloadbalancers.get(key);
            childElem = fsc.generateElement(document);
            newElem.addContent(childElem);
        }

        // Clientmaps keep the order in which they were parsed.
        for (int i = 0; i < clientmaps.size(); i++) {
            clientMap = clientmaps.get(i);
            childElem = clientMap.generateElement(document);
            newElem.addContent(childElem);
        }

        // Write exits in their original order.
        Iterator<ExitFSC> exitIter = exitfscs.originalIterator();
        while (exitIter.hasNext()) {
            exitFSC = exitIter.next();
            childElem = exitFSC.generateElement(document);
            newElem.addContent(childElem);
        }

        // Write entries in their original order.
        Iterator<EntryFSC> enterIter = entryfscs.originalIterator();
        while (enterIter.hasNext()) {
            entryFSC = enterIter.next();
            childElem = entryFSC.generateElement(document);
            newElem.addContent(childElem);
        }

        tree = new TreeSet<String>(grouproutes.keySet());
        iterator = tree.iterator();
        while (iterator.hasNext()) {
        	key = iterator.next();
        	groupRoute = grouproutes.get(key);
            childElem = groupRoute.generateElement(document);
            newElem.addContent(childElem);
        }

        return newElem;
    }

    /**
     * @return Returns the map of all FSCs defined in this FSCGroup, keyed by id.
     */
    public HashMap<String, FSC> getAllFSCs(){
        return fscs;
    }
    
    public HashMap<String, FileStoreGroup> getAllFileStoreGroups(){
    	return this.filestoregroups;
    }
    /**
     * @param destGroup the next Group Id the request must be routed to.
     * @return the list of FSCs on which the request could be routed, in the order following the priorities defined in
     *         the configuration data.
     */
    public ArrayList<String> getExitFSCIDs(String destGroup){
        // Results are cached per destination group and never invalidated. Changes to exitfscs made
        // after the first call for a group will not show up for that group.
        if(exitfscs!=null && destGroup!=null){
            PriorityList<String> exits = this.getExitFSCIDs.get(destGroup);
            if(exits!=null){
                return exits.getReorderedList();
            }
            
            // This builds a new PriorityList ordered by the configured priorities, keeping only
            // exits that allow destGroup. A null destGroup returns null instead of a list.
            exits = new PriorityList<String>();
            Iterator<ExitFSC> exitIter = exitfscs.reorderedIterator();
            ExitFSC exit;

            while(exitIter.hasNext()){
                exit = exitIter.next();

                // Empty "exits" means all groups are suitable exits.
                if(exit.exits.size()==0 || exit.exits.containsKey(destGroup)){
                    exits.add(exit.priority, exit.fscid);
                }                                
            }

            getExitFSCIDs.put(destGroup, exits);
            return exits.getReorderedList();
        }

        return null;
    }

    /**
     * @param destGroup the next Group Id the request must be routed to.
     * @return the list of FSCs on which the request could be routed, in the order following the priorities defined in
     *         the configuration data.
     */
    public ArrayList<ExitFSC> getExitFSCs(String destGroup){
        // This works like getExitFSCIDs but returns the ExitFSC objects. It uses its own cache, so
        // the two caches can be filled independently.
        if(exitfscs!=null && destGroup!=null){
            PriorityList<ExitFSC> exits = this.getExitFSCs.get(destGroup);
            if(exits!=null){
                return exits.getReorderedList();
            }
            
            exits = new PriorityList<ExitFSC>();
            Iterator<ExitFSC> exitIter = exitfscs.reorderedIterator();
            ExitFSC exit;

            while(exitIter.hasNext()){
                exit = exitIter.next();

                // Empty "exits" means all groups are suitable exits.
                if(exit.exits.size()==0 || exit.exits.containsKey(destGroup)){
                    exits.add(exit.priority, exit);
                }                                
            }

            getExitFSCs.put(destGroup, exits);
            return exits.getReorderedList();
        }

        return null;
    }

    
    /**
     * @param sourceGroup the last Group Id the request was serviced by.
     * @return the list of FSCs on which the request could be routed, in the order following the priorities defined in
     *         the configuration data.
     */
    public ArrayList<String> getEntryFSCIDs(String sourceGroup){
        // Entries are cached per source group, and the cache is shared with
        // getEntryFSCIDsForRequest. An entry with an empty entries map accepts any source group.
        if(entryfscs!=null && sourceGroup!=null){
            PriorityList<String> entries = this.getEntryFSCIDs.get(sourceGroup);
            if(entries!=null){
                return entries.getReorderedList();
            }

            entries = new PriorityList<String>();
            Iterator<EntryFSC> enterIter = entryfscs.reorderedIterator();
            EntryFSC entry;

            while(enterIter.hasNext()){
                entry = enterIter.next();
                if(entry.entries.size()==0 || entry.entries.containsKey(sourceGroup)) {
                    entries.add(entry.priority, entry.fscid);
                }
            }

            this.getEntryFSCIDs.put(sourceGroup, entries);
            return entries.getReorderedList();
        }

        return null;
    }

    /**
     * @param destGroup the next Group Id the request must be routed to.
     * @return the priority list of FSCs on which the request could be routed.
     */
    public PriorityList<String> getExitFSCIDsPriorityList(String destGroup){
        // A null destGroup is neither generated nor cached, so null is returned in that case.
        PriorityList<String> exits = this.getExitFSCIDs.get(destGroup);
        if(exits==null) {
        	// Force generation
        	this.getExitFSCIDs(destGroup);           
            // Try again
        	exits = this.getExitFSCIDs.get(destGroup);
        }
        return exits;
    }
    
    /**
     * @param sourceGroup      the last Group Id the request was serviced by.
     * @param preferredEntries FSC ids to move to the front of the result, keeping their relative order.
     * @return the list of FSCs on which the request could be routed, in the order following the priorities defined in
     *         the configuration data.
     */
    public List<String> getEntryFSCIDsForRequest(String sourceGroup, List<String> preferredEntries) {
        // The priority list is built and cached exactly as in getEntryFSCIDs, so either method may
        // fill the shared cache first.
        if(entryfscs!=null && sourceGroup!=null){
            PriorityList<String> entries = this.getEntryFSCIDs.get(sourceGroup);
            if(entries==null){
                entries = new PriorityList<String>();
                Iterator<EntryFSC> enterIter = entryfscs.reorderedIterator();
                EntryFSC entry;

                while(enterIter.hasNext()){
                    entry = enterIter.next();
                    if(entry.entries.size()==0 || entry.entries.containsKey(sourceGroup)) {
                        entries.add(entry.priority, entry.fscid);
                    }
                }

                this.getEntryFSCIDs.put(sourceGroup, entries);
            }

            ArrayList<String> entryFSCs = entries.getReorderedList();

            // With no preferences, or with zero or one candidate, the priority order is returned
            // unchanged.
            if (preferredEntries == null || entryFSCs.size() <= 1) {
                return entryFSCs;
            }

            // This is a stable partition. Preferred ids come first and everything else follows,
            // each part keeping its priority order. For example, priority order [a,b,c] with
            // preferred [c,a] gives [a,c,b], because the preferred list only decides membership,
            // not order. Preferred ids that are not candidates are ignored.
            ArrayList<String> results = new ArrayList<String>();
            Iterator<String> resultIter = entryFSCs.iterator();
            String result;
            while(resultIter.hasNext()) {
                result = resultIter.next();
                if (preferredEntries.contains(result)) {
                    results.add(result);
                }
            }

            resultIter = entryFSCs.iterator();
            while(resultIter.hasNext()) {
                result = resultIter.next();
                if (!preferredEntries.contains(result)) {
                    results.add(result);
                }
            }

            return results;
        }

        return null;
    }

    /**
     *
     * @param requestedResources Array of resources to provide priority-sorted list
     * @param nextGroupId Next groupId.
     * @return Priority list of FSCs
     */
    public ArrayList<String> getPreferredEntriesForResources(String[] requestedResources, String nextGroupId) {
        // If no preferredResources then defer to normal routing.
        if(requestedResources != null){
            // Results are cached under the joined resource names, so the same resources given in a
            // different order get a separate cache entry.
            String resourceKey = getResourceKey(requestedResources);
            PriorityList<String> entries = this.getAllFSCIDs.get(resourceKey);
            if(entries == null) {
                entries = new PriorityList<String>();
                int bestPriority;
                int resourcePriority;
                String bestFSC;

                // For each resource, the FSC with the lowest priority value holding that resource
                // is chosen, and -1 marks "none found yet". For example, if FSC x has priority 3
                // and y has priority 1, then y is picked. Resources held by no FSC add nothing.
                for (int i = 0; i < requestedResources.length; i++) {
                    bestPriority = -1;
                    bestFSC = null;

                    Iterator<FSC> fscIter = this.fscs.values().iterator();
                    while (fscIter.hasNext()) {
                        FSC entry = fscIter.next();
                        InterfaceFileStoreInfo fscResource = entry.resources.get(requestedResources[i]);

                        if (fscResource != null) {
                            resourcePriority = fscResource.getPriority();
                            /* Should be good unless priority can be negative. We will find the highest value of
                             * negative priority otherwise.
                             */
                            if (bestPriority < 0 || resourcePriority < bestPriority) {
                                bestPriority = resourcePriority;
                                bestFSC = entry.id;
                            }
                        }
                    }

                    if (bestFSC != null) {
                        // One FSC may be added several times when it is best for several
                        // resources, and the PriorityList orders these entries by the winning
                        // priority.
                        entries.add(bestPriority, bestFSC);
                    }
                }

                this.getAllFSCIDs.put(resourceKey, entries);
            }

            // When none of the requested resources is held by any FSC, and also when
            // requestedResources is null, this falls back to exit routing for nextGroupId.
            if (entries.size() > 0) {
                return entries.getReorderedList();
            }
        }

        return getExitFSCIDs(nextGroupId);
    }

    /**
     * @param resources resources to find the best replica for
     * @return key constructed from list of resources
     */
    public static String getResourceKey(String[] resources) {
        // The names are joined with '|', for example {"a","b"} becomes "a|b". An empty array gives
        // an empty key, and names containing '|' can produce the same key for different arrays.
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String s : resources) {
            if (first) {
                sb.append(s);
                first = false;
            } else {
                sb.append('|').append(s);
            }
        }

        return sb.toString();
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Data access methods follow.
    // ---------------------------------------------------------------------------------------------------------------
    /**
     * @return the parent FMSEnterprise object
     */
    public FMSEnterprise getParent() {
        return fmsEnterprise;
    }

    /**
     * @return the value for the id attribute.
     */
    public String getId() {
        return id;
    }

    /**
     * @return Returns the filestoregroups.
     */
    public HashMap<String, FileStoreGroup> getFilestoreGroups() {
        return filestoregroups;
    }

    /**
     * @return Returns the fscs.
     */
    public HashMap<String, FSC> getFscs() {
        return fscs;
    }

    /**
     * @return Returns the clientmaps.
     */
    public ArrayList<ClientMap> getClientMaps() {
        return clientmaps;
    }

    /**
     * @return Returns the exitfscs.
     */
    public PriorityList<ExitFSC> getExitFscs() {
        return exitfscs;
    }

    /**
     * @return Returns the entryfscs.
     */
    public PriorityList<EntryFSC> getEntryFscs() {
        return entryfscs;
    }

    /**
     * @return grouproutes
     */
    public HashMap<String, GroupRoute> getGroupRoutes() {
        return grouproutes;
    }

    /**
     * @return Handle to the defaults for a FSC
     */
    public FSCDefaults getFscDefaults() {
        return fscdefaults;
    }

    /**
     * @return Handle to the defaults for a FCC
     */
    public FCCDefaults getFccDefaults() {
        return fccdefaults;
    }

    /**
     * @param volid  Volume to locate
     * @param siteid Site to search within.
     *
     * @return true if the volume is known within this FSCGroup within the given site.
     */
    public boolean isVolumeFound(final String volid, final String siteid) {
        // Search FSCs
        Iterator<FSC> fscIter = this.fscswhicharenotloadbalancers.values().iterator();
        FSC nextFSC;
        while (fscIter.hasNext()) {
            nextFSC = fscIter.next();
            // The regular volumes are checked first, and the cloud volumes only when there is no
            // regular volume with this id. The volume must also belong to siteid to count as
            // found.
            Volume tmpVol = nextFSC.originalvolumes.get(volid)!=null?nextFSC.originalvolumes.get(volid):nextFSC.originalcloudvolumes.get(volid);
            if (tmpVol!=null && tmpVol.getSite().equals(siteid)) {
                return true;
            }
        }       
        // Search LoadBalancers
        Iterator<LoadBalancer> lbIter = this.loadbalancers.values().iterator();
        LoadBalancer nextLB;
        while (lbIter.hasNext()) {
            nextLB = lbIter.next();
            Volume tmpVol = nextLB.originalvolumes.get(volid)!=null?nextLB.originalvolumes.get(volid):nextLB.originalcloudvolumes.get(volid);
            if (tmpVol!=null && tmpVol.getSite().equals(siteid)) {
                return true;
            }
        }        
        
        // Search Groups
        Iterator<FileStoreGroup> fsgIter = this.filestoregroups.values().iterator();
        FileStoreGroup nextFSG;
        while (fsgIter.hasNext()) {
        	nextFSG = fsgIter.next();
            Volume tmpVol = nextFSG.getVolumes().get(volid)!=null?nextFSG.getVolumes().get(volid):nextFSG.getCloudVolumes().get(volid);
            if (tmpVol!=null && tmpVol.getSite().equals(siteid)) {
                return true;
            }
        }
        
        // None found
        return false;
    }

    /**
     * @param volid  Volume to locate
     * @param siteid Site to search within.
     */
    public void removeVolume(final String volid, final String siteid) {
        // Search FSCs
        Iterator<FSC> fscIter = this.fscswhicharenotloadbalancers.values().iterator();
        FSC nextFSC;
        while (fscIter.hasNext()) {
            nextFSC = fscIter.next();
            // Regular and cloud volumes are checked separately, so a matching volume is removed
            // from both maps, and from every FSC, load balancer and FileStoreGroup where it is
            // present for siteid.
            Volume tmpVol = nextFSC.originalvolumes.get(volid);
            if (tmpVol!=null && tmpVol.getSite().equals(siteid)) {
            	nextFSC.originalvolumes.remove(volid);
            }
            tmpVol = nextFSC.originalcloudvolumes.get(volid);
            if (tmpVol!=null && tmpVol.getSite().equals(siteid)) {
            	nextFSC.originalcloudvolumes.remove(volid);
            }
        }
        
        // Search LoadBalancers
        Iterator<LoadBalancer> lbIter = this.loadbalancers.values().iterator();
        LoadBalancer nextLB;
        while (lbIter.hasNext()) {
            nextLB = lbIter.next();
            Volume tmpVol = nextLB.originalvolumes.get(volid);
            if (tmpVol!=null && tmpVol.getSite().equals(siteid)) {
            	nextLB.originalvolumes.remove(volid);
            }
            tmpVol = nextLB.originalcloudvolumes.get(volid);
            if (tmpVol!=null && tmpVol.getSite().equals(siteid)) {
            	nextLB.originalcloudvolumes.remove(volid);
            }
        }        
        
        // Search Groups
        Iterator<FileStoreGroup> fsgIter = this.filestoregroups.values().iterator();
        FileStoreGroup nextFSG;
        while (fsgIter.hasNext()) {
        	nextFSG = fsgIter.next();
            Volume tmpVol = nextFSG.getVolumes().get(volid);
            if (tmpVol!=null && tmpVol.getSite().equals(siteid)) {
            	nextFSG.getVolumes().remove(volid);
            }
            tmpVol = nextFSG.getCloudVolumes().get(volid);
            if (tmpVol!=null && tmpVol.getSite().equals(siteid)) {
            	nextFSG.getCloudVolumes().remove(volid);
            }
        }
    }
    
    /**
     * @param volid  Cloud Volume to locate
     * @param siteid Site to search within.
     *
     * @return the cloud volume with the given id within the given site, or null if none is found
     */
    public CloudVolume findCloudVolume(final String volid, final String siteid) {
        // Search FSCs
        Iterator<FSC> fscIter = this.fscswhicharenotloadbalancers.values().iterator();
        FSC nextFSC;
        while (fscIter.hasNext()) {
            nextFSC = fscIter.next();
            // This returns the first match in this order: plain FSCs, then load balancers, then
            // FileStoreGroups. Within each kind the order follows HashMap iteration.
            CloudVolume tmpVol = nextFSC.originalcloudvolumes.get(volid);
            if (tmpVol!=null && tmpVol.getSite().equals(siteid)) {
            	return tmpVol;
            }
        }
        
        // Search LoadBalancers
        Iterator<LoadBalancer> lbIter = this.loadbalancers.values().iterator();
        LoadBalancer nextLB;
        while (lbIter.hasNext()) {
            nextLB = lbIter.next();
            CloudVolume tmpVol = nextLB.originalcloudvolumes.get(volid);
            if (tmpVol!=null && tmpVol.getSite().equals(siteid)) {
            	return tmpVol;
            }
        }        
        
        // Search Groups
        Iterator<FileStoreGroup> fsgIter = this.filestoregroups.values().iterator();
        FileStoreGroup nextFSG;
        while (fsgIter.hasNext()) {
        	nextFSG = fsgIter.next();
            CloudVolume tmpVol = nextFSG.getCloudVolumes().get(volid);
            if (tmpVol!=null && tmpVol.getSite().equals(siteid)) {
            	return tmpVol;
            }
        }
        
        // No cloud volume found
        return null;
    }
}
