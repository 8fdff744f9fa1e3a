package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
* 
* <br>
* <br>Type hierarchy:
* <br>ModelObject
* <br>&nbsp&nbsp&nbsp&nbspWorkspaceObject
* <br>
* <br>Override property HashSet:
* <br>&nbsp&nbsppseudo_folder_tag
* <br>&nbsp&nbsp&nbsp&nbspinstall_date
**/
@SuppressWarnings("unused")
public class Tool extends WorkspaceObject
{
    /**
     * The constructor forwards to WorkspaceObject, and install_date overrides the inherited
     * property.
     */
    public Tool(Type type, String uid)
    {
        super(type, uid);
    }

    /**
    * Gets the value of the "symbol_name" property.
    *
    * @return Site name specific job submission symbol name. 
    * (e.g. $ROUTE_TOOL, %UMLEDIT%) 
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String get_symbol_name()
        throws NotLoadedException
    {
        // The symbol name is returned as raw text; values such as $ROUTE_TOOL are not expanded
        // here.
        return getPropertyObject("symbol_name").getStringValue();
    }

    /**
    * Gets the value of the "site_classification" property.
    *
    * @return The name of the site classification for this object.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String get_site_classification()
        throws NotLoadedException
    {
        return getPropertyObject("site_classification").getStringValue();
    }

    /**
    * Gets the value of the "vendor_name" property.
    *
    * @return The vendor name.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String get_vendor_name()
        throws NotLoadedException
    {
        return getPropertyObject("vendor_name").getStringValue();
    }

    /**
    * Gets the value of the "version" property.
    *
    * @return The tool version number.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String get_version()
        throws NotLoadedException
    {
        return getPropertyObject("version").getStringValue();
    }

    /**
    * Gets the value of the "install_date" property.
    *
    * @return The installation date of this tool.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public Calendar get_install_date()
        throws NotLoadedException
    {
        return getPropertyObject("install_date").getCalendarValue();
    }

    /**
    * Gets the value of the "variables" property.
    *
    * @return List of Tools variables for the transfer. 
    * (e.g. $JOB_SCRIPT, $TOOL_NAME). 
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String[] get_variables()
        throws NotLoadedException
    {
        // Variables and default_values are separate string arrays; callers pair them by index, and
        // this class never checks that their lengths match.
        return getPropertyObject("variables").getStringArrayValue();
    }

    /**
    * Gets the value of the "default_values" property.
    *
    * @return List of the values for the associated transfer 
    * variables.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String[] get_default_values()
        throws NotLoadedException
    {
        // The default values are matched to the variables array by position.
        return getPropertyObject("default_values").getStringArrayValue();
    }

    /**
    * Gets the value of the "encapsulator" property.
    *
    * @return If the tool in question is part of an encasulated tool groups, the 
    * 	    'Encapsulator' iimtool object (iimtool_tag) represents the encapsulator of the tool group.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public Tool get_encapsulator()
        throws NotLoadedException
    {
	    // The encapsulator is itself a Tool, so following it can walk up to a tool group's
	    // encapsulator.
	    return (Tool)getPropertyObject("encapsulator").getModelObjectValue();
    }

    /**
    * Gets the value of the "input_formats" property.
    *
    * @return A list of supported file formats (File Types) 
    *          for this input tool. Valid values consist of all the values defined in 
    * 	    the Format object. 
    * <br>
    * Valid Value: DWG - AutoCAD (Autodesk Inc.)
    * <br>
    * Valid Value: CIF - CADDS (Computervision)
    * e.g. Valid Value: IGES - 5.1 (IGES Organization)
    * 	e.g. Valid Value: 2ClassXML - 1.0 (Teamcenter
    * 	software)
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String[] get_input_formats()
        throws NotLoadedException
    {
        // The input formats are returned as the stored strings, with no check against the Format
        // object.
        return getPropertyObject("input_formats").getStringArrayValue();
    }

    /**
    * Gets the value of the "output_formats" property.
    *
    * @return A list of supported file formats (File Types) 
    *           for this output tool. Valid values consist of all the values defined in 
    * 	       the Format object. 
    * <br>
    * Valid Value: DWG - AutoCAD (Autodesk Inc.)
    * <br>
    * Valid Value: CIF - CADDS (Computervision)
    * e.g. Valid Value: IGES - 5.1 (IGES Organization)
    * 	      e.g. Valid Value: 2ClassXML - 1.0 (Teamcenter
    * 	software)
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String[] get_output_formats()
        throws NotLoadedException
    {
        return getPropertyObject("output_formats").getStringArrayValue();
    }

    /**
    * Gets the value of the "shell_or_translator" property.
    *
    * @return Indicates whether the tool is a geometry translator, 
    * or a command shell. Currently, three values for this property are supported:<br>
    * 0 - Command Shell<br>
    * 1 - Geometry Translator<br>
    * 2 - Annotation Translator
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public int get_shell_or_translator()
        throws NotLoadedException
    {
        // The kind of tool is an int: 0 is a command shell, 1 a geometry translator and 2 an
        // annotation translator.
        return getPropertyObject("shell_or_translator").getIntValue();
    }

    /**
    * Gets the value of the "tool_flags" property.
    *
    * @return Specifies additional tool options. Three Tool Flags are used, as follows:<br>
    * Bit 0 - Supports TE_MANAGER<br>
    * Bit 1 - Supports for translation validation "SINGLE" transfer mode<br>
    * Bit 2 - Supports for tool an integration provider
    * 	
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public int get_tool_flags()
        throws NotLoadedException
    {
        // Tool flags form a bit set, so callers test a bit with a mask; for example, a value of 5
        // has bits 0 and 2 set.
        return getPropertyObject("tool_flags").getIntValue();
    }

    /**
    * Gets the value of the "launch_cmd_mac" property.
    *
    * @return The command line that is used to launch the tool in a Mac OS.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String get_launch_cmd_mac()
        throws NotLoadedException
    {
        return getPropertyObject("launch_cmd_mac").getStringValue();
    }

    /**
    * Gets the value of the "launch_cmd_win" property.
    *
    * @return The command line that is used to launch the tool in a Windows OS.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String get_launch_cmd_win()
        throws NotLoadedException
    {
        return getPropertyObject("launch_cmd_win").getStringValue();
    }

    /**
    * Gets the value of the "download_require" property.
    *
    * @return If the value of this property is true, then the tool engine is compressed 
    * into an executable file. During the run-time process, Teamcenter downloads the executable 
    * file during the first invocation of the tool and launches the tool using the executable. 
    * If the executable is not found in the cache (TC_CACHE_DIR/actint), Teamcenter downloads 
    * it to the cache. If the executable is found in the cache, Teamcenter can launch the tool 
    * without downloading the executable by checking for a newer version, the execution environment, 
    * and the desired action.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public boolean get_download_require()
        throws NotLoadedException
    {
        // When download_require is true, the tool executable is fetched into the cache on first
        // use.
        return getPropertyObject("download_require").getBoolValue();
    }

    /**
    * Gets the value of the "callback_enable" property.
    *
    * @return If the value of this property is true, then Teamcenter creates and opens a port 
    * to listen for signals from the tool. Views and the Tool Manager need to enable this feature 
    * to determine when the tool is terminated.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public boolean get_callback_enable()
        throws NotLoadedException
    {
        // When callback_enable is true, the server opens a port so it can tell when the tool ends.
        return getPropertyObject("callback_enable").getBoolValue();
    }

    /**
    * Gets the value of the "view_capable" property.
    *
    * @return If the value of this property is true, then this tool is view-capable.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public boolean get_view_capable()
        throws NotLoadedException
    {
        return getPropertyObject("view_capable").getBoolValue();
    }

    /**
    * Gets the value of the "markup_capable" property.
    *
    * @return If the value of this property is true, then this tool is markup-capable.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public boolean get_markup_capable()
        throws NotLoadedException
    {
        return getPropertyObject("markup_capable").getBoolValue();
    }

    /**
    * Gets the value of the "embed_application" property.
    *
    * @return If the value of this property is true, this tool can be embedded to the desktop 
    * browser for integration (i.e. the So for the application can be compressed into the client 
    * Jar file and embedded into the desktop browser).
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public boolean get_embed_application()
        throws NotLoadedException
    {
        return getPropertyObject("embed_application").getBoolValue();
    }

    /**
    * Gets the value of the "vvi_require" property.
    *
    * @return If the value of this property is true, then this tool uses the VVI file. Translators 
    * require the VVI file to map Teamcenter attribute(s) to the Application attribute(s).
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public boolean get_vvi_require()
        throws NotLoadedException
    {
        return getPropertyObject("vvi_require").getBoolValue();
    }

    /**
    * Gets the value of the "digital_signing_capable" property.
    *
    * @return If the value of this property is true, then this tool is digital signing capable.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public boolean get_digital_signing_capable()
        throws NotLoadedException
    {
        // Like the other capability flags, this is a plain boolean read with no fallback value.
        return getPropertyObject("digital_signing_capable").getBoolValue();
    }


}
