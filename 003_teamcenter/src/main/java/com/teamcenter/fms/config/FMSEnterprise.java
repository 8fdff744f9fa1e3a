package com.teamcenter.fms.config;

import com.teamcenter.fms.i18n.LocalizableMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.jdom.Document;
import org.jdom.Element;

/**
 * This class represents a single <i>fmsenterprise</i> configuration element. It can only be instantiated
 * in a valid state. That is, if its constructor doesn't fail, all supplied configuration
 * data passed in was valid and the data can be relied on.
 */
public class FMSEnterprise {

	/***** Public Element, Attribute and Attribute Value Fields *****/
	public static final String ELEMENT_NAME = "fmsenterprise";
	public static final String ATTR_ID = "id";
	public static final String ATTR_VOLUMESTATE = "volumestate";
	public static final String VOLUMESTATE_NORMAL = "normal";
	public static final String VOLUMESTATE_READONLY = "readonly";
	public static final String VOLUMESTATE_BACKUP = "backup";	
	public static final String ATTR_BACKUPLOCWIN = "backuplocwin";
	public static final String ATTR_BACKUPLOCUNX = "backuplocunx";

	/***** Private or Protected Configuration Data Fields *****/
	private String id;
	private String volumeState = VOLUMESTATE_NORMAL;
	private final boolean volumeStateNormal;
	private final boolean volumeStateBackup;
	private final boolean volumeStateReadOnly;
	private String backuplocwin = null;
	private String resolvedBackuplocwin = null;
	private String backuplocunx = null;
	private String resolvedBackuplocunx = null;	
	private HashMap<String, FSCGroup> fscgroups = new HashMap<String, FSCGroup>();
	private HashMap<String, CloudService> cloudservices = new HashMap<String, CloudService>();
	private FSCDefaults fscdefaults = null;
	private FCCDefaults fccdefaults = null;
	private IManFS imanfs = null;
	private Map<String, FSCAdminPolicies> allFSCAdminPolicies = new HashMap<String, FSCAdminPolicies>();
	private HashMap<String, com.teamcenter.fms.config.Policy> allPolicies = new HashMap<String, com.teamcenter.fms.config.Policy>();
	private HashMap<String, FSCAdminPolicies> allFSCAdminPolicyCommands = new HashMap<String, FSCAdminPolicies>();
	private HashMap<String, Ticket> tickets = new HashMap<String, Ticket>();
	private HashMap<String, LinkParameters> linkparameters = new HashMap<String, LinkParameters>();
	private HashMap<String, FMSEnterprise> otherEnterprises = new HashMap<String, FMSEnterprise>();
	private HashMap<String, FMSEnterprise> allEnterprises = new HashMap<String, FMSEnterprise>();

	/***** Protected Helper Data Fields *****/
	private final FMSWorld fmsWorld;
	private ArrayList<String> allFSCIDs = new ArrayList<String>();
	private final Map<String, FSC> allFSCs = new HashMap<String, FSC>();
	private ArrayList<String> allConnections = new ArrayList<String>();
	private ArrayList<String> allEntryFSCIds = new ArrayList<String>();

	private Map<String, FSC> onlyFSCs = new HashMap<String, FSC>();
	private Map<String, LoadBalancer> onlyLoadBalancers = new HashMap<String, LoadBalancer>();
	private Map<String, FSC> masterFSCs = new HashMap<String, FSC>();
	private Map<String, FSC> slaveFSCs = new HashMap<String, FSC>();

	/***** Conditionally Public Methods *****/
	/**
	 * Instantiates a default <code>FMSEnterprise</code> element. This default constructor
	 * should never be used directly.
	 */
	@SuppressWarnings("unused") 
	private FMSEnterprise() {
		throw new UnsupportedOperationException("No FMSEnterprise default construction allowed");
	}

	/**
	 * Instantiates a <code>FMSEnterprise</code> object that represents non-local site.
	 * The constructor ensures that parameter values are valid.
	 * 
     * @param  aId		   the ID of the created <code>FMSEnterprise</code> object
     * @throws ConfigurationAttributeValueException thrown if passed in 
     *           parameter values are not valid.
     * @see FMSEnterprise
     */	
	private FMSEnterprise(String aId, String aVolumeState, String aBackupLocWin, String aBackupLocUnx) throws ConfigurationAttributeValueException {
		this(null, aId, aVolumeState, aBackupLocWin, aBackupLocUnx);
	}
	
	/**
	 * Instantiates an <code>FMSEnterprise</code> object with the specified file system id and
	 * having a parent <code>FMSWorld</code> object. The constructor ensures that parameter
	 * values are valid.
	 * 
	 * @param  aWorld	   the parent <code>FMSWorld</code> object
     * @param  aId		   the ID of the created <code>FMSEnterprise</code> object
     * @throws ConfigurationAttributeValueException thrown if passed in 
     *           parameter values are not valid.
     * @see FMSEnterprise
     */
	private FMSEnterprise(FMSWorld aWorld, String aId, String aVolumeState, String aBackupLocWin, String aBackupLocUnx) throws ConfigurationAttributeValueException {
		// An enterprise always has a non-empty ID; a null or empty one is rejected before any
		// field is set.
		if ((aId == null) || (aId.length() == 0)) {
			throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ID, null);
		}
		else {
			fmsWorld		= aWorld;
			id 				= aId;
			// A missing volumestate attribute defaults to normal. An unrecognised value is kept as
			// is, leaving all three state flags false.
			if (aVolumeState != null) {
				volumeState	= aVolumeState;
			}
			else {
				volumeState	= VOLUMESTATE_NORMAL;
			}			
			
			volumeStateNormal		= VOLUMESTATE_NORMAL.equals(this.volumeState);
			volumeStateBackup		= VOLUMESTATE_BACKUP.equals(this.volumeState);
			volumeStateReadOnly		= VOLUMESTATE_READONLY.equals(this.volumeState);			
			
			this.backuplocwin 		= aBackupLocWin;
			this.backuplocunx		= aBackupLocUnx;
			
			// Parse resolved values of back-up locations
			
			this.resolvedBackuplocwin	= ConfigValueParser.parsePlatformString(aBackupLocWin);
			this.resolvedBackuplocunx	= ConfigValueParser.parsePlatformString(aBackupLocUnx);
		}
	}

	/**
	 * Instantiates an <code>FMSEnterprise</code> object with the specified ID, no parent
	 * <code>FMSWorld</code> object and default volume state.
	 *
	 * @param  aId		   the ID of the created <code>FMSEnterprise</code> object
	 * @throws ConfigurationAttributeValueException thrown if the ID is not valid.
	 */
	public FMSEnterprise(String aId) throws ConfigurationAttributeValueException {
		this(null, aId, null, null, null);
	}

	protected static FMSEnterprise processElement(Element elem, Element parent, FMSWorld world) throws ConfigurationException
	{
		/*** Obtain attribute values. ***/
		String aID 				= elem.getAttributeValue(ATTR_ID);
		String aVolumeState		= elem.getAttributeValue(ATTR_VOLUMESTATE);
		String aBackupLocWin 	= elem.getAttributeValue(ATTR_BACKUPLOCWIN);
		String aBackupLocUnx	= elem.getAttributeValue(ATTR_BACKUPLOCUNX);

		FMSEnterprise fmsEnterprise = new FMSEnterprise(world,  aID, aVolumeState, aBackupLocWin, aBackupLocUnx);
		// The local enterprise registers itself first so that isLocalSite and getEnterpriseByID
		// also match its own ID, not just nested ones.
		fmsEnterprise.allEnterprises.put(fmsEnterprise.id, fmsEnterprise);

		Element nestedElem = null;
		for (Iterator<Element> i=ElementHelper.getChildren(elem).iterator(); i.hasNext(); ) {
			nestedElem = i.next();

			if ("fscgroup".equals(nestedElem.getName())) {
				FSCGroup fscGroup = FSCGroup.processElement(nestedElem, elem, fmsEnterprise);
				if (fmsEnterprise.fscgroups.containsKey(fscGroup.getId())) {
					throw new DuplicateConfigurationElementException("fscgroup", "id", fscGroup.getId(), null);
				}
				fmsEnterprise.fscgroups.put(fscGroup.getId(), fscGroup);
			}
			else if ("fscdefaults".equals(nestedElem.getName())) {
				FSCDefaults fscDefaults = FSCDefaults.processElement(nestedElem, elem);
				fmsEnterprise.fscdefaults = fscDefaults;
			}
			else if ("fccdefaults".equals(nestedElem.getName())) {
				FCCDefaults fccDefaults = FCCDefaults.processElement(nestedElem, elem);
				fmsEnterprise.fccdefaults = fccDefaults;
			}
			else if ("multisiteexport".equals(nestedElem.getName())) {
				// multisiteexport children are accepted but ignored here; skipping them keeps them
				// from reaching the unknown-element error.
				continue;
			}
			else if ("policy".equals(nestedElem.getName())) {
				Policy aPolicy = Policy.processElement(nestedElem, elem, fmsEnterprise);
				if (fmsEnterprise.allPolicies.containsKey(aPolicy.id)) {
					throw new DuplicateConfigurationElementException("policy", "id", aPolicy.id, null);
				}
				fmsEnterprise.allPolicies.put(aPolicy.id, aPolicy);
			}
			else if ("fscadminpolicies".equals(nestedElem.getName())) {
				FSCAdminPolicies aFSCAdminPolicy = FSCAdminPolicies.processElement(nestedElem, elem, fmsEnterprise);
				/* Keep track of all FSC Admin Policies/commands and detect duplicates between fscadminpolicies elements */
				for (String cmd : aFSCAdminPolicy.getCommands()) {
					if (fmsEnterprise.allFSCAdminPolicyCommands.containsKey(cmd)) {
						throw new DuplicateConfigurationElementException("fscadminpolicies", "cmds", cmd, null);
					}
					fmsEnterprise.allFSCAdminPolicyCommands.put(cmd, aFSCAdminPolicy);
				}
				/* Check that all referenced policies in this fscadminpolicies element exist */
				for (String policyId : aFSCAdminPolicy.getPolicies()) {
					if (fmsEnterprise.allPolicies.containsKey(policyId) == false) {
						throw new MissingConfigurationElementException("fscadminpolicies", "policy", policyId, null);
					}
				}
				// Keyed by the raw cmd attribute string, so generateElement writes these elements
				// back in that string's sort order.
				fmsEnterprise.allFSCAdminPolicies.put(aFSCAdminPolicy.getCmdAttributeStr(), aFSCAdminPolicy);
			}
			else if ("ticket".equals(nestedElem.getName())) {
				Ticket aTicket = Ticket.processElement(nestedElem, elem, fmsEnterprise);
				// Tickets are keyed by version, so at most one ticket element per version is
				// allowed.
				if (fmsEnterprise.tickets.containsKey(aTicket.getVersion())) {
					throw new DuplicateConfigurationElementException("ticket", "version", aTicket.getVersion(), null);
				}
				fmsEnterprise.tickets.put(aTicket.getVersion(), aTicket);
			}
			else if ("magic1".equals(nestedElem.getName())) {
				IManFS anIManFS = IManFS.processElement(nestedElem, elem);
				fmsEnterprise.imanfs = anIManFS;
			}
			else if ("linkparameters".equals(nestedElem.getName())) {
				LinkParameters aLinkParameters = LinkParameters.processElement(nestedElem, elem);
				if (fmsEnterprise.linkparameters.containsKey(aLinkParameters.getLinkId())) {
					throw new DuplicateConfigurationElementException("linkparameters", "fromgroup/togroup", 
						aLinkParameters.getLinkId(), null);
				}
				fmsEnterprise.linkparameters.put(aLinkParameters.getLinkId(), aLinkParameters);
			}
			else if (FMSEnterprise.ELEMENT_NAME.equals(nestedElem.getName())) { /* Another FMSEnterprise */
				// Calls the private overload (third argument is an FMSEnterprise, not an
				// FMSWorld), which builds a world-less enterprise holding attributes only.
				FMSEnterprise extFMSEnterprise = processElement(nestedElem, elem, fmsEnterprise);
				if (fmsEnterprise.otherEnterprises.containsKey(extFMSEnterprise.id)) {
					throw new DuplicateConfigurationElementException(FMSEnterprise.ELEMENT_NAME, FMSEnterprise.ATTR_ID, extFMSEnterprise.id, null);
				}
				// A nested enterprise may not reuse the enclosing enterprise's ID; otherwise the
				// put into allEnterprises below would overwrite the local enterprise entry.
				if (aID.equals(extFMSEnterprise.id)) {
					throw new DuplicateConfigurationElementException(FMSEnterprise.ELEMENT_NAME, FMSEnterprise.ATTR_ID, extFMSEnterprise.id, 
							"Nested enterprise should not have same id as local enterprise."); 
				}
				// The nested-element parser below rejects any child, so a nested enterprise never
				// has others of its own; this check keeps nesting to one level if that parser
				// changes.
				if (extFMSEnterprise.otherEnterprises.size() > 0) {
					throw new DuplicateConfigurationElementException(FMSEnterprise.ELEMENT_NAME, FMSEnterprise.ATTR_ID, extFMSEnterprise.id, 
							"Further nesting of the fmsenterprise element is not allowed.");
				}
				fmsEnterprise.otherEnterprises.put(extFMSEnterprise.id, extFMSEnterprise);
				fmsEnterprise.allEnterprises.put(extFMSEnterprise.id, extFMSEnterprise);
			}
			else if ("cloudservice".equals(nestedElem.getName())) {
				CloudService cloudService = CloudService.processElement(nestedElem, elem);
				if (fmsEnterprise.cloudservices.containsKey(cloudService.getId())) {
					throw new DuplicateConfigurationElementException("cloudservice", "id", cloudService.getId(), null);
				}
				fmsEnterprise.cloudservices.put(cloudService.getId(), cloudService);
			}
			else {
				FMSConfigParser.throwUnknownElementException(nestedElem.getName(), elem.getName());
			}
		}
		
		/* Build the collections of all FSCs, non load-balancer FSCs and load balancers from the FSC groups. */
		for (Iterator<Map.Entry<String, FSCGroup>> groups = fmsEnterprise.fscgroups.entrySet().iterator(); groups.hasNext();) {
			Map.Entry<String, FSCGroup> entry = groups.next();
			final FSCGroup grp = entry.getValue();
			fmsEnterprise.allFSCs.putAll(grp.getAllFSCs());
			fmsEnterprise.onlyFSCs.putAll(grp.fscswhicharenotloadbalancers);
			fmsEnterprise.onlyLoadBalancers.putAll(grp.loadbalancers);
		}
		
		/**
		 * Now, validate the entire hierarchy. If validate() succeeds, the data can be relied on and it is safe to finish the
		 * job of building the Master versus Slave <code>FSC s</code> list[s].
		 */
		fmsEnterprise.validate();
		Iterator<Map.Entry<String, FSC>> fscit = fmsEnterprise.onlyFSCs.entrySet().iterator();
		while (fscit.hasNext()) {
			Map.Entry<String, FSC> entry = fscit.next();
			String key = entry.getKey();
			FSC fsc = entry.getValue();
			if (fsc.isMaster()) {
				fmsEnterprise.masterFSCs.put(key, fsc);
			}
			else {
				fmsEnterprise.slaveFSCs.put(key, fsc);
			}
		}

		return fmsEnterprise;		
	}

	/**
	 * Helper method used to process <i>fmsenterprise</i> elements nested inside <i>fmsenterprise</i> elements.
	 *
	 * @param elem The <i>fmsenterprise</i> element contained in the XML file.
	 * @param parent The enclosing <i>fmsenterprise</i> element.
	 * @param fmsEnterprise The enclosing <code>FMSEnterprise</code> object.
	 * @return A valid <code>FMSEnterprise</code> object representing the <i>fmsenterprise</i> element if successful.
	 * @throws ConfigurationException if an error occurs while processing the element or an invalid element is encountered.
	 */
	private static FMSEnterprise processElement(Element elem, Element parent, FMSEnterprise fmsEnterprise) throws ConfigurationException
	{
		/*** Obtain attribute values. ***/
		String aID 				= elem.getAttributeValue(ATTR_ID);
		String aVolumeState		= elem.getAttributeValue(ATTR_VOLUMESTATE);
		String aBackupLocWin 	= elem.getAttributeValue(ATTR_BACKUPLOCWIN);
		String aBackupLocUnx	= elem.getAttributeValue(ATTR_BACKUPLOCUNX);	

		// Nested enterprises get no parent FMSWorld, so calling getParent() on one returns null.
		FMSEnterprise enterprise = new FMSEnterprise(aID, aVolumeState, aBackupLocWin, aBackupLocUnx);

		Element nestedElem = null;
		// A nested enterprise may only carry attributes; its first child element of any name
		// raises the unknown-element error.
		Iterator<Element> i = ElementHelper.getChildren(elem).iterator();
		if (i.hasNext())
		{
			nestedElem = i.next();
			FMSConfigParser.throwUnknownElementException(nestedElem.getName(), elem.getName());
		}

		return enterprise;
	}

	/**
	 * Generates an XML <i>fmsenterprise</i> sub-element for the configuration element
	 * described by this <code>FMSEnterprise</code> object.
	 *
	 * @return The generated JDOM XML <i>fmsenterprise</i> element.
	 */
	protected Element generateElement(final Document document)
	{
		/** Create the element. */
		TreeSet<String> keytree = null;
		String key = null;

		Element newElem = new Element(ELEMENT_NAME);
		newElem.setAttribute(ATTR_ID, id);
		if (volumeState != null) {
			newElem.setAttribute(ATTR_VOLUMESTATE, volumeState);
		}
		if (backuplocwin != null) {
			newElem.setAttribute(ATTR_BACKUPLOCWIN, backuplocwin);
		}
		if (backuplocunx != null) {
			newElem.setAttribute(ATTR_BACKUPLOCUNX, backuplocunx);
		}
		
		/** Generate child elements **/
		keytree = new TreeSet<String>(otherEnterprises.keySet());
		for (Iterator<String> keys = keytree.iterator(); keys.hasNext();) {
			key = keys.next();
			FMSEnterprise e = otherEnterprises.get(key);
			newElem.addContent(e.generateElement(document));
		}
		keytree = new TreeSet<String>(allPolicies.keySet());
		for (Iterator<String> keys = keytree.iterator(); keys.hasNext();) {
			key = keys.next();
			Policy policy = allPolicies.get(key);
			newElem.addContent(policy.generateElement(document));
		}
		keytree = new TreeSet<String>(allFSCAdminPolicies.keySet());
		for (Iterator<String> keys = keytree.iterator(); keys.hasNext();) {
			key = keys.next();
			FSCAdminPolicies adminPolicy = allFSCAdminPolicies.get(key);
			newElem.addContent(adminPolicy.generateElement(document));
		}
		keytree = new TreeSet<String>(tickets.keySet());
		for (Iterator<String> keys = keytree.iterator(); keys.hasNext();) {
			key = keys.next();
			Ticket ticket = tickets.get(key);
			newElem.addContent(ticket.generateElement(document));
		}
		if (imanfs != null) {
			newElem.addContent(imanfs.generateElement(document));
		}
		if (fscdefaults != null) {
			newElem.addContent(fscdefaults.generateElement(document));
		}
		if (fccdefaults != null) {
			newElem.addContent(fccdefaults.generateElement(document));
		}
		keytree = new TreeSet<String>(cloudservices.keySet());
		for (Iterator<String> keys = keytree.iterator(); keys.hasNext();) {
			key = keys.next();
			CloudService type = cloudservices.get(key);
			newElem.addContent(type.generateElement(document));
		}
		keytree = new TreeSet<String>(fscgroups.keySet());
		for (Iterator<String> keys = keytree.iterator(); keys.hasNext();) {
			key = keys.next();
			FSCGroup group = fscgroups.get(key);
			newElem.addContent(group.generateElement(document));
		}

		keytree = new TreeSet<String>(linkparameters.keySet());
		for (Iterator<String> keys = keytree.iterator(); keys.hasNext();) {
			key = keys.next();
			LinkParameters linkParameter = linkparameters.get(key);
			newElem.addContent(linkParameter.generateElement(document));
		}

		return newElem;
	}

	/**
	 * Order matters: validateFSCs fills allFSCIDs and allConnections and returns the group ID list
	 * that the later checks resolve references against.
	 */
	private void validate() throws ConfigurationException {
		ArrayList<String> allFSCGroupIDs = validateFSCs();
		validateVolumeIds();
		validateAccessOnIds();
		validateClientMaps();
		validateEntryExitFSCs(allFSCGroupIDs);
		validateLinkParameters(allFSCGroupIDs);
		validateFSCGroupImports(allFSCGroupIDs);
		validateTransactionHooks(allFSCGroupIDs);
	}

	/**
	 * Validates <code>FSCGroupImport</code> elements.
	 *
	 * @param allFSCGroupIDs contains a list of all the FSCGroups IDs that are local to this <code>FMSEnterprise</code>
	 * 			object.
	 * @throws MissingConfigurationElementException if an <code>FSCGroupImport</code> element is found that has an invalid ID value.
	 */
	private void validateFSCGroupImports(ArrayList<String> allFSCGroupIDs) throws MissingConfigurationElementException {
		// Requires a parent world; called from the public processElement, which passes one, and
		// throws a NullPointerException if it was null.
		Iterator<MultiSiteImport> msiItr = getParent().getMultisiteImports().values().iterator();
		while(msiItr.hasNext()) {
			MultiSiteImport msi = msiItr.next();
			Iterator<FSCGroupImport> giItr = msi.getFSCGroupImports().values().iterator();
			while(giItr.hasNext()) {
				FSCGroupImport gi = giItr.next();
				if(allFSCGroupIDs.contains(gi.getGroupID()) == false) {
					/* The MultiSiteImport configuration element references an undefined (local) FSCGroup configuration element */
					throw new MissingConfigurationElementException("fscgroupimport", "fscgroup", gi.getGroupID(), 
						"fscgroupimport localgroupid references an undefined local fscgroup id");
				}
			}
		}
	}

	/**
	 * Validates the <code>LinkParameters</code> element objects and makes sure all the referenced LinkParameter's 
	 * fromgroup and togroup elements are all valid.
	 * 
	 * @param  allFSCGroupIDs	a list of all the FSCGroup IDs contained within this <code>FMSEnterprise</code> object.
     * @throws ConfigurationException thrown if any of the LinkParameters are not valid.
	 */
	private void validateLinkParameters(ArrayList<String> allFSCGroupIDs) throws ConfigurationException
	{
		LinkParameters link;
		String key;
		for(Iterator<String> links = linkparameters.keySet().iterator(); links.hasNext();)
		{
			key = links.next();
			link = linkparameters.get(key);
			if(allFSCGroupIDs.contains(link.getFromGroup()) == false)
			{
				throw new MissingConfigurationElementException("linkparameters",	"fscgroup", link.getFromGroup(),	null);
			}
			if(allFSCGroupIDs.contains(link.getToGroup()) == false)
			{
				throw new MissingConfigurationElementException("linkparameters",	"fscgroup", link.getToGroup(), null);
			}
		}
	}

	/**
	 * Validates the <code>Entry</code> and <code>Exit</code> configuration element objects
	 * and makes sure all the referenced Entry and Exit IDs are valid.
	 * 
	 * @param  allFSCGroupIDs	a list of all the FSCGroup IDs contained within this <code>FMSEnterprise</code> object.
     * @throws ConfigurationException thrown if any of the Entrys or Exits are not valid.
	 */
	private void validateEntryExitFSCs(ArrayList<String> allFSCGroupIDs) throws ConfigurationException 
	{
		String key;
		ExitFSC exitFSC;
		EntryFSC entryFSC;
		Entry entry;
		Exit exit;
		FSC fsc;

		// Only local fscgroup IDs count, so exits and entries pointing at groups of nested
		// enterprises are rejected.
		for(int i = 0; i < allFSCGroupIDs.size(); i++)
		{
			key = allFSCGroupIDs.get(i);
			FSCGroup grp = fscgroups.get(key);

			for(@SuppressWarnings("unchecked")
			Iterator<ExitFSC> exitIter=grp.getExitFscs().originalIterator(); exitIter.hasNext();) {
				exitFSC = exitIter.next();
				fsc = allFSCs.get(exitFSC.fscid);
				if(fsc == null) {
					String errorMsg = "Invalid reference to undefined FSC, " + exitFSC.fscid + ", in fscgroup.exitfsc, "	+ grp.getId();
					throw new ConfigurationException("exitfsc",	errorMsg, 0);
				}
				for(Iterator<String> exits = exitFSC.exits.keySet().iterator(); exits.hasNext();)
				{
					key = exits.next();
					exit = exitFSC.exits.get(key);
					if(allFSCGroupIDs.contains(exit.togroup) == false)
					{
						throw new MissingConfigurationElementException("exit",	"fscgroup", exit.togroup, null);
					}
					
					// An exit back into its own group is refused with error code -4015, as is the
					// matching entry case below.
					if (grp.getId().equals(exit.togroup) == true) {

						String errorMsg = "An 'exit' configuration element with a 'togroup' attribute value of '" 
								+ exit.togroup + "' is not valid within an 'fscgroup' with the same id.";

						throw new ConfigurationException(
								LocalizableMessage.placeMsgParams("BAD_ENTRYEXIT_FSCGROUP_ID_4", "exit", "togroup", exit.togroup, "fscgroup"), 
									errorMsg, -4015);
					}
				}
			}

			for(@SuppressWarnings("unchecked")
			Iterator<EntryFSC> enterIter=grp.getEntryFscs().originalIterator(); enterIter.hasNext();)
			{
				entryFSC = enterIter.next();
				fsc = allFSCs.get(entryFSC.fscid);
				if(fsc == null) {
					String errorMsg = "Invalid reference to undefined FSC, " + entryFSC.fscid + ", in fscgroup.exitfsc, "	+ grp.getId();
					throw new ConfigurationException("exitfsc", errorMsg, 0);
				}
				// Records both the entry FSC ID and its connection ID in one list without
				// duplicates.
				if(allEntryFSCIds.contains(entryFSC.getFscid()) == false)
					allEntryFSCIds.add(entryFSC.getFscid());
				if(allEntryFSCIds.contains(entryFSC.getConnectionid()) == false)
				{
					allEntryFSCIds.add(entryFSC.getConnectionid());
				}
				for(Iterator<String> entries = entryFSC.entries.keySet().iterator(); entries.hasNext();)
				{
					key = entries.next();
					entry = entryFSC.entries.get(key);
					if(allFSCGroupIDs.contains(entry.fromgroup) == false)
					{
						throw new MissingConfigurationElementException("entry",	"fscgroup", entry.fromgroup,	null);
					}
	
					// An entry from its own group is refused with the same -4015 code used for
					// exits.
					if (grp.getId().equals(entry.fromgroup) == true) {
						
						String errorMsg = "An 'entry' configuration element with a 'fromgroup' attribute value of '" 
							+ entry.fromgroup + "' is not valid within an 'fscgroup' with the same id.";
						
						throw new ConfigurationException(
								LocalizableMessage.placeMsgParams("BAD_ENTRYEXIT_FSCGROUP_ID_4", "entry", "fromgroup", entry.fromgroup, "fscgroup"), 
									errorMsg, -4015);
					}						
				}
			}
		}

	}

	/**
	 * Validates ClientMaps and the referenced <code>AssignedFSC</code> elements.
	 *
     * @throws ConfigurationException thrown if any of the ClientMaps are not valid.
	 */
	private void validateClientMaps() throws DuplicateConfigurationElementException, ConfigurationException 
	{
		ClientMap clientMap;
		AssignedFSC assignedFsc;
		FSC fsc;
		Connection conn;
		ArrayList<String> allClientMaps = new ArrayList<String>();
		if (fscgroups == null) {
			return;
		}
		for (Iterator<String> groups = fscgroups.keySet().iterator(); groups.hasNext();) {
			String key = groups.next();
			FSCGroup grp = fscgroups.get(key);
			for (Iterator<ClientMap> iter = grp.getClientMaps().iterator(); iter.hasNext();) {
				clientMap = iter.next();
				if (clientMap == null)
					continue;
				/* Client map IDs must be unique */
				if (allClientMaps.contains(clientMap.getId())) {
					throw new DuplicateConfigurationElementException("clientmap", clientMap.getIdLabel(), clientMap.getId(), null);
				}
				allClientMaps.add(clientMap.getId());
				for(@SuppressWarnings("unchecked")
				Iterator<AssignedFSC> iter2=clientMap.getAssignedFscs().originalIterator(); iter2.hasNext();) {
					assignedFsc = iter2.next();
					fsc = allFSCs.get(assignedFsc.getFscId());
					if(fsc == null) {
						String errorMsg = "Invalid reference to undefined FSC, " + assignedFsc.getFscId() + ", in clientmap, " 
								+ clientMap.getId();
						throw new ConfigurationAttributeValueException("assignedfsc", "fscid", assignedFsc.getFscId(), 
								errorMsg);
					}

					/* Assigned FSC must refer to valid FSC and connection */
					boolean validConnectionRef = false;
					// The assigned connection must be one of the referenced FSC's own connections;
					// a connection ID defined on another FSC does not count.
					Collection<Connection> connections = fsc.connections.values();
					for (Iterator<Connection> iter3 = connections.iterator(); iter3.hasNext();) {
						conn = iter3.next();
						if (conn.getId().equals(assignedFsc.getConnectionid())) {
							validConnectionRef = true;
							break;
						}
					}
					if (validConnectionRef == false) {
						String errorMsg = "Invalid reference to undefined connection, " + assignedFsc.getFscId() + ", in clientmap, " + clientMap.getId();
						throw new ConfigurationException(
								LocalizableMessage.placeMsgParams("fscgroup", "clientmap", "assignedfsc", assignedFsc.getFscId()), errorMsg, 0);
					}
				}
			}
		}
	}

	/**
	 * Validates FSC configuration elements that belong to this <code>FMSEnterprise</code> object.
	 *
	 * @return the IDs of all FSCGroups of this <code>FMSEnterprise</code> object.
     * @throws DuplicateConfigurationElementException thrown if any of the FSC elements are
     *           not valid.
	 */
	private ArrayList<String> validateFSCs() throws DuplicateConfigurationElementException {
		String key;
		FSC fsc;

		final ArrayList<String> allFSCAddresses = new ArrayList<String>();
		final ArrayList<String> allFSCGroupIDs = new ArrayList<String>();

		String connId;

		if (fscgroups == null) {
			return allFSCGroupIDs;
		}

		for(Iterator<String> groups = fscgroups.keySet().iterator(); groups.hasNext();) {
			key = groups.next();
			FSCGroup grp = fscgroups.get(key);
			allFSCGroupIDs.add(grp.getId());
			for(Iterator<String> fscs = grp.getFscs().keySet().iterator(); fscs.hasNext();) {
				key = fscs.next();
				fsc = grp.getFscs().get(key);
				// FSC IDs must be unique across every group of the enterprise.
				if(allFSCIDs.contains(key))
				{
					throw new DuplicateConfigurationElementException("fsc",	"id", key, null);
				}
				allFSCIDs.add(key);

				// check for fscs with the same address
				for (Iterator<Map.Entry<String,com.teamcenter.fms.config.Connection>> connIterator = fsc.connections.entrySet().iterator(); connIterator.hasNext();) {
					final Map.Entry<String,com.teamcenter.fms.config.Connection> entry = connIterator.next();
					final com.teamcenter.fms.config.Connection conn = (com.teamcenter.fms.config.Connection) entry.getValue();
					// Two connections, even on the same FSC, may not share a host and port string.
					final String addrHostAndPort = conn.getHostAndPort();
					if(allFSCAddresses.contains(addrHostAndPort))
					{
						throw new DuplicateConfigurationElementException("fsc", "address", addrHostAndPort, null); 
					}
					allFSCAddresses.add(addrHostAndPort);
					connId = conn.getId();
					// Connection IDs may repeat; each is recorded once.
					if(allConnections.contains(connId) == false)
						allConnections.add(connId);
				}
			}
		}

		return allFSCGroupIDs;

	}

	/**
	 * Validates that all the <code>Volume</code> elements have unique IDs.
	 * 
	 * @throws ConfigurationException thrown if a <code>Volume</code> has a duplicate ID.
	 */
	private void validateVolumeIds() throws ConfigurationException {
		
		/** Records the FSCGroup in which a volume ID was first seen. */
		final class FSCVolumeAssignment {
			private String fscGroupId;
			@SuppressWarnings("unused") private FSCVolumeAssignment() {
				throw new UnsupportedOperationException();
			}
			FSCVolumeAssignment(String aFSCId, String aFSCGroupId) {
				fscGroupId = aFSCGroupId;
			}
		}
		Iterator<String> groups = null;
		final HashMap<String, FSCVolumeAssignment> allVolumeNames = new HashMap<String, FSCVolumeAssignment>();
		final HashMap<String, FSCVolumeAssignment> allTransVolumeNames = new HashMap<String, FSCVolumeAssignment>();		
		
		if (fscgroups == null) {
			return;
		}

		for(groups = fscgroups.keySet().iterator(); groups.hasNext();) {
			String fscGroupKey = groups.next();
			FSCGroup grp = fscgroups.get(fscGroupKey);
			Iterator<String> fscs;
			for(fscs = grp.getFscs().keySet().iterator(); fscs.hasNext();) {
				String fscKey = fscs.next();
				FSC fsc = grp.getFscs().get(fscKey);
				for(Iterator<String> vols = fsc.volumes.keySet().iterator(); vols.hasNext();) {
					String volKey = vols.next();
					FSCVolumeAssignment anFSCVolumeAssignment = null;
					if (allVolumeNames.containsKey(volKey)) {
						anFSCVolumeAssignment = allVolumeNames.get(volKey);
						if (anFSCVolumeAssignment.fscGroupId.equals(fscGroupKey) == false) {
							throw new DuplicateConfigurationElementException("volume",	"id", volKey, null);
						}						
					}
					if (anFSCVolumeAssignment == null) {
						// Save the current Volume element info in the cache
						anFSCVolumeAssignment = new FSCVolumeAssignment(fsc.id, fscGroupKey);
						allVolumeNames.put(volKey, anFSCVolumeAssignment);						
					}
				}
			}
		}
		
		/* Repeat the process of ensuring that transient volumes now have unique ID values within a site. */
		
		for(groups = fscgroups.keySet().iterator(); groups.hasNext();) {
			String fscGroupKey = groups.next();
			FSCGroup grp = fscgroups.get(fscGroupKey);
			Iterator<String> fscs;
			for(fscs = grp.getFscs().keySet().iterator(); fscs.hasNext();) {
				String fscKey = fscs.next();
				FSC fsc = grp.getFscs().get(fscKey);
				for(Iterator<String> vols = fsc.transientvolumes.keySet().iterator(); vols.hasNext();) {
					String volKey = vols.next();
					FSCVolumeAssignment anFSCVolumeAssignment = null;
					if (allTransVolumeNames.containsKey(volKey)) {
						anFSCVolumeAssignment = allTransVolumeNames.get(volKey);
						if (anFSCVolumeAssignment.fscGroupId.equals(fscGroupKey) == false) {
							throw new DuplicateConfigurationElementException("transientvolume",	"id", volKey, null);
						}						
					}
					if (anFSCVolumeAssignment == null) {
						// Save the current Volume element info in the cache
						anFSCVolumeAssignment = new FSCVolumeAssignment(fsc.id, fscGroupKey);
						allTransVolumeNames.put(volKey, anFSCVolumeAssignment);						
					}
					if (allVolumeNames.containsKey(volKey)) {
						final String errorMsg = "Both a volume and transient volume element were found to have the same ID of '" + volKey + 
							"' for FSC '" + fsc.id + "'.";
						throw new ConfigurationException(
								LocalizableMessage.placeMsgParams("DUPLICATE_VOL_TRANSVOL_IDS_2", volKey, fsc.id), errorMsg, -4010);
					}
				}
			}
		}		
	}

	/**
	 * Validates that all the <code>AccessOn</code> elements have unique IDs within a single <i>fmsenterprise</i> element.
	 * 
	 * @throws DuplicateConfigurationElementException thrown if an <code>AccessOn</code> has a duplicate ID.
	 */
	private void validateAccessOnIds() throws ConfigurationException {		
		/** Records the FSCGroup in which an access-on ID was first seen. */
		final class FSCAccessOnAssignment {
			private final String fscGroupId;
			@SuppressWarnings("unused") private FSCAccessOnAssignment() {
				throw new UnsupportedOperationException();
			}
			FSCAccessOnAssignment(String aFSCId, String aFSCGroupId) {
				fscGroupId = aFSCGroupId;
			}
		}
		Iterator<String> groups = null;
		final HashMap<String, FSCAccessOnAssignment> allAccessOnNames = new HashMap<String, FSCAccessOnAssignment>();
		if (fscgroups == null) {
			return;
		}
		for(groups = fscgroups.keySet().iterator(); groups.hasNext();) {
			String fscGroupKey = groups.next();
			FSCGroup grp = fscgroups.get(fscGroupKey);
			Iterator<String> fscs;
			for(fscs = grp.getFscs().keySet().iterator(); fscs.hasNext();) {
				String fscKey = fscs.next();
				FSC fsc = grp.getFscs().get(fscKey);
				for(Iterator<String> accessOns = fsc.accessons.keySet().iterator(); accessOns.hasNext();) {
					String aOnKey = accessOns.next();
					FSCAccessOnAssignment anFSCAccessOnAssignment = null;
					if (allAccessOnNames.containsKey(aOnKey)) {
						anFSCAccessOnAssignment = allAccessOnNames.get(aOnKey);
						if (anFSCAccessOnAssignment.fscGroupId.equals(fscGroupKey) == false) {
							throw new DuplicateConfigurationElementException("accesson", "id", aOnKey, null);
						}						
					}
					if (anFSCAccessOnAssignment == null) {
						// Save the current AccessOn element info in the cache
						anFSCAccessOnAssignment = new FSCAccessOnAssignment(fsc.id, fscGroupKey);
						allAccessOnNames.put(aOnKey, anFSCAccessOnAssignment);						
					}
				}
			}
		}
	}

	/**
	 * Validates that if a one or more <code>TransactionHook</code> elements exist in
	 * the configuration, <code>QuarantineVolumes</code> configuration elements are not
	 * present.
	 * 
	 * @throws ConfigurationException thrown if the above scenario occurs.
	 */
	private void validateTransactionHooks(final ArrayList<String> allFSCGroupIDs) throws ConfigurationException {
		Iterator<String> groups = null;
		if (fscgroups == null) {
			return;
		}
		boolean hasQV = false;
		boolean hasUTH = false;
		for (groups = fscgroups.keySet().iterator(); groups.hasNext();) {
			String fscGroupKey = groups.next();
			FSCGroup grp = fscgroups.get(fscGroupKey);
			Iterator<String> fscs;
			for (fscs = grp.getFscs().keySet().iterator(); fscs.hasNext();) {
				String fscKey = fscs.next();
				FSC fsc = grp.getFscs().get(fscKey);
				if (fsc.quarantinevolume != null) {
					hasQV = true;
				}
				if (fsc.transactionhook != null) {
					hasUTH = true;
				}
				if (hasQV == true && hasUTH == true) {
					final String errorMsg= "Both a 'quarantinevolume' element and a 'transactionhook' element can not exist in the same configuration.";
					throw new ConfigurationException(
							LocalizableMessage.placeMsgParams("INCOMPATIBLE_ELEMENTS_CONFIG_ERROR_2",
									"quarantinevolume", "transactionhook"), errorMsg, -4031);
				}
			}
		}
	}

	/**
	 * Searches the list of <code>Ticket</code> objects and returns the key file path associated with the ticket that matches the specified
	 * version value.
	 * 
	 * @param  ticketVersion the <i>version</i> attribute of an <i>ticket</i> element for valid values.
	 * @return The path to the key file for the <code>Ticket</code> that matches the specified version value,
	 *         otherwise return <code>null</code>.
	 * @throws IllegalArgumentException if the passed in ticket version attribute value is invalid.
	 */
	public String getKeyFilePathForTicketVersion(final String ticketVersion) {
		boolean found = false;
		// The version must be one of Ticket.VALID_VERSIONS or an IllegalArgumentException is
		// thrown, even before looking at configured tickets.
		for (int i = 0; found == false && i < Ticket.VALID_VERSIONS.length; i++) {
			if (Ticket.VALID_VERSIONS[i].equals(ticketVersion)) {
				found = true;
			}
		}
		if (found == false) {
			throw new IllegalArgumentException("getKeyFilePathForTicketVersion(): Invalid ticket version '" + ticketVersion + "' passed.");
		}

		Ticket t = tickets.get(ticketVersion);

		if (t != null) {
			return t.getKeyfile();
		}

		/* No ticket is configured for this exact version; fall back to the generic TcEng ticket
		 * if the version is one of the TcEng versions.
		 */
		for (int j = 0; t == null && j < Ticket.TCENG_VERSIONS.length; j++) {
			if (Ticket.TCENG_VERSIONS[j].equals(ticketVersion)) {
				t = tickets.get("TcEng");
			}
		}
		/* Do the same as above for the Enterprise (TcEnt) license version. */
		for (int j = 0; t == null && j < Ticket.TCENT_VERSIONS.length; j++) {
			if (Ticket.TCENT_VERSIONS[j].equals(ticketVersion)) {
				t = tickets.get("TcEnt");
			}
		}
		if (t != null) {
			return t.getKeyfile();
		}

		return null;
	}
	/**
	 * Searches the list of <code>Ticket</code> objects and returns the keystore alias associated with the ticket that matches 
	 * the specified version value.
	 * 
	 * @param  ticketVersion the <i>version</i> attribute of an <i>ticket</i> element for valid values.
	 * @return The alias name for the <code>Ticket</code> that matches the specified version value,
	 *         otherwise return <code>null</code>.
	 * @throws IllegalArgumentException if the passed in ticket version attribute value is invalid.
	 */
	public String getAliasNameForTicketVersion(final String ticketVersion) {
		boolean found = false;
		for (int i = 0; found == false && i < Ticket.VALID_VERSIONS.length; i++) {
			if (Ticket.VALID_VERSIONS[i].equals(ticketVersion)) {
				found = true;
			}
		}
		if (found == false) {
			throw new IllegalArgumentException("getAliasNameForTicketVersion(): Invalid ticket version '" + ticketVersion + "' passed.");
		}

		Ticket t = tickets.get(ticketVersion);

		if (t != null) {
			return t.getKeystorealias();
		}

		/* No ticket is configured for this exact version; fall back to the generic TcEng ticket
		 * if the version is one of the TcEng versions.
		 */
		for (int j = 0; t == null && j < Ticket.TCENG_VERSIONS.length; j++) {
			if (Ticket.TCENG_VERSIONS[j].equals(ticketVersion)) {
				t = tickets.get("TcEng");
			}
		}
		/* Do the same as above for the Enterprise (TcEnt) license version. */
		for (int j = 0; t == null && j < Ticket.TCENT_VERSIONS.length; j++) {
			if (Ticket.TCENT_VERSIONS[j].equals(ticketVersion)) {
				t = tickets.get("TcEnt");
			}
		}
		if (t != null) {
			return t.getKeystorealias();
		}

		return null;
	}	
	/* Returns the <code>Ticket</code> object that matches the specified version value.
	 * 
	 * @param  ticketVersion the <i>version</i> attribute of an <i>ticket</i> element for valid values.
	 * @return The <code>Ticket</code> that matches the specified version value, otherwise return <code>null</code>.
	 * @throws IllegalArgumentException if the passed in ticket version attribute value is invalid.
	 */
	public Ticket getTicket(final String ticketVersion) {
		boolean found = false;
		for (int i = 0; found == false && i < Ticket.VALID_VERSIONS.length; i++) {
			if (Ticket.VALID_VERSIONS[i].equals(ticketVersion)) {
				found = true;
			}
		}
		if (found == false) {
			throw new IllegalArgumentException("getTicket(): Invalid ticket version '" + ticketVersion + "' passed.");
		}
		// Unlike the two lookups above, there is no TcEng or TcEnt fallback; an unconfigured valid
		// version returns null.
		return tickets.get(ticketVersion);
	}

	/**
	 * Returns the parsed <i>fccdefaults</i> element representing an <code>FCCDefaults</code> object.
	 *
	 * @return The parsed <i>fccdefaults</i> element.
	 */
	public FCCDefaults getFccDefaults() {
		return fccdefaults;
	}

	/**
	 * Returns the parsed <i>fscdefaults</i> element which is represented by a <code>FSCDefaults</code> object.
	 *
	 * @return The parsed <i>fscdefaults</i> element.
	 */
	public FSCDefaults getFscDefaults() {
		return fscdefaults;
	}

	/**
	 * Returns the parsed <i>fscgroup</i> elements representing <code>FSCGroup</code> objects.
	 *
	 * @return The parsed <i>fscgroup</i> elements.
	 */
	public HashMap<String, FSCGroup> getFscGroups() {
		return fscgroups;
	}

	public HashMap<String, CloudService> getCloudServices() {
		return cloudservices;
	}

	/**
	 * Returns the configuration ID of this <code>FMSEnterprise</code> object.
	 *
	 * @return the configuration ID of this <code>FMSEnterprise</code> object.
	 */
	public String getId() {
		return id;
	}

	/**
	 * This configuration element is optional.
	 *
	 * @return the parsed <code>IManFS</code> element, or <code>null</code> if none was configured.
	 */
	public IManFS getImanfs() {
		return imanfs;
	}

	/**
	 * Returns the <code>LinkParameters</code> objects, keyed by their link ID, each describing a
	 * <i>fromgroup</i> and <i>togroup</i> pair.
	 *
	 * @return The link parameters keyed by link ID.
	 */
	public HashMap<String, LinkParameters> getLinkParameters() {
		return linkparameters;
	}

	/**
	 * Returns this <i>fmsenterprise</i> element and all the <i>fmsenterprise</i> elements nested within it.
	 *
	 * @return The parsed <i>fmsenterprise</i> elements keyed by ID.
	 */
	public HashMap<String, FMSEnterprise> getAllEnterprises() {
		return allEnterprises;
	}

	/**
	 * Returns all the <i>ticket</i> elements represented by <code>Ticket</code> objects for this <code>FMSEnterprise</code> object.
	 *
	 * @return The parsed <i>ticket</i> elements.
	 */
	public HashMap<String, Ticket> getTickets() {
		return tickets;
	}

	/**
	 * Returns a list of the FSC-related Dispatcher Fulfill-request policies.
	 *
	 * @return a list of the FSC-related Dispatcher Fulfill-request policies.
	 */
	public HashMap<String, com.teamcenter.fms.config.Policy> getPolicies() {
		return allPolicies;
	}

	/**
	 * Returns the <code>Policy</code> object whose id matched the passed in id.
	 *
	 * @return the matching <code>Policy</code>, or <code>null</code> if the policy could not be found.
	 */
	public com.teamcenter.fms.config.Policy getPolicy(String policyId) {
		return allPolicies.get(policyId);
	}

	/**
	 * Returns the <code>FSCAdminPolicies</code> object that references the specified command.
	 *
	 * @return the <code>FSCAdminPolicies</code> for the command, or <code>null</code> if none exists.
	 */
	public FSCAdminPolicies getFSCAdminPolicies(String cmd) {
		return allFSCAdminPolicyCommands.get(cmd);
	}	

	/**
	 * Returns the parent <code>FMSWorld</code> object.
	 *
	 * @return the parent <code>FMSWorld</code> object.
	 */
	public FMSWorld getParent() {
		return fmsWorld;
	}

	/**
	 * Returns all <code>FSC</code> objects, <code>Master</code> and <code>Slave</code> objects.
	 *
	 * @return all FSC objects belonging to this <code>FMSEnterprise</code> object.
	 */
	public Map<String, FSC> getAllFSCs() {
		return allFSCs;
	}

	/**
	 * Returns the <code>MAP</code> of FSCs identified as master FSC objects.
	 *
	 * @return the <code>MAP</code> of FSC objects identified as master FSC objects.
	 */
	public Map<String, FSC> getMasterFSCs() {
		return masterFSCs;
	}

	/**
	 * @return the FSCs that are not load balancers
	 */
	public Map<String, FSC> getOnlyFSCs() {
		return onlyFSCs;
	}

	/**
	 * @return the only Load Balancers
	 */
	public Map<String, LoadBalancer> getOnlyLoadBalancers() {
		return onlyLoadBalancers;
	}

	/**
	 * Returns the <code>MAP</code> of FSCs identified as slave FSC objects.
	 *
	 * @return the <code>MAP</code> of FSC objects identified as slave FSC objects.
	 */
	public Map<String, FSC> getSlaveFSCs() {
		return slaveFSCs;
	}

	public String getVolumeState() {
		return volumeState;
	}
	
	/**
	 * Returns the value resolved by ConfigValueParser.parsePlatformString at construction, not the
	 * raw attribute.
	 */
	public String getBackuplocwin() {
		return resolvedBackuplocwin;
	}
	
	public String getBackuplocunx() {
		return resolvedBackuplocunx;
	}
	
	/**
	 * Returns backup location based on this site's operating system.
	 * @return the resolved Unix backup location on Unix platforms, otherwise the resolved Windows backup location.
	 */
	public String getBackupLocation() {
		// A '/' separator is taken to mean Unix; any other separator selects the Windows location.
		if('/' == File.separatorChar) {
			return getBackuplocunx();
		}
		
		return getBackuplocwin();
	}
	
	public boolean isInBackupVolumeState() {
		return volumeStateBackup;
	}
	
	public boolean isInNormalVolumeState() {
		return volumeStateNormal;
	}
	
	public boolean isInReadOnlyVolumeState() {
		return volumeStateReadOnly;
	}
	
	/**
	 * These setters change only the raw values written by generateElement; the volume-state flags
	 * and resolved backup paths keep the values computed in the constructor.
	 */
	protected void setVolumeState(String aVolumeState) {
		this.volumeState = aVolumeState;
	}
	
	protected void setBackupLocWin(String aBackupLocWin) {
		this.backuplocwin = aBackupLocWin;
	}
	
	protected void setBackupLocUnx(String aBackupLocUnx) {
		this.backuplocunx = aBackupLocUnx;
	}	

	/**
	 * Returns <i>true</i> if the specified site ID is associated with the local site, otherwise
	 * return <i>false</i>.
	 *
	 * @param  siteId	the site's ID to check against the local site's associated site ID(s)
	 * @return <i>true</i> if the specified site ID is associated with the local site, otherwise
	 *         return <i>false</i>.
	 */
	public boolean isLocalSite(final String siteId) {
		// A null site ID is answered false instead of being looked up.
		if (siteId == null) {
			return false;
		}
		return allEnterprises.containsKey(siteId);
	}

	/**
	 * Returns the <code>FMSEnterprise</code> object that represents an <i>fmsenterprise</i> element inside the same <i>config</i> element as this object.
	 *
	 * @param enterpriseId The ID of the site that the <code>FMSEnterprise</code> object should represent.
	 *
	 * @return The <code>FMSEnterprise</code> object that was created as result of parsing this XML file.
	 */
	public FMSEnterprise getEnterpriseByID(final String enterpriseId) {
		return allEnterprises.get(enterpriseId);
	}
	
	/**
	 * Modify the id of the <code>FMSEnterprise</code> object known by <i>oldId</i> to the passed in <i>newId</i> value.
	 * 
	 * @param oldId		the current value of the <code>FMSEnterprise</code> object's id.
	 * @param newId		the new ID to set the <code>FMSEnterprise</code> object to.
	 * @throws ConfigurationException		thrown if an error occurs in modifying the
	 * 					<code>FMSEnterprise</code> object's ID.
	 */
		public void modifyEnterpriseId(String oldId, String newId) throws ConfigurationException {
		if ((newId == null) || (newId.length() == 0)) {
			throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ID, newId + " is not a valid " + ELEMENT_NAME + " " + ATTR_ID + " value.");
		}
		final FMSEnterprise ent = allEnterprises.get(oldId);
		if (ent == null) {
			throw new MissingConfigurationElementException(ELEMENT_NAME, ELEMENT_NAME, oldId, oldId + " was not found to be an existing FMSEnterprise.");
		}
		
		// The ID is changed on the object before it is re-keyed, so both maps stay consistent with
		// ent.id. If newId already exists in allEnterprises, that entry is replaced.
		ent.id = newId;
		allEnterprises.remove(oldId);
		allEnterprises.put(ent.id, ent);
		
		if (otherEnterprises.containsKey(oldId)) {
			otherEnterprises.remove(oldId);
			otherEnterprises.put(ent.id, ent);
		}
	}
	
	/**
	 * Add another <code>FMSEnterprise</code> object as a 'child' object of this <code>FMSEnterprise</code> object
	 * with the newly specified ID value. If an <code>FMSEnterprise</code> object with the same ID already exists in this
	 * configuration, a <code>DuplicateConfigurationElementException</code> will be thrown.
	 * 
	 * @param newId		the ID of the newly created <code>FMSEnterprise</code> object.
	 * @throws ConfigurationException		thrown if an error occurs during the creation of the
	 * 					<i>fmsenterprise</i> element.
	 * @throws DuplicateConfigurationElementException		thrown if an <code>FMSEnterprise</code> object already exists
	 * 					in this configuration with the same ID value.
	 */
	public void addOtherFMSEnterprise(String newId) throws ConfigurationException {
		
		if ((newId == null) || (newId.length() == 0)) {
			throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ID, newId + " is not a valid " + ELEMENT_NAME + " " + ATTR_ID + " value.");
		}
		
		if (allEnterprises.containsKey(newId)) {
			throw new DuplicateConfigurationElementException(FMSEnterprise.ELEMENT_NAME, FMSEnterprise.ATTR_ID, 
					newId, "An " + FMSEnterprise.ELEMENT_NAME + " already exists with an " + FMSEnterprise.ATTR_ID + " of " + newId);
		}
		
		// The new enterprise has no parent world and default volume state; it is registered in
		// both maps so isLocalSite reports it at once.
		final FMSEnterprise newFmsEnt = new FMSEnterprise(newId);
		otherEnterprises.put(newId, newFmsEnt);
		allEnterprises.put(newId, newFmsEnt);
	}
		
	private HashMap<String, List<FSC>> populateTargets = null;

	/**
	 * Builds the populate-target index lazily on first call and caches it for the life of the
	 * object; synchronized so only one thread builds it. The cache is never rebuilt, so exit FSCs
	 * changed afterwards are not reflected.
	 */
	public synchronized List<FSC> getFSCsForPopulateTarget(String target) {
		if(populateTargets == null) {
			populateTargets = new HashMap<String, List<FSC>>();
			for(FSCGroup fscgroup: getFscGroups().values()) {
				for(ExitFSC exit: fscgroup.getExitFscs().getOriginalList()) {
					if(exit.populatetargetids != null && exit.populatetargetids.length() > 0) { 
						// populatetargetids is a comma-separated list; empty pieces from doubled
						// or trailing commas are skipped. For "a,,b" the exit FSC is listed under
						// "a" and "b" only.
						for(String ptid: exit.populatetargetids.split(",")) {
							if(ptid != null && ptid.length() > 0) {
								List<FSC> fsclist = populateTargets.get(ptid);
								if(fsclist == null) {
									fsclist = new ArrayList<FSC>();
									populateTargets.put(ptid, fsclist);
								}
								// An exit FSC naming the same target twice is added twice to that
								// target's list.
								fsclist.add(allFSCs.get(exit.fscid));
							}
						}
					}
				}
			}
		}
		if(populateTargets.containsKey(target)) {
			return populateTargets.get(target);
		}
		// An unknown target yields an empty immutable list rather than null, so callers may
		// iterate the result without a null check but must not add to it.
		return Collections.<FSC>emptyList();
	}
	
}
