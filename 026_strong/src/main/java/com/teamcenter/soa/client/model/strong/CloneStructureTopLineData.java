/*
 * Typed read-only view derived from OperationInput. Three getters return model-object references
 * through getModelObjectValue, and one returns an int through getIntValue, each keyed by a string
 * through getPropertyObject. NotLoadedException is passed up to the caller.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class CloneStructureTopLineData extends OperationInput
{
    public CloneStructureTopLineData(Type type, String uid)
    {
        super(type, uid);
    }

	/**
	 * Returns a reference, so reading the referenced object's data takes another getter on that
	 * object.
	 */
	public ModelObject get_bomlineParent() throws NotLoadedException
	{
         return getPropertyObject("bomlineParent").getModelObjectValue();
	}

	public ModelObject get_bomlineItemRev() throws NotLoadedException
	{
         return getPropertyObject("bomlineItemRev").getModelObjectValue();
	}

	public ModelObject get_bomlineClonedItemRev() throws NotLoadedException
	{
         return getPropertyObject("bomlineClonedItemRev").getModelObjectValue();
	}

	/**
	 * Returns a primitive int, so no null can come back.
	 */
	public int get_cloneStatus() throws NotLoadedException
	{
         return getPropertyObject("cloneStatus").getIntValue();
	}


}
