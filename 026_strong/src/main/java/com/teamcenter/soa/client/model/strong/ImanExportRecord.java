/*
 * Exposes an export record's stored fields as typed getters, each reading one property by name
 * through getPropertyObject and its value accessor. Plain values come back as String, int, boolean
 * or Calendar. The target site and recipe references are cast to their model classes, and every
 * getter passes NotLoadedException on to the caller.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Export Record: Contains details about the exported object
 *
 */
public class ImanExportRecord extends POM_object
{
    public ImanExportRecord(Type _type, String _uid)
    {
        super(_type, _uid);
    }
    
    /**
     * Exported Object
     *
     */
    public ModelObject get_ixr_exported_object() throws NotLoadedException
    {
        return getPropertyObject("ixr_exported_object").getModelObjectValue();
    }
    
    /**
     * Exporting User
     *
     */
    public String get_ixr_exporting_user() throws NotLoadedException
    {
        // The exporting user is read as a plain string rather than a User reference, so no cast is
        // done here.
        return getPropertyObject("ixr_exporting_user").getStringValue();
    }
    
    /**
     * Export Reason
     *
     */
    public String get_ixr_export_reason() throws NotLoadedException
    {
        return getPropertyObject("ixr_export_reason").getStringValue();
    }
    
    /**
     * Export Date
     *
     */
    public Calendar get_ixr_last_export_date() throws NotLoadedException
    {
        return getPropertyObject("ixr_last_export_date").getCalendarValue();
    }
    
    /**
     * Dirty Flag
     *
     */
    public boolean get_dirty() throws NotLoadedException
    {
        return getPropertyObject("dirty").getBoolValue();
    }
    
    /**
     * Transaction ID
     *
     */
    public String get_transactionID() throws NotLoadedException
    {
        return getPropertyObject("transactionID").getStringValue();
    }
    
    /**
     * Export Status
     *
     */
    public int get_exportStatus() throws NotLoadedException
    {
        // Returns the raw int status, and nothing here maps its values to meanings.
        return getPropertyObject("exportStatus").getIntValue();
    }
    
    /**
     * Previous Export Date
     *
     */
    public Calendar get_prevExportDate() throws NotLoadedException
    {
        return getPropertyObject("prevExportDate").getCalendarValue();
    }
    
    /**
     * Target Site
     *
     */
    public POMImc get_ixr_target_site() throws NotLoadedException
    {
        // Casts the reference to POMImc, so a referenced object of any other class throws
        // ClassCastException.
        return (POMImc)getPropertyObject("ixr_target_site").getModelObjectValue();
    }
    
    public TransferOptionSet get_recipe() throws NotLoadedException
    {
        // Uses the same cast pattern, narrowing the reference to TransferOptionSet.
        return (TransferOptionSet)getPropertyObject("recipe").getModelObjectValue();
    }
    
}
