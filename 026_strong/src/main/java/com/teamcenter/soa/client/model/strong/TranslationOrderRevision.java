/*
 * Gives typed reads of translation-order properties on top of ItemRevision. Each getter looks up
 * one property by its literal name and converts it to a string, a calendar, an array of
 * LanguagesTbl or a single revision reference. The class keeps no state of its own, so the getters
 * can be called in any order. Each getter declares NotLoadedException, so callers must handle the
 * case where the named property has not been loaded on this object.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

@SuppressWarnings("unused")
public class TranslationOrderRevision extends ItemRevision {
    public TranslationOrderRevision(Type type, String uid)
    {
        super(type, uid);
    }
    /** Translation office reference*/
    public String get_translOfficeReference() throws NotLoadedException
    {
        return getPropertyObject("translOfficeReference").getStringValue();
    }
    /** Topic reference*/
    public String get_topicReference() throws NotLoadedException
    {
        return getPropertyObject("topicReference").getStringValue();
    }
    /** Title of the order*/
    public String get_orderTitle() throws NotLoadedException
    {
        return getPropertyObject("orderTitle").getStringValue();
    }
    /** Description of the order*/
    public String get_orderDescription() throws NotLoadedException
    {
        return getPropertyObject("orderDescription").getStringValue();
    }
    /** Requested delivery date*/
    public Calendar get_requestDeliveryDate() throws NotLoadedException
    {
        // The value arrives as a Calendar, so any time zone or field handling follows that
        // Calendar instance.
        return getPropertyObject("requestDeliveryDate").getCalendarValue();
    }
    /** Responsible for translation*/
    public String get_translResponsible() throws NotLoadedException
    {
        return getPropertyObject("translResponsible").getStringValue();
    }
    /** Responsible author*/
    public String get_responsibleAuthor() throws NotLoadedException
    {
        return getPropertyObject("responsibleAuthor").getStringValue();
    }
    /** Languages table*/
    public LanguagesTbl[] get_languagesTbl() throws NotLoadedException
    {
        // The list holds plain ModelObject entries, and each entry must really be a LanguagesTbl
        // for the copy below to succeed.
        List<ModelObject> modelObjectListValue = getPropertyObject("languagesTbl").getModelObjectListValue();
        // toArray fills the exactly sized array it is given, so an empty list yields a zero-length
        // array, never null; an entry of another type raises ArrayStoreException.
        return modelObjectListValue.toArray(new LanguagesTbl[modelObjectListValue.size()]);
    }
    /** Referenced item revision*/
    public ItemRevision get_fnd0ItemRevTagref() throws NotLoadedException
    {
        // The cast raises ClassCastException if the referenced object is not an ItemRevision, and
        // a null reference passes through as null.
        return (ItemRevision)getPropertyObject("fnd0ItemRevTagref").getModelObjectValue();
    }
    /** Referenced translation office revision*/
    public TransltnOfficeRevision get_fnd0TrnslOfficeTagref() throws NotLoadedException
    {
        // The cast has the same rule as above: a wrong type fails at runtime, and null is returned
        // unchanged.
        return (TransltnOfficeRevision)getPropertyObject("fnd0TrnslOfficeTagref").getModelObjectValue();
    }
}
