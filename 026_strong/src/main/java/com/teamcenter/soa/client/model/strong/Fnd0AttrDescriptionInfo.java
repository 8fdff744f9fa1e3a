package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
This type is used to store the Property related description when updated from administration UI plugin.
Backup of default attribute description is made in this type from the database context apart from modifying default description of an attribute.
Backup is necessary only when previous backup does not exist. 
 */
public class Fnd0AttrDescriptionInfo extends POM_object {


/**
 * Constructs a Fnd0AttrDescriptionInfo instance which has the given instance properties.
 */
	public Fnd0AttrDescriptionInfo( Type type, String uid )
	{
		super(type, uid);
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 1..1
	 * Class Name
	 */
	public String get_fnd0ClassName() throws NotLoadedException
	{
		// The class name and attribute name together identify which attribute description this
		// record backs up.
		return getPropertyObject("fnd0ClassName").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 1..1
	 * Attribute Name
	 */
	public String get_fnd0AttrName() throws NotLoadedException
	{
		return getPropertyObject("fnd0AttrName").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 0..1
	 * Property Description
	 */
	public String get_fnd0AttrDescription() throws NotLoadedException
	{
		// Declared 0..1, so the backed-up description may be unset.
		return getPropertyObject("fnd0AttrDescription").getStringValue();
	}

}
