package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a CAD import operation
 */
public class AIEImportOperation extends POM_object
{
    /**
     * Returns an instance of the AIEImportOperation object.
     * 
     * @param type
     *            The type object associated with this POM_object.
     */
    public AIEImportOperation(Type type, String uid)
    {
        // This class reads the import side: file names, the supplier user, the persistent
        // connection and the target folder.
        super(type,uid);
    }

    /**
     * Get the "num_files" property
     * 
     * @return "num_files" property value
     */
    public int get_num_files() 
                        throws NotLoadedException
    {
        // num_files is stored separately from file_names. Rely on the array length when iterating.
        return getPropertyObject("num_files").getIntValue();
    }


    /**
     * Get the "file_names" property
     * 
     * @return "file_names" property value
     */
    public String []get_file_names() 
                        throws NotLoadedException
    {
        return getPropertyObject("file_names").getStringArrayValue();
    }


    /**
     * Get the "supplier_user" property
     * 
     * @return "supplier_user" property value
     */
    public String get_supplier_user() 
                        throws NotLoadedException
    {
        return getPropertyObject("supplier_user").getStringValue();
    }


    /**
     * Get the "conn_ref" property
     * 
     * @return "conn_ref" property value
     */
    public AIEPersistentConnection get_conn_ref() 
                        throws NotLoadedException
    {
        // conn_ref must be an AIEPersistentConnection; other AIEConnection subclasses fail the
        // cast.
        return (AIEPersistentConnection)getPropertyObject("conn_ref").getModelObjectValue();
    }


    /**
     * Get the "import_folder_ref" property
     * 
     * @return "import_folder_ref" property value
     */
    public Folder get_import_folder_ref() 
                        throws NotLoadedException
    {
        // The value is typed as Folder here, while AIEConnection.get_import_folder returns an
        // untyped ModelObject.
        return (Folder)getPropertyObject("import_folder_ref").getModelObjectValue();
    }

}
