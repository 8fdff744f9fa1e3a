package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The ImanFile class is used for storing details about a plain file in the Teamcenter. 
 *
 */
public class ImanFile extends POM_application_object
{
    public ImanFile(Type _type, String _uid)
    {
        // Type and UID pass to the superclass unchanged.
        super(_type, _uid);
    }
    
    /**
     * Storing the File Name
     *
     */
    public String get_file_name() throws NotLoadedException
    {
        return getPropertyObject("file_name").getStringValue();
    }
    
    /**
     * Storing the SD Client generated path name
     *
     */
    public String get_sd_path_name() throws NotLoadedException
    {
        return getPropertyObject("sd_path_name").getStringValue();
    }
    
    /**
     * Storing the translate flag
     *
     */
    public int get_translate() throws NotLoadedException
    {
        // A raw int code; its values are not decoded in this class.
        return getPropertyObject("translate").getIntValue();
    }
    
    /**
     * Storing the text flag, true:ascii false:binary
     *
     */
    public int get_text_flag() throws NotLoadedException
    {
        return getPropertyObject("text_flag").getIntValue();
    }
    
    /**
     * Storing the SD Client generated machine type
     *
     */
    public int get_machine_type() throws NotLoadedException
    {
        return getPropertyObject("machine_type").getIntValue();
    }
    
    /**
     * Storing the status flag
     *
     */
    public int get_status_flag() throws NotLoadedException
    {
        return getPropertyObject("status_flag").getIntValue();
    }
    
    /**
     * Storing the time the file was last modified 
     *
     */
    public int get_time_last_modified() throws NotLoadedException
    {
        return getPropertyObject("time_last_modified").getIntValue();
    }
    
    /**
     * Storing the Pointer to the former released version of this file. 
     *
     */
    public ImanFile get_released_version() throws NotLoadedException 
    {
        // Each call reads one link only; reaching earlier versions means calling this getter again
        // on the returned ImanFile.
        return (ImanFile)getPropertyObject("released_version").getModelObjectValue();
    }
    
    /**
     * Storing the File name when imported 
     *
     */
    public String get_original_file_name() throws NotLoadedException
    {
        // The imported name and path are kept apart from file_name and sd_path_name; this class
        // does not combine them.
        return getPropertyObject("original_file_name").getStringValue();
    }
    
    /**
     * Storing the File path when imported 
     *
     */
    public String get_relative_directory_path() throws NotLoadedException
    {
        return getPropertyObject("relative_directory_path").getStringValue();
    }
    
    /**
     * Storing the store and forward transfer flag
     *
     */
    public boolean get_store_and_forward_flag() throws NotLoadedException
    {
        return getPropertyObject("store_and_forward_flag").getBoolValue();
    }
    
    /**
     * Storing the Volume
     *
     */
    public ImanVolume get_volume_tag() throws NotLoadedException 
    {
        // Both volume getters cast to ImanVolume; null passes the cast, any other class fails with
        // ClassCastException.
        return (ImanVolume)getPropertyObject("volume_tag").getModelObjectValue();
    }
    
    /**
     * Storing the Future Volume
     *
     */
    public ImanVolume get_destination_volume_tag() throws NotLoadedException 
    {
        return (ImanVolume)getPropertyObject("destination_volume_tag").getModelObjectValue();
    }
    
    /**
     * Storing the Volume manager info
     *
     */
    public VM_Info get_vm_info() throws NotLoadedException 
    {
        // Each of these info getters cast to its own class and fail the same way on a mismatched
        // reference.
        return (VM_Info)getPropertyObject("vm_info").getModelObjectValue();
    }
    
    /**
     * Storing the HSM info
     *
     */
    public HSM_Info get_hsm_info() throws NotLoadedException 
    {
        return (HSM_Info)getPropertyObject("hsm_info").getModelObjectValue();
    }
    
    /**
     *  Storing the File Size in String type, can hold large integer values    
     *
     */
    public String get_file_size() throws NotLoadedException
    {
        // Parse with Long or BigInteger rather than Integer.parseInt, which throws
        // NumberFormatException above 2147483647.
        return getPropertyObject("file_size").getStringValue();
    }
    
    /**
     *  Storing the File extension    
     *
     */
    public String get_file_ext() throws NotLoadedException
    {
        return getPropertyObject("file_ext").getStringValue();
    }
    
    /**
     * Storing the Number of bytes   
     *
     */
    public String get_byte_size() throws NotLoadedException
    {
        // Also a string, so the same parsing rule as file_size applies.
        return getPropertyObject("byte_size").getStringValue();
    }
    
    /**
     *  Storing the Mime type    
     *
     */
    public String get_mime_type() throws NotLoadedException
    {
        return getPropertyObject("mime_type").getStringValue();
    }
    
    /**
     * Storing the Object Type 
     *
     */
    public String get_object_type() throws NotLoadedException
    {
        // A plain string, not an ImanType reference.
        return getPropertyObject("object_type").getStringValue();
    }
    
}
