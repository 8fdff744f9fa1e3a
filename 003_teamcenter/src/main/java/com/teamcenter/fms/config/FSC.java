/*
 * Models one 'fsc' configuration entry: processElement parses the JDOM element, the constructor
 * checks the address and builds a default connection, and each child element fills the matching
 * volume, access, quarantine, defaults, connection or hook field. Each resource kind is kept
 * twice: a working map that later steps extend, and an "original" map that holds only what the
 * element itself declared; generateElement writes back from the original side. After parsing,
 * resolveFileStoreReferences pulls in volumes from referenced file store groups, and
 * inheritLoadBalancerConfig merges what the named load balancer holds, both into the working maps
 * and the shared resources index. validateFilestoreLocations then runs critical checks and a disk
 * probe, either inline or on a low-priority background thread whose progress getProbeProgress
 * reports and which stopDiskProbeThread can end early.
 */
package com.teamcenter.fms.config;

import com.teamcenter.fms.i18n.LocalizableMessage;
import com.teamcenter.fms.servercache.FSCGenericEvent;
import com.teamcenter.fms.util.FMSException;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.jdom.Document;
import org.jdom.Element;

/**
 * The FSC class represents an 'fsc' configuration element and the resources attached to it.
 */
public class FSC {

  /**
   * XML element name this class reads and writes; it is also passed as the element label in
   * several configuration exceptions raised here.
   */
  static public final String ELEMENT_NAME            = "fsc"                                ; //$NON-NLS-1$
  
  static public final String ATTR_ID                 = "id"                                 ; //$NON-NLS-1$
  static public final String ATTR_ADDRESS            = "address"                            ; //$NON-NLS-1$
  static public final String ATTR_LOADBALANCERID     = "loadbalancerid"                     ; //$NON-NLS-1$
  static public final String ATTR_ISMASTER           = "ismaster"                           ; //$NON-NLS-1$
    
  /**
   * Not an XML attribute name: a readable label passed as the attribute argument when the address
   * has no port, so the error points at the port part of the address.
   */
  static public final String ATTR_ADDRESS_PORT       = "port portion of address"            ; //$NON-NLS-1$  
  
  /**
   * Required and non-empty; the constructor rejects null or "" before setting anything else. It is
   * also the last segment of the connection context, and when connections are written back the
   * entry under this key is skipped.
   */
  public final String id;
  /**
   * Address as written in the configuration; the constructor checks a resolved form of it, while
   * generateElement and getRawAddress use this raw form.
   */
  private final String address;
  /**
   * Null means nothing is inherited; inheritLoadBalancerConfig, getAllInheritedVolumes and
   * getQuarantineVolume all branch on it.
   */
  private final String loadBalancerId;
  private final boolean isMaster;

  /**
   * Working map of file store references keyed by group id; resolveFileStoreReferences walks it to
   * pull volumes from the matching file store groups.
   */
  public HashMap<String, FileStore> filestores = new HashMap<String, FileStore>();
  /**
   * Each original* field mirrors its working counterpart but is filled only from children declared
   * directly under the element in processElement; generateElement writes from these, so resolved
   * or inherited entries are not written out.
   */
  protected HashMap<String, FileStore> originalfilestores = new HashMap<String, FileStore>();

  /**
   * Working volume map keyed by volume id: declared volumes plus those added from file store
   * groups and the load balancer; the backup lookups by site search only this map.
   */
  public HashMap<String, Volume> volumes = new HashMap<String, Volume>();
  protected HashMap<String, Volume> originalvolumes = new HashMap<String, Volume>();

  public HashMap<String, LogVolume> logvolumes = new HashMap<String, LogVolume>();
  protected HashMap<String, LogVolume> originallogvolumes = new HashMap<String, LogVolume>();

  public HashMap<String, TransientVolume> transientvolumes = new HashMap<String, TransientVolume>();
  protected HashMap<String, TransientVolume> originaltransientvolumes = new HashMap<String, TransientVolume>();

  /**
   * Null until a quarantine volume is declared, resolved from a file store group or inherited; a
   * second source for the same FSC raises a -4005 configuration error.
   */
  public QuarantineVolume quarantinevolume = null;
  protected QuarantineVolume originalquarantinevolume;

  public HashMap<String, CloudVolume> cloudvolumes = new HashMap<String, CloudVolume>();
  protected HashMap<String, CloudVolume> originalcloudvolumes = new HashMap<String, CloudVolume>();
  
  /**
   * Null unless a 'transactionhook' child was parsed; validateTransactionHooks then requires at
   * least one resource.
   */
  public TransactionHook transactionhook = null;
  protected TransactionHook originaltransactionhook;
  
  public HashMap<String, AccessOn> accessons = new HashMap<String, AccessOn>();
  protected HashMap<String, AccessOn> originalaccessons = new HashMap<String, AccessOn>();

  /**
   * Id-to-resource index across all volume kinds; each child processor receives it together with
   * its kind's maps, and resolveFileStoreReferences and inheritLoadBalancerConfig add to it, so it
   * holds one entry per id.
   */
  public final Map<String, InterfaceFileStoreInfo> resources = new HashMap<String, InterfaceFileStoreInfo>();
  /**
   * Connection built from the address in the constructor and also stored in connections; null when
   * the resolved address is null.
   */
  private final Connection defaultConnection;
  /**
   * The working defaults may be replaced by a combined result in inheritLoadBalancerConfig, while
   * originalfscdefaults keeps the parsed object for writing back and for rebuilding.
   */
  public FSCDefaults fscdefaults = null;
  protected FSCDefaults originalfscdefaults;

  public FCCDefaults fccdefaults = null;
  protected FCCDefaults originalfccdefaults;
  
  /**
   * Starts with the default connection from the address; each further 'connection' child must
   * differ from every entry here in both id and port.
   */
  public final Map<String, Connection> connections = new HashMap<String, Connection>();
  private final FSCGroup fscGroup;

  /**
   * Full-scale value of the probe progress, an integer percentage from 0 to 100.
   */
  static private final int ONE_HUNDRED_PERCENT = 100;   

  /**
   * Always throws; an FSC needs its group, id and address, which only the public constructor
   * receives.
   */
  private FSC () {
      throw new UnsupportedOperationException("No FSC default construction allowed"); //$NON-NLS-1$;
  }

  /**
   * Stores the attributes and validates them, throwing for an empty id, an empty address, a scheme
   * other than http or https, or a missing port. When the resolved address is non-null the group
   * and its parent must be non-null, since their ids build the connection context.
   */
  public FSC(FSCGroup aFSCGroup, String aId, String aAddress, String aOptions, String aLoadBalancerId, boolean aIsMaster) throws ConfigurationAttributeValueException {	 

    if (aId == null || aId.length() == 0) {
      throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ID, null);
    }
    fscGroup = aFSCGroup;
    id = aId;
    address = aAddress;
    loadBalancerId = aLoadBalancerId;
    // Scheme and port checks below use this resolved value, while the raw address is kept in the
    // field.
    String resolvedAddress = ConfigValueParser.parsePlatformString(aAddress);
    options = aOptions;
    isMaster = aIsMaster;
    
    if ((aAddress == null) || (aAddress.length() == 0)) {
      throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ADDRESS, null);
    }
    // Validate the protocol and port portions of the address
    if ((resolvedAddress != null) &&
        (resolvedAddress.indexOf("://") > 0) && //$NON-NLS-1$
        (resolvedAddress.startsWith("https://") == false) && //$NON-NLS-1$
        (resolvedAddress.startsWith("http://") == false)) { //$NON-NLS-1$
      throw new ConfigurationAttributeValueException(
          resolvedAddress.substring(0, resolvedAddress.indexOf("://")), //$NON-NLS-1$
          ATTR_ADDRESS,
          ELEMENT_NAME,
          null);
    }
    if (resolvedAddress != null && 
        (URIHelper.getAddressPort(resolvedAddress) == null ||
         URIHelper.getAddressPort(resolvedAddress).length() == 0)) {
      throw new ConfigurationAttributeValueException(ELEMENT_NAME,
                                                     ATTR_ADDRESS_PORT, 
                                                     null);
    }

    if (resolvedAddress != null) {
      String groupid = fscGroup.getId();
      String siteid = fscGroup.getParent().getId();
      // Context is site id, group id and FSC id joined by "/"; e.g. site "s1", group "g1", id
      // "fsc1" gives "s1/g1/fsc1".
      String fsccontext = siteid + "/" + groupid + "/" + id; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      Connection conn = Connection.createFSCContextConnection(aId, URIHelper.getAddressProtocol(resolvedAddress), 
          URIHelper.getAddressHost(resolvedAddress), URIHelper.getAddressPort(resolvedAddress), options, fsccontext);
      // Registered under its own id, so checkForDuplicateConnections later rejects any
      // 'connection' child that reuses that id or its port.
      connections.put(conn.getId(), conn);
      defaultConnection = conn;
    } else {
      defaultConnection = null;
    }  
  }

  /**
   * Merges the named load balancer's resources, volume maps, access entries, quarantine volume and
   * defaults into this FSC; does nothing when loadBalancerId is null. The group is found through
   * localConfig by this FSC's id rather than taken from the fscGroup field.
   */
  public void inheritLoadBalancerConfig(FSCConfiguration localConfig) throws ConfigurationException  {

    
    if (loadBalancerId != null) {
      
      FSCGroup myGroup = localConfig.getFSCGroupForFSC(id);
      
      // The FSC must belong to a group known to localConfig; otherwise an 'fscgroup' attribute
      // error is raised.
      if (myGroup == null) {   
        throw new ConfigurationAttributeValueException(
          "fscgroup", //$NON-NLS-1$
          ELEMENT_NAME,
          id,
          null);
      }
      
      // The id must be a key of the group's loadbalancers map; the entry found there is only
      // checked for presence.
      FSC myFSC = myGroup.loadbalancers.get(loadBalancerId);

      if (myFSC == null) {
        throw new ConfigurationAttributeValueException(
            FSC.ELEMENT_NAME, 
            ATTR_LOADBALANCERID,
            id,
            null);

      }     

      // The entry actually merged comes from the group's FSC map under the same id, cast to
      // LoadBalancer; a non-null entry of another type would raise ClassCastException.
      LoadBalancer myLoadBalancer = (LoadBalancer)myGroup.getFscs().get(loadBalancerId);

      if (myLoadBalancer == null) {
        throw new ConfigurationAttributeValueException(
            "fscgroup", //$NON-NLS-1$
            ATTR_LOADBALANCERID,
            id,
            null);


      }    

      // Only the resources index is checked for id clashes; the per-kind putAll calls below let
      // the load balancer's entries replace entries with the same key.
      verifyUniqueResources(this.resources, myLoadBalancer.resources);

      this.resources.putAll(myLoadBalancer.resources);
      this.filestores.putAll(myLoadBalancer.filestores);
      this.volumes.putAll(myLoadBalancer.volumes);
      this.cloudvolumes.putAll(myLoadBalancer.cloudvolumes);
      this.logvolumes.putAll(myLoadBalancer.logvolumes);
      this.transientvolumes.putAll(myLoadBalancer.transientvolumes);
      this.accessons.putAll(myLoadBalancer.accessons);

      // The load balancer's quarantine volume is taken only when this FSC has none; if both have
      // one, the -4005 error below is raised.
      if (this.quarantinevolume == null) {
        this.quarantinevolume = myLoadBalancer.getQuarantineVolume();
      } else if (myLoadBalancer.getQuarantineVolume() != null) {
        String errorMsg = new StringBuilder()
          .append("Multiple '").append("quarantinevolume") //$NON-NLS-1$ //$NON-NLS-2$
          .append("' elements are attached to '").append(FSC.ELEMENT_NAME) //$NON-NLS-1$
          .append("' with ID '").append(this.id) //$NON-NLS-1$
          .append("' (through the '").append("loadbalancer") //$NON-NLS-1$ //$NON-NLS-2$
          .append("' with ID '").append(myLoadBalancer.id) //$NON-NLS-1$
          .append("'). Multiple '").append("quarantinevolume") //$NON-NLS-1$ //$NON-NLS-2$
          .append("' elements are not supported in the context of the same '") //$NON-NLS-1$
          .append(FSC.ELEMENT_NAME) 
          .append("' element.").toString();
        throw new ConfigurationException(
                LocalizableMessage.placeMsgParams("DUPLICATE_INDIRECT_ELEMENTS_TEXTID_5", //$NON-NLS-1$
                                                  "quarantinevolume", FSC.ELEMENT_NAME, this.id, //$NON-NLS-1$
                                                  "loadbalancer", myLoadBalancer.id), //$NON-NLS-1$
                errorMsg,
                -4005);
      }

      // When this FSC declared fccdefaults, combine is called on FCCDefaults.clone of the parsed
      // original rather than on the original itself; otherwise the load balancer's object,
      // possibly null, is used as is.
      if (this.fccdefaults != null) {

        this.fccdefaults = FCCDefaults.clone(originalfccdefaults);

        this.fccdefaults.combine(myLoadBalancer.fccdefaults);
      } else this.fccdefaults = myLoadBalancer.fccdefaults;

      // Same scheme as fccdefaults: combine on a clone of the parsed original, else take the load
      // balancer's value directly.
      if (this.fscdefaults != null) {

        this.fscdefaults = FSCDefaults.clone(originalfscdefaults);

        this.fscdefaults.combine(myLoadBalancer.fscdefaults);
      } else this.fscdefaults = myLoadBalancer.fscdefaults;
    }

  }

  /**
   * Reads the attributes, constructs the FSC, then sends each child to its handler by element
   * name; a duplicate or an unknown child ends parsing with an exception. Transaction hooks are
   * checked last, against the directly declared resources only.
   */
  protected static FSC processElement(Element elem, 
                                      Element parent, 
                                      FSCGroup fscGroup) throws ConfigurationException {
    String aId = elem.getAttributeValue(ATTR_ID);
    String aAddress = elem.getAttributeValue(ATTR_ADDRESS);
    String aOptions = elem.getAttributeValue("options"); //$NON-NLS-1$
    String aLoadBalancer = elem.getAttributeValue(ATTR_LOADBALANCERID);
    String aMaster = elem.getAttributeValue(ATTR_ISMASTER);
    
    ChildFileStoreInfoProcessor<Volume> volProcessor = new ChildFileStoreInfoProcessor<Volume>();
    ChildFileStoreInfoProcessor<CloudVolume> cloudvolProcessor = new ChildFileStoreInfoProcessor<CloudVolume>();
    ChildFileStoreInfoProcessor<TransientVolume> transVolProcessor = new ChildFileStoreInfoProcessor<TransientVolume>();
    ChildFileStoreInfoProcessor<LogVolume> logVolProcessor = new ChildFileStoreInfoProcessor<LogVolume>();
    ChildFileStoreInfoProcessor<AccessOn> accessOnProcessor = new ChildFileStoreInfoProcessor<AccessOn>();
    
    // ismaster is true unless the attribute is exactly "false": missing (null), "true" or "False"
    // all give true.
    boolean aIsMaster = false == "false".equals(aMaster) ; //$NON-NLS-1$
  
    // Same empty-address check as the constructor, done here before construction.
    if ((aAddress == null) || (aAddress.length() == 0)) {
      throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ADDRESS, null);
    }
    FSC fsc = new FSC(fscGroup, aId, aAddress, aOptions, aLoadBalancer, aIsMaster);

    Iterator<Element> childIterator = ElementHelper.getChildren(elem).iterator();
    while (childIterator.hasNext()) {
      Element nestedElem = childIterator.next();
      String nestedElemName = nestedElem.getName();
      if ("filestore".equals(nestedElemName)) { //$NON-NLS-1$
        FileStore fileStore = FileStore.processElement(nestedElem, elem);
        String fsId = fileStore.getGroupId();
        // File store references are keyed by group id, so two 'filestore' children naming the same
        // group are rejected.
        if (fsc.filestores.containsKey(fsId)) {
          throw new DuplicateConfigurationElementException("filestore", //$NON-NLS-1$
                                                           "groupid", //$NON-NLS-1$
                                                           fsId, 
                                                           null);
        }
        fsc.filestores.put(fsId, fileStore);
        fsc.originalfilestores.put(fsId, fileStore);
      }
      else if("volume".equals(nestedElemName)) //$NON-NLS-1$
      {
        Volume volume = Volume.processElement(nestedElem, elem, fscGroup.getParent());
        
        // The processor receives the shared index together with this kind's working and original
        // maps; the other volume kinds below follow the same pattern.
        volProcessor.processChildFileStoreInfo(fsc.resources,
                                               fsc.volumes,
                                               fsc.originalvolumes,
                                               volume);
      }
      else if("cloudvolume".equals(nestedElemName)) //$NON-NLS-1$
      {
        CloudVolume cloudVolume = CloudVolume.processElement(nestedElem,
                                                             elem,
                                                             fscGroup.getParent());
        
        cloudvolProcessor.processChildFileStoreInfo(fsc.resources, 
                                                    fsc.cloudvolumes, 
                                                    fsc.originalcloudvolumes, 
                                                    cloudVolume);
      }
      else if("transientvolume".equals(nestedElemName)) //$NON-NLS-1$
      {
              TransientVolume trVolume = TransientVolume.processElement(nestedElem, elem, fscGroup.getParent());
              
              transVolProcessor.processChildFileStoreInfo(fsc.resources,
                                                          fsc.transientvolumes,
                                                          fsc.originaltransientvolumes,
                                                          trVolume);
      }
      else if("quarantinevolume".equals(nestedElemName)) //$NON-NLS-1$
      {
        QuarantineVolume quarVolume = QuarantineVolume.processElement(nestedElem, elem, fscGroup.getParent());
        // When the loadbalancerid attribute is present, any quarantinevolume child is rejected,
        // whether or not the load balancer has one; the message reports it as an indirect
        // duplicate.
        if (quarVolume != null && 
            aLoadBalancer != null)
        {
          String errorMsg = new StringBuilder()
            .append("Multiple '").append("quarantinevolume") //$NON-NLS-1$ //$NON-NLS-2$
            .append("' elements are attached to '").append(FSC.ELEMENT_NAME) //$NON-NLS-1$
            .append("' with ID '").append(aId) //$NON-NLS-1$
            .append("' (through the '").append("loadbalancer") //$NON-NLS-1$ //$NON-NLS-2$
            .append("' with ID '").append(aLoadBalancer) //$NON-NLS-1$
            .append("'). Multiple '").append("quarantinevolume") //$NON-NLS-1$ //$NON-NLS-2$
            .append("' elements are not supported in the context of the same '") //$NON-NLS-1$
            .append(FSC.ELEMENT_NAME) 
            .append("' element.").toString();
          throw new ConfigurationException(
                  LocalizableMessage.placeMsgParams("DUPLICATE_INDIRECT_ELEMENTS_TEXTID_5", //$NON-NLS-1$
                                                    "quarantinevolume", FSC.ELEMENT_NAME, aId, //$NON-NLS-1$
                                                    "loadbalancer", aLoadBalancer), //$NON-NLS-1$
                  errorMsg,
                  -4005);
        }
        // Without a load balancer, a later 'quarantinevolume' child replaces an earlier one.
        fsc.quarantinevolume = quarVolume;
        fsc.originalquarantinevolume = quarVolume;
      }
      else if("logvolume".equals(nestedElemName)) //$NON-NLS-1$
      {
        LogVolume logVolume = LogVolume.processElement(nestedElem, elem, fscGroup.getParent());
        
        logVolProcessor.processChildFileStoreInfo(fsc.resources,
                                                  fsc.logvolumes,
                                                  fsc.originallogvolumes,
                                                  logVolume);
      }
      else if("accesson".equals(nestedElemName)) //$NON-NLS-1$
      {
        AccessOn fsInfo = AccessOn.processElement(nestedElem, elem, fscGroup.getParent());
        
        accessOnProcessor.processChildFileStoreInfo(fsc.resources, 
                                                    fsc.accessons, 
                                                    fsc.originalaccessons, 
                                                    fsInfo);
      }
      else if ("fscdefaults".equals(nestedElem.getName())) { //$NON-NLS-1$
        FSCDefaults fscDefaults = FSCDefaults.processElement(nestedElem, elem);
        // If fscdefaults or fccdefaults appears more than once, the last one parsed wins.
        fsc.fscdefaults = fscDefaults;
        fsc.originalfscdefaults = fscDefaults;
      } 
      else if("fccdefaults".equals(nestedElem.getName())) { //$NON-NLS-1$
        FCCDefaults fccDefaults = FCCDefaults.processElement(nestedElem, elem);
        fsc.fccdefaults = fccDefaults;
        fsc.originalfccdefaults = fccDefaults;
      } 
      else if ("connection".equals(nestedElem.getName())) { //$NON-NLS-1$
        // Parsed with this FSC as context, then checked against every connection so far, including
        // the default one built from the address.
        Connection connection = Connection.processElement(nestedElem, elem, fsc);
        fsc.checkForDuplicateConnections(connection);
        fsc.connections.put(connection.getId(), connection);
      }
      else if("transactionhook".equals(nestedElemName)) { //$NON-NLS-1$
        TransactionHook uploadHook = TransactionHook.processElement(nestedElem, elem);
        fsc.transactionhook = uploadHook;
        fsc.originaltransactionhook = uploadHook;
      }
      else {
	      // Any child name not matched above goes to throwUnknownElementException together with
	      // the parent element's name.
	      FMSConfigParser.throwUnknownElementException(nestedElem.getName(), elem.getName());
      }
    }
    // No other code can reach the new FSC before it is returned, so resolveFileStoreReferences and
    // inheritLoadBalancerConfig have not yet added resources: a hook needs a directly declared
    // volume, cloud volume, log volume, transient volume or access entry.
    fsc.validateTransactionHooks();
    return fsc;
  }

  /**
   * Rebuilds an 'fsc' element from the raw attributes and the original* fields; ismaster is always
   * written, as "true" or "false".
   */
  protected Element generateElement(Document document) {
    Element childElem = null;
    Element newElem = new Element(ELEMENT_NAME);
    newElem.setAttribute(ATTR_ID, id);
    if (address != null) {
      newElem.setAttribute(ATTR_ADDRESS, address);
    }
    if (options != null) {
      newElem.setAttribute("options", options); //$NON-NLS-1$
    }
    if(isMaster)
    {
      newElem.setAttribute(ATTR_ISMASTER, "true"); //$NON-NLS-1$
    }
    else
    {
      newElem.setAttribute(ATTR_ISMASTER, "false"); //$NON-NLS-1$
    }
    if(loadBalancerId != null) {
      newElem.setAttribute(ATTR_LOADBALANCERID, loadBalancerId);
    }

    // Connections are written in sorted key order through a TreeSet, so the output is stable; the
    // entry keyed by this FSC's id is skipped.
    TreeSet<String> tree = new TreeSet<String>(connections.keySet());
    Iterator<String> iterator = tree.iterator();
    while (iterator.hasNext()) {
      String key = iterator.next();
      if (!key.equals(id)) {
        Connection connection = connections.get(key);
        childElem = connection.generateElement(document);
        newElem.addContent(childElem);
      }
    
    }
    if (originalfscdefaults != null) {
      childElem = originalfscdefaults.generateElement(document);
      newElem.addContent(childElem);
    } 
    if(originalfccdefaults != null)
    {
      childElem = originalfccdefaults.generateElement(document);
	    newElem.addContent(childElem);
	}
    
    // Resource kinds are written in this fixed order, each sorted by addChildElements, followed by
    // the quarantine volume and then the transaction hook.
    addChildElements(document, newElem, originalfilestores.values());
    addChildElements(document, newElem, originalvolumes.values());    
    addChildElements(document, newElem, originalcloudvolumes.values());
    addChildElements(document, newElem, originaltransientvolumes.values());
    addChildElements(document, newElem, originalaccessons.values());
    addChildElements(document, newElem, originallogvolumes.values());
    if(originalquarantinevolume != null) {
      newElem.addContent(originalquarantinevolume.generateElement(document));
    }
    
    if (originaltransactionhook != null) {
      newElem.addContent(originaltransactionhook.generateElement(document));
  }
    return newElem;
  }

  /**
   * Collects keys from the five resource maps in turn; file store references and the quarantine
   * volume are left out, and an id present in two maps appears twice.
   */
  public ArrayList<String> getResourceIDs() {
    
    ArrayList<String> resourceIDs = new ArrayList<String>();

    resourceIDs.addAll(volumes.keySet());
    resourceIDs.addAll(cloudvolumes.keySet());
    resourceIDs.addAll(transientvolumes.keySet());
    resourceIDs.addAll(accessons.keySet());
    resourceIDs.addAll(logvolumes.keySet());

    return resourceIDs;

  }
  
  /**
   * Returns the address as configured, before parsePlatformString.
   */
  protected String getRawAddress()
  {
    return address;
  }

  /**
   * Scans every existing connection: a matching id raises a duplicate element error naming this
   * FSC, and a matching port string raises -4021. E.g. an address on port 4544 and a 'connection'
   * with port 4544 clash even when their ids differ.
   */
  protected void checkForDuplicateConnections(Connection newConnection) throws ConfigurationException  {
    Iterator<Map.Entry<String, Connection>> iterator =  connections.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<String, Connection> entry = iterator.next();
      if (newConnection.getId().equals(entry.getKey())) {
        throw new DuplicateConfigurationElementException("connection", "id", id, null); //$NON-NLS-1$ //$NON-NLS-2$
      }
      Connection existingConnection = entry.getValue();
      if (newConnection.getPortStr().equals(existingConnection.getPortStr())) { 
        String errorMsg = "The port attribute of the connection" + //$NON-NLS-1$
                          " element duplicates that of the " + FSC.ATTR_ADDRESS + //$NON-NLS-1$
                          " attribute for FSC '" + id +"'."; //$NON-NLS-1$ //$NON-NLS-2$
        throw new ConfigurationException(
              LocalizableMessage.placeMsgParams("DUPLICATE_CONNECTION_PORTS_1", id), //$NON-NLS-1$
              errorMsg,
              -4021);
      }
    }
  }
  public Connection getDefaultConnection() {
    return defaultConnection;
  }
  
  public String getLoadBalancerID() {
    return loadBalancerId;
  }
  
  public boolean isMaster()
  {
    return isMaster;
  }
  
  /**
   * TreeSet orders children by their natural ordering, so they must be mutually comparable;
   * children that compare equal are written once.
   */
  protected static void addChildElements(Document document, Element parent, Collection<? extends ConfigurationElement> children)
  {
    Iterator<ConfigurationElement> childIterator = new TreeSet<ConfigurationElement>(children).iterator();
    while (childIterator.hasNext()) {
      ConfigurationElement cfgElement = childIterator.next();
      Element childElem = cfgElement.generateElement(document);
      parent.addContent(childElem);
    }
  }
  
  /**
   * For each file store reference, finds its group by group id and adds that group's volumes of
   * every kind, given the reference's priority, to the working maps and the resources index. An
   * unknown group id throws. The original maps are left alone, so generateElement still writes
   * only the reference.
   */
  protected void resolveFileStoreReferences(Map<String, FileStoreGroup> fileStoreGroups) throws ConfigurationException  {
    Iterator<FileStore> fileStoreIterator = filestores.values().iterator();	
    while(fileStoreIterator.hasNext())
    {
      FileStore fileStore = fileStoreIterator.next();
      String fileStoreGroupId = fileStore.getGroupId();
      int fileStorePriority = fileStore.getPriority();
      if(!fileStoreGroups.containsKey(fileStoreGroupId))
      {
        throw new ConfigurationAttributeValueException("filestore", //$NON-NLS-1$
            "groupid", //$NON-NLS-1$
            fileStoreGroupId, 
            null);
      }
      FileStoreGroup fsg = fileStoreGroups.get(fileStoreGroupId);
      
      Iterator<Volume> volumeIterator = fsg.getVolumes().values().iterator();	
      while(volumeIterator.hasNext())
      {
        // setPriority is applied to the object returned by clone() rather than to the group's own
        // entry. A volume id already in the working map, whether declared directly or added by an
        // earlier reference, is a duplicate error.
        Volume volume = (Volume)volumeIterator.next().clone();
        String volId = volume.getId();
        if(volumes.containsKey(volId))
        {
          throw new DuplicateConfigurationElementException(volume.getElementName(), 
              volume.getAttributeId(), 
              volId, 
              null);			
        }
        volume.setPriority(fileStorePriority);
        volumes.put(volId, volume);
        resources.put(volId, volume);
      }
      
      Iterator<CloudVolume> cloudVolumeIterator = fsg.getCloudVolumes().values().iterator();
      while(cloudVolumeIterator.hasNext())
      {
        CloudVolume cloudVolume = (CloudVolume)cloudVolumeIterator.next().clone();
        String cloudVolId = cloudVolume.getId();
        if(cloudvolumes.containsKey(cloudVolId))
        {
          throw new DuplicateConfigurationElementException(cloudVolume.getElementName(), 
              cloudVolume.getAttributeId(), 
              cloudVolId, 
              null);    
        }
        cloudVolume.setPriority(fileStorePriority);
        cloudvolumes.put(cloudVolId, cloudVolume);
        resources.put(cloudVolId, cloudVolume);
      }
      
      Iterator<TransientVolume> transientVolumeIterator = fsg.getTransientVolumes().values().iterator();
      while(transientVolumeIterator.hasNext()) {
        TransientVolume transientVolume = (TransientVolume)transientVolumeIterator.next().clone();
        String tVolId = transientVolume.getId();
        if (transientvolumes.containsKey(tVolId)) {
          throw new DuplicateConfigurationElementException(transientVolume.getElementName(),
                                                            transientVolume.getAttributeId(),
                                                            tVolId,
                                                            null);
        }
        transientVolume.setPriority(fileStorePriority);
        transientvolumes.put(tVolId, transientVolume);
        resources.put(tVolId, transientVolume);
      }
      
      Iterator<LogVolume> logVolumeIterator = fsg.getLogVolumes().values().iterator();
      while(logVolumeIterator.hasNext()) {
        LogVolume logVolume = (LogVolume)logVolumeIterator.next().clone();
        String lVolId = logVolume.getId();
        if (logvolumes.containsKey(lVolId)) {
          throw new DuplicateConfigurationElementException(logVolume.getElementName(),
                                                           logVolume.getAttributeId(),
                                                           lVolId,
                                                           null);
        }
        logVolume.setPriority(fileStorePriority);
        logvolumes.put(lVolId, logVolume);
        resources.put(lVolId, logVolume);
      }
      
      Iterator<AccessOn> accessOnIterator = fsg.getAccessOns().values().iterator();
      while(accessOnIterator.hasNext()) {
        AccessOn accessOn = (AccessOn)accessOnIterator.next().clone();
        String aOnId = accessOn.getId();
        if (accessons.containsKey(aOnId)) {
          throw new DuplicateConfigurationElementException(accessOn.getElementName(),
                                                           accessOn.getAttributeId(),
                                                           aOnId,
                                                           null);
        }
        accessOn.setPriority(fileStorePriority);
        accessons.put(aOnId, accessOn);
        resources.put(aOnId, accessOn);
      }
      
      // The first group that supplies a quarantine volume fills an empty slot; a later supplier
      // raises -4005 naming that file store group.
      if (quarantinevolume == null) {
        quarantinevolume = fsg.getQuarantineVolume();
      } else if (fsg.getQuarantineVolume() != null) {
          String errorMsg = new StringBuilder()
            .append("Multiple '").append("quarantinevolume") //$NON-NLS-1$ //$NON-NLS-2$
            .append("' elements are attached to '").append(FSC.ELEMENT_NAME) //$NON-NLS-1$
            .append("' with ID '").append(id) //$NON-NLS-1$
            .append("' (through the '").append("filestoregroup") //$NON-NLS-1$ //$NON-NLS-2$
            .append("' with ID '").append(fsg.getId()) //$NON-NLS-1$
            .append("'). Multiple '").append("quarantinevolume") //$NON-NLS-1$ //$NON-NLS-2$
            .append("' elements are not supported in the context of the same '") //$NON-NLS-1$
            .append(FSC.ELEMENT_NAME) 
            .append("' element.").toString();
          throw new ConfigurationException(
                  LocalizableMessage.placeMsgParams("DUPLICATE_INDIRECT_ELEMENTS_TEXTID_5", //$NON-NLS-1$
                                                    "quarantinevolume", FSC.ELEMENT_NAME, id, //$NON-NLS-1$
                                                    "filestoregroup", fsg.getId()), //$NON-NLS-1$
                  errorMsg,
                  -4005);
      }
    }
  }
  
  /**
   * Returns volumes and cloud volumes together in a new map; with a load balancer, its entries are
   * added last and win on equal ids. The load balancer must exist in this FSC's own group.
   */
  public HashMap<String, Volume> getAllInheritedVolumes() {
    
    if (loadBalancerId == null) {
      
      HashMap<String, Volume> returnMap = new HashMap<String, Volume>();
      
      returnMap.putAll(volumes);
      returnMap.putAll(cloudvolumes);
      
      return returnMap;
      
    } else {
      
      HashMap<String, Volume> returnMap = new HashMap<String, Volume>();
      
      returnMap.putAll(volumes);
      returnMap.putAll(cloudvolumes);
      
      LoadBalancer lb = fscGroup.loadbalancers.get(loadBalancerId);
      
      returnMap.putAll(lb.volumes);
      returnMap.putAll(lb.cloudvolumes);
      
      return returnMap; 
    }  
  }
  
  public void validateFilestoreLocations(
      boolean delayedProbe, FMSLogger adminlogger, FSCGenericEvent eventHandler) 
  throws FMSException {
    
    // Delayed mode means that we don't check every filestore in the _critical_ path.

    Collection<InterfaceFileStoreInfo> fstores = getAllFilestores();

    // Critical checks run on every resource synchronously; the first exception stops validation
    // before any probing starts.
    Iterator<InterfaceFileStoreInfo> fsIterator = fstores.iterator();
    
    while (fsIterator.hasNext()) {
      
      InterfaceFileStoreInfo fs = fsIterator.next();

      fs.performCriticalChecks();
    }

    probeFilestoreLocations(delayedProbe, adminlogger, eventHandler);
  }

  /**
   * An inline probe propagates the first failure; a delayed probe starts the background thread, or
   * does nothing if one is already running.
   */
  public void probeFilestoreLocations(
      boolean delayedProbe, FMSLogger logAdapter, FSCGenericEvent eventHandler) throws FMSException
  {
    // A delayed probe runs on a separate thread.
    if (delayedProbe == false)
    {
        probeFilestoreLocationsInternal(false, logAdapter, eventHandler);
      return;
    }

    launchDiskProbeThread(logAdapter, eventHandler);
  }
  
  public Collection<InterfaceFileStoreInfo> getAllFilestores() {
    
    // Presized to the combined size of the five maps; file store references and the quarantine
    // volume are not included.
    Collection<InterfaceFileStoreInfo> fstores = new ArrayList<InterfaceFileStoreInfo>(
            volumes.size()  + cloudvolumes.size() + logvolumes.size() + transientvolumes.size() + accessons.size());
    
    fstores.addAll(volumes.values());
    fstores.addAll(cloudvolumes.values());
    fstores.addAll(logvolumes.values());
    fstores.addAll(transientvolumes.values());
    fstores.addAll(accessons.values());
    
    return fstores;
  }
  
  public QuarantineVolume getQuarantineVolume() {
    
    // With no quarantine volume of its own, an FSC that names a load balancer reports that load
    // balancer's quarantine volume, looked up in this FSC's group.
    if (quarantinevolume != null) {
      return quarantinevolume;
    } else if (loadBalancerId != null) {
      
      LoadBalancer lb = fscGroup.loadbalancers.get(loadBalancerId);
      return lb.getQuarantineVolume();
      
    } else {
      
      return null;
    }
  }

  /**
   * Probes each resource in order and publishes percent done in probeProgress. supressThrows true
   * is the background mode, which logs failures and throttles; false rethrows the first failure.
   */
  private void probeFilestoreLocationsInternal(
      boolean supressThrows, 
      FMSLogger logAdapter, 
      FSCGenericEvent eventHandler) throws FMSException {
    
    int lastProbeProgress = 0;
    probeProgress.set(lastProbeProgress);

    Collection<InterfaceFileStoreInfo> fstores = getAllFilestores();

    int processed = 0;
        
    long last = System.currentTimeMillis();
    
    Iterator<InterfaceFileStoreInfo> fsIterator = fstores.iterator();
    
    // The loop also ends when stopDiskProbeThread clears diskProbeRunFlag; only
    // launchDiskProbeThread sets it true again.
    while (fsIterator.hasNext() && diskProbeRunFlag.get()) {
      
      InterfaceFileStoreInfo fs = fsIterator.next();

      try {
        
        fs.probeDiskLocation(logAdapter, eventHandler);
        
      } catch (FMSException e) {
        
        if (!supressThrows) {
          
          // Progress is set to 100 before rethrowing, so readers of getProbeProgress do not see it
          // stuck part way.
          probeProgress.set(ONE_HUNDRED_PERCENT);
          throw e;
        }

        logAdapter.error("Delayed validation failure: " + e.getMessage()); //$NON-NLS-1$
      }

      processed++;

      // If progress has changed, set it. This prevents
      // continuous calls.
      //
      int thisProbeProgress = (processed * ONE_HUNDRED_PERCENT) / fstores.size();
      // The percentage is integer division: e.g. 3 of 8 resources gives 300 / 8 = 37.
      if ( thisProbeProgress != lastProbeProgress) {        
        probeProgress.set(thisProbeProgress);
      }

      // For the delayed case only (non-critical path), 
      // throttle the checking to not use too much
      // CPU.
      //
      if (supressThrows) {
        
        // Background mode spends at least 10 ms per resource: a probe that took 4 ms is followed
        // by a 6 ms sleep, and one taking 10 ms or more gets none. An interrupt only cuts the
        // sleep short.
        final long minProbeMs = 10;       
        long timeToSleep = minProbeMs - (System.currentTimeMillis() - last);
        
        if (timeToSleep > 0) {
          
          try {
            Thread.sleep(timeToSleep);
          } catch (InterruptedException e) {
          }
        }
        last = System.currentTimeMillis(); 
      }
    }
    
    // Reached after a full pass or a stop through the run flag; both read as 100 percent.
    probeProgress.set(ONE_HUNDRED_PERCENT);
  }

  /**
   * Starts at 100, so an FSC that has never probed reports complete; AtomicInteger lets other
   * threads read updates made by the probe thread.
   */
  private AtomicInteger probeProgress = new AtomicInteger(ONE_HUNDRED_PERCENT);
  
  public int getProbeProgress() {
    return probeProgress.get();
  }

  /**
   * Throws on the first resource in resources1 whose id is a key of resources2, naming that
   * resource's element type.
   */
  private void verifyUniqueResources(Map<String, InterfaceFileStoreInfo> resources1, Map<String, InterfaceFileStoreInfo> resources2) throws DuplicateConfigurationElementException {
    Iterator<InterfaceFileStoreInfo> resource1Iter = resources1.values().iterator();
    while (resource1Iter.hasNext()) {
      InterfaceFileStoreInfo fsInfo = resource1Iter.next();
      String resourceId = fsInfo.getId();
      if (resources2.keySet().contains(resourceId)) {
        throw new DuplicateConfigurationElementException(fsInfo.getElementName(), ATTR_ID, resourceId, null);
      }
    }
  }
  
  public FSCGroup getParent() {
    return fscGroup;
  }
  
  /**
   * True when any entry in the working volumes map has getSite() equal to enterpriseId; cloud
   * volumes and the other kinds are not searched.
   */
  public boolean hasBackupFilestoresForEnterprise(String enterpriseId) {
    Iterator<Volume> volumeiter = volumes.values().iterator();
    while (volumeiter.hasNext()) {
      Volume nextvol = volumeiter.next();
      if (nextvol.getSite().equals(enterpriseId)) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Same filter as hasBackupFilestoresForEnterprise, but collects every match instead of stopping
   * at the first.
   */
  public Collection<InterfaceFileStoreInfo> getBackupFileStoreInfosForEnterprise(String enterpriseId) {
    Collection<InterfaceFileStoreInfo> result = new ArrayList<InterfaceFileStoreInfo>();
    Iterator<Volume> volumeiter = volumes.values().iterator();
    while (volumeiter.hasNext()) {
      Volume nextvol = volumeiter.next();
      if (nextvol.getSite().equals(enterpriseId)) {
        result.add(nextvol);
      }
    }
    return result;
  }

  // Stuff for the delayed disk probe...
  
  private Thread diskProbeThread = null;
  /**
   * Raw 'options' attribute, passed to the default connection and written back by generateElement
   * when non-null.
   */
  private final String options;
  
  /**
   * A non-null reference means a background probe was started and has not yet reached its finally
   * block; launch, done and this check all hold the FSC's monitor.
   */
  public synchronized boolean isDiskProbeThreadRunning() {
    
    return (diskProbeThread != null);
  }

  private synchronized void diskProbeThreadDone() {
    
    diskProbeThread = null;
  }
  
  /**
   * Because this check and diskProbeThreadDone share the monitor, at most one probe thread exists
   * per FSC. The run flag is set true again before starting, so an earlier stop does not end the
   * new thread at once.
   */
  private synchronized void launchDiskProbeThread(final FMSLogger logAdapter, final FSCGenericEvent eventHandler) {
    
    if (diskProbeThread != null) return;
    
    diskProbeRunFlag.set(true);
    
    diskProbeThread = new Thread(new Runnable() {

      @Override
      public final void run() {
        
        try {
          FSC.this.probeFilestoreLocationsInternal(true, logAdapter, eventHandler);
        } 
        catch (Throwable t) {
          logAdapter.error("Error in disk probe thread: "+ t.getMessage()); //$NON-NLS-1$
          return;
        } finally {
          FSC.this.diskProbeThreadDone();
        }
      }
    }, "DiskProbeThread"); //$NON-NLS-1$

    // Lowest thread priority so the background probe yields to other threads.
    diskProbeThread.setPriority(Thread.MIN_PRIORITY);
    diskProbeThread.start();
  }
  
  /**
   * Cooperative stop flag, read by the probe loop before each resource; true by default.
   */
  private AtomicBoolean diskProbeRunFlag = new AtomicBoolean(true);
  
  /**
   * Only asks for a stop: the probe finishes its current resource before the loop sees the flag,
   * and isDiskProbeThreadRunning turns false once run returns.
   */
  public void stopDiskProbeThread() {
    
    diskProbeRunFlag.set(false);
  }
  
  /**
   * Returns the map itself, so changes to it alter what generateElement writes.
   */
  public HashMap<String, Volume> getOriginalVolumes(){
    return this.originalvolumes;
  }
  
  public HashMap<String, CloudVolume> getOriginalCloudVolumes(){
      return this.originalcloudvolumes;
    }
  
  
  public TransactionHook getTransactionHook() {
    return transactionhook;
  }
  
  /**
   * Delegates to the hook when one is configured and does nothing otherwise.
   */
  public void generateHookDefinitions() throws TransactionHookConfigurationException, FileNotFoundException {
    if(transactionhook != null) {
      transactionhook.generateHookDefinition();
    }	
  }
  
  /**
   * Throws -4030 when a hook is set but the resource collection from getAllFilestores is empty.
   */
  public void validateTransactionHooks() throws ConfigurationException {
    if(transactionhook != null) {
      Collection <InterfaceFileStoreInfo> fileStores = this.getAllFilestores();
      if(fileStores != null && fileStores.size() == 0) {
        String errorMsg = "A 'transactionhook' element is defined on " + 
                          "FSC '" + id + "', " + 
                          "where a File Store has not been defined.";
        throw new ConfigurationException(LocalizableMessage.placeMsgParams("MISSING_FILESTORE_DEFINITION_2", id),
               errorMsg, -4030);
      }
    }
  }
}
