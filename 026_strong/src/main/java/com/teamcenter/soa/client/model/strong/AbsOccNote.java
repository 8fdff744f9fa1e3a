package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The AbsOccNote class extends {@link com.teamcenter.soa.client.model.strong.AbsOccData AbsOccData}. 
 * This class represents the occurrence data for abs occurrence notes.
 *
 *
 *
 * @see com.teamcenter.soa.client.model.strong.AbsOccData
 */
public class AbsOccNote extends AbsOccData
{
    /**
     * Constructs an AbsOccNote object with the specified type and UID.
     */
    public AbsOccNote( Type type, String uid )
    {
        // The parent constructor takes the type and UID. The notetext and notetype getters from
        // AbsOccData read other properties.
        super( type, uid );
    }

    /** Name of the "note_text" property. */
    public static final String  PROP_NOTE_TEXT = "note_text";
    /** Name of the "note_type" property. */
    public static final String  PROP_NOTE_TYPE = "note_type";

    /**
     * Return the value of the "note_text" property.
     */
    public String get_note_text()throws NotLoadedException
    {
        // This reads "note_text", not the inherited "notetext".
        return getPropertyObject(PROP_NOTE_TEXT).getStringValue();
    }

    /**
     * Return the value of the "note_type" property.
     */
    public NoteType get_note_type()throws NotLoadedException
    {
        // The cast to NoteType fails at runtime on another type.
        return (NoteType)getPropertyObject(PROP_NOTE_TYPE).getModelObjectValue();
    }
}
