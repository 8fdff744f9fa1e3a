package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
   Represents application business interface used to link application objects from different sites.
 */
public class AppInterface extends WorkspaceObject
{
    /**
     * @param type This object's Type object.
     * @param uid This Object's UID.
     */
    public AppInterface(Type type, String uid)
    {
       // The type and UID are passed unchanged to the superclass.
       super(type, uid);
    }

    /**
   		Objects that are used for this interface.
   
     */
    public ModelObject[] get_base_refs( ) throws NotLoadedException
    {
        // This returns the array value directly without a typed conversion, unlike the List-based
        // getters below.
        return getPropertyObject("base_refs").getModelObjectArrayValue();
    }
    
    /**
   		Request objects associated with this interface.
     */
    public RequestObject[] get_request_objects( ) throws NotLoadedException
    {
        // The list is copied into a RequestObject array of equal size, and any element of another
        // type throws ArrayStoreException.
        List modelObjectListValue = getPropertyObject("request_objects").getModelObjectListValue();
        return (RequestObject[]) modelObjectListValue.toArray(new RequestObject[modelObjectListValue.size()]);
    }
    
    /**
   		Master record of the object being managed.
   	
     */
    public MasterRecord get_master_record( ) throws NotLoadedException
    {
        return (MasterRecord) getPropertyObject("master_record").getModelObjectValue();
    }
    
    /**
   		Change item revision associated with this interface.
   	
     */
    public ItemRevision get_incremental_change( ) throws NotLoadedException
    {
        return (ItemRevision) getPropertyObject("incremental_change").getModelObjectValue();
    }
    
    /**
   		Site object of this interface.
   	
     */
    public POMImc get_site_id( ) throws NotLoadedException
    {
        // The cast assumes site_id holds a POMImc object, not a string ID.
        return (POMImc) getPropertyObject("site_id").getModelObjectValue();
    }
    
    /**
   		Target site object(s) of this interface.
   	
     */
    public POMImc[] get_fnd0target_site_ids( ) throws NotLoadedException
    {
        // An empty list gives a zero-length array, so callers need not check for null from this
        // conversion.
        List modelObjectListValue = getPropertyObject("fnd0target_site_ids").getModelObjectListValue();
        return (POMImc[]) modelObjectListValue.toArray(new POMImc[modelObjectListValue.size()]);
    }
    
    /**
   		Transfer mode definition which is used for export processing of this interface.
   
     */
    public TransferMode get_tm_export( ) throws NotLoadedException
    {
        return (TransferMode) getPropertyObject("tm_export").getModelObjectValue();
    }
    
    /**
   		Transfer mode definition which is used for import processing of this interface.
   
     */
    public TransferMode get_tm_import( ) throws NotLoadedException
    {
        return (TransferMode) getPropertyObject("tm_import").getModelObjectValue();
    }
    
    /**
   		Portfolios that this interface object is added to.
   
     */
    public ModelObject[] get_IMAN_TCPublishedPortfolio( ) throws NotLoadedException
    {
        return getPropertyObject("IMAN_TCPublishedPortfolio").getModelObjectArrayValue();
    }
    
    /**
   		Flag telling whether a sync can be added for this interface.
   	
     */
    public boolean get_can_add_sync( ) throws NotLoadedException
    {
        return getPropertyObject("can_add_sync").getBoolValue();
    }
    
    /**
   		Remote ID of the application interface object.
   	
     */
    public String get_project_id( ) throws NotLoadedException
    {
        // Despite the property name, the existing description says this holds the remote ID of the
        // interface object.
        return getPropertyObject("project_id").getStringValue();
    }
    
    /**
   		Flag telling whether a publish can be added for this interface.
   	
     */
    public boolean get_can_add_publish( ) throws NotLoadedException
    {
        return getPropertyObject("can_add_publish").getBoolValue();
    }
    
    /**
   		Log relation objects of this interface.
   
     */
    public ModelObject[] get_Fnd0LogRelation( ) throws NotLoadedException
    {
        return getPropertyObject("Fnd0LogRelation").getModelObjectArrayValue();
    }
    
}
