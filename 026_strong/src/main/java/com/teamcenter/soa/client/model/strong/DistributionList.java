package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * StrongObjects of the type DistributionList are loaded
 * when that type name is passed to the
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is
 * Subclass of WorkspaceObject,
 */
public class DistributionList extends WorkspaceObject
{
    public DistributionList( final Type objType, final String uid )
    {
        super( objType, uid );
    }

	/**
     * List of members of the distribution list (ModelObject, list)
     *
     * Java Type: ModelObject
     */
    public ModelObject[] get_listOfMembers() throws NotLoadedException
    {
        // Members are returned untyped, so callers must check each element's type before using it.
        return getPropertyObject("listOfMembers").getModelObjectArrayValue();    
    }
}
