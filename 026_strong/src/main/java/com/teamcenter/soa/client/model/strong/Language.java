/*
 * Typed access to a POM_system_class object describing a language. Seven getters return strings
 * and three return booleans, each reading one fixed property name through getPropertyObject.
 * Nothing is cached, so each call performs a fresh lookup and may throw NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Language extends POM_system_class
{
	public Language(final Type type, final String uid)
	{
		super(type, uid);
	}

	/**
	 * The string getters return whatever getStringValue yields for the named property. They apply
	 * no check on format or length, so ISO-style codes arrive exactly as stored.
	 */
	public String get_languageName() throws NotLoadedException
	{
		return getPropertyObject("languageName").getStringValue();
	}
	public String get_isoLanguageCode() throws NotLoadedException
	{
		return getPropertyObject("isoLanguageCode").getStringValue();
	}
	public String get_isoCountryCode() throws NotLoadedException
	{
		return getPropertyObject("isoCountryCode").getStringValue();
	}
	public String get_langFileInitials() throws NotLoadedException
	{
		return getPropertyObject("langFileInitials").getStringValue();
	}
	public String get_langDescription() throws NotLoadedException
	{
		return getPropertyObject("langDescription").getStringValue();
	}
	public String get_defaultPubFont() throws NotLoadedException
	{
		return getPropertyObject("defaultPubFont").getStringValue();
	}
	public String get_adminComment() throws NotLoadedException
	{
		return getPropertyObject("adminComment").getStringValue();
	}
	/**
	 * The three enabled flags are separate properties and are read independently of each other.
	 * Any combination of true and false values is possible.
	 */
	public boolean get_loginEnabled() throws NotLoadedException
	{
		return getPropertyObject("loginEnabled").getBoolValue();
	}
	public boolean get_metadataEnabled() throws NotLoadedException
	{
		return getPropertyObject("metadataEnabled").getBoolValue();
	}
	public boolean get_contentEnabled() throws NotLoadedException
	{
		return getPropertyObject("contentEnabled").getBoolValue();
	}
}
