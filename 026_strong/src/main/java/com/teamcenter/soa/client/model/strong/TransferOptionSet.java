package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
* Class that describes a transfer option set.  Instances of this 
* 	 object are:<br>
* 	. on the local node and have the composite role 
* 	       of secondary object for a specific transfer, or<br>
* 	. on remote nodes where the role is the same, but for a 
* 	       remote node, or<br>
* 	. on remote nodes with the role of serverside 
* 	       transfer option template.
* 	 The role of the object is determined by datafields 
* 	 scope, site and transfermode.
* <br>
* <br>Type hierarchy:
* <br>ModelObject
* <br>&nbsp&nbsp&nbsp&nbspWorkspaceObject
**/
@SuppressWarnings("unused")
public class TransferOptionSet extends WorkspaceObject
{
    /**
     * The constructor forwards to WorkspaceObject; the role of a set depends on its scope, site
     * and transfermode.
     */
    public TransferOptionSet(Type type, String uid)
    {
        super(type, uid);
    }

    /**
    * Gets the value of the "scope" property.
    *
    * @return Transfer Option Set scope information.  Integer value
    * 			indicating if transfer option set is one of 0 - Transfer Function site 
    * 			option template; 1 - Transfer Mode-specific local cache; 2 - Transfer mode-specific 
    * 			remote cache; 3 - Site specific local transfer option set for a given transfer mode; 
    * 			4 - Site-specific remote cached transfer option set for a given transfer mode.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public int get_scope()
        throws NotLoadedException
    {
        // Scope runs from 0 to 4, from the site template up to the site-specific remote cache.
        return getPropertyObject("scope").getIntValue();
    }

    /**
    * Gets the value of the "site" property.
    *
    * @return Tag list of the Site to which the TransferOptionSet 
    * 			is related.
    * 					
    * Used on the client node to cache site-specific transfer options for the 
    * 	   selected mode for site-specific transfer modes.   Used on the server 
    * 	   node to store the options that are to be displayed on the client node
    * 	   for the specific transfer mode.
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public POMImc get_site()
        throws NotLoadedException
    {
	    // The site reference is cast to POMImc.
	    return (POMImc)getPropertyObject("site").getModelObjectValue();
    }

    /**
    * Gets the value of the "transfermode" property.
    *
    * @return Tag list of the transfer mode to which the 
    * TransferOptionSet is related.
    * Used on the client node to cache site-specific transfer options for the 
    * 	   selected mode for site-specific transfer modes.  Not used on the server 
    * 	   node as only transfer options related to each transfer mode are 
    * 	   specified.
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public TransferMode get_transfermode()
        throws NotLoadedException
    {
	    // The transfer mode reference is cast to TransferMode, and the doc says it is not used on
	    // the server node.
	    return (TransferMode)getPropertyObject("transfermode").getModelObjectValue();
    }

    /**
    * Gets the value of the "option_realnames" property.
    *
    * @return Option Set Member Option Name.  Variable length text
    * 			strings containing a set of each option names.  This field is used to indicate
    * 			to Teamcenter software the specific option string to be used in the translate 
    * 			command.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String[] get_option_realnames()
        throws NotLoadedException
    {
        // The option arrays are parallel by index: realnames, displaynames, descriptions,
        // initialvalues, groupnames and readonlyflags.
        return getPropertyObject("option_realnames").getStringArrayValue();
    }

    /**
    * Gets the value of the "option_displaynames" property.
    *
    * @return Option Set Member Option Display Name.  Variable length text
    * 			strings containing a set of display name strings which the Teamcenter software
    * 			displays associated within the OptionSet.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String[] get_option_displaynames()
        throws NotLoadedException
    {
        return getPropertyObject("option_displaynames").getStringArrayValue();
    }

    /**
    * Gets the value of the "option_descriptions" property.
    *
    * @return Option Set Member Option Description.  Variable length
    * 			text string containing a set of descriptions of the options.  The Teamcenter software 
    * 			displays the option description in dialog boxes (for example, as a 'tool tip').
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String[] get_option_descriptions()
        throws NotLoadedException
    {
        return getPropertyObject("option_descriptions").getStringArrayValue();
    }

    /**
    * Gets the value of the "option_initialvalues" property.
    *
    * @return Option Set Member Option Initial Value.  Variable length
    * 			text strings containing a set of initial values.  The Teamcenter software 
    * 			will display the option description in value dialog boxes.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String[] get_option_initialvalues()
        throws NotLoadedException
    {
        return getPropertyObject("option_initialvalues").getStringArrayValue();
    }

    /**
    * Gets the value of the "option_groupnames" property.
    *
    * @return Option Set Member Option Group Name.  Variable length
    * 			text string containing a set of the Option's Group Names.  This field enables 
    * 			the option to be placed into a specific group that is displayed by the system 
    * 			in IMAN_option->show().
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String[] get_option_groupnames()
        throws NotLoadedException
    {
        return getPropertyObject("option_groupnames").getStringArrayValue();
    }

    /**
    * Gets the value of the "option_readonlyflags" property.
    *
    * @return Option Set Member Option Read-only.  List of flags
    * 			indicating whether a translation option is to be displayed in a 
    * 			read-only fashion or not.  This property is primarily intended to allow for certain 
    * 			options to be retained without further user input, whereas others will be flagged 
    * 			as modifiable (by having this flag set to false).
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public boolean[] get_option_readonlyflags()
        throws NotLoadedException
    {
        // Read-only flags come back as a boolean array, and false marks an option as modifiable.
        return getPropertyObject("option_readonlyflags").getBoolArrayValue();
    }


}
