/*
 * Abstract service type that joins the five dated import and export interfaces, with a static
 * factory that picks a stub by the connection's binding name.
 */
package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.soa.client.Connection;

public abstract class ImportExportService implements com.teamcenter.services.strong.manufacturing._2010_09.ImportExport,
		com.teamcenter.services.strong.manufacturing._2013_05.ImportExport,
		com.teamcenter.services.strong.manufacturing._2015_10.ImportExport,
		com.teamcenter.services.strong.manufacturing._2016_03.ImportExport,
		com.teamcenter.services.strong.manufacturing._2017_05.ImportExport
{
	/**
	* Get the stub implementation class for the ImportExportService interface.
	*
	*/
	public static ImportExportService getService( Connection connection )
	{
		// The binding is compared ignoring case, so REST, rest or Rest each yield a new stub on
		// every call, with no instance kept.
		if (( connection.getBinding().equalsIgnoreCase( "REST" ) ) ) return new ImportExportRestBindingStub( connection );
		// Any other binding ends here, and the message includes the binding string as given.
		throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported." );
	}
}
