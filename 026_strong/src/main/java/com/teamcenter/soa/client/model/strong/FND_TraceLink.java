/*
 * Reads a trace link relation's name and description, its primary and secondary PSBOMView
 * references, a typed array of custom note revisions and an occurrence flag, each by property
 * name.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class FND_TraceLink extends ImanRelation
{
    /**
     * Constructor
     */
    public FND_TraceLink(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }

    public String get_description() throws NotLoadedException
    {
        return getPropertyObject("description").getStringValue();
    }

    public PSBOMView get_fnd0PrimaryBomView() throws NotLoadedException
    {
        // Casting to PSBOMView throws ClassCastException if the property holds another class,
        // while null passes through.
        return (PSBOMView) getPropertyObject("fnd0PrimaryBomView")
                .getModelObjectValue();
    }

    public PSBOMView get_fnd0SecondaryBomView() throws NotLoadedException
    {
        return (PSBOMView) getPropertyObject("fnd0SecondaryBomView")
                .getModelObjectValue();
    }

    public Fnd0CustomNoteRevision[] get_fnd0CustomNotes()
            throws NotLoadedException
    {
        // The list is copied into a Fnd0CustomNoteRevision array of its exact size, so an empty
        // list yields a zero-length array; the cast is needed because raw toArray returns
        // Object[].
        List listFnd0_CustomNotes = getPropertyObject("fnd0CustomNotes")
                .getModelObjectListValue();
        return (Fnd0CustomNoteRevision[]) listFnd0_CustomNotes
                .toArray(new Fnd0CustomNoteRevision[listFnd0_CustomNotes
                        .size()]);
    }

    public boolean get_fnd0IsOccurrenceTraceLink() throws NotLoadedException
    {
        return getPropertyObject("fnd0IsOccurrenceTraceLink").getBoolValue();
    }
}
