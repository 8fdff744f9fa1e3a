package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Exposes the same eight accessors as CSYS_Interface_Form but extends POM_object, so the two types
 * do not share a supertype beyond that.
 */
public class CSYSInterfaceStorageClass extends POM_object {
    public CSYSInterfaceStorageClass(Type type, String sUid) {
        super(type, sUid);
    }

    /**
     * Gets the Name property.
     *
     * @return the property value
     */
    public String get_Name() throws NotLoadedException {
        return getPropertyObject("Name").getStringValue();
    }

    /**
     * Gets the Description property.
     *
     * @return the property value
     */
    public String get_Description() throws NotLoadedException {
        return getPropertyObject("Description").getStringValue();
    }

    /**
     * Gets the Type property.
     *
     * @return the property value
     */
    public String get_Type() throws NotLoadedException {
        // Reads the property literally named "Type"; this is separate from the Type object passed
        // to the constructor.
        return getPropertyObject("Type").getStringValue();
    }

    /**
     * Gets the Status property.
     *
     * @return the property value
     */
    public String get_Status() throws NotLoadedException {
        return getPropertyObject("Status").getStringValue();
    }

    /**
     * Gets the Parent_Part property.
     *
     * @return the property value
     */
    public String get_Parent_Part() throws NotLoadedException {
        return getPropertyObject("Parent_Part").getStringValue();
    }

    /**
     * Gets the Modified_Date property.
     *
     * @return the property value
     */
    public Calendar get_Modified_Date() throws NotLoadedException {
        // The modified date is returned as a Calendar, while every other value in this class
        // except the checksums is a string.
        return getPropertyObject("Modified_Date").getCalendarValue();
    }

    /**
     * Gets the GCS_Index property.
     *
     * @return the property value
     */
    public String get_GCS_Index() throws NotLoadedException {
        return getPropertyObject("GCS_Index").getStringValue();
    }

    /**
     * Gets the fnd0sync_checksums property.
     *
     * @return the property value
     */
    public String[] get_fnd0sync_checksums() throws NotLoadedException {
        // Checksums come back as a String array, one element per stored value.
        return getPropertyObject("fnd0sync_checksums").getStringArrayValue();
    }
}
