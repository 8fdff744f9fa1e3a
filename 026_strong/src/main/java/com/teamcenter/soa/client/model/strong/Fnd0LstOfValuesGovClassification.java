/*
 * String list-of-values subtype that only forwards its type and uid to ListOfValuesString.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0LstOfValuesGovClassification extends ListOfValuesString
{
	public Fnd0LstOfValuesGovClassification( final Type type, final String uid )
	{
		super( type, uid );
	}
	
}
