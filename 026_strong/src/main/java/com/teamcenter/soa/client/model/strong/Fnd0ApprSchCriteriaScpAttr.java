package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
Contains the information provided by the scope policy part of form in the "Configured Appearance Groups Panel". 
Current assumption is that we will maintain 1 instance of this in an Appearance Update Report
 */
public class Fnd0ApprSchCriteriaScpAttr extends ApprSearchCriteria {


/**
 * Constructs a Fnd0ApprSchCriteriaScpAttr instance which has the given instance properties.
 */
	public Fnd0ApprSchCriteriaScpAttr( Type type, String uid )
	{
		super(type, uid);
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 0..2147483648
	 * Selected Occurrence List
	 */
	public String[] get_fnd0occ_list() throws NotLoadedException
	{
		// Declared 0..n, so an empty array is a valid result.
		return getPropertyObject("fnd0occ_list").getStringArrayValue();
	}

	/**
	 * A property for /cdm-arch/role=relateddefinition ''MEAppearancePathNode'' @ 0..2147483648
	 * Selected APNs
	 */
	public MEAppearancePathNode[] get_fnd0meapprpathnodes() throws NotLoadedException
	{
		// The list is raw, so its elements are checked only when copied into the typed array
		// below.
		List modelObjectListValue = getPropertyObject("fnd0meapprpathnodes").getModelObjectListValue();
		// The array is sized to the list, so toArray fills it and returns it; an element that is
		// not an MEAppearancePathNode throws ArrayStoreException.
		return (MEAppearancePathNode[])modelObjectListValue.toArray( new MEAppearancePathNode[modelObjectListValue.size()] );
	}

	/**
	 * A property for /cdm-arch/role=relateddefinition ''AppearanceGroup'' @ 0..2147483648
	 * Selected Occurrence Groups
	 */
	public AppearanceGroup[] get_fnd0occ_grp() throws NotLoadedException
	{
		// The list is raw, so its elements are checked only when copied into the typed array
		// below.
		List modelObjectListValue = getPropertyObject("fnd0occ_grp").getModelObjectListValue();
		// The array is sized to the list; an element that is not an AppearanceGroup throws
		// ArrayStoreException.
		return (AppearanceGroup[])modelObjectListValue.toArray( new AppearanceGroup[modelObjectListValue.size()] );
	}

}
