package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Provides a generic way for importing and exporting data to and from Teamcenter
 */
public class AIEConnection extends POM_application_object
{
    /**
     * Returns an instance of the AIEConnection object.
     * 
     * @param type
     *            The type object associated with this POM_object.
     */
    public AIEConnection(Type type, String uid)
    {
        // This is the base of AIEEncapsulation and AIEPersistentConnection, which inherit every
        // getter below.
        super(type,uid);
    }

    /**
     * Get the "name" property
     * 
     * @return "name" property value
     */
    public String get_name() 
                        throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }


    /**
     * Get the "desc" property
     * 
     * @return "desc" property value
     */
    public String get_desc() 
                        throws NotLoadedException
    {
        return getPropertyObject("desc").getStringValue();
    }


    /**
     * Get the "export_only" property
     * 
     * @return "export_only" property value
     */
    public boolean get_export_only() 
                        throws NotLoadedException
    {
        return getPropertyObject("export_only").getBoolValue();
    }


    /**
     * Get the "import_folder" property
     * 
     * @return "import_folder" property value
     */
    public ModelObject get_import_folder() 
                        throws NotLoadedException
    {
        // import_folder is untyped here, while AIEImportOperation reads its folder reference
        // already cast to Folder.
        return getPropertyObject("import_folder").getModelObjectValue();
    }


    /**
     * Get the "file_list" property
     * 
     * @return "file_list" property value
     */
    public AIEConnectionFileList get_file_list() 
                        throws NotLoadedException
    {
        // file_list is cast to AIEConnectionFileList. A different stored type fails the cast with
        // ClassCastException, and null is returned as null.
        return (AIEConnectionFileList)getPropertyObject("file_list").getModelObjectValue();
    }


    /**
     * Get the "cko_pom_list" property
     * 
     * @return "cko_pom_list" property value
     */
    public ModelObject []get_cko_pom_list() 
                        throws NotLoadedException
    {
        return getPropertyObject("cko_pom_list").getModelObjectArrayValue();
    }


    /**
     * Get the "transaction_log" property
     * 
     * @return "transaction_log" property value
     */
    public ImanFile get_transaction_log() 
                        throws NotLoadedException
    {
        // The same cast rule as file_list applies. AIEConnectionFileList has its own
        // transaction_log, which is read separately from this one.
        return (ImanFile)getPropertyObject("transaction_log").getModelObjectValue();
    }

}
