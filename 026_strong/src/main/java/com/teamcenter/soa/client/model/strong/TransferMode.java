package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
* The TransferMode object describes an instance of a of a 
* 	     translation mode.  This object is connected to a single object, and 
* 	     stores information about transfer options, closure rules, etc. 
* 	     properties that are needed for a specific translation activity. 
* 				
* <br>
* <br>Type hierarchy:
* <br>ModelObject
* <br>&nbsp&nbsp&nbsp&nbspWorkspaceObject
**/
@SuppressWarnings("unused")
public class TransferMode extends WorkspaceObject
{
    /**
     * The constructor forwards to WorkspaceObject.
     */
    public TransferMode(Type type, String uid)
    {
        super(type, uid);
    }

    /**
    * Gets the value of the "context_string" property.
    *
    * @return A string indicating the direction and mode of the 
    * transfer.  This string is in the format of the concatenation of the 
    * translation direction (i.e.  import/export), schema format (i.e.  
    * 	     system dependent/independent), and the translation type 
    * 	     (quick/explicit). Valid values include: IMPORT_DEPENDENT_QUICK, 
    * 	IMPORT_DEPENDENT_EXPLICIT, IMPORT_INDEPENDENT_EXPLICIT, 
    * 	    IMPORT_TRANSLATION_VALIDATION, EXPORT_DEPENDENT_QUICK, 
    * 	EXPORT_DEPENDENT_EXPLICIT, EXPORT_INDEPENDENT_EXPLICIT, and 
    * 	    EXPORT_TRANSLATION_VALIDATION.
    * 	    
    * 	    The associated integer valued property is schema_format.
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String get_context_string()
        throws NotLoadedException
    {
        // The context string joins direction, schema format and type, as in
        // IMPORT_DEPENDENT_QUICK; it is not parsed here.
        return getPropertyObject("context_string").getStringValue();
    }

    /**
    * Gets the value of the "direction" property.
    *
    * @return Translation Transfer Mode Direction.  Integer value 
    * indicating the translation direction. Valid Values include: 1 - to 
    * 	stand alone, 2 - to Teamcenter
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public int get_direction()
        throws NotLoadedException
    {
        // Direction is 1 for stand alone and 2 for Teamcenter; no other value is checked here.
        return getPropertyObject("direction").getIntValue();
    }

    /**
    * Gets the value of the "incremental" property.
    *
    * @return Transfer Incremental Indicator.  If true,
    * incremental data translation is enabled for this mode.
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public boolean get_incremental()
        throws NotLoadedException
    {
        return getPropertyObject("incremental").getBoolValue();
    }

    /**
    * Gets the value of the "multi_site" property.
    *
    * @return Transfer Multiple-Site Indicator.  If true, 
    * multiple-site data translation is enabled for this mode.
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public boolean get_multi_site()
        throws NotLoadedException
    {
        return getPropertyObject("multi_site").getBoolValue();
    }

    /**
    * Gets the value of the "closure_rules" property.
    *
    * @return Tag list of the Closure Rule List Tag for AMPEX.  
    * Points to a closure rule `tag' list for AMPEX.
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public ClosureRule get_closure_rules()
        throws NotLoadedException
    {
	    // The property doc calls closure_rules a tag list, yet it is read as a single ClosureRule
	    // object.
	    return (ClosureRule)getPropertyObject("closure_rules").getModelObjectValue();
    }

    /**
    * Gets the value of the "filters" property.
    *
    * @return Tag list of the Filter List Tag for AMPEX.  Points to 
    * a filter `tag' list for AMPEX.
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public Filter get_filters()
        throws NotLoadedException
    {
	    // Filters are likewise read as a single Filter object rather than a list.
	    return (Filter)getPropertyObject("filters").getModelObjectValue();
    }

    /**
    * Gets the value of the "prop_sets" property.
    *
    * @return Tag list of the Property Set List for AMPEX.  Points 
    * to a property set `tag' list for AMPEX.
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public PropertySet get_prop_sets()
        throws NotLoadedException
    {
	    // Property sets are likewise read as a single PropertySet object rather than a list.
	    return (PropertySet)getPropertyObject("prop_sets").getModelObjectValue();
    }

    /**
    * Gets the value of the "xslt_files" property.
    *
    * @return This property contains the XSLT files that are used during 
    * the transfer. This is a tag array that points to one or more ImanFile 
    * objects for the translation.<br>
    * The actual XSLT files that have to be used during the translation can be 
    * defined at multiple levels. One can opt to provide a set of XSLT files at 
    * the site level, and over-ride that selection at the preference level and 
    * the further-up at the project level. When created, the XML document that 
    * is generated by the transfer service, indicates what XSLT files must be 
    * used. On the client side, it is perfectly possible to transfer objects 
    * from multiple sites, or multiple types (TransferMode objects) of 
    * transfers. For example, it is possible to simultaneously import a UGII 
    * part, a CATIA part, a Microsoft-Excel spreadsheet. Each of these transfer 
    * activities may have an XSLT file that is appropriate. This results in 
    * a complicated space of transfer activities. These different types of 
    * transfers constraint the number of unique transfers.
    * <br>
    * If one wants to transfer 5 objects from site A and wants to prescribe a 
    * set of XSLT files for that transfer, one cannot prescribe a single set for 
    * these 5 objects. One has to prescribe an XSLT file per object from Site A. 
    * If one now also transfers 5 different objects from site B and, one can 
    * prescribe a set for that, but not for all 10. One would have to prescribe a 
    * set of XSLT files per site.  But it could of course very well be that the
    * XSLT file used for the object from Site A, could also be used for the object 
    * from site B. To limit the number of unique transfers, the XML document can 
    * store the XSLT files that are used once and assign them to the ImanFile 
    * objects in the scope.<br>
    * This property corresponds to the xslt_file_id_name_map.
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public ImanFile[] get_xslt_files()
        throws NotLoadedException
    {
        // The XSLT files are copied into an ImanFile array sized to the list, so an empty list
        // gives an empty array.
        List<ImanFile> tempList = getPropertyObject("xslt_files").getModelObjectListValue();
        return tempList.toArray(new ImanFile[tempList.size()]);
    }

    /**
    * Gets the value of the "config_objs" property.
    *
    * @return This property stores the configuration object(s) for the 
    * transfer. In most situations, a single configuration object is used. 
    * However, if multiple objects are selected and these objects come from 
    * different sites, then the XML document has to generate multiple 
    * configuration objects.  This is the reason why this property is a collection.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public ModelObject[] get_config_objs()
        throws NotLoadedException
    {
        // The config objects come from getModelObjectArrayValue, so no list-to-array copy is done
        // here.
        return getPropertyObject("config_objs").getModelObjectArrayValue();
    }

    /**
    * Gets the value of the "action_list" property.
    *
    * @return This property contains a list of the XSLT actions that have been
    * generated. Similar to a external_payloads and options property, each
    * entry of this tag array points to some type of TransferActionFactorybase object,
    * such as auto launch and open actions. These objects store the information
    * about the control file (XSLT file) and the related new dataset object for
    * each element in the list. In most practical cases, only two elements exist,
    * one for the translation info file, and one for the list of generated files.
    * However, if a translation generates multiple formats (i.e. UG and HP/GL)
    * then it can be that each control file generates an auto-launch action.
    * 
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public ModelObject[] get_action_list()
        throws NotLoadedException
    {
        // The action list is an untyped ModelObject array; its entries are not cast to a specific
        // type.
        return getPropertyObject("action_list").getModelObjectArrayValue();
    }

    /**
    * Gets the value of the "schema_format" property.
    *
    * @return Transfer Schema Format.  This integer value indicates
    * 					    the mode configuration.  If true, system dependent translation is
    * 					    performed.  If false, system independent translation is enabled.
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public int get_schema_format()
        throws NotLoadedException
    {
        // The doc speaks of true and false, but the value is an int, where nonzero means system
        // dependent.
        return getPropertyObject("schema_format").getIntValue();
    }


}
