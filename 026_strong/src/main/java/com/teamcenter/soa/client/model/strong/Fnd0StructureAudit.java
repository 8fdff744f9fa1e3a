/*
 * Reads the fields of a structure audit record as typed, read-only values. Each getter passes one
 * fixed property key to the inherited getPropertyObject and converts the result with the matching
 * accessor: string, int, Calendar or model object. The Java return type of each getter must
 * therefore agree with the kind of value that property holds. No getter loads or caches anything,
 * so calls may come in any order. Every getter declares NotLoadedException and passes it on to the
 * caller unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * The suppressed warnings are "unused" and "nls", which covers the bare string keys below;
 * removing the annotation changes only compiler diagnostics.
 */
@SuppressWarnings({"unused","nls"})
public class Fnd0StructureAudit extends Fnd0AuditLog
{
    /**
     * @param modelType Type of created model object
     * @param uid Unique identifier of created model object
     */
    public Fnd0StructureAudit(Type modelType, String uid)
    {
        // Hands the type and uid unchanged to Fnd0AuditLog; this class declares no fields, so all
        // of its state lives in the superclass.
        super(modelType, uid);
    }

    /**
     * orientation overlay
     */
    public String get_comp_orientationOvl() throws NotLoadedException
    {
        // comp_orientationOvl is a separate key from comp_orientation, which get_comp_orientation
        // reads, so the overlay and plain values are fetched independently.
        return getPropertyObject( "comp_orientationOvl" ).getStringValue();
    }

    /**
     * position overlay
     */
    public String get_comp_positionOvl() throws NotLoadedException
    {
        return getPropertyObject( "comp_positionOvl" ).getStringValue();
    }

    /**
     * reason for change
     */
    public String get_fnd0Reason() throws NotLoadedException
    {
        return getPropertyObject( "fnd0Reason" ).getStringValue();
    }

    /**
     * Change identifier
     */
    public String get_fnd0ChangeID() throws NotLoadedException
    {
        return getPropertyObject( "fnd0ChangeID" ).getStringValue();
    }

    /**
     * audit object
     */
    public ModelObject get_fnd0Object() throws NotLoadedException
    {
        // Returns the reference as a plain ModelObject with no cast, so whatever model type the
        // property holds comes back as stored.
        return getPropertyObject( "fnd0Object" ).getModelObjectValue();
    }

    /**
     * Name of object
     */
    public String get_object_name() throws NotLoadedException
    {
        return getPropertyObject( "object_name" ).getStringValue();
    }

    /**
     * Type of object
     */
    public String get_object_type() throws NotLoadedException
    {
        return getPropertyObject( "object_type" ).getStringValue();
    }

    /**
     * Display name of object
     */
    public String get_fnd0ObjectDisplayName() throws NotLoadedException
    {
        return getPropertyObject( "fnd0ObjectDisplayName" ).getStringValue();
    }

    /**
     * Event type name
     */
    public String get_fnd0EventTypeName() throws NotLoadedException
    {
        return getPropertyObject( "fnd0EventTypeName" ).getStringValue();
    }

    /**
     * User Id
     */
    public String get_fnd0UserId() throws NotLoadedException
    {
        return getPropertyObject( "fnd0UserId" ).getStringValue();
    }

    /**
     * Group Name
     */
    public String get_fnd0GroupName() throws NotLoadedException
    {
        return getPropertyObject( "fnd0GroupName" ).getStringValue();
    }

    /**
     * Role Name
     */
    public String get_fnd0RoleName() throws NotLoadedException
    {
        return getPropertyObject( "fnd0RoleName" ).getStringValue();
    }

    /**
     * Date of log
     */
    public Calendar get_fnd0LoggedDate() throws NotLoadedException
    {
        // The Calendar is whatever getCalendarValue returns for fnd0LoggedDate; this getter does
        // no time zone or format conversion of its own.
        return getPropertyObject( "fnd0LoggedDate" ).getCalendarValue();
    }

    /**
     * Error message
     */
    public String get_fnd0ErrorMessage() throws NotLoadedException
    {
        return getPropertyObject( "fnd0ErrorMessage" ).getStringValue();
    }

    /**
     * Error code
     */
    public int get_fnd0ErrorCode() throws NotLoadedException
    {
        // The result is a primitive int, so it can never be null here; callers see exactly what
        // getIntValue yields for the stored property.
        return getPropertyObject( "fnd0ErrorCode" ).getIntValue();
    }

    /**
     * Item ID
     */
    public String get_item_id() throws NotLoadedException
    {
        return getPropertyObject( "item_id" ).getStringValue();
    }

    /**
     * Item revision ID
     */
    public String get_item_revision_id() throws NotLoadedException
    {
        return getPropertyObject( "item_revision_id" ).getStringValue();
    }

    /**
     * Position
     */
    public String get_comp_position() throws NotLoadedException
    {
        return getPropertyObject( "comp_position" ).getStringValue();
    }

    /**
     * Orientation
     */
    public String get_comp_orientation() throws NotLoadedException
    {
        return getPropertyObject( "comp_orientation" ).getStringValue();
    }

    /**
     * Sequence
     */
    public int get_sequence_id() throws NotLoadedException
    {
        // sequence_id is read as an int while seq_no is read as a String, so the two sequence
        // getters are not interchangeable.
        return getPropertyObject( "sequence_id" ).getIntValue();
    }

    /**
     * texts
     */
    public String get_note_texts() throws NotLoadedException
    {
        return getPropertyObject( "note_texts" ).getStringValue();
    }

    /**
     * types
     */
    public String get_note_types() throws NotLoadedException
    {
        return getPropertyObject( "note_types" ).getStringValue();
    }

    /**
     * texts overlay
     */
    public String get_note_textsOvl() throws NotLoadedException
    {
        return getPropertyObject( "note_textsOvl" ).getStringValue();
    }

    /**
     * types overlay
     */
    public String get_note_typesOvl() throws NotLoadedException
    {
        return getPropertyObject( "note_typesOvl" ).getStringValue();
    }

    /**
     * occurrence sequence
     */
    public String get_seq_no() throws NotLoadedException
    {
        // Read with getStringValue, so callers wanting a number must parse the returned text
        // themselves.
        return getPropertyObject( "seq_no" ).getStringValue();
    }

    /**
     * occurrence name
     */
    public String get_occurrence_name() throws NotLoadedException
    {
        return getPropertyObject( "occurrence_name" ).getStringValue();
    }

    /**
     * types display
     */
    public String get_note_typesDisp() throws NotLoadedException
    {
        // note_typesDisp is its own property key, not a formatted form of note_types; this getter
        // does no formatting.
        return getPropertyObject( "note_typesDisp" ).getStringValue();
    }

    /**
     * types overlay display
     */
    public String get_note_typesOvlDisp() throws NotLoadedException
    {
        return getPropertyObject( "note_typesOvlDisp" ).getStringValue();
    }

    /**
     * Secondary Object
     */
    public ModelObject get_fnd0SecondaryObject() throws NotLoadedException
    {
        // Like get_fnd0Object, this returns an uncast ModelObject, so any referenced type is
        // accepted.
        return getPropertyObject( "fnd0SecondaryObject" ).getModelObjectValue();
    }

    /**
     * Secondary Object Type
     */
    public String get_fnd0SecondaryObjectType() throws NotLoadedException
    {
        return getPropertyObject( "fnd0SecondaryObjectType" ).getStringValue();
    }

    /**
     * Secondary Object name
     */
    public String get_fnd0SecondaryObjectName() throws NotLoadedException
    {
        return getPropertyObject( "fnd0SecondaryObjectName" ).getStringValue();
    }

    /**
     * Secondary Object ID
     */
    public String get_fnd0SecondaryObjectID() throws NotLoadedException
    {
        return getPropertyObject( "fnd0SecondaryObjectID" ).getStringValue();
    }

    /**
     * Secondary Object revision ID
     */
    public String get_fnd0SecondaryObjectRevID() throws NotLoadedException
    {
        return getPropertyObject( "fnd0SecondaryObjectRevID" ).getStringValue();
    }

    /**
     * Secondary Object sequence ID
     */
    public int get_fnd0SecondaryObjectSeqID() throws NotLoadedException
    {
        // The sequence ID of the secondary object is an int, while its revision ID above is a
        // String.
        return getPropertyObject( "fnd0SecondaryObjectSeqID" ).getIntValue();
    }

    /**
     * Secondary Object display name
     */
    public String get_fnd0SecondaryObjDispName() throws NotLoadedException
    {
        // The key is shortened to fnd0SecondaryObjDispName, unlike the other fnd0SecondaryObject
        // keys; renaming the getter must not change this exact string.
        return getPropertyObject( "fnd0SecondaryObjDispName" ).getStringValue();
    }

    /**
     * Sponsoring user ID
     */
    public String get_fnd0SponsoringUserID() throws NotLoadedException
    {
        // As with every getter here, the literal key is the only link to the property, and the
        // compiler cannot check its spelling.
        return getPropertyObject( "fnd0SponsoringUserID" ).getStringValue();
    }
}
