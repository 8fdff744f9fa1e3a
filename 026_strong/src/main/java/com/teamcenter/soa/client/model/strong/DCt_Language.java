package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *  Language
 */
public class DCt_Language extends WorkspaceObject
{
    /**
     * Creates a modifiable instance of DCt_Language
     *
     * @param type   the type of this object.
     * @param uid    Teamcenter unique identifier.
     */
    public DCt_Language(Type type, String uid)
    {
        super(type, uid);
    }

    /** gets the languageName property */
    public String get_languageName() throws NotLoadedException
    {
        // Every getter here throws NotLoadedException unless the named property was loaded before
        // the call.
        return getPropertyObject("languageName").getStringValue();
    }

    /** gets the isoLanguageCode property */
    public String get_isoLanguageCode() throws NotLoadedException
    {
        // The ISO language and country codes are read as plain strings; this class does not
        // validate or normalise them.
        return getPropertyObject("isoLanguageCode").getStringValue();
    }

    /** gets the isoCountryCode property */
    public String get_isoCountryCode() throws NotLoadedException
    {
        return getPropertyObject("isoCountryCode").getStringValue();
    }

    /** gets the langFileInitials property */
    public String get_langFileInitials() throws NotLoadedException
    {
        return getPropertyObject("langFileInitials").getStringValue();
    }

    /** gets the langDescription property */
    public String get_langDescription() throws NotLoadedException
    {
        return getPropertyObject("langDescription").getStringValue();
    }

    /** gets the defaultPubFont property */
    public String get_defaultPubFont() throws NotLoadedException
    {
        return getPropertyObject("defaultPubFont").getStringValue();
    }

    /** gets the adminComment property */
    public String get_adminComment() throws NotLoadedException
    {
        return getPropertyObject("adminComment").getStringValue();
    }

    /** gets the loginEnabled property */
    public boolean get_loginEnabled() throws NotLoadedException
    {
        // The three enabled flags are returned as primitive booleans, so the getter cannot return
        // null for them.
        return getPropertyObject("loginEnabled").getBoolValue();
    }

    /** gets the metadataEnabled property */
    public boolean get_metadataEnabled() throws NotLoadedException
    {
        return getPropertyObject("metadataEnabled").getBoolValue();
    }

    /** gets the contentEnabled property */
    public boolean get_contentEnabled() throws NotLoadedException
    {
        return getPropertyObject("contentEnabled").getBoolValue();
    }

    /** gets the fnd0FallbackLanguage property */
    public DCt_Language get_fnd0FallbackLanguage() throws NotLoadedException
    {
        // The cast assumes the fallback property holds another DCt_Language; any other type fails
        // with a ClassCastException. A language may point to another language, so code that
        // follows the fallback chain should allow for a loop.
        return (DCt_Language) getPropertyObject("fnd0FallbackLanguage").getModelObjectValue();
    }

    /** gets the fnd0isoLanguageCountryCode property */
    public String get_fnd0isoLanguageCountryCode() throws NotLoadedException
    {
        // This combined code is a property of its own; this getter does not build it from the
        // separate language and country code properties.
        return getPropertyObject("fnd0isoLanguageCountryCode").getStringValue();
    }

}
