package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
   Master data object of application business interface types.
 */
public class AppInterfaceType extends POM_application_object
{
    /**
     * @param type This object's Type object.
     * @param uid This Object's UID.
     */
    public AppInterfaceType(Type type, String uid)
    {
       // The type and UID are passed unchanged to the superclass.
       super(type, uid);
    }

    /**
   		The name of the application business interface type.
   
     */
    public String get_name( ) throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }
    
    /**
   		The description for the application business interface type.
   
     */
    public String get_desc( ) throws NotLoadedException
    {
        return getPropertyObject("desc").getStringValue();
    }
    
    /**
   		Flag which indicates if application business interface type objects of this type should be managed with change
   		objects.
   	
     */
    public boolean get_isICrequired( ) throws NotLoadedException
    {
        return getPropertyObject("isICrequired").getBoolValue();
    }
    
    /**
   		Flag which indicates if an interface type is used for IDC.
   	
     */
    public boolean get_isUsedForIDC( ) throws NotLoadedException
    {
        return getPropertyObject("isUsedForIDC").getBoolValue();
    }
    
    /**
   		Object types that are supported by this application business interface type.
   
     */
    public ImanType[] get_objectTypes( ) throws NotLoadedException
    {
        // The list is copied into an ImanType array of equal size, and elements of any other type
        // throw ArrayStoreException.
        List modelObjectListValue = getPropertyObject("objectTypes").getModelObjectListValue();
        return (ImanType[]) modelObjectListValue.toArray(new ImanType[modelObjectListValue.size()]);
    }
    
    /**
   		View types that are supported by this application business interface type.
   
     */
    public PSViewType[] get_viewTypes( ) throws NotLoadedException
    {
        // This works like objectTypes but builds a PSViewType array.
        List modelObjectListValue = getPropertyObject("viewTypes").getModelObjectListValue();
        return (PSViewType[]) modelObjectListValue.toArray(new PSViewType[modelObjectListValue.size()]);
    }
    
    /**
   		Tool which is used for processing of an interface type.
   
     */
    public Tool get_tool( ) throws NotLoadedException
    {
        // The cast assumes the referenced object is a Tool.
        return (Tool) getPropertyObject("tool").getModelObjectValue();
    }
    
    /**
   		Default transfer mode definition which is used for export processing of this interface.
   
     */
    public TransferMode get_tm_export( ) throws NotLoadedException
    {
        // These are the default transfer modes for the type, while AppInterface exposes the
        // per-interface tm_export and tm_import.
        return (TransferMode) getPropertyObject("tm_export").getModelObjectValue();
    }
    
    /**
   		Default transfer mode definition which is used for import processing of this interface.
   
     */
    public TransferMode get_tm_import( ) throws NotLoadedException
    {
        return (TransferMode) getPropertyObject("tm_import").getModelObjectValue();
    }
    
}
