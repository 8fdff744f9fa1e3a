package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
* 
* <br>
* <br>Type hierarchy:
* <br>ModelObject
* <br>&nbsp&nbsp&nbsp&nbspWorkspaceObject
* <br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbspPOM_object
* <br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbspPOM_application_object
* <br>
* <br>Override property HashSet:
* <br>&nbsp&nbsptask_attachments
* <br>&nbsp&nbsprelation_properties
**/
@SuppressWarnings("unused")
public class TransferPending extends POM_application_object
{
    /**
     * The constructor forwards to POM_application_object.
     */
    public TransferPending(Type type, String uid)
    {
        super(type, uid);
    }

    /**
    * Gets the value of the "operation_type" property.
    *
    * @return Operation type.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public int get_operation_type()
        throws NotLoadedException
    {
        // The operation type is an unexplained int that is passed through unchanged.
        return getPropertyObject("operation_type").getIntValue();
    }

    /**
    * Gets the value of the "comments" property.
    *
    * @return Teamcenter Export comments.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String get_comments()
        throws NotLoadedException
    {
        return getPropertyObject("comments").getStringValue();
    }

    /**
    * Gets the value of the "obj_list" property.
    *
    * @return Tag list of the list of objects updated.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public ModelObject[] get_obj_list()
        throws NotLoadedException
    {
        // The object list is parallel to obj_name and obj_type by index, though this class never
        // checks that their lengths match.
        return getPropertyObject("obj_list").getModelObjectArrayValue();
    }

    /**
    * Gets the value of the "obj_name" property.
    *
    * @return A list of the object names.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String[] get_obj_name()
        throws NotLoadedException
    {
        // The object names line up with obj_list by position.
        return getPropertyObject("obj_name").getStringArrayValue();
    }

    /**
    * Gets the value of the "obj_type" property.
    *
    * @return A list of the objects' type names.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String[] get_obj_type()
        throws NotLoadedException
    {
        // The type names line up with obj_list by position.
        return getPropertyObject("obj_type").getStringArrayValue();
    }

    /**
    * Gets the value of the "device_or_label" property.
    *
    * @return Device name or label string.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String get_device_or_label()
        throws NotLoadedException
    {
        return getPropertyObject("device_or_label").getStringValue();
    }

    /**
    * Gets the value of the "media_type" property.
    *
    * @return Media name.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String get_media_type()
        throws NotLoadedException
    {
        return getPropertyObject("media_type").getStringValue();
    }

    /**
    * Gets the value of the "meta_filename" property.
    *
    * @return Name of the meta file.
    * 				
    * @throws NotLoadedException     If the property has not been loaded.
    **/
    public String get_meta_filename()
        throws NotLoadedException
    {
        return getPropertyObject("meta_filename").getStringValue();
    }


}
