/*
 * Extends CompanyRevision with typed reads of translation-office settings: text fields, four
 * boolean delivery flags, and an array of LanguagesTbl rows. Each getter fetches one property by
 * its literal name and converts it. The getters hold no state and depend on no call order. Every
 * getter declares NotLoadedException, so the property has to be loaded on this object before it is
 * read. The languages table is read the same way as on TranslationOrderRevision.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

@SuppressWarnings("unused")
public class TransltnOfficeRevision extends CompanyRevision {
    public TransltnOfficeRevision(Type type, String uid)
    {
        super(type, uid);
    }
    /** Languages table*/
    public LanguagesTbl[] get_languagesTbl() throws NotLoadedException
    {
        // The entries come back as generic ModelObject values, and each one must actually be a
        // LanguagesTbl.
        List<ModelObject> modelObjectListValue = getPropertyObject("languagesTbl").getModelObjectListValue();
        // Copying into an array sized to the list means an empty property gives a zero-length
        // array, while a wrongly typed entry raises ArrayStoreException.
        return modelObjectListValue.toArray(new LanguagesTbl[modelObjectListValue.size()]);
    }
    /** Translation office title*/
    public String get_translOfficeTitle() throws NotLoadedException
    {
        return getPropertyObject("translOfficeTitle").getStringValue();
    }
    /** Lifecycle reference*/
    public String get_lifeCycleReference() throws NotLoadedException
    {
        return getPropertyObject("lifeCycleReference").getStringValue();
    }
    /** Responsible for translation*/
    public String get_translResponsible() throws NotLoadedException
    {
        return getPropertyObject("translResponsible").getStringValue();
    }
    /** Translation office e-mail inbox*/
    public String get_emailInbox() throws NotLoadedException
    {
        return getPropertyObject("emailInbox").getStringValue();
    }
    /** Translation office e-mail receiving inbox*/
    public String get_emailReceivingInbox() throws NotLoadedException
    {
        return getPropertyObject("emailReceivingInbox").getStringValue();
    }
    /** Style type reference*/
    public String get_styleTypeRef() throws NotLoadedException
    {
        return getPropertyObject("styleTypeRef").getStringValue();
    }
    /** Deliver composed content*/
    public boolean get_deliverComposedContent() throws NotLoadedException
    {
        // A primitive boolean is returned, so the caller cannot tell an unset flag apart from
        // false.
        return getPropertyObject("deliverComposedContent").getBoolValue();
    }
    /** Deliver decomposed content*/
    public boolean get_deliverDecomposedContent() throws NotLoadedException
    {
        return getPropertyObject("deliverDecomposedContent").getBoolValue();
    }
    /** Include graphics*/
    public boolean get_includeGraphics() throws NotLoadedException
    {
        return getPropertyObject("includeGraphics").getBoolValue();
    }
    /** Include supporting data*/
    public boolean get_includeSupportingData() throws NotLoadedException
    {
        return getPropertyObject("includeSupportingData").getBoolValue();
    }
    /** Translation office name*/
    public String get_translOfficeName() throws NotLoadedException
    {
        return getPropertyObject("translOfficeName").getStringValue();
    }
}
