package com.teamcenter.fms.config;

import com.teamcenter.fms.i18n.LocalizableMessage;

import java.util.Iterator;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Manages the Configuration data that applies to the entire FSC level. 
 *
 */
public class FSCConfig
{
	/** The String representing the 'fscconfig' element */
	public static final String ELEMENT_NAME = "fscconfig";

	/** The list of FSCMaster elements */
	private PriorityList<FSCMaster> fscmasters = new PriorityList<FSCMaster>();
	/** The FSCDefaults for the entire FSCConfig */
	private FSCDefaults fscdefaults = null;
	/** The FCCDefaults for the entire FSCConfig */
	private FCCDefaults fccdefaults = null;
	/** The ID of the local <i>fsc</i> element */
	private String localfscid = null; 
	/** Indicates whether the local FSC is a master */
	private boolean isMaster;
	
	/**
	 * Default constructor.
	 */
	private FSCConfig()
	{
	}
	
	/**
	 * Constructor for FSCConfig which adds fscDefaults to it.
	 * @param defaults FSCDefaults.
	 */
	protected FSCConfig(FSCDefaults defaults)
	{
		fscdefaults = defaults;
	}
	
	/**
	 * Processes the JDOM Element passed in. When successful, constructs and returns a FSCConfig object 
	 * @param elem the JDOM Element containing the XML elements to be processed.
	 * @param parent the parent Element of the element being processed.
	 * @return the constructed FSCConfig object.
	 * @throws ConfigurationException if encountering any invalid elements, attributes, values, etc. 
	 */
	protected static FSCConfig processElement(org.jdom.Element elem, org.jdom.Element parent) 
		throws ConfigurationException
	{
		// isMaster starts false and becomes true only when some fscmaster declares that it serves.
		FSCConfig fscConfig = new FSCConfig();
		
		FSCMaster aMaster = null;
		FSCMaster newMaster = null;
		FSCDefaults fscDefaults = null;
		FCCDefaults fccDefaults = null;
		LocalFSC fsc = null;
		
		// Initialize isMaster.
		fscConfig.isMaster = false;
		
		// process any elements
		Iterator<org.jdom.Element> i = ElementHelper.getChildren(elem).iterator();
		while (i.hasNext())
		{
			org.jdom.Element nestedElem = i.next();

			if ("fscmaster".equals(nestedElem.getName()))
			{
				newMaster = FSCMaster.processElement(nestedElem, elem);
				
				// Make sure a fscmaster with the same address or serves setting doesnt' exist
				Iterator<FSCMaster> masterIter = fscConfig.fscmasters.originalIterator();
				// Once any master serves, no other fscmaster may exist: a serving master must be
				// the only entry, and a second one of any kind is reported as a duplicate serves
				// value.
				while(masterIter.hasNext())
				{
					aMaster = masterIter.next();
					
					// Does either of the two masters serve?
					if(aMaster.getServes() || newMaster.getServes())
					{
						throw new DuplicateConfigurationElementException("fscmaster", 
							"serves", String.valueOf(aMaster.getServes()), null);
					}
					
					// Is the address for the two masters the same?
					if (aMaster.getAddress().equals(newMaster.getAddress()))
					{
						throw new DuplicateConfigurationElementException("fscmaster", 
							"address", newMaster.getAddress(), null);
					}
				}
				
				// If this master serves, the local FSC is a master
				if (newMaster.getServes() == true)
				{
					fscConfig.isMaster = true;
				}
				
				// Add to the list based on its priority
				fscConfig.fscmasters.add(newMaster.getPriority(), newMaster);
			}
			else if ("fscdefaults".equals(nestedElem.getName()))
			{
				// Process the FSCDefaults body and store them
				fscDefaults = FSCDefaults.processElement(nestedElem, elem);
				
				// Store them
				fscConfig.fscdefaults = fscDefaults;
			}
			else if ("fccdefaults".equals(nestedElem.getName()))
			{
				fccDefaults = FCCDefaults.processElement(nestedElem, elem);
				fscConfig.fccdefaults = fccDefaults;
			}
			// Local FSC Element
			else if ("fsc".equals(nestedElem.getName()))
			{
				// Only the local FSC's ID is kept; the rest of the parsed LocalFSC is dropped, and
				// a later fsc element overrides an earlier one.
				fsc = LocalFSC.processElement(nestedElem, elem);
				fscConfig.localfscid = fsc.getId();
			}
			else
			{
				FMSConfigParser.throwUnknownElementException(nestedElem.getName(), elem.getName());
			}
		}
		
		// At this point, everything was processed so validate the fscmaster elements.
		fscConfig.validate(); 
		
		return fscConfig;
	}
	
	private void validate() throws ConfigurationException
	{
		validateFSCMasters();
	}
	
	/**
	 * Validates the FSC Master elements.
	 * @throws ConfigurationException if the FSC Master elements are invalid.
	 */
	private void validateFSCMasters() throws ConfigurationException
	{
		FSCMaster aMaster = null;
		int foundLocalMaster = 0;
		int foundRemoteMaster = 0;
		
		Iterator<FSCMaster> masterIter = this.fscmasters.originalIterator();
		while(masterIter.hasNext())
		{
			aMaster = masterIter.next();
			
			// If the address is non-null this is a remote master
			if (aMaster.getAddress() != null)
			{
				foundRemoteMaster ++;
				continue;
			}
			
			foundLocalMaster = foundLocalMaster + 1;
			if (foundLocalMaster > 1)
			{
				throw new DuplicateConfigurationElementException("fscmaster", 
						"serves", String.valueOf(aMaster.getServes()), null);
			}
		}
		
		// For example, one master without an address plus one with an address fails with code
		// -4009.
		if ((foundRemoteMaster > 0) && (foundLocalMaster > 0))
		{
			String errorMsg = "Both a local and a remote 'fscmaster' definition can not exist.";
			throw new ConfigurationException(LocalizableMessage.placeMsgParams("CONFLICTING_MASTER_CONFIG_SPECIFIED_1", "fscmaster"), 
					errorMsg, -4009);
		}
	}	
	
	/**
	 * Generates a JDOM Element based on the FSCConfig data and returns it.
	 * @param document the JDOM Document for this FSCConfig data.
	 * @return the generated Element.
	 */
	protected Element generateElement(Document document)
	{
		// Temporary references used in looping through elements
		FSCMaster master = null;
		Element childElem = null;
		
		// Element being constructed
		Element newElem = new Element(ELEMENT_NAME);

		// FSCDefaults
		if(this.fscdefaults != null)
		{
			childElem = this.fscdefaults.generateElement(document);
			newElem.addContent(childElem);
		}
		
		// FCCDefaults
		if (this.fccdefaults != null)
		{
			childElem = this.fccdefaults.generateElement(document);
			newElem.addContent(childElem);
		}
		
		// Insert the fscmasters
		Iterator<FSCMaster> masterIter = this.fscmasters.originalIterator();
		while(masterIter.hasNext())
		{
			master = masterIter.next();
			childElem = master.generateElement(document);
			newElem.addContent(childElem);
		}
		
		// Create and add a fsc element for localfscid; skipped if the LocalFSC can't be built.
    	try {
    		// When no fsc element was parsed, localfscid is null; if LocalFSC rejects the ID, the
    		// fsc child is silently omitted.
    		LocalFSC tempFSC = new LocalFSC(this.localfscid);		
            childElem = tempFSC.generateElement(document);
    		newElem.addContent(childElem);
    	}
    	catch (ConfigurationAttributeValueException e) {
    	} 
    	        
		return newElem;
	}

	/**
	 * Gets the FscMasters.
	 */
	public PriorityList<FSCMaster> getFscMasters()
	{
		return this.fscmasters;
	}
	
	/**
	 * Gets the FscDefaults for the FSC.
	 */
	public FSCDefaults getFscdefaults()
	{
		return this.fscdefaults;
	}
	
	/**
	 * Gets the FCC defaults for this FSC.
	 */
	public FCCDefaults getFccDefaults()
	{
		return this.fccdefaults;
	}
	/**
	 * Gets the local FSC ID.
	 */
	public String getLocalFscId()
	{
		return this.localfscid;
	}
		
	/**
	 * Determines whether this local FSC is a master
	 * fsc.
	 * @returns true if this FSC is the master fsc, false if not.
	 */
	public boolean isMaster()
	{
		return this.isMaster;
	}
}
