package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
Defines a Runtime Property that is made up by only one backward relation.
e.g. ItemRevision.items_tag is made up by backward reference of relation-type of"Item Revision" on ItemRevisionRel object.
 */
public class Fnd0BackwardRefProperty extends RuntimeProperty {


/**
 * Constructs a Fnd0BackwardRefProperty instance which has the given instance properties.
 */
	public Fnd0BackwardRefProperty( Type type, String uid )
	{
		super(type, uid);
	}

	/**
	 * Name of an attribute on a reference object that references the parent of this object. 
	 * The parent may be other than the parent of the Fnd0BackwardRefProperty object. 
	 * For example in the relation below SYC0025R the parent of this object is ItemRevision Rev2 (Fnd0BackwardRefProperty A attached to Rev2), 
	 * but the object that references it as its parent is Rev1 (Rev1.syc0025r_tag = A). 
	 * This attribute defines the 'path' or relation between the parent of this property and the referenced object. 
	 * This may be a simple path like: item_revision_tag. but it also may be complex like child_item.items_tag You can use concatenation of relations 
	 * to any depth and the only condition is that the last relation has to be a single reference, the one that points to the parent.  
	 * Here are some more exmaples. 1.
	 * Use syc0025r_tag referencing ItemRevision in a relation SYC0025R. The result will be Rev1.
	 * 2.
	 * Use referenced_prd_tag referencing ProductItem.
	 * This uses a complex relation Fnd0ASYC0025R, ItemRevisionRel, Fnd0MProductItem.
	 * The result is Item210. 
	 * 3.
	 * This just like the relation 2 above except that it is using less generic relations:
	 * ImanRelation, ItemRevisionRel, ProductItem. There only difference in the result is that we go to ProductItem order than Fnd0MProductItem. The result is Item210 again.
	 */
	public String get_fnd0ReferencingAttrName() throws NotLoadedException
	{
		// Holds a relation path that may chain to any depth, as long as the last step is a single
		// reference to the parent.
		return getPropertyObject("fnd0ReferencingAttrName").getStringValue();
	}

	/**
	 * When the Runtime Property has multiple values, this specifies the name of attribute on the
	 * backward references that is used for sorting.
	 */
	public String get_fnd0SortAttrName() throws NotLoadedException
	{
		// Used only when the property has more than one value, to order the backward references.
		return getPropertyObject("fnd0SortAttrName").getStringValue();
	}

}
