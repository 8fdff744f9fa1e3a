package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Strongly type model object for <b>PSOccurrenceNotes</b> business objects.
 * 
 */
public class PSOccurrenceNotes extends POM_object 
{
    /**
     * Only forwards the type and uid to POM_object.
     */
    public PSOccurrenceNotes( Type type, String uid )
    {
        super( type, uid );
    }
    
    /**
     * Gets the value of the <b>note_types</b> property.
     * 
     * @return NoteType[]
     * @throws NotLoadedException the property was not loaded.
     */
    public NoteType[] get_note_types() throws NotLoadedException
    {
        // Note types and texts come from two separate properties; nothing here checks that their
        // lengths match.
        List<ModelObject> o = getPropertyObject("note_types").getModelObjectListValue();
        // Each element must be a NoteType, or the copy throws ArrayStoreException.
        return (NoteType[])o.toArray(new NoteType[o.size()]);
    }
    
    /**
     * Gets the value of the <b>note_texts</b> property.
     * 
     * @return String[]
     * @throws NotLoadedException the property was not loaded.
     */
    public String[] get_note_texts() throws NotLoadedException
    {
        // Texts are returned as loaded, with no pairing to note_types.
        return getPropertyObject("note_texts").getStringArrayValue();
    }
}
