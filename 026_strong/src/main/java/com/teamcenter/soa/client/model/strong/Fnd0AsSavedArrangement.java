package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
Indicates that an "As Saved" or legacy BOMView or BOMViewRevision Arrangement is associated with a BOMLine during assembly.
When instances of the legacy Saved Arrangement classes are checked out to a session, the corresponding Fnd0AsSavedArrangement
instances are fetched and converted to ProductConfigurator instances.
Upon check-in, if instances of the legacy Saved Arrangement classes are changed or added, they are converted to ProductConfigurator
instances and Fnd0AsSavedArrangement instances are created.
This relation allows the Assembly UI to get the ProductConfigurator instance that was last saved for an assembly.

<BR><FONT color="RED"><B>Note:</B></FONT> If issued via SOA calls, this type is handled as a ModelObject type and not an Relation type.  
		Any data referenced by this object's attributes may not be up-to-date and only the Meta Data in ModelObject super class is maintained.
 */
public class Fnd0AsSavedArrangement extends ImanRelation {


/**
 * Constructs a Fnd0AsSavedArrangement instance which has the given instance properties.
 */
	public Fnd0AsSavedArrangement( Type type, String uid )
	{
		// Adds no members; per the note above, SOA handles it as a plain ModelObject, so its
		// relation data may be stale.
		super(type, uid);
	}

}
