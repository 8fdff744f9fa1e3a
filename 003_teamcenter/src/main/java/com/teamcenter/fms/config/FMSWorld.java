package com.teamcenter.fms.config;

import com.teamcenter.fms.i18n.LocalizableMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Manages the Configuration data that applies to the entire FMS "world". 
 *
 */
public final class FMSWorld 
{
	/** The String representing the 'fmsworld' element */
	public static final String ELEMENT_NAME = "fmsworld";
	/** The list of multi-site imports */
	private HashMap<String, MultiSiteImport> multisiteimports = new HashMap<String, MultiSiteImport>();
	/** The FMS enterprise within this world */
	private	FMSEnterprise fmsenterprise = null;
	
	/**
	 * Private constructor
	 */
	private FMSWorld()
	{
	}
	
	/**
	 * Processes the JDOM Element passed in. When successful, constructs and returns an FMSWorld object 
	 * @param elem the JDOM Element containing the XML elements to be processed.
	 * @param parent the parent Element of the element being processed.
	 * @return the constructed FMSWorld object.
	 * @throws ConfigurationException if encountering any invalid elements, attributes, values, etc. 
	 */
	protected static FMSWorld processElement(org.jdom.Element elem, org.jdom.Element parent) throws ConfigurationException
	{
		// Children are handled in document order, so a multisiteimport that appears after the
		// fmsenterprise is not checked here against the enterprise ID; only imports read earlier
		// are compared.
		FMSWorld fmsWorld = new FMSWorld();
		// process any elements
		Iterator<org.jdom.Element> i = ElementHelper.getChildren(elem).iterator();
		while (i.hasNext())
		{
			org.jdom.Element nestedElem = i.next();
			if ("fmsenterprise".equals(nestedElem.getName()))
			{
				// A second fmsenterprise element is not rejected; each one replaces the enterprise
				// stored before it.
				FMSEnterprise fmsEnterprise = FMSEnterprise.processElement(nestedElem, elem, fmsWorld);
				
				// Make sure a multisiteimport element does not exist with the same id as this
				// enterprise
				if (fmsWorld.multisiteimports.containsKey(fmsEnterprise.getId()))
				{
					String errorMsg = "Both a multisiteimport and fmsenterprise element " +
						"were found to have the same ID of '" + fmsEnterprise.getId() + "'.";
					throw new ConfigurationException(
							LocalizableMessage.placeMsgParams("DUPLICATE_CONFIG_IDS_3", 
							"multisiteimport", "fmsenterprise", fmsEnterprise.getId()), 
							errorMsg, -4012);
				}
				
				// Add this enterprise to the world
				fmsWorld.fmsenterprise = fmsEnterprise;
			}
			else if("multisiteimport".equals(nestedElem.getName()))
			{
				// One multisiteimport element can yield several imports, and each is keyed by its
				// site ID in the world's map.
				List<MultiSiteImport> msImports = MultiSiteImport.processElement(nestedElem, elem, fmsWorld);
				
				Iterator<MultiSiteImport> msImportsIter = msImports.iterator();
				while (msImportsIter.hasNext())
				{
					// Get the next multi-site import
					MultiSiteImport multiSiteImport = msImportsIter.next();
					
					// Make sure we havn't already encountered this import before
					if (fmsWorld.multisiteimports.containsKey(multiSiteImport.getSiteId()))
					{
						// A site ID seen twice fails the whole parse, even when the two imports
						// come from different multisiteimport elements.
						throw new DuplicateConfigurationElementException("multisiteimport", 
								"siteid", multiSiteImport.getSiteId(), null);
					}
					
					// Add the multi-site import to the list
					fmsWorld.multisiteimports.put(multiSiteImport.getSiteId(), multiSiteImport);
				}
			}
			else
			{
				// Any child other than fmsenterprise or multisiteimport aborts processing.
				FMSConfigParser.throwUnknownElementException(nestedElem.getName(), elem.getName());
			}
		}
		
		// At this point, everything was processed so validate any cross-enterprise elements
		// contained with this world.
		fmsWorld.validate(); 
		
		return fmsWorld;
	}
	
	/**
	 * Ensures that cross-enterprise elements are valid in terms of the enterprises and other elements contained
	 * within this world.
	 * @throws ConfigurationException if FSC addresses are duplicated.
	 */
	private void validate() throws ConfigurationException
	{
		// With no imports there is nothing cross-enterprise to compare, so the enterprise is not
		// read at all; past this point a world without an fmsenterprise would fail on the null
		// enterprise.
		if(this.multisiteimports.size() == 0)
		{
			return;
		}
		
		// Addresses are host-and-port strings, so two connections differing only in protocol or
		// path count as one address.
		ArrayList<String> allFSCAddresses = new ArrayList<String>();
		
		// Load up all of the local FSC addresses
		Iterator<String> groups = this.getEnterprise().getFscGroups().keySet().iterator();
		while(groups.hasNext())
		{
			String key = groups.next();
			FSCGroup grp = this.getEnterprise().getFscGroups().get(key);
			
			HashMap<String, FSC> grpFSCs = grp.getAllFSCs();
			Iterator<FSC> iter = grpFSCs.values().iterator();
			while(iter.hasNext())
			{
				FSC fsc = iter.next();
				Iterator<Connection> connS = fsc.connections.values().iterator();
				while(connS.hasNext())
				{
					Connection conn = connS.next();

					String addrHostAndPort = conn.getHostAndPort();
					// A linear list scan, so the cost grows with the square of the connection
					// count; the same address on two connections of one FSC is also rejected.
					if(allFSCAddresses.contains(addrHostAndPort))
					{
						throw new DuplicateConfigurationElementException("fsc", 
							"address", addrHostAndPort, null);
					}
					allFSCAddresses.add(addrHostAndPort);
				}
			}
			
		}
		
		// Imported FSCs are checked only against local addresses, not against each other, so two
		// imports may share an address.
		Iterator<String> imports = this.multisiteimports.keySet().iterator();
		while(imports.hasNext())
		{
			String key = imports.next();
			MultiSiteImport anImport = this.multisiteimports.get(key);

			Iterator<String> fscImports = anImport.getFSCs().keySet().iterator();
			while(fscImports.hasNext())
			{
				String fscikey = fscImports.next();
				FSCImport fscImport = anImport.getFSCs().get(fscikey);
				if(allFSCAddresses.contains(fscImport.getConnection().getHostAndPort()))
				{
					String errorMsg = "Both a local FSC and a multisiteimport FSC " +
							" were found to have the same address of '" + fscImport.getConnection().getHostAndPort() + "'.";
					throw new ConfigurationException(
							LocalizableMessage.placeMsgParams("DUPLICATE_IMPORT_LOCAL_FSC_ADDRESSES_2", 
									"multisiteimport", fscImport.getConnection().getHostAndPort()), 
									errorMsg, -4013);
				}
			}
			
			// Check the import's 'defaultfsc' elements against the local FSC addresses as well.
			Iterator<DefaultFSC> defaultfscIter = anImport.getDefaultFSCs().originalIterator();
			while(defaultfscIter.hasNext())
			{
				DefaultFSC defaultFsc = defaultfscIter.next();
				
				// Do any FSCs already exist with this same address?
				if (allFSCAddresses.contains(defaultFsc.getConnection().getHostAndPort()))
				{
					// Yes, so the configuration is invalid
					String errorMsg = "Both a local FSC and a multisiteimport FSC " +
						" were found to have the same address of '" + defaultFsc.getConnection().getHostAndPort() + "'.";
					throw new ConfigurationException(
							LocalizableMessage.placeMsgParams("DUPLICATE_IMPORT_LOCAL_FSC_ADDRESSES_2", 
									"multisiteimport", defaultFsc.getConnection().getHostAndPort()), 
									errorMsg, -4013);
				}
			}
		}
	}
	
	/**
	 * Generates a JDOM Element based on the FMSWorld data and returns it.
	 * @param document the JDOM Document for this FMSWorld data.
	 * @return the generated Element.
	 */
	public Element generateElement(Document document)
	{
		// Temporary references used in looping through elements
		TreeSet<String> tree = null;
		// Keys are visited through a TreeSet so the imports are written in sorted site-ID order
		// whatever the HashMap order is.
		Iterator<String> iterator = null;
		String key = null;
		MultiSiteImport msImport = null;
		Element childElem = null;
		
		// Element being constructed
		Element newElem = new Element(ELEMENT_NAME);
		
		// Go through each multi-site import and construct an Element from it and add it
		tree = new TreeSet<String>(this.multisiteimports.keySet());
		
		iterator = tree.iterator();
		while (iterator.hasNext())
		{
			key = iterator.next();
			msImport = this.multisiteimports.get(key);
			childElem = msImport.generateElement(document);
			// An import may produce no element, in which case it is left out of the output.
			if (childElem != null)
			{
				newElem.addContent(childElem);
			}
		}
		
		// Construct an element for the FMSEnterprise and add it
		childElem = this.getEnterprise().generateElement(document);
		newElem.addContent(childElem);
		
		return newElem;
	}
	
	/**
	 * Only call this method within a package!
	 * Constructs a consolidated FSCDefaults for the requested FSC.
	 * The FSCDefaults from the enterprise are combined with the FSCDefaults from the
	 * FSC's group and from the FSC itself.
	 * If the FSCDefaults have not been set at any of these levels, the default value
	 * for the specific variable will *not* be set.
	 * @param fscId the FSC ID for which FSCDefaults are requested
	 * @return the consolidated FSCDefaults based upon the FSC requested.
	 */
	protected FSCDefaults getFSCDefaultsForFSC(String fscId)
	{
		// Returns null when no level has FSCDefaults set, or when there is no enterprise.
		FSCDefaults defaults = null;
		FSCGroup group = null;
		FSC fsc = null;
		
		if (this.getEnterprise() != null)
		{
			// Retrieve the enterprise-level defaults, these will constitute
			// the minimal starting point.
			defaults = copyFscDefaults(this.getEnterprise().getFscDefaults());
			
			// Get the FSC's group and use its FSCDefaults to augment them if
			// anything has been set
			group = this.getFSCGroupForFSC(fscId);
			if (group != null)
			{
				// Augment with the group FSCDefaults which may or may not completely
				// fill in missing holes
				if (defaults != null)
				{
					// Group values are merged into the enterprise defaults; which side wins on
					// conflict is decided inside combine.
					defaults.combine(group.getFscDefaults());
				}
				else
				{
					defaults = copyFscDefaults(group.getFscDefaults());
				}
					
				// Look up the local FSC info, within its group's HashMap
				fsc = group.getFscs().get(fscId);
				// Combine the individual FSC's own FSCDefaults with the other augmented
				// FSCDefaults, whatever the state they are in.
				if (fsc != null)
				{
					// Augment with the FSC's own FSCDefaults
					if (defaults != null)
					{
						defaults.combine(fsc.fscdefaults);
					}
					else
					{
						defaults = fsc.fscdefaults;
					}
				}
			}
		}
		
		return defaults;
	}

	/**
	 * Returns a separate FSCDefaults holding the values of the one given, or null if none.
	 */
	private static FSCDefaults copyFscDefaults(FSCDefaults source)
	{
		return source == null ? null : FSCDefaults.clone(source);
	}

	/**
	 * Only call this method within a package!
	 * Constructs a consolidated FCCDefaults for the requested FSC.
	 * The FCCDefaults from the Enterprise are combined with the FCCDefaults from the
	 * FSC's group which are combined with the FCCDefaults from the individual FSC itself.
	 * @param fscId the fscId of the FSC to construct defaults for. Null will only detect
	 * Enterprise level FCCDefaults.
	 * @return the consolidated FCCDefaults based upon the FSC requested.
	 */
	protected FCCDefaults generateFCCDefaults(String fscId)
	{
		// A fresh FCCDefaults is built each call, so the stored enterprise, group and FSC objects
		// are not changed and, unlike the FSC variant, the result is never null.
		FCCDefaults defaults = new FCCDefaults();
		FSCGroup group = null;
		FSC fsc = null;

		if (this.getEnterprise() != null)
		{
			// Retrieve the enterprise-level defaults, these will constitute
			// the minimal starting point.
			defaults.combine(this.getEnterprise().getFccDefaults());
			
			// A null fscId yields only the enterprise-level values.
			if (fscId != null)
			{
				// Get the FSC's group and use its FCCDefaults to augment them if
				// anything has been set
				group = this.getFSCGroupForFSC(fscId);
				if (group != null)
				{
					// Augment the master structure with group FCCDefaults
					defaults.combine(group.getFccDefaults());
					
					// Look up the local FSC info, within its group's HashMap
					fsc = group.getFscs().get(fscId);
					if (fsc != null)
					{
						// Augment the master structure with FSC FCCDefaults
						defaults.combine(fsc.fccdefaults);
					}
				}
			}

		}
		
		return defaults;
	}
	
	/**
	 * Locates the specified FSC and returns the group it belongs to.
	 * @param fscId the fscId of the FSC to find its containing group.
	 * @return the FSCGroup which contains the FSC specified, or null if none does.
	 */
	public FSCGroup getFSCGroupForFSC(String fscId)
	{
		// Group order is the HashMap order, so if an fscId were present in two groups either one
		// might be returned.
		FSCGroup group = null;
		Iterator<String> groups = null;

		// Get the iterator for the group HashMap
		groups = this.getEnterprise().getFscGroups().keySet().iterator();
		
		// Go through each group
		while (groups.hasNext())
		{
			group = this.getEnterprise().getFscGroups().get(groups.next());
			
			// Test for a match
			if (group.getFscs().containsKey(fscId) == true)
			{
				// Match found, return that group's list
				return group;
			}
		}
		
		return null;
	}
	/**
	 * Gets the Enterprise for this World.
	 */
	public FMSEnterprise getEnterprise()
	{
		return this.fmsenterprise;
	}

	// Getter methods
	public HashMap<String, MultiSiteImport> getMultisiteImports() 
	{
		return this.multisiteimports;
	}
	
	/**
	 * Returns all of the FSCs in the configuration. 
	 * @return Map of all the FSCs mapped by FSC-Id.
	 */
	public Map<String, FSC> getAllFSCs()
	{
		// Throws a NullPointerException when no fmsenterprise was parsed.
		return this.fmsenterprise.getAllFSCs();
	}
}
