package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class VisJackFigure extends Dataset
{

/**
 * This constructor is used by the Metadata framework to create a
 * ModelObject that is represented by the Teamcenter object. Instances
 * of this class should never be created directly.
 * 
 * @param type the type of the represented Teamcenter object
 * @param uid the UID of the represented Teamcenter object
 */
public VisJackFigure(Type type, String uid)
{
	// Dataset subtype with no added accessors.
	super(type, uid);
}

}
