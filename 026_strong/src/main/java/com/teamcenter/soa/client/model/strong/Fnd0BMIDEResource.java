package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Fnd0BMIDEResource extends Dataset {


/**
 * Constructs a Fnd0BMIDEResource instance which has the given instance properties.
 */
	public Fnd0BMIDEResource( Type type, String uid )
	{
		super(type, uid);
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 1..1
	 * The path of the file relative to the parent component.
	 */
	public String get_fnd0RelativeFilePath() throws NotLoadedException
	{
		// Declared 1..1; the path is relative to the parent component, not absolute.
		return getPropertyObject("fnd0RelativeFilePath").getStringValue();
	}

}
